/*
 * Undoable edit for moving an object one place down among its siblings; the actual moves are
 * delegated to an XMLObjectMoveCapability. Both directions refresh the parent's children in the
 * navigator and reselect the moved object.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ui.EWSUndoableEdit;
import com.sun.jpro.navigator.NNavigator;

class DownUndoableEdit extends EWSUndoableEdit {
	EWSObject ewsObject;
	XMLObjectMoveCapability moveCap;
	NNavigator navigator;
    ProjectTool projectTool;
	Object parentUserObject;
	
    public DownUndoableEdit(XMLObjectMoveCapability moveCap, EWSObject obj) {
        super ("Move Down");
		this.moveCap = moveCap;
		this.ewsObject = obj;

		// The parent's wrapped element is kept because its children are the ones refreshed, and
		// its document owns this edit.
		this.parentUserObject = ewsObject.getParent().getWrappedObject();
        this.navigator = ProjectTool.getInstance().getNNavigator();
        this.projectTool = ProjectTool.getInstance();
        setDocument((PDocument) ((PElementBase) this.parentUserObject).getDocument());
    }

    
    public Object getElement() {
        return parentUserObject;
    }

	public void redo() {
		super.redo();
		moveCap.undoMoveUp();
		
		navigator.updateChilds(parentUserObject);
		projectTool.selectInNavigator( ewsObject.getWrappedObject());
	}

	public void undo() {
		super.undo();
		moveCap.undoMoveDown();
		
		navigator.updateChilds(parentUserObject);
		projectTool.selectInNavigator( ewsObject.getWrappedObject());
	}
}
