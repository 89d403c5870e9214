/*
 * List type node whose single PType child is the element type; the list counts as reference-only
 * only when that element type is a type reference marked reference-only.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XSubNode;
import com.sun.ce.xml.XTextAttribute;

public class PListType extends PType {
    public PListType() {
        super(KIND_LIST);
    }

    /**
     * The PType Class is resolved by name once and cached in pTypeClass, so the holder accepts
     * only PType children.
     */
    XSubNode elemType = new XSubNode(this,
            pTypeClass != null ? pTypeClass 
                    : (pTypeClass = classForName("com.sun.ce.ecml.PType")));
    static Class pTypeClass;
    XTextAttribute refOnlyAttr = new XTextAttribute(this, "ref-only");

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public PType getElemType() {
        return (PType) elemType.getNode();
    }

    public String getName() {
        return "list";
    }

    public boolean isRefOnly() {
        PType type = getElemType();
        if (type.getKind() == KIND_TYPEREF) {
            PTypeRef refType = (PTypeRef) type;
            return refType.isRefOnly();
        } 
        return false;
    }
}
