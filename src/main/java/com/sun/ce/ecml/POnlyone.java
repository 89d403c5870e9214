/*
 * True when exactly one of the boolean subexpressions evaluates to true.
 */
package com.sun.ce.ecml;

import java.util.Iterator;

public class POnlyone extends PExpr {
    public POnlyone() {
        super(KIND_ONLYONE);
    }

    public Object eval(EvalContext context) {
        Iterator it = subExpr.iterator(); 
        int count = 0; 
        // next is called before hasNext, so at least one subexpression must exist. Every
        // subexpression is evaluated; for example, true, false, true counts 2 and gives false.
        do {
            if (((Boolean) ((PExpr)it.next()).eval(context)).booleanValue())
                count++;
        } while (it.hasNext());
        return new Boolean(count == 1);
    }
}
