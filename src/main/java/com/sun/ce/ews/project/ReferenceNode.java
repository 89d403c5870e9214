/*
 * Makes a navigator tree node that always reports itself as expandable by holding a placeholder
 * child until the real children are loaded, then restores the placeholder and collapses itself
 * whenever a child is removed.
 */
package com.sun.ce.ews.project;

import com.sun.jpro.navigator.NTreeNode;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class ReferenceNode extends NTreeNode
{
    public ReferenceNode (Object obj)
    {
	super(obj);
	addDummyChild ();
    }

    private void addDummyChild ()
    {
	insert (new DefaultMutableTreeNode (), 0);
    }

    public int getChildCount ()
    {
	return 1;
    }

    public boolean isLeaf ()
    {
	return false;
    }

    public void loadChildren ()
    {
	// Drops the placeholder at index 0 before the inherited load adds the real children, so it
	// never sits beside them.
	super.remove (0);
	super.loadChildren ();

	((DefaultTreeModel)getNTree ().getModel ())
	    .nodeStructureChanged (this);
    }

    public void remove (int index)
    {
	super.remove (index);
	// Clearing the loaded flag and re-adding the placeholder makes the next expansion call
	// loadChildren again.
	childrenLoaded = false;
	addDummyChild ();
	
	getNTree ().collapsePath (new TreePath (getPath ()));
    }
}
