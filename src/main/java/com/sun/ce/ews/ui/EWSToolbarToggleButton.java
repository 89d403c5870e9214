package com.sun.ce.ews.ui;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A flat two-state button of the toolbar of a view.
 */
public class EWSToolbarToggleButton extends JToggleButton {

    public EWSToolbarToggleButton(Icon icon, boolean selected) {
	super(icon, selected);
	setMargin(new Insets(1, 1, 1, 1));
	setFocusPainted(false);
    }
}
