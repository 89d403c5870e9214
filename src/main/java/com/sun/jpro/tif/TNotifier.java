package com.sun.jpro.tif;

import java.lang.reflect.Method;

/**
 * <p>TNotifier is a standard interface allowing tools to
 * subscribe to different event classes, thus allowing various
 * integrated tools to exchange information via events. This interface
 * is bound to a Notifier implementation by setting the corresponding
 * Java VM property.</p>
 *
 * <p>An important function of the TNotifier interface
 * is the ability to send the specific TToolEvent to all tools based on the
 * <code>TToolListener</code> method signature and the list of subscriptions.
 * The whole mechanism developed using this
 * interface allows calling the correct <code>TToolListener</code>
 * method according to the class of the subscribed event.</p>
 */
public interface TNotifier {


/**
 * <p>Registers the specific listener to receive events
 * of the specific <code>eventClass</code>. A possible result
 * returned by the method is the new TSubscription instance.
 * This instance is later used to unsubscribe from the specific
 * event class.<p>
 *
 * @param listener The TToolListener that will consume events of the
 * specified eventClass
 * @param eventClass TToolEvent derived class representing the type
 * of events this listener is interested in.
 * @return TSubscription instance representing the current subscription.
 * @exception IllegalArgumentException if the subscription cannot be made
 * for the given arguments
 */
   public TSubscription subscribe(
      TToolListener listener,
      Class eventClass
   ) throws IllegalArgumentException;


/**
 * <p>Delivers the specified event to all tools subscribed to receive
 * events of the given type by invoking the specified
 * <code>TToolListener</code> method on the subscribed listeners.</p>
 *
 * <p>If a TNotifierTraceListener is registered, the
 * <code>tracePublishBefore</code>,
 * <code>tracePublishListener</code>, and
 * <code>tracePublishAfter</code>
 * methods are called while the event is being delivered.</p>
 *
 * @param event TToolEvent publishes the specified event.
 * @param method <code>Method</code> identifying the exact
 * <code>TToolListener</code> method that will be called upon dispatching
 * the specified event.
 */
   public void publish(TToolEvent event, Method method);

/**
 * <p>Removes the specified subscription from the list of
 * subscriptions associated with this Notifier.
 *
 * @param subscription Subscription to be removed
 *
 * @return boolean returns <code>true</code> if the operation was
 * successful and <code>false</code> otherwise.
 */
   public boolean unsubscribe(TSubscription subscription);

/**
 * <p>Removes all TToolListeners from the internal list used to store the
 * event subscriptions. When the list of TToolListeners is empty, no events
 * are delivered via the <code>publish</code> method.
 */
   public void unsubscribeAll();

/**
 * <p>Registers the specified TNotifierTraceListener, implementing
 * the event registration and publishing tracing.</p>
 *
 * @param traceListener The instance of the TNotifierTraceListener
 * to be used.
 */
   public void addTraceListener(TNotifierTraceListener traceListener);

    /**
     * <p> Verifies whether the specified event can be currently
     * published using the specified method.</p>
     *
     * @param event TToolEvent The event being verified for publishability.
     * @param method Method the method to be used to deliver the event using
     * reflection to the various TToolListeners.
     *
     * @return boolean returns <code>true</code> if the event can be published
     * to all current listeners and <code>false</code> otherwise.
     */
   public boolean canWePublish (TToolEvent event, Method method);

/**
 * <p>Removes the specified TNotifierTraceListener from the internal list
 * thereby excluding it from receiving tracing events.</p>
 *
 * @param traceListener The instance of the TNotifierTraceListener
 * that will be removed from the internal list.
 */
   public void removeTraceListener(TNotifierTraceListener traceListener);
}
