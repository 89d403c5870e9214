/*
 * Keeps a name-keyed static registry of menus, each holding action-backed items and a picklist of
 * recently added objects. The constructor registers a menu under its name and subscribes it to its
 * own change events, and getMenu looks menus up by that name. addMenuItem and addCheckBox record
 * each item against its VAction in two tables, which the remove methods use to find one from the
 * other. Picklist objects are stored in data only; stateChanged inserts sorted menu items for them
 * when the menu opens and removes those items when it closes. addPicklistItem must run once before
 * any of this, because it sets up the picklist position.
 */
package com.sun.jpro.vif;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** An autovivifying menu
 */
public class VMenu extends JMenu implements ChangeListener {

    /** <i>Standard Menus</i>
     */
    public static VMenu FILE;
    public static VMenu FILE_NEW;
    public static VMenu EDIT;
    public static VMenu VIEW;
    public static VMenu PREFERENCES;
    public static VMenu WINDOW;
    public static VMenu HELP;

    /**
     * Registry from menu name to VMenu, filled by the constructor and read by getMenu.
     */
    private static Hashtable menuTab = new Hashtable();

    private String name;
    /**
     * Objects in insertion order; the menu order comes from sortPicklistVec instead.
     */
    private Vector picklistVec = new Vector();      // a list of objects
    private Hashtable commandTab = new Hashtable(); // display info
    /**
     * Maps each picklist object to an Integer sequence number, where a larger number means added
     * or re-added more recently.
     */
    private Hashtable sequenceTab = new Hashtable(); // age info
    /**
     * actionTab and itemTab are inverse maps and are updated together by every add and remove
     * method.
     */
    private Hashtable actionTab = new Hashtable(); // VAction menu items
    private Hashtable itemTab = new Hashtable(); // menu items
    /**
     * Set by the first addPicklistItem; until then stateChanged ignores every event.
     */
    private boolean picklistInitialized = false;
    private int startOfPicklist;
    private int sequenceNum;
    private final int defaultMaxPicklistLength = 12;
    private int maxPicklistLength = defaultMaxPicklistLength;
    /**
     * Whether the menu was last seen open, compared with isSelected to detect real open and close
     * transitions.
     */
    private boolean down = false;

    /**
    * Constructs an autovivifying menu with no preassigned items
    * (i.e., no picklist an no standard item).
     */
    public VMenu(String name, String label)
    throws VComponentAlreadyExistsException {

        super(label);

        if (name == null || label == null) {
            throw new IllegalArgumentException();
        }
        if (menuTab == null) {
            menuTab = new Hashtable();
        }
        // A duplicate name throws, and the menu already registered stays in the table.
        if (menuTab.get(name) != null) {
            throw new VComponentAlreadyExistsException(name);
        }
        this.name = name;
        menuTab.put(name, this);
        addChangeListener(this);
    }

    /**
     * Uses the name as the label too; on a duplicate it prints a message and returns null.
     */
    private static VMenu _create(String name) {
        if (name == null) {
            throw new IllegalArgumentException();
        }
        VMenu menu = null;
        try {
            menu = new VMenu(name, name);
        } catch (VComponentAlreadyExistsException ex) {
            System.err.println("Standard menu <" + name + "> already exists");
        }
        return menu;
    }

    void addCheckBox(final VAction action,
            JCheckBoxMenuItem cb,
            VPlace place) {

        // Since && binds tighter than ||, this throws when both action and cb are null, or when
        // place is null.
        if (action == null && cb == null || place == null) {
            throw new IllegalArgumentException();
        }
        actionTab.put(action, cb);
        itemTab.put(cb, action);
        add(cb);
    }

    public void addMenu(VMenu menu, VPlace place) {
        if (menu == null || place == null) {
            throw new IllegalArgumentException();
        }
        add(menu);
    }

    JMenuItem addMenuItem(final VAction action, VPlace place) {
        if (action == null || place == null) {
            throw new IllegalArgumentException();
        }
        // Example: with 5 items, PENULTIMATE gives index 4, just before the last item; with no
        // items it falls through to place.getPlace().
        int i = 0;
        if (place == VPlace.FIRST) {
            i = 0;
        } else if (place == VPlace.PENULTIMATE && getItemCount() > 0) {
            i = getItemCount() - 1;
        } else {
            i = place.getPlace();
        }
        // Clamps so an out-of-range place appends, e.g. place 9 with 3 items gives 3.
        if (i > this.getItemCount()) {
            i = this.getItemCount();
        }
        insert(action, i);
        // insert(Action, int) builds the JMenuItem, so it is read back at the same index in order
        // to record it.
        JMenuItem mi = (JMenuItem) getMenuComponent(i);
        actionTab.put(action, mi);
        itemTab.put(mi, action);
        // Copies the action's enabled state once, at insertion time.
        mi.setEnabled(action.isEnabled());
        return mi;
    }

    /**
     * Adds an object to the menu picklist. The menu item is the
     * string value of the object.
     * @param object an object
     */
    public void addPicklistItem(Object object) {
        if (object == null) {
            throw new IllegalArgumentException();
        }
        addPicklistItem(object, object.toString());
    }

