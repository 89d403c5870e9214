package com.sun.ce.ews.project;

/**
 * <code>ConstraintClass</code> is the Project Tool class for Boolean expressions.
 */
public class ConstraintClass extends XMLElementBaseClass {
    public ConstraintClass() {
        super(pConstraintClass != null ? pConstraintClass : (pConstraintClass = classForName("com.sun.ce.ecml.PConstraint")), "Constraint");
    }

    // Overrides XMLElementBaseClass.newInstance. Returns a new ConstraintObject.
    public ProjectToolObject newInstance(Object obj) {
        return new ConstraintObject(this, obj);
    }

    // Class object, resolved lazily by name.
    static Class pConstraintClass;
    static Class classForName(String names) {
        try {
          return Class.forName(names);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
