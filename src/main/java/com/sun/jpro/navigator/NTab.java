package com.sun.jpro.navigator;

import com.sun.jpro.vif.VNavigationView;
import com.sun.jpro.vif.VPlace;
import com.sun.jpro.vif.VShell;

import javax.swing.ImageIcon;

/**
 * A tab of the navigation pane showing an <code>NNavigator</code>.
 *
 * <p>
 *
 * The constructor creates the navigator for the user object and a
 * <code>VNavigationView</code> holding its tree; <code>show</code> adds the
 * view to the navigation pane of the shell, with the icon and tool tip the
 * subclass gives.
 *
 * <p>
 * See Also: <code>NNavigator</code>, <code>NTabTool</code>,
 *           <code>VNavigationView</code>
 */
public class NTab
{
  /**
   * The navigator of this tab.
   */
  private final NNavigator nNavigator;

  /**
   * The view of this tab.
   */
  private final VNavigationView vNavigationView;

  /**
   * Constructor
   *
   * @param   theName   the name of the view, shown on the tab
   * @param   theUserObject   the user object of the root of the tree
   * @param   theIsPane   if true the tree is shown in a scroll pane
   */
  public NTab(final String theName, final Object theUserObject,
              final boolean theIsPane)
  {
    nNavigator=new NNavigator(theUserObject);
    vNavigationView=new VNavigationView(theName,nNavigator.getJComponent(),theIsPane);
  }

  /**
   * Return the icon of the tab; override it to give one.
   *
   * @return   null
   */
  public ImageIcon getIcon()
  {
    return null;
  }

  /**
   * Get the NNavigator
   *
   * @return   the NNavigator
   */
  public NNavigator getNNavigator()
  {
    return nNavigator;
  }

  /**
   * Return the tool tip of the tab; override it to give one.
   *
   * @return   null
   */
  public String getToolTip()
  {
    return null;
  }

  /**
   * Get the VNavigationView
   *
   * @return   the VNavigationView
   */
  public VNavigationView getVNavigationView()
  {
    return vNavigationView;
  }

  /**
   * Add the view to the navigation pane of the shell.
   */
  public void show()
  {
    VShell.getInstance().addNavigationView(vNavigationView,getIcon(),getToolTip(),VPlace.ANY);
  }
}
