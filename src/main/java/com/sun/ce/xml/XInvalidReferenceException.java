/*
 * Parser exception that keeps the reference text it was built from and puts it in its message.
 */
package com.sun.ce.xml;

public class XInvalidReferenceException extends XParserException {
    protected String	reference;
    public XInvalidReferenceException(String reference) {
	// String concatenation turns a null reference into the text "null".
	super("Invalid document reference: " + reference);
	this.reference = reference;
    }
    public String getReference() {
	return reference;
    }
}
