/*
 * Registers output views by name in their own static table and shows them as tabs in the shell's
 * output tabbed pane. Each tab is located by indexOfTab with the view's current label, so the
 * label must match the tab title. Selection, selection queries and label changes do nothing when
 * no tab carries that title.
 */
package com.sun.jpro.vif;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTabbedPane;

public
class VOutputView
extends VViewImpl {

/**
 * Separate from the object-editing registry; a second view with the same name replaces the first
 * entry.
 */
private static Hashtable viewTable = new Hashtable();
private String name;
private String label;

public VOutputView(String name, Component component, boolean closable) {
  super(component, closable);
  this.name = name;
  this.label = name;
  viewTable.put(name, this);
}

public void dispose() {
  // Only the registry entry is dropped here; the tab itself is not touched by this method.
  viewTable.remove(name);
  super.dispose();
}

public String getLabel() { return label; }

public String getName() { return name; }

/**
 * A null name reaches Hashtable.get, which throws NullPointerException.
 */
public static VOutputView getView(String name) throws VNoSuchComponentException {
  if (viewTable == null) viewTable = new Hashtable();
  VOutputView view = (VOutputView)viewTable.get(name);
  if (view == null) throw new VNoSuchComponentException(name);
  return view;
}

public static VOutputView[] getViews() {
  if (viewTable == null) viewTable = new Hashtable();
  VOutputView[] array = new VOutputView[viewTable.size()];
  int i = 0;
  Enumeration enumeration = viewTable.elements();
  while (enumeration.hasMoreElements()) {
    VOutputView view = (VOutputView)enumeration.nextElement();
    array[i++] = view;
  }
  return array;
}

/**
 * Reports false when no tab has this label; otherwise compares the selected index with this tab's
 * index.
 */
public boolean isSelected() {
  JTabbedPane tabbedPane = VShell.getInstance().getOutputPane();
  boolean r = false;
  if (tabbedPane.indexOfTab(this.getLabel()) >= 0) r = (tabbedPane.getSelectedIndex() == tabbedPane.indexOfTab((this.getLabel())));
  return r;
}

public void moveToFront() {
  this.setSelected(true);
}

/**
 * The tab must be looked up by the old label before the field changes, or the lookup would no
 * longer find it.
 */
public void setLabel(String newLabel) {
  if (newLabel == null) throw new IllegalArgumentException();
  JTabbedPane tabbedPane = VShell.getInstance().getOutputPane();
  int indexOfTab = tabbedPane.indexOfTab(this.getLabel());
  if (indexOfTab >= 0) {
    tabbedPane.setTitleAt(indexOfTab, newLabel);
  }
  this.label = newLabel;
}

public void setName(String newName) {
  if (newName == null) throw new IllegalArgumentException();
  viewTable.remove(name);
  name = newName;
  viewTable.put(name, this);
}

/**
 * Only true has an effect; passing false never deselects the tab.
 */
public void setSelected(boolean value) {
  if (value == true) {
    JTabbedPane tabbedPane = VShell.getInstance().getOutputPane();
    int indexOfTab = tabbedPane.indexOfTab(this.getLabel());
    if (indexOfTab >= 0) tabbedPane.setSelectedIndex(indexOfTab);
  }
}

}
