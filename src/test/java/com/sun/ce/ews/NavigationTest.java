/*
 * Checks selection history, the Find window and the clipboard actions. Back and Forward walk
 * through the tree selections made by select. Find is run by name, with and without case, and then
 * by type from the selection or from the root; a double click on a result selects that object.
 * Cut, Copy and Paste are run on the Find name field, with the caret and selection set between
 * them. All tests share one workshop, and the name of the current selection is read through
 * ObjectManager.
 */
package com.sun.ce.ews;

import static com.sun.ce.ews.EWSFixture.find;
import static com.sun.ce.ews.EWSFixture.fire;
import static com.sun.ce.ews.EWSFixture.frames;
import static com.sun.ce.ews.EWSFixture.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.ce.ews.ui.EWSTextField;
import com.sun.jpro.vif.VAction;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Back and Forward through the selections, Find, and the clipboard actions. */
public class NavigationTest {

    @BeforeClass
    public static void start() throws Exception {
        EWSFixture.start();
    }

    /**
     * The name of the selected object, taken from its inspect capability.
     */
    static String selected() {
        return ObjectManager.getSelectedObject().getInspectCapability().getName();
    }

    @Test
    public void backAndForwardThroughTheSelections() throws Exception {
        select("kernel");
        select("TARGET");
        // Three selections give a history of kernel, TARGET, actors. Back twice reaches kernel,
        // which enables Forward, and Forward returns to TARGET.
        select("actors");
        fire(VAction.BACK);
        assertEquals("TARGET", selected());
        fire(VAction.BACK);
        assertEquals("kernel", selected());
        assertTrue(VAction.FORWARD.isEnabled());
        fire(VAction.FORWARD);
        assertEquals("TARGET", selected());
    }

    /**
     * Column 1 of the results table holds the object names.
     */
    static List<String> results(JTable table) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < table.getRowCount(); i++)
            names.add(String.valueOf(table.getValueAt(i, 1)));
        return names;
    }

    @Test
    public void findByNameAndTypeFromRootOrSelection() throws Exception {
        select("network");
        fire(VAction.FIND);
        JInternalFrame frame = frames("Find").get(0);
        EWSTextField name = find(frame, EWSTextField.class).get(0);
        // These lists depend on component order; the trailing comments give the order the indices
        // below rely on.
        List<JCheckBox> checks = find(frame, JCheckBox.class);   // Name, Type, Case Sensitive
        List<JComboBox> boxes = find(frame, JComboBox.class);   // type, from
        JButton go = null;
        for (JButton b : find(frame, JButton.class))
            if ("Find".equals(b.getText()))
                go = b;
        JButton findButton = go;
        JTable table = find(frame, JTable.class).get(0);

        SwingUtilities.invokeAndWait(() -> {
            checks.get(0).setSelected(true);
            // With the name box checked, upper-case text still matches both kern.mem names.
            // Checking Case Sensitive next makes the same search find none.
            name.setText("KERN.MEM");
            findButton.doClick();
        });
        assertEquals("[kern.mem.stackSize, kern.mem.heapSize]", results(table).toString());
        SwingUtilities.invokeAndWait(() -> {
            checks.get(2).setSelected(true);
            findButton.doClick();
        });
        assertEquals("[]", results(table).toString());

        SwingUtilities.invokeAndWait(() -> {
            checks.get(0).setSelected(false);
            checks.get(2).setSelected(false);
            // Searching by type alone, Tunable from the selected network node gives only
            // net.ip.maxSockets. The same search from the root gives four.
            checks.get(1).setSelected(true);
            boxes.get(0).setSelectedItem("Tunable");
            boxes.get(1).setSelectedIndex(1);   // from the selection
            findButton.doClick();
        });
        assertEquals("[net.ip.maxSockets]", results(table).toString());

        SwingUtilities.invokeAndWait(() -> {
            boxes.get(1).setSelectedIndex(0);   // from the root
            findButton.doClick();
        });
        List<String> tunables = results(table);
        // The found names are printed if the count is wrong.
        assertEquals(tunables.toString(), 4, tunables.size());
        int row = tunables.indexOf("kern.mem.heapSize");
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(row, row);
            // A MOUSE_CLICKED event with a click count of 2, 2 pixels inside the name cell, acts
            // as a double click. It must make that result the selected object.
            java.awt.Rectangle cell = table.getCellRect(row, 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0,
                cell.x + 2, cell.y + 2, 2, false));
        });
        assertEquals("kern.mem.heapSize", selected());
    }

    @Test
    public void cutCopyPasteInATextField() throws Exception {
        select("actors");
        fire(VAction.FIND);
        JInternalFrame frame = frames("Find").get(0);
        EWSTextField name = find(frame, EWSTextField.class).get(0);
        JCheckBox byName = find(frame, JCheckBox.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            byName.setSelected(true);
            // The clipboard actions are checked against this field, so it is given focus first and
            // polled for up to 20 times 100 ms.
            name.requestFocusInWindow();
        });
        for (int i = 0; i < 20 && !name.hasFocus(); i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> {
            name.setText("hello world");
            // Selects hello, the first five characters.
            name.select(0, 5);
        });
        assertTrue(VAction.COPY.isEnabled());
        assertTrue(VAction.CUT.isEnabled());
        // Cut removes hello, and pasting at the end of the text appends it, giving " worldhello".
        fire(VAction.CUT);
        assertEquals(" world", name.getText());
        SwingUtilities.invokeAndWait(() -> name.setCaretPosition(name.getText().length()));
        fire(VAction.PASTE);
        assertEquals(" worldhello", name.getText());
        // Selects " world", six characters with the leading space; copying it and pasting at
        // position 0 puts a second copy in front.
        SwingUtilities.invokeAndWait(() -> name.select(0, 6));
        fire(VAction.COPY);
        SwingUtilities.invokeAndWait(() -> name.setCaretPosition(0));
        fire(VAction.PASTE);
        assertEquals(" world worldhello", name.getText());
        SwingUtilities.invokeAndWait(() -> name.setCaretPosition(0));
        // With only the caret moved and nothing selected, Copy must be disabled.
        assertFalse(VAction.COPY.isEnabled());
    }
}
