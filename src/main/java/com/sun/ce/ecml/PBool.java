/*
 * Boolean literal expression whose truth value is held in the inherited kind field. The kind is
 * set from the tag name during parsing, by create, or by setValue. It is read back by eval and
 * strFormat.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.xml.XDocument;
import com.sun.xml.tree.ParseContext;

import org.xml.sax.SAXException;

/** Boolean literal: of kind KIND_TRUE or KIND_FALSE
 */
public final class PBool extends PExpr  {

    public PBool() {
        super() ;
		Debug.trace(PBool.class);
    }

    static public PBool create(XDocument doc, Boolean value) {
        boolean  bValue = value.booleanValue() ;
        String tag = bValue ? "true" : "false" ;
		// The tag chosen here matches the value, so a later startParse or strFormat agrees with
		// kind.
		PBool res = (PBool)doc.createElement(tag) ;
        res.setTag(tag) ;
        res.kind = bValue ? KIND_TRUE : KIND_FALSE ;
        return res ;
    }


    public Object eval(EvalContext evalCtx) {
        return (kind == KIND_TRUE ? Boolean.TRUE : Boolean.FALSE) ;
    }

    public void setValue(Object value) {
        // The value must be a Boolean; any other type fails the cast.
        if (((Boolean)value).booleanValue()) {
            kind = KIND_TRUE ;
        }
        else {
            kind = KIND_FALSE ;
        }
    }

    public void startParse(ParseContext input)
        throws SAXException {
		super.startParse(input);
        // Any tag other than true, ignoring case, yields KIND_FALSE.
        if (super.getTagName().equalsIgnoreCase("true")) {
            kind = KIND_TRUE ;
        }
        else {
            kind = KIND_FALSE ;
        }
    }

    public String strFormat() {
        switch(kind) {
        case KIND_TRUE:
            return "true" ;
        case KIND_FALSE:
            return "false" ;
        }
        // Reached only when kind is neither literal kind.
        return "" ;
    }
}
