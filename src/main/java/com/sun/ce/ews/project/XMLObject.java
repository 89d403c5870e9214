/*
 * Wraps an XML element as an EWS object and reaches the rest of the model through it. The config
 * object, the document capability and the undo manager all come from the config of the element's
 * owning PDocument, looked up through ObjectManager. The parent is found the same way, by mapping
 * the element's parent DOM node back to its EWS object.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PElement;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.capabilities.DocumentCapability;
import com.sun.ce.ews.capabilities.UndoManagerCapability;
import com.sun.ce.xml.XElementBase;

import javax.swing.undo.UndoManager;

import org.w3c.dom.Node;

public 
class XMLObject extends ProjectToolObject implements UndoManagerCapability
{
    public XMLObject(ProjectToolClass modelClass, Object wrappedObject) {
        super(modelClass, wrappedObject);
    }

    /**
     * returns the Config EWSObject assocated with this element.
     */
    public ConfigObject getConfigObject() {
        PDocument doc = (PDocument) getXElement().getDocument();
        // The object registered for the document's config is cast to ConfigObject, so it must be
        // one.
        return (ConfigObject) ObjectManager.findObject(doc.getConfig());
    }

    public DocumentCapability getDocumentCapability() {
        return getConfigObject();
    }

    public EWSObject getParent() {
        // A missing parent node gives null rather than a lookup.
        Node parentNode = getXElement().getParentNode(true);
        if(parentNode != null) {
            return ObjectManager.findObject(parentNode);
        } else return null;
    }

    public UndoManager getUndoManager() {
        return getConfigObject().getUndoManager();
    }


    /**
     * Assumes the wrapped object is an XElementBase; the two flag getters below likewise assume a
     * PElement.
     */
    protected final XElementBase getXElement () {
        return (XElementBase) wrappedObject;
    }


    public boolean isConfigurable() {
        return ((PElement)getWrappedObject()).isConfigurable();
    }

    public boolean isEnabled() {
        return ((PElement)getWrappedObject()).isEnabled();
    }
}
