package com.sun.ce.xml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
The error handler that XParser gives to its parser.
Warnings are only traced; errors and fatal errors are thrown, so that
an invalid document stops the parse.
*/

public class XDefaultErrorHandler implements ErrorHandler {

    static Class	_class;
    static Class LoadClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

/**
Traces the warning and goes on with the parse.
*/

    public void warning(SAXParseException exception) throws SAXException {
	Trace trace = Debug.trace(_class != null ? 
				 _class : 
				 (_class = LoadClass("com.sun.ce.xml.XDefaultErrorHandler")),
				  "warning");
	trace.println(exception.getSystemId() + ":" + exception.getLineNumber()
			+ ": " + exception.getMessage());
	trace.leave();
    }

/**
A validity error: thrown.
*/

    public void error(SAXParseException exception) throws SAXException {
	throw exception;
    }

/**
A well-formedness error: thrown.
*/

    public void fatalError(SAXParseException exception) throws SAXException {
	throw exception;
    }
}
