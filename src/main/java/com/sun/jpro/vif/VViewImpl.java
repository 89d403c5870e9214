/*
 * Shows one component in the centre of a BorderLayout, wrapped in a VScrollPane when the view is
 * scrollable, and keeps every view in a static list until dispose removes it. Two
 * EventListenerLists hold its state: one for VViewListener callbacks, and one for VAction objects
 * that are enabled on activation and disabled on deactivation. Each package-private fire method
 * walks the listener pairs from last to first and creates a single VViewEvent, and only when a
 * listener exists. A CLOSE or CLOSE_ALL action event runs the closing round, then the closed round
 * unless a listener vetoes.
 */
package com.sun.jpro.vif;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JLayeredPane;
import javax.swing.event.EventListenerList;

public abstract class VViewImpl extends JLayeredPane implements VView, ActionListener {
  private Component component;
  private boolean scrollable;
  /**
   * hasNotBeenOpenedYet makes viewOpened fire once per instance; activated blocks repeated
   * viewActivated rounds until a deactivation clears it.
   */
  private boolean reusable, hasNotBeenOpenedYet = true, activated = false;
  private EventListenerList actionList = new EventListenerList(), listenerList = new EventListenerList();
  private VScrollPane vsp;
  /**
   * These are the class keys for the two listener lists, loaded by name on first use and shared by
   * all instances.
   */
  static Class viewListenerClass, actionClass;

  private static Vector allViews = new Vector();

  VViewImpl(Component component, boolean scrollable) {
    if (component == null) throw new IllegalArgumentException();
    this.component = component;
    this.scrollable = scrollable;
    setLayout(new BorderLayout());
    if (scrollable) {
      vsp = new VScrollPane();
      add(vsp, BorderLayout.CENTER);
      vsp.getViewport().setView(component);
    } else {
      add(component, BorderLayout.CENTER);
    }
    // The view joins the registry inside the constructor, before any subclass constructor body has
    // run.
    allViews.addElement(this);
  }

	public void actionPerformed(ActionEvent event) {
		if (VAction.CLOSE.isEventSourceOf(event) || VAction.CLOSE_ALL.isEventSourceOf(event)) {
			try {
				fireViewClosing();
			} catch (PropertyVetoException _e) {return;}
			fireViewClosed();
		}
	}

	public void addAction(VAction action) {
		if (action == null) throw new IllegalArgumentException();
		// The conditional loads and caches the VAction class on first use; EventListenerList
		// stores that class as the key paired with the action.
		actionList.add(actionClass != null ? actionClass : (actionClass = loadClass("com.sun.jpro.vif.VAction")), action);
	}

	public void addViewListener(VViewListener viewListener) {
		if (viewListener == null) throw new IllegalArgumentException();
		listenerList.add(viewListenerClass != null ? viewListenerClass : (viewListenerClass = loadClass("com.sun.jpro.vif.VViewListener")), viewListener);
	}

	void addViewListeners(VViewListener[] viewListeners) {
		if (viewListeners == null) throw new IllegalArgumentException();
		for (int i = 0; i < viewListeners.length; i++)
			addViewListener(viewListeners[i]);
	}

	/**
	 * Turns a missing class into the unchecked NoClassDefFoundError, so callers need no
	 * checked-exception handling.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException _e) {
			throw new NoClassDefFoundError(_e.getMessage());
		}
	}

	/**
	 * Detaches from the two shared close actions so later close events no longer reach this view,
	 * then hides it and drops it from the registry; no listener event is sent.
	 */
	public void dispose() {
	    VAction.CLOSE.removeActionListener(this);
	    VAction.CLOSE_ALL.removeActionListener(this);
		setVisible(false);
		allViews.removeElement(this);
	}

	void fireViewActivated() {
		// A second activation while already active is ignored, so listeners and actions see one
		// activation until fireViewDeactivated clears the flag.
		if (activated) return;
		activated = true;

		Object[] listeners = listenerList.getListenerList();
		VViewEvent event = null;
		// getListenerList returns class and listener pairs, so stepping by two from length minus
		// two visits listeners newest first.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == (viewListenerClass != null ? viewListenerClass : (viewListenerClass = loadClass("com.sun.jpro.vif.VViewListener")))) {
				if (event == null) event = new VViewEvent(this);
				((VViewListener)listeners[i+1]).viewActivated(event);
			}

