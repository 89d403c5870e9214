/*
 * String type node; isFilename is true only when the kind attribute is exactly "filename", and
 * false for any other or missing value.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XTextAttribute;

public class PStringType extends PType {
    public PStringType() {
        super(KIND_STRING);
    }

    XTextAttribute kindAttr = new XTextAttribute(this, "kind");

    public final String getName() {
        return "string";
    }

    public final boolean isFilename() {
        return "filename".equals(kindAttr.getValue());
    }
}
