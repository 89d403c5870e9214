/*
 * Property whose value is chosen from a fixed list of items. getEditor wraps that list in a
 * non-editable combo box inside a DefaultCellEditor, so the table offers only listed values.
 * setItems must be called before getEditor, because the editor takes its items from the list at
 * that moment.
 */
package com.sun.ce.ews.inspector;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

public class EWSEnumProperty extends EWSProperty
{
    /**
     * Null until setItems runs; getEditor calls toArray on it and throws NullPointerException
     * while it is null.
     */
    protected List items;

    public EWSEnumProperty(String name)
    {
        super(name, null, null, null);
    }

    public EWSEnumProperty(String name, String description)
    {
        super(name, description, null, null);
    }

    public EWSEnumProperty(String name, String description, Object obj, String prop, boolean readOnly)
    {
        super(name, description, obj, prop);
        setReadOnly(readOnly);
    }

    public EWSEnumProperty(String name, String description, boolean readOnly)
    {
        super(name, description, null, null);
        setReadOnly(readOnly);
    }

    final static class EnumComboBox extends JComboBox
    {
        private final EWSEnumProperty property;

        EnumComboBox(EWSEnumProperty p, Object[] items)
        {
            super(items);
            property = p;
            // Not editable, so the user can pick only listed items and cannot type other text.
            setEditable(false);
        }

        /**
         * Shows the popup list as soon as the combo box becomes visible.
         */
        public void setVisible(boolean visible)
        {
            super.setVisible(visible);
            if(visible)
                setPopupVisible(true);
        }
    }

    public TableCellEditor getEditor()
    {
        // toArray gives a new array, so later changes to items do not reach an editor that already
        // exists.
        EnumComboBox combo = new EnumComboBox(this, items.toArray());
        return new DefaultCellEditor(combo);
    }

    public void setItems(List items)
    {
        this.items = items;
    }
}
