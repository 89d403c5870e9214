/*
 * Defines a named type that wraps one PType child node. When its element has been parsed, it
 * registers itself by name in the types table of the config being parsed, rejecting a duplicate
 * name. Callers get either the wrapped type or the type it resolves to.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.xml.XSubNode;
import com.sun.xml.tree.ParseContext;

import org.xml.sax.SAXException;

public class PTypeDef extends PDescribedElement 
{
    XSubNode type           	= new XSubNode(this, pTypeClass != null ? pTypeClass
                                      : (pTypeClass = classForName("com.sun.ce.ecml.PType")));    

    public PTypeDef()
    {
        Debug.trace(pTypeDefClass != null ? pTypeDefClass
                        : (pTypeDefClass = classForName("com.sun.ce.ecml.PTypeDef")));
        
    }
    
    // ---------- Parsing Support ------------------------------------------
    public void doneParse(ParseContext context)
        throws SAXException
    {
        super.doneParse(context);
        Trace trace = Debug.trace(pTypeDefClass != null ? pTypeDefClass
                                      : (pTypeDefClass = classForName("com.sun.ce.ecml.PTypeDef")), "doneParse");

        // PConfig.parsedConfig must be set before typedefs are parsed; a null config fails the
        // assertion.
        PConfig config = PConfig.parsedConfig;
        Debug.assertTrue(config != null, "parsed config is null!!");
        // A second typedef with the same name throws PSemanticException, leaving the first entry
        // in place.
        if (config.typesTable.containsKey(getName())) {
            throw new PSemanticException("Type '" + getName() +
                                             "' is multiply defined.");
        }
        trace.println("Typedef '" + getName() + "' added");
        config.typesTable.put(getName(), this);
        
    	trace.leave();
    }

    /**
     * Asks the wrapped type for its real type, whereas getType returns the wrapped node as is.
     */
    public PType getRealType()
    {
        return ((PType) type.getNode()).getRealType();
    }

    public PType getType()
    {
        return (PType) type.getNode();
    }

	static Class pTypeClass;
    static Class pTypeDefClass;
    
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
