/*
 * Constant expression that keeps its literal as a string. Text appended as children is
 * concatenated into value. eval returns that string unchanged, and writeXml writes it back as one
 * text node. getIntegerValue parses the string on each call.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.xml.XDocument;
import com.sun.xml.tree.XmlWriteContext;

import java.io.IOException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

public class PConst extends PExpr {

    protected static String tagName = "const" ;
	protected String value = "" ;

    public PConst() {
        super(KIND_CONST) ;
		Debug.trace(PConst.class);
    }

    public Node cloneNode(boolean deep) {
		PConst res = (PConst) super.cloneNode(deep);
		res.value = this.value;
		return res;
	}

    public Node appendChild(Node newChild) throws DOMException {
		// Children are not attached: each one's toString is appended to value, and null is
		// returned.
		value = value + newChild.toString();
		return null;
	}

    // Constant creation and management =========================================

    public static PConst create(XDocument doc, Object value) {
        PConst res = (PConst)doc.createElement(tagName) ;
		res.value = value.toString() ;
        return res ;
    }

    public Object eval(EvalContext evalCtx) {
        return value ;
    }

    public Integer getIntegerValue() throws NumberFormatException {
        String s = getStringValue() ;
        // Test for the "0x" header
        if (s.length() > 2 && s.substring(0,2).equalsIgnoreCase("0x")) {
            s = s.substring(2) ;
            return Integer.valueOf(s,16) ;
        }
        else {
            return new Integer(s) ;
        }
    }

    public String getStringValue() {
        return value ;
    }


    /**
     * Values that are neither a String nor an Integer leave value unchanged.
     */
    public void setIntegerValue(Object value) throws NumberFormatException {
        if (value instanceof String) {
            this.value = (String)value ;
        }
        else if (value instanceof Integer) {
            this.value = value.toString() ;
        }
    }

    public void setValue(Object value) {
		this.value = value.toString();
    }

	public String strFormat() {
		return getStringValue();
	}
    /** Write the constant as a text node
     */
     public void writeXml(XmlWriteContext ctx) throws IOException {
     	writeTextNode(ctx, value);
	}
}
