/*
 * Each document change is wrapped in an XDocumentChangedEvent and handed to the inherited
 * _fireEvent dispatch, along with the listener method to call. The listener and event Class
 * objects are loaded once by name and cached in static fields that every instance shares.
 */
package com.sun.ce.xml.event;

import com.sun.ce.util.event.EventSupport;

import org.w3c.dom.Node;

/**
 * Dispatches document change events to registered listeners.
 */
public final class XDocumentChangedSupport extends EventSupport
{

    /**
     * This is built for each instance during field initialization, after the super constructor has
     * run. It reuses the cached event class when one is set, and otherwise loads and stores it.
     */
    EventMethod nodeChanged =
            new EventMethod("nodeChanged",
                    xDocumentChangedEventClass != null ? xDocumentChangedEventClass
                    : (xDocumentChangedEventClass = classForName(
                            "com.sun.ce.xml.event.XDocumentChangedEvent")));
    static Class xDocumentChangedListenerClass;
    static Class xDocumentChangedEventClass;

    public XDocumentChangedSupport()
    {
        super(xDocumentChangedListenerClass != null
                ? xDocumentChangedListenerClass
                : (xDocumentChangedListenerClass = classForName(
                        "com.sun.ce.xml.event.XDocumentChangedListener")));
    }

    public final void addListener(XDocumentChangedListener listener)
    {
        super.addListener(listener);
    }

    /**
     * A missing class is rethrown as the unchecked NoClassDefFoundError, so the field initializer
     * and the constructor need no throws clause.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void fireNodeAdded(Object obj, Node node)
    {
        super._fireEvent("nodeAdded", new XDocumentChangedEvent(obj, node));
    }

    public void fireNodeChanged(Object obj, Node node)
    {
        // The added and removed events pass the method name as a string, but the changed event
        // goes through the prebuilt nodeChanged method object.
        super._fireEvent(nodeChanged, new XDocumentChangedEvent(obj, node));
    }

    public void fireNodeRemoved(Object obj, Node node)
    {
        super._fireEvent("nodeRemoved", new XDocumentChangedEvent(obj, node));
    }

    public final void removeListener(XDocumentChangedListener listener)
    {
        super.removeListener(listener);
    }
}
