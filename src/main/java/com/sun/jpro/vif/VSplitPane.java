package com.sun.jpro.vif;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JSplitPane;

/**
* VSplitPane.java<p>
* VSplitPane displays two components on the screen.  The divider between the two components can be moved by the user by dragging with the mouse.
* Both components can be expanded or contracted completely to full size or zero size by clicking the handles in the divider.
*  The VSplitPane can be divided vertically or horizontally and can display any Component inside it.
*/
final
class VSplitPane
extends JSplitPane {

private final static int dividerSize = 8;
/** Constructs a VSplitPane with the given orientation and the given components. */
VSplitPane(int splitType, boolean repaintContinuously, Component component1, Component component2) {
  super(splitType, repaintContinuously, component1, component2);
  setDividerSize(dividerSize);
  setOneTouchExpandable(true);
}

void addResizedListener(final Component component) {
  if (!component.isVisible()) return;
  addComponentListener(new ComponentAdapter() {
    public void componentResized(ComponentEvent e) {
      component.dispatchEvent(new ComponentEvent(component, e.getID()));
    }
  });
}

/** Invoked by UIManager when the look and feel has changed.
*/
public void updateUI() {
  super.updateUI();
  setDividerSize(dividerSize);
}

}
