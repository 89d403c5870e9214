/*
 * Gives nodes two type accessors, getType and getRealType, each returning a PType.
 */
package com.sun.ce.ecml;

public interface TypedNode {
	public PType getType();

	public PType getRealType();
}
