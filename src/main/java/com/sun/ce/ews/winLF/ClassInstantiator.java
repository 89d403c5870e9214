/*
 * Registers lazily resolved UI classes in a Swing UIDefaults table: each value loads the named
 * class only when the table first asks for it, yielding the Class object, or null if it cannot be
 * found.
 */
package com.sun.ce.ews.winLF;

import javax.swing.UIDefaults;

public class ClassInstantiator implements UIDefaults.LazyValue {
    private String _className;

    public ClassInstantiator(String cname) {
        _className = cname;
    }

    public Object createValue(UIDefaults table) {
        try {
            return Class.forName(_className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * uiClasses must hold key/class-name pairs, so its length must be even; each pair becomes an
     * entry keyed by the class name itself.
     */
    public static void putInstantiators(UIDefaults table, String[] uiClasses) {
        int len = uiClasses.length;
        Object[] instantiators = new Object[len];
        for (int i=0; i < len; i+=2) {
            String cname = uiClasses[i+1];
            instantiators[i] = cname;
            instantiators[i+1] = new ClassInstantiator(cname);
        }
        table.putDefaults(instantiators);
    }
}
