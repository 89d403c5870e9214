/*
 * A valued node whose compute first evaluates through the parent class, then hands the node's
 * value to the evaluation context as the init value stored under its name.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;

public class PInit extends PValuedNode {
    static Class pInitClass;

    public PInit() {
        Debug.trace(pInitClass != null ? pInitClass 
        : (pInitClass = classForName("com.sun.ce.ecml.PInit")));
    }

    /**
     * This constructor only calls the superclass and does not make the trace call that the
     * no-argument constructor makes.
     */
    public PInit(String name, PExpr expr) {
        super(name, expr);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void compute(EvalContext context) {
        super.compute(context);
        context.setInitValue(getName(), this.getValue());
    }

    public String getTagName() {
        return "init";
    }
}
