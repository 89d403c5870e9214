/*
 * Check box whose selection tracks the enabled state of another component: it starts selected when
 * that component is enabled, and each item state change sets the component's enabled flag to
 * match. Listeners of the box are notified before the component is changed.
 */
package com.sun.ce.ews.ui;

import java.awt.event.ItemEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * A checkbox which dynamically enables and disables a component.
 */
public class EWSEnablingCheckBox extends JCheckBox {
  private	JComponent	controlledComponent;

  public EWSEnablingCheckBox(String text, Icon icon, JComponent controlledComponent) {
    super(text, icon, controlledComponent.isEnabled());
    this.controlledComponent = controlledComponent;
  }

  public EWSEnablingCheckBox(String text, JComponent controlledComponent) {
    super(text, controlledComponent.isEnabled());
    this.controlledComponent = controlledComponent;
  }

  public EWSEnablingCheckBox(JComponent controlledComponent) {
    this.controlledComponent = controlledComponent;
    setSelected(controlledComponent.isEnabled());
  }

  protected void fireItemStateChanged(ItemEvent e) { 
    // The new state is taken from the event, so a deselect disables the component even if it was
    // already disabled.
    boolean newStatus = (e.getStateChange() == ItemEvent.SELECTED);	
    super.fireItemStateChanged(e);

    // Guards against the field not yet being set when an event fires.
    if (controlledComponent != null)
      controlledComponent.setEnabled(newStatus);
  }
}
