/*
 * Logical negation of the first subexpression; a result that is not a Boolean fails the cast with
 * ClassCastException.
 */
package com.sun.ce.ecml;

public class PNot extends PExpr {
    public PNot() {
        super(KIND_NOT);
    }

    public Object eval(EvalContext context) {
        return ((Boolean) ((PExpr)subExpr.item(0)).eval(context)).booleanValue()?
                Boolean.FALSE:Boolean.TRUE; 
    }
}
