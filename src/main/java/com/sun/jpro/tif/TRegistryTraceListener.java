package com.sun.jpro.tif;

import java.util.Vector;

/*
 *Listener interface for receiving "internal" trace events from a TRegistry. An internal trace event occurs
 *when a Registry method is invoked the arguments that have been passed to the method.
 *
 * */
public interface TRegistryTraceListener {
    
    /*
     * Listener interface for receiving "internal" trace events from a TRegistry. An internal trace event occurs
     * when the get method is invoked.
     *
     *@param capabilities - the capabilities that will be used to find a THandle.
     *
     *@param result = THandle that will be returned, if the operation will complete without an exception, otherwise null.
     */
    
    void traceGet(Class[] capabilities, TTool result, Exception errors);
    
    /*
     *Listener interface for receiving "internal" trace events from a TRegistry. An internal trace event occurs
     *when the getAll method is invoked.
     *
     *@param capabilities - the capabilities that will be used to find a THandle.
     *
     *@param result - THandles that will be returned, if the operation will complete without an exception, otherwise null.
     */
    
    void traceGetAll(Class[] capabilities, Vector result, Exception errors);
    
    /*
     *Listener interface for receiving "internal" trace events from a TRegistry. An internal trace event occurs
     *when the put method is invoked.
     *
     *@param capability - the capability the tool is registered under.
     *
     *@param tool - the TTool passed to the put method.
     */
    
    void tracePut(Class capability, TTool tool, Exception errors);
    
    /*
     *Listener interface for receiving "internal" trace events from a TRegistry. An internal trace event occurs
     *when the remove method is invoked.
     *
     *@param tool - the TTool to be removed.
     */
    
    void traceRemove (TTool tool, Exception errors);
    
    /*
     *Listener interface for receiving "internal" trace events from a TRegistry. An internal trace event occurs
     *when the removeAll method is invoked.
     **/
    
    void traceRemoveAll(Exception errors);
}
