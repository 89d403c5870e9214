package com.sun.jpro.navigator;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Subclass of <code>JTree</code> for navigation.
 *
 * <p>
 *
 * Each (Class) of user objects in the tree can be associated with a
 * <code>NDirector</code>. The <code>NDirector</code> defines the font,
 * color, icons, tooltip and editability of the entries whose user object
 * is of the appropiate (Class), and is notified of selection, expansion,
 * collapse and editing of those entries.
 *
 * <p>
 *
 * See Also: <code>NMouseListener</code>, <code>JTree</code>,
 *           <code>NTreeNode</code>, <code>NDirector</code>
 */
public class NTree extends JTree
{
  /**
   * An <code>Vector</code> of possible Directors for objects in the tree
   */
  private final Vector directors=new Vector(ANTICIPATED_TYPES);

  
/**
 * Anticipated number of types
 */
	static final int ANTICIPATED_TYPES=3;
 
  
/**
 * Tree Selection Model.
 */
	private DefaultTreeSelectionModel treeSelectionModel=new DefaultTreeSelectionModel();

/**
 * NNavigator
 */
	private NNavigator nNavigator=null;

  
  /** 
   * Constructs <b>NTree</b> which is an extension of <b>JTree</b>. The 
   * objects contained in nodes of this tree can be edited. It uses 
   * <b>NMouseListener</b> as the mouse listener.
   */

  
  public NTree()
  {
    this.init(new NMouseListener(this));
  }

  
  /**
   * Constructs <b>NTree</b> for <b>NNavigator</b>. It uses 
   * <b>NNavigatorMouseListener</b> as the mouse listener and
   * it registers <b>NTreeSelectionListener</b> to the tree selection model
   * and <b>NTreeExpansionListener</b>.
   */

  
  NTree(NNavigator nNavigator)
  {
		this.nNavigator=nNavigator;

    init(new NNavigatorMouseListener(this));
  
    // The listener goes on the model held in this field, which init has just installed as the
    // tree's selection model.
    treeSelectionModel.addTreeSelectionListener
    (new NTreeSelectionListener(this,nNavigator));

    addTreeExpansionListener(new NTreeExpansionListener(this,nNavigator));

  }

  
  /**
   * Add an DefaultMutableTreeNode to the Tree.
   *
   * @param   newMember   the new NTreeNode
   * @param   theParent   the parent node
   */
  void addNode
  (DefaultMutableTreeNode newMember,DefaultMutableTreeNode theParent)
  {

    DefaultTreeModel treeModel=(DefaultTreeModel)this.getModel();
    DefaultMutableTreeNode rootNode=(DefaultMutableTreeNode)(treeModel.getRoot());
    
    // A null parent falls back to the selected node, then to the root.
    if (theParent==null)
    {
      theParent=this.getSelectedNode();

      if (theParent==null)
      {
        theParent=(DefaultMutableTreeNode)treeModel.getRoot();
      }
    }

    // Inserting through the model fires the events the tree needs to redraw. Using getChildCount
    // as the index makes the new node the last child.
    treeModel.insertNodeInto
    (newMember,
     theParent,
     theParent.getChildCount());

    //Make sure the user can see the lovely new node.
    this.makeVisible(new TreePath(newMember.getPath()));
  }


  /**
   * Find the NDirector for a Class of objects.
   *
   * @param   theClass   the Class
   * @return  the NDirector otherwise null
   */
  public NDirector getNDirector(final Class theClass)
  {
    NDirector nDirector=null;

    try
    {
			final int size=directors.size();
			for (int i=0;i < size;i++)
			{
				NDirector director=(NDirector)directors.elementAt(i);

				// First match wins. putNDirector keeps subclass directors ahead of superclass
				// ones, so this returns the most specific registered director.
				if (director.getUserClass().isAssignableFrom(theClass))
				{
					return director;
				}
			}
    }
    catch (ClassCastException e)
    {
    }

    return nDirector;
  }

  
  /**
  * Find the NDirector for an Object.
  *
  * @param   theObject   the UserObject
  * @return  the NDirector otherwise null
  */
  public NDirector getNDirector(final Object theObject)
  {
    NDirector nDirector=null;

    if (theObject!=null)
    {
      nDirector = getNDirector(theObject.getClass());
    }

    return nDirector; 
  }


	
	/**
	 *  Get the NNavigator
	 *
	 *  @return       the NNavigator
	 */
	public NNavigator getNNavigator()
	{
		return nNavigator;
	}


