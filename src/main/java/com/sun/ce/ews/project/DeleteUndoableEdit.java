/*
 * Undoable edit that removes an element from its parent and remembers where it stood. Redo
 * detaches it and announces its subtree as removed. Undo puts it back at its old index and
 * announces it again.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.ui.EWSUndoableEdit;
import com.sun.ce.xml.XSubNodes;

import java.util.Iterator;

class DeleteUndoableEdit extends EWSUndoableEdit {
	PElementBase deletedElement;
	PElementBase parent;
	int position;

	public DeleteUndoableEdit(PElementBase elt) {
		super("Delete");

		this.deletedElement = elt;
		this.parent = (PElementBase) elt.getParentNode(true);
		// The index is captured before any removal, so undo can restore the original sibling
		// order; for example, the third child (index 2) goes back to index 2.
		this.position = ((XSubNodes) elt.getNodeManager()).indexOf(elt);
		setDocument((PDocument) elt.getDocument());
	}

	public Object getElement() {
		return parent;
	}

	public void redo() {
		super.redo();

		Iterator iter = deletedElement.subtreeIterator();
		deletedElement.removeFromParent();
		ObjectManager.fireObjectsRemoved(this, iter);
		if (!deletedElement.isValid()) {
			parent.setValid(true);
		}
        ProjectTool.getInstance().selectInNavigator(parent);
	}

	public void undo() {
		super.undo();
		
		parent.appendChild(deletedElement);
		XSubNodes manager = (XSubNodes) deletedElement.getNodeManager();
		manager.remove(deletedElement);
		manager.insertAt(deletedElement, position);
		ObjectManager.fireObjectAdded(this, ObjectManager.findObject(deletedElement));
        ProjectTool.getInstance().selectInNavigator(deletedElement);
	}

}
