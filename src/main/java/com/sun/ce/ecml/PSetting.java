/*
 * A valued node that may carry an optional condition child. compute evaluates the value and stores
 * it in the context under the setting's name. When update is called with impacted true, it first
 * computes the condition and lets its truth decide the impacted flag passed on to the superclass.
 * Settings always report themselves invisible, and getWritingList returns description, condition,
 * values and expression in that order.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.xml.XSubNode;

import java.util.List;
import java.util.Vector;

public class PSetting extends PValuedNode implements ConditionedNode {
    /**
     * A sub-node slot typed by PCondition; the Class object is looked up lazily and cached in the
     * static field declared below.
     */
    XSubNode cond = new XSubNode(this,
            pConditionClass != null ? pConditionClass 
                    : (pConditionClass = classForName("com.sun.ce.ecml.PCondition")));
    static Class pConditionClass;

    public PSetting() {
        super();
        Debug.trace(pSettingClass != null ? pSettingClass 
        : (pSettingClass = classForName("com.sun.ce.ecml.PSetting")));
    }

    static Class pSettingClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void compute(EvalContext context) {
        Trace t = Debug.trace(pSettingClass != null ? pSettingClass 
        : (pSettingClass = classForName("com.sun.ce.ecml.PSetting")), "compute");
        t.println("Variable: "+getName());
        super.compute(context);
        context.setValue(getName(), value);
        t.leave();
    }

    public PCondition getCondition() {
        return (PCondition) cond.getNode();
    }

    public List getWritingList() {
        Vector list = new Vector();
        list.add(description);
        list.add(cond);
        list.add(values);
        list.add(expr);
        return list;
    }

    public boolean isVisible() {
        return false;
    }

    public void update(EvalContext context, boolean impacted) {
        Trace t = Debug.trace(pSettingClass != null ? pSettingClass 
        : (pSettingClass = classForName("com.sun.ce.ecml.PSetting")), "update");
        isEnabled();
        // When the setting is not impacted, the condition is not computed and false is passed on
        // unchanged.
        if (impacted) {
            PBoolExpressionNode pCondition = getCondition();
            // With no condition, impacted passes through unchanged; with one, its truth replaces
            // impacted, so impacted true and a false condition call super.update(context, false).
            if (pCondition != null) {
                t.println("start compute cond");
                pCondition.compute(context);
                t.println("finished compute cond. Value:"+pCondition.getValue());
                impacted =  pCondition.isTrue();
            }
        }
        super.update(context, impacted);
    }
}
