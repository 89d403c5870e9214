package com.sun.jpro.vif;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Panel that draws a border around it when its "focused".
 *
 *
 */
class VFocusPanel extends JPanel implements FocusListener, ContainerListener, Runnable {
	/** A list of components that should show a border when they are focused. */
	private Hashtable parents;

	/** Replacement border for when named component is focused. */
	private Border focusBorder;

	/** Replacement border for when named component is not focused. */
	private Border unFocusBorder;

	/** Only show borders when the focus has been given. */
	private boolean isFocusPainted;

	/** The color used when component is selected. */
	private static Color selectedTitleColor = Color.yellow;

	/** The color used when component is not selected. */
	private static Color notSelectedTitleColor = new Color(128, 128, 128);

	/** The border width of a component that is focused. */
	final static int FOCUS_BORDER_WIDTH = 2;

	/** Instance of VShell. */
	private static VShell shell = VShell.getInstance();

	/**
	 * The most recent focus lost event. It is kept here and processed at the
	 * next focusGained().
	 */
	private static FocusEvent lostFocusEvent;

	/** The component that lost focus. */
	private static VFocusPanel lostFocusPanel;

	/** The last parent that gained focus. */
	private static Component gainedFocusParent;

	/** The last parent that lost focus. */
	private static Component lostFocusParent;

	/** Whether the desktop pane lost focus. */
	private static boolean desktopLostFocus = false;

	/**
	 * Consructs a new Focus Panel that is double bufferable.
	 */
	VFocusPanel() {
		this (true);
	}

