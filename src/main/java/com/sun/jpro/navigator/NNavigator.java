package com.sun.jpro.navigator;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Navigator showing a tree of user objects.
 *
 * <p>
 *
 * The tree starts from one root user object. The children of each object are
 * asked of the <code>NDirector</code> registered for its (Class) the first
 * time they are needed (see <code>NTreeNode</code>), and the director decides
 * whether an object has children at all. The navigator hands selection
 * changes on to its publisher as <code>NNavigatorEvent</code>s.
 *
 * <p>
 *
 * The navigator also keeps, for every user object, the tree nodes that show
 * it, so that the objects can be added, removed, updated and selected by
 * the user object alone.
 *
 * <p>
 * See Also: <code>NTree</code>, <code>NTreeNode</code>, <code>NRoot</code>,
 *           <code>NDirector</code>, <code>NNavigatorListener</code>
 */
public class NNavigator
{
  /**
   * The tree nodes of each user object
   */
  private static final Hashtable treeNodes=new Hashtable();

  /**
   * The tree
   */
  private final NTree tree;

  /**
   * The root node
   */
  private final NRoot root;

  /**
   * The model of the tree; it asks the nodes whether they allow children.
   */
  final DefaultTreeModel model;

  /**
   * Who gets the events of this navigator, or null
   */
  private NNavigatorListener publisher=null;

  /**
   * Constructor
   *
   * @param   theRoot   the user object of the root of the tree
   */
  public NNavigator(final Object theRoot)
  {
    tree=new NTree(this);
    root=new NRoot(theRoot,tree);
    registerUserObject(theRoot,root);
    model=new DefaultTreeModel(root,true);
  }

  /**
   * Add a user object as a child of the root and make it visible. The root
   * loads its children first, which may bring the object already.
   *
   * @param   theObject   the user object
   */
  public void add(final Object theObject)
  {
    final boolean loaded=root.childrenLoaded;
    root.loadChildren();

    DefaultMutableTreeNode node=null;
    final int count=root.getChildCount();
    for (int i=0;i<count;i++)
    {
      DefaultMutableTreeNode child=(DefaultMutableTreeNode)root.getChildAt(i);
      if (theObject.equals(child.getUserObject()))
      {
        node=child;
        break;
      }
    }

    if (node==null)
    {
      node=new NTreeNode(theObject);
      registerUserObject(theObject,node);
      model.insertNodeInto(node,root,count);
    }
    else if (!loaded)
    {
      model.nodeStructureChanged(root);
    }

    tree.makeVisible(new TreePath(node.getPath()));
  }

  /**
   * Return the component showing the navigator.
   *
   * @return   the NTree
   */
  public JComponent getJComponent()
  {
    return tree;
  }

  /**
   * Find the NDirector for a Class of objects.
   *
   * @param   theClass   the Class
   * @return  the NDirector otherwise null
   */
  public NDirector getNDirector(final Class theClass)
  {
    return tree.getNDirector(theClass);
  }

  /**
   * Return the tree nodes that show a user object.
   *
   * @param   theUserObject   the user object
   * @return   the nodes still in a navigator tree, otherwise null
   */
  public static synchronized DefaultMutableTreeNode[] getTreeNodes(final Object theUserObject)
  {
    Vector nodes=(Vector)treeNodes.get(theUserObject);
    if (nodes==null)
    {
      return null;
    }

    // Forget the nodes that have left their tree
    for (int i=nodes.size()-1;i>=0;i--)
    {
      if (!(((DefaultMutableTreeNode)nodes.elementAt(i)).getRoot() instanceof NRoot))
      {
        nodes.removeElementAt(i);
      }
    }
    if (nodes.size()==0)
    {
      treeNodes.remove(theUserObject);
      return null;
    }

    DefaultMutableTreeNode[] result=new DefaultMutableTreeNode[nodes.size()];
    nodes.copyInto(result);
    return result;
  }

