package com.sun.ce.ews.event;

import com.sun.jpro.tif.TToolListener;

/**
 * This listener listens to EWS_ObjectEvent
 */
public interface EWS_ObjectListener extends TToolListener {
    /**
     * Method called when an object has been added
     */
    public void objectAdded(EWS_ObjectEvent evt);

    /**
     * Method called when an object has been modified
     */
    public void objectModified(EWS_ObjectEvent evt);

    /**
     * Method called when an object has been removed
     */
    public void objectRemoved(EWS_ObjectEvent evt);

    /**
     * Method called when an object has been selected
     */
    public void objectSelected(EWS_ObjectEvent evt);
}