  /**
   * Return the selected tree node.
   */
  public DefaultMutableTreeNode getSelectedNode()
  {
    DefaultMutableTreeNode selectedNode=null;

    TreePath selectedPath=this.getSelectionPath();
      
    if (selectedPath!=null)
    {
      selectedNode=(DefaultMutableTreeNode)selectedPath.getLastPathComponent();
    }
    
    return selectedNode;
  }
  

  
  /**
   * Initialize the Tree with the mouse listener, selection model, cell
   * renderer and cell editor.
   *
   * @param   mouseListener   the MouseListener for the tree
   */
  private void init(final NMouseListener mouseListener)
  {
    // Set up the tree.
    this.addMouseListener(mouseListener);
    this.setEditable(true);

		// Only one path can be selected, so the selection listener deals with a single lead path.
		treeSelectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    this.setSelectionModel(treeSelectionModel);
    
    // A non-positive row height lets the renderer decide each row's height, so rows with different
    // fonts or icons size themselves.
    this.setRowHeight(-1);

    this.setCellRenderer(new NTreeCellRenderer());
    this.setCellEditor(new NTreeCellEditor(this));
    // The tree shows tooltips only after it is registered with the shared ToolTipManager.
    ToolTipManager.sharedInstance().registerComponent(this);
  }


  /**
   * Add a Director, which overules the Director for a superclass, if
   * the Director is used for that superclass.
   *
   * @param   theDirector   the NDirector to add
   * @return   the Director that was used for that Class before, otherwise null
   */
	public NDirector putNDirector(final NDirector theDirector)
	{
		final Class userClass=theDirector.getUserClass(); 
		// The previous director is looked up before the list changes. The value returned may
		// therefore be a superclass director that stays in the list, not only one replaced for
		// this exact class.
		NDirector nDirector=getNDirector(userClass);
		final int size=directors.size();
		if (size==0)
		{
			directors.addElement(theDirector);
		}
    else
		{
		  try
		  {
				boolean found, inserted;
				found=inserted=false;
		  
				for (int i=0;i<size;i++)
				{
					NDirector director=(NDirector)directors.elementAt(i);

					// An exact class match replaces the director in place, keeping its position
					// relative to subclass and superclass entries.
					if (director.getUserClass()==userClass)
					{
						found=true;
						directors.setElementAt(theDirector,i);
						break;
					}
				}
        
        
				if (!found)
				{
					// Add the NDirector. Note that class hierarchy is taken into account
					directors.ensureCapacity(size+1);

					// A new director goes before the first entry whose class is a superclass of
					// its own, so the first-match scan in getNDirector finds the more specific
					// director first. For example, with a director for Object already listed, one
					// for String is inserted ahead of it.
					for (int i=0;i<size;i++)
					{
						NDirector director=(NDirector)directors.elementAt(i);

						if (director.getUserClass().isAssignableFrom(userClass))
						{
							inserted=true;
							directors.insertElementAt(theDirector,i);
							break;
						}
					}
				}

				if (((!found)&&(!inserted)))
				{
					// No entry covers this class, so it goes to the end.
					directors.addElement(theDirector);
				}
			}
			catch(ClassCastException e)
			{
			}
		}

		return nDirector;
	}


  
  /**
   * Remove a specific MutableTreeNode from the tree.
   *
   * @param   toBeRemoved   the NTreeNode
   */
  public void removeNode(final MutableTreeNode toBeRemoved)
  {
    DefaultTreeModel treeModel=(DefaultTreeModel)this.getModel();
    
    // The root is never removed, and nothing happens for null.
    if (toBeRemoved!=null && toBeRemoved!=treeModel.getRoot())
    {
      treeModel.removeNodeFromParent(toBeRemoved);
    }
  }

  
  /**
   * Listens for the tree selection changes.
   */
  final class NTreeSelectionListener implements TreeSelectionListener
  {
		/**
		* NTree associated with this selection listener.
		*/
		private final NTree nTree;

