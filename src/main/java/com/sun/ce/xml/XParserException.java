package com.sun.ce.xml;

import org.xml.sax.SAXException;

/**
Any parsing exception should extend this class.
This is required as a strong type definition.
*/

public class XParserException extends SAXException {
/**
Creates an XParserException with the specified exception.
@param exc	the causing exception.
*/

    public XParserException(Exception exc) {
	super(exc);
    }

/**
Creates an XParserException with the specified detail message.
@param	msg	the detail message.
*/

    public XParserException(String msg) {
	super(msg);
    }

/**
Creates an XParserException with the specified detail message and
the cause exception.
@param msg		the detail message.
@param	exc	the causing exception.
*/

    public XParserException(String msg, Exception exc) {
	super(msg, exc);
    }
}
