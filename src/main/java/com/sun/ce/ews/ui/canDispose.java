/*
 * Marks objects that can be released through one no-argument dispose call.
 */
package com.sun.ce.ews.ui;

public interface canDispose {

   public void dispose();
}
