/*
 * Opens the Properties Inspector once, after selecting the kernel node. The tests then select
 * nodes in the Projects tree and type into the inspector's value cells as a user would. They check
 * typed values and range checks, the reevaluation of dependent values and constraints, the
 * modified flag, a string with no default, a reference picked in a chooser dialog and undone, and
 * the snapshot frame made by the clone button. The one table is shared by every test and always
 * shows the current selection. Edits are made on the shared workshop and are not reverted, except
 * for the undone reference.
 */
package com.sun.ce.ews;

import static com.sun.ce.ews.EWSFixture.edit;
import static com.sun.ce.ews.EWSFixture.find;
import static com.sun.ce.ews.EWSFixture.fire;
import static com.sun.ce.ews.EWSFixture.frames;
import static com.sun.ce.ews.EWSFixture.row;
import static com.sun.ce.ews.EWSFixture.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.ce.ecml.PDeclaration;
import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ews.project.ProjectTool;
import com.sun.ce.ews.ui.EWSToolbarButton;
import com.sun.jpro.vif.VAction;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.EventObject;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.text.Position;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The inspector (View > Inspector) and the edits made in it. */
public class InspectorTest {

    /**
     * The inspector's property table. Column 0 holds property names and column 1 their values for
     * whatever is selected now, so its rows change on each select.
     */
    static JTable table;

    @BeforeClass
    public static void start() throws Exception {
        EWSFixture.start();
        select("kernel");
        fire(VAction.getAction("Show_Inspector"));
        // The first table of the first visible frame with that title.
        table = find(frames("Properties Inspector").get(0), JTable.class).get(0);
    }

    /**
     * Looks up the row by property name in column 0 and returns column 1 as text.
     */
    static String value(String property) {
        return String.valueOf(table.getValueAt(row(table, 0, property), 1));
    }

    /**
     * Gives edit's result: true only when the editor accepted the text and closed.
     */
    static boolean set(String property, String text) throws Exception {
        return edit(table, row(table, 0, property), 1, text);
    }

    @Test
    public void editsByTypeReevaluateAndMarkUnsaved() throws Exception {
        PDeclaration target = (PDeclaration) select("TARGET");
        assertEquals("TARGET", value("Name"));
        // Changing TARGET must reevaluate SYSTEM_NAME, which derives from it, and mark the
        // document's configuration as modified.
        assertTrue(set("Current value", "sparc"));
        assertEquals("chorus-sparc", ((PDeclaration) select("SYSTEM_NAME")).getValue());
        assertTrue(((PDocument) target.getDocument()).getConfig().isModified());

        select("kern.mem.stackSize");
        assertEquals("1024", value("Minimum"));
        // 0x10 is 16, below the minimum of 1024, so the edit is refused and the value stays
        // 0x2000. 0x800 is 2048 and is kept as typed, and so is the decimal 4096.
        assertFalse(set("Current value", "0x10"));
        assertEquals("0x2000", value("Current value"));
        assertTrue(set("Current value", "0x800"));
        assertEquals("0x800", value("Current value"));
        assertTrue(set("Current value", "4096"));
        assertEquals("4096", value("Current value"));

        select("VIRTUAL_ADDRESS_SPACE");
        // A boolean value is set by its text, which picks the matching combo box item in edit.
        assertTrue(set("Current value", "false"));
        assertEquals("false", value("Current value"));
        select("DEFAULT_BANK");
        assertTrue(set("Current value", "user_bank"));
        // Setting DEFAULT_BANK to user_bank must make the default_bank_is_system constraint
        // invalid.
        assertFalse(((PElementBase) select("default_bank_is_system")).isValid());

        select("path");
        assertTrue(set("Current value", "bin/hello2"));
        // Editing the path field changes the composite value of hello, which prints as a map of
        // both its fields.
        assertEquals("{bank=user_bank, path=bin/hello2}", ((PDeclaration) select("hello")).getValue().toString());
    }

