package com.sun.jpro.navigator;

import com.sun.jpro.tif.TIF;

import java.lang.reflect.Method;

/**
 * Publisher of an <code>NNavigator</code> that hands the navigator events on
 * to the TIF notifier, which delivers them to the tools subscribed to
 * <code>NNavigatorEvent</code>.
 *
 * <p>
 * See Also: <code>NNavigator</code>, <code>NTabTool</code>,
 *           <code>TNotifier</code>
 */
public class NTIFPublisher implements NNavigatorListener
{
  /**
   * The only publisher.
   */
  private static NTIFPublisher theInstance=null;

  /**
   * Lazily loaded class references
   */
  static Class listenerClass;
  static Class eventClass;

  /**
   * The listener methods the events are delivered by.
   */
  private static final Method canObjectChangeMethod=getMethod("canObjectChange");
  private static final Method objectChangedMethod=getMethod("objectChanged");
  private static final Method selectionChangedMethod=getMethod("selectionChanged");

  private NTIFPublisher()
  {
  }

  /**
   * Ask the subscribed tools whether the object may change.
   *
   * @param   event   the NNavigatorEvent
   * @return   true if all of them agree
   */
  public boolean canObjectChange(final NNavigatorEvent event)
  {
    return TIF.getNotifier().canWePublish(event,canObjectChangeMethod);
  }

  /**
   * Return the publisher.
   *
   * @return   the NTIFPublisher
   */
  public static synchronized NTIFPublisher getInstance()
  {
    if (theInstance==null)
    {
      theInstance=new NTIFPublisher();
    }
    return theInstance;
  }

  /**
   * Find a method of <code>NNavigatorListener</code> taking an
   * <code>NNavigatorEvent</code>.
   *
   * @param   methodName   the name of the method
   * @return   the Method
   */
  private static Method getMethod(final String methodName)
  {
    return TIF.getToolListenerMethod
    (listenerClass!=null ? listenerClass
     : (listenerClass=loadClass("com.sun.jpro.navigator.NNavigatorListener")),
     methodName,
     eventClass!=null ? eventClass
     : (eventClass=loadClass("com.sun.jpro.navigator.NNavigatorEvent")));
  }

  static Class loadClass(final String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Tell the subscribed tools that the object has changed.
   *
   * @param   event   the NNavigatorEvent
   */
  public void objectChanged(final NNavigatorEvent event)
  {
    TIF.getNotifier().publish(event,objectChangedMethod);
  }

  /**
   * Tell the subscribed tools that the selection has changed.
   *
   * @param   event   the NNavigatorEvent
   */
  public void selectionChanged(final NNavigatorEvent event)
  {
    TIF.getNotifier().publish(event,selectionChangedMethod);
  }
}
