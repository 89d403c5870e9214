package com.sun.ce.ews.ui;

import com.sun.ce.ecml.PElement;
import com.sun.ce.ews.project.ProjectTool;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * The results of the Find view: icon, name and value of each element
 * found. A double-click selects the element in the navigator.
 */
public class FindTable extends JTable {

  public FindTable() {
    super(new FindModel());
    TableColumn icolumn = getColumnModel().getColumn(0);
    icolumn.setPreferredWidth(30);
    icolumn.setMaxWidth(30);
    icolumn.setMinWidth(30);
    getColumnModel().getColumn(1).setPreferredWidth(200);
    getColumnModel().getColumn(2).setPreferredWidth(200);

    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        int row = getSelectedRow();
        if (e.getClickCount() == 2 && row != -1) {
          ProjectTool.getInstance().selectInNavigator(
              ((FindModel)getModel()).getObjectAt(row).getWrappedObject());
        }
      }
    });
  }

  public void addElement(PElement element) {
    ((FindModel)getModel()).addElement(element);
  }

  /** The results are shown, not edited */
  public boolean isCellEditable(int row, int column) {
    return false;
  }

  /**
   * An element has changed: its row is shown again.
   */
  public void objectChanged(Object obj) {
    FindModel model = (FindModel)getModel();
    if (model.isObjectDisplay(obj)) {
      model.fireTableDataChanged();
    }
  }

  /**
   * Empties the results before a new search.
   */
  public void refresh() {
    ((FindModel)getModel()).clear();
  }
}
