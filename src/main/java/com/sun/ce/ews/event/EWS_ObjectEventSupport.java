package com.sun.ce.ews.event;

import com.sun.ce.ews.EWSObject;
import com.sun.ce.util.event.PriorityEventSupport;

import java.lang.reflect.Method;

/**
 * This class handles event for object listener.
 */
public class EWS_ObjectEventSupport extends PriorityEventSupport {

    static Class objectListenerClass;


    public EWS_ObjectEventSupport() {
        super(objectListenerClass != null ?
	   objectListenerClass : (objectListenerClass = loadClass("com.sun.ce.ews.event.EWS_ObjectListener")));
    }

    /**
     * Register an object listener with priority 0
     */
    public void addListener(EWS_ObjectListener l) {
        super.addListener(l, 0);
    }

    /**
     * Register an object listener with the given priority
     */
    public void addListener(EWS_ObjectListener l, int priority) {
        super.addListener(l, priority);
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
     * Fire an Object Added event to all registered listeners
     */
    public void fireObjectAdded(Object source, EWSObject object) {
	_fireEvent("objectAdded",new EWS_ObjectEvent(source, object));
    }

    /**
     * Fire an Object Modified event to all registered listeners
     */
    public void fireObjectModified(Object source, Object object) {
	_fireEvent("objectModified", new EWS_ObjectEvent(source, object));
    }

    /**
     * Fire an Object Removed event to all registered listeners
     */
    public void fireObjectRemoved(Object source, Object object) {
	_fireEvent("objectRemoved", new EWS_ObjectEvent(source, object));
    }

    /**
     * Fire an Object Selected event to all registered listeners
     */
    public void fireObjectSelected(Object source, EWSObject object) {
	_fireEvent("objectSelected", new EWS_ObjectEvent(source, object));
    }

    /**
     * Fire an User Object Modified event to all registered listeners
     */
    public void fireUserModification(Object source, Object userObject, Method writeMethod, Object oldValue, Object newValue){

	// build the user event
	EWS_UserEvent uevt = new EWS_UserEvent(source, userObject, writeMethod, oldValue, newValue);
	// fire it as objectModified, with the EWS_ObjectEvent parameter type
        _fireEvent("objectModified", uevt.getClass().getSuperclass(), uevt);
    }

    /**
     * Unregister an object listener
     */
    public void removeListener(EWS_ObjectListener l) {
        super.removeListener(l);
    }
}
