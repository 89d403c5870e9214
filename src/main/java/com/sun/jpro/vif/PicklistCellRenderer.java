package com.sun.jpro.vif;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/*
* Shows the entries of a picklist in the font of the list it was made for.
*/
class PicklistCellRenderer
extends DefaultListCellRenderer {

private final Font font;

public PicklistCellRenderer(Font font) {
  this.font = font;
}

public Component getListCellRendererComponent(JList list, Object value, int index,
                                              boolean isSelected, boolean cellHasFocus) {
  super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
  setFont(font);
  return this;
}

}
