/*
 * String property edited through an EWSTextField seeded with the current value. The property is
 * also a CellEditorListener: when an editor it listens to stops, editingStopped writes that
 * editor's text back through setValue, while a cancel leaves the value as it was.
 */
package com.sun.ce.ews.inspector;

import com.sun.ce.ews.ui.EWSTextField;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class EWSStringProperty extends EWSProperty implements CellEditorListener
{
    public EWSStringProperty(String name)
    {
        super(name, null, null, null);
    }

    public EWSStringProperty(String name, String description)
    {
        super(name, description, null, null);
    }

    public EWSStringProperty(String name, String description, Object obj, String prop, boolean readOnly)
    {
        super(name, description, obj, prop);
        setReadOnly(readOnly);
    }

    public EWSStringProperty(String name, String description, boolean readOnly)
    {
        super(name, description, null, null);
        setReadOnly(readOnly);
    }

    public EWSStringProperty(String name, boolean readOnly)
    {
        super(name, null, null, null);
        setReadOnly(readOnly);
    }

    public void editingCanceled(ChangeEvent e)
    {
    }

    public void editingStopped(ChangeEvent e)
    {
        // The event source must be a DefaultCellEditor whose component is a JTextField, or the
        // casts throw ClassCastException.
        setValue(((JTextField)((DefaultCellEditor)e.getSource()).getComponent()).getText());
    }

    public TableCellEditor getEditor()
    {
        // getEditor does not register this property as a listener on the editor it builds.
        return new StringCellEditor(new EWSTextField((String)getValue()));
    }

    public String toString()
    {
        // Unlike the base toString, a null value gives null, not an empty string.
        return (String)getValue();
    }
}
