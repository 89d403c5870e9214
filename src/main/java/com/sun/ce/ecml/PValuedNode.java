package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.xml.XSubNode;
import com.sun.ce.xml.XSubNodes;

import java.util.Iterator;
import java.util.List;

/*
Element whose value is computed either from a single expression
or from a list of value modifiers
*/

public class PValuedNode extends PDescribedElement {
	/**
	 * Kept between computations: compute() feeds the previous value into the modifiers as their
	 * container.
	 */
	Object	value;	// derived from the expression or the value modifiers

	// Default value
	XSubNode	defaultNode = new XSubNode(this, defaultClass != null ? defaultClass:(defaultClass = loadClassByName("com.sun.ce.ecml.PDefault")));

	// Tree of the values
	XSubNodes	values = new XSubNodes(this, valueClass != null ? valueClass:(valueClass = loadClassByName("com.sun.ce.ecml.PValue")));

	// single expression computing the whole value
	XSubNode	expr = new XSubNode(this, exprClass != null ? exprClass:(exprClass = loadClassByName("com.sun.ce.ecml.PExpr")));

	static Class defaultClass;
	static Class valueClass;
	static Class exprClass;
	static Class valuedNodeClass;

	public PValuedNode() {}

	protected PValuedNode(String name) {
		super(name);
	}

	public PValuedNode(String name, PExpr expr) {
		super(name);

		setExpression(expr);
	}

	static Class loadClassByName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * An expression takes precedence over the value modifiers. Modifiers start from the last
	 * computed value instead of null, so structures are updated in place.
	 */
	public void compute(EvalContext ctx) {

		Trace t = Debug.trace(valuedNodeClass != null ? valuedNodeClass:(valuedNodeClass = loadClassByName("com.sun.ce.ecml.PValuedNode")), "compute");

		PExpr expression = getExpression();

		if (expression == null) {
			// Compute value from the value modifiers
			int cnt = values.size();

			for (int i = 0; i < cnt; i++) {
				value = ((PValue)values.fastItem(i)).compute(value, ctx);
			}
		} else {
			t.println("Computing simple expression.");
			value = expression.eval(ctx);

			t.println("Value ="+value);
		}

		t.leave();
	}


	public final PDefault getDefault() {
		return (PDefault)defaultNode.getNode();
	}

	/**
	 * An explicit default element wins; otherwise the computed value serves as the default.
	 */
	public final Object getDefaultValue() {
		PDefault pdef = getDefault();
		if (pdef != null) {
			return pdef.getValue();
		} else {
			return value;
		}
	}

	public PExpr getExpression() {
		return (PExpr)expr.getNode();
	}

	public final Object getValue() {
		return value;
	}

	public List getValues() { return values.getList(); }

	public final int getValuesCount() { return values.size(); }

	protected final void setDefault(PDefault pdefault) {
		defaultNode.setNode(pdefault);
	}

	public void setExpression(PExpr expr) {
		this.expr.setNode(expr);
	}

	// reinclude this declaration
	// - disables the subtree when not enabled
	// - otherwise computes the value
	// - updates the enabled flag on change
	public void update(EvalContext ectx, boolean enabled) {
		// When disabled, the value is not recomputed and keeps its last result. When enabled, it
		// is recomputed on every call.
		boolean prev = isEnabled();

		// disable all subnodes (declaration is not valid)
		if (!enabled) {
			for (Iterator i = subtreeIterator(); i.hasNext(); ) {
				Object o = i.next();

				// Only PElementBase nodes carry an enabled state; other subtree nodes are skipped.
				if (o instanceof PElementBase) {
					((PElementBase)o).setEnabled(false);
				}
			}
		} else {

			compute(ectx);
		}

		// Notify about the change of the enabled state
		if (prev != enabled) {
			// The flag and changed() are only touched when the enabled state actually flips.
			setEnabled(enabled);
			changed();
		}
	}
}
