package com.sun.ce.ews.event;

import com.sun.jpro.tif.TToolListener;

/**
 * This listener allows to receive an EWS_ExitEvent when EWS wants to exit
 */
public interface EWS_ExitListener extends TToolListener {
    /** Returns true if EWS is allowed to exit, false otherwise */
    public boolean canWeExit(EWS_ExitEvent evt);
}
