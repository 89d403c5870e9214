package com.sun.ce.ews.event;

import com.sun.ce.util.event.EventSupport;

/**
 * Support for EWS build listeners
 * @see EWS_BuildEvent
 * @see EWS_BuildListener
 */
public class EWS_BuildListenerSupport extends EventSupport {

    static Class buildListenerClass;

    public EWS_BuildListenerSupport() {
        super(buildListenerClass != null ?
	   buildListenerClass : (buildListenerClass = loadClass("com.sun.ce.ews.event.EWS_BuildListener")));
    }

    /**
     * Register a listener for the build events
     */
    public void addListener(EWS_BuildListener l) {
        super.addListener(l);
    }

    /**
     * Load the class with the given name
     */
    static Class loadClass(String s)  {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    /**
     * Fire the buildCanceled event
     * @param source The event source
     * @see EWS_BuildListener#buildCanceled
     * @see EWS_BuildEvent
     */
    public void fireBuildCanceled(Object source) {
	_fireEvent("buildCanceled",new EWS_BuildEvent(source));
    }

    /**
     * Fire the buildFinished event
     * @param source The event source
     * @param value The exit value of the build
     * @see EWS_BuildListener#buildFinished
     * @see EWS_BuildEvent
     */
    public void fireBuildFinished(Object source, int value){
	_fireEvent("buildFinished", new EWS_BuildEvent(source, value));
    }

    /**
     * Fire the buildStarted event
     * @param source The event source
     * @see EWS_BuildListener#buildStarted
     * @see EWS_BuildEvent
     */
    public void fireBuildStarted(Object source) {
	_fireEvent("buildStarted", new EWS_BuildEvent(source));
    }

    /**
     * Unregister a listener for the build events
     */
    public void removeListener(EWS_BuildListener l) {
        super.removeListener(l);
    }
}
