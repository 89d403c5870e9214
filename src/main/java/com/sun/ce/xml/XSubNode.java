package com.sun.ce.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
A simple XSubNodeManaget that stores a single Node and doesn't allow
adding more than one Node.

@see	XElement
@see	XSubNodes
*/

public class XSubNode extends XSubNodeManager {

    protected	Node			subNode = null;

/**
Constructor that allows construction with a simpler constructor for
the subnode ( i.e. one that doesn't need a parent element).
*/

    public XSubNode(XElementBase parent, Class nodeClass) {
	super(parent, nodeClass);
    }

/**
Constructs the XSubNode with the given parent and subnode (that should
be already a child of the parent).
@param parent	the parent element of this XSubNode.
@param subNode	the subnode stored in this object.
*/

    protected XSubNode(XElementBase parent, Node subNode) {
	super(parent);
	this.subNode = subNode;
    }

    protected void _addNode(Node newNode) {
	subNode = newNode;
    }

/**
@return 	the list of nodes managed by this node manager.
*/
    
    public List getList() {
	if (subNode == null) {
	    return new ArrayList(0);
	} else {
	    List list = new ArrayList(1);
	    list.add(subNode);
	    return list;
	}
    }

/**
Returns the subnode.
*/

    public Node getNode() {
	return subNode;
    }

/**
Removes the stored node.
*/

    public void removeNode() {
	if (subNode != null)
	    this.parent.removeChild(subNode);	
    }
    
/**
Removes the current subnode and adds a new subnode.
@param	newSubNode
*/

    public void setNode(Node newSubNode) {
	if (subNode != null)
	    this.parent.removeChild(subNode);
	if (newSubNode != null)
	    this.parent.appendChild(newSubNode);	
    }
    
/**
@return 	size of the list of nodes encapsulated.
*/
    
    public int size() {
	return (subNode == null ? 0 : 1); 
    }
}
