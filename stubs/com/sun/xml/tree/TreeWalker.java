/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  Walks a subtree in document order (pre-order, depth first).
 */
package com.sun.xml.tree;

import org.w3c.dom.Node;

public class TreeWalker {

    private final Node root;
    private Node current;

    public TreeWalker(Node root) {
        this.root = root;
        this.current = root;
    }

    public Node getCurrent() {
        return current;
    }

    /** Moves to the next node of the subtree; null past its end. */
    public Node getNext() {
        if (current != null) {
            Node child = current.getFirstChild();
            current = (child != null) ? child : after(current);
        }
        return current;
    }

    /**
     * Removes the current node (and its subtree) through its parent's
     * removeChild and moves to the node that followed it.
     */
    public Node removeCurrent() {
        Node next = after(current);
        current.getParentNode().removeChild(current);
        current = next;
        return next;
    }

    /** The node that follows the subtree of n, inside the root's subtree. */
    private Node after(Node n) {
        for (; n != null && n != root; n = n.getParentNode()) {
            Node sibling = n.getNextSibling();
            if (sibling != null) {
                return sibling;
            }
        }
        return null;
    }
}
