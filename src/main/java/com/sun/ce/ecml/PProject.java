/*
 * A project container that calls update once parsing of the element ends, after the superclass has
 * handled the end of parsing.
 */
package com.sun.ce.ecml;

import com.sun.xml.tree.ParseContext;

import org.xml.sax.SAXException;

public class PProject extends PContainer {
    public void doneParse(ParseContext context) throws SAXException {
        super.doneParse(context);
        update();
    }
}
