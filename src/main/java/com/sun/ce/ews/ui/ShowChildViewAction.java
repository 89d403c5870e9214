/*
 * Registers itself on the "Show_ChildView" VIF action when constructed, so each firing of that
 * action calls MainListView.showListView.
 */
package com.sun.ce.ews.ui;

import com.sun.jpro.vif.VAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowChildViewAction implements ActionListener {
    public ShowChildViewAction() {
        VAction.getAction("Show_ChildView").addActionListener(this);
    }

    public void actionPerformed(ActionEvent ae) {
	MainListView.showListView();
    }
}
