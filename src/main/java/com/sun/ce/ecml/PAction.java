package com.sun.ce.ecml;

public class PAction extends PElementBase {

    /** Return this element invisible as it exists only to
     *  to link an expression to an event
     */
    public boolean isVisible() {
	return false ;
    }

	public void update(EvalContext evalCtx,boolean isRegen) {
	}

}
