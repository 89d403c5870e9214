/*
 * Drives the document lifecycle of the shared workshop through its File actions. It edits one
 * value from each of the two configuration files, then checks four things: Exit asks first to
 * save, and Cancel leaves both files untouched; a save that fails keeps the window open; Save
 * writes both files; Close File empties the Projects tree. The workshop is started once per VM by
 * the fixture, so the files checked are the copies the fixture placed under its temporary home.
 */
package com.sun.ce.ews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.ce.ews.project.ProjectTool;
import com.sun.ce.ews.project.TypedNodeObject;
import com.sun.jpro.vif.VAction;
import com.sun.jpro.vif.VShell;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

public class DocumentsManagerTest {

    @BeforeClass
    public static void start() throws Exception {
        EWSFixture.start();
    }

    @Test
    public void exitAsksToSaveSaveWritesBothFilesAndCloseRemovesTheConfiguration() throws Exception {
        JTree tree = (JTree) ProjectTool.getInstance().getNNavigator().getJComponent();
        List<String> rows = EWSFixture.treeRows(tree);
        // The list index equals the tree row because treeRows expanded every row before reading
        // them. The two properties sit in different files, as the later checks on ChorusOS.xml and
        // network.xml show.
        TypedNodeObject actors = object(tree, rows.indexOf("kern.exec.maxActorNumber"));
        TypedNodeObject sockets = object(tree, rows.indexOf("net.ip.maxSockets"));
        SwingUtilities.invokeAndWait(() -> {
            actors.setCurrentValue("100");
            sockets.setCurrentValue("256");
            tree.setSelectionRow(0);
        });
        File config = new File(EWSFixture.conf, "ChorusOS.xml");
        File network = new File(EWSFixture.conf, "network.xml");

        // answer runs Exit later on the event thread, clicks Cancel in the dialog it raises and
        // returns that dialog's message, which must name the configuration file.
        assertEquals("Save changes to " + config.getPath(),
            EWSFixture.answer(() -> VAction.EXIT.actionPerformed(event("Exit")), "Cancel"));
        assertFalse(Files.readString(config.toPath()).contains("<const>100</const>"));
        assertFalse(Files.readString(network.toPath()).contains("<const>256</const>"));

        // a save that fails is reported and the workshop stays, its changes kept
        File moved = new File(EWSFixture.conf, "ChorusOS.moved");
        // With the file renamed away, the save answered with Yes cannot write it, so an error
        // dialog follows.
        assertTrue(config.renameTo(moved));
        EWSFixture.answer(() -> VAction.EXIT.actionPerformed(event("Exit")), "Yes");
        // The empty action only waits for the error dialog raised by the failed save and closes it
        // with OK; its message must contain the missing file's path.
        assertTrue(EWSFixture.answer(() -> { }, "OK").contains(config.getPath()));
        assertTrue(VShell.getInstance().isShowing());
        // The file is put back so that the Save below can write it.
        assertTrue(moved.renameTo(config));

        EWSFixture.fire(VAction.SAVE);
        assertTrue(Files.readString(config.toPath()).contains("<const>100</const>"));
        assertTrue(Files.readString(network.toPath()).contains("<const>256</const>"));
        // Once both files are written nothing is left unsaved, so Save is disabled.
        assertFalse(VAction.SAVE.isEnabled());

        EWSFixture.fire(VAction.CLOSE_FILE);
        assertEquals(0, tree.getRowCount());
    }

    /**
     * Maps a tree row to the object ObjectManager keeps for that node's user object.
     */
    static TypedNodeObject object(JTree tree, int row) {
        return (TypedNodeObject) ObjectManager.findObject(
            ((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject());
    }

    /**
     * Built with ProjectTool as its source and the command text, as a menu item would send it.
     */
    static ActionEvent event(String command) {
        return new ActionEvent(ProjectTool.getInstance(), ActionEvent.ACTION_PERFORMED, command);
    }
}
