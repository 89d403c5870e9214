/*
 * Renders navigator tree nodes with the standard Swing renderer, then overrides font, colour, icon
 * and tooltip from an NDirector looked up by the node user object's class.
 */
package com.sun.jpro.navigator;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class NTreeCellRenderer extends DefaultTreeCellRenderer
{
  public Component getTreeCellRendererComponent
  (JTree tree,
   Object value,
   boolean isSelected,
   boolean expanded,
   boolean leaf,
   int row,
   boolean hasFocus)
  {
    // The superclass returns this renderer itself, so the setters below change the returned
    // component.
    Component component = super.getTreeCellRendererComponent
       (tree, value, isSelected, expanded, leaf, row, hasFocus);

    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    Object userobj = node.getUserObject();
    if (userobj != null) {
			try {
				// If the tree is not an NTree, this cast fails and the empty catch keeps the
				// default rendering.
				NDirector nDirector = ((NTree)tree).getNDirector(
				userobj.getClass());
				if (nDirector != null) {
					setFont(nDirector.getFont(userobj));
					// Selected rows keep the selection text colour set by the superclass.
					if (! isSelected) {
						setForeground(nDirector.getColor(userobj));
  				}
					if (expanded) {
						setIcon(nDirector.getExpandedIcon(userobj));
					}
					else {
						setIcon(nDirector.getCollapsedIcon(userobj));
					}
					setToolTipText(nDirector.getTooltipText(userobj));
				}
			} catch (ClassCastException cce) {}
		}
    return component;      
  }


    /**
     * Reloads icons and colours from the current look and feel, so a theme change reaches this
     * renderer.
     */
    public void updateUI() {
	super.updateUI();
	setLeafIcon(UIManager.getIcon("Tree.leafIcon"));
	setClosedIcon(UIManager.getIcon("Tree.closedIcon"));
	setOpenIcon(UIManager.getIcon("Tree.openIcon"));
	setTextSelectionColor(UIManager.getColor("Tree.selectionForeground"));
	setTextNonSelectionColor(UIManager.getColor("Tree.textForeground"));
	setBackgroundSelectionColor
	    (UIManager.getColor("Tree.selectionBackground"));
	setBackgroundNonSelectionColor(UIManager.getColor("Tree.textBackground"));
	setTextSelectionColor(UIManager.getColor("Tree.selectionForeground"));
	setBorderSelectionColor
	    (UIManager.getColor("Tree.selectionBorderColor"));
    }

}
