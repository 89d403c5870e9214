/*
 * Evaluates to the value the evaluation context holds under the name attribute. When a using child
 * is present, the value is passed through it; otherwise a DeepCloneable value is returned as its
 * deepClone.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.xml.XSubNode;
import com.sun.ce.xml.XTextAttribute;

/**
	Variable simply represents variable defined in the
	declaration
*/

public class PVariable extends PExpr {
	XSubNode using = new XSubNode(this, usingClass != null ? usingClass:(usingClass = loadClassByName("com.sun.ce.ecml.PUsing")));

	XTextAttribute nameAttr = new XTextAttribute(this, "name");


	static Class usingClass;
	static Class variableClass;

	public PVariable() {
		super(KIND_VARIABLE);

		Debug.trace(variableClass != null ? variableClass:(variableClass = loadClassByName("com.sun.ce.ecml.PVariable")));
	}

	static Class loadClassByName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	public Object eval(EvalContext ctx) {
		Trace t = Debug.trace(variableClass != null ? variableClass:(variableClass = loadClassByName("com.sun.ce.ecml.PVariable")), "eval");

		t.println("Variable name: "+getName());
		Object val = ctx.getValue(getName());

		// The using child takes precedence, so a value it returns is never deep-cloned here.
		PUsing using = getUsing();

		if (using != null) {
			return using.eval(val);
		} else if (val instanceof DeepCloneable) {
			// Handle deep-cloning
			return ((DeepCloneable)val).deepClone();
		} else {
			return val;
		}
	}

	public final String getName() { return nameAttr.getValue(); }

	public PUsing getUsing() {
		return (PUsing)using.getNode();
	}

	/**
	 * Renders the variable in the ${name} form that PVstring substitutes during its own
	 * evaluation.
	 */
	public String strFormat() {
		return "${"+getName()+"}";
	}
}
