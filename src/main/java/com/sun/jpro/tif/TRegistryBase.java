package com.sun.jpro.tif;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Registry that maps each capability class to the holders of the tools registered under it or
 * under any subtype of it. A removed tool is only marked, and its holders are pruned from the
 * lists during later get/getAll calls.
 */
public class TRegistryBase implements TRegistry {
    
    /**
     * The configuration is read once when the class loads. The state checks in get, put and remove
     * all go through it.
     */
    private static TConfigurationBase configuration = (TConfigurationBase) TIF.getConfiguration();
    // fields
    private Hashtable capabilityMap = new Hashtable();
    private Hashtable tToolsMap = new Hashtable();
    /**
     * Shared one-element array that get(Class) reuses. It is only written while holding its own
     * lock.
     */
    private Class[] oneClassArray = new Class[1];
    
    /**
     * Reused buffer holding the last computed type hierarchy. Element 0 is the capabilityClass it
     * was built for, and it is only valid while the registry lock is held.
     */
    private FastVector /* Class[] */ classHierarchy = new FastVector(100);
    
    private Vector /* TRegistryTraceListener[] */ traceListeners;
    // cached copy of traceListeners, reset whenever the listener list changes
    private TRegistryTraceListener traceArray[] = null;
    
    /**
     * Loaded lazily the first time an interface capability is registered.
     */
    static Class objectClass;
    private static TRegistryBase theRegistry;
    private static Object args;
    
    private TRegistryBase() {
    }
    
    // A recursive method to find all the superinterfaces from the tree of interfaces
    private final void addInterface(Class intf) {
        
        classHierarchy.addElement(intf);
        Class superInterfaces[] = intf.getInterfaces();
        // Superinterfaces are visited from last to first, so index 0 is always added last. An
        // interface reachable by two paths is added once per path.
        switch (superInterfaces.length) {
            case 0: return;
            case 1: break;
            case 2: addInterface(superInterfaces[1]); break;
            case 3: addInterface(superInterfaces[2]); addInterface(superInterfaces[1]); break;
            default:
                //just start iterate from the third array's element
                int length = superInterfaces.length;
                for (int i = 3; i< length; i++) addInterface(superInterfaces[i]);
                addInterface(superInterfaces[2]);
                addInterface(superInterfaces[1]);
        }
        addInterface(superInterfaces[0]);
    }
    
    /*
     *Registers a TRegistryTraceListener with this TRegistry.
     *
     *@Parameter listener - the TRegistryTraceListener to register.
     *@throws - IllegalArgumentException - if listener is null.
     */
    public synchronized void addTraceListener(TRegistryTraceListener listener) {
        if (listener == null)
            throw new IllegalArgumentException("listener == null");
        if (traceListeners == null)
            traceListeners = new Vector(5);
        traceListeners.addElement(listener);
        // Drop the cached array so the next getTraceListeners call rebuilds it with the new
        // listener.
        traceArray = null;
    }
    
    void checkIntegrity() {
        if (theRegistry == null)
            throw new TIntegrityError("theRegistry == null");
    }
    
    private static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an unchecked error, so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public String dumpAllTools(Class[] capabilities) {
        CharArrayWriter writer = new CharArrayWriter();
        PrintWriter out = new PrintWriter(writer,true);
        
        out.println("dumpAllTools( ");
        // capabilities is read here before getAll validates it, so a null array fails with
        // NullPointerException, not IllegalArgumentException.
        for (int i=0; i< capabilities.length; i++)
            out.println("\t\t'"+capabilities[i]+"' ,");
        out.println("\t\t )=");
        Vector result = getAll(capabilities);
        if (result != null) {
            for (int i=0; i<result.size(); i++) {
                out.println("\t'"+result.elementAt(i)+"'");
            }
        } else out.println("\tnull");
        return writer.toString();
    }
    
    public String dumpTool(Class capability) {
        CharArrayWriter writer = new CharArrayWriter();
        PrintWriter out = new PrintWriter(writer,true);
        
        out.print("dumpTool("+capability+")=");
        TTool tool = get(capability);
        out.println ("'"+tool+"'");
        
        return writer.toString();
    }
    
