/*
 * Marker listener interface that declares no callback methods.
 */
package com.sun.jpro.tif;

import java.util.EventListener;

public interface TToolListener extends EventListener{
}
