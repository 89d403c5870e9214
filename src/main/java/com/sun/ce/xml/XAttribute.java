package com.sun.ce.xml;

/**
* An abstract class representing an XML attribute. XML attributes are
* supposed to be wrapped in instances of this class.
*/

public abstract class XAttribute {
    protected String name;
    protected XElementBase xmlElem;

    public XAttribute(XElementBase xmlElem, String name) {
        this.name = name;
        this.xmlElem = xmlElem;
    }

    public XAttribute(XElementBase xmlElem, String name, String value) {
        this.name = name;
        this.xmlElem = xmlElem;
    }

    /**
    * Gets the associated document.
    * @return the wrapped XDocument
    */

    protected final XDocument getDocument() {
        return xmlElem.getDocument();
    }

    public final String getName() {
        return name;
    }

    public final String getStringValue() {
        String s = xmlElem.getAttribute(name);
        if( s.length() == 0 )
            return null;
        return s;
    }

    public void setValue(String value) {
        xmlElem.setAttribute(name, value);
    }
}
