package com.sun.ce.ews.capabilities;

/**
* This interface is to realize the Save.
*/
public interface SaveCapability {
    boolean canSaveDocument();
    boolean saveDocument();
}
