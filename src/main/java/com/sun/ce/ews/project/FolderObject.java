/*
 * Wraps a PFolder as a project-tool node that accepts drops only of typed nodes whose type is
 * named "File", and that offers one create action while it is configurable. The create action adds
 * a "File"-typed declaration at the front of the folder, marks the document dirty, refreshes the
 * config, notifies listeners, records an undo edit and selects the new node in the navigator.
 * Every accessor goes through getFolder, so the binding must be a PFolder.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PConfig;
import com.sun.ce.ecml.PDeclaration;
import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PFolder;
import com.sun.ce.ecml.PTypeDef;
import com.sun.ce.ecml.PTypeRef;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.capabilities.CreationCapability;
import com.sun.ce.ews.capabilities.DropCapability;
import com.sun.ce.ews.capabilities.UndoManagerCapability;
import com.sun.ce.ews.inspector.EWSStringProperty;
import com.sun.ce.xml.XSubNodes;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

class FolderObject extends DescribedObject 
		implements CreationCapability, DropCapability {
	/**
	 * Built on the first call to getCreateAction and then reused, so every creation list hands out
	 * the same action.
	 */
	Action createAction = null;
	
	FolderObject(ProjectToolClass ptc, Object binding) {
		super(ptc, binding);
		// The read-only Condition property is added only if the folder has a condition when this
		// object is constructed, and its value is re-read on each call.
		if (getFolder().getCondition() != null) {
			add(new EWSStringProperty("Condition", "Condition to validate this folder", true) {
				public Object getValue() {
					return getFolder().getCondition().toString();
				}
			});
		}
	}

	public boolean canDrop(EWSObject obj) {
		// The type name must equal "File" exactly, and the comparison is case-sensitive.
		return obj instanceof TypedNodeObject && ((TypedNodeObject)obj).getType().getName().equals("File");
	}
	Action getCreateAction() {
		if (createAction == null) {
			createAction = new AbstractAction("Actor") { // !!! localize
				public void actionPerformed(ActionEvent e) {
					PFolder folder = getFolder();
					PDocument doc = (PDocument)folder.getDocument();
					PConfig config = doc.getConfig();
					
					// The type is looked up by the same "File" name that canDrop accepts.
					PTypeDef type = (PTypeDef)config.getTypesTable().get("File");
					
					PTypeRef.create(doc, type);
					
					PDeclaration decl = PDeclaration.create(doc, "my_actor", type);
					folder.appendChild(decl);
					// move the new declaration to the front of the folder
					XSubNodes nm = (XSubNodes)decl.getNodeManager();
					nm.remove(decl);
					nm.insertAt(decl, 0);
					
					doc.setDirty(true);
					config.update();
					// The node wrapper is looked up only after the document is marked dirty and
					// the config is updated.
					EWSObject o = ObjectManager.findObject(decl);
					ObjectManager.fireObjectAdded(this, o);

					// The undo edit is recorded only if the new node has an undo manager
					// capability.
					UndoManagerCapability umc = o.getUndoManagerCapability();
					if (umc != null) {
						umc.getUndoManager().addEdit(new CreateUndoableEdit(folder, decl));
					}
					ProjectTool.getInstance().selectInNavigator(decl);
				}
			};
		}
		return createAction;
	}
	public final PFolder getFolder() {
		return (PFolder)wrappedObject;
	}
	public ImageIcon getIcon(int format) {
		return ProjectTool.getInstance().getIcon(
			"Folder",
			format,
			isEnabled(),
			isValid()
			);
	}
	/**
	 * Never returns null: a non-configurable folder gets an empty vector.
	 */
	public Vector getObjectCreations() {
		if (isConfigurable()) {
        	Vector v = new Vector(1);
            v.addElement(getCreateAction());
            return v;
        }
        return new Vector();
    }
	/**
	 * Both getIcon and callers of this method get the folder's own validity.
	 */
	public final boolean isValid() {
		return getFolder().isValid();
	}
}
