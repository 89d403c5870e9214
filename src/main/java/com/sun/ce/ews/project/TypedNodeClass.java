/*
 * Describes tree nodes backed by TypedValueNode: a node's values become its children, its tooltip
 * shows a simple value, and each object is wrapped in a TypedNodeObject.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.TypedValueNode;

public class TypedNodeClass extends XMLElementBaseClass
{
    public TypedNodeClass (Class wrappedClass, String elementTag)
    {
	super (wrappedClass, elementTag);
	setAllowsChildren ();
    }

    /**
     * Return the child nodes.
     */
    public Object[] getChildren (Object parent)
    {
	return makeChildrenList (((TypedValueNode)parent).getValues ().iterator ());
    }

    public String getTooltipText (Object obj)
    {
	TypedValueNode node = (TypedValueNode)obj;

	// A tooltip appears only for an enabled node of a non-complex type with a non-null value; a
	// value whose string is empty returns null, like every other skipped case.
	if (!node.getRealType ().isComplex () &&
	    node.isEnabled () &&
	    node.getValue () != null)
	{
	    String value = node.getValue ().toString ();
	    if (value.length () != 0)
		return value;
	}

	return null;
    }

    /**
     * Create a wrapper (ProjectToolObject) for the passed ECML object.
     */
    public ProjectToolObject newInstance (Object obj)
    {
	return new TypedNodeObject (this, obj);
    }
}
