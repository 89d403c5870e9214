/*
 * Property whose value is a reference chosen from a list instead of typed. The cell shows a
 * read-only text field with the current value and a button. The button opens a ReferenceChooser
 * filled from listData and the current value; an approved choice becomes the editor value and ends
 * the edit, and anything else cancels it. listData comes from setListData, and the chooser
 * receives null if that was never called.
 */
package com.sun.ce.ews.inspector;

import com.sun.ce.ews.EWS;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

public class EWSReferenceProperty extends EWSProperty
{
    /**
     * Candidate values offered by the chooser; null until setListData runs, and the Vector is held
     * as given.
     */
    protected Vector listData=null;

    public EWSReferenceProperty(String name)
    {
        super(name, null, null, null);
    }

    public EWSReferenceProperty(String name, String description)
    {
        super(name, description, null, null);
    }

    public EWSReferenceProperty(String name, String description, Object obj, String prop, boolean readOnly)
    {
        super(name, description, obj, prop);
        setReadOnly(readOnly);
    }

    public EWSReferenceProperty(String name, String description, boolean readOnly)
    {
        super(name, description, null, null);
        setReadOnly(readOnly);
    }

    public EWSReferenceProperty(String name, boolean readOnly)
    {
        super(name, null, null, null);
        setReadOnly(readOnly);
    }

    public TableCellEditor getEditor()
    {
        return new RefCellEditor(this);
    }

    public Vector getListData()
    {
        return listData;
    }

    public void setListData(Vector data)
    {
        listData = data;
    }

    public String toString()
    {
        // Reads the value through reflection twice; a null value shows as empty text.
        return getValue() == null ? "" : getValue().toString();
    }

    final static class RefCellEditor extends DefaultCellEditor
    {
        final EWSReferenceProperty property;
        JTextField jtf;
        JComponent component;
        protected EventListenerList listenerList;
        protected transient ChangeEvent changeEvent;

        public RefCellEditor(EWSReferenceProperty p)
        {
            super(new JTextField());
            property = p;
            listenerList = new EventListenerList();
            changeEvent = null;
            // The text shows the value as it was when the editor was built; a null value leaves
            // the field empty.
            String s = null;
            if(property.getValue() != null)
                s = property.getValue().toString();
            jtf = new JTextField(s);
            // Not editable: the value can change only through the chooser.
            jtf.setEditable(false);
            editorComponent = jtf;
            JButton bRef = new JButton("...");
            BorderLayout layout = new BorderLayout();
            component = new JPanel(layout);
            component.add(jtf, BorderLayout.CENTER);
            component.add(bRef, BorderLayout.EAST);
            bRef.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent actionEvent)
                {
                    ReferenceChooser chooser = new ReferenceChooser(EWS.getVIF().getFrame());
                    // The chooser receives both the candidates and the current value.
                    chooser.setData(property.getListData(),property.getValue());
                    int rv = chooser.showDialog();
                    if(rv == ReferenceChooser.APPROVE_OPTION)
                    {
                        // Stores the choice in value, which getCellEditorValue returns; the text
                        // field is left as it was.
                        value = chooser.getValue();
                        fireEditingStopped();
                    }
                    else
                        fireEditingCanceled();
                }
            });
        }

        public void fireEditingCanceled()
        {
            super.fireEditingCanceled();
        }

        public void fireEditingStopped()
        {
            super.fireEditingStopped();
        }

        /**
         * Null until a choice is approved, so editing stopped any other way yields null.
         */
        protected Object value;
        public Object getCellEditorValue()
        {
            return value;
        }

        /**
         * Returns the panel holding the read-only text field and the chooser button.
         * @return the component for editing
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            // The arguments are ignored; the panel shows the value read when the editor was built.
            return component;
        }
    }
}
