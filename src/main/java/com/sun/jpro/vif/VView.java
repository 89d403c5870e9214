/*
 * A contract for a named, labelled view that wraps an AWT component. A view can be shown, selected
 * and brought to the front, and it reports lifecycle changes to registered listeners.
 */
package com.sun.jpro.vif;

import java.awt.Component;

public interface VView {
	public void addViewListener(VViewListener viewListener);
	public void dispose();
	public Component getComponent();
	public String getLabel();
	public String getName();
	public boolean isScrollable();
	public boolean isSelected();
	public boolean isVisible();
	public void moveToFront();
	public void removeViewListener(VViewListener viewListener);
	public void setLabel(String label);
	public void setName(String name);
	public void setSelected(boolean isSelected);
	public void setVisible(boolean ok);
}
