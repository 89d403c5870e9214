/*
 * A left-aligned panel with an etched border and one label that shows status messages. Its
 * preferred size is fixed once, at construction, from the font metrics of the initial blank text.
 */
package com.sun.jpro.vif;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

public class VStatusBar extends JPanel {
	JLabel label;
	Dimension preferredSize;
	protected VStatusBar() {
		setLayout(new FlowLayout(FlowLayout.LEFT));
		setBorder(new EtchedBorder());
		label = new JLabel("                                                                                        ");
		add(label);
		// The width fits the blank placeholder text and the height is twice the font's line
		// height. Both become 0 when no font metrics are available, and the size is never
		// recomputed when messages change.
		preferredSize = new Dimension(getWidth(label.getText()), 2 * getFontHeight());
	}
	public void clearMessage() {
		label.setText("                                                                                            ");
		invalidate();
		validate();
		repaint();
	}
	public void clearTransientMessage() {
	}
	/**
	 * Returns 0 instead of failing when the panel has no font metrics yet.
	 */
	protected int getFontHeight() {
		FontMetrics fm = getFontMetrics(getFont());
		if (fm == null) return 0;
		else return fm.getHeight();
	}
	public Dimension getPreferredSize() {
		return preferredSize;
	}
	protected int getWidth(String label) {
		FontMetrics fm = getFontMetrics(getFont());
		if (fm == null) return 0;
		else return fm.stringWidth(label);
	}
	/**
	 * On the event thread the label is repainted synchronously with double buffering off, so the
	 * text appears before the call returns. The earlier double-buffering setting is restored
	 * afterwards. Other threads only revalidate and queue a repaint.
	 */
	public void setMessage(String message) {
		if (SwingUtilities.isEventDispatchThread()) {
			// paint at once, without double buffering, when called on the event thread
			boolean db = isDoubleBuffered();
			setDoubleBuffered(false);
			label.setText(message);
			invalidate();
			paintImmediately(0, 0, getWidth(), getHeight());
			if (db)
				setDoubleBuffered(true);
		} else {
			label.setText(message);
			invalidate();
			validate();
			repaint();
		}
	}
	public void setTransientMessage(String message) {
	}
	public void setTransientMessage(String message, int milliseconds) {
	}
}
