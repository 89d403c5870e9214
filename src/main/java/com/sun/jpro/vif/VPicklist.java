/*
 * Shows a most-recent-first list of at most ten items, each mapped to a command string. A mouse
 * click on the selected item fires the picklist-selection action with that command. prepend caps
 * the list, removes a duplicate by text, widens the fixed cell width to fit and stores the command
 * mapping.
 */
package com.sun.jpro.vif;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JList;

class VPicklist
extends JList {

/**
 * Maps each item object to its command and is read by the click handler.
 */
Hashtable commandTable = new Hashtable();
private Vector model;
private final int MAX = 10;
/**
 * Pixel width of the widest item text seen so far; it only grows.
 */
private int rowWidth;
private int rowHeight;
private final int vPad = 5;
private final int hPad = 10;

public VPicklist(Vector vector) {
  super(vector);
  this.model = vector;
  this.setCellRenderer(new PicklistCellRenderer(this.getFont()));
  // Row height is measured once, at construction, and is 0 when no font metrics are available.
  this.rowHeight = getFontHeight();
  this.addMouseListener(new MouseAdapter() {
    public void mouseClicked(MouseEvent e) {
      Object label = getSelectedValue();
      if (label == null) return;
      // The command is null if the clicked item was never given one.
      String command = (String)commandTable.get(label);
      VAction.PICKLIST_SELECTION.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
    }
  });
}

protected int getFontHeight() {
  java.awt.FontMetrics fontMetrics = this.getFontMetrics(getFont());
  if (fontMetrics == null) return 0;
  return fontMetrics.getHeight();
}

protected Vector getList() { return model; }

protected int getWidth(String string) {
  java.awt.FontMetrics fontMetrics = this.getFontMetrics(getFont());
  if (fontMetrics == null) return 0;
  return fontMetrics.stringWidth(string);
}

/*
* Prepends an item, dropping the last one when the list is full and any earlier entry with the same text.
*/
void prepend(Object object, String command) {
  // remove excess strings
  int size = model.size();
  // The cap is applied before duplicate removal. With ten items, a new item that repeats one of
  // them loses the last item and then its duplicate, so the list ends at nine.
  if (size >= MAX) model.removeElementAt(size - 1);
  // remove a duplicate string.
  int modelSize = model.size();
  // Only the first entry with the same toString text is removed before the loop stops.
  for (int i = 0; i < modelSize; i++) {
    if (model.elementAt(i).toString().equals(object.toString())) {
      model.removeElementAt(i);
      break;
    }
  }
  int width = getWidth(object.toString());
  if (width > rowWidth) rowWidth = width;
  // Cells get fixed sizes: widest text plus 10 pixels, row height plus 5 pixels.
  this.setFixedCellWidth(rowWidth + hPad);
  this.setFixedCellHeight(rowHeight + vPad);
  model.insertElementAt(object, 0);
  commandTable.put(object, command);
  setListData(model);
}


}
