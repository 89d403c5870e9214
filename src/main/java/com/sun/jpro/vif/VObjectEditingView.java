/*
 * Keeps a static name-to-view registry shared by all editing views and wraps a component that the
 * shell's desktop pane shows in an internal frame. Location, size, selection and label calls act
 * on that frame when the desktop pane has one for the view. When it has none, they read and write
 * stored fallback values: requested location and size, or a selection flag. setVisible adds the
 * view to the desktop or removes its frame, saving the frame bounds on removal and restoring them
 * on the next show. Renaming and disposal keep the registry and the desktop's frame entry in step.
 */
package com.sun.jpro.vif;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;

/**
* A view shown in an internal frame of the desktop pane. Views are registered by name.
*/
public
class VObjectEditingView
extends VViewImpl {

/**
 * Cached once at class load; setLabel uses it to update the maximized title.
 */
private static VShell shell = VShell.getInstance();
/**
 * Filled by every constructor and emptied by dispose; a later view with the same name overwrites
 * the earlier entry because Hashtable.put replaces it.
 */
private static Hashtable viewTable = new Hashtable();
private String name;
private String label;
private String shortLabel;
private boolean isNavigator;
private boolean isOutput;
private boolean isInspector;
private Container container;
private VDesktopPane desktopPane;
private Dimension requestedSize;
private Point requestedLocation;
/**
 * Selection state used only while the desktop pane has no internal frame for this view.
 */
private boolean maximizedFrameSelected = false;
/**
 * Captured by setVisible(false) and reapplied by setVisible(true), so a hidden view reappears
 * where it was.
 */
private Rectangle prevBounds;
private Icon frameIcon = null;
/**
 * Labels up to this many characters are returned unshortened by getShortLabel.
 */
private static final int minIconTitleLength = 32;

public VObjectEditingView(String name, Component component, boolean closable) {
  this(name, component, closable, false);
}

/**
 * The view is registered as soon as it is built, so it can be found with getView before it is ever
 * shown; a null name makes Hashtable.put throw NullPointerException.
 */
protected VObjectEditingView(String name, Component component, boolean closable, boolean isInspectorView) {
  super(component, closable);
  this.name = name;
  this.label = name;
  this.isInspector = isInspectorView;
  desktopPane = VShell.getInstance().getDesktopPane();
  viewTable.put(name, this);
}
public VObjectEditingView(String name, String label, Component component, boolean closable) {
  this(name, label, component, closable, false);
}

protected VObjectEditingView(String name, String label, Component component, boolean closable, boolean isInspectorView) {
  super(component, closable);
  this.name = name;
  this.label = label;
  this.isInspector = isInspectorView;
  desktopPane = VShell.getInstance().getDesktopPane();
  viewTable.put(name, this);
}

/** Returns an existing view of this name if reusable, otherwise creates a new one. */
public static VObjectEditingView create(String name, Component component, boolean closable, boolean reusable) {
  // Only a reusable request consults the registry; a non-reusable request always builds a new
  // view, which then takes over the name's registry entry.
  if (reusable) {
    if (viewTable == null) viewTable = new Hashtable();
    VObjectEditingView view = (VObjectEditingView)viewTable.get(name);
    if (view != null) return view;
  }
  VObjectEditingView view = new VObjectEditingView(name, component, closable, false);
  view.setReusable(reusable);
  return view;
}

/** Returns an existing view of this name if reusable, otherwise creates a new one, warning about a duplicate name.
*/
public static VObjectEditingView create(String name, String label, Component component, boolean closable, boolean reusable) {
  // Unlike the other overload, the registry is checked even when not reusable, so a clash can be
  // reported; the new view still replaces the old entry.
  if (viewTable == null) viewTable = new Hashtable();
  VObjectEditingView view = (VObjectEditingView)viewTable.get(name);
  if (view != null) {
    if (reusable) return view;
    System.err.println("WARNING: a view with the name <" + view.getName() + "> already exists.");
  }
  view = new VObjectEditingView(name, label, component, closable, false);
  view.setReusable(reusable);
  return view;
}

/**
* Removes the view from the window picklist, disposes its internal frame and unregisters it.
*/
public void dispose() {
  // The picklist entry is removed first and the frame is de-iconified before disposal; a veto of
  // de-iconifying is ignored and disposal goes ahead.
  VMenu.WINDOW.removePicklistItem(this);
  VInternalFrame vInternalFrame = getInternalFrame();
  if (vInternalFrame != null) {
    if (vInternalFrame.isIcon()) {
      try {
        vInternalFrame.setIcon(false);
      } catch (java.beans.PropertyVetoException e) {}
    }
    vInternalFrame.dispose();
  }
  viewTable.remove(name);
  // Inspector views also have an entry under the same name in VInspectorView that is cleared here.
  if (isInspector()) VInspectorView.dispose(name);
  super.dispose();
}

Container getContainer() { return container; }

public Icon getFrameIcon() { return frameIcon; }

/**
 * Looked up from the desktop pane on every call and null while the view is not shown; isVisible
 * relies on the same lookup.
 */
public VInternalFrame getInternalFrame() { return desktopPane.getFrame(this); }

public String getLabel() { return label; }

/**
 * Returns the live frame location when shown, otherwise the requested location, which is null if
 * never set.
 */
public Point getLocation() {
  VInternalFrame vFrame = null;
  Point r = null;
  if ((vFrame = getInternalFrame()) != null) r = vFrame.getLocation();
  else r = requestedLocation;
  return r;
}

public String getName() { return name; }

Point getRequestedLocation() { return requestedLocation; }

Dimension getRequestedSize() { return requestedSize; }

/**
 * An explicit short label always wins. Otherwise a 40-character label gives prefix substring(0,
 * 12) and suffix substring(27), 13 characters, so the result is 12 + 3 + 13 = 28 characters.
 */
public String getShortLabel() {
  if (shortLabel != null) return shortLabel;
  int maxTitleLength = minIconTitleLength;
  int labelLength = label.length();
  if (labelLength <= maxTitleLength) return label;
  String prefix = label.substring(0, labelLength / 3 - 1);
  String suffix = label.substring(2 * labelLength / 3 + 1);
  return prefix + "..." + suffix;
}

/**
 * Same fallback as getLocation: frame size when shown, else the requested size, possibly null.
 */
public Dimension getSize() {
  VInternalFrame vFrame = null;
  Dimension r = null;
  if ((vFrame = getInternalFrame()) != null) r = vFrame.getSize();
  else r = requestedSize;
  return r;
}

/**
 * A null name is rejected with IllegalArgumentException and an unregistered name with
 * VNoSuchComponentException.
 */
public static VObjectEditingView getView(String name) throws VNoSuchComponentException {
  if (name == null) throw new IllegalArgumentException();
  if (viewTable == null) viewTable = new Hashtable();
  VObjectEditingView view = (VObjectEditingView)viewTable.get(name);
  if (view == null) throw new VNoSuchComponentException(name);
  return view;
}

/**
 * Returns a snapshot array whose order follows Hashtable enumeration, not creation order.
 */
public static VObjectEditingView[] getViews() {
  if (viewTable == null) viewTable = new Hashtable();
  VObjectEditingView[] array = new VObjectEditingView[viewTable.size()];
  int i = 0;
  Enumeration enumeration = viewTable.elements();
  while (enumeration.hasMoreElements()) {
    VObjectEditingView view = (VObjectEditingView)enumeration.nextElement();
    array[i++] = view;
  }
  return array;
}

boolean isInspector() { return isInspector; }

boolean isNavigator() { return isNavigator; }

boolean isOutput() { return isOutput; }

/**
 * Without a frame this reports the flag last stored by setSelected.
 */
public boolean isSelected() {
  JInternalFrame vFrame = getInternalFrame();
  if (vFrame != null) return vFrame.isSelected();
  else return maximizedFrameSelected;
}

public boolean isVisible() { return (desktopPane.getFrame(this)) != null; }

/**
 * An iconified frame is restored before being raised; nothing happens when the view is not shown.
 */
public void moveToFront() {
  JInternalFrame vFrame = getInternalFrame();
  if (vFrame != null) {
    if (vFrame.isIcon()) {
      try {
        vFrame.setIcon(false);
      } catch (java.beans.PropertyVetoException e) {}
    }
    vFrame.moveToFront();
  }
}

/** Size the VInternalFrame to accomodate the current View. */
public void pack() {
  JInternalFrame vFrame = getInternalFrame();
  if (vFrame != null) vFrame.pack();
}

void setContainer(Container container) { this.container = container; }

public void setFrameIcon(Icon frameIcon) { this.frameIcon = frameIcon; }

/**
* Sets the label and updates the frame title, and the maximized title if frames are maximized.
*/
public void setLabel(String newLabel) {
  // When frames are maximized, the shell's maximized title takes the new label whether or not this
  // view's frame is the selected one.
  if (newLabel == null) throw new IllegalArgumentException();
  label = newLabel;

  VInternalFrame vFrame = getInternalFrame();
  if (vFrame != null) vFrame.setTitle(label);

  if (desktopPane.framesAreMaximized()) shell.setMaximizedTitle(label);
}

public void setLocation(Point point) {
  if (point == null) throw new IllegalArgumentException();
  Component component = getInternalFrame();
  if (component != null) component.setLocation(point);
  else setRequestedLocation(point);
}

/**
 * The frame is read before removeFrame so that the same frame can be registered again under the
 * new name; if newName already belongs to another view, that view's registry entry is replaced.
 */
public void setName(String newName) {
  if (newName == null) throw new IllegalArgumentException();
  VInternalFrame vFrame = getInternalFrame();
  viewTable.remove(name);
  desktopPane.removeFrame(this);
  name = newName;
  viewTable.put(name, this);
  if (vFrame != null) desktopPane.addFrame(this, vFrame);
}

void setNavigator(boolean value) { isNavigator = value; }

void setOutput(boolean value) { isOutput = value; }

/**
* Sets the preferred size of the displayed JInternalFrame, if there is one.
*/
public void setPreferredSize(Dimension size) {
  // Unlike setSize and setLocation, nothing is stored when the view has no frame.
  if (size == null) throw new IllegalArgumentException();
  JComponent vFrame = getInternalFrame();
  if (vFrame != null) vFrame.setPreferredSize(size);
}

void setRequestedLocation(Point location) {
  requestedLocation = location;
}

void setRequestedSize(Dimension size) {
  requestedSize = size;
}

/**
 * Selecting restores an iconified frame and then requests default focus. A vetoed selection is
 * swallowed and leaves the frame state as it was.
 */
public void setSelected(boolean value) {
  try {
    VInternalFrame vFrame = getInternalFrame();
    if (vFrame != null) {
      if (vFrame.isIcon()) {
        try {
          vFrame.setIcon(false);
        } catch (java.beans.PropertyVetoException e) {}
      }
      vFrame.setSelected(value);
      if (value == true) vFrame.requestDefaultFocus();
    } else maximizedFrameSelected = value;
  } catch (java.beans.PropertyVetoException e) {}
}

/**
* Sets the label returned by getShortLabel().
*/
public void setShortLabel(String label) {
  if (label == null) throw new IllegalArgumentException();
  shortLabel = label;
}

/**
* Sets the size of the displayed JInternalFrame, or remembers it as the requested size if there is no frame.
*/
public void setSize(Dimension size) {
  if (size == null) throw new IllegalArgumentException();
  Component c = null;
  if ((c = getInternalFrame()) != null) c.setSize(size);
  else setRequestedSize(size);
}

/**
* Add or remove the view from the desktop.
*/
public void setVisible(boolean value) {
  // The view is added only when not already shown, so repeated calls do not add a second frame;
  // saved bounds exist only after an earlier hide.
  if (value == true) {
    if (!isVisible()) {
      desktopPane.addView(this);
      Component c = null;
      if ((c = getInternalFrame()) != null && prevBounds != null) c.setBounds(prevBounds);
    }
  } else {
    VInternalFrame vFrame = getInternalFrame();
    if (vFrame != null) {
      // The bounds must be read before removeFrame, because the frame can no longer be found
      // afterwards.
      prevBounds = vFrame.getBounds();
      desktopPane.removeFrame(vFrame);
    }
  }
}

/**
 * The display text is the label, not the registry name.
 */
public String toString() { return getLabel(); }

}
