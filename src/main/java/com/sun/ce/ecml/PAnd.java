/*
 * Evaluates a logical AND of its sub-expressions in order, casting each result to Boolean.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;

import java.util.Iterator;

public class PAnd extends PExpr {

    public PAnd() {
        super(KIND_AND) ;
		Debug.trace(PAnd.class);
    }


    public Object eval(EvalContext evalCtx) {
		Iterator it = subExpr.iterator();
		boolean res = true;
		do {
			Object aVal = ((PExpr)it.next()).eval(evalCtx);
			res = res & ((Boolean)aVal).booleanValue();
		} while(it.hasNext() && res);
		return ((res) ? Boolean.TRUE : Boolean.FALSE);
	}

}
