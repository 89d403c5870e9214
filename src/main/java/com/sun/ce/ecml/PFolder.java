/*
 * A container node that can find its nearest enclosing folder. One lazily cached Class object is
 * used by both the constructor's trace call and the ancestor lookup by type.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;

public class PFolder extends PContainer {
    static Class pFolderClass;

    public PFolder() {
        Debug.trace(pFolderClass != null ? pFolderClass 
        : (pFolderClass = classForName("com.sun.ce.ecml.PFolder")));
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * The ancestor is requested by the PFolder class, so the cast matches the type that was asked
     * for.
     */
    public final PFolder getParentFolder() {
        return (PFolder) getParentNode(pFolderClass != null ? pFolderClass 
                : (pFolderClass = classForName("com.sun.ce.ecml.PFolder")));
    }
}
