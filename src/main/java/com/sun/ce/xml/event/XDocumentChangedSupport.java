package com.sun.ce.xml.event;

import com.sun.ce.util.event.EventSupport;

import org.w3c.dom.Node;

/**
 * Dispatches document change events to registered listeners.
 */
public final class XDocumentChangedSupport extends EventSupport
{

    EventMethod nodeChanged =
            new EventMethod("nodeChanged",
                    class$com$sun$ce$xml$event$XDocumentChangedEvent != null ? class$com$sun$ce$xml$event$XDocumentChangedEvent
                    : (class$com$sun$ce$xml$event$XDocumentChangedEvent = class$(
                            "com.sun.ce.xml.event.XDocumentChangedEvent")));
    static Class class$com$sun$ce$xml$event$XDocumentChangedListener;
    static Class class$com$sun$ce$xml$event$XDocumentChangedEvent;

    public XDocumentChangedSupport()
    {
        super(XDocumentChangedSupport.class$com$sun$ce$xml$event$XDocumentChangedListener != null
                ? XDocumentChangedSupport.class$com$sun$ce$xml$event$XDocumentChangedListener
                : (XDocumentChangedSupport.class$com$sun$ce$xml$event$XDocumentChangedListener = XDocumentChangedSupport.class$(
                        "com.sun.ce.xml.event.XDocumentChangedListener")));
    }

    public final void addListener(XDocumentChangedListener xdocumentchangedlistener)
    {
        super.addListener(xdocumentchangedlistener);
    }

    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    public void fireNodeAdded(Object obj, Node node)
    {
        XDocumentChangedEvent x = new XDocumentChangedEvent(obj, node);

        super._fireEvent("nodeAdded", x);
    }

    public void fireNodeChanged(Object obj, Node node)
    {
        XDocumentChangedEvent x = new XDocumentChangedEvent(obj, node);

        super._fireEvent(nodeChanged, x);
    }

    public void fireNodeRemoved(Object obj, Node node)
    {
        XDocumentChangedEvent x = new XDocumentChangedEvent(obj, node);

        super._fireEvent("nodeRemoved", x);
    }

    public final void removeListener(XDocumentChangedListener xdocumentchangedlistener)
    {
        super.removeListener(xdocumentchangedlistener);
    }
}
