package com.sun.ce.ews.ui;

import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.event.EWS_ObjectEvent;
import com.sun.ce.ews.event.EWS_ObjectListener;

import java.util.Vector;

/**
 * Keeps the history of selected objects for back and forward navigation.
 */
public class EWSSelectionManager implements EWS_ObjectListener {
    // list of all selections.
    Vector select = new Vector();
    int index = -1;

    /**
     * creates a new selection manager. It is registered as an ObjectListener.
     */
    public EWSSelectionManager() {
	ObjectManager.addListener(this);
    }

    public void add(Object a) {
	index++;
	// drop the forward history.
	while(index < select.size()) {
	    select.remove(select.size() -1);
	}

	if(a instanceof EWSObject) {
	    a = ((EWSObject) a).getWrappedObject();
	}
	select.add(a);
    }

    public void back() {
	index--;
	Object a = select.get(index);
	EWSObject o = ObjectManager.findObject(a);
	o.selectInNavigator();
    }

    /* returns true if it is valid to add a object.
     * "must not add a new already existing object".
     */
    public boolean canAdd(Object a) {
	return (index == -1 || (! a.equals(select.get(index))));
    }

    public boolean canBack() {
	return (index > 0);
    }

    public boolean canForward() {
	return (index + 1 < select.size());
    }
    
    public void forward() {
	index++;
	Object a = select.get(index);
	EWSObject o = ObjectManager.findObject(a);
	o.selectInNavigator();
    }

    public void objectAdded(EWS_ObjectEvent e) {
    }

    public void objectModified(EWS_ObjectEvent e) {
    }
    
    public void objectRemoved(EWS_ObjectEvent e) {
	remove(e.getObject());
    }

    public void objectSelected(EWS_ObjectEvent e) {
	Object a = e.getObject();
	if(canAdd(a)) {
	    add(a);
	}
    }

    public void remove(Object a) {
	while(select.indexOf(a) >= 0) {
	    if(select.indexOf(a) <= index)
		index--;
	    select.remove(a);
	}
    }
}
