/*
 * Event object that carries only its source and adds no data of its own.
 */
package com.sun.jpro.tif;

import java.util.EventObject;

public class TToolEvent extends EventObject {
   public TToolEvent(Object source) {
    super(source);
   }
}
