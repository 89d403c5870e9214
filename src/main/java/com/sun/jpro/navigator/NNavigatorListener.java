package com.sun.jpro.navigator;

import com.sun.jpro.tif.TToolListener;

/**
 * Listener to the events of an <code>NNavigator</code>; through TIF a tool
 * subscribes to <code>NNavigatorEvent</code> and gets them.
 *
 * <p>
 * See Also: <code>NNavigatorEvent</code>, <code>NTIFPublisher</code>
 */
public interface NNavigatorListener extends TToolListener
{
  /**
   * Ask whether the object may change.
   *
   * @param   event   the NNavigatorEvent
   * @return   true if it may
   */
  public boolean canObjectChange(NNavigatorEvent event);

  /**
   * The object has changed.
   *
   * @param   event   the NNavigatorEvent
   */
  public void objectChanged(NNavigatorEvent event);

  /**
   * The selection of the navigator has changed.
   *
   * @param   event   the NNavigatorEvent
   */
  public void selectionChanged(NNavigatorEvent event);
}
