package com.sun.ce.xml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.xml.tree.ElementNode;
import com.sun.xml.tree.ParseContext;
import com.sun.xml.tree.TreeWalker;
import com.sun.xml.tree.XmlWriteContext;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Stack;

import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
Base element of the tree, built on an ElementNode, that keeps its
children in sub node managers.
*/

public class XElementBase extends ElementNode {

    protected static String eol = System.getProperty("line.separator", "\n");

    protected static ParseContext context;

    protected XSubNodeManager nodesManagers = null;

/**
Creates a new empty XElementBase.
*/

    public XElementBase() {
    }

/**
Appends the specified node to the end of this node's children.
@param child	the node to add.
*/

    public Node appendChild(Node child) throws DOMException {
	// A null child is refused before any manager or DOM list is touched.
	if (child == null)
	    throw new RuntimeException("Try to append a null child");
	// The managers form a ring, and nodesManagers is one member of it. The scan starts at its next
	// and stops after one full round. The first manager whose node class accepts the child's class
	// takes it. The child is always appended to the DOM children, even when no manager matches.
	if (nodesManagers != null) {
	    XSubNodeManager cur = nodesManagers.next;
	    Class		curClass = child.getClass();
	    do {
	        if (cur.getNodeClass().isAssignableFrom(curClass)) {
		    cur._addNode(child);
		    break;
		}
		cur = cur.next;
	    } while (cur != nodesManagers.next);
	}
	return super.appendChild(child);
    }

/**
Appends the specified node to the end of this node's children.
@param child	the node to add.
@param checkChildrenList	true if the node is also added to its sub node manager.
*/

    public void appendChild(Node child, boolean checkChildrenList) {
	// With false, only the DOM children get the node, so no manager's list or iterator will show
	// it.
	if (checkChildrenList) {
  	    this.appendChild(child);
	} else {
	    super.appendChild(child);
	}
    }
/**
Mark this node as changed.
*/

    public void changed() {
	XDocument	document = getDocument();
	if (document != null)
	    document.fireNodeChanged(this);
    }

    /**
     * Iterates the managers' lists, not the DOM children, so nodes added with checkChildrenList
     * false are not returned. nodesManagers must be set before calling this.
     */
    public Iterator childrenIterator() {
	return new ChildrenIterator(this.nodesManagers.getIterator());
    }

    static Class	_class;
    /**
     * The checked ClassNotFoundException becomes an Error, so callers need no throws clause.
     */
    static Class LoadClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    protected void finalize() {
	Debug.println("finalize() called for:" + getClass());
    }

/**
Fires the event of removal of the node and all it's children.
*/

    protected void fireSubtreeRemoved() {
	// Post-order: every XElementBase descendant fires its removal before this node does. Children
	// that are not XElementBase fire nothing.
	Node child = this.getFirstChild();
	XDocument document = getDocument();
	while (child != null) {
	    if (child instanceof XElementBase) {
	        ((XElementBase)child).fireSubtreeRemoved();
	    }
	    child = child.getNextSibling();
	}
	if (document != null)
	    document.fireNodeRemoved(this);
    }

/**
Counts all the children given in the list.
@param list     a list of Nodes or XSubnodes.

@return		the number of all children in the list.
*/

    private final static int getChildrenCount(List list) {
	// Each entry must be an XSubNodeManager, or the cast throws. A null list counts as 0.
	if (list == null)
	    return 0;
	int count = 0;
	XSubNodeManager curNodes;
	for (Iterator i = list.iterator(); i.hasNext(); ) {
	    curNodes = (XSubNodeManager) i.next();
	    count += curNodes.getList().size();
	}
	return count;
    }

/**
Returns the context of the running parse.
@return		the context of the running parse.
*/
 
    public static ParseContext getContext() {
	return context;
    }

/**
Returns the owner document of this ElementNode.
@return		the owner document of this ElementNode.
*/

