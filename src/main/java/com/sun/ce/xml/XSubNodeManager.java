package com.sun.ce.xml;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.w3c.dom.Node;

/**
 * Manage subnodes for an element.
 *
 * The XSubNodeManager ensures that all the instances for a
 * particular node has been added. Subclasses implement specific
 * ways to maintain access to them.
 *	
 */
public abstract class XSubNodeManager {

    // Next manager in the circular list of managers of the same parent
    protected XSubNodeManager next;

    // Element owning this manager
    protected XElementBase parent;

    /**
     * Create a subnode manager without a node class that is not linked
     * into the parent's managers.
     *
     */
    protected XSubNodeManager(XElementBase parent) {
        this.parent = parent;
    }

    /**
     * Create a XSubNodeManager of nodeClass.
     *
     * Multiple XSubNodesManager managers are linked. All of the subnode
     * manager for a given parent can be retrieved by traversing this
     * list until the same visited nodeManger is found.
     *
     * Construct a subnode manager on an XElementBase and associate it with
     * a given class of nodes.	
     *
     */
    public XSubNodeManager(XElementBase parent, Class nodeClass) {
        this.nodeClass = nodeClass;
        this.parent = parent;

        if (parent.nodesManagers == null) {
            parent.nodesManagers = this;
            next = this;
        } else {
            next = parent.nodesManagers.next;
            parent.nodesManagers.next = this;
            parent.nodesManagers = this;
        }
    }

    /**
     * Add one subnode to this manager.
     *
     */
    protected abstract void _addNode(Node n);

    /**
     * Find the XDocument at the root of the element being managed
     * 
     * @return XDocument being managed
     */
    final public XDocument getDocument() {
        return parent.getDocument();
    }

    /**
     * Iterate through subnodes managers
     *
     * @return Iterator
     */
    final public Iterator getIterator() {
        return new XSubNodeManagerIterator(this);
    }

    /**
     * @return List of subnodes
     */
    abstract public List getList();

    /**
     * @return Class of the nodes being managed
     */
    final public Class getNodeClass() {
        return nodeClass;
    }

    /**
     * @return XElementBase owning the manager
     */
    final public XElementBase getParent() {
        return parent;
    }

    /**
     * @return number of subnodes managed
     */
    public abstract int size();

    /**
     * Iterates once around the circular list of managers sharing a parent.
     */
    final static class XSubNodeManagerIterator implements Iterator {

        // Circular list: remember where to stop
        private XSubNodeManager s;
        private XSubNodeManager last;
        private boolean next = true;

        XSubNodeManagerIterator(XSubNodeManager last) {
            this.last = last;
            this.s = last.next;
        }

        public boolean hasNext() {
            return next;
        }

        /**
         * Iterate through all the serial nodes
         */
        public Object next() {
            if (!next) {
                throw new NoSuchElementException();
            }

            XSubNodeManager r = s;

            if (s != last) {
                s = s.next;
            } else {
                next = false;
            }

            return r;
        }

        /**
         * Unsupported operation
         */
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    protected Class nodeClass;
}
