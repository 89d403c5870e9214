/*
 * Declares a switch, a PDeclaration that reports itself as configurable and traces its own class
 * when constructed.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;

public class PSwitch extends PDeclaration {

    public PSwitch()
    {
        Debug.trace(pSwitchClass != null ? pSwitchClass
                        : (pSwitchClass = classForName("com.sun.ce.ecml.PSwitch")));
    }

    public boolean isConfigurable()
    {
        return true;
    }


    static Class pSwitchClass;
    
    /**
     * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError.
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
