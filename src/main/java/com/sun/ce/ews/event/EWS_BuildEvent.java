/*
 * Event passed to build listeners, carrying its source and, for a finished build, the build's exit
 * value.
 */
package com.sun.ce.ews.event;

import java.util.EventObject;

/**
 * Event generated for EWS build in progress
 */
public class EWS_BuildEvent extends java.util.EventObject{

    /**
     * Stays 0 with the source-only constructor, which is used for started and canceled events.
     */
    private int exitValue;

    public EWS_BuildEvent(Object source) {
	super (source);
    }

    public EWS_BuildEvent(Object source, int exitValue) {
	super(source);
	this.exitValue = exitValue;
    }

    public int getExitValue(){
	return exitValue;
    }

}
