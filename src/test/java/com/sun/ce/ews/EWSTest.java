/*
 * Checks the main window the fixture started: the order of the menu bar titles, the Projects, Help
 * and Output tabs, and the rows of the configuration tree. It also builds a context menu for a
 * folder node and expects nothing to be thrown. Both tests run against the one workshop started
 * once per VM.
 */
package com.sun.ce.ews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.ce.ews.project.ProjectTool;
import com.sun.ce.ews.ui.EWSuiManager;
import com.sun.jpro.vif.VShell;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.BeforeClass;
import org.junit.Test;

public class EWSTest {

    @BeforeClass
    public static void start() throws Exception {
        EWSFixture.start();
    }

    @Test
    public void mainWindowShowsMenusTabsOutputAndTheConfiguration() throws Exception {
        VShell shell = VShell.getInstance();
        assertTrue(shell.isShowing());
        List<String> menus = new ArrayList<String>();
        JMenuBar bar = shell.getJMenuBar();
        // JMenuBar.getMenu gives null for a bar entry that is not a JMenu, so only real menu
        // titles are collected.
        for (int i = 0; i < bar.getMenuCount(); i++)
            if (bar.getMenu(i) != null)
                menus.add(bar.getMenu(i).getText());
        assertEquals("[File, Edit, View, Build, Preferences, Window, Help]", menus.toString());
        List<String> tabs = EWSFixture.tabTitles();
        // containsAll allows other tabs as well, and the list is printed when the check fails.
        assertTrue(tabs.toString(), tabs.containsAll(List.of("Projects", "Help", "Output")));

        JTree tree = (JTree) ProjectTool.getInstance().getNNavigator().getJComponent();
        List<String> rows = EWSFixture.treeRows(tree);
        // Row 0 is the root of the opened configuration; the others are only checked to be present
        // somewhere in the fully expanded tree.
        assertEquals("ChorusOS", rows.get(0));
        assertTrue(rows.toString(), rows.containsAll(List.of("kernel", "debug", "actors", "network",
            "VIRTUAL_ADDRESS_SPACE", "kern.exec.maxActorNumber", "hello", "env", "IPV4")));

        // the Projects tab keeps its own icon while the tree asks for others
        for (JTabbedPane pane : EWSFixture.find(shell.getContentPane(), JTabbedPane.class))
            if (pane.indexOfTab("Projects") != -1)
                assertSame(pane.getIconAt(pane.indexOfTab("Projects")), ProjectTool.getInstance().getIcon());
    }

    @Test
    public void contextMenuOfAFolderThatCreatesNothing() throws Exception {
        JTree tree = (JTree) ProjectTool.getInstance().getNNavigator().getJComponent();
        List<String> rows = EWSFixture.treeRows(tree);
        // The node's user object is passed through ObjectManager so the menu is built for the same
        // object a click on that row would give.
        Object kernel = ((DefaultMutableTreeNode) tree.getPathForRow(rows.indexOf("kernel"))
            .getLastPathComponent()).getUserObject();
        // There is no assertion: the test passes as long as building the menu throws nothing.
        EWSuiManager.createContextMenu(ObjectManager.findObject(kernel));
    }
}
