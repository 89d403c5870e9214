package com.sun.ce.ews.ui;

import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.capabilities.InspectCapability;
import com.sun.ce.ews.event.EWS_ObjectEvent;
import com.sun.ce.util.ResourcesLoader;
import com.sun.jpro.vif.VObjectEditingView;

import javax.swing.ImageIcon;

/**
 * This class is able to create a 'clone' ListView.
 *
 * This class is able to remove dynamically the editing view
 * when the listed object is removed.
 *
 * Use create to get a ClonedListView inside its editing view.
 */
public class ClonedListView extends ListView {
    private static final ImageIcon icon = ResourcesLoader.getIcon("listView");
    EWSObjectEditingView view; // listView's view.

    public ClonedListView(EWSObject o) {
        super(o);
    }

    public static VObjectEditingView create(EWSObject o) {
	// create a clonedListView.
	ClonedListView cListView = new ClonedListView(o);
	EWSObjectEditingView aView;
	InspectCapability cap = o.getInspectCapability();
	if(cap != null) {
	    aView = new EWSObjectEditingView(null, cap.getName(), cListView, 
					     false);
	} else {
	    aView = new EWSObjectEditingView(null, "snapshot", 
					     cListView, false);
	}
	aView.setFrameIcon(icon);
	cListView.setView(aView);
	return aView;
    }
    
    // an object removed. 
    public void objectRemoved(EWS_ObjectEvent e) {
        Object removed = e.getObject();
	if(listedObject == null || listedObject.equals(removed)) {
	    view.dispose();
	} else {
	    super.objectRemoved(e);
	}
    }

    public void setView(EWSObjectEditingView v) {
	view = v;
    }
}
