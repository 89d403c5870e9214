/*
 * Registers itself on the "Find" VIF action at construction, so each firing of that action calls
 * FindView.create.
 */
package com.sun.ce.ews.ui;

import com.sun.jpro.vif.VAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowFindViewAction implements ActionListener {
    public ShowFindViewAction() {
        VAction.getAction("Find").addActionListener(this);
    }

    public void actionPerformed(ActionEvent ae) {
	FindView.create();
    }
}
