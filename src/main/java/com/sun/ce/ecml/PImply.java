/*
 * Logical implication over the first two boolean subexpressions.
 */
package com.sun.ce.ecml;

public class PImply extends PExpr {
    public PImply() {
        super(KIND_IMPLY);
    }

    public Object eval(EvalContext context) {
        Boolean v1 = (Boolean) ((PExpr)item(0)).eval(context);
        Boolean v2 = (Boolean) ((PExpr) item(1)).eval(context);
        // For example, true then false gives false; false as the first operand gives true whatever
        // the second is.
        return (!v1.booleanValue()|v2.booleanValue())?Boolean.TRUE:Boolean.FALSE; 
    }
}
