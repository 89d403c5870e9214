/*
 * Describes the struct element for the project tree by loading the PStructType class once, listing
 * a struct's fields as children, using the struct name as tooltip and wrapping each struct in a
 * StructObject.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PStructType;

import java.util.Vector;

public class StructClass extends XMLElementBaseClass
{
    static Class structType;

    public StructClass ()
    {
	// The class is loaded by name on first construction and cached in the static field for later
	// instances.
	super (structType != null ? 
	       structType :
	       (structType = loadClass ("com.sun.ce.ecml.PStructType")),
	       "struct");
	setAllowsChildren ();
    }

    static Class loadClass (String name)
    {
	try
	{
	    return Class.forName (name);
	}
	catch (ClassNotFoundException e)
	{
	    // A missing class is rethrown as an error, so construction fails outright instead of
	    // passing null to super.
	    throw new NoClassDefFoundError (e.getMessage ());
	}
    }
    
    /**
     * Return the child nodes.
     */
    public Object[] getChildren (Object parent)
    {
	PStructType type = (PStructType)parent;

	Vector v = new Vector ();

	// Copies the fields into a new Vector, so the iterator given to makeChildrenList walks that
	// copy rather than the struct's own list.
	v.addAll (type.fields.getList ());
	
	return makeChildrenList (v.iterator ());
    }

    public String getTooltipText (Object obj)
    {
	return ((PStructType)obj).getName ();
    }

    public ProjectToolObject newInstance (Object obj)
    {
	return new StructObject (this, obj);
    }
}
