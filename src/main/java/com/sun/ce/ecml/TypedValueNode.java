/*
 * Joins the typed, valued and conditioned node contracts and adds flag queries plus an untyped
 * value list.
 */
package com.sun.ce.ecml;

import java.util.List;

public interface TypedValueNode extends TypedNode, ValuedNode, ConditionedNode {

	public boolean isReference();

	public boolean isConfigurable(); // derived from the declaration
	
	public boolean isEnabled();

	public List getValues();
	
	public boolean hasDefaultValue();
}
