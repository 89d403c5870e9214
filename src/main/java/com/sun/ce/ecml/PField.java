package com.sun.ce.ecml;

import com.sun.ce.xml.XTextAttribute;

public class PField extends PTypedNode {
	XTextAttribute optionalAttr = new XTextAttribute(this, "optional");
	XTextAttribute refonlyAttr = new XTextAttribute(this, "refOnly");

	public boolean isRefOnly() {
		// 10: reference type
		if (getTypeKind() == 10) {
			PTypeRef ref = (PTypeRef) getType();
			return ref.isRefOnly();
		}
		return false;
	}
}
