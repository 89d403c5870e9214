package com.sun.ce.ews.project;

/**
 * <code>FieldClass</code> is the Project Tool class for
 * field objects.
 */
public class FieldClass extends TypedNodeClass {
    public FieldClass() {
        super(pValueClass != null ? pValueClass : (pValueClass = classForName("com.sun.ce.ecml.PValue")), "Field");
    }

    // Class object, resolved lazily by name.
    static Class pValueClass;
    static Class classForName(String names) {
        try {
          return Class.forName(names);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
