/*
 * Declares a tunable, a PDeclaration whose configurable flag is fixed true by a final method; the
 * constructor traces the class.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;

public class PTunable extends PDeclaration {

    
    public PTunable()
    {
        // The class object is looked up on first use and cached in pTunableClass.
        Debug.trace(pTunableClass != null ? pTunableClass
                        : (pTunableClass = classForName("com.sun.ce.ecml.PTunable")));
    }

    public final boolean isConfigurable()
    {
        return true;
    }

    static Class pTunableClass;
    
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
