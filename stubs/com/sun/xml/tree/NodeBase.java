/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  Base of every node: parent, owner document and siblings.
 * The DOM members EWS never calls throw NOT_SUPPORTED_ERR.
 */
package com.sun.xml.tree;

import java.io.IOException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

public abstract class NodeBase implements NodeEx {

    ParentNode parent;
    XmlDocument ownerDocument;

    static DOMException unsupported() {
        return new DOMException(DOMException.NOT_SUPPORTED_ERR, "not supported");
    }

    public Node getParentNode() {
        return parent;
    }

    public Document getOwnerDocument() {
        return ownerDocument;
    }

    public Node getNextSibling() {
        return (parent == null) ? null : parent.item(parent.children.indexOf(this) + 1);
    }

    public Node getFirstChild() {
        return null;
    }

    public Node getLastChild() {
        return null;
    }

    public boolean hasChildNodes() {
        return false;
    }

    public NamedNodeMap getAttributes() {
        return null;
    }

    public String getNodeValue() {
        return null;
    }

    /** Writes this node as XML text. */
    public void writeXml(XmlWriteContext context) throws IOException {
        throw unsupported();
    }

    /** Escapes the characters that cannot stand as such in XML text. */
    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * From here on, setNodeValue, getChildNodes, getPreviousSibling, cloneNode and the
     * child-changing members throw NOT_SUPPORTED_ERR in this stub, whereas Project X nodes carry
     * them out as DOM Level 1 defines; ParentNode overrides only appendChild and removeChild.
     */
    public void setNodeValue(String value) { throw unsupported(); }
    public NodeList getChildNodes() { throw unsupported(); }
    public Node getPreviousSibling() { throw unsupported(); }
    public Node insertBefore(Node newChild, Node refChild) { throw unsupported(); }
    public Node replaceChild(Node newChild, Node oldChild) { throw unsupported(); }
    public Node removeChild(Node oldChild) { throw unsupported(); }
    public Node appendChild(Node newChild) { throw unsupported(); }
    public Node cloneNode(boolean deep) { throw unsupported(); }
    public void normalize() { throw unsupported(); }
    public boolean isSupported(String feature, String version) { throw unsupported(); }
    public String getNamespaceURI() { throw unsupported(); }
    public String getPrefix() { throw unsupported(); }
    public void setPrefix(String prefix) { throw unsupported(); }
    public String getLocalName() { throw unsupported(); }
    public boolean hasAttributes() { throw unsupported(); }
    public String getBaseURI() { throw unsupported(); }
    public short compareDocumentPosition(Node other) { throw unsupported(); }
    public String getTextContent() { throw unsupported(); }
    public void setTextContent(String textContent) { throw unsupported(); }
    public boolean isSameNode(Node other) { throw unsupported(); }
    public String lookupPrefix(String namespaceURI) { throw unsupported(); }
    public boolean isDefaultNamespace(String namespaceURI) { throw unsupported(); }
    public String lookupNamespaceURI(String prefix) { throw unsupported(); }
    public boolean isEqualNode(Node arg) { throw unsupported(); }
    public Object getFeature(String feature, String version) { throw unsupported(); }
    public Object setUserData(String key, Object data, UserDataHandler handler) { throw unsupported(); }
    public Object getUserData(String key) { throw unsupported(); }
}
