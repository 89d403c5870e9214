/*
 * Edits tree labels through the NDirector registered for the class of each node's user object.
 * isCellEditable asks that director whether the object may be edited, getTreeCellEditorComponent
 * builds the editor with the director's collapsed icon, and editingStopped hands the node and
 * edited text back to the director. The fields carry that state from setup to editingStopped.
 */
package com.sun.jpro.navigator;

import java.awt.Component;
import java.awt.Font;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.TreePath;

class NTreeCellEditor extends DefaultTreeCellEditor implements CellEditorListener
{

	/**
	 * Set by isCellEditable and again by getTreeCellEditorComponent, then read by editingStopped.
	 */
	private NDirector nDirector=null;
	private DefaultMutableTreeNode node=null;
	private Object userObj;
  
  NTreeCellEditor(NTree tree)
  {
    super(tree, new NTreeCellRenderer());
    // Registering itself routes stop and cancel events to the two methods below.
    this.addCellEditorListener(this);

  }


	public void editingCanceled(ChangeEvent e) {}

	public void editingStopped(ChangeEvent e) {

		if (nDirector != null)
		{
			// The director receives the node, not its user object, and the editor value cast to
			// String.
			nDirector.editingStopped(node,(String)this.getCellEditorValue());
		}
		
	}
  
  public Component getTreeCellEditorComponent(
                                              JTree tree, Object value, 
                                              boolean isSelected, 
                                              boolean expanded, 
                                              boolean leaf, int row)
  {

	  // Cleared first so a failed cast or null user object leaves nothing from an earlier cell.
	  nDirector=null;
	  node=null;
	  userObj=null;

		try {
			node = (DefaultMutableTreeNode)value;
			userObj = node.getUserObject();
      nDirector = ((NTree)tree).getNDirector(userObj.getClass());
		}
			catch(ClassCastException e) {}
			catch (NullPointerException npe) {}

		
    setTree(tree);
    lastRow = row;
    editingIcon = nDirector.getCollapsedIcon(userObj);

    // The text starts after the icon plus the gap, e.g. a 16 pixel icon and 4 pixel gap give 20.
    offset = renderer.getIconTextGap() + editingIcon.getIconWidth();
    editingComponent = realEditor.getTreeCellEditorComponent
        	(tree, value, isSelected, expanded, leaf, row);
    prepareForEditing();  // the JDK asks isCellEditable first, so add it here
    TreePath           newPath = tree.getPathForRow(row);
    // Editing is allowed only when the row's path equals the path last recorded.
    canEdit = (lastPath != null && newPath != null &&
           lastPath.equals(newPath));

    Font              font = getFont();

    if (font == null) {
      font = tree.getFont(); 
    }

    editingContainer.setFont(font);
    
		return editingContainer;
  }


  public boolean isCellEditable(EventObject event) {
		if (super.isCellEditable(event)) {
			// asked before getTreeCellEditorComponent: take the node of the selection
			userObj = ((DefaultMutableTreeNode)lastPath.getLastPathComponent()).getUserObject();
			nDirector = ((NTree)tree).getNDirector(userObj.getClass());
			// A class with no director is never editable.
			if (nDirector != null && nDirector.isEditable(userObj)) {
				return true;
			}
		}

		return false;

  }
}
