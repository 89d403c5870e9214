/*
 * Undoable edit that appends an element to its parent. Redo appends it, refreshes the document's
 * config, marks the parent invalid if the child is invalid, announces the addition and selects the
 * child. Undo selects the parent, detaches the child and announces the removal of its subtree.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.ui.EWSUndoableEdit;

import java.util.Iterator;

class AddListUndoableEdit extends EWSUndoableEdit {
	PElementBase parent;
	PElementBase item;
	
	public AddListUndoableEdit(PElementBase elt) {
		super("Create Element");
		
		this.item = elt;
		this.parent = (PElementBase) elt.getParentNode(true);
		this.setDocument((PDocument) elt.getDocument());
	}

    public Object getElement() {
        return parent;
    }

	public void redo() {
		super.redo();
		parent.appendChild(item);
        ((PDocument)item.getDocument()).getConfig().update();
        if (!item.isValid()) {
            parent.setValid(false);
        }
        ObjectManager.fireObjectAdded(this, ObjectManager.findObject(item));
        ProjectTool.getInstance().selectInNavigator(item);
	}

	public void undo() {
		super.undo();
        ProjectTool.getInstance().selectInNavigator(parent);
        // Taken before detaching so the removed subtree can still be reported to listeners.
        Iterator iter = item.subtreeIterator();
        item.removeFromParent();
        ObjectManager.fireObjectsRemoved(this, iter);
        if (!item.isValid()) {
            parent.setValid(true);
        }
	}
}
