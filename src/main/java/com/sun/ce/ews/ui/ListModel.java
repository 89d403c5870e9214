/*
 * Table model of three columns, icon, name and value, over the sub-nodes of an element. Each row
 * holds the element's wrapping EWSObject, and a PropertySet kept in the same order holds that
 * row's value property or null. setList rewrites the given list in place, swapping elements for
 * their wrappers and dropping rows that are invisible or have no wrapper. remove keeps both
 * sequences aligned by rebuilding the properties. Only the value column is editable, and only for
 * rows whose property exists and is not read-only.
 */
package com.sun.ce.ews.ui;

import com.sun.ce.ecml.PElement;
import com.sun.ce.ecml.PReference;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.capabilities.InspectCapability;
import com.sun.ce.ews.capabilities.ListCapability;
import com.sun.ce.ews.inspector.EWSProperty;
import com.sun.ce.ews.inspector.PropertySet;
import com.sun.ce.ews.project.ProjectTool;
import com.sun.ce.xml.XElementBase;

import java.util.List;

import javax.swing.table.AbstractTableModel;

class ListModel extends AbstractTableModel {

  List list = null;
  PropertySet properties = null;

  /**
   * Column classes are resolved on first request and cached in these static fields for all
   * instances.
   */
  static Class imageIconClass;
  static Class stringClass;
  static Class ewsPropertyClass;

  ListModel(EWSObject obj) {
    if (obj != null) {
      XElementBase el = (XElementBase)obj.getWrappedObject();
      setList(el.getSubNodes());
    }
  }

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
	 * getColumnClass needs no throws clause.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}


  public Class getColumnClass(int columnIndex) {
    switch(columnIndex) {
    case 0:
      if (imageIconClass == null) {
        imageIconClass = loadClass("javax.swing.ImageIcon");
      }
      return imageIconClass;
    case 1:
      if (stringClass == null) {
        stringClass = loadClass("java.lang.String");
      }
      return stringClass;
    case 2:
      if (ewsPropertyClass == null) {
        ewsPropertyClass = loadClass("com.sun.ce.ews.inspector.EWSProperty");
      }
      return ewsPropertyClass;
    default:
      throw new RuntimeException("columnIndex invalid");
    }
  }

  public int getColumnCount() {
    return 3;
  }

  public String getColumnName(int columnIndex) {
    switch(columnIndex) {
    case 0:
      return "icon";
    case 1:
      return "name";
    case 2:
      return "value";
    default:
      throw new RuntimeException("columnIndex invalid");
    }
  }

  public EWSObject getObjectAt(int row) {
    // Relies on setList having replaced each element with its EWSObject wrapper; a row index
    // outside the list throws.
    return (EWSObject)list.get(row);
  }

  public int getRowCount() {
    if (list==null)
      return 0;
    else
      return list.size();
  }

  public Object getValueAt(int row, int column) {
    // The property is looked up by the same row index, which holds because setList and setProperty
    // add exactly one entry, possibly null, for each kept row.
    InspectCapability ic = ((EWSObject)list.get(row)).getInspectCapability();
    EWSProperty p = properties.item(row);

    switch(column) {
    case 0:
      return ic.getIcon(InspectCapability.SMALL_ICON);
    case 1:
      return ic.getName();
    case 2:
      return p == null ? null : p.getValue();
    default:
      throw new RuntimeException("columnIndex invalid");
    }
  }

  public EWSProperty getValuePropertyAt(int row) {
    return properties.item(row);
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    if (columnIndex == 2) {
      return properties.item(rowIndex) != null &&
	 !properties.item(rowIndex).isReadOnly();
    }
    return false;
  }

  public boolean isObjectDisplay(Object obj) {
    boolean res = false;

    if (list == null)
      return res;

    // Keeps scanning after a match, so the whole list is visited; false when nothing is loaded.
    for (int i=0; i<list.size(); i++) {
      res = res || ((EWSObject)list.get(i)).equals(obj);
    }
    return res;
  }

  public void remove(Object obj) {
    if (list==null) return;

    boolean refresh = false;
    int i;

    for (i=0; i<list.size(); i++) {
      if (list.get(i).equals(obj)) {
        // Removes every equal occurrence; stepping i back re-checks the element that shifted into
        // the freed slot, so two adjacent matches at 2 and 3 are both removed.
        list.remove(i);
        refresh = true;
        i--;
      }
    }

    if (refresh)
      setProperty(list);
  }

  /**
   * The caller's list is kept and mutated, so it must support set and remove. References are
   * replaced by their root element before wrapping. When row i is dropped, i is stepped back so
   * the next element, now at i, is not skipped.
   */
  protected void setList(List l) {
    properties = new PropertySet();
    list = l;
    if (l!=null) {
      for (int i=0;i<l.size();i++) {
        PElement p = (PElement)l.get(i);

        // Is this a reference ?
        if (p instanceof PReference) {
          p = (PElement)((PReference)p).getRoot();
        }

        EWSObject eo = ProjectTool.getInstance().getWrappingObject(p);
        if (p.isVisible() && (eo != null)) {
          l.set(i, eo);

	  EWSProperty value = null;
	  if (eo instanceof ListCapability) {
	    value = ((ListCapability)eo).getValueProperty();
	  }
	  // Added only for kept rows, so property index i always matches list row i.
	  properties.add(value);
	} else {
	  l.remove(i);
	  i--;
	}
      }
    }
    // Fired even for a null list, so a cleared model also repaints as empty.
    fireTableDataChanged();
  }

  /**
   * Rebuilds the properties from the current rows after a removal, since removing rows shifts
   * every later index.
   */
  protected void setProperty(List l) {
    this.properties = new PropertySet();
    for (int i = 0; i < l.size(); i++) {
      EWSProperty property = null;
      Object obj = l.get(i);
      if (obj instanceof ListCapability) {
	property = ((ListCapability)obj).getValueProperty();
      }
      this.properties.add(property);
    }
    this.fireTableDataChanged();
  }

  public void setValueAt(Object value, int row, int column) {
    if (column != 2) {
      throw new RuntimeException("We can edit only property values");
    }

    EWSProperty prop = properties.item(row);
    prop.setValue(value);
  }

}
