/*
 * A reference that resolves to a folder and acts as a container that is always automatic. The
 * constructor traces with a Class object that is looked up once and cached in a static field.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.xml.XInvalidReferenceException;

import org.xml.sax.SAXException;

public class PFolderRef extends PReference implements Container {
    static Class pFolderRefClass;

    public PFolderRef() {
        Debug.trace(pFolderRefClass != null ? pFolderRefClass 
        : (pFolderRefClass = classForName("com.sun.ce.ecml.PFolderRef")));
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The root of the referenced document is cast to PFolder, so a root of any other node type
     * throws ClassCastException here.
     */
    public PFolder getFolder() throws XInvalidReferenceException, SAXException {
        return (PFolder) getRoot();
    }

    // implements Container
    public boolean isAutomatic() { return true; }
}
