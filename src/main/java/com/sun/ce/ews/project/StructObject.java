/*
 * Wraps a PStructType and gives typed access to it, inheriting everything else from
 * DescribedObject.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PStructType;

class StructObject extends DescribedObject
{
    StructObject (ProjectToolClass cls, Object obj)
    {
	super(cls, obj);
    }

    final PStructType getStruct ()
    {
	return (PStructType)wrappedObject;
    }
}
