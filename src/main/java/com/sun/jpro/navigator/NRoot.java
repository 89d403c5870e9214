package com.sun.jpro.navigator;

/**
 * The root node of the tree of an <code>NNavigator</code>.
 *
 * <p>
 *
 * Every <code>NTreeNode</code> finds its <code>NTree</code>, and through it
 * its <code>NDirector</code>, by asking the root; the root knows the tree.
 *
 * <p>
 * See Also: <code>NTreeNode</code>, <code>NNavigator</code>
 */
public class NRoot extends NTreeNode
{
  /**
   * The tree this node is the root of.
   */
  private final NTree nTree;

  /**
   * Constructor
   *
   * @param   theUserObject   the user object of the root
   * @param   theNTree   the tree this node is the root of
   */
  public NRoot(final Object theUserObject, final NTree theNTree)
  {
    super(theUserObject);
    nTree=theNTree;
  }

  /**
   *  Get the NTree
   *
   *  @return       the NTree
   */
  protected NTree getNTree()
  {
    return nTree;
  }
}
