/*
 * Registers itself with the "Show_Inspector" VIF action when constructed; every later firing of
 * that action calls MainInspectorView.showInspector.
 */
package com.sun.ce.ews.ui;

import com.sun.ce.ews.inspector.MainInspectorView;
import com.sun.jpro.vif.VAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowInspectorAction implements ActionListener {
    public ShowInspectorAction() {
        VAction.getAction("Show_Inspector").addActionListener(this);
    }

    public void actionPerformed(ActionEvent ae) {
	MainInspectorView.showInspector();
    }
}
