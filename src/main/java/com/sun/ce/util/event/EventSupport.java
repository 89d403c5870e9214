/*
 * Keeps listener objects in its own Vector and delivers an event by reflectively calling one
 * public single-argument method, looked up on listenerClass, on each listener in turn. The method
 * is either looked up by name and parameter class on every fire, or resolved once into an
 * EventMethod and reused. The event value is passed through the reused paramValueArray. Delivery
 * keeps its place when a listener removes itself during its own callback.
 */
package com.sun.ce.util.event;

import java.lang.reflect.Method;
import java.util.Vector;

public class EventSupport extends Vector {
    private Class listenerClass;

    Object[] paramValueArray = new Object[1];
    Class[] paramClassArray = new Class[1];

    public EventSupport(Class listenerClass) {
        this.listenerClass = listenerClass;
    }

    //
    //  Optimization: the method is looked up only once, through the
    //  EventMethod inner class.
    //
    public final void _fireEvent(EventMethod eM, Object value) {
        if (size() == 0) {
            return;
        }
        paramValueArray[0] = value;
        Method m = eM.m;
        for (int i = 0; i < size(); ++i) {
            Object o = get(i);
            try {
                m.invoke(o, paramValueArray);
            } catch (Exception e) {
                e.printStackTrace();
                // Any invocation failure stops delivery, so listeners after index i are not called
                // for this event.
                throw new RuntimeException("Cannot fire event on method " + m.getName() );
            }
            // If the callback removed listener i, the next listener has shifted into slot i, so i
            // is stepped back to call it next; e.g. with [A,B,C], A removing itself makes get(0)
            // return B, i goes to -1 and then back to 0.
            if (i >= size() || o != get(i)) {
                --i; // check if removeListener() was called on that listener
            }
        }
    }

    public final void _fireEvent(String method, Class paramClass, Object value) {
        Method m;
        if (size() == 0) {
            return;
        }
        paramValueArray[0] = value;
        paramClassArray[0] = paramClass;
        try {
            m = listenerClass.getMethod(method, paramClassArray);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Method '" + method + "' not found.");
        }
        for (int i = 0; i < size(); ++i) {
            Object o = get(i);
            try {
                m.invoke(o, paramValueArray);
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("Cannot fire event on method " + method );
            }
            if (i >= size() || o != get(i)) {
                --i; // check if removeListener() was called on that listener
            }
        }
    }

    public final void _fireEvent(String method, Object value) {
        // getMethod needs the exact runtime class, so a method declared for a supertype of the
        // value is not found; a null value fails at getClass.
        _fireEvent(method, value.getClass(), value);
    }

    public void addListener(Object listener) {
        add(listener);
    }

    public void removeListener(Object listener) {
        remove(listener);
    }

    public final class EventMethod {
        protected Method m;

        public EventMethod(String methodString, Class clazz) {
            try {
                Class[] clazzParamType = { clazz };
                m = listenerClass.getMethod(methodString, clazzParamType);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Method '" + methodString + "' not found.");
            }
        }
    }
}
