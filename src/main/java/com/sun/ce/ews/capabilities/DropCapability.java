package com.sun.ce.ews.capabilities;

import com.sun.ce.ews.EWSObject;

/**
* This interface is to realize the Drop.
*/
public interface DropCapability {
    boolean
    canDrop(EWSObject draggee);
}
