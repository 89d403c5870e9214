package com.sun.ce.ews;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;

/**
 * The class is used to store in a cache the most recently created EWS Objects,
 * looked up by the object they wrap.
 */

final public class ObjectCacheMgr {

	// Constants to determine the size of the cache
 	private static final int CACHE_SIZE = 30;
	private static EWSObject [] objArray = new EWSObject[CACHE_SIZE];

	private static  int lastIndex = -1;
	
	static Class objectCacheMgrClass;

  /**
   * Add an object in the cache.
   */
  public static void  add(com.sun.ce.ews.EWSObject obj) {
	Debug.trace(objectCacheMgrClass != null ? objectCacheMgrClass : (objectCacheMgrClass=classForName("com.sun.ce.ews.ObjectCacheMgr")), "add", obj);
   
	if  (lastIndex < CACHE_SIZE-1)  {
	  lastIndex++;
	  objArray[lastIndex] = obj;
	} else {
	  System.arraycopy(objArray, 1, objArray, 0, CACHE_SIZE -1);
	  objArray[CACHE_SIZE-1] = obj;
	}
  }

  static Class classForName( String nam ) {
	try{
		return Class.forName(nam);
	}
	catch (java.lang.ClassNotFoundException cnfe){
		throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
	}
}
  /**
   * Clear the content of the cache
   */
  public static void  clear() {
	lastIndex = -1;
	for  (int i = 0; i < CACHE_SIZE; i++)
	  objArray[i] = null;
  }
  /**
   * Look for an object in the cache.
   */
  public static EWSObject getEWSObject(Object wrapped) {
	Trace trace = Debug.trace(objectCacheMgrClass != null ? objectCacheMgrClass : (objectCacheMgrClass=classForName("com.sun.ce.ews.ObjectCacheMgr")), "getEWSObject", wrapped);
	int index = getIndex(wrapped);
   
	if  (index == -1) {
	  trace.println("Not found in cache");
	  return null;
	} else {
	  trace.println("Object found in cache");
	  return objArray[index];
	}
  }
  
  static int getIndex(Object wrapped) {
  	for  (int i = lastIndex; i >= 0; i--)
		if  (objArray[i].wrappedObject == wrapped)
			return i;
	
	return -1;	  
  }

  /**
   * Remove an object in the cache.
   */
  public static void  remove(com.sun.ce.ews.EWSObject obj) {
	Debug.trace(objectCacheMgrClass != null ? objectCacheMgrClass : (objectCacheMgrClass=classForName("com.sun.ce.ews.ObjectCacheMgr")), "remove", obj);
  	
  		for  (int i = lastIndex; i >= 0; i--) {
			if  (objArray[i] == obj)  {
			  if  (i != lastIndex)
				System.arraycopy(objArray, i+1, objArray, i, lastIndex-i);
			  objArray[lastIndex] = null;
			  lastIndex--;
				return;	  
			}
		}		
  }

  public static void  removeUserObject(Object obj) {
	Debug.trace(objectCacheMgrClass != null ? objectCacheMgrClass : (objectCacheMgrClass=classForName("com.sun.ce.ews.ObjectCacheMgr")), "removeUserObject", obj);
   
	int index = getIndex(obj);
	
	if  (index != -1)  {
	  if  (index != lastIndex)
		System.arraycopy(objArray, index+1, objArray, index, lastIndex-index);
	  objArray[lastIndex] = null;
	  lastIndex--;
	}
  }
}
