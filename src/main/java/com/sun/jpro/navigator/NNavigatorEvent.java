package com.sun.jpro.navigator;

import com.sun.jpro.tif.TToolEvent;

/**
 * Event of an <code>NNavigator</code>: the object that was selected before
 * and the object that is selected now.
 *
 * <p>
 * See Also: <code>NNavigatorListener</code>, <code>NTIFPublisher</code>
 */
public class NNavigatorEvent extends TToolEvent
{
  /**
   * The object selected before.
   */
  private final Object oldObject;

  /**
   * The object selected now.
   */
  private final Object newObject;

  /**
   * Constructor
   *
   * @param   theNNavigator   the navigator the event comes from
   * @param   theOldObject   the user object selected before, or null
   * @param   theNewObject   the user object selected now, or null
   */
  public NNavigatorEvent(final NNavigator theNNavigator,
                         final Object theOldObject, final Object theNewObject)
  {
    super(theNNavigator);
    oldObject=theOldObject;
    newObject=theNewObject;
  }

  /**
   * Return the user object selected now.
   *
   * @return   the new object, or null
   */
  public Object getNewObject()
  {
    return newObject;
  }

  /**
   * Return the user object selected before.
   *
   * @return   the old object, or null
   */
  public Object getOldObject()
  {
    return oldObject;
  }
}