    /**
     * Adds an object to the menu picklist.
     * The menu item is the string value of the object.
     * @param object an object
     * @param label the command string sent when the item is chosen
     */
    public void addPicklistItem(Object object, String label) {
        if (object == null || label == null) {
            throw new IllegalArgumentException();
        }

        if (picklistInitialized == false) {
            initPicklist();
            picklistInitialized = true;
        }

        // search for the object in the picklist
        int j = picklistVec.size();
        // Matches by identity (==), not equals. A repeat refreshes only the sequence number, keeps
        // the first label and never triggers a trim.
        for (int i = 0; i < j; ++i) {
            Object o = picklistVec.elementAt(i);
            if (o == object) {
                // object is already in the list
                sequenceTab.remove(o);
                sequenceTab.put(o, new Integer(sequenceNum));
                ++sequenceNum;
                return;
            }
        }

        insertIntoPicklistVec(object, label);
        // Removes one oldest entry per call, so a list already over a lowered maximum shrinks by
        // one entry per add.
        if (picklistVec.size() > maxPicklistLength) {
            trimPicklist();
        }
    }

    /**
     * Inserts a new JMenuItem for each object in the given order, at consecutive indexes from
     * startOfPicklist.
     */
    private void buildPicklist(Vector vec) {
        int size = vec.size();
        for (int i = 0; i < size; ++i) {
            Object object = vec.elementAt(i);
            insert(getPicklistItem(object,
                    (String) commandTab.get(object)),
                    startOfPicklist + i);
        }
    }

    /**
     * A name that is already registered leaves its field null, because _create returns null.
     */
    static void createStandard() {

        FILE = _create("File");
        FILE_NEW = _create("New");
        EDIT = _create("Edit");
        VIEW = _create("View");
        PREFERENCES = _create("Preferences");
        WINDOW = _create("Window");
        HELP = _create("Help");
    }

    /** Returns the maximum number of items allowed on a picklist
     * @return the maximum length of the picklist
     */
    public int getMaxPicklistLength() {
        return maxPicklistLength;
    }

    public static VMenu getMenu(String name)
    throws VNoSuchComponentException {

        if (name == null) {
            throw new IllegalArgumentException();
        }
        if (menuTab == null) {
            menuTab = new Hashtable();
        }
        VMenu menu = (VMenu) menuTab.get(name);
        if (menu == null) {
            throw new VNoSuchComponentException(name);
        }
        return menu;
    }

    /**
     * @return the name of this menu
     */
    public String getName() {
        return name;
    }

    /** Returns a vector of the objects on the picklist
     * @return the vector of picklist objects
     */
    public Vector getPicklist() {
        // Returns the internal vector itself, so changes made through it skip commandTab and
        // sequenceTab.
        return picklistVec;
    }

    private JMenuItem getPicklistItem(final Object object, final String command) {
        final VMenu menu = this;
        JMenuItem item = null;

        // Views on the WINDOW menu show their short label and, when chosen, are marked reusable
        // and added to the desktop again. Every other object fires PICKLIST_SELECTION with its
        // stored command string.
        if (menu == WINDOW && object instanceof VObjectEditingView) {
            item = new JMenuItem(((VObjectEditingView) object).getShortLabel());
        } else {
            item = new JMenuItem(object.toString());
        }
        item.addActionListener(
                new AbstractAction() {

                    public void actionPerformed(ActionEvent evt) {
                        if (menu == WINDOW && object instanceof VObjectEditingView) {
                            VObjectEditingView view = (VObjectEditingView) object;
                            view.setReusable(true);
                            VShell.getInstance().getDesktopPane().addView(view);
                        } else {

                            VAction.PICKLIST_SELECTION.actionPerformed(
                                    new ActionEvent(this,
                                    ActionEvent.ACTION_PERFORMED,
                                    command));
                        }
                    }
                });
        return item;
    }

    private void initPicklist() {
        int count = getItemCount();
        // With two or fewer items nothing moves and startOfPicklist stays 0, so picklist items go
        // at the top.
        if (count <= 2) {
            return;
        }

        // otherwise move the last item to after the separator
        int last = count - 1;
        // Example: A,B,C,Quit (count 4) becomes A,B,C,separator,Quit, and startOfPicklist = 3, so
        // picklist items land between C and the separator.
        JMenuItem item = this.getItem(last);
        this.remove(last);
        addSeparator();
        add(item);

        // store beginning of picklist (it's the end of this menu):
        startOfPicklist = count - 1;
    }

    /**
     * Appends with the next sequence number; callers check for duplicates beforehand.
     */
    private void insertIntoPicklistVec(Object object, String label) {
        if (object == null || label == null) {
            throw new IllegalArgumentException();
        }
        // add to end of vector:
        picklistVec.addElement(object);
        commandTab.put(object, label);
        sequenceTab.put(object, new Integer(sequenceNum));
        ++sequenceNum;
    }

    public boolean isCheckBoxVisible(JCheckBoxMenuItem cb) {
        if (cb == null) {
            throw new IllegalArgumentException();
        }
        return cb.isVisible();
    }

