package com.sun.jpro.tif;

import java.util.Vector;

/**
 * Interface of a tool registry.
 */
public interface TRegistry {
    /**
     * Adds a <code>TRegistryTraceListener</code> to the registry.
     * It will be notified about trace events.
     * @param listener tracer
     */
    public void addTraceListener( TRegistryTraceListener listener );
    /**
     * Gets a tool registered with the given type.
     * @param type of the asked tool (can be a super type of the registered
     *      tool)
     * @return found tool or null, if not found
     */
    public TTool get( Class type );
    /**
     * Gets a tool registered with the given type.
     * If more than one is found in the inheritance relation order,
     * the most specialized one will be returned.
     * If none of them is most specialized, one of them is returned,
     * but no one can tell in advance which of them is to be selected.
     * The one and only case when none of them is most specialized is when
     * an interface is to be searched in the registered type set, which
     * contains at least two tools bound to different subinterfaces.
     * @param type of the asked tool (can be a super type of the registered
     *      tools) array of requested tool types.
     * @return found tool or null, if not found
     */
    public TTool get( Class[] type );
    /**
     * Gets a collection of all found tools for each item in a
     * given array of type.
     * @param types array of requested tool types
     * @return a vector of tools
     * @see #get( Class[] )
     */
    public Vector getAll( Class[] types );
    /**
     * Puts a tool into the registry. If there is already an assigned
     * tool to the given type, then it will be silently replaced.
     * Note, that an object can register for several types. In this
     * case only the types should be added, whose type is different
     * from its original type.
     * @param type type the tool is registered with
     * @param tool tool to be registered
     */
    public void put( Class type, TTool tool );
    /**
     * Removes the given tool from the registry.
     * @param tool tool to be removed
     */
    public void remove( TTool tool );
    /**
     * Removes all tools from the registry.
     */
    public void removeAll();
    /**
     * Removes a <code>TRegistryTraceListener</code> from the registry.
     * @param listener tracer
     */
    public void removeTraceListener( TRegistryTraceListener listener );
}
