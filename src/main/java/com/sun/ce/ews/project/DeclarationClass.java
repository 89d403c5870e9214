package com.sun.ce.ews.project;

/**
 * <code>DeclarationClass</code> is the Project Tool class for
 * field declarations objects.
 */
public class DeclarationClass extends TypedNodeClass {
    public DeclarationClass() {
        super(pDeclarationClass != null ? pDeclarationClass : (pDeclarationClass = classForName("com.sun.ce.ecml.PDeclaration")), "Variable declaration");
    }

    // Class object, resolved lazily by name.
    static Class pDeclarationClass;
    static Class classForName(String names) {
        try {
          return Class.forName(names);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
