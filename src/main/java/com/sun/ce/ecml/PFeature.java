/*
 * A declaration node that always reports itself configurable; its constructor records a trace
 * entry for its own class, looking up that Class object once and keeping it in a static field.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;

public class PFeature extends PDeclaration {
    static Class pFeatureClass;

    public PFeature() {
        Debug.trace(pFeatureClass != null ? pFeatureClass 
        : (pFeatureClass = classForName("com.sun.ce.ecml.PFeature")));
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public final boolean isConfigurable() { return true; }
}
