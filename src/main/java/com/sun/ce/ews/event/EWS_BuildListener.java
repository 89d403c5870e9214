/*
 * Declares three callbacks an implementer supplies to be notified of build starts, finishes and
 * cancellations, each passed an EWS_BuildEvent.
 */
package com.sun.ce.ews.event;

/**
 * Listener for EWS_BuildEvent
 */
public interface EWS_BuildListener{

    public void buildCanceled(EWS_BuildEvent event);

    public void buildFinished(EWS_BuildEvent event);

    public void buildStarted(EWS_BuildEvent event);

}
