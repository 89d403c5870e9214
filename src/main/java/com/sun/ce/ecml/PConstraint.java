package com.sun.ce.ecml;

import com.sun.ce.xml.XTextAttribute;
import com.sun.ce.xml.XTextSubNode;

import java.util.List;
import java.util.Vector;

/** This class represents a validation condition which must be put on
 *  the elements of the XML file.
 *  A PConstraint must contain an expression which returns a boolean.
 *  Each time the expression must be re-evaluated,
 *  if it returns true, the constraint is considered satisfied
 *  otherwise the constraint is considered not satisfied; whenever
 *  the result changes, the parent's validity is updated and
 *  changed() is called
 */
public class PConstraint extends PBoolExpressionNode implements DescribedElement {

    public XTextAttribute name = new XTextAttribute(this,"name") ;
    public XTextSubNode description = new XTextSubNode(this, PDescription.class) ;

    public final void compute(EvalContext evalCtx) {
		Boolean oldValue = value;
		value = (Boolean)getExpression().eval(evalCtx);
		if (!value.equals(oldValue)) {
			((PElementBase)getParentNode()).setValid(value);
			changed();
		}
	}

	public String getDescription () {
        return description.getValue() ;
	}

	public String getName () {
		return name.getValue();
	}

    public List getWritingList() {
        Vector res = new Vector(2) ;
        res.add(description) ;
        res.add(expr) ;
        return res ;
    }
	public final boolean isValid() {
		return value;
	}

	public void setName(String name) {
	}

	public String toString() {
        return name.getValue() ;
	}

}
