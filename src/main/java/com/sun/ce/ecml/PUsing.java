/*
 * Describes a path into a nested value: each step picks a struct field by name or a list entry by
 * index, then hands the result to an optional nested PUsing child, which repeats the step on it.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XIntAttribute;
import com.sun.ce.xml.XSubNode;
import com.sun.ce.xml.XTextAttribute;

public class PUsing extends PElementBase {
    
    XSubNode using = new XSubNode(this, pUsingClass != null ? pUsingClass
                                      : (pUsingClass = classForName("com.sun.ce.ecml.PUsing")));
    XTextAttribute fieldAttr = new XTextAttribute(this, "field");
    XIntAttribute indexAttr = new XIntAttribute(this, "index", -1);


    /**
     * Evaluates the value of the given object using the
     * referred field (field or index) or the object itself.
     */
    public Object eval(Object value) {
        Object val = null;

        String fieldName = getFieldName();
        // The field name takes precedence; the index is used only when no field attribute is
        // given.
        if (fieldName != null) {
            // The value must be a PStructureValue here, or the cast throws ClassCastException.
            PStructureValue table = (PStructureValue) value;
            val = table.get(fieldName);
        }
        else {
            int index = getIndex();
            val = ((PListValue)value).get(index);
        }

        // Without a nested child the selected value is returned as is.
        PUsing using = getUsing();
        if (using != null) {
            val = using.eval(val);
        }
        return val;
    }

    public String getFieldName() {
        return fieldAttr.getValue();
    }

    public int getIndex() {
        return indexAttr.getValue();
    }

    public PUsing getUsing() {
        return (PUsing) using.getNode();
    }

    static Class pUsingClass;
	
    static Class classForName(String className) {
        Class theClass = null;

        try {
            theClass = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }

        return theClass;
    }

}
