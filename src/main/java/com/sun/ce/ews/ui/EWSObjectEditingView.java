/*
 * Editing view that is given a generated name when none is supplied, removes itself from the VIF
 * when closed, and lets a component implementing canDispose release what it holds before the view
 * itself is disposed.
 */
package com.sun.ce.ews.ui;

import com.sun.ce.ews.EWS;
import com.sun.jpro.vif.VObjectEditingView;
import com.sun.jpro.vif.VView;
import com.sun.jpro.vif.VViewAdapter;
import com.sun.jpro.vif.VViewEvent;

import java.awt.Component;

public
class EWSObjectEditingView extends VObjectEditingView {
    /**
     * Counter shared by all views, used only for generated names.
     */
    static int numView = 0;
    
    public EWSObjectEditingView(String name, String title, Component component,
				boolean isInspector) {

	super(name==null? createAnonymousName():name, title, component, 
	      isInspector, false);
	addViewListener(new VViewAdapter() {
	    public void viewClosed(VViewEvent e) {
		VView v = e.getView();
		EWS.getVIF().removeView(v);
	    }
	});
    }

    /**
     * Synchronized so concurrent views get distinct names: the first call returns "av0" and leaves
     * the counter at 1.
     */
    synchronized static private String createAnonymousName() {
	String result = "av"+numView;
	numView++;
        return result;
    }
    
    /**
     * Lets a component implementing canDispose release what it holds
     * before the view itself is disposed.
     */
    public void dispose() {
	Component c = getComponent();
	if(c instanceof canDispose) {
	    ((canDispose)c).dispose();
	}
	super.dispose();
    }
}