    public String dumpTool(Class[] capabilities) {
        CharArrayWriter writer = new CharArrayWriter();
        PrintWriter out = new PrintWriter(writer,true);
        
        out.println("dumpTool( ");
        for (int i=0; i< capabilities.length; i++)
            out.println("\t\t'"+capabilities[i]+"' ,");
        out.println("\t\t )=");
        TTool tool = get(capabilities);
        out.println ("\t'"+tool+"'");
        
        return writer.toString();
    }
    
    public TTool get(Class capability) {
        if (!configuration.tHandleInstancesInitialized())
            throw new IllegalStateException("Can't register until all the TTool instances are initialized ");
        // check the arguments common for the synchronized/unsynchronized versions
        if (capability == null)
            throw new IllegalArgumentException("null == capability");
        
        // The lock keeps two callers from overwriting each other's slot. Listeners are also called
        // while it is held, and they receive this shared array, which the next call overwrites.
        synchronized (oneClassArray) {
            oneClassArray[0] = capability;
            return get(oneClassArray);
        }
    }
    
    public TTool get(Class[] capabilities) {
        
        // it is common to both get and getAll
        TRegistryTraceListener[] listeners = getTraceListeners();
        TTool result = null;
        RuntimeException ex = null;
        // Without listeners, the call skips the try/finally and the exception bookkeeping.
        if (listeners == null)
            return getInternal(capabilities);
        else {
            try {
                // Assigning inside the return lets the finally block see the result. If
                // getInternal throws, result stays null and ex is set instead.
                return result = getInternal(capabilities);
            } catch (RuntimeException e) {
                // fillInStackTrace records the current stack into the same exception object before
                // it is rethrown, so the trace starts in this method.
                ex = (RuntimeException)e.fillInStackTrace();
                throw e;
            } finally {
                // Listeners run after the registry lock is released, on both success and failure.
                for (int i = 0; i < listeners.length; i++)
                    listeners[i].traceGet(capabilities,result,ex);
            }
        }
    }
    
    
    /*
     *Returns all registered THandles for the specified capabilities, or null if no THandles were found.
     *The capabilities argument is an array of Class objects such that
     *each THandle in the returned array must implement all of them.
     *
     *@param capabilities - the capabilities to be searched for.
     *
     *@return a Vector of THandles, or null if no THandles found.
     *
     *@throws IllegalArgumentException - if the capabilities array is null or empty.
     */
    
    public Vector getAll(Class[] capabilities) {
        
        TRegistryTraceListener[] listeners = getTraceListeners();
        Vector result = null;
        RuntimeException ex = null;
        
        if (listeners == null)
            return getAllInternal(capabilities);
        else {
            
            try {
                return result = getAllInternal(capabilities);
            } catch (RuntimeException e) {
                ex = (RuntimeException)e.fillInStackTrace();
                throw e;
            } finally {
                for (int i = 0; i < listeners.length; i++)
                    listeners[i].traceGetAll(capabilities,result,ex);
            }
        }
    }
    