    @Test
    public void stringWithoutValueSet() throws Exception {
        // Writes a third configuration with one string definition that has no value, and opens it
        // beside the others.
        File file = new File(EWSFixture.conf, "args.xml");
        Files.writeString(file.toPath(), "<?xml version=\"1.0\"?>\n<!DOCTYPE configuration PUBLIC"
            + " \"-//Sun Microsystems//DTD ChorusOS//EN\" \"ChorusOS.dtd\">\n<configuration name=\"Args\">"
            + "<definition name=\"BOOT_ARGS\" configurable=\"yes\"><string/></definition></configuration>\n");
        SwingUtilities.invokeAndWait(() -> ProjectTool.getInstance().openFile(file.getPath()));
        PDeclaration args = (PDeclaration) select("BOOT_ARGS");
        assertTrue(set("Current value", "-v"));
        assertEquals("-v", args.getValue());
        // Having no default, the Default value cell holds null, not an empty string.
        assertNull(table.getValueAt(row(table, 0, "Default value"), 1));
    }

    @Test
    public void referenceChosenInTheChooserAndUndone() throws Exception {
        PDeclaration boot = (PDeclaration) select("BOOT_STACK");
        int row = row(table, 0, "Reference");
        // Starting the edit installs the Reference editor, and the first button inside it opens
        // the chooser.
        SwingUtilities.invokeAndWait(() -> table.editCellAt(row, 1, new EventObject(table)));
        JButton browse = find((Container) table.getEditorComponent(), JButton.class).get(0);
        // Queued and not waited for, because this thread must find the chooser and work it while
        // the click is still being handled.
        SwingUtilities.invokeLater(() -> browse.doClick());
        JDialog chooser = null;
        // This loop has no limit. It waits until any JDialog is showing, and the last one found is
        // kept.
        while (chooser == null) {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    chooser = (JDialog) w;
        }
        JList names = find(chooser.getContentPane(), JList.class).get(0);
        JButton ok = null;
        for (JButton b : find(chooser.getContentPane(), JButton.class))
            if ("Ok".equals(b.getText()))
                ok = b;
        JButton okButton = ok;
        SwingUtilities.invokeAndWait(() -> {
            // getNextMatch gives the first item starting with that text from index 0. Choosing
            // kern.mem.heapSize makes BOOT_STACK take its value, 0x10000.
            names.setSelectedIndex(names.getNextMatch("kern.mem.heapSize", 0, Position.Bias.Forward));
            okButton.doClick();
        });
        // the chooser returns, and the editor hands its value on, after this click's event: wait for the value,
        // read on the event thread so as not to see it half way
        Object[] value = new Object[1];
        for (int i = 0; i < 50 && !"0x10000".equals(value[0]); i++, Thread.sleep(100))
            SwingUtilities.invokeAndWait(() -> value[0] = boot.getValue());
        assertEquals("0x10000", value[0]);
        assertTrue(((PDocument) boot.getDocument()).getConfig().isModified());
        // The Undo action's short description names the edit it would undo.
        assertEquals("Undo Modification", VAction.UNDO.getValue(Action.SHORT_DESCRIPTION));
        fire(VAction.UNDO);
        // Undo must restore the value BOOT_STACK had before the chooser, 0x2000.
        assertEquals("0x2000", boot.getValue());
    }

    @Test
    public void cloneButtonMakesASnapshot() throws Exception {
        select("USER_MODE");
        // The first toolbar button of the inspector is the clone button.
        JButton clone = find(frames("Properties Inspector").get(0), EWSToolbarButton.class).get(0);
        SwingUtilities.invokeAndWait(() -> clone.doClick());
        select("TARGET");
        // The snapshot frame is titled with the cloned object's name and keeps showing USER_MODE
        // after the selection moves on, while the main inspector follows it to TARGET.
        JInternalFrame snapshot = frames("USER_MODE").get(0);
        JTable snapshotTable = find(snapshot, JTable.class).get(0);
        assertEquals("USER_MODE", snapshotTable.getValueAt(0, 1));
        assertEquals("TARGET", value("Name"));
    }
}