    public final XDocument getDocument() {
	// The owner must be an XDocument or null. Any other owner type makes the cast throw.
	return (XDocument)super.getOwnerDocument();
    }

/**
<P>Returns the XSubNodeManager that "manage" this node or
null if it wasn't added to anyone.
<P>The returned XSubNode object may be a XSubNodes as well.

@return   the XSubNodeManager object that "manage" this node.
*/

    public XSubNodeManager getNodeManager() {
	// Uses the same ring scan as appendChild, so it finds the manager that appendChild would have
	// chosen for this node's class.
	Node parent = getParentNode();
	if (!(parent instanceof XElementBase))
	    return null;
	XElementBase parentElement = (XElementBase)parent;
	if (parentElement.nodesManagers == null)
	    return null;
	XSubNodeManager curSubNode;
	if ((curSubNode = parentElement.nodesManagers.next) == null)
	    return null;
	Class	curClass = this.getClass();
	// the managers form a ring, so stop after one round
	do {
	    if (curSubNode.getNodeClass().isAssignableFrom(curClass)) {
		return curSubNode;
	    }
	    curSubNode = curSubNode.next;
	} while (curSubNode != null && curSubNode != parentElement.nodesManagers.next);
	
	return null;
    }

/**
Returns the first parent node that is instance of the given class.
@param cls
@return
*/

    public Node getParentNode(Class cls) {
	return getParentNode(cls, false);
    }

/**
Returns the first parent node that is instance of the given class.
@param cls
@param includeLinks
@return
*/

    public Node getParentNode(Class cls, boolean includeLinks) {
	// The search starts at the parent, never at this node. With includeLinks, it jumps from a
	// document to the reference that links to it and goes on upward there. It returns null past
	// the top.
	Node node = getParentNode();
	while (node != null) {
	    if (cls.isAssignableFrom(node.getClass()))
		return node;
	    if (includeLinks && node instanceof XDocument) {
		node = ((XDocument)node).getLinkReference();
	    } else
		node = node.getParentNode();
	}
	return null;
    }

/**
Returns the parent node.
@params	includeLinks	true if referencing documents (using links) will
	be searched for the parent node.
*/

    public Node getParentNode(boolean includeLinks) {
	// Crosses at most one document boundary. It does not search further up.
	Node node = super.getParentNode();
	if (includeLinks) {
	    if (node instanceof XDocument)
		node = ((XDocument)node).getLinkReference();
	}
	return node;
    }

/**
Makes up a list of all the sub nodes of this node.
Sub nodes that are instances of XSubnodes have all their internal nodes 
added to the list.
@return		the list of sub nodes, or null if there is no sub nodes list.
*/

    public List getSubNodes() {
	Trace trace = Debug.trace(_class != null ? 
				 _class : 
				 (_class = LoadClass("com.sun.ce.xml.XElementBase")),
				  "getSubNodes");
	ArrayList	list = new ArrayList();
	List		subNodesList = this.getSubNodesList();
	XSubNodeManager	subNodes;
	// Returns null, not an empty list, when there is no managers list, so callers can tell "no
	// list" from "no nodes". Managers whose list is null are skipped.
	if (subNodesList == null)
	    return null;
	for (Iterator i = subNodesList.iterator();
	     i.hasNext(); ) {
	    subNodes = (XSubNodeManager)i.next();
	    trace.println("subNodes: " + subNodes);
	    if (subNodes.getList() != null)
	        list.addAll(subNodes.getList());
	    trace.println("done");
	}
	return list;
    }

/**
Returns a List with all the subnodes of this node, not including it's
descendants.
*/

    public List getSubNodesList() {
	// Base elements have no managers list. Subclasses override this to give subnodesIterator and
	// getSubNodes something to walk.
	return null;
    }

    public List getWritingList() {
	return null;
    }

/**
The event 'nodeRemoved' is fired for this node and all it's children.
*/

    public void remove() {
	// Only fires events, children first. Nothing is detached from the DOM.
	Node child = this.getFirstChild();
	XDocument document = getDocument();
	while (child != null) {
	    if (child instanceof XElementBase) {
	        ((XElementBase)child).remove();
	    }
	    child = child.getNextSibling();
	}
	if (document != null)
	    document.fireNodeRemoved(this);
    }

/**
Removes the specified node from this node's children.
@param child	the node to remove.
*/

