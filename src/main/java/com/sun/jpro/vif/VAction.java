package com.sun.jpro.vif;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/** A named action of the application.
 *  The menu items, check boxes and tool bar buttons made for it run it;
 *  it passes each event on to its listeners with itself as source.
 */
public class VAction extends AbstractAction {

    private static Hashtable actionTab = new Hashtable(); // actions by name

    /** <i>Standard Actions</i>
     */
    public static final VAction EXIT = getAction("Exit");
    public static final VAction OPEN = getAction("Open");
    public static final VAction SAVE = getAction("Save");
    public static final VAction CLOSE_FILE = getAction("Close_File");
    public static final VAction BUILD = getAction("Build");
    public static final VAction STOP = getAction("Stop");
    public static final VAction ABOUT = getAction("About");
    public static final VAction CONTENTS = getAction("Contents");
    public static final VAction UNDO = getAction("Undo");
    public static final VAction REDO = getAction("Redo");
    public static final VAction FIND = getAction("Find");
    public static final VAction BACK = getAction("Back");
    public static final VAction FORWARD = getAction("Forward");
    public static final VAction CUT = getAction("Cut");
    public static final VAction COPY = getAction("Copy");
    public static final VAction PASTE = getAction("Paste");
    public static final VAction UP = getAction("Up");
    public static final VAction DOWN = getAction("Down");
    public static final VAction CLOSE = getAction("Close");
    public static final VAction CLOSE_ALL = getAction("Close_All");
    public static final VAction NEXT_WINDOW = getAction("Next_Window");
    public static final VAction PREV_WINDOW = getAction("Prev_Window");
    public static final VAction TILE_HORIZONTALLY = getAction("Tile_Horizontally");
    public static final VAction TILE_VERTICALLY = getAction("Tile_Vertically");
    public static final VAction CASCADE = getAction("Cascade");
    public static final VAction PACK_ICONS = getAction("Pack_Icons");
    public static final VAction MINIMIZE_WINDOWS = getAction("Minimize_Windows");
    public static final VAction ICONIFY_WINDOW = getAction("Iconify_Window");
    public static final VAction SHOW_OUTLINER = getAction("Show_Outliner");
    public static final VAction ATTACH_OUTLINER = getAction("Attach_Outliner");
    public static final VAction SHOW_OUTPUT = getAction("Show_Output");
    public static final VAction ATTACH_OUTPUT = getAction("Attach_Output");
    public static final VAction SHOW_TOOLBAR = getAction("Show_Toolbar");
    public static final VAction SHOW_PALETTE = getAction("Show_Palette");
    public static final VAction PICKLIST_SELECTION = getAction("Picklist_Selection");

    private Vector listeners = new Vector();  // action listeners
    private Vector menuItems = new Vector();  // menu items made for this action
    private Vector checkBoxes = new Vector(); // check boxes made for this action

    private VAction(String name) {
        super(name);
    }

    /**
     * Passes the event on to the listeners, with this action as source;
     * the command and the modifiers are kept.
     */
    public void actionPerformed(ActionEvent evt) {
        ActionEvent event = new ActionEvent(this, evt.getID(),
                                            evt.getActionCommand(),
                                            evt.getModifiers());
        Vector targets = (Vector) listeners.clone();
        for (int i = 0; i < targets.size(); i++) {
            ((ActionListener) targets.elementAt(i)).actionPerformed(event);
        }
    }

    public void addActionListener(ActionListener listener) {
        listeners.addElement(listener);
    }

    /**
     * Adds a check box for this action to the menu; it starts selected.
     */
    public JCheckBoxMenuItem addCheckBox(VMenu menu, VPlace place,
                                         String label, Icon icon) {
        VCheckBox checkBox = new VCheckBox(this, true);
        if (label != null) {
            checkBox.setText(label);
        }
        if (icon != null) {
            checkBox.setIcon(icon);
        }
        menu.addCheckBox(this, checkBox, place);
        checkBoxes.addElement(checkBox);
        return checkBox;
    }

    /**
     * Adds a menu item for this action to the menu.
     */
    public JMenuItem addMenuItem(VMenu menu, VPlace place,
                                 String label, Icon icon) {
        JMenuItem item = menu.addMenuItem(this, place);
        if (label != null) {
            item.setText(label);
        }
        if (icon != null) {
            item.setIcon(icon);
        }
        menuItems.addElement(item);
        return item;
    }

    /**
     * Adds a button for this action to the tool bar.
     */
    public JComponent addToolBarItem(VToolBar toolBar, VPlace place) {
        return toolBar.addItem(this, place);
    }

    /**
     * The standard actions are made when this class is loaded;
     * the shell calls this before it builds its menus.
     */
    static void createStandard() {
    }

    /**
     * Returns the action of this name, made on first use.
     */
    public static synchronized VAction getAction(String name) {
        VAction action = (VAction) actionTab.get(name);
        if (action == null) {
            action = new VAction(name);
            actionTab.put(name, action);
        }
        return action;
    }

    /**
     * @return the check boxes made for this action
     */
    public JCheckBoxMenuItem[] getCheckBoxes() {
        JCheckBoxMenuItem[] boxes = new JCheckBoxMenuItem[checkBoxes.size()];
        checkBoxes.copyInto(boxes);
        return boxes;
    }

    public String getLabel() {
        return (String) getValue(NAME);
    }

    /**
     * @return true if this action is the source of the event
     */
    public boolean isEventSourceOf(ActionEvent evt) {
        return evt.getSource() == this;
    }

    public void removeActionListener(ActionListener listener) {
        listeners.removeElement(listener);
    }

    public void setLabel(String label) {
        putValue(NAME, label);
    }

    /**
     * Sets the mnemonic of the menu items and check boxes of this action.
     */
    public void setMnemonic(char mnemonic) {
        for (int i = 0; i < menuItems.size(); i++) {
            ((JMenuItem) menuItems.elementAt(i)).setMnemonic(mnemonic);
        }
        for (int i = 0; i < checkBoxes.size(); i++) {
            ((VCheckBox) checkBoxes.elementAt(i)).setMnemonic(mnemonic);
        }
    }

    /**
     * Binds a key stroke to the menu item of this action: the first one
     * becomes its accelerator, the others run the action as well.
     */
    public void setShortcut(KeyStroke keyStroke, JMenuItem item) {
        if (item.getAccelerator() == null) {
            item.setAccelerator(keyStroke);
        } else {
            item.registerKeyboardAction(this, keyStroke,
                                        JComponent.WHEN_IN_FOCUSED_WINDOW);
        }
    }

    public void setToolTipText(String text) {
        putValue(SHORT_DESCRIPTION, text);
    }
}
