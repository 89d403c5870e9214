/*
 * Enumeration type whose allowed values are the PConst child nodes held in items. check accepts a
 * constant expression only when its string form equals some item's toString, and getItemsList
 * returns those string forms.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XSubNodes;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class represents an enumeration type. Its allowed values are the
 * contained constants.
 */
public class PEnumType extends PType {

    static Class constClass;

    /**
     * Holds the subnodes of class PConst; that class is loaded on first use and cached in
     * constClass.
     */
    XSubNodes items = new XSubNodes(this,
        (constClass != null ? constClass : (constClass
            = loadClass("com.sun.ce.ecml.PConst"))));
            
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public PEnumType() {
        super(KIND_ENUM);
    }

    public void check(PExpr value)
        throws PSemanticException {
        // only string expressions can hold an enumeration value
        if (value.getKind() == PExpr.KIND_CONST) {
            // Exact, case-sensitive match; the first equal item returns. With no items every
            // constant is rejected, and a non-constant expression throws PTypeException.
            String given = value.strFormat();
            for (Iterator it = items.iterator(); it.hasNext(); ) {
                PConst item = (PConst) it.next();
                if (item.toString().equals(given))
                    return;
            }
            throw new PSemanticException("Invalid value '" + given + "'");
        }
        else throw new PTypeException("enumeration");
    }

    public final Object getItem(int i) {
        return items.item(i);
    }

    public final Object[] getItemsArray() {
        return items.getArray();
    }

    public final List getItemsList() {
        // Unlike getItem and getItemsArray, this returns a new Vector of the items' strings, not
        // the nodes.
        Vector v = new Vector(items.size());
        for (Iterator it = items.iterator(); it.hasNext(); ) {
            Object item = it.next();
            v.add(item.toString());
        }
        return v;
    }

    /**
     * @return "enumeration"
     */
    public final String getName() {
        return "enumeration";
    }
}