    public Node removeChild(Node child) throws DOMException {
	Trace trace = Debug.trace(_class != null ? 
				 _class : 
				 (_class = LoadClass("com.sun.ce.xml.XElementBase")),
				  "removeChild");
	Debug.assertTrue(child != null, "Try to remove a null child");
	XSubNodeManager curNode;
	Node		node;
	// The node is taken out of its manager before the DOM removal. A single-slot XSubNode is
	// emptied, while an XSubNodes list drops the node. Other manager kinds are left as they are.
	if (nodesManagers != null) {
	    Class	curClass = child.getClass();
	    curNode = nodesManagers.next;
	    do {
		if (curNode.getNodeClass().isAssignableFrom(curClass)) {
		    if (curNode instanceof XSubNode)
		        curNode._addNode(null);
		    else if (curNode instanceof XSubNodes) {
		        ((XSubNodes)curNode).getList().remove(child);
		    }
		    break;
		}
		curNode = curNode.next;
	    } while (curNode != nodesManagers.next);
	}
	node = super.removeChild(child);
	trace.leave();
	return node;
    }

/**
Removes the node from it's parent.
*/

    public void removeFromParent() {
	// The parent must be an XElementBase, or the cast throws.
	XElementBase parent = (XElementBase)getParentNode();
	Debug.assertTrue(parent != null);
	parent.removeChild(this);
    }

/**
Method notifying the beginning of the parse.
*/

    public void startParse(ParseContext context) throws SAXException {
	// The context is static, so every element sees the most recent startParse call, whichever
	// element made it.
	XElementBase.context = context;
    }

/**
Returns an iterator of the subnodes.
@return		an Iterator of the subnodes of this element.
*/

    public final Iterator subnodesIterator() {
	// A null list gives an iterator with no elements.
	return new ChildrenIterator(this.getSubNodesList());
    }
	
/**
Returns an iterator for the subtree whose root is this element.
Elements are returned in pre-order, depth first semantics.
Removal of nodes is supported.
@return		an Iterator of the subtree.
*/

    public Iterator subtreeIterator() {
	return new SubtreeIterator(this);
    }

/**
Returns an iterator for the subtree whose root is this element.
Elements are returned in pre-order, depth first semantics.
@param includeLinks	true if references should be followed,
	otherwise subtree does not includes links.
@return		an Iterator of the subtree.
*/

    public Iterator subtreeIterator(boolean includeLinks) {
	return new SubtreeIterator(this, includeLinks);
    }

//
// writing operations
//
   
/**
Method that writes the attributes into the writer.
*/

    void writeAttributes(XmlWriteContext context) throws IOException {
	NamedNodeMap		map = this.getAttributes();
	Writer			writer = context.getWriter();
	Node			node; //Attr
	int				i=0;
	// item() returns null past the last index, which ends the loop. The value is single-quoted, so
	// ' becomes &apos; after escaping. For example, O'Neil & co is written as 'O&apos;Neil &amp;
	// co'. The &apos; is added after & is escaped, so its & is not doubled.
	while ((node = map.item(i++)) != null)
	    writer.write(" " + node.getNodeName() + "='" + escape(node.getNodeValue()).replace("'", "&apos;") + "'");
    }

/**
Returns the text with the characters XML reads as markup escaped.
*/

    protected static String escape(String text) {
	// & must be replaced first, or the & of &lt; would be escaped again. For example, a<b&c
	// becomes a&lt;b&amp;c.
	return text.replace("&", "&amp;").replace("<", "&lt;");
    }
    
/**
Returns the ChildrenIterator of nodes from this node.
@return     the iteration of nodes.
*/

