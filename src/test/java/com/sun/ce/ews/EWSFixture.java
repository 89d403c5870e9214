package com.sun.ce.ews;

import com.sun.ce.ews.project.ProjectTool;
import com.sun.jpro.vif.VAction;
import com.sun.jpro.vif.VShell;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/** Starts EWS once per test VM, as bin/ews does, on a copy of the stand-in configuration. */
public class EWSFixture {

    /**
     * Non-null once start has run, so it doubles as the started flag.
     */
    public static File home;
    public static File conf;
    /** Text of ~/.ews written before the start, when not null. */
    public static String ews;

    /**
     * Synchronized and guarded by home, so EWS starts only once per VM. Later calls keep whatever
     * earlier tests changed.
     */
    public static synchronized void start() throws Exception {
        if (home != null)
            return;
        home = Files.createTempDirectory("home").toFile();
        // user.home is redirected before EWS starts, so ~/.ews is read from the temp home.
        System.setProperty("user.home", home.getPath());
        // ews must be set before the first start; setting it later has no effect.
        if (ews != null)
            Files.writeString(new File(home, ".ews").toPath(), ews);
        // The paths are resolved against the working directory, so the tests must run from the
        // project root.
        System.setProperty("EWSpath", new File("home").getAbsolutePath());
        System.setProperty("XML_CATALOG_FILES", new File("home/dtd/catalog").getAbsolutePath());
        conf = new File(home, "chorusos/conf");
        conf.mkdirs();
        for (String name : new String[] {"ChorusOS.xml", "network.xml"})
            Files.copy(new File("stubs/chorusos/conf", name).toPath(), new File(conf, name).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        EWS.main(new String[] {"-c", new File(conf, "ChorusOS.xml").getPath()});
        // An empty task on the event thread waits until everything queued before it has run,
        // including what main posted.
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** The components of a type under a container, in tree order. */
    public static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Depth first: a match that is also a container is searched as well, so nested matches
        // follow their parent.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(find((Container) c, type));
        }
        return found;
    }

    /** The titles of the tabs of every tabbed pane of the main window. */
    public static List<String> tabTitles() {
        List<String> titles = new ArrayList<String>();
        for (JTabbedPane pane : find(VShell.getInstance().getContentPane(), JTabbedPane.class))
            for (int i = 0; i < pane.getTabCount(); i++)
                titles.add(pane.getTitleAt(i));
        return titles;
    }

    /** Expands the Projects tree fully and gives the text of its rows. */
    public static List<String> treeRows(JTree tree) throws Exception {
        List<String> rows = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() -> {
            // getRowCount is re-read on each pass and expanding row i adds rows after it, so one
            // loop opens every level.
            for (int i = 0; i < tree.getRowCount(); i++)
                tree.expandRow(i);
            for (int i = 0; i < tree.getRowCount(); i++)
                rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
        });
        return rows;
    }

    /** The Projects tree, fully expanded. */
    public static JTree tree() throws Exception {
        JTree tree = (JTree) ProjectTool.getInstance().getNNavigator().getJComponent();
        treeRows(tree);
        return tree;
    }

    /** Selects the first row of that text in the Projects tree, as a click does; gives its object. */
    public static Object select(String name) throws Exception {
        JTree tree = tree();
        // A name that is not in the tree gives row -1, and getPathForRow(-1) is null, so the
        // return line throws.
        int row = treeRows(tree).indexOf(name);
        SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(row));
        SwingUtilities.invokeAndWait(() -> { });  // and what the selection posted
        return ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject();
    }

    /** Runs a menu or toolbar action as its button does. */
    public static void fire(VAction action) throws Exception {
        SwingUtilities.invokeAndWait(() -> action.actionPerformed(
            new ActionEvent(action, ActionEvent.ACTION_PERFORMED, action.getLabel())));
    }

    /** The internal frames of the desktop with that title. */
    public static List<JInternalFrame> frames(String title) {
        List<JInternalFrame> found = new ArrayList<JInternalFrame>();
        for (JInternalFrame f : VShell.getInstance().getDesktopPane().getAllFrames())
            if (f.isVisible() && title.equals(f.getTitle()))
                found.add(f);
        return found;
    }

    /** Edits the value cell of a row as a user does (text typed, then Enter); false if refused. */
    public static boolean edit(JTable table, int row, int column, String text) throws Exception {
        // An array, so the lambda can write the result back.
        boolean[] done = new boolean[1];
        SwingUtilities.invokeAndWait(() -> {
            table.editCellAt(row, column, new EventObject(table));
            Component editor = table.getEditorComponent();
            // For a combo box the item with matching text is chosen; with no match the selection
            // is left as it was.
            if (editor instanceof JComboBox) {
                JComboBox box = (JComboBox) editor;
                for (int i = 0; i < box.getItemCount(); i++)
                    if (text.equals(String.valueOf(box.getItemAt(i))))
                        box.setSelectedIndex(i);
            } else {
                // An editor that wraps its text field gives the first field inside it.
                JTextField field = editor instanceof JTextField ? (JTextField) editor
                    : find((Container) editor, JTextField.class).get(0);
                field.setText(text);
            }
            if (table.isEditing())
                table.getCellEditor().stopCellEditing();
            // stopCellEditing leaves editing on when the value is refused, and that is the false
            // result.
            done[0] = !table.isEditing();
            // A refused edit is cancelled so the table is not left editing for the next test.
            if (table.isEditing())
                table.getCellEditor().cancelCellEditing();
        });
        return done[0];
    }

    /** The row of a table whose first-column text is that name. */
    public static int row(JTable table, int column, String name) {
        // Returns -1 when no row matches. String.valueOf turns a null cell into the text "null".
        for (int i = 0; i < table.getRowCount(); i++)
            if (name.equals(String.valueOf(table.getValueAt(i, column))))
                return i;
        return -1;
    }

    /** Runs an action on the event thread, answers the question it asks with a button, gives the question. */
    public static String answer(Runnable action, String button) throws Exception {
        // invokeLater rather than invokeAndWait, because the action blocks in a modal dialog that
        // this thread must answer.
        SwingUtilities.invokeLater(action);
        // Polls up to 100 times at 100 ms, about 10 seconds, before failing.
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && !find(w, JOptionPane.class).isEmpty()) {
                    String question = String.valueOf(find(w, JOptionPane.class).get(0).getMessage());
                    // If no button has that text, nothing is clicked and the question is still
                    // returned.
                    for (JButton b : find(w, JButton.class))
                        if (b.getText().equals(button))
                            SwingUtilities.invokeAndWait(b::doClick);
                    // Lets what the click posted run before returning.
                    SwingUtilities.invokeAndWait(() -> { });
                    return question;
                }
        throw new AssertionError("no question asked");
    }
}
