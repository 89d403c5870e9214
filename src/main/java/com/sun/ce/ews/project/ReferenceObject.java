/*
 * Wraps a PReference for the inspector, exposing two string properties whose values are read from
 * the wrapped reference each time they are asked for.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PReference;
import com.sun.ce.ews.inspector.EWSStringProperty;

final class ReferenceObject extends XMLObject
{
    ReferenceObject (ProjectToolClass cls, Object obj)
    {
	super (cls, obj);
	add (new EWSStringProperty ("Name", "Name of this reference", true)
	     {
		 public Object getValue ()
		 {
		     return getRef ().getName ();
		 }
	     }
	     );
	add (new EWSStringProperty ("Reference", "Path to the referenced object", true)
	     {
		 public Object getValue ()
		 {
		     return getRef ().getReference ();
		 }
	     }
	     );
    }

    /**
     * The cast is unchecked, so a wrapped object that is not a PReference fails here with
     * ClassCastException.
     */
    public final PReference getRef ()
    {
	return (PReference)wrappedObject;
    }
}
