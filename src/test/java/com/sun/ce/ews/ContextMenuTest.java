/*
 * Exercises the edits offered by the context menu of the Projects tree, plus renaming in place and
 * through the inspector, and checks that each edit is recorded for undo and redo. The helpers
 * build the same popup a right-click would, choose its items by text and count tree rows by text,
 * so each check reads the tree as shown rather than the model. The running application is shared
 * by all tests; each test undoes what it checks, but some edits stay in place for the tests that
 * follow.
 */
package com.sun.ce.ews;

import static com.sun.ce.ews.EWSFixture.fire;
import static com.sun.ce.ews.EWSFixture.select;
import static com.sun.ce.ews.EWSFixture.tree;
import static com.sun.ce.ews.EWSFixture.treeRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.ce.ecml.PDeclaration;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ews.ui.EWSuiManager;
import com.sun.jpro.vif.VAction;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The edits of the context menu of the Projects tree, and their undo and redo. */
public class ContextMenuTest {

    @BeforeClass
    public static void start() throws Exception {
        EWSFixture.start();
    }

    /** The texts of the context menu of a tree row. */
    static List<String> menu(String row) throws Exception {
        // The popup is built for the object behind the selected row; a null popup gives an empty
        // list.
        JPopupMenu popup = EWSuiManager.createContextMenu(ObjectManager.findObject(select(row)));
        List<String> items = new ArrayList<String>();
        if (popup != null)
            for (Component c : popup.getComponents())
                if (c instanceof JMenuItem)
                    items.add(((JMenuItem) c).getText());
        return items;
    }

    /** Chooses an item of the context menu of a tree row, as a click does. */
    static void choose(String row, String item) throws Exception {
        // Clicks every item whose text matches; a text not in the menu does nothing, and a row
        // without a menu makes the loop throw NullPointerException.
        JPopupMenu popup = EWSuiManager.createContextMenu(ObjectManager.findObject(select(row)));
        for (Component c : popup.getComponents())
            if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText()))
                SwingUtilities.invokeAndWait(() -> ((JMenuItem) c).doClick());
    }

    static List<String> rows() throws Exception {
        return treeRows(tree());
    }

    static String undoText() {
        // The undo action keeps its current text as its short description.
        return (String) VAction.UNDO.getValue(Action.SHORT_DESCRIPTION);
    }

    /**
     * Counts rows whose text equals the name exactly, so 0 means the element is gone and 1 means
     * it exists once.
     */
    static int count(String row) throws Exception {
        int n = 0;
        for (String r : rows())
            if (r.equals(row))
                n++;
        return n;
    }

    @Test
    public void newActorUndoneAndRedone() throws Exception {
        assertEquals("[New Actor]", menu("actors").toString());
        choose("actors", "New Actor");
        assertEquals(1, count("my_actor"));
        assertEquals("Undo Create", undoText());
        fire(VAction.UNDO);
        assertEquals(0, count("my_actor"));
        assertEquals("Redo Create", VAction.REDO.getValue(Action.SHORT_DESCRIPTION));
        fire(VAction.REDO);
        assertEquals(1, count("my_actor"));
    }

    @Test
    public void duplicateAndDeleteActorsAndEnvironment() throws Exception {
        assertEquals("[New Duplicate, Delete]", menu("hello").toString());
        assertEquals("[Delete]", menu("HOME").toString());
        choose("hello", "New Duplicate");
        assertEquals(1, count("Duplicate"));
        PElementBase copy = (PElementBase) select("Duplicate");
        PElementBase actors = (PElementBase) select("actors");
        // Marking the copy invalid makes its parent invalid; undoing the duplicate must bring the
        // parent's validity back.
        copy.setValid(false);
        assertFalse(actors.isValid());
        fire(VAction.UNDO);
        assertEquals(0, count("Duplicate"));
        assertTrue(actors.isValid());

        choose("HOME", "Delete");
        assertEquals(0, count("HOME"));
        assertEquals("Undo Delete", undoText());
        fire(VAction.UNDO);
        assertEquals(1, count("HOME"));
    }

    @Test
    public void newListElementMovedUpAndDown() throws Exception {
        assertEquals("[New element]", menu("env").toString());
        choose("env", "New element");
        PDeclaration env = (PDeclaration) select("env");
        // The new element is added at the end of the list with an empty value.
        assertEquals("[{name=PATH, value=/bin}, {name=NAME, value=}]", env.getValue().toString());
        assertEquals("Undo Create Element", undoText());

        select("NAME");
        // With the new element selected, Up moves it before the other one.
        fire(VAction.UP);
        assertEquals("[NAME, PATH]", env.getValues().toString());
        assertEquals("Undo Move Up", undoText());
        JTree tree = tree();
        // The tree's own key binding for shift DOWN is looked up and run on the event thread, as
        // the key press would run it.
        ActionListener down = tree.getActionForKeyStroke(KeyStroke.getKeyStroke("shift DOWN"));
        SwingUtilities.invokeAndWait(() -> down.actionPerformed(new ActionEvent(tree, 0, null)));
        assertEquals("[PATH, NAME]", env.getValues().toString());
        // Undo reverts only the latest move, back to the order from Up.
        fire(VAction.UNDO);
        assertEquals("[NAME, PATH]", env.getValues().toString());
    }

    @Test
    public void renameInPlaceAndUndo() throws Exception {
        select("hello");
        JTree tree = tree();
        // F2 is resolved through the input map to an action name, then through the action map to
        // the action that starts editing.
        Action startEditing = tree.getActionMap().get(tree.getInputMap().get(KeyStroke.getKeyStroke("F2")));
        SwingUtilities.invokeAndWait(() -> {
            startEditing.actionPerformed(new ActionEvent(tree, 0, null));
            EWSFixture.find(tree, JTextField.class).get(0).setText("greeter");
            // Stopping the edit commits the typed text, which counts as a rename.
            tree.stopEditing();
        });
        assertEquals(1, count("greeter"));
        assertEquals("Undo Rename", undoText());
        fire(VAction.UNDO);
        assertEquals(0, count("greeter"));
        assertEquals(1, count("hello"));

        // and through the Name property of the inspector
        fire(VAction.getAction("Show_Inspector"));
        JTable table = EWSFixture.find(EWSFixture.frames("Properties Inspector").get(0), JTable.class).get(0);
        // Finds the row named Name in column 0 and edits its value in column 1.
        assertTrue(EWSFixture.edit(table, EWSFixture.row(table, 0, "Name"), 1, "greeter"));
        assertEquals(1, count("greeter"));
        fire(VAction.UNDO);
        assertEquals(1, count("hello"));
    }

    @Test
    public void renameOfARowWithNoDirectorIsRefused() throws Exception {
        select("Size");
        JTree tree = tree();
        Action startEditing = tree.getActionMap().get(tree.getInputMap().get(KeyStroke.getKeyStroke("F2")));
        SwingUtilities.invokeAndWait(() -> startEditing.actionPerformed(new ActionEvent(tree, 0, null)));
        // For this row the start-editing action runs but leaves the tree out of editing mode, so
        // no rename can happen.
        assertFalse(tree.isEditing());
    }
}
