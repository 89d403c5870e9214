/*
 * Wraps another Action and forwards execution, enabled state and property lookups to it, while
 * optionally supplying its own NAME. setAction swaps the target, so components bound to this
 * wrapper can be redirected without rebinding.
 */
package com.sun.ce.ews.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class TrampolineAction extends AbstractAction {
    private String name;
    private Action action;

    public TrampolineAction() {
	this(null, null);
    }

    public TrampolineAction(Action action) {
	this(action, null);
    }

    public TrampolineAction(Action action, String name) {
	this.action = action;
	this.name = name;
    }

    public void actionPerformed(ActionEvent ae) {
	action.actionPerformed(ae);
    }

    public Object getValue(String key) {
	// A non-null local name overrides the wrapped action's NAME; otherwise the lookup falls
	// through.
	if (key.equals(Action.NAME) && null != name)
	    return name;
	return action.getValue(key);
    }

    public boolean isEnabled() {
	return action.isEnabled();
    }

    /**
     * Only NAME is kept locally; values for other keys are discarded, not forwarded.
     */
    public void putValue(String key, Object value) {
	if (key.equals(Action.NAME))
	    name = (String)value;
    }

    public void setAction(Action action) {
	this.action = action;
    }

    public void setEnabled(boolean b) {
	action.setEnabled(b);
    }

    public void setName(String name) {
	this.name = name;
    }
}
