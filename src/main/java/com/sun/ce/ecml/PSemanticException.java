/*
 * A SAX parse exception for semantic errors. Its location comes from an explicit parse context,
 * or, in the constructors without one, from XElementBase's current context; the protected
 * constructors leave the message null.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XElementBase;
import com.sun.xml.tree.ParseContext;

import org.xml.sax.SAXParseException;

public class PSemanticException extends SAXParseException {
    protected PSemanticException() {
        super(null, XElementBase.getContext().getLocator());
    }

    protected PSemanticException(ParseContext context) {
        super(null, context.getLocator());
    }

    public PSemanticException(String msg) {
        super(msg, XElementBase.getContext().getLocator());
    }

    public PSemanticException(String msg, ParseContext context) {
        super(msg, context.getLocator());
    }
}
