package com.sun.jpro.navigator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Node (subclass of Default Mutable Tree Node) supporting lazy-loading of child
 * nodes.
 *
 * <p>
 *
 * Subclass of <b>DefaultMutableTreeNode</b> to be used in combination with NTree.
 * The children of an NTreeNode are loaded the first time they are needed,
 * from the <code>NDirector</code> registered in the <code>NTree</code> for
 * the class of the user object. The <code>NDirector</code> also decides
 * whether the node allows children.
 *
 * <p>
 *
 * Subclass Overrides
 *
 * <ul>
 * <li>loadChildren - A means to specify how to get a List of nodes
 * <li>getAllowsChildren - A means to determine whether children are allowed
 * </ul>
 *
 * See Also: <code>DefaultMutableTreeNode</code>, <code>NTree</code>
 */

public class NTreeNode extends DefaultMutableTreeNode {
  /**
   * If <b>true</b>, ensures <b>loadChildren</b> is only called once.
   */
  protected boolean childrenLoaded = false;
	
  /** 
   * Constructor without user object.
   */
  public NTreeNode()
  {
		super();
  }

  /**
   * Constructor with a user object.
   *
   * @param   userObject   the Object
   */
  public NTreeNode(Object userObject)
  {
		super(userObject);
  }

 	/**
 	 * Return true if this node allows children.
 	 *
 	 * @return   allows childeren
 	 */
  public boolean getAllowsChildren()
  {
		boolean director_returned = false;
		NDirector nDirector=getNDirector();
		if
		(nDirector!=null)
		{
			director_returned=nDirector.getAllowsChildren(userObject);
		}
	
		return director_returned;
	}
	

	/**
	 * Return the number of children for this node.
	 *
	 * @return   the number of children
	 */
	public int getChildCount()
	{
		// Children are fetched from the director on the first count, so only nodes the tree asks
		// about are loaded.
		if (!childrenLoaded)
		{
			loadChildren();
		}

		return super.getChildCount();
	}
	
 	/**
 	 * Return the NDirector associated with this Node.
 	 *
 	 * @return   the NDirector
 	 */
	private NDirector getNDirector()
	{
		// Needs the root to be an NRoot and the user object to be non-null. Otherwise a cast or
		// null pointer exception is thrown.
		return ((NRoot)getRoot()).getNTree().getNDirector(userObject.getClass());
	}


	
	/**
	 *  Get the NNavigator
	 *
	 *  @return       the NNavigator
	 */
	protected NNavigator getNNavigator()
	{
		return ((NRoot)getRoot()).getNTree().getNNavigator();
	}


	 
	/**
	 *  Get the NTree
	 *
	 *  @return       the NTree
	 */
	protected NTree getNTree()
	{
		return ((NRoot)getRoot()).getNTree();
	}
	
	
	
	/** 
	 * Return the TreePath for this Node.
	 *
	 * @return   the TreePath
	 */
	public TreePath getTreePath()
	{
		TreeNode[] nodes = this.getPath();
		return new TreePath(nodes);
	}

	
	/**
 	 * Return true if this Node is expanded
	 *
	 * @return   true if expanded
	 */
  public boolean isExpanded()
	{
		return getNTree().isExpanded(getTreePath());
	}


	/**
	 * Load the immediate children of this node.
	 */
	public void loadChildren()
	{
		if (!childrenLoaded && allowsChildren)
		{
			// Set before the fetch, so loading happens once even when no director is found or it
			// returns nothing.
			childrenLoaded = true;
      NDirector nDirector=getNDirector();
			// Array of associated entries needs to be fetched
			if ((nDirector!=null)&&(nDirector.getAllowsChildren(userObject)))
			{
				Object[] list = nDirector.getChildren(userObject);

				loadChildren(this, list);
			}
		}
	}




  /**
   * Insert NTreeNodes based on the array list passed in.
   *
   * @param   parent   the parent node
   * @param   list   the list with users' objects
   */
  public static void loadChildren(DefaultMutableTreeNode parent, Object[] list)
  {
    if (list!=null&&list.length>0)
    {
      try
      {
        for (int i=0;i<list.length;i++)
        {
          Object userObject=list[i];

          if (userObject!=null)
          {
            // Add NTreeNode
            MutableTreeNode node;

            // Objects that are already tree nodes are inserted as they are. Other objects are
            // wrapped in an NTreeNode and registered with the navigator.
            if (userObject instanceof MutableTreeNode)
            {
              node = (MutableTreeNode)userObject;
            }
              
            else
            {
              NTreeNode nTreeNode=new NTreeNode(userObject);
				  		node=nTreeNode;
              NNavigator.registerUserObject(userObject,nTreeNode);
            }
            parent.insert(node, i);
          }
        }
      }
      catch (ClassCastException cce)
      {
      }
    }
  }

