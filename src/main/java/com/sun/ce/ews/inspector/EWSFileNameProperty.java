/*
 * File-name property edited in a table cell through a panel holding a text field and a browse
 * button. Pressing Enter in the field, or approving a file in a JFileChooser, ends the edit. The
 * value the table reads back is always the field's text, so a chosen file arrives as its absolute
 * path. Dismissing the chooser cancels the whole edit.
 */
package com.sun.ce.ews.inspector;

import com.sun.ce.ews.EWS;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

public class EWSFileNameProperty extends EWSProperty
{
    public EWSFileNameProperty(String name)
    {
        super(name, null, null, null);
    }

    public EWSFileNameProperty(String name, String description)
    {
        super(name, description, null, null);
    }

    public EWSFileNameProperty(String name, String description, Object obj, String prop, boolean readOnly)
    {
        super(name, description, obj, prop);
        setReadOnly(readOnly);
    }

    public EWSFileNameProperty(String name, String description, boolean readOnly)
    {
        super(name, description, null, null);
        setReadOnly(readOnly);
    }

    public EWSFileNameProperty(String name, boolean readOnly)
    {
        super(name, null, null, null);
        setReadOnly(readOnly);
    }

    public TableCellEditor getEditor()
    {
        // The field is seeded from the current value when the editor is created; getValue must
        // return a String or null, or the cast throws ClassCastException.
        return new FileCellEditor(this, (String)getValue());
    }

    final static class FileCellEditor extends DefaultCellEditor
    {
        private final EWSFileNameProperty property;
        JTextField jtf;
        JComponent component;
        protected EventListenerList listenerList;

        public FileCellEditor(EWSFileNameProperty p, String s)
        {
            // The superclass needs a text field to build its delegate; getCellEditorValue and
            // getTableCellEditorComponent are overridden below, so the table reads from jtf and
            // shows the panel instead.
            super(new JTextField());
            property = p;
            listenerList = new EventListenerList();
            jtf = new JTextField(s);
            // Enter in the field commits the typed path as the new value.
            jtf.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) { fireEditingStopped(); }
            });
            // editorComponent is the field DefaultCellEditor returns from getComponent, so it now
            // refers to the visible text field.
            editorComponent = jtf;
            JButton but = new JButton("...");
            BorderLayout layout = new BorderLayout();
            component = new JPanel(layout);
            component.add(jtf, BorderLayout.CENTER);
            component.add(but, BorderLayout.EAST);
            but.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e)
                {
                    JFileChooser chooser = new JFileChooser();
                    // showOpenDialog is modal, so this blocks until the user approves or dismisses
                    // the dialog, which is parented on what EWS.getVIF() returns.
                    int returnVal = chooser.showOpenDialog(EWS.getVIF());
                    // Only an approved choice overwrites the field; cancel or error cancels the
                    // edit, and JTable then drops any text typed before the button was pressed.
                    if(returnVal == JFileChooser.APPROVE_OPTION)
                    {
                        jtf.setText(chooser.getSelectedFile().getAbsolutePath());
                        fireEditingStopped();
                    }
                    else
                        fireEditingCanceled();
                }
            });
        }

        /**
         * Widened to public; the behaviour is the inherited one.
         */
        public void fireEditingCanceled()
        {
            super.fireEditingCanceled();
        }

        public void fireEditingStopped()
        {
            super.fireEditingStopped();
        }

        /**
         * Returns the raw text, not a File; an empty field yields an empty string.
         */
        public Object getCellEditorValue()
        {
            return jtf.getText();
        }

        /**
         * Returns the panel holding the text field and the browse button.
         * @return the component for editing
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            // The arguments are ignored: the field's text comes from the constructor, not from the
            // cell value passed here.
            return component;
        }
    }
}
