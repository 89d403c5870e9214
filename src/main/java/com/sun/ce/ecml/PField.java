/*
 * Reports whether a field whose type is a type reference is marked reference-only, by asking its
 * PTypeRef; a field of any other type is not.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XTextAttribute;

public class PField extends PTypedNode {
	XTextAttribute optionalAttr = new XTextAttribute(this, "optional");
	XTextAttribute refonlyAttr = new XTextAttribute(this, "refOnly");

	public boolean isRefOnly() {
		if (getTypeKind() == PType.KIND_TYPEREF) {
			PTypeRef ref = (PTypeRef) getType();
			return ref.isRefOnly();
		}
		return false;
	}
}