    public boolean isMenuItemVisible(JMenuItem mi) {
        if (mi == null) {
            throw new IllegalArgumentException();
        }
        return mi.isVisible();
    }

    /**
     * Unknown actions are ignored.
     */
    public void removeAction(VAction action) {
        if (action == null) {
            throw new IllegalArgumentException();
        }
        JMenuItem item = (JMenuItem) actionTab.get(action);
        if (item != null) {
            remove(item);
            actionTab.remove(action);
            itemTab.remove(item);
        }
    }

    void removeCheckBox(JCheckBoxMenuItem cb) {
        if (cb == null) {
            throw new IllegalArgumentException();
        }
        // The checkbox is found through itemTab, so one added without an action mapping is left in
        // place.
        VAction action = (VAction) itemTab.get(cb);
        if (action != null) {
            remove(cb);
            actionTab.remove(action);
            itemTab.remove(cb);
        }
    }

    void removeMenuItem(JMenuItem item) {
        if (item == null) {
            throw new IllegalArgumentException();
        }
        VAction action = (VAction) itemTab.get(item);
        if (action != null) {
            remove(item);
            actionTab.remove(action);
            itemTab.remove(item);
        }
    }

    private void removePicklist() {
        // to compute end of list:
        int endOfList = picklistVec.size() - 1;
        // Removes from the highest index down so the lower indexes don't shift. The picklist size
        // must equal the number of items inserted when the menu opened.
        for (int i = endOfList; i >= 0; --i) {
            remove(startOfPicklist + i);
        }
    }

    /** Removes an item from the picklist
     * @param object the object to remove
     */
    public void removePicklistItem(Object object) {
        // Matches by identity and changes only the data; the visible menu reflects it on the next
        // open.
        if (object == null) {
            throw new IllegalArgumentException();
        }
        Object toRemove = null;
        int index = -1;
        int j = picklistVec.size();
        for (int i = 0; i < j; ++i) {
            Object o = picklistVec.elementAt(i);
            if (o == object) {
                // found the object in the list
                toRemove = o;
                index = i;
                break;
            }
        }
        if (index != -1) {
            picklistVec.removeElementAt(index);
            commandTab.remove(toRemove);
            sequenceTab.remove(toRemove);
        }
    }

    public void setCheckBoxVisible(JCheckBoxMenuItem cb, boolean isSelected) {
        if (cb == null) {
            throw new IllegalArgumentException();
        }
        cb.setVisible(isSelected);
    }

    /** Sets the maximum number of items allowed on a picklist
     * @param maxPicklistLength maximum length of the picklist
     */
    public void setMaxPicklistLength(int maxPicklistLength) {
        // No range check; a zero or negative value makes every addPicklistItem call trim the list.
        this.maxPicklistLength = maxPicklistLength;
    }

    public void setMenuItemVisible(JMenuItem item, boolean isSelected) {
        if (item == null) {
            throw new IllegalArgumentException();
        }
        item.setVisible(isSelected);
    }

    /**
     * Returns a copy of the picklist sorted by the string values of its objects.
     */
    private Vector sortPicklistVec() {
        // Insertion sort by toString. An element goes before the first one that compares strictly
        // greater, so equal strings keep their insertion order; e.g. b,a,b gives a,b,b.
        Vector vec = new Vector();
        int j = picklistVec.size();
        for (int i = 0; i < j; ++i) {
            Object preinsert = picklistVec.elementAt(i);
            boolean inserted = false;
            int k = vec.size();
            for (int x = 0; x < k; ++x) {
                if (vec.elementAt(x).toString().compareTo(
                        preinsert.toString()) > 0) {
                    inserted = true;
                    vec.insertElementAt(preinsert, x);
                    break;
                }
            }
            if (!inserted) {
                vec.addElement(preinsert);
            }
        }
        return vec;
    }

    /**
     * Builds the picklist when the menu opens and removes it when it closes.
     */
    public void stateChanged(ChangeEvent e) {
        if (!picklistInitialized) {

            return;
        }
        // Equal values mean arming or rollover, not an open or a close.
        if (down == isSelected()) {
            // not an open or a close, but arming, rollover...
            return;
        }

        down = !down;
        if (down) {
            buildPicklist(sortPicklistVec());
        } else {
            removePicklist();
        }
    }

    private void trimPicklist() {
        // remove the oldest item:
        Object toRemove = null;
        int index = 0;
        int minVal = Integer.MAX_VALUE; // high value to start
        int j = picklistVec.size();
        // Finds the smallest sequence number. Numbers are unique, so exactly one entry is oldest;
        // e.g. ages 5,2,7 remove the second.
        for (int i = 0; i < j; ++i) {
            Object o = picklistVec.elementAt(i);
            int age = ((Integer) sequenceTab.get(o)).intValue();
            if (age < minVal) {
                minVal = age;
                toRemove = o;
                index = i;
            }
        }
        // False only when the list is empty.
        if (minVal < Integer.MAX_VALUE) {
            picklistVec.removeElementAt(index);
            commandTab.remove(toRemove);
            sequenceTab.remove(toRemove);
        }
    }
}
