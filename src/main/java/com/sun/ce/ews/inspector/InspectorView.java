/*
 * Base panel that shows an object's name and icon at the top, its properties in a two-column table
 * in the center and a read-only description area at the bottom, all taken from the object's
 * InspectCapability. The constructor builds the components first and then sets the object, whose
 * refresh fills them in. It also registers with ObjectManager so that objectModified can refresh
 * the view when the inspected object changes, and dispose removes that registration. Subclasses
 * decide how removal and selection events change the inspected object, and may add toolbar buttons
 * through fillToolBar, which runs inside createComponent during construction.
 */
package com.sun.ce.ews.inspector;

import com.sun.ce.debug.Debug;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.capabilities.InspectCapability;
import com.sun.ce.ews.event.EWS_ObjectEvent;
import com.sun.ce.ews.event.EWS_ObjectListener;
import com.sun.ce.ews.ui.EWSTextArea;
import com.sun.ce.ews.ui.EWSToolbarToggleButton;
import com.sun.ce.ews.ui.canDispose;
import com.sun.ce.util.ResourcesLoader;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * The abstract class of any type of views that display a set of properties
 * for a given object.
 */
abstract public class InspectorView
        extends JPanel
        implements EWS_ObjectListener, canDispose {

    /** the table that displays the properties of the inspected object */
    protected PropertiesTable propertiesTable = null;

    /** the scroll pane holding the description area */
    protected JComponent descriptionPane = null;
    protected EWSTextArea descriptionArea = null;

    /**
     * Padding for the object label: 4 pixels at the top, left and right, and none at the bottom.
     */
    final EmptyBorder border = new EmptyBorder(4, 4, 0, 4);
    protected Box topBox;
    protected JLabel objectLabel = null;

    /** the inspected object */
    protected EWSObject inspectedObject;

    public InspectorView(EWSObject obj) {
        super(new BorderLayout(4, 4));
        // With a null object the capability stays null, so the table is built empty and greyed
        // out.
        InspectCapability cap = null;
        if (obj != null)
            cap = obj.getInspectCapability();
        // The components must exist before setObject, because refresh writes to the label, the
        // text area and the table; a subclass's fillToolBar override also runs here, before the
        // subclass constructor body.
        createComponent(cap);
        setObject(obj);
        // Paired with the removeListener call in dispose; until dispose runs, this view keeps
        // receiving object events.
        ObjectManager.addListener(this);
        this.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * A hook to fill a toolbar according to the preferences of a subclass.
     */
    public void fillToolBar(JToolBar tb) {
        ImageIcon icon = ResourcesLoader.getIcon("description");
        EWSToolbarToggleButton button = new EWSToolbarToggleButton(icon, true);
        button.setToolTipText("Show/hide description pane");
        ActionListener action = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AbstractButton b = (AbstractButton) e.getSource();
                // The pane follows the button's selection state after each click.
                setDescriptionEnabled(b.isSelected());
            }
        };
        button.addActionListener(action);
        tb.add(button);
    }

    public EWSObject getInspectedObject() {
        return this.inspectedObject;
    }

    protected boolean isDescriptionEnabled() {
        // Only valid after createComponent has built the pane.
        return descriptionPane.isVisible();
    }

    public void objectAdded(EWS_ObjectEvent e) { }

    public void objectModified(EWS_ObjectEvent e) {
        Object obj = e.getObject();
        // Only events about the inspected object, compared with equals, trigger a refresh, so with
        // no inspected object every event is ignored.
        if (inspectedObject != null && inspectedObject.equals(obj)) {
            refresh();
        }
    }

    abstract public void objectRemoved(EWS_ObjectEvent e);

    abstract public void objectSelected(EWS_ObjectEvent e);

    /**
     * Refresh the view.
     */
    protected void refresh() {
        InspectCapability cap = null;
        if (inspectedObject != null)
            cap = inspectedObject.getInspectCapability();
        // There are three cases: an object with a capability fills every part; a null object shows
        // "No object selected"; an object without a capability shows "Cannot inspect this object";
        // the last two empty the table and the description.
        if (cap != null) {
            objectLabel.setText(cap.getName());
            objectLabel.setIcon(cap.getIcon(InspectCapability.LARGE_ICON));
            descriptionArea.setText(cap.getDescription());
            // Moves the caret back to the start so that a long description is shown from its
            // beginning rather than where the previous text left off.
            descriptionArea.setCaretPosition(0);
            propertiesTable.refresh(cap);
        } else {
            if (inspectedObject == null) {
                objectLabel.setText("No object selected");
            } else {
                objectLabel.setText("Cannot inspect this object");
            }
            objectLabel.setIcon(null);
            propertiesTable.refresh(null);
            descriptionArea.setText("");
        }
    }

    /**
     * Shows or hides the description pane.
     */
    protected void setDescriptionEnabled(boolean enable) {
        descriptionPane.setVisible(enable);
        // Re-lays out the BorderLayout so the center table takes or gives back the space of the
        // south pane.
        validate();
    }

    /**
     * Sets the inspected object and refreshes the view.
     */
    public void setObject(EWSObject o) {
        inspectedObject = o;
        refresh();
    }

    /**
     * Creates the visual components, including the subclasses specific ones.
     */
    protected void createComponent(InspectCapability cap) {
        // Top panel
        topBox = Box.createHorizontalBox();
        objectLabel = new JLabel();
        objectLabel.setIconTextGap(8);
        objectLabel.setBorder(border);
        topBox.add(objectLabel);

        JToolBar tb = new JToolBar();
        tb.putClientProperty("JToolBar.isFlat", Boolean.TRUE);
        tb.setFloatable(false);
        fillToolBar(tb);

        // The glue takes up the spare width, which pushes the toolbar to the right edge and keeps
        // the label on the left.
        topBox.add(Box.createHorizontalGlue());
        topBox.add(tb);
        add(topBox, "North");

        // Center panel
        propertiesTable = new PropertiesTable(this, cap);
        // Placing the table in a scroll pane is what makes JTable show its column header.
        JScrollPane scrollPane = new JScrollPane(propertiesTable);
        add(scrollPane, "Center");

        // South panel
        descriptionArea = new EWSTextArea();
        Dimension dim = new Dimension(50, 80);
        descriptionArea.setBackground(new Color(0xff, 0xff, 0xe1));
        descriptionArea.setEditable(false);
        descriptionArea.setLineWrap(true);
        descriptionArea.setWrapStyleWord(true);
        descriptionPane = new JScrollPane(descriptionArea);
        // Only the height of 80 matters here, because BorderLayout stretches the south component
        // across the whole width.
        descriptionPane.setPreferredSize(dim);
        descriptionPane.setBorder(new TitledBorder("Description"));
        add(descriptionPane, "South");
    }

    public void dispose() {
        Debug.trace(InspectorView.class, "dispose");
        ObjectManager.removeListener(this);
    }

    /**
     * Table displaying the properties of the inspected object.
     */
    static class PropertiesTable extends JTable {
        private final InspectorView inspector;

        public PropertiesTable(InspectorView o, InspectCapability cap) {
            super();
            inspector = o;
            init(cap);
        }

        /**
         * JTable's two-argument editCellAt passes a null event, so editing started from code is
         * refused and only mouse or key events open an editor.
         */
        public boolean editCellAt(int row, int column, EventObject e) {
            // editing only starts from an actual event
            if (e == null) return false;
            return super.editCellAt(row, column, e);
        }

        /**
         * The editor is chosen per row from the inspected object's current property set, and is
         * the same for both columns. This assumes the object and its capability are non-null
         * whenever the table has rows.
         */
        public TableCellEditor getCellEditor(int row, int column) {
            PropertySet properties = inspector.inspectedObject.getInspectCapability().
                    getProperties();
            return properties.item(row).getEditor();
        }

        public TableCellRenderer getCellRenderer(int row, int column) {
            PropertySet properties = inspector.inspectedObject.getInspectCapability().
                    getProperties();
            return properties.item(row).getRenderer();
        }

        private void init(InspectCapability cap) {
            setBackground(Color.white);
            refresh(cap);
            // The widths are set after refresh, because the first refresh installs the two-column
            // model; JTable's default model has no columns.
            getColumnModel().getColumn(0).setPreferredWidth(20);
            getColumnModel().getColumn(1).setPreferredWidth(170);
        }

        /**
         * Refresh the view.
         */
        protected void refresh(InspectCapability cap) {
            boolean enable = false;
            // Any edit in progress is cancelled before the property set is swapped, so no editor
            // stays open on a row of the old set.
            DefaultCellEditor editor = (DefaultCellEditor) getCellEditor();
            if (editor != null) {
                editor.cancelCellEditing();
                editor = null;
            }
            PropertySet props = null;
            // The table background stays light grey unless the capability exists and reports
            // itself enabled.
            Color bkg = Color.lightGray;
            if (cap != null) {
                enable = cap.isEnabled();
                props = cap.getProperties();
            }
            if (enable) {
                bkg = Color.white;
            }
            setBackground(bkg);
            TableModel model = getModel();
            PropertiesTableModel propModel;
            // The first call replaces JTable's default model; later calls reuse the same model and
            // only fire a data change, which keeps the column widths set in init.
            if (model instanceof PropertiesTableModel) {
                propModel = (PropertiesTableModel) model;
            } else {
                propModel = new PropertiesTableModel();
                setModel(propModel);
            }
            propModel.setProperties(props, enable);
        }
    }
}
