/*
 * Models a struct type: a PType of struct kind holding PField child nodes and a "key" text
 * attribute, with lookup of a field by name.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XSubNodes;
import com.sun.ce.xml.XTextAttribute;

public class PStructType extends PType {

    // ---------- properties ---------------------------------------------
    
    public XSubNodes   fields 	= new XSubNodes(this, pFieldClass != null ? pFieldClass
                                      : (pFieldClass = classForName("com.sun.ce.ecml.PField")));	
    protected XTextAttribute key  	= new XTextAttribute(this, "key");
    
    
    public PStructType()
    {
        super(PType.KIND_STRUCT);
    }

    static Class pFieldClass;
    
    public final PField getField(String name)
    {
        return (PField) fields.search(name);
    }

    public final String getName()
    {
        return "struct";
    }

    /**
     * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError, so field initializers
     * can call it.
     */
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
