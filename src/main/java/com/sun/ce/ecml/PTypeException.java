/*
 * Reports a value that does not match its expected type, optionally naming the element and the
 * offending value, with or without the parse context.
 */
package com.sun.ce.ecml;

import com.sun.xml.tree.ParseContext;

public class PTypeException extends PSemanticException
{
	/**
	 * Each field stays null unless a constructor sets it, and null parts are left out of the
	 * message.
	 */
	String elementName = null;
	String expectedTypeName = null;
	String realValue = null;
	
	
	public PTypeException(String typeName)
	{
		expectedTypeName = typeName;
	}
	
	public PTypeException(String typeName, ParseContext ctx)
	{
        super(ctx);
		expectedTypeName = typeName;
	}
	
	public PTypeException(String ln, String typeName)
	{
		expectedTypeName = typeName;
		elementName = ln;
	}
	
	public PTypeException(String ln, String typeName, ParseContext ctx)
	{
        super(ctx);
		expectedTypeName = typeName;
		elementName = ln;
	}
	
	public PTypeException(String ln, String typeName, String rv)
	{
		expectedTypeName = typeName;
		elementName = ln;
		realValue = rv;
	}
	
	public PTypeException(String ln, String typeName, String rv, ParseContext ctx)
	{
        super(ctx);
		expectedTypeName = typeName;
		elementName = ln;
		realValue = rv;
	}
	
    public String getElementName()
    {
    	return(elementName);
    }
    
    public String getExpectedTypeName()
    {
    	return(expectedTypeName);
    }
	
    /**
     * Builds the message from whichever parts are set: element "port", type "int" and value "x"
     * give "In 'port' int was expected. (x is not int)."; with none set it is empty.
     */
    public String getMessage()
    {
    	String msg = "";

    	if(elementName != null)
    		msg = "In '" + elementName + "' ";
    	if(expectedTypeName != null)
    		msg += expectedTypeName + " was expected.";
    	if(realValue != null)
    		msg += " (" + realValue + " is not " + expectedTypeName + ").";
    	return(msg);
    }

    public String getRealValue()
    {
    	return(realValue);
    }
}
