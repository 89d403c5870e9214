/*
 * Undoable rename of a declaration: the constructor must run before the rename so it captures the
 * old name, and undo captures the current name before restoring it. Both directions fire a
 * modification event and select the declaration in the navigator.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PDeclaration;
import com.sun.ce.ecml.PDocument;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.ui.EWSUndoableEdit;

class NameUndoableEdit extends EWSUndoableEdit {
	PDeclaration declaration;
	String oldName;
	String newName;
	
	public NameUndoableEdit(PDeclaration declaration) {
		super("Rename");
		this.declaration = declaration;
		oldName = declaration.getName();
		setDocument((PDocument)declaration.getDocument());
	}
	
	public Object getElement() {
		return declaration;
	}

	public void redo() {
		super.redo();
		declaration.setName(newName);
		ObjectManager.fireObjectModified(this, declaration);
		ProjectTool.getInstance().selectInNavigator(declaration);
	}

	public void undo() {
		super.undo();
		// newName is only set here, so redo has a name to apply only after an undo has run.
		newName = declaration.getName();
		declaration.setName(oldName);
		ObjectManager.fireObjectModified(this, declaration);
		ProjectTool.getInstance().selectInNavigator(declaration);
	}
}
