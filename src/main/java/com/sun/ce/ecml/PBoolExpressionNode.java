package com.sun.ce.ecml;

import com.sun.ce.xml.XSubNode;

/** This class defines a root for all elements
 *  returning a boolean value after its evaluation (PCondition, PConstraint)
 */
public class PBoolExpressionNode extends PElementBase {

    /** Expression subtree
     */
    XSubNode expr = new XSubNode(this, PExpr.class) ;

    Boolean value = null ;

    public void compute(EvalContext evalCtx) {
		Boolean oldValue = value;
		value = (Boolean)getExpression().eval(evalCtx);
		if (oldValue != null && oldValue.booleanValue() != value.booleanValue()) {
			changed();
		}
	}

    /** returns the first element child as an expression
     */
    public final PExpr getExpression() {
        return (PExpr)expr.getNode() ;
    }


	public final Boolean getValue() {
		return value;
	}

	public final boolean isTrue() {
		return value;
	}


    /** This implementation returns the string representation
     *  of the expression, not the value
     */
    public String toString() {
		PExpr expr = getExpression();
        if (expr == null) return null ;
        return expr.strFormat() ;
	}

	public void update(EvalContext evalCtx, boolean isRegen) {
		if (isRegen) {
			compute(evalCtx);
		}
	}
}
