package com.sun.ce.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

/** 
 * Special Collection class to keep X Subnodes in order
 *
 * This special collection class responds to most of the subnodes
 * classes needs. Changes through add, insertAt, set and remove are
 * mirrored in the parent element.
 *
 */
public class XSubNodes extends XSubNodeManager
{
	
	/**
	 * Create a subNodes manager
	 *
	 */
	public XSubNodes(XElementBase parent, Class nodeClass)
	{
		super(parent, nodeClass);
	}

	/**
	 * Record a subnode without appending it to the parent.
	 */
	protected void _addNode(Node n)
	{
		subNodes.add(n);
	}

	/**
	 * Insert a new subnodes at given index
	 * 
	 * @param i Position of the new subnode
	 * @param n new subnode
	 */
	public void add(int i, Node n)
	{
		subNodes.add(i, n);
		parent.appendChild(n, false);
	}

	/**
	 * Add a new subnodes at end of list.
	 * 
	 * @param n new subnode
	 */
	public void add(Node n)
	{
		subNodes.add(n);
		parent.appendChild(n, false);
	}

	/**
	 * Retrieve the i subnode from the parent
	 *
	 * @param i index of the subnode to retrieve
	 * @return Indexed subnode
	 */
	final public Object fastItem(int i)
	{
		return subNodes.get(i);
        }

	/**
	 * Return an array representing the subnodes
	 */
	public Object[] getArray()
	{
		return subNodes.toArray();
	}

	/**
	 * Retrieve the same arraylist that the subnode manager maintain
	 * (this may or may not be a good idea).
	 *
	 * @return List
	 */
	final public List getList()
	{
		return subNodes;
	}

	public int indexOf(Node node)
	{
		return subNodes.indexOf(node);
	}

	/**
	 * Insert a new subnodes at position i
	 * 
	 * @param i Position of the new subnode
	 * @param n new subnode
	 *
	 * 
	 */
	public void insertAt(Node n, int i)
	{
		subNodes.add(i,n);
		parent.appendChild(n, false);
	}

	/**
	 * Retrieve the i subnode from the parent
	 *
	 * @param i index of the subnode to retrieve
	 * @return Indexed subnode or null if the index does not exist.
	 */
        final public Object item(int i)
        {
		try {
			return subNodes.get(i);
                } catch (IndexOutOfBoundsException ex) {
                }

                return null;
        }

	/**
	 * Return an iterator to navigate through the subnodes
	 *
	 * @return Iterator
	 */
	public Iterator iterator()
	{
		return subNodes.iterator();
	}

	/**
	 * Remove a subnodes from the sequence order
	 * 
	 * @param n subnodes to remove
	 *
	 * 
	 */
	public void remove(Node n)
	{
		if (subNodes.remove(n)) {
			parent.removeChild(n);
		}
	}

	/**
	 * Search for a named subnode
	 * 
	 * @param name Name of the node to retrieve
	 * @return null if no node with this name exists
	 */
	final public Object search(String name)
	{
		try {
			Iterator it = subNodes.iterator();
			XNamedElement xe;

			while (it.hasNext()) {
				if (name.equals((xe = (XNamedElement) it.next()).getName())) {
					return xe;
				}
			}
		} catch (ClassCastException ex) {}

		return null;
	}

	/**
	 * Set a new subnode at given index
	 * 
	 * @param i Position of the new subnode
	 * @param n new subnode
	 *
	 * 
	 */
	public void set(int i, Node n)
	{
		Node m = (Node) item(i);
		parent.removeChild(m);
		subNodes.set(i, n);
		parent.appendChild(n, false);
	}

	final public int size()
	{
		return subNodes.size();
        }

	private ArrayList subNodes = new ArrayList(2);
}
