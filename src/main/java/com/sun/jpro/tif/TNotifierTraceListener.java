package com.sun.jpro.tif;

import java.lang.reflect.Method;

/**
 * TNotifierTraceListener defines the tracing methods of the
 * TNotifier tracer.
 * <p>
 * Method call sequence of publishing:
 * <p>
 * <pre>
 * tracePublishBefore(TToolEvent eventObj, Method method)
 * tracePublishListener(TToolEvent eventObj, Method method,
 *          TToolListener target, Exception exception)
 * tracePublishAfter(TToolEvent eventObj, Method method,
 *          Exception exception)
 * </pre>
 * <p>
 * Method call sequence of subscribing:
 * <p>
 * <pre>
 * traceSubscribe(TToolListener subscriber, Class type,
 *      TSubscription subscription, Exception exception)
 * </pre>
 * <p>
 * Method call sequence of unsubscribing:
 * <p>
 * <pre>
 * traceUnsubscribe(TSubscription subscription, boolean found,
 *     Exception exception)
 * traceUnsubscribeAll(Exception exception)
 * </pre>
 * <p>
 * Method call sequence of deciding about publishing:
 * <p>
 * <pre>
 * traceCanWePublishBefore(TToolEvent eventObj,
 *         Method method)
 * traceCanWePublishListener(TToolEvent eventObj,
 *         Method method, TToolListener target,
 *         boolean canPublish, Exception exception)
 * traceCanWePublishAfter(TToolEvent eventObj, Method method,
 *         boolean canPublish, Exception exception)
 * </pre>
 */
public interface TNotifierTraceListener {

    /**
     * tracePublishBefore
     * @param eventObj event object
     * @param method publishing event method
     */
    public void tracePublishBefore( TToolEvent eventObj, Method method );
    /**
     * tracePublishListener
     * @param eventObj event object
     * @param method publishing event method
     * @param target listener to be notified
     * @param exception thrown exception or null
     */
    public void tracePublishListener( TToolEvent eventObj, Method method,
            TToolListener target, Exception exception );
    /**
     * tracePublishAfter
     * @param eventObj event object
     * @param method publishing event method
     * @param exception thrown exception or null
     */
    public void tracePublishAfter( TToolEvent eventObj, Method method,
            Exception exception );
    /**
     * traceSubscribe
     * @param subscriber listener
     * @param baseClass listener base class
     * @param subscription the new subscription object or null
     * @param exception thrown exception or null
     */
    public void traceSubscribe( TToolListener subscriber, Class baseClass,
            TSubscription subscription, Exception exception );
    /**
     * traceUnsubscribe
     * @param subscription subscription
     * @param found true, if the given subscription was in the subscription set
     * @param exception thrown exception or null
     */
    public void traceUnsubscribe( TSubscription subscription, boolean found,
            Exception exception );
    /**
     * traceUnsubscribeAll
     * @param exception thrown exception or null
     */
    public void traceUnsubscribeAll( Exception exception );
    /**
     * traceCanWePublishBefore
     * @param eventObj event object
     * @param method publishing event method
     */
    public void traceCanWePublishBefore( TToolEvent eventObj, Method method );
    /**
     * traceCanWePublishListener
     * @param eventObj event object
     * @param method publishing event method
     * @param target potential target listener to be notified
     * @param canPublish value of the listener's canPublish method
     * @param exception thrown exception or null
     */
    public void traceCanWePublishListener( TToolEvent eventObj, Method method,
            TToolListener target, boolean canPublish, Exception exception );
    /**
     * traceCanWePublishAfter
     * @param eventObj event object
     * @param method publishing event method
     * @param canPublish previous trace value
     * @param exception thrown exception or null
     */
    public void traceCanWePublishAfter( TToolEvent eventObj, Method method,
            boolean canPublish, Exception exception );
}
