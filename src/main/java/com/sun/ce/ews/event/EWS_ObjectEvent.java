package com.sun.ce.ews.event;

import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;

import java.util.EventObject;

/**
 * This event is generated when an object has been added, modified,
 * removed or selected.
 */
public class EWS_ObjectEvent extends EventObject {
    private Object object;

    public EWS_ObjectEvent(Object source, Object object) {
        super(source);
        this.object = object;
    }

    /**
     *  @return the object related to this event
     */
    public final Object getObject() {
        return object;
    }

    /**
     *  @return the userObject wrapped by the EWSObject (if object is an EWSObject)
     */
    public final Object getUserObject() {
        // EWSObject instances are unwrapped; any other object, null included, is returned
        // unchanged.
        if (object instanceof EWSObject)
            return ((EWSObject)object).getWrappedObject();
        else
            return object;
    }

    /**
     *  @return true if the object of this event is the selected object
     */
    public final boolean isSelectedObject() {
        // False when nothing is selected; otherwise the selected object's equals decides, so a
        // null event object never matches.
        if (ObjectManager.getSelectedObject() != null)
            return ObjectManager.getSelectedObject().equals(object);
        else
            return false;
    }
}
