/*
 * Abstract panel showing the sub-nodes of one listed object in a ListTable, under a header label
 * with the object's name and large icon and a toolbar that subclasses fill. It listens to
 * ObjectManager events from construction until dispose. Additions under the listed object and
 * changes to it or to a shown row trigger refresh, which re-reads the sub-nodes. Removals either
 * clear the listed object or drop the matching row. Double-clicking a row passes its object to
 * setNewObject, whose handling subclasses decide.
 */
package com.sun.ce.ews.ui;

import com.sun.ce.ecml.PElement;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.capabilities.InspectCapability;
import com.sun.ce.ews.event.EWS_ObjectEvent;
import com.sun.ce.ews.event.EWS_ObjectListener;
import com.sun.ce.ews.inspector.EWSProperty;
import com.sun.ce.xml.XElementBase;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * View of the list of elements of a given node.
 */
public abstract class ListView extends JPanel
	implements EWS_ObjectListener, canDispose {

  /** Object whose subnodes list is display */
  protected EWSObject listedObject;

  /** Table containing the list */
  protected ListTable listTable = null;
  
  /**
   * Shows the listed object's name and large icon, or a placeholder text when nothing can be
   * inspected.
   */
  protected JLabel    objectLabel = null;

  protected Box topBox;

  /**
   * Insets of 4 pixels at top, left and right and none at the bottom.
   */
  final EmptyBorder border = new EmptyBorder(4, 4, 0, 4);

  public ListView(EWSObject eo) {
    super(new BorderLayout(4,4));

    // Components must exist before setObject, whose refresh writes to objectLabel and listTable;
    // overrides of fillToolBar and refresh therefore run from this constructor, before a subclass
    // constructor body.
    createComponent(eo);
    setObject(eo);
    ObjectManager.addListener(this);
    this.setCursor(Cursor.getDefaultCursor());
  }

  /**
   * Builds the label, the toolbar and the table of the view.
   */
  protected void createComponent(EWSObject obj) {
    topBox = Box.createHorizontalBox();

    objectLabel = new JLabel();
    objectLabel.setIconTextGap(8);
    objectLabel.setBorder(border);
    topBox.add(objectLabel);

    JToolBar toolBar = new JToolBar();
    toolBar.putClientProperty("JToolBar.isFlat", Boolean.TRUE);
    toolBar.setFloatable(false);
    fillToolBar(toolBar);
    // The glue takes the free width, pushing the toolbar to the right edge.
    topBox.add(Box.createHorizontalGlue());
    topBox.add(toolBar);


    add(topBox, BorderLayout.NORTH);

    // The table's model is filled from obj right away; setObject then refreshes it again.
    listTable = new ListTable(this, obj);
    add(new JScrollPane(listTable), BorderLayout.CENTER);
  }

  public void dispose() {
    ObjectManager.removeListener(this);
  }

  /**
   * Adds toolbar button.
   * Override to add a custom buttom.
   *
   * @param bar container for the buttons.
   */
  public void fillToolBar(JToolBar bar) {
  }

  /**
   * A new element could be displayed by the list.
   */
  public void objectAdded(EWS_ObjectEvent ev) {
    Object obj = ev.getObject();
    if (obj instanceof EWSObject) {
      // The added object's parent is compared with the listed object; only a match causes a full
      // refresh.
      PElementBase base = (PElementBase)((EWSObject)obj).getWrappedObject();
      PElement parent = (PElement)base.getParentNode(true);

      if ((listedObject != null) && (listedObject.equals(parent))) {
        refresh();
      }
    }
  }

  public void objectModified(EWS_ObjectEvent ev) {
    Object obj = ev.getObject();
    ListModel model = (ListModel)listTable.getModel();
    // Refreshes when a shown row or the listed object itself changes; other modifications are
    // ignored.
    if (model.isObjectDisplay(obj) || (listedObject != null && listedObject.equals(obj))) {
      refresh();
    }
  }

  public void objectRemoved(EWS_ObjectEvent ev) {
    Object obj = ev.getObject();
    // With nothing listed, any removal resets to the empty state; removing the listed object
    // clears the view.
    if ((listedObject == null) || (listedObject.equals(obj))) {
      setObject(null);
    } else if (obj!= null) {
      ListModel model = (ListModel)listTable.getModel();
      model.remove(obj);
    }
  }

  public void objectSelected(EWS_ObjectEvent ev) {
  }

  /**
   * Update the view according to the list to display.
   */
  public void refresh() {
    InspectCapability inspect = null;

    if (listedObject != null)
      inspect = listedObject.getInspectCapability();

    // The fallback covers both no listed object and a listed object without an inspect capability.
    if (inspect != null) {
      objectLabel.setText(inspect.getName());
      objectLabel.setIcon(inspect.getIcon(InspectCapability.LARGE_ICON));
    } else {
      objectLabel.setText("No object selected");
      objectLabel.setIcon(null);
    }

    // The label is updated first, then the table re-reads the sub-nodes of the current listed
    // object.
    listTable.refresh();
  }

  /**
   * Called when creating a new view in order to show
   * clicked subnode.
   * Override when needed.
   */
  public void setNewObject(EWSObject eo) {
    // override if needed
  }

  /**
   * Set the object whose list of subnodes need
   * to be displayed.
   */
  public void setObject(EWSObject obj) {
    listedObject = obj;
    refresh();
  }

  static class ListTable extends JTable {
    private final ListView listView;
    public ListTable(ListView view, EWSObject listed) {
      super(new ListModel(listed));
      this.listView = view;
      this.addMouseListener(new myMouseAdapter(this));
      setColumns();
    }

    /**
     * Requests that carry no event do not start editing; event-driven edits such as mouse clicks
     * pass through to JTable.
     */
    public boolean editCellAt(int row,  int column,  EventObject e) {
      // Editing requested without an event is refused
      if (e == null) {
	return false;
      }
      return super.editCellAt(row, column, e);
    }

    public TableCellEditor getCellEditor (int row, int column) {
      // Value cells use the row property's own editor; other columns and rows without a property
      // fall back to JTable's default.
      if (column == 2) {
	EWSProperty prop = ((ListModel)getModel()).getValuePropertyAt(row);
	if (prop != null) {
	  return prop.getEditor();
	}
      }
      return super.getCellEditor(row, column);
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
      // Same rule as getCellEditor, so a value cell is drawn by the renderer matching its editor.
      if (column == 2) {
	EWSProperty prop = ((ListModel)getModel()).getValuePropertyAt(row);
	if (prop != null) {
	  return prop.getRenderer();
	}
      }
      return super.getCellRenderer(row, column);
    }


    public void refresh() {
        ListModel model = (ListModel)this.getModel();
        if (listView.listedObject != null) {
	  // setList rewrites the returned sub-node list in place, replacing elements with wrappers.
	  model.setList(((XElementBase)listView.listedObject.getWrappedObject()).getSubNodes());
        } else {
	  model.setList(null);
        }
    }

    protected void setColumns() {
        // The icon column is fixed at 30 pixels; name and value only get a preferred width of 200
        // and can resize.
        TableColumn icolumn = getColumnModel().getColumn(0);
        icolumn.setPreferredWidth(30);
        icolumn.setMaxWidth(30);
        icolumn.setMinWidth(30);

        TableColumn ncolumn = getColumnModel().getColumn(1);
        ncolumn.setPreferredWidth(200);

        TableColumn vcolumn = getColumnModel().getColumn(2);
        vcolumn.setPreferredWidth(200);
    }

/**
 * Used to start a new window with a list of subnodes.
 */
    static class myMouseAdapter extends MouseAdapter {
      private final ListTable table;
      myMouseAdapter(ListTable table) {
	this.table = table;
      }

      public void mouseClicked(MouseEvent e) {
	// Acts only on a double-click with a selected row; getSelectedRow is -1 when none is selected.
	if (e.getClickCount() == 2) {
	  if (table.getSelectedRow() != -1) {
	    table.listView.setNewObject(((ListModel)table.getModel()).getObjectAt(table.getSelectedRow()));
	  }
	}
      }
    }
  }

}
