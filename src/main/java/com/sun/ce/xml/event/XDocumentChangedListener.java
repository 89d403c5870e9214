package com.sun.ce.xml.event;

/**
 * Receives notification of nodes added, changed or removed in a document.
 */
public interface XDocumentChangedListener
{
    void nodeAdded(XDocumentChangedEvent e);

    void nodeChanged(XDocumentChangedEvent e);

    void nodeRemoved(XDocumentChangedEvent e);
}
