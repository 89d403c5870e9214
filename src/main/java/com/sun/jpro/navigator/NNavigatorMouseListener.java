package com.sun.jpro.navigator;

/**
 * Mouse listener of the tree of an <code>NNavigator</code>: single and double
 * clicks go to the <code>NDirector</code> of the clicked object together
 * with the navigator.
 *
 * <p>
 * See Also: <code>NMouseListener</code>, <code>NDirector</code>
 */
class NNavigatorMouseListener extends NMouseListener
{
  /**
   * The tree we listen to.
   */
  private final NTree nTree;

  /**
   * Constructor
   *
   * @param   theNTree   the tree we listen to
   */
  NNavigatorMouseListener(final NTree theNTree)
  {
    super(theNTree);
    nTree=theNTree;
  }

  void doubleClick(final NDirector director, final Object target)
  {
    director.mouseDoubleClicked(target,nTree.getNNavigator());
  }

  void singleClick(final NDirector director, final Object target)
  {
    director.mouseClicked(target,nTree.getNNavigator());
  }
}
