package com.sun.jpro.vif;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;

/**
* A wrapper around a JPopupMenu whose items run VActions.
*/
public
class VPopupMenu {

private final JPopupMenu menu;

public VPopupMenu(String name) {
  menu = new JPopupMenu(name);
  menu.setBorder(new BevelBorder(BevelBorder.RAISED));
  menu.setBorderPainted(true);
}

/**
* Adds the VAction to the menu.
*/
public JMenuItem add(final VAction action) {
  Action popupAction = new AbstractAction() {
    public void actionPerformed(ActionEvent e) {
      action.actionPerformed(e);
    }
  };
  popupAction.putValue(Action.NAME, action.getLabel());
  return menu.add(popupAction);
}

/**
* Adds a separator to the menu.
*/
public void addSeparator() {
  menu.addSeparator();
}

/**
* Shows the menu at the 'x' and 'y' position relative to the component.
*/
public void show(Component component, int x, int y) {
  menu.show(component, x, y);
}

}
