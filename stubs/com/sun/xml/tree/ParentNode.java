/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  A node with children (element or document); it gets the
 * parse hooks the builder calls.
 */
package com.sun.xml.tree;

import java.util.ArrayList;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public abstract class ParentNode extends NodeBase {

    final ArrayList<NodeBase> children = new ArrayList<NodeBase>();

    /**
     * Adds the child at the end; a child that has a parent is first
     * removed through that parent's removeChild.
     */
    public Node appendChild(Node newChild) throws DOMException {
        NodeBase child = (NodeBase) newChild;
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        child.parent = this;
        children.add(child);
        return child;
    }

    public Node removeChild(Node oldChild) throws DOMException {
        if (!children.remove(oldChild)) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, "not a child");
        }
        ((NodeBase) oldChild).parent = null;
        return oldChild;
    }

    public Node getFirstChild() {
        return item(0);
    }

    public Node getLastChild() {
        return item(children.size() - 1);
    }

    public boolean hasChildNodes() {
        return !children.isEmpty();
    }

    /** The child at index i, or null. */
    public Node item(int i) {
        return (i >= 0 && i < children.size()) ? children.get(i) : null;
    }

    /** Called once this node is in the tree with its attributes. */
    public void startParse(ParseContext context) throws SAXException {
    }

    /** Called at the end tag, once the children are in. */
    public void doneParse(ParseContext context) throws SAXException {
    }

    /** Called after a child (element or text) has been parsed and added. */
    public void doneChild(NodeEx child, ParseContext context) throws SAXException {
    }
}
