package com.sun.ce.ecml;

import com.sun.ce.xml.XInvalidReferenceException;

import org.xml.sax.SAXException;

public class PConfigRef  extends PReference {

    public PConfigRef() {
    }

	/** This method cast the return value of getRoot to a PConfig
 	 */
	public PConfig getConfig() throws XInvalidReferenceException, SAXException {
		return (PConfig)getRoot();
	}
}
