/*
 * Makes one user-made property change undoable: it keeps the wrapped object, both values and the
 * setter, and undo or redo calls that setter reflectively with the old or new value, then selects
 * the object in the navigator.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.event.EWS_UserEvent;
import com.sun.ce.ews.ui.EWSUndoableEdit;
import com.sun.jpro.navigator.NNavigator;

import java.lang.reflect.Method;

final class UserUndoableEdit extends EWSUndoableEdit {
    Object	userObject;
    Object	oldValue;
    Object	newValue;
    Method	writeMethod;
    NNavigator	navigator;

    public UserUndoableEdit(EWSObject eobj, EWS_UserEvent uev) {
	userObject = eobj.getWrappedObject();
	oldValue = uev.getOldValue();
	newValue = uev.getNewValue();
	writeMethod = uev.getWriteMethod();
	setDocument((PDocument) ((PElementBase) userObject).getDocument());
	setText("Modification");
      
	navigator = ProjectTool.getInstance().getNNavigator();
    }
    public Object getElement() {
	return(userObject);
    }

    public void redo() {
	super.redo();
	try {
	    Object[] args = { newValue };

	    // Any reflective failure, including one thrown by the setter, is printed and rethrown
	    // unchecked, which skips the selection.
	    writeMethod.invoke(userObject, args);
	    navigator.setSelection(userObject);
	} catch(Exception e) {
		e.printStackTrace();
	    throw(new RuntimeException(
			"Cannot set the value on object '" + userObject));
	}
    }
    public void undo() {
	super.undo();
	// A null old value skips the write entirely, so the object keeps its current value and is only
	// reselected.
	if(oldValue != null) {
	    try {
		Object[] args = { oldValue };
	    
		writeMethod.invoke(userObject, args);
	    } catch(Exception e) {
		e.printStackTrace();
		throw(new RuntimeException(
			"Cannot set the value on object '" + userObject));
	    }
	}
	navigator.setSelection(userObject);
    }
}
