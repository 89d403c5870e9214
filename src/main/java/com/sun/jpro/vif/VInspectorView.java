/*
 * Wraps a VObjectEditingView, forwarding nearly every call to it, and records each instance in a
 * static table keyed by its name so that callers can look an inspector up or reuse it by name. The
 * constructors register the new instance, and the create factories hand back the registered one
 * when reuse is asked for. dispose and setName keep the table in step with the current name. Each
 * instance also listens to its own view, which is how viewClosed gets to detach it.
 */
package com.sun.jpro.vif;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Hashtable;

public class VInspectorView implements VView, VViewListener {
	private VObjectEditingView view;
	/**
	 * Shared by every instance and keyed by name or title; Hashtable.put replaces an earlier entry
	 * under the same key and throws NullPointerException for a null key.
	 */
	private static Hashtable viewTable = new Hashtable();
	private String name;

	public VInspectorView(String _title, Component _component, boolean _scrollable) {
		view = new VObjectEditingView(_title, _component, _scrollable, true);
		viewTable.put(_title, this);
		name = _title;
		// Registering on its own view is what makes viewActivated and viewClosed below run.
		addViewListener(this);
	}

	public VInspectorView(String _name, String _label, Component _component, boolean _scrollable) {
		view = new VObjectEditingView(_name, _label, _component, _scrollable, true);
		viewTable.put(_name, this);
		name = _name;
		addViewListener(this);
	}

	public void actionPerformed(ActionEvent evt) { view.actionPerformed(evt); }
	public void addViewListener(VViewListener _listener) { view.addViewListener(_listener); }
	void addViewListeners(VViewListener[] listeners)  { view.addViewListeners(listeners); }

	/**
	 * With _reusable true an existing entry wins and _component and _scrollable are ignored:
	 * create("Props", a, true, true) followed by create("Props", b, false, true) returns the first
	 * instance, still holding a. Otherwise a new instance is built, and it takes over the table
	 * slot for _name.
	 */
	public static VInspectorView create(String _name, Component _component, boolean _scrollable, boolean _reusable) {
		if (_reusable) {
			if (viewTable == null) {
				viewTable = new Hashtable();
			}

			VInspectorView view = (VInspectorView) viewTable.get(_name);

			if (view != null) {
				return view;
			}
		}

		return new VInspectorView(_name, _component, _scrollable);
	}

	/**
	 * Same lookup as above; the key is _name, never _label.
	 */
	public static VInspectorView create(String _name, String _label, Component _component, boolean _scrollable, boolean _reusable) {
		if (_reusable) {
			if (viewTable == null) {
				viewTable = new Hashtable();
			}

			VInspectorView view = (VInspectorView) viewTable.get(_name);

			if (view != null) {
				return view;
			}
		}

		return new VInspectorView(_name, _label, _component, _scrollable);
	}

	/**
	 * Only drops the table entry, so getView(name) throws afterwards; the wrapped view itself is
	 * left as it is.
	 */
	public void dispose() {
		viewTable.remove(name);
	}

	public static void dispose(String _name) {
		viewTable.remove(_name);
	}

	public Component getComponent() {
		return view.getComponent();
	}

	Container getContainer() { return view.getContainer(); }

	public String getLabel() { return view.getLabel(); }

	public Point getLocation() { return view.getLocation(); }

	public String getName() { return view.getName(); }

	public Dimension getPreferredSize() { return view.getPreferredSize(); }

	public Dimension getSize() {
		return view.getSize();
	}

	VObjectEditingView getView() { return view; }

	/**
	 * Looks up only what the constructors and setName registered, and fails with
	 * VNoSuchComponentException instead of returning null.
	 */
	public static VInspectorView getView(String _name) throws VNoSuchComponentException {
		if (viewTable == null) {
			viewTable = new Hashtable();
		}

		VInspectorView view = (VInspectorView) viewTable.get(_name);

		if (view == null) {
			throw new VNoSuchComponentException(_name);
		}

		return view;		
	}

	VViewListener[] getViewListeners() { return view.getViewListeners(); }

	/**
	 * The array is a snapshot sized to the table at call time, in Hashtable enumeration order
	 * rather than creation order.
	 */
	public static VInspectorView[] getViews() {
		if (viewTable == null) {
			viewTable = new Hashtable();
		}

		VInspectorView[] views = new VInspectorView[viewTable.size()];
		int i = 0;		
		Enumeration _e = viewTable.elements();
		while (_e.hasMoreElements()) {
			views[i] = (VInspectorView) _e.nextElement();
			i++;
		}

		return views;		
	}

	public boolean isReusable() { return view.isReusable(); }

	public boolean isScrollable() { return view.isScrollable(); }

	public boolean isSelected() { return view.isSelected(); }

	public boolean isVisible() { return view.isVisible(); }

	public void moveToFront() { view.moveToFront(); }

	public void pack() { view.pack(); }

	public void removeViewListener(VViewListener _listener) {
		view.removeViewListener(_listener);
	}

	void setContainer(Container _container) { 
		view.setContainer(_container);
	}

	public void setLabel(String _label) { view.setLabel(_label); }

	public void setLocation(Point _point) { view.setLocation(_point); }

	/**
	 * The old key is removed before the new one is stored, so the instance is found only under
	 * _name; any other inspector already registered under _name loses its entry.
	 */
	public void setName(String _name) {
		view.setName(_name);
		viewTable.remove(name);
		name = _name;
		viewTable.put(name, this);
	}

	public void setPreferredSize(Dimension _size) {
		view.setPreferredSize(_size);
	}

	public void setReusable(boolean _bool) { view.setReusable(_bool); }

	public void setSelected(boolean _selected) {
		view.setSelected(_selected);
	}

	public void setSize(Dimension _size) {
		view.setSize(_size);
	}

	public void setVisible(boolean _visible) {
		view.setVisible(_visible);
	}

	public String toString() { return view.toString(); }

	public void viewActivated(VViewEvent _event) {
		view.setLabel(view.getLabel());
	}

	public void viewAttached(VViewEvent _event) {
	}

	/**
	 * The table entry is kept, so getView still finds this instance after close until dispose
	 * runs.
	 */
	public void viewClosed(VViewEvent _event) { 
		removeViewListener(this);
	}

	public void viewClosing(VViewEvent _event) throws PropertyVetoException { }
	public void viewDeactivated(VViewEvent _event) { }
	public void viewDeiconified(VViewEvent _event) { }
	public void viewFreed(VViewEvent _event) { }
	public void viewIconified(VViewEvent _event) { }
	public void viewOpened(VViewEvent _event) { }
}
