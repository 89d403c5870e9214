/*
 * Walks the subtree under a start node in preorder, using child, sibling and parent links instead
 * of a stack. currentNode is the only state of the walk, and hasMoreElements mirrors the moves
 * that nextElement makes from it.
 */
package com.sun.jpro.tif;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class TreeEnumerator implements Enumeration {
    TConfigurationTree startNode;
    /**
     * Null until the first nextElement, then the node last returned.
     */
    TConfigurationTree currentNode;

    TreeEnumerator(TConfigurationTree node) {
        startNode = node;
        currentNode = null;
    }

    public boolean hasMoreElements() {
        if (currentNode == null) {
            return true;
        } if (currentNode == startNode) {
            return (currentNode.child != null);
        } else if ((currentNode.child == null) && (currentNode.sibling == null)) {
            // Climb to the nearest ancestor below startNode that has a sibling; with start→A→B and
            // A's sibling C, C follows B.
            TConfigurationTree node = currentNode.parent;
            while (node != startNode) {
                if (node.sibling != null) {
                    return true;
                } else {
                    node = node.parent;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public Object nextElement() {
        if (currentNode == null) {
            currentNode = startNode;
            return currentNode;
        } else if (currentNode.child != null) {
            currentNode = currentNode.child;
            return currentNode;
        } else if (currentNode.sibling != null) {
            currentNode = currentNode.sibling;
            return currentNode;
        } else {
            // Same climb as in hasMoreElements; reaching startNode ends the walk.
            TConfigurationTree node = currentNode.parent;
            while (node != startNode) {
                if (node.sibling != null) {
                    currentNode = node.sibling;
                    return currentNode;
                } else {
                    node = node.parent;
                }
            }
            throw new NoSuchElementException("TreeEnumerator");
        }
    }
}
