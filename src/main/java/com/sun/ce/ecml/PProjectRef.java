/*
 * A reference that resolves to a project; getProject casts the referenced root, so a root that is
 * not a PProject throws ClassCastException.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XInvalidReferenceException;

import org.xml.sax.SAXException;

public class PProjectRef extends PReference {
    public PProject getProject() throws XInvalidReferenceException, SAXException {
        return (PProject) getRoot();
    }
}