	/**
	 * Consructs a new Focus Panel.
	 *
	 * @param isDoubleBuffered
	 *                  true if this panel is double bufferable, false
	 *                  otherwise.
	 */
	VFocusPanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		// The panel listens to itself here. Components added later are hooked up by
		// componentAdded, which walks the whole added subtree.
		addFocusListener(this);
		addContainerListener(this);
	}

	/**
	 * Adds all children of the object that is specified to this listener.
	 *
	 * @param o
	 *                  The object to add this as a listener to.
	 */
	private void addComponentAndAllChildren(Component o) {
		Component[] children;
		int i, n;

		o.addFocusListener(this);
		if (o instanceof JComponent) {
			((JComponent) o).addContainerListener(this);
		}

		if (o instanceof Container) {
			children = ((Container) o).getComponents();
			n = ((Container) o).getComponentCount();
			for (i = 0; i < n; i++) {
				addComponentAndAllChildren(children[i]);
			}
		}
	}

	/**
	 * Adds a component as the focus; Acts as a destination for focus events.
	 *
	 * @param comp
	 *                  The component that will have focus events notification.
	 */
	void addFocusParent(JComponent comp) {
		if (parents == null) {
			parents = new Hashtable();
		}
		// Only the keys matter. Membership is tested with containsKey, and the stored value is
		// never read.
		parents.put(comp, getClass());
	}

	/**
	 * Called when a component is added.
	 */
	public void componentAdded(ContainerEvent e) {
		addComponentAndAllChildren(e.getChild());
	}

	/**
	 * Called when a component is removed.
	 */
	public void componentRemoved(ContainerEvent e) {
		removeComponentAndAllChildren(e.getChild());
	}

	/**
	 * Debug helper that finds the focus parent of a component.
	 *
	 * @param comp
	 *                  The component to start from.
	 * @return The component that contains focus components, or null.
	 */
	private Component dumpParentsOf(Component comp) {
		for (Component cur = comp; parents != null && cur != null; cur = cur.getParent()) {
			if (parents.containsKey(cur)) {
				return cur;
			}
		}

		return null;
	}

	/**
	 * Walks up the component hierarchy to find the focus parent of a component.
	 *
	 * @param comp
	 *                  The component who's parent is to be found.
	 * @return The parent found, or null if no parent found.
	 */
	private Component findParentOf(Component comp) {
		// The walk starts at the component itself, so a registered component is its own focus
		// parent. The nearest registered ancestor wins. The result is null when nothing is
		// registered.
		for (Component cur = comp; parents != null && cur != null; cur = cur.getParent()) {
			if (parents.containsKey(cur)) {
				return cur;
			}
		}

		return null;
	}

	/**
	 * Called when a component gains or loses focus.
	 *
	 * @param e
	 *                  The focus event that is being invoked.
	 */
	private void focusChanged(FocusEvent e) {
		VDesktopPane pane = shell.getDesktopPane();
		// Nothing is painted until setFocusPainted(true) runs, for example through run().
		if (isFocusPainted && parents != null) {
			Component parent = findParentOf((Component) e.getSource());
			boolean isFocus = e.getID() == FocusEvent.FOCUS_GAINED;
			if (parent != null && parent instanceof JComponent) {
				if (isFocus) {
					int changedCount = 0;
					Enumeration keys = parents.keys();
					Border border = null;
					// Every registered parent gets a border on each gain. The parent holding the
					// source gets the focused border and all others get the unfocused one. The
					// desktop pane is the exception: it keeps the unfocused border while its
					// frames are not maximized.
					while (keys.hasMoreElements()) {
						JComponent key = (JComponent) keys.nextElement();
						if (key == parent) {
							if (key == pane && !pane.framesAreMaximized()) {
								border = getFocusBorder(!isFocus);
							} else {
								border = getFocusBorder(isFocus);
							}
						} else {
							border = getFocusBorder(!isFocus);
						}

						// A border counts as changed whenever it is a different instance, and
						// getFocusBorder always returns a new one.
						if (setComponentToBorder(key, border)) {
							changedCount++;
						}
					}

					if (changedCount > 0) {
						// This needs the focus parent to sit at least two containers deep, or
						// getParent() returns null here.
						parent.getParent().getParent().repaint();
					}

					if (parent instanceof Container) {
						shell.setFocusParent((Container) parent);
					}
					if (parent == pane) {
						pane.focusChanged(true);
					}

				} else {
					// The deferred loss is replayed after gainedFocusParent is updated. If focus
					// only moved within the same parent, its focused border is kept.
					if (parent != gainedFocusParent) {
						if (setComponentToBorder((JComponent) parent,
								  getFocusBorder(isFocus))) {
							parent.repaint();
						}
						lostFocusParent = parent;
						if (parent == pane) {
							// When the desktop loses focus, all its frames are also deselected.
							pane.focusChanged(false);
							((VDesktopPane) parent).setAllSelected(false);
						}
					}
				}
			} else {
				// debug - focus went to a component without a known parent.
				dumpParentsOf((Component) e.getSource());
			}
		}
	}

	/**
	 * Called when the currently observed component gains focus.
	 */
	public void focusGained(FocusEvent e) {
		// This must be set before the deferred loss below is replayed, because the loss handler
		// compares against it.
		gainedFocusParent = findParentOf((Component) e.getSource());

		focusChanged(e);

		// The deferred loss is handled after the gain, on the panel that received it. It is
		// cleared so it runs only once. The fields are static and shared by all panels, so an
		// unreplayed earlier loss is overwritten by a newer one.
		if (lostFocusEvent != null) {
			if (lostFocusPanel != null) {
				lostFocusPanel.focusChanged(lostFocusEvent);
			}
			lostFocusEvent = null;
		}
	}

	/**
	 * Called when the currently observed component loses focus.
	 */
	public void focusLost(FocusEvent e) {
		Component source = (Component) e.getSource();

		// Keep track of the lost focus; it is handled at the next
		// focusGained().
		lostFocusEvent = new FocusEvent(source, e.getID());
		lostFocusPanel = this;
	}

	/**
	 * Called to get the border to use for the focus. Returns a new border
	 * whose color depends on the hasFocus parameter.
	 *
	 * @param hasFocus
	 *                  True if one wants to get a border for a focused
	 *                  component, false otherwise.
	 * @return The border to use for focus.
	 */
	static Border getFocusBorder(boolean hasFocus) {
		Color color = null;
		// Any look and feel whose name contains "Metal" counts. The focused color is the same in
		// both branches; only the unfocused color differs.
		if (UIManager.getLookAndFeel().getName().indexOf("Metal") != -1) {
			if (hasFocus) {
				color = selectedTitleColor;
			} else {
				color = MetalLookAndFeel.getWindowTitleInactiveBackground();
			}
		} else {
			if (hasFocus) {
				color = selectedTitleColor;
			} else {
				color = notSelectedTitleColor;
			}
		}
		return new LineBorder(color, FOCUS_BORDER_WIDTH);
	}

	/**
	 * Gets a flag which determines whether focus borders should be drawn or
	 * not.
	 *
	 * @return true if focus borders should be drawn, false otherwise.
	 */
	boolean isFocusPainted() {
		return isFocusPainted;
	}

	/** Debug method to dump all parents. */
	private Hashtable parents() {
		return parents;
	}

	/**
	 * Removes this component and all its children.
	 */
	private void removeComponentAndAllChildren(Component o) {
		o.removeFocusListener(this);
		if (o instanceof JComponent) {
			((JComponent) o).removeContainerListener(this);
		}

		if (o instanceof Container) {
			Component[] children = ((Container) o).getComponents();
			int n = ((Container) o).getComponentCount();
			for (int i = 0; i < n; i++) {
				removeComponentAndAllChildren(children[i]);
			}
		}
	}

	/**
	 * Removes a component focus parent listener.
	 *
	 * @param comp
	 *                  The component that will not have focus events
	 *                  notification.
	 */
	void removeFocusParent(JComponent comp) {
		if (parents != null) {
			parents.remove(comp);
		}
	}

	/**
	 * Implements runnable interface.
	 */
	public void run() {
		// As a Runnable, this can be queued so that border painting starts only once it runs.
		setFocusPainted(true);
	}

	/**
	 * Sets a component to a border and does some quick comparison to see if the
	 * border is the same as the one passed in.
	 *
	 * @param comp
	 *                  The component that is to get the new border.
	 * @param border
	 *                  The new border to use.
	 * @return True if the component had its border updated, false otherwise.
	 */
	private boolean setComponentToBorder(JComponent comp, Border border) {
		// This compares by reference identity, not by equal color or width.
		if (border != comp.getBorder()) {
			comp.setBorder(border);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets a flag which determines whether focus borders should be drawn or
	 * not.
	 *
	 * @param isFocusPainted
	 *                  true if focus borders should be drawn, false otherwise.
	 */
	void setFocusPainted(boolean isFocusPainted) {
		this.isFocusPainted = isFocusPainted;
	}
}