    private synchronized Vector getAllInternal(Class[] capabilities) {
        
        if (!configuration.tHandleInstancesInitialized())
            throw new IllegalStateException("Can't register until all the TTool instances are initialized ");
        
        Vector result = new Vector();
        
        //remove references to TTool instances which are already removed form this registry
        Object list[] = null;
        if (capabilities == null) {
            throw new IllegalArgumentException("null == capabilities");
        } else {
            int length = capabilities.length;
            if (length == 0)
                throw new IllegalArgumentException ("capabilities.length == 0");
	    
            // Only capabilities[0] is used as the lookup key. Every other capability is tested on
            // each candidate with isInstance, so put the most selective class first.
            Object o = capabilityMap.get(capabilities[0]);
            if (o == null)
                return null;
            FastVector tHandlesList = (FastVector)o;
            // FastVector's count and backing array are read and written directly, so elements past
            // elementCount are ignored.
            int tHandlesCount = tHandlesList.elementCount;
            list = tHandlesList.elementData;
            // A list is removed from the map as soon as it empties, so an empty list here means
            // that invariant was broken.
            if (tHandlesCount <= 0) throw new TIntegrityError("list.elementsCount <= 0");
            
            if (length == 1){
                int index = 0;
                while (index < tHandlesCount) {
                    Holder holder = (Holder)list[index];
                    if (!holder.registered) {
                        // An unregistered holder is overwritten by the last live element and the
                        // count shrinks. index is not advanced, so the moved element gets checked.
                        // This pruning changes the order of the list.
                        list[index] = list[--tHandlesCount];
                        --tHandlesList.elementCount;
                    } else {
                        result.addElement(holder.tool);
                        index++;
                    }
                }
            } else {
                int i;
                for (int index=0; index<tHandlesCount; ) {
                    Holder holder = (Holder)list[index];
                    if (!holder.registered) {
                        list[index] = list[--tHandlesCount];
                        --tHandlesList.elementCount;
                        continue;
                    } else {
                        // Skipping the first element (0), becouse it is already been checked (allready contains in the map)
                        boolean append = true;
                        for (i=1; i<length; i++) {
                            if (!capabilities[i].isInstance(holder.tool))
                                {
                                    append=false;
                                    break;
                                }
                        }
                        if (append==true) {
                            result.addElement(holder.tool);
                        }
                        index++;
                    }
                }
            }
            // Dropping the emptied list keeps the invariant checked by the TIntegrityError above.
            if (tHandlesList.elementCount == 0) {
                capabilityMap.remove(capabilities[0]);
            }
            // An empty match returns null, not an empty Vector.
            if (result.size() == 0)
                result = null;
        }
        return result;
        
        
    }
    
    /**
     * Every call replaces args. The registry itself is created on the first call and returned on
     * later ones.
     */
    public static TRegistry getInstance(Object args) {
        TRegistryBase.args = args;
        if (TRegistryBase.theRegistry == null)
            TRegistryBase.theRegistry = new TRegistryBase();
        return TRegistryBase.theRegistry;
    }
    
    private synchronized TTool getInternal(Class[] capabilities) {
        if (!configuration.tHandleInstancesInitialized())
            throw new IllegalStateException("Can't register until all the TTool instances are initialized ");
        TTool result = null;
        //remove references to TTool instances which are already removed form this registry
        Object list[] = null;
        if (capabilities == null) { 
            throw new IllegalArgumentException("null == capabilities");
        } else {
            int length = capabilities.length;
            if (length == 0)
                throw new IllegalArgumentException ("capabilities.length == 0");
            
            Object o = capabilityMap.get(capabilities[0]);
            if (o == null)
                return null;
            FastVector tHandlesList = (FastVector)o;
            int tHandlesCount = tHandlesList.elementCount;
            list = tHandlesList.elementData;
            if (tHandlesCount <= 0) throw new TIntegrityError("list.elementsCount <= 0");
            // The first live holder wins. Because pruning swaps elements, which tool is returned
            // can change after a remove.
            if (length == 1) {
                for (int i = 0; i < tHandlesCount; i++) {
                    Holder holder = (Holder)list[i];
                    if (holder.registered) {
                        result = holder.tool;
                        break;
                    } else {
                        list[i] = list[--tHandlesCount];
                        --tHandlesList.elementCount;
                        i--; // re-check the element moved into this slot
                    }
                }
            } else {
                int i;
                for (int c=0; c<tHandlesCount; c++) {
                    Holder holder = (Holder)list[c];
                    if (!holder.registered) {
                        list[c] = list[--tHandlesCount];
                        --tHandlesList.elementCount;
                        c--; // re-check the element moved into this slot
                        continue;
                    } else {
                        // Skipping the first element (0), becouse it is already been checked (allready contains in the map)
                        boolean append = true;
                        for (i=1; i<length; i++) {
                            if (!capabilities[i].isInstance(holder.tool))
                                {
                                    append=false;
                                    break;
                                }
                        }
                        if (append==true) {
                            result = holder.tool;
                            break;
                        }
                    }
                }
            }
            if (tHandlesList.elementCount == 0) {
                capabilityMap.remove(capabilities[0]);
            }
        }
        return result;

    }
    
    public synchronized TRegistryTraceListener[] getTraceListeners() {
        // The cached array is returned as is and shared by all callers. It is replaced, never
        // modified, when listeners change, so a caller's copy stays stable during iteration.
        if (traceArray != null) {
            return traceArray;
        }
        if (traceListeners == null || traceListeners.size() == 0)
            return null;
        else {
            int size = traceListeners.size();
            traceArray = new TRegistryTraceListener[size];
            for (int i = 0; i < size; i++)
                traceArray[i] = (TRegistryTraceListener)traceListeners.elementAt(i);
            return traceArray;
        }
    }
    
