/*
 * Delivers tool events to subscribed listeners by reflection, through a single shared notifier
 * instance. Subscriptions are kept in static maps keyed by event class; on the first publish of a
 * given event class and Method object, the event's class hierarchy is walked, a matching public
 * handler is resolved on each listener, and the result is cached as a list of subscription/method
 * pairs. The cache is discarded when a subscription is added, when everything is unsubscribed, or
 * when a publish finds too many inactive entries. Every public operation can be wrapped by trace
 * listeners, which get a before callback (publish and canWePublish only), per-listener callbacks
 * during delivery, and an after callback that also runs on failure.
 */
package com.sun.jpro.tif;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;
import java.util.Vector;

/**
 * JPRO The Basest TNotifier.
 */
public class TNotifierBase
	implements TNotifier
{
	/*============================================*/
	/* Static Fields 							*/
	/*============================================*/
	private static final int TOLERANCE = 5;
	/**
	 * Initial capacity of publishCacheMap, used both here and each time
	 * TSubscriptionBase.subscribe replaces that map.
	 */
	static  final int CAPACITY = 11;
	/**
	 * Read once at class initialization; the THandle state checks in getCacheList,
	 * subscribeInternal and unsubscribeInternal all go through it.
	 */
	private static TConfigurationBase configuration = (TConfigurationBase) TIF.getConfiguration();
	/**
	 * Created lazily by getInstance; publish also uses it as the lock when it evicts a cache
	 * entry, which is the same monitor the synchronized instance methods hold.
	 */
	private static TNotifierBase theNotifier; // only one notifier
	/*============================================*/
	/* Fields 									*/
	/*============================================*/
	static Hashtable eventClassMap = new Hashtable();
	/**
	 * Each active TSubscriptionBase maps to itself, so subscribeInternal can find an equal
	 * subscription that is already registered and return it instead of a new one.
	 */
	static Hashtable subscriptionsMap = new Hashtable();
	/**
	 * Maps a Publisher key (event class plus Method) to a FastVector of Holder built by
	 * getCacheList.
	 */
	static Hashtable publishCacheMap  = new Hashtable(CAPACITY); // this should be cleared 

	// Reusable lookup key for 'publishCacheMap'.
	private static Publisher publisher = new Publisher();

	// Lazily loaded TToolEvent class.
	static Class toolEventClass;
	// The search up the event class hierarchy stops at the superclass of TToolEvent.
	private static Class stopClass = ((toolEventClass != null)
		? toolEventClass
		: (toolEventClass = loadClass("com.sun.jpro.tif.TToolEvent")))
		.getSuperclass();
	
	/**
	 * Overwritten with the argument of every getInstance call.
	 */
	private Object args; // for tHandle;
	/**
	 * Parameter list handed to getMethod during handler lookup; element 0 is set to the hierarchy
	 * class being searched. As an instance field it is shared across calls, which getCacheList's
	 * synchronization covers.
	 */
	private Class [] oneClassArray = new Class[1]; // utility buffer
	private Vector traceListeners;
	private TNotifierTraceListener[] traceArray = null;
	private static final boolean CHECK_STRICT_METHOD_SIGNATURE = false;
	// Last listener class / event class pair that passed the signature check.
	private Class cachedListenerClass = null;
	private Class cachedEventClass = null;
	/*============================================*/
	/* Constructor 								*/
	/*============================================*/
	// Singleton.
	private TNotifierBase()
	{}
	// end:constructor
	/*============================================*/
	/* Public Methods 							*/
	/*============================================*/
	public synchronized void addTraceListener(TNotifierTraceListener listener)
	{
		// The Vector does not reject duplicates, so a listener added twice receives every trace
		// callback twice.
		if (null == listener)
            throw new IllegalArgumentException("listener == null");
        if (null == traceListeners)
        	// Size is usually small
        	traceListeners = new Vector(5);
        traceListeners.addElement(listener);
        traceArray = null; // force reread
	}
	 /**
	  * Asks the listeners whether an event may be published, surrounding the work with trace
	  * callbacks when any trace listeners exist; with none it goes straight to the internal path.
	  */
	 public boolean canWePublish(TToolEvent event, Method method)
		{
			TNotifierTraceListener[] traceArray = getTraceListeners();
			if (null == traceArray)
			{
				return canWePublishInternal(event, method);
			}
			
			boolean result = false;
			for (int i = 0; i < traceArray.length; i++)
			{
				traceArray[i].traceCanWePublishBefore(event, method);
			}

			// If the check throws a RuntimeException, the after callbacks receive it together with
			// result false and the exception is rethrown; other throwables reach the after
			// callbacks with ex still null.
			RuntimeException ex = null;
			try
			{
				result = canWePublishInternal(event, method);
			}
			catch (RuntimeException e)
			{
				ex = e;
				throw ex;
			}
			finally
			{
				for (int i = 0; i < traceArray.length; i++)
				{
					traceArray[i].traceCanWePublishAfter(event, method, result, ex);
				}
			}
			return result;
		}
	// end:canWePublish(...)
	/*============================================*/
	/* Private Methods 							*/
	/*============================================*/
	private boolean canWePublishInternal(TToolEvent event, Method method)
	{
		return publish(event, method, true);
	}
	// end:canWePublishInternal(...)
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Returns the list of Holder objects to invoke for this event class and method, building and
	 * caching it on a miss. The THandle and return-type checks run on every call, while the
	 * parameter and modifier checks run only when the list is built.
	 */
	private synchronized FastVector getCacheList(TToolEvent event, Method method, boolean isCanWePublish)
	{
		if (!configuration.tHandleInstancesInitialized())
			// We need these to be initialized.
			throw new IllegalStateException("Can't call this method until the all the THandles are initialized ");

		if (null == event)
			throw new IllegalArgumentException("null == event");
		if (null == method)
			throw new IllegalArgumentException("null == method");
		// A canWePublish method must return boolean and a publish method must return void;
		// anything else is rejected before the cache is consulted.
		if (isCanWePublish)
		{
			if (method.getReturnType() != boolean.class)
				throw new IllegalArgumentException(
					"Does not return boolean: method=" + method);
		}
		else
		{
			if (method.getReturnType() != Void.TYPE)
				throw new IllegalArgumentException(
					"Does not return void: method=" + method);
		}

		FastVector cacheList;
		{
			Class eventClass = event.getClass();
			// The static publisher object is re-initialized as the lookup key, so no key is
			// allocated on a hit; this relies on the lock held by this synchronized method.
			cacheList = (FastVector) publishCacheMap.get(publisher.init(eventClass, method));
			if (null != cacheList)
				return cacheList;
			Class[] arg = method.getParameterTypes();
			if (arg.length != 1)
			{
				throw new IllegalArgumentException(
					"method does not have exactly one parameter: " + method);
			}

			// The handler's single parameter must accept the event itself, so a method taking a
			// subclass of the event's class is refused.
			if (!arg[0].isAssignableFrom(eventClass))
			{
				throw new IllegalArgumentException(
					"method's argument class is not superclass of the event: "
						+ method);
			}
			if (!((toolEventClass != null)
				? toolEventClass
				: (toolEventClass = loadClass("com.sun.jpro.tif.TToolEvent")))
				.isAssignableFrom(
					arg[0]))
			{
				throw new IllegalArgumentException(
					"method's argument class is not a subclass of TToolEvent: "
						+ method);
			}
			// The method must be public and non-static because it is later invoked on listener
			// instances.
			int modifier = method.getModifiers();
			if (!Modifier.isPublic(modifier))
			{
				throw new IllegalArgumentException(
					"method is not public :" + method);
			}
			if (Modifier.isStatic(modifier))
			{
				throw new IllegalArgumentException(
					"method is static :" + method);
			}
			// The walk starts at the event's class and stops below TToolEvent. For an event class
			// E extending TToolEvent it visits E, then TToolEvent, then stops, so subscribers to
			// any class in that chain are gathered, nearest class first.
			cacheList = new FastVector(3);
			for (Class ct = eventClass;
				stopClass != ct;
				ct = ct.getSuperclass())
			{
				// getMethod matches parameter types exactly, so for subscriptions on class ct the
				// listener's handler must declare a parameter of exactly type ct.
				oneClassArray[0] = ct;
				String methodName = method.getName();
				FastVector subscriptions = (FastVector)eventClassMap.get(ct);
				if (null == subscriptions)
					continue;
				
				// Listeners of the same class reuse the method found for the previous one.
				Class currentClass = null; 
				Method appMethod = null;
		
				// Subscriptions are visited in registration order, so the holders for one class
				// keep that order in the cached list.
				for (int i = 0; i < subscriptions.elementCount; i++)
				{
					TSubscriptionBase subscription =
						(TSubscriptionBase) subscriptions.elementData[i];
	
					Class listenerClass = subscription.listener.getClass();
					if (currentClass != listenerClass)
					{
						Method reflectMethod = null;
						{
							// First try interfaces.
							Class[] interfaces = listenerClass.getInterfaces();
							// The first interface of the listener's class that declares the method
							// wins; getMethod failures are ignored and the next interface is
							// tried.
							for (int k = 0; k < interfaces.length; k++)
							{
								try
								{
									reflectMethod =
											interfaces[k].getMethod(
												methodName,
												oneClassArray);
									break;
								}
								catch (Exception e)
								{
									continue;
								}
							}
							if (null == reflectMethod) 
							{
								// Look for class
outherLoop:
								while (listenerClass != null)
								{
									// Only public classes in the listener's chain are searched,
									// from the listener's own class upward; a method found there
									// is accepted at once only if it is public and non-static,
									// otherwise the search moves to the superclass.
									if (Modifier.isPublic(listenerClass.getModifiers()))
									{
										try
										{
											reflectMethod = listenerClass.getMethod(methodName, oneClassArray);
											int modifiers = reflectMethod.getModifiers();
											if (!Modifier.isStatic(modifiers) && Modifier.isPublic(modifiers))
												// We got a good method !!!
												break outherLoop;
										}
										catch (Exception e)
										{
											// Not found here; try the superclass.
										}
									}
									listenerClass = listenerClass.getSuperclass();
								}
							}
							// A listener with no handler for this name and parameter type is left
							// out of the list, with no error.
							if (null == reflectMethod)
								// No suitable handler
								continue;
							// A handler whose return type does not fit the call kind is silently
							// skipped, and currentClass is not updated, so the next listener of
							// the same class is resolved again.
							if (   (isCanWePublish  && reflectMethod.getReturnType() == boolean.class)
							    || (!isCanWePublish && reflectMethod.getReturnType() == Void.TYPE))
							{
								cacheList.addElement(new Holder(subscription, reflectMethod));
								appMethod = reflectMethod;
								currentClass = listenerClass;
							}
						}
					}
					else // currentClass == listenerClass
					{
						cacheList.addElement(new Holder(subscription, appMethod));
					}
				}
			}
			// Cache it under its own key; 'publisher' is reused for lookups.
			publishCacheMap.put(new Publisher(eventClass, method), cacheList);
			return cacheList;
		}
	}
	// end:getCacheList(...)
	/*============================================*/
	/* Public Methods 							*/
	/*============================================*/
	/**
	 * Returns the instance of the notifier.
	 */
	public static TNotifier getInstance(Object args)
	{
		// The first call creates the instance; every later call returns the same one and only
		// replaces its args.
		if (null == theNotifier)
			theNotifier = new TNotifierBase();
		theNotifier.args = args;
		return theNotifier;
	}
	// end:getInstance()
	public synchronized TNotifierTraceListener[] getTraceListeners()
	{
		if (null != traceArray)
			return traceArray;
		if (null == traceListeners || traceListeners.size() == 0)
			return null;
		
		int size = traceListeners.size();
		traceArray = new TNotifierTraceListener[size];
		for (int i = 0; i < size; i++)
			traceArray[i] = (TNotifierTraceListener) traceListeners.elementAt(i);
		return traceArray;
	}
	// end:getTraceListeners()
	public void publish(TToolEvent event, Method method)
	{
		TNotifierTraceListener[] traceArray = getTraceListeners();
		if (null == traceArray)
		{
			publishInternal(event, method);
			return;
		}

		for (int i = 0; i < traceArray.length; i++)
		{
			traceArray[i].tracePublishBefore(event, method);
		}

		RuntimeException ex = null;
		try
		{
			publishInternal(event, method);
		}
		catch (RuntimeException e)
		{
			ex = e;
			throw ex;
		}
		finally
		{
			for (int i = 0; i < traceArray.length; i++)
			{
				traceArray[i].tracePublishAfter(event, method, ex);
			}
		}
	}
	// end:publish(...)
	/**
	 * Sends an event of a particular kind to all TToolListeners
	 * subscribed as listeners on the event class. 
	 *
	 * The method "method" is called on each listener. It is expected to
	 * have exactly one "TToolEvent"'s subclass argument.
	 */
	private void publishInternal(TToolEvent event, Method method)
	{
		publish(event, method, false);
	}
	// end:publishInternal(...)
	private boolean publish(TToolEvent event, Method method, boolean isCanWePublish)
	{	
		FastVector cacheList = getCacheList(event, method, isCanWePublish);
		if (null == cacheList)
			// Then nothing matched !!!
			return true;
		// Counts holders whose subscription has been cancelled; unsubscribe does not touch
		// publishCacheMap, so cancelled subscriptions stay in cached lists until the list is
		// dropped.
		int unactiveCount = 0;
		// One argument array is shared by every invoke call in this loop.
		Object [] args = {event}; // for invoke
		TNotifierTraceListener[] traceArray = null;
		int length = 0;

		boolean result = true; // relevant only for 'canWePublish'
		for (int i = 0; i < cacheList.elementCount; i++)
		{
			Holder holder = (Holder) cacheList.elementData[i];
			if (holder.subscription.isSubscribed())
			{
				try
				{	
					if (isCanWePublish)
					{
						// Trace listeners are re-read for each holder, so adding or removing one
						// while listeners are being called takes effect from the next listener on.
						traceArray = getTraceListeners();
						Boolean value;
						if (null == traceArray)
							value = (Boolean)holder.method.invoke(holder.subscription.listener, args);
						else
						{
							length = traceArray.length;
							boolean methodResult = false;
							RuntimeException ex = null;
							try
							{
								value = (Boolean)holder.method.invoke(holder.subscription.listener, args);
								methodResult = value.booleanValue();
							}
							catch (RuntimeException e)
							{
								ex = e;
								throw ex;
							}
							finally
							{
								for (int k = 0; k < length; k++)
								{
									traceArray[k].traceCanWePublishListener(event, method, holder.subscription.listener, methodResult, ex);
								}
							}
						}
						
						// The first false answer ends the loop, so listeners later in the list are
						// not asked.
						if (!value.booleanValue())
						{
							// The process is aborted and the publisher need to stop
							// asking.
							result = false;
							break;
						}
					}
					else
					{
						// *** publish ***
						traceArray = getTraceListeners();
						if (null == traceArray)
						{
							holder.method.invoke(holder.subscription.listener, args);
						}
						else
						{
							length = traceArray.length;
							RuntimeException ex = null;
							try
							{
								holder.method.invoke(holder.subscription.listener, args);
							}
							catch (RuntimeException e)
							{
								ex = e;
								throw ex;
							}
							finally
							{
								for (int k = 0; k < length; k++)
								{
									traceArray[k].tracePublishListener(event, method, holder.subscription.listener, ex);
								}
							}
						}
					}
				}
				catch (InvocationTargetException e)
				{
					// An exception thrown by a listener is printed and replaced by a
					// TIntegrityError, so the caller does not receive the listener's own
					// exception.
					e.printStackTrace();
					throw new TIntegrityError("InvocationTargetException !!! ");
				}
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
					throw new TIntegrityError( "InvocationTargetException !!! ");
				}
			}
			else
			{
				// Not published because it was unsubscribed.
				unactiveCount++;
			}
		}
		// With TOLERANCE 5, a list holding six cancelled holders is removed and rebuilt on the
		// next publish, while one holding five is kept.
		if (unactiveCount > TOLERANCE)
		{
			// The shared publisher key is mutated here, so this uses the same monitor as
			// getCacheList.
			synchronized(theNotifier)
			{
				Object key = publisher.init(event.getClass(), method);
				publishCacheMap.remove(key); // too many stale entries; rebuild next time
			}
		}
		return result;
	}
	// end:publish(...)
	public synchronized void removeTraceListener(TNotifierTraceListener listener)
	{
		if (null == listener)
			throw new IllegalArgumentException("listener == null");
		if (null == traceListeners)
			return; // totally ignored.
		traceListeners.removeElement(listener);
		traceArray = null; // force reread
	}
	// end:removeTraceListener(...)
	public TSubscription subscribe(TToolListener listener, Class eventClass)
	{
		TNotifierTraceListener[] traceArray = getTraceListeners();
		if (null == traceArray)
		{
			return subscribeInternal(listener, eventClass);
		}
		
		TSubscription result = null;
		RuntimeException ex = null;
		try
		{
			result = subscribeInternal(listener, eventClass);
		}
		catch (RuntimeException e)
		{
			// fillInStackTrace replaces the exception's recorded stack with the current one before
			// it is passed to the trace listeners and rethrown.
			ex = (RuntimeException) e.fillInStackTrace();
			throw ex;
		}
		finally
		{
			for (int i = 0; i < traceArray.length; i++)
			{
				traceArray[i].traceSubscribe(listener, eventClass, result, ex);
			}
		}
		return result;
	}
	// end:subscribe(...)

	private synchronized TSubscription subscribeInternal(TToolListener listener, Class eventClass)
	{
		if (!configuration.tHandleInstancesCreated())
			// We need these to be created.
			throw new IllegalStateException("Can't call this method until the all the THandles are created ");

		if (null == listener)
			throw new IllegalArgumentException("listener == null");

		if (null == eventClass)
			throw new IllegalArgumentException("eventClass == null");
		// The reflection scan is skipped when the listener class and event class equal those of
		// the last successful check, so repeated subscriptions of one pair cost only the map
		// lookup.
		if (cachedListenerClass != listener.getClass() || this.cachedEventClass != eventClass)
		{
			if (!((toolEventClass != null)
				? toolEventClass
				: (toolEventClass = loadClass("com.sun.jpro.tif.TToolEvent")))
				.isAssignableFrom(
					eventClass))
				throw new IllegalArgumentException(
					"eventClass is not a subclass of TToolEvent");
					
			// The listener must have a public, non-static, void or boolean method
			// taking exactly one TToolEvent that accepts the event class.
			Method[] methods = listener.getClass().getMethods();
			boolean success = false;
			for (int i = 0; i < methods.length; i++)
			{
				Method m = methods[i];
				Class[] arg = m.getParameterTypes();
				int modifier = m.getModifiers();
				if ((void.class == m.getReturnType() || boolean.class == m.getReturnType())
					&& arg.length == 1
					&& Modifier.isPublic(modifier)
					&& !Modifier.isStatic(modifier)
					&& ((toolEventClass != null)
						? toolEventClass
						: (toolEventClass = loadClass("com.sun.jpro.tif.TToolEvent")))
						.isAssignableFrom(
							arg[0])
					&& arg[0].isAssignableFrom(eventClass))
				{
					success = true;
					break;
				}
			}
			// The error message lists every public method of the listener class to help locate the
			// expected handler.
			if (!success)
			{
				StringBuffer buffer = new StringBuffer();
				buffer.append("No listener method matches the eventClass: \n");
				buffer.append("\teventClass=" + eventClass);
				buffer.append('\n');
				buffer.append("\tlistener=" + listener.getClass());
				buffer.append('\n');
				for (int i = 0; i < methods.length; i++)
					buffer.append("\t method:=" + methods[i] + "\n");
				throw new IllegalArgumentException(buffer.toString());
			}
			// The pair is cached only after the check succeeded, so a failing pair is checked
			// again on every call.
			cachedListenerClass = listener.getClass();
			this.cachedEventClass = eventClass;
		}
		TSubscriptionBase sub = new TSubscriptionBase(listener, eventClass);
		
		// Reuse an existing equal subscription.
		TSubscriptionBase former = (TSubscriptionBase) subscriptionsMap.get(sub);
		// A fresh subscription is subscribed, so a former one is equal only if it has the same
		// listener instance, the same event class and is still subscribed.
		if (null == former)
		{
			sub.subscribe();
			return sub;
		}
		else
			return former;
	}
	// end:subscribeInternal(...)
	public boolean unsubscribe(TSubscription subscription)
	{
		TNotifierTraceListener[] traceArray = getTraceListeners();
		if (null == traceArray)
		{
			return unsubscribeInternal(subscription);
		}
		
		boolean result = false;
		RuntimeException ex = null;
		try
		{
			result = unsubscribeInternal(subscription);
		}
		catch (RuntimeException e)
		{
			ex = (RuntimeException) e.fillInStackTrace();
			throw ex;
		}
		finally
		{
			for (int i = 0; i < traceArray.length; i++)
			{
				traceArray[i].traceUnsubscribe(subscription, result, ex);
			}
		}
		return result;
	}
	// end:unsubscribe(TSubscription))
	public void unsubscribeAll()
	{
		TNotifierTraceListener[] traceArray = getTraceListeners();
		if (null == traceArray)
		{
			unsubscribeAllInternal();
			return;
		}
		
		RuntimeException ex = null;
		try
		{
			unsubscribeAllInternal();
		}
		catch (RuntimeException e)
		{
			ex = (RuntimeException) e.fillInStackTrace();
			throw ex;
		}
		finally
		{
			for (int i = 0; i < traceArray.length; i++)
			{
				traceArray[i].traceUnsubscribeAll(ex);
			}
		}
	}
	// end:unsubscribeAll()
	private synchronized void unsubscribeAllInternal()
	{
		// Only the maps are cleared; existing subscription objects keep their subscribed flag.
		eventClassMap.clear();
		subscriptionsMap.clear();
		publishCacheMap.clear();
	}
	/*============================================*/
	// Returns true if unsubscribe was really executed.
	private synchronized boolean unsubscribeInternal(TSubscription subscription)
	{
		if (!configuration.tHandleInstancesCreated())
			// We need these to be created.
			throw new IllegalStateException("Can't call this method until the all the THandles are created ");

		if (null == subscription)
			throw new IllegalArgumentException("null == subscription");

		if (subscription instanceof TSubscriptionBase)
			return ((TSubscriptionBase) subscription).unsubscribe();
		throw new TIntegrityError("(subscription instanceof TSubscriptionBase)  == false");
	}
	// end:unsubscribeInternal(..)
	/*============================================*/
	/* Subclasses									*/
	/*============================================*/
	final static class TSubscriptionBase implements TSubscription
	{
		TToolListener listener;
		boolean subscribed = true;
		Class eventClass;
		TSubscriptionBase(TToolListener listener, Class eventClass)
		{
			if (null ==  listener)
				// Just a check
				throw new IllegalArgumentException("listener == null");
			if (null == eventClass)
				// Just a check
				throw new IllegalArgumentException("eventClass == null");
			if (!((toolEventClass != null)
				? toolEventClass
				: (toolEventClass = loadClass("com.sun.jpro.tif.TToolEvent")))
				.isAssignableFrom(
					eventClass))
				throw new IllegalArgumentException(
					"eventClass is not a subclass of TToolEvent");
			this.listener = listener;
			this.eventClass = eventClass;
		}
		// end:constructor(TToolListener, Class)

		public boolean equals(Object other)
		{
			// Listener and event class compare by identity, and the subscribed flag must also
			// match, while hashCode uses only listener and class.
			if (other instanceof TSubscriptionBase)
			{
				TSubscriptionBase sub = (TSubscriptionBase) other;
				return 	sub.listener == listener &&
						sub.eventClass == eventClass &&
						sub.subscribed == subscribed;
			}
			return false;
		}
		public int hashCode()
		{
			return listener.hashCode() ^ eventClass.hashCode();
		}
		boolean isSubscribed()
		{
			return subscribed;
		}
		/**
		 * Adds this subscription to subscriptionsMap and to the end of its event class's list,
		 * creating the list on first use.
		 */
		void subscribe()
		{
			subscriptionsMap.put(this, this);
			FastVector listeners = (FastVector) eventClassMap.get(eventClass);
			if (null == listeners)
			{
				listeners = new FastVector(3);
				eventClassMap.put(eventClass, listeners);
			}
			// After appending, the whole publish cache is replaced, so every list built before
			// this subscription is rebuilt on the next publish.
			listeners.addElement(this);
			// As a matter of precaution:
			publishCacheMap = new Hashtable(CAPACITY); // this should be cleared 
		}
		// end:subscribe()
		boolean unsubscribe()
		{
			if (!subscribed)
				// Already unsubscribed
				return false;
			// The flag is cleared first, so a second call returns false and publish counts any
			// cached holder for this subscription as inactive.
			subscribed = false;
			subscriptionsMap.remove(this);

			FastVector listeners = (FastVector) eventClassMap.get(eventClass);
			if (null != listeners)
			{
				listeners.removeElement(this);
				if (listeners.size() == 0)
				{
					// An empty list is removed, so getCacheList finds no entry for this class and
					// skips it.
					eventClassMap.remove(eventClass);
					// We should also see if we can selectively
					// remove certain entries from 'cacheList' and not
					// empty the whole map.
				}
			}
			return true;
		}
		// end:unsubscribe()
	}
	/**
	 * Key for publishCacheMap; equality compares the Method and event class by identity, so a
	 * cache hit needs the same Method object that built the entry.
	 */
	final static class Publisher
	{
		Method method;
		Class eventClass;
		Publisher()
		{}
		Publisher(Class eventClass, Method method)
		{
			init(eventClass, method);	
		}
		public boolean equals(Object other)
		{
			if (other instanceof Publisher)
			{
				Publisher p = (Publisher) other;
				return 	p.method == method &&
						p.eventClass == eventClass;
			}
			return false;
		}
		public int hashCode()
		{
			return method.hashCode() ^ eventClass.hashCode();
		}
		/**
		 * Mutates and returns this instance, which lets one static object serve as a reusable
		 * lookup key; the event class must be TToolEvent or a subclass.
		 */
		Publisher init(Class eventClass, Method method)
		{
			if (null ==  method)
				// Just a check
				throw new IllegalArgumentException("method == null");
			if (null == eventClass)
				// Just a check
				throw new IllegalArgumentException("eventClass == null");
			if (!((toolEventClass != null)
				? toolEventClass
				: (toolEventClass = loadClass("com.sun.jpro.tif.TToolEvent")))
				.isAssignableFrom(
					eventClass))
				throw new IllegalArgumentException("eventClass is not a subclass of TToolEvent");
			this.method = method;
			this.eventClass = eventClass;		
			return this;
		}
	}
	// end:class Publisher
	final static class Holder
	{
		/**
		 * Pairs a subscription with the handler method resolved for its listener; getCacheList
		 * creates these and publish invokes them.
		 */
		TSubscriptionBase subscription;
		Method method;
		Holder(TSubscriptionBase subscription, Method method)
		{
			if (null ==  method)
				// Just a check
				throw new IllegalArgumentException("method == null");
			if (null ==  subscription)
				// Just a check
				throw new IllegalArgumentException("subscription == null");
			this.method = method;
			this.subscription = subscription;
		}
	}
	// end:class Holder
}