  /**
   * Reload the children of this node for the given user object, keeping the
   * existing child nodes whose user objects are still present.
   *
   * @param   userObject   the user object to fetch the children for
   */
  void reloadChildren(Object userObject) {
		if (allowsChildren)	{	
			childrenLoaded = true;
      NDirector nDirector=getNDirector();
			// Array of associated entries needs to be fetched
			if ((nDirector!=null)&&(nDirector.getAllowsChildren(userObject)))
			{
				Object[] list = nDirector.getChildren(userObject);

				if (list == null || list.length == 0) {
					// Clearing also resets childrenLoaded through the override below, so the
					// children are fetched again on the next count.
					removeAllChildren();
				}

				else {
					if (children != null && children.size() > 0) {
						Vector removeListObject = null;
            int sizeofchildren = children.size();
						DefaultMutableTreeNode aNode;
            Object aObject;
            int notificationsize;
						
            // first check for removed nodes
						for (int i=0; i < sizeofchildren; i++) {
							aNode = (DefaultMutableTreeNode)children.elementAt(i);
							if (aNode != null) {							
								aObject = aNode.getUserObject();
								if (aObject != null)	{
									boolean found = false;
									for (int j = 0; j < list.length; j++) {
										Object checkObject = list[j];
										if (checkObject == null) {
											continue;
										}
									  if (aObject.equals(checkObject)) {
										  found = true;
										  // A matched entry is nulled so loadChildren below does
										  // not add it again. A duplicate in the list then matches
										  // only one child.
										  list[j] = null;
										  break;
									  }
									}
									// Unmatched children are collected and removed after the scan.
									// Removing them inside the loop would shift the indexes being
									// walked.
									if (!found) {
										if (removeListObject == null) {
											removeListObject = new Vector(2);
										}
										removeListObject.addElement(aNode);
									}
								}
							}
						}
						if (removeListObject != null) {
							notificationsize = removeListObject.size();
							for (int i=0; i < notificationsize; i++) {
								aNode = (DefaultMutableTreeNode)removeListObject.elementAt(i);
								remove(aNode);
							}
						}
					} 
					// now load new children
					loadChildren(this,list);
				}
			}	
		}
	}
  
  
       
	/**
	 * Clear the list of children.
	 */
	public void removeAllChildren()
	{
		// Remove the children
		super.removeAllChildren();
		
		// Flag that the children need to be reloaded next time.
		childrenLoaded = false;
	}


	/**
   * Update the children of this node. If the children have not been loaded
   * then false is returned and nothing else is done. If the children have
   * been previously loaded then the director is asked for the children.
   * They are then merged back into the tree preserving the expansion state
   * of each node.
	 *
	 * @return  true if the children have changed
	 */
	protected boolean updateChildren()
	{
		// Children never loaded have nothing to merge. They are fetched fresh when first counted.
		if (!childrenLoaded) {
			return false;
		}
		
		boolean changed = false;
		Object userObject = null;
		
		// Retrieve updated collection of children
		Object[] children = getNDirector().getChildren(this.userObject);

		// Retrieve collection of existing children
		int childcount = super.getChildCount();

		HashMap oldContent = new HashMap();
		HashSet oldVisibility = new HashSet();
		TreeNode[] oldChildren = new TreeNode[childcount];
		NTreeNode child;
		DefaultMutableTreeNode childNode;
			
		// Fetch old values; each removal shifts the next child to index 0
		for (int i=0; i < childcount; i++) {
			child = (NTreeNode)getChildAt(0);
			oldContent.put(child.getUserObject(), child);
			if (child.isExpanded()) {
				oldVisibility.add(child);
			}
			// Expansion is recorded before removal, because a node leaves the tree when removed.
			// Removal goes through the navigator's model so the tree receives events.
			getNNavigator().model.removeNodeFromParent(child);
		}			

		// Add any new children and flag that things have changed
		int newChildCount = children.length;
		for (int i=0; i < newChildCount; i++) {
			childNode = null;
			userObject = children[i];
			// If this child is already a child insert as is
			if (userObject instanceof NTreeNode) {
				childNode = (NTreeNode)userObject;
				userObject = childNode.getUserObject();
			}			
			// Old children are matched by the user object's equals and hashCode. A match is
			// reinserted as the same node at its new index, and then re-expanded if it was
			// expanded before.
			if ((child = (NTreeNode)oldContent.get(userObject)) != null) {
				getNNavigator().model.insertNodeInto(child, this, i);
				if (oldVisibility.contains(child)) {
					getNTree().expandPath(child.getTreePath());
				}
				oldContent.remove(userObject);
			}			
			else {
				changed = true;
				if (childNode == null) {
					childNode = new NTreeNode(userObject);
					NNavigator.registerUserObject(userObject, childNode);
				}
				getNNavigator().model.insertNodeInto(childNode, this, i);
			}
		}
		// Remove any children that don't exist in the update
		int oldChildCount = oldContent.size();
		// Entries left here had no match in the new list. They were already removed from the model
		// above, and now they are also unregistered from the navigator.
		if (oldChildCount != 0) {
			Iterator i = oldContent.values().iterator();
			while (i.hasNext()) {
				NTreeNode removedChild = (NTreeNode)i.next();
				NNavigator.unregisterTreeNode(removedChild);
			}			
			changed = true;
		}		
		return changed;
	}
	
}