		/**
		* NNavigator associated with this selection listener.
		*/
		private final NNavigator nNavigator;

    /**
     * Construct <b>NTreeSelectionListener</b> and assign the
     * Tree and Navigator to this 
     *
     * @param   theTree   the Tree
     * @param   theNNavigator   the Navigator
     */
    NTreeSelectionListener(final NTree theTree,final NNavigator theNNavigator)
    {
			nTree=theTree;
			nNavigator=theNNavigator;
    }

    /**
     * This is executed as the selection occurs in the tree. It passes the
     * old and new selected user objects to the navigator and notifies the
     * director of the new selected user object of the click.
     *
     * @param   e   the TreeSelectionEvent
     */
    public void valueChanged(final TreeSelectionEvent e)
    {
      Object oldObject=null;
      Object newObject=null;

      // Old selected user object
		  try
			{
			  TreePath oldPath=e.getOldLeadSelectionPath();

			  if (oldPath!=null)
				{
          DefaultMutableTreeNode oldNode=(DefaultMutableTreeNode)oldPath.getLastPathComponent();
					if (oldNode!=null)
					{
						oldObject=oldNode.getUserObject();
					}
        }
			}
			catch(ClassCastException cce)
			{
			}

      // New selected user object
		  try
			{
			  TreePath newPath=e.getNewLeadSelectionPath();

			  if (newPath!=null)
				{
          DefaultMutableTreeNode newNode=(DefaultMutableTreeNode)newPath.getLastPathComponent();
					if (newNode!=null)
					{
						newObject=newNode.getUserObject();					
					}
        }
			}
			catch(ClassCastException cce)
			{
			}
      
      // The navigator hears of the change before the new object's director gets its click. Either
      // object may be null when a side of the selection is empty or its node is not a
      // DefaultMutableTreeNode.
      nNavigator.updateSelection(oldObject, newObject);

			NDirector nDirector = nTree.getNDirector(newObject);
			if (nDirector != null) {
				nDirector.mouseClicked(newObject,nNavigator);
			}		  
    }
  }

    
    
  final class NTreeExpansionListener implements TreeExpansionListener
  {
		  /**
		  * NTree associated with this listener.
		  */
		  private final NTree tree;
	
		  /**
		  * NNavigator associated with this listener.
		  */
		  private final NNavigator navigator;
			
			
			NTreeExpansionListener(NTree t, NNavigator n) {
				tree = t;
				navigator = n;
			}
			
			private void treeChanged(TreeExpansionEvent event, boolean collapsed) {
				try {
					TreePath path = event.getPath();
					if (path != null) {
						// A node that is not a DefaultMutableTreeNode throws here. The exception
						// is caught, so expanding such a node notifies no director.
						DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
						if (node != null) {
							Object userObject = node.getUserObject();		
							if (userObject != null) {
								NDirector d = tree.getNDirector(userObject);
								if (d != null) {
									if (collapsed) {
										d.objectCollapsed(userObject, navigator);
									}
									else {
										d.objectExpanded(userObject, navigator);
									}
								}
							}
						}
					}
				}
				catch (ClassCastException cce) {
				}						
			}
			
			public void treeCollapsed(TreeExpansionEvent event) {
				treeChanged(event, true);
			}
			
			public void treeExpanded(TreeExpansionEvent event) {
				treeChanged(event, false);
			}
      
  }
}
