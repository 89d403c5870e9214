/*
 * An internal frame that shows a VObjectEditingView's component: inspector views go in the palette
 * layer and cannot be maximized, while the others sit in the default layer. Every frame listens to
 * the shared CLOSE and CLOSE_ALL actions. Each closing path ends in setClosed, which lets the
 * view's listeners veto and lets the desktop pane handle the closing. It then disposes the frame,
 * which unregisters it from both actions, and only after that reports the close.
 */
package com.sun.jpro.vif;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;

class VInternalFrame extends JInternalFrame implements ActionListener {
	public static VShell shell = VShell.getInstance();
	private VObjectEditingView view;
	private Component component;
	private VDesktopPane desktopPane = shell.getDesktopPane();
	/* the Close that closed a frame: the frame the desktop selects next must not close too */
	private static ActionEvent closedBy;

	public VInternalFrame(VObjectEditingView _view) {
		view = _view;
		component = _view.getComponent();

		setClosable(true);
		setIconifiable(true);
		// view is assigned above because setTitle reads view.getShortLabel().
		setTitle(_view.getName());
		setResizable(true);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		if (_view.isInspector()) {
			setMaximizable(false);
			setLayer(JLayeredPane.PALETTE_LAYER);
		} else {
			setMaximizable(true);
			setLayer(JLayeredPane.DEFAULT_LAYER);
		}

		// These listeners stay attached until dispose, so a frame that is never disposed keeps
		// reacting to Close and Close All.
		VAction.CLOSE.addActionListener(this);
		VAction.CLOSE_ALL.addActionListener(this);
	}

	private void _setMaximum(boolean value) throws PropertyVetoException {
		super.setMaximum(value);
	}

	public void actionPerformed(ActionEvent _e) {
		if (VAction.CLOSE.isEventSourceOf(_e)) {
			// Only the selected frame acts on Close. With frames A (selected) and B, A stores the
			// event in closedBy and closes; if the desktop then selects B and B receives the same
			// event, B sees it equals closedBy and stays open. Close All closes every listening
			// frame regardless of selection.
			if (!isSelected() || _e == closedBy)
				return;
			closedBy = _e;
			setClosed(true);
		} else if (VAction.CLOSE_ALL.isEventSourceOf(_e)) {
			setClosed(true);
		}
	}

	/** The close button of the title bar closes the frame, as Close does. */
	public void doDefaultCloseAction() {
		setClosed(true);
	}

	public void dispose() {
		VAction.CLOSE.removeActionListener(this);
		VAction.CLOSE_ALL.removeActionListener(this);
		super.dispose();
	}

	public Component getComponent() { return component; }

	public VObjectEditingView getView() {
		return view;
	}
	/**
	 * false is ignored. A veto leaves the frame open and untouched, and viewClosed fires only
	 * after dispose.
	 */
	public void setClosed(boolean b) {
		if (b) {
			try {
				getView().fireViewClosing();
			} catch (PropertyVetoException pve) {
				return;
			}

			desktopPane.handleInternalFrameClosing(getView());
			dispose();
			getView().fireViewClosed();
		}
	}

	public void setIconified(boolean b) throws PropertyVetoException {
		super.setIcon(b);
	}

	/**
	 * Sibling frames in the default layer are given the same state in reverse order, and their
	 * vetoes are swallowed. This frame is then changed and selected.
	 */
	public void setMaximized(boolean _b) throws PropertyVetoException {

		if (getParent() != null && getParent() instanceof JDesktopPane) {

			// Apply the same maximized state to the other frames in the
			// default layer.

			JInternalFrame[] frames = (((JDesktopPane) getParent()).getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER));
			for (int i = frames.length -1; i >= 0; i--) {
				if (frames[i] != this) {
					try {
						if (frames[i] instanceof VInternalFrame) {
							((VInternalFrame) frames[i])._setMaximum(_b);
						} else {
							frames[i].setMaximum(_b);
						}
					} catch (PropertyVetoException pve) {
					}
				}
			}
		}

		super.setMaximum(_b);
		if (!isSelected()) {
			try {
				setSelected(true);
			} catch (PropertyVetoException ex) {
			}
		}
	}

	public void setSelected(boolean _b) throws PropertyVetoException {
		super.setSelected(_b);
	}

	public void setTitle(String _title) {
		String title = getTitle();
		super.setTitle(_title);
		// The new value sent to listeners is the view's short label, not _title.
		firePropertyChange("title", title, view.getShortLabel());
	}
}
