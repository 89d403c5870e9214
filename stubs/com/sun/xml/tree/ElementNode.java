/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  An element: tag, attributes, children, and the parse and
 * write hooks that subclasses override.
 */
package com.sun.xml.tree;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.TypeInfo;

/**
 * An element with a tag, attributes and children that can clone itself and write itself as XML.
 * The DOM methods from removeAttribute to the end throw in this stub, while a full DOM Element
 * implementation carries them out.
 */
public class ElementNode extends ParentNode implements ElementEx {

    private String tag;
    private final AttributeSet attributes = new AttributeSet();

    public ElementNode() {
    }

    protected void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagName() {
        return tag;
    }

    public String getNodeName() {
        return getTagName();
    }

    public short getNodeType() {
        return ELEMENT_NODE;
    }

    public NamedNodeMap getAttributes() {
        return attributes;
    }

    /** The attribute's value, "" when it is absent. */
    public String getAttribute(String name) {
        Node a = attributes.getNamedItem(name);
        return (a == null) ? "" : a.getNodeValue();
    }

    public void setAttribute(String name, String value) throws DOMException {
        attributes.set(this, name, value);
    }

    /** The value of the attribute on this element or the nearest ancestor that has it; null if none. */
    public String getInheritedAttribute(String name) {
        for (Node n = this; n instanceof ElementNode; n = n.getParentNode()) {
            Node a = n.getAttributes().getNamedItem(name);
            if (a != null) {
                return a.getNodeValue();
            }
        }
        return null;
    }

    /** Nothing in EWS attaches a user object to an element. */
    public Object getUserObject() {
        return null;
    }

    /**
     * A new instance of this class with the same tag, owner document and
     * attributes; deep, the children are cloned and added through
     * appendChild (which subclasses may override).
     */
    public Node cloneNode(boolean deep) {
        ElementNode clone;
        try {
            clone = getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "cannot clone " + getClass().getName() + ": " + e);
        }
        clone.tag = tag;
        clone.ownerDocument = ownerDocument;
        for (AttributeNode a : attributes.list) {
            clone.setAttribute(a.getName(), a.getValue());
        }
        if (deep) {
            for (NodeBase child : children) {
                clone.appendChild(child.cloneNode(true));
            }
        }
        return clone;
    }

    public void writeXml(XmlWriteContext context) throws IOException {
        Writer out = context.getWriter();
        out.write("<" + getTagName());
        for (AttributeNode a : attributes.list) {
            out.write(" " + a.getName() + "=\"" + escape(a.getValue()) + "\"");
        }
        if (!hasChildNodes()) {
            out.write("/>");
        } else {
            out.write(">");
            writeChildrenXml(context);
            out.write("</" + getTagName() + ">");
        }
    }

    public void writeChildrenXml(XmlWriteContext context) throws IOException {
        for (NodeBase child : children) {
            child.writeXml(context);
        }
    }

    public void removeAttribute(String name) { throw unsupported(); }
    public Attr getAttributeNode(String name) { throw unsupported(); }
    public Attr setAttributeNode(Attr newAttr) { throw unsupported(); }
    public Attr removeAttributeNode(Attr oldAttr) { throw unsupported(); }
    public NodeList getElementsByTagName(String name) { throw unsupported(); }
    public String getAttributeNS(String namespaceURI, String localName) { throw unsupported(); }
    public void setAttributeNS(String namespaceURI, String qualifiedName, String value) { throw unsupported(); }
    public void removeAttributeNS(String namespaceURI, String localName) { throw unsupported(); }
    public Attr getAttributeNodeNS(String namespaceURI, String localName) { throw unsupported(); }
    public Attr setAttributeNodeNS(Attr newAttr) { throw unsupported(); }
    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) { throw unsupported(); }
    public boolean hasAttribute(String name) { throw unsupported(); }
    public boolean hasAttributeNS(String namespaceURI, String localName) { throw unsupported(); }
    public TypeInfo getSchemaTypeInfo() { throw unsupported(); }
    public void setIdAttribute(String name, boolean isId) { throw unsupported(); }
    public void setIdAttributeNS(String namespaceURI, String localName, boolean isId) { throw unsupported(); }
    public void setIdAttributeNode(Attr idAttr, boolean isId) { throw unsupported(); }
}
