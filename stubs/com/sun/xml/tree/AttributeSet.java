/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  The attributes of an element, in the order they were set.
 */
package com.sun.xml.tree;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NamedNodeMap;

class AttributeSet implements NamedNodeMap {

    final ArrayList<AttributeNode> list = new ArrayList<AttributeNode>();

    public Node getNamedItem(String name) {
        for (AttributeNode a : list) {
            if (a.getName().equals(name)) {
                return a;
            }
        }
        return null;
    }

    void set(ElementNode owner, String name, String value) {
        AttributeNode a = (AttributeNode) getNamedItem(name);
        if (a != null) {
            a.setValue(value);
        } else {
            list.add(new AttributeNode(owner, name, value));
        }
    }

    /** The attribute at index i, or null. */
    public Node item(int i) {
        return (i >= 0 && i < list.size()) ? list.get(i) : null;
    }

    public int getLength() {
        return list.size();
    }

    public Node setNamedItem(Node arg) { throw NodeBase.unsupported(); }
    public Node removeNamedItem(String name) { throw NodeBase.unsupported(); }
    public Node getNamedItemNS(String namespaceURI, String localName) { throw NodeBase.unsupported(); }
    public Node setNamedItemNS(Node arg) { throw NodeBase.unsupported(); }
    public Node removeNamedItemNS(String namespaceURI, String localName) { throw NodeBase.unsupported(); }
}
