/*
 * Reorders an XML element among its siblings in the XSubNodes list held by its node manager.
 * canMoveUp and canMoveDown check the element's position; moveUp and moveDown remove it and
 * reinsert it one slot away, record an undo edit when an undo manager is available, then refresh
 * the tree. The undo methods shift it back by one without recording an edit. The actions returned
 * here act on the currently selected object's move capability, not necessarily on this instance.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.capabilities.MoveCapability;
import com.sun.ce.ews.capabilities.UndoManagerCapability;
import com.sun.ce.xml.XElementBase;
import com.sun.ce.xml.XSubNodeManager;
import com.sun.ce.xml.XSubNodes;
import com.sun.jpro.navigator.NNavigator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.w3c.dom.Node;

/**
 * This class manages Move Up, Move Down for some xml operations.
 */
public class XMLObjectMoveCapability implements MoveCapability {

    EWSObject ewsObject;
    /**
     * Cast of the wrapped object, fixed at construction and used by every move.
     */
    XElementBase xmlElem;

    public XMLObjectMoveCapability(EWSObject ewsO) {
        ewsObject = ewsO;

        // cast in advance
        xmlElem = (XElementBase) ewsObject.getWrappedObject();
    }

    public boolean canMoveDown() {

        XSubNodeManager nManager = xmlElem.getNodeManager(); 
        // No manager or a single sibling means there is nowhere to move.
        if( nManager == null || nManager.size() <= 1 )
            return false;
        // Only the XSubNodes form of the manager gives an index, so the manager must be one.
        XSubNodes nodes = (XSubNodes) nManager;
        int index = nodes.indexOf( xmlElem );
        // With three siblings, only index 2 (size - 1) is refused; indices 0 and 1 can move down.
        if( index >= nodes.size() -1 )
            return false;
        return true;
   }

    public boolean canMoveUp() {

        XSubNodeManager nManager = xmlElem.getNodeManager(); 
        if( nManager == null || nManager.size() <= 1 )
            return false;

        XSubNodes nodes = (XSubNodes) nManager;
        int index = nodes.indexOf( xmlElem ); 

        // The first sibling, at index 0, cannot move up.
        if( index <= 0 )
            return false;

        return true;
    }

    public Action getActionDown() {
        return new AbstractAction("Move Down") {
                public void actionPerformed(ActionEvent e) {
                    // Both actions look up the selected object's capability, so one action serves
                    // any selection; a null capability or a refused move does nothing.
                    MoveCapability capa = ObjectManager.getSelectedObject().getMoveCapability();
                    if(capa != null) {
                        if(capa.canMoveDown()) {
                            capa.moveDown();
                        }
                    }
                }};
    }

    public Action getActionUp() {
        return new AbstractAction("Move Up") {
                public void actionPerformed(ActionEvent e) {
                    MoveCapability capa = ObjectManager.getSelectedObject().getMoveCapability();
                    if(capa != null) {
                        if(capa.canMoveUp()) {
                            capa.moveUp();
                        }
                    }
                }};
    }

    /**
     * Swap two nodes. current selected node and the node below it. 
     */
    public void moveDown() {
        XSubNodes nodes = (XSubNodes) xmlElem.getNodeManager();
        // The index is read before removal; for [A,B,C] with B at 1, removal gives [A,C] and
        // inserting at 2 gives [A,C,B].
        int index = nodes.indexOf(xmlElem);
        nodes.remove(xmlElem);
        nodes.insertAt(xmlElem, (index +1));

        // Add an undoableEdit.
        UndoManagerCapability um = ewsObject.getUndoManagerCapability();
        if(um != null) {
            um.getUndoManager().addEdit(new DownUndoableEdit(this, ewsObject));
        }

        // update the XML Tree. 
        update();
    }

    /**
     * Swap two nodes. current selected node and the node up it. 
     */
    public void moveUp() {
        XSubNodes nodes = (XSubNodes) xmlElem.getNodeManager();
        // For [A,B,C] with B at 1, removal gives [A,C] and inserting at 0 gives [B,A,C].
        int index = nodes.indexOf(xmlElem);
        nodes.remove(xmlElem);
        nodes.insertAt(xmlElem, (index -1));

        // Add an undoableEdit.
        UndoManagerCapability um = ewsObject.getUndoManagerCapability();
        if(um != null) {
            um.getUndoManager().addEdit(new UpUndoableEdit(this, ewsObject));
        }

        // update the XML Tree. 
        update();
    }

    /**
     * Shifts the element up by one, reversing moveDown; no edit is added here, so undoing does not
     * record another edit.
     */
    public void undoMoveDown() {
        XSubNodes nodes = (XSubNodes) xmlElem.getNodeManager();
        int index = nodes.indexOf(xmlElem);
        nodes.remove(xmlElem);
        nodes.insertAt(xmlElem, (index -1));

        // update the XML Tree. 
        update();
    }
    
    /**
     * Shifts the element down by one, reversing moveUp, again without recording an edit.
     */
    public void undoMoveUp() {
        XSubNodes nodes = (XSubNodes) xmlElem.getNodeManager();
        int index = nodes.indexOf(xmlElem);
        nodes.remove(xmlElem);
        nodes.insertAt(xmlElem, (index +1));

        // update the XML Tree. 
        update();
    }

    /**
     * Marks the document dirty, refreshes the navigator's children of the element's parent, then
     * selects the moved element.
     */
    protected void update() {
	xmlElem.getDocument().setDirty(true);
	Node parent = xmlElem.getParentNode(true);
	NNavigator nav = ProjectTool.getInstance().getNNavigator();
	nav.updateChilds(parent);
	nav.setSelection(xmlElem);
    }
}
