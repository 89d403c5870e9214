package com.sun.ce.ews.inspector;

import com.sun.ce.ews.ObjectManager;
import com.sun.jpro.vif.VViewAdapter;
import com.sun.jpro.vif.VViewEvent;

/**
 * This class is used to handle the activation of Inspector View.
 */
class InspectorViewListener extends VViewAdapter {

    InspectorView inspector;

    public InspectorViewListener(InspectorView o) {
        inspector = o;
    }

    public void viewActivated(VViewEvent e) {
        /* Inform the ObjectManager that the inspected Object is selected. */
        ObjectManager.setSelectedObject(this, inspector.getInspectedObject());
    }
}
