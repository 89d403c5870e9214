package com.sun.ce.xml;

import org.w3c.dom.Node;

public class XTextSubNode extends XSubNode
{
	public XTextSubNode(XElementBase parent, Class nodeClass)
	{
		super(parent, nodeClass);
	}

	/**
	 * Get the textNode value
	 * @return Return Text Node String, or null if there is no subnode
	 */
	public String getValue()
	{
		if (subNode == null) {
			return null;
		}

		return ((XElementText) subNode).getText();
	}

	public void setValue(String s)
	{
		if (subNode == null) {
			try {
				subNode = (Node) getNodeClass().newInstance();
			} catch (Exception e) {
				throw (new RuntimeException("Cannot create instance of class '"+getNodeClass()+"'."));
			}
		}

		((XElementText) subNode).setText(s);
	}
}
