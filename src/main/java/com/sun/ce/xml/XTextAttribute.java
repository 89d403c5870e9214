/*
 * An attribute whose value is read back as plain text, taken from the string value kept by the
 * base attribute class.
 */
package com.sun.ce.xml;

public class XTextAttribute extends XAttribute
{
	public XTextAttribute(XElementBase parent, String name)
	{
		super(parent, name);
	}

	public XTextAttribute(XElementBase parent, String name, String value)
	{
		super(parent, name, value);
	}

	public String getValue()
	{
		return super.getStringValue();
	}

	/**
	 * Printing the attribute gives only its value, without the name.
	 */
	public String toString()
	{
		return getValue();
	}
}
