/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  Handed to the parse hooks of the nodes being built.
 */
package com.sun.xml.tree;

import org.xml.sax.Locator;

public interface ParseContext {

    /** Where the parser is in the document now. */
    Locator getLocator();
}
