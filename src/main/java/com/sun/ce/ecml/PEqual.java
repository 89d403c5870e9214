/*
 * Evaluates an equal or notEqual expression: startParse picks the kind from the tag name, and eval
 * compares the values of the first two sub-expressions with equals, inverting the result for
 * notEqual.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.xml.tree.ParseContext;

import org.xml.sax.SAXException;

public class PEqual extends PExpr {
    static Class pEqualClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public Object eval(EvalContext context) {
        // The PEqual Class object is looked up by name once and cached in pEqualClass for the
        // debug trace.
        Debug.trace(pEqualClass != null ? pEqualClass
                : (pEqualClass = classForName("com.sun.ce.ecml.PEqual")), "eval");
        Object v1 = ((PExpr)item(0)).eval(context);
        Object v2 = ((PExpr)item(1)).eval(context);
        boolean result = v1.equals(v2);
        if (kind == KIND_NOTEQUAL)
            result = !result;
        return result?Boolean.TRUE:Boolean.FALSE; 
    }

    public void startParse(ParseContext context) throws SAXException {
        super.startParse(context);
        String tagname = getTagName();
        // Matching ignores case, so "EQUAL" also gives KIND_EQUAL, and any other tag gives
        // KIND_NOTEQUAL.
        if (tagname.equalsIgnoreCase("equal"))
            kind = PExpr.KIND_EQUAL;
        else
            kind = PExpr.KIND_NOTEQUAL;
    }
}
