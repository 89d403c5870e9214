/*
 * Undoable edit that inserts the given element as the first child of the parent it already has.
 * Redo appends it, moves it to index 0, refreshes the config, and announces and selects it. Undo
 * detaches it, announces its subtree as removed and selects the parent.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.ui.EWSUndoableEdit;
import com.sun.ce.xml.XSubNodes;

import java.util.Iterator;

class DuplicateUndoableEdit extends EWSUndoableEdit {
	PElementBase parent;
	PElementBase clone;
	
	public DuplicateUndoableEdit(PElementBase elt) {
		super("Duplicate");
		this.clone = elt;
		this.parent = (PElementBase) elt.getParentNode(true);

		setDocument((PDocument) elt.getDocument());
	}

	public Object getElement() {
		return parent;
	}

	public void redo() {
		super.redo();
		
		parent.appendChild(clone);
		// Move in first pos;
		XSubNodes manager = (XSubNodes) clone.getNodeManager();
		manager.remove(clone);
		manager.insertAt(clone, 0);
        ((PDocument)clone.getDocument()).getConfig().update();
		ObjectManager.fireObjectAdded(this, ProjectTool.getInstance().getWrappingObject(clone));
        ProjectTool.getInstance().selectInNavigator(clone);
	}

	public void undo() {
		super.undo();
		
		// Captured before detaching so listeners receive the subtree that was removed.
		Iterator iter = clone.subtreeIterator();
		clone.removeFromParent();
		ObjectManager.fireObjectsRemoved(this, iter);
		if(!clone.isValid()) {
			parent.setValid(true);
		}
        ProjectTool.getInstance().selectInNavigator(parent);
	}
}
