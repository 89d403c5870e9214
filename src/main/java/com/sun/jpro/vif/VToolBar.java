/*
 * Keeps named toolbars in a static name-to-toolbar table, so each name can be built only once and
 * later found with getToolBar; createStandard fills the STANDARD and EDIT fields through it. Items
 * are appended in order, and a counter of added items tells addItem where the component the
 * toolbar just made sits, so it can be styled.
 */
package com.sun.jpro.vif;

import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;

public class VToolBar extends JToolBar {
	public static VToolBar STANDARD;
	public static VToolBar EDIT;
	private String name;
	private int numComponents = 0;
	private static Hashtable toolBarTable = new Hashtable();
	private static Insets defaultButtonMargin = new Insets(2, 2, 2, 2);
	private boolean flatButtons = false;

	/**
	 * A duplicate name raises VComponentAlreadyExistsException before any field is set, and the
	 * toolbar is entered in the table only after its setup is done.
	 */
	public VToolBar(String name) throws VComponentAlreadyExistsException {
		if (name == null) throw new IllegalArgumentException();

		if (toolBarTable == null)
			toolBarTable = new Hashtable();
		else if (toolBarTable.get(name) != null)
			throw new VComponentAlreadyExistsException(name);			

		this.name = name;
		setFloatable(false);
		putClientProperty("JToolBar.isFlat", Boolean.TRUE);
		toolBarTable.put(name, this);
	}

	/**
	 * On a duplicate name this prints to standard error and returns null, so createStandard can
	 * leave STANDARD or EDIT null instead of failing.
	 */
	private static VToolBar _create(String name) {
		if (name == null) throw new IllegalArgumentException();

		VToolBar toolBar = null;
		try {
			toolBar = new VToolBar(name);
		} catch (VComponentAlreadyExistsException e) {
			System.err.println("Standard toolBar <" + name + "> already exists");
		}
		return toolBar;
	}

	public JComponent addItem(VAction item, VPlace place) {
		if (item == null) throw new IllegalArgumentException();
		this.add(item);
		// numComponents is the index of the child just added only while every child came through
		// addItem; after two addItem calls, for example, the third child is fetched at index 2.
		JComponent component = (JComponent)getComponentAtIndex(numComponents);
		component.setAlignmentY(CENTER_ALIGNMENT);
		if (component instanceof AbstractButton) {
			component.setSize(component.getMinimumSize());
			((AbstractButton)component).setMargin(defaultButtonMargin);
		}
		numComponents++;
		return component;
	}

	public JComponent addItem(javax.swing.JComponent item, VPlace place) {
		if (item == null) throw new IllegalArgumentException();
		this.add(item);
		item.setAlignmentY(CENTER_ALIGNMENT);
		numComponents++;
		return item;
	}

	static void createStandard() {
		STANDARD = _create("Standard");
		EDIT = _create("Edit");
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns null for a name that was never registered.
	 */
	public static VToolBar getToolBar(String name) {
		if (name == null) throw new IllegalArgumentException();
		if (toolBarTable == null)
			toolBarTable = new Hashtable();
		return (VToolBar)toolBarTable.get(name);
	}

	public boolean isItemVisible(JComponent item) {
		if (item == null) throw new IllegalArgumentException();
		return item.isVisible();
	}

	public void removeItem(JComponent item) {
		if (item == null) throw new IllegalArgumentException();
		remove(item);
		// Lowers the counter so that it still matches the child count that addItem uses as its
		// index.
		numComponents--;
	}

	public void setItemVisible(javax.swing.JComponent item, boolean visible) {
		if (item == null) throw new IllegalArgumentException();
		item.setVisible(visible);
	}
}