		// Enabling every registered action makes them usable only while this view is active.
		Object[] actions = actionList.getListenerList();
		for (int j = actions.length - 2; j >= 0; j -= 2)
			if (actions[j] == (actionClass != null ? actionClass : (actionClass = loadClass("com.sun.jpro.vif.VAction"))))
				((VAction)actions[j+1]).setEnabled(true);
	}

	void fireViewAttached() {
		Object[] listeners = listenerList.getListenerList();
		VViewEvent event = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == (viewListenerClass != null ? viewListenerClass : (viewListenerClass = loadClass("com.sun.jpro.vif.VViewListener")))) {
				if (event == null) event = new VViewEvent(this);
				((VViewListener)listeners[i+1]).viewAttached(event);
			}
	}

	void fireViewClosed() {
		Object[] listeners = listenerList.getListenerList();
		VViewEvent event = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == (viewListenerClass != null ? viewListenerClass : (viewListenerClass = loadClass("com.sun.jpro.vif.VViewListener")))) {
				if (event == null) event = new VViewEvent(this);
				((VViewListener)listeners[i+1]).viewClosed(event);
			}
	}

	/**
	 * A listener that throws ends the loop at once, so listeners registered before it hear
	 * nothing, and the exception passes up to actionPerformed.
	 */
	void fireViewClosing() throws PropertyVetoException {
        Object[] listeners = listenerList.getListenerList();
        VViewEvent event = null;
        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == (viewListenerClass != null ? viewListenerClass : (viewListenerClass = loadClass("com.sun.jpro.vif.VViewListener")))) {
                if (event == null) event = new VViewEvent(this);
                ((VViewListener)listeners[i+1]).viewClosing(event);
            }
    }

	void fireViewDeactivated() {
		// Unlike activation there is no guard: each call notifies listeners and disables the
		// actions even if the view was not active.
		activated = false;

		Object[] listeners = listenerList.getListenerList();
		VViewEvent event = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == (viewListenerClass != null ? viewListenerClass : (viewListenerClass = loadClass("com.sun.jpro.vif.VViewListener")))) {
				if (event == null) event = new VViewEvent(this);
				((VViewListener)listeners[i+1]).viewDeactivated(event);
			}

		Object[] actions = actionList.getListenerList();
		for (int j = actions.length - 2; j >= 0; j -= 2)
			if (actions[j] == (actionClass != null ? actionClass : (actionClass = loadClass("com.sun.jpro.vif.VAction"))))
				((VAction)actions[j+1]).setEnabled(false);
	}

	void fireViewDeiconified() {
		Object[] listeners = listenerList.getListenerList();
		VViewEvent event = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == (viewListenerClass != null ? viewListenerClass : (viewListenerClass = loadClass("com.sun.jpro.vif.VViewListener")))) {
				if (event == null) event = new VViewEvent(this);
				((VViewListener)listeners[i+1]).viewDeiconified(event);
			}
	}

	void fireViewFreed() {
		Object[] listeners = listenerList.getListenerList();
		VViewEvent event = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == (viewListenerClass != null ? viewListenerClass : (viewListenerClass = loadClass("com.sun.jpro.vif.VViewListener")))) {
				if (event == null) event = new VViewEvent(this);
				((VViewListener)listeners[i+1]).viewFreed(event);
			}
	}

	void fireViewIconified() {
		Object[] listeners = listenerList.getListenerList();
		VViewEvent event = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			if (listeners[i] == (viewListenerClass != null ? viewListenerClass : (viewListenerClass = loadClass("com.sun.jpro.vif.VViewListener")))) {
				if (event == null) event = new VViewEvent(this);
				((VViewListener)listeners[i+1]).viewIconified(event);
			}
	}

	void fireViewOpened() {
		// Only the first call notifies listeners; every later call does nothing.
		if (hasNotBeenOpenedYet) {
			hasNotBeenOpenedYet = false;
			Object[] listeners = listenerList.getListenerList();
			VViewEvent event = null;
			for (int i = listeners.length - 2; i >= 0; i -= 2)
				if (listeners[i] == (viewListenerClass != null ? viewListenerClass : (viewListenerClass = loadClass("com.sun.jpro.vif.VViewListener")))) {
					if (event == null) event = new VViewEvent(this);
					((VViewListener)listeners[i+1]).viewOpened(event);
				}
		}
	}

  public static VViewImpl[] getAllViews() {
    if (allViews == null)
      allViews = new Vector();

    // Copies the registry into a new array, so callers can iterate over it while views are added
    // or disposed.
    VViewImpl[] views = new VViewImpl[allViews.size()];
    for (int i = 0; i < views.length; i++)
      views[i] = (VViewImpl)allViews.elementAt(i);
    return views;
  }

	public Component getComponent() {return component;}

	public abstract String getLabel();

	/**
	 * The minimum is a fixed 10 by 10, whatever the size of the wrapped component.
	 */
	public Dimension getMinimumSize() {return new Dimension(10, 10);}

	public VScrollPane getVScrollPane() {return vsp;}

	VViewListener[] getViewListeners() {
		Object[] listeners = listenerList.getListenerList();
		// One slot per pair: with three listeners the list holds six entries, and slots 0, 1 and 2
		// are filled in registration order, the reverse of the firing order.
		VViewListener[] viewListeners = new VViewListener[listeners.length / 2];
		for (int i = 0; i <= listeners.length - 2; i+= 2)
			if (listeners[i] == (viewListenerClass != null ? viewListenerClass : (viewListenerClass = loadClass("com.sun.jpro.vif.VViewListener"))))
				viewListeners[i / 2] = (VViewListener)listeners[i+1];
		return viewListeners;
	}

	public boolean isReusable() {return reusable;}

	public boolean isScrollable() {return scrollable;}

	public abstract boolean isSelected();

	public abstract void moveToFront();

	public void removeAction(VAction action) {
		if (action == null) throw new IllegalArgumentException();
		actionList.remove(actionClass != null ? actionClass : (actionClass = loadClass("com.sun.jpro.vif.VAction")), action);
	}

	public void removeViewListener(VViewListener viewListener) {
		if (viewListener == null) throw new IllegalArgumentException();
		listenerList.remove(viewListenerClass != null ? viewListenerClass : (viewListenerClass = loadClass("com.sun.jpro.vif.VViewListener")), viewListener);
	}

	public void setComponent(Component component) {
		if (component == null) throw new IllegalArgumentException();
		// Removes whichever child fills the centre, the scroll pane or the bare component; a
		// scrollable view then gets a new VScrollPane instead of reusing the old one.
		remove(scrollable ? vsp : this.component);
		this.component = component;
		if (scrollable) {
			vsp = new VScrollPane();
			add(vsp, BorderLayout.CENTER);
			vsp.getViewport().setView(component);
		} else
			add(component, BorderLayout.CENTER);
		// invalidate followed by validate lays the pane out again around the new child at once,
		// and repaint then draws it.
		invalidate();
		validate();
		repaint();
	}

	public abstract void setLabel(String label);

	public void setReusable(boolean isReusable) {this.reusable = isReusable;}

	public abstract void setSelected(boolean isSelected);
}
