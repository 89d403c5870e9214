package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.xml.XDocument;
import com.sun.xml.tree.ParseContext;

import org.xml.sax.SAXException;

/** Boolean literal; kind 1 is 'true', kind 2 is 'false'
 */
public final class PBool extends PExpr  {

    public PBool() {
        super() ;
		Debug.trace(PBool.class);
    }

    static public PBool create(XDocument doc, Boolean value) {
        boolean  bValue = value.booleanValue() ;
        String tag = bValue ? "true" : "false" ;
		PBool res = (PBool)doc.createElement(tag) ;
        res.setTag(tag) ;
        res.kind = bValue ? 1 : 2 ;
        return res ;
    }


    public Object eval(EvalContext evalCtx) {
        return (kind == 1 ? Boolean.TRUE : Boolean.FALSE) ;
    }

    public void setValue(Object value) {
        if (((Boolean)value).booleanValue()) {
            kind = 1 ;
        }
        else {
            kind = 2 ;
        }
    }

    public void startParse(ParseContext input)
        throws SAXException {
		super.startParse(input);
        if (super.getTagName().equalsIgnoreCase("true")) {
            kind = 1 ;
        }
        else {
            kind = 2 ;
        }
    }

    public String strFormat() {
        switch(kind) {
        case 1:
            return "true" ;
        case 2:
            return "false" ;
        }
        return "" ;
    }
}
