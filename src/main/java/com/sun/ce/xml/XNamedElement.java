package com.sun.ce.xml;

/**
An XParse general interface that defines an element that has a name.
*/

public interface XNamedElement {
    public String getName();
}
