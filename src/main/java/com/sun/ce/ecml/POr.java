/*
 * Logical OR over the boolean subexpressions, stopping at the first one that is true.
 */
package com.sun.ce.ecml;

import java.util.Iterator;

public class POr extends PExpr {
    public POr() {
        super(KIND_OR);
    }

    public Object eval(EvalContext context) {
        Iterator it = subExpr.iterator(); 
        boolean result = false; 
        do {
            result |= ((Boolean) ((PExpr)it.next()).eval(context)).booleanValue();
        } while (it.hasNext() && !result);
        return result?Boolean.TRUE:Boolean.FALSE; 
    }
}