    public Iterator writeChildrenIterator() {
	List	writingList = this.getWritingList();
	// Copies the DOM children into a new list, so writing them cannot disturb the sibling chain
	// being walked.
	if (writingList == null && this.nodesManagers == null) {
	    // no sub node managers: the children as they stand
	    ArrayList	children = new ArrayList();
	    for (Node n = this.getFirstChild(); n != null; n = n.getNextSibling())
		children.add(n);
	    return children.iterator();
	}
	// Output follows the order of the managers, or of the writing list when one is given, not the
	// DOM order.
	if (writingList == null)
	    return (new ChildrenIterator(this.nodesManagers.getIterator()));
	else
	    return new ChildrenIterator(writingList);
    }

/**
Method that loops the children, calling their writeXml.
*/

    public void writeChildrenXml(XmlWriteContext context) throws IOException {
	Iterator	iterator = this.writeChildrenIterator();
	int			indent = 0;
	ElementNode	element;
	boolean		preserveSpace = true;
	boolean		lastElementWasText = true;

	// Only elements read xml:space. Other node types keep preserveSpace true and get no
	// indentation at all.
	if (this.getNodeType() == Node.ELEMENT_NODE) {
	    preserveSpace =
		"preserve".equals(
				this.getInheritedAttribute("xml:space"));
	    indent = context.getIndentLevel();
	}
	// Children are indented two more than this element. The level is restored before the closing
	// indent, so the end tag lines up with the start tag.
	if (!preserveSpace)
	    context.setIndentLevel(indent + 2);
	while (iterator.hasNext()) {
	    element = (ElementNode)iterator.next();
	    // Text children get no indent, so the whitespace around them is left as it is. The flag
	    // records whether any non-text child was indented. Only then is a newline and indent put
	    // before the end tag.
	    if (!preserveSpace && element.getNodeType() != Node.TEXT_NODE) {
		context.printIndent();
		lastElementWasText = false;
	    }
	    element.writeXml(context);
	}
	if (!preserveSpace) {
	    context.setIndentLevel(indent);
	    if (!lastElementWasText)
		context.printIndent();
	}
    }

/**
Version for writing an empty tag with attributes.
*/

    protected void writeEmptyTag(XmlWriteContext context, String tagName) 
						throws IOException {
	Writer			writer = context.getWriter();
	writer.write("<" + tagName);
	writeAttributes(context);
	writer.write(" />");
    }

/**
Version for writing just the ending tag (whithout indentation).
*/

    protected void writeEndTag(XmlWriteContext context, String tagName)
						throws IOException {
	Writer			writer = context.getWriter();
	writer.write("</" + tagName + ">");
    }

/**
Version for writing just the starting tag with attributes.
*/

    protected void writeStartTag(XmlWriteContext context, String tagName) 
						throws IOException {
	Writer			writer = context.getWriter();
	writer.write("<" + tagName);
	writeAttributes(context);
	writer.write(">");
    }

/**
Writes the text between a starting and an ending tag, or an empty tag
if the text is null or empty.
*/

    protected void writeTextNode(XmlWriteContext context, String text) 
						throws IOException {
	Trace trace = Debug.trace(_class != null ? 
				 _class : 
				 (_class = LoadClass("com.sun.ce.xml.XElementBase")),
				  "writeTextNode", text);
	Writer			writer = context.getWriter();
	String			tagName = this.getTagName();
	// Null and "" both give an empty tag, such as <name />. Otherwise the output looks like
	// <name>x</name>.
	if (text == null || text.equals("")) {
	    writeEmptyTag(context, tagName);
	} else {
	    writeStartTag(context, tagName);
	    writer.write(escape(text));
	    writeEndTag(context, tagName);
	}
	trace.leave();
    }

/**
Generic implementation of writing an element with its children.
*/

