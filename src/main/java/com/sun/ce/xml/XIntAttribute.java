package com.sun.ce.xml;

/**
This class is intendent for providing quick access to attributes 
of elements, that are of kind Integer (int).
*/

public class XIntAttribute extends XAttribute {
    int		defaultValue = 0;

/**
Creates a new instance of XIntAttribute.
@param	ownerElement	the owner element.
@param	name			the attribute name.
*/

    public XIntAttribute(XElementBase ownerElement, String name) {
	super(ownerElement, name);
    }

/**
Creates a new instance of XIntAttribute with the specified default 
value.
@param	ownerElement	the owner element.
@param	name			the attribute name.
@param	defaultValue	the default value of this attribute.
*/

    public XIntAttribute(XElementBase ownerElement, String name, int defaultValue) {
	super(ownerElement, name);
	this.defaultValue = defaultValue;
    }

/**
Returns the value of the attribute or the default value if it's not found.
@return 	the value of the attribute or the default value.
*/

    public int getValue() {
	String	result = super.getStringValue();
	if (result == null)
	    return defaultValue;
	if (result.length() > 2 && result.substring(0, 2).equalsIgnoreCase("0x"))
	    return Integer.parseInt(result.substring(2), 16);
	else
	    return Integer.parseInt(result);
    }

/**
Sets the value of this attribute.
@param value
*/

    public void setValue(int value) {
	super.setValue(String.valueOf(value));
    }

    public String toString() {
	return super.getStringValue();
    }
}
