/*
 * Undoable edit that adds a new declaration to a folder as its first child. Redo appends it, moves
 * it to index 0, announces its whole subtree, refreshes the config captured at construction and
 * selects it. Undo detaches it, announces the removal and selects the folder.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PConfig;
import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ecml.PFolder;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.ui.EWSUndoableEdit;
import com.sun.ce.xml.XSubNodes;

import java.util.Iterator;

class CreateUndoableEdit extends EWSUndoableEdit {
	PElementBase declaration;
	PFolder folder;
	PConfig config;

	public CreateUndoableEdit(PFolder parent, PElementBase child) {
		super();
	
		this.declaration = child;
		this.folder = parent;
		this.setDocument((PDocument) child.getDocument());
		
		config = ((PDocument) child.getDocument()).getConfig();
		setText ("Create");
	}

	public Object getElement() {
		return folder;
	}

	public void redo() {
		super.redo();

		folder.appendChild(declaration);
		// appendChild places the element last; removing it and reinserting at index 0 makes it the
		// first child.
		XSubNodes manager = (XSubNodes) declaration.getNodeManager();
		manager.remove(declaration);
		manager.insertAt(declaration, 0);
		
		ObjectManager.fireObjectsAdded(this, declaration.subtreeIterator());
        config.update();
        if (!declaration.isValid()) {
            folder.setValid(false);
        }
        ProjectTool.getInstance().selectInNavigator(declaration);
	}

	public void undo() {
		super.undo();
		
		Iterator iter = declaration.subtreeIterator();
		declaration.removeFromParent();
		ObjectManager.fireObjectsRemoved(this, iter);
		if (!declaration.isValid()) {
			folder.setValid(true);
		}
        ProjectTool.getInstance().selectInNavigator(folder);
	}

}
