package com.sun.jpro.tif;

/*
 *The TSubscription interface must be implemented by all classes which are able to subscribe to TEvents.
 * 
 **/
public interface TSubscription {
    
}