    /*
     *Registers the specified tool with this TRegistry under the capability specified by
     *the capabilityClass argument. The associated capability must be a superclass or superinterface
     *of the tool's class or that class itself.
     *
     *@param capabilityClass - the capability for the specified tool.
     *@param tool - the TTool to register.
     *
     *@throws IllegalArgumentException - if capabilityClass or tool is null, or tool is not
     *an instance of capabilityClass.
     */
    
    public void put(Class capabilityClass, TTool tool) {
        TRegistryTraceListener[] listeners = getTraceListeners();
        RuntimeException ex = null;
        if (listeners == null)
            putInternal(capabilityClass,tool);
        else {
            try {
                putInternal(capabilityClass,tool);
            } catch (RuntimeException e) {
                ex = (RuntimeException)e.fillInStackTrace();
                throw e;
            } finally {
                for (int i = 0; i < listeners.length; i++)
                    listeners[i].tracePut(capabilityClass,tool,ex);
            }
        }
    }
    
    private synchronized void putInternal(Class capabilityClass, TTool tool) {
        // put and remove only need the instances created. get, getAll and removeAll require them
        // to be initialized.
        if (!configuration.tHandleInstancesCreated())
            throw new IllegalStateException("Can't call this method until all the TTool instances are created ");
        if (tool == null)
            throw new IllegalArgumentException("null == tool");
        if (capabilityClass == null)
            throw new IllegalArgumentException("null == capabilityClass");
        if (!capabilityClass.isAssignableFrom(tool.getClass()))
            throw new IllegalArgumentException("argument tool: "+tool+" is not instance of the class: "+capabilityClass);
        
        // the code below is to find all capabilities for a <tool> and add them to the hashtable
        boolean shouldEnsureCapacity = false;
        // Holders are keyed by the tool itself, so registering the same tool again reuses its
        // holder, and holder.capabilityClass keeps the first capability given.
        Holder holder = (Holder)tToolsMap.get(tool);
        if (holder == null) {
            //register tool in the TToolsMap
            holder = new Holder(capabilityClass,tool);
            tToolsMap.put(tool,holder);
            // A new holder cannot be in any list yet, so the lastIndexOf scan below is skipped.
            shouldEnsureCapacity = true;
        }
        // The hierarchy is rebuilt only when the capability differs from the last one. Repeated
        // puts under the same class reuse it.
        if (classHierarchy.size() == 0 || classHierarchy.elementAt(0) != capabilityClass) {
            classHierarchy.setSize(0);//reset class hierarchy array
            for (Class x=capabilityClass; x != null; x = x.getSuperclass()) {
                addInterface(x);
            }
            if (capabilityClass.isInterface ()) {
                // An interface's getSuperclass() is null, so Object is appended by hand. That lets
                // a lookup by Object find tools registered under interfaces too. A class
                // capability already reaches Object through the loop.
                classHierarchy.addElement((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")));
            }
        }
        int length = classHierarchy.elementCount;
        Object elements[] = classHierarchy.elementData;
        for (int i=0; i< length; i++) {
            FastVector list = (FastVector)capabilityMap.get(elements[i]);
            if (list == null) {
                list = new FastVector(5);
                capabilityMap.put(elements[i],list);
            }
            // For an existing holder, this avoids listing it twice under the same capability.
            if (shouldEnsureCapacity || list.lastIndexOf(holder) < 0) {
                list.addElement(holder);
            }
        }
        
    }
    
    /*
     *Removes from this TRegistry all information about tool specified by the tool argument
     *Removed tool will not be returned by public get()/getAll() methods.
     * 
     *@param tool - the THandle to be removed.
     *
     *@throws IllegalArgumentException - if THandle is null.
     */
    public void remove(TTool tool) {
        TRegistryTraceListener[] listeners = getTraceListeners();
        RuntimeException ex = null;
        if (listeners == null)
            removeInternal(tool); //may throw an exception
        else {
            try {
                removeInternal(tool); //may throw an exception
            } catch (RuntimeException e) {
                ex = (RuntimeException)e.fillInStackTrace();
                throw e;
            } finally {
                for (int i = 0; i < listeners.length; i++)
                    listeners[i].traceRemove(tool,ex);
            }
        }
    }
    
    /*
     *Removes all THandles and all information of them from this TRegistry.
     *After this call all THandles are removed and not returned by the public get()/getAll() methods
     **/
    public void removeAll() {
        TRegistryTraceListener[] listeners = getTraceListeners();
        RuntimeException ex = null;
        if (listeners == null)
            removeAllInternal();
        else {
            try {
                removeAllInternal();
            } catch (RuntimeException e) {
                ex = (RuntimeException)e.fillInStackTrace();
                throw e;
            } finally {
                for (int i = 0; i < listeners.length; i++)
                    listeners[i].traceRemoveAll(ex);
            }
        }
    }
    
    // clears both the tool map and the capability map
    private synchronized void removeAllInternal() {
        if (!configuration.tHandleInstancesInitialized())
            throw new IllegalStateException("Can't register until all the TTool instances are initialized ");
        
        // Clearing both maps drops all holders at once, without marking them unregistered.
        tToolsMap.clear();
        capabilityMap.clear();
    }
    
    // mark a holder to be removed, but the actual removing will happen during get/getAll 
    // iterations
    private synchronized void removeInternal(TTool tool) {
        if (!configuration.tHandleInstancesCreated())
            throw new IllegalStateException("Can't call this method until all the TTool instances are created ");
        if (tool == null)
            throw new IllegalArgumentException("null == tool");
        // look up the tool's holder in the TToolsMap
        Holder holder = (Holder)tToolsMap.get(tool);
        if (holder != null) {
            // The holder stays in the capability lists until a get or getAll prunes it. A later
            // put of the same tool creates a fresh holder.
            holder.registered = false;
            tToolsMap.remove(tool);
        }
    }
    
    /*
     *Removes the specified trace listener from this TRegistry. If the trace
     *listener is not registered as a trace listener,
     *nothing happens
     *
     *@parameter listener - the TRegistryTraceListener to remove.
     *
     *@throws - IllegalArgumentException - if listener is null
     **/
    public synchronized void removeTraceListener(TRegistryTraceListener listener) {
        if (listener == null)
            throw new IllegalArgumentException("listener == null");
        // Removing a listener that was never added does nothing.
        if (traceListeners == null)
            return;
        traceListeners.removeElement(listener);
        traceArray = null;
    }
    
    public synchronized String toString() {
        CharArrayWriter writer = new CharArrayWriter();
        PrintWriter out = new PrintWriter(writer,true);
        
        int i;
        out.println ("------------------------TIF Registry------------------");
        out.println ("...........Registered THandles:");
        // Keys and values are paired by relying on both enumerations walking the table in the same
        // order. The lock keeps the table from changing in between.
        Enumeration enumKey = tToolsMap.keys(); Enumeration enumElement = tToolsMap.elements();
        while(enumKey.hasMoreElements()) {
            out.println("\t[key="+enumKey.nextElement()+" value="+enumElement.nextElement()+"]");
        }
        out.println ("...........Search Map...........:");
        enumKey = capabilityMap.keys();
        enumElement = capabilityMap.elements();
        while(enumKey.hasMoreElements()) {
            out.println("\t"+enumKey.nextElement());
            FastVector list = (FastVector)enumElement.nextElement();
            for (i=0; i<list.size(); i++) {
                Holder holder = (Holder)list.elementAt(i);
                if (holder.registered)
                    out.print ("\t\t ++alive+++++ ");
                else
                    out.print("\t\t --removed--- ");
                out.println(holder.tool);
            }
        }
        return writer.toString();
    }
    
    /**
     * One per registered tool, shared by every capability list the tool appears in. Clearing
     * registered removes it from all of them at once.
     */
    private static final class Holder {
        
        TTool tool;
        /**
         * Cleared only by removeInternal, and never set back to true.
         */
        boolean registered = true;
        Class capabilityClass;
        
        Holder(Class capabilityClass, TTool tool) {
            this.tool  = tool;
            this.capabilityClass = capabilityClass;
        }
    }
}
