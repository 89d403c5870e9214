package com.sun.ce.ews.event;

import java.lang.reflect.Method;

/**
 * This event is generated when a user Object is modified.
 * It contains the old and new value of the attribute of this object
 * being modified and the method used to modify this object.
 */
public class EWS_UserEvent extends EWS_ObjectEvent {

    Object oldValue;
    Object newValue;
    Method writeMethod;

    public EWS_UserEvent(Object source, Object object, Method writeMethod,
							 Object oldValue, Object newValue) {
        super(source, object);
	this.oldValue = oldValue;
	this.newValue = newValue;
	this.writeMethod = writeMethod;
    }

    /**
     * @return the new value of the modified user object attribute
     */
    public Object getNewValue(){
	return this.newValue;
    }

    /**
     * @return the old value of the modified user object attribute
     */
    public Object getOldValue(){
	return this.oldValue;
    }

    /**
     * @return the writeMethod used to change this object
     */
    public Method getWriteMethod(){
	return this.writeMethod;
    }

}
