package com.sun.ce.ews.project;

import com.sun.ce.ecml.PDeclaration;
import com.sun.ce.ecml.PDocument;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.ui.EWSUndoableEdit;

class NameUndoableEdit extends EWSUndoableEdit {
	PDeclaration rename;
	String oldName;
	String newName;
	
	public NameUndoableEdit(PDeclaration rename) {
		super("Rename");
		this.rename = rename;
		oldName = rename.getName();
		setDocument((PDocument)rename.getDocument());
	}
	
	public Object getElement() {
		return rename;
	}

	public void redo() {
		super.redo();
		rename.setName(newName);
		ObjectManager.fireObjectModified(this, rename);
		ProjectTool.getInstance().selectInNavigator(rename);
	}

	public void undo() {
		super.undo();
		newName = rename.getName();
		rename.setName(oldName);
		ObjectManager.fireObjectModified(this, rename);
		ProjectTool.getInstance().selectInNavigator(rename);
	}
}
