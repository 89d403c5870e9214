package com.sun.ce.ews.event;

import com.sun.jpro.tif.TToolEvent;

/**
 * Event sent when EWS is about to exit.
 */
public class EWS_ExitEvent extends TToolEvent {

    public EWS_ExitEvent(Object source) {
        super(source);
    }
}
