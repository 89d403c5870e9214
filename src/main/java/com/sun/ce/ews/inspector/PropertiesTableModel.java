/*
 * Table model that exposes a PropertySet as rows with two fixed columns, property name and value,
 * and writes edited values straight back into the properties. setProperties swaps the set and the
 * enabled flag together and tells the table to reload, so an enabled set with non-read-only
 * properties becomes editable in the value column only.
 */
package com.sun.ce.ews.inspector;

import com.sun.ce.debug.Debug;

import javax.swing.table.AbstractTableModel;

public class PropertiesTableModel extends AbstractTableModel {
    protected PropertySet properties = null;
    private boolean enable = false;

    PropertiesTableModel() {
    }

    PropertiesTableModel(PropertySet props, boolean enable) {
        setProperties(props, enable);
    }

    /** {@inheritDoc} */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return EWSProperty.class;
        }
        // Any index other than 0 or 1 ends up here, as in the other per-column methods.
        throw new RuntimeException("columnIndex invalid");
    }

    /** {@inheritDoc} */
    @Override
    public int getColumnCount() {
        return 2;
    }

    /** {@inheritDoc} */
    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return "Property Name";
            case 1:
                return "Value";
        }
        throw new RuntimeException("columnIndex invalid");
    }

    /** {@inheritDoc} */
    @Override
    public int getRowCount() {
        // A null set gives zero rows, so getValueAt and isCellEditable are never reached for it.
        return (properties == null) ? 0 : properties.size();
    }

    /** {@inheritDoc} */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EWSProperty prop = properties.item(rowIndex);
        switch (columnIndex) {
            case 0:
                return prop.getName();
            case 1:
                return prop.getValue();
        }
        throw new RuntimeException("columnIndex invalid");
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        Debug.trace(PropertiesTableModel.class, "isCellEditable");
        // A disabled set makes every cell read-only, whatever each property says.
        if (!enable) {
            return false;
        }
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                EWSProperty prop = properties.item(rowIndex);
                // For example, a property whose isReadOnly returns true is not editable in the
                // value column, even when the set is enabled.
                return !prop.isReadOnly();
        }
        throw new RuntimeException("columnIndex invalid");
    }

    void setProperties(PropertySet props, boolean enable) {
        properties = props;
        this.enable = enable;
        // Fires a full data change, so the table reloads every row but keeps its columns.
        fireTableDataChanged();
    }

    /** {@inheritDoc} */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Debug.trace(PropertiesTableModel.class, "setValueAt", value);
        if (columnIndex != 1) {
            throw new RuntimeException("We can edit only property values");
        }
        EWSProperty prop = properties.item(rowIndex);
        // The value goes to the property itself; the model keeps no copy, so later reads return
        // whatever the property now holds.
        prop.setValue(value);
    }
}
