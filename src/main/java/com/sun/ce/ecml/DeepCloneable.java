/*
 * Single-method interface declaring deepClone, which returns an Object copy.
 */
package com.sun.ce.ecml;

public interface DeepCloneable {

    public Object deepClone();

}
