package com.sun.jpro.vif;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTabbedPane;

/** The abstraction of a navigation view
 */
public class VNavigationView extends VViewImpl {

    /**
     * Registry keyed by name; a view built with an existing name replaces the earlier entry. A
     * null name fails in Hashtable.put.
     */
    private static Hashtable viewTable = new Hashtable();

    private String name;
    private String label;

    public VNavigationView(String name,
            Component c,
            boolean withScroller) {

        super(c, withScroller);

        this.name = name;
        // The label starts equal to the name and changes only through setLabel.
        this.label = name;
        viewTable.put(name, this);
    }

    public void dispose() {
        viewTable.remove(name);
        super.dispose();
    }

    /** The value returned by getLabel is used as the tab label in the
     * Navigation Pane.
     * @return the label of the NavigationView
     */
    public String getLabel() {
        return label;
    }

    /** The name is used by a NavigationView to identify itself.
     * @return the name of the NavigationView
     */
    public String getName() {
        return name;
    }

    /** Returns the NavigationView with the specified name
     * @param name the name of a NavigationView
     * @return the NavigationView with the specified name
     * @throws VNoSuchComponentException no NavigationView
     * with the specified name exists
     */
    public static VNavigationView getView(String name)
    throws VNoSuchComponentException {

        if (viewTable == null) {
            viewTable = new Hashtable();
        }
        VNavigationView view = (VNavigationView) viewTable.get(name);
        if (view == null) {
            throw new VNoSuchComponentException(name);
        }
        return view;
    }

    /** Returns an array of all the NavigationViews
     * @return an array of NavigationViews
     */
    public static VNavigationView[] getViews() {
        if (viewTable == null) {
            viewTable = new Hashtable();
        }
        // Array order follows Hashtable enumeration, which is unspecified.
        VNavigationView[] views = new VNavigationView[viewTable.size()];
        int i = 0;
        for (Enumeration e = viewTable.elements(); e.hasMoreElements();) {
            views[i++] = (VNavigationView) e.nextElement();
        }
        return views;
    }

    public boolean isSelected() {

        JTabbedPane codePane = VShell.getInstance().getNavigationPane();
        // Tabs are found by title, so a view with no tab in the Navigation Pane is never selected.
        // If two tabs share a title, the first one wins.
        if (codePane.indexOfTab(getLabel()) >= 0) {

            return codePane.getSelectedIndex() ==
                    codePane.indexOfTab(getLabel());
        }

        return false;
    }

    /**
     * Selects this view's tab in the Navigation Pane.
     */
    public void moveToFront() {
        setSelected(true);
    }

    /**
     * Set the label for this NavigationView
     * @param label the label
     */
    public void setLabel(String label) {
        if (label == null) {
            throw new IllegalArgumentException();
        }
        JTabbedPane codePane = VShell.getInstance().getNavigationPane();
        // The tab must be found under the old label before the new one is stored, or the lookup
        // would fail.
        int ix = codePane.indexOfTab(getLabel());
        if (ix >= 0) {
            codePane.setTitleAt(ix, label);
        }
        this.label = label;
    }

    /** Sets the name attribute
     * @param name the name of this NavigationView
     */
    public void setName(String name) {
        if (name == null) {
            throw new IllegalArgumentException();
        }
        // The old key is removed first so the view is not registered under two names.
        viewTable.remove(this.name);
        this.name = name;
        viewTable.put(name, this);
    }

    /** Selects the Navigation View; false is ignored
     * @param isSelected true to select the view
     */
    public void setSelected(boolean isSelected) {
        // false and views with no tab do nothing.
        if (isSelected) {
            JTabbedPane codePane = VShell.getInstance().getNavigationPane();
            int ix = codePane.indexOfTab(getLabel());
            if (ix >= 0) {
                codePane.setSelectedIndex(ix);
            }
        }
    }
}