  /**
   * Set up the tree with its model; call it once the directors are in.
   */
  public void init()
  {
    tree.setModel(model);
  }

  /**
   * Repaint the nodes of a user object, so that its director is asked again
   * for its text, icon, font and color.
   *
   * @param   theObject   the user object
   */
  public void objectModified(final Object theObject)
  {
    DefaultMutableTreeNode[] nodes=getTreeNodes(theObject);
    if (nodes!=null)
    {
      for (int i=0;i<nodes.length;i++)
      {
        model.nodeChanged(nodes[i]);
      }
    }
  }

  /**
   * Add a Director, which overules the Director for a superclass.
   *
   * @param   theDirector   the NDirector to add
   * @return   the Director that was used for that Class before, otherwise null
   */
  public NDirector putNDirector(final NDirector theDirector)
  {
    return tree.putNDirector(theDirector);
  }

  /**
   * Remember that a tree node shows a user object.
   *
   * @param   theUserObject   the user object
   * @param   theNode   the node showing it
   */
  public static synchronized void registerUserObject(final Object theUserObject,
                                                     final DefaultMutableTreeNode theNode)
  {
    Vector nodes=(Vector)treeNodes.get(theUserObject);
    if (nodes==null)
    {
      nodes=new Vector(1);
      treeNodes.put(theUserObject,nodes);
    }
    if (!nodes.contains(theNode))
    {
      nodes.addElement(theNode);
    }
  }

  /**
   * Remove the nodes of a user object from the tree; nothing happens for an
   * object that is not shown.
   *
   * @param   theObject   the user object
   */
  public void remove(final Object theObject)
  {
    DefaultMutableTreeNode[] nodes=getTreeNodes(theObject);
    if (nodes!=null)
    {
      for (int i=0;i<nodes.length;i++)
      {
        tree.removeNode(nodes[i]);
        unregisterTreeNode(nodes[i]);
      }
    }
  }

  /**
   * Set the publisher, which gets the events of this navigator.
   *
   * @param   thePublisher   the publisher
   */
  public void setPublisher(final NNavigatorListener thePublisher)
  {
    publisher=thePublisher;
  }

  /**
   * Select the (first) node of a user object and scroll it into view.
   *
   * @param   theObject   the user object
   */
  public void setSelection(final Object theObject)
  {
    DefaultMutableTreeNode[] nodes=getTreeNodes(theObject);
    if (nodes!=null)
    {
      TreePath path=new TreePath(nodes[0].getPath());
      tree.setSelectionPath(path);
      tree.scrollPathToVisible(path);
    }
  }

  /**
   * Forget that a tree node shows its user object.
   *
   * @param   theNode   the node
   */
  public static synchronized void unregisterTreeNode(final DefaultMutableTreeNode theNode)
  {
    Object userObject=theNode.getUserObject();
    Vector nodes=(Vector)treeNodes.get(userObject);
    if (nodes!=null)
    {
      nodes.removeElement(theNode);
      if (nodes.size()==0)
      {
        treeNodes.remove(userObject);
      }
    }
  }

  /**
   * Ask the directors again for the children of a user object, in each of
   * its nodes whose children are loaded.
   *
   * @param   theObject   the user object
   */
  public void updateChilds(final Object theObject)
  {
    DefaultMutableTreeNode[] nodes=getTreeNodes(theObject);
    if (nodes!=null)
    {
      for (int i=0;i<nodes.length;i++)
      {
        if (nodes[i] instanceof NTreeNode)
        {
          ((NTreeNode)nodes[i]).updateChildren();
        }
      }
    }
  }

  /**
   * The selection of the tree has changed; tell the publisher.
   *
   * @param   theOldObject   the user object selected before, or null
   * @param   theNewObject   the user object selected now, or null
   */
  void updateSelection(final Object theOldObject, final Object theNewObject)
  {
    if (publisher!=null)
    {
      publisher.selectionChanged(new NNavigatorEvent(this,theOldObject,theNewObject));
    }
  }
}
