/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.parser): only what
 * EWS calls.  The parser that validates against the document's DTD.
 */
package com.sun.xml.parser;

public class ValidatingParser extends Parser {

    public ValidatingParser() {
        super(true);
    }
}
