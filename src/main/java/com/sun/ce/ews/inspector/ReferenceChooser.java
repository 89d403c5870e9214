/*
 * Modal dialog that lets the user pick one element from a list and reports whether the choice was
 * approved. A caller fills the list with setData, calls showDialog, and then reads the chosen
 * element with getValue. Selecting an item shows its description when the item is a
 * DescribedElement. The Ok button and a double-click both go through onOk. If the user confirms
 * the element that was preselected, onOk returns CANCEL_OPTION.
 */
package com.sun.ce.ews.inspector;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.ecml.DescribedElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This JDialog permit to select some reference.
 */
final class ReferenceChooser extends JDialog
                             implements ListSelectionListener,
                                        ActionListener {
    /** return value if cancel is chosen */
    public static final int CANCEL_OPTION = 1;
    /** return value if approve (yes, ok) is chosen */
    public static final int APPROVE_OPTION = 0;
    protected JTextArea descriptionArea = null;
    protected JList namesList = null;
    protected JButton okButton;
    protected JButton cancelButton;
    
    /**
     * Starts as CANCEL_OPTION, so closing the window without pressing a button returns cancel.
     */
    protected int returnVal = CANCEL_OPTION;
    /**
     * Set only by setData(Vector, Object), and used by onOk to detect an unchanged choice.
     */
    protected Object selected = null;
    
    ReferenceChooser(Frame frame) {
        // The true argument makes the dialog modal, so show() in showDialog blocks until the
        // dialog is disposed.
        super(frame, "Select a reference", true);
        createUI();
        setLocationRelativeTo(frame);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
    
    /**
     * Button events from any other source are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        final Object source = e.getSource();
        if (source == okButton) {
            onOk();
            return;
        }
        if (source == cancelButton) {
            onCancel();
            return;
        }
    }
    
    void createUI() {
        Trace t = Debug.trace(ReferenceChooser.class, "createUI");
        Dimension dim;
        
        // Top panel
        dim = new Dimension(180, 80);
        namesList = new JList();
        namesList.addListSelectionListener(this);
        namesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrollPane = new JScrollPane(namesList);
        scrollPane.setPreferredSize(dim);
        // A double-click selects the row nearest the pointer and then acts like Ok.
        namesList.addMouseListener( new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    int idx = namesList.locationToIndex(e.getPoint());
                    namesList.setSelectedIndex(idx);
                    onOk();
                }
            }
        });
        
        dim = new Dimension(50, 80);
        descriptionArea = new JTextArea();
        descriptionArea.setBackground(new Color(0xff, 0xff, 0xe1));
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        JScrollPane descriptionPane = new JScrollPane(descriptionArea);
        descriptionPane.setPreferredSize(dim);
        descriptionPane.setBorder(new TitledBorder("Description"));
        
        Box right = Box.createVerticalBox();
        okButton = new JButton("Ok");
        okButton.setMnemonic('o');
        okButton.addActionListener(this);
        cancelButton = new JButton("Cancel");
        cancelButton.setMnemonic('c');
        cancelButton.addActionListener(this);
        right.add(okButton);
        right.add(Box.createVerticalStrut(4));
        right.add(cancelButton);
        // The glue takes the spare height, which keeps both buttons at the top.
        right.add(Box.createVerticalGlue());
        
        Container contentPane = getContentPane();
        // This cast and the JPanel cast below rely on the default content pane, a JPanel with a
        // BorderLayout.
        BorderLayout layout = (BorderLayout)contentPane.getLayout();
        layout.setHgap(2);
        layout.setVgap(2);
        ((JPanel) contentPane).setBorder(new EmptyBorder(2, 2, 2, 2));
        contentPane.add(scrollPane, "Center");
        contentPane.add(descriptionPane, "South");
        contentPane.add(right, "East");
        t.leave();
    }
    
    /**
     * Returns null when nothing is selected; it still works after showDialog because dispose does
     * not clear the list.
     */
    public Object getValue() {
        return namesList.getSelectedValue();
    }
    
    protected void onCancel() {
        returnVal = CANCEL_OPTION;
        dispose();
    }
    
    protected void onOk() {
        // Example: after setData(v, b), pressing Ok on b gives CANCEL_OPTION, while picking c
        // gives APPROVE_OPTION; with no preselection, Ok gives APPROVE_OPTION even if the
        // selection is empty.
        if (selected != null && selected.equals(getValue())) {
            returnVal = CANCEL_OPTION;
        } else {
            returnVal = APPROVE_OPTION;
        }
        dispose();
    }
    
    public void refresh() {
        Object object = namesList.getSelectedValue();
        String text;
        if (object instanceof DescribedElement) {
            text = ((DescribedElement) object).getDescription();
        } else {
            text = "";
        }
        descriptionArea.setText(text);
    }
    
    /**
     * Does not reset selected, so a preselection from an earlier setData(Vector, Object) still
     * applies.
     */
    public void setData(Vector elements) {
        namesList.setListData(elements);
    }
    
    public void setData(Vector elements, Object pSelected) {
        namesList.setListData(elements);
        // select the current element; confirming it unchanged counts as cancel
        if (pSelected != null) {
            // The true argument scrolls the item into view, and the selection event fills the
            // description through valueChanged.
            namesList.setSelectedValue(pSelected, true);
            selected = pSelected;
        }
    }
    
    public int showDialog() {
        Trace t = Debug.trace(ReferenceChooser.class, "showDialog");
        // pack sizes the dialog from the preferred sizes set in createUI.
        pack();
        // Blocks until onOk, onCancel or the window close disposes the dialog.
        show();
        t.leave();
        return returnVal;
    }
    
    public void valueChanged(ListSelectionEvent e) {
        refresh();
    }
}
