package com.sun.ce.ews.ui;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A flat button of the toolbar of a view.
 */
public class EWSToolbarButton extends JButton {

    public EWSToolbarButton(String text) {
	super(text);
	setMargin(new Insets(1, 1, 1, 1));
	setFocusPainted(false);
    }

    public EWSToolbarButton(Icon icon) {
	super(icon);
	setMargin(new Insets(1, 1, 1, 1));
	setFocusPainted(false);
    }
}