    public void writeXml(XmlWriteContext context) throws IOException {
	Writer			writer = context.getWriter();
	String			tagName = this.getTagName();
	
	if (tagName == null)
	    throw new IllegalStateException("Element has no tag");
	// This test uses the DOM children, but writeChildrenXml may iterate the managers' lists
	// instead.
	if (!this.hasChildNodes()) {
	    writeEmptyTag(context, tagName);
	} else {
	    writeStartTag(context, tagName);
	    writeChildrenXml(context);
	    writeEndTag(context, tagName);
	}
    }

/**
An iterator above iterations of subnodes stored in List objects.
Note that if nodes are mades of XSubnodes objects ,then they are transparent.
Only non null values are returned.
*/
    final class ChildrenIterator implements Iterator {
	private Iterator	nodesListsIterator;
	private Iterator	childIterator = null;
	
/**
@param		nodesListsIterator	iterator over the node managers.
*/
	
	protected ChildrenIterator(Iterator nodesListsIterator) {
	    this.nodesListsIterator = nodesListsIterator;
	}
	
	protected ChildrenIterator(List xsubnodesList) {
	    if (xsubnodesList == null)
		this.nodesListsIterator = null;
	    else
		this.nodesListsIterator = xsubnodesList.iterator();
	}
	
	/**
	 * Skips over managers with empty lists, and repeated calls do not advance. Every manager
	 * reached must return a non-null list.
	 */
	public boolean hasNext() {
	    while (childIterator == null || !childIterator.hasNext()) {
		if (nodesListsIterator == null || !nodesListsIterator.hasNext()) {
		    return false;
		}
		XSubNodeManager sub = (XSubNodeManager)nodesListsIterator.next();
		childIterator = sub.getList().iterator();
	    }
	    return true;
	}
	public Object next() {
	    if (hasNext()) {
		Object	o = childIterator.next();
		// Lists must not hold null entries. One would stop the iteration with an exception.
		if (o == null)
		    throw new RuntimeException("ChildrenIterator returns null!");
		return o;
	    }
	    throw new NoSuchElementException();
	}
	public void remove() {
	    throw new UnsupportedOperationException();
	}
    }


    /**
     * Walks in pre-order. When links are followed, the walker in use is pushed on walkersStack
     * while a referenced document is walked. walkersStack stays null otherwise.
     */
    final class SubtreeIterator implements Iterator {
	TreeWalker		walker;
	
/**
Needed only when following links.
*/
	Stack			walkersStack;
	Node			next;
	Node			last;	// returned by next(), for remove()
	boolean			crossDocument = false;

	protected SubtreeIterator(Node root) {
	    walker = new TreeWalker(root);
	    next = walker.getCurrent();
	}
	
	protected SubtreeIterator(Node root, boolean crossDocument) {
	    walker = new TreeWalker(root);
	    if (crossDocument) {
		walkersStack = new Stack();
		this.crossDocument = true;
	    }
	    next = walker.getCurrent();
	}
	public boolean hasNext() {
	    return (next != null);
	}
	public Object next() {
	    Node	result = next;
	    last = result;
	    // The reference was just returned, and its document's walker is already in place. The root
	    // of that document comes next.
	    if (crossDocument && (result instanceof XReference)) {
		next = walker.getCurrent();
	    } else {
		next = walker.getNext();
		// check if need to go back to upper reference
		if (crossDocument && next == null) {
		    // Once the referenced document is done, the walk goes on after the reference in the
		    // outer document.
		    while (next == null && !walkersStack.empty()) {
			walker = (TreeWalker) walkersStack.pop();
			next = walker.getNext();
		    }
		}
	    }
	    if (crossDocument && (next instanceof XReference)) {
		XReference reference = (XReference)next;
		walkersStack.push(walker);
		walker = new TreeWalker(reference.getRoot());
	    }
	    return result;
	}
	
	public void remove() {
	    if (last == null)
		throw new IllegalStateException();
	    // step the walker out of the subtree of the node removed
	    Node	n = next;
	    // If next lies inside the subtree being removed, next moves forward until none of its
	    // ancestors is last. Then the removal cannot leave the walker inside a detached subtree.
	    while (n != null) {
		if (n == last)
		    n = next = walker.getNext();
		else
		    n = n.getParentNode();
	    }
	    last.getParentNode().removeChild(last);
	    // Cleared so that a second remove without next throws.
	    last = null;
	}
    }
}
