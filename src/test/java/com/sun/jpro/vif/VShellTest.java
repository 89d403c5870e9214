/*
 * Shows one shared VShell built from home/vif/EWS.conf with a navigation view and an output view,
 * then checks that window's menus, toolbar, layout and internal frames. The helpers menu and item
 * look entries up by their text and give null when nothing matches. Entries that are not menus or
 * menu items come back as null slots and are skipped.
 */
package com.sun.jpro.vif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class VShellTest {

    static VShell shell;
    static List<Throwable> uiErrors = new ArrayList<Throwable>();

    @BeforeClass
    public static void showShell() throws Exception {
        // Any exception that no thread catches, including one on the event thread, is kept in
        // uiErrors so that a later test can assert there were none.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uiErrors.add(e));
        shell = VShell.getInstance();
        shell.setConfigFile("home/vif/EWS.conf");
        shell.setSize(800, 600);
        shell.addNavigationView(new VNavigationView("Tree", new JLabel("tree"), true), null, "", VPlace.ANY);
        shell.addOutputView(new VOutputView("Output", new JLabel("output"), false), null, "", VPlace.ANY);
        SwingUtilities.invokeAndWait(() -> shell.setVisible(true));
    }

    static JMenu menu(String label) {
        JMenuBar bar = shell.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
            if (bar.getMenu(i) != null && label.equals(bar.getMenu(i).getText()))
                return bar.getMenu(i);
        return null;
    }

    static JMenuItem item(JMenu menu, String label) {
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i) != null && label.equals(menu.getItem(i).getText()))
                return menu.getItem(i);
        return null;
    }

    @Test
    public void configurationBuildsMenusToolbarAndActionsReachListeners() throws Exception {
        List<String> menus = new ArrayList<String>();
        JMenuBar bar = shell.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
            if (bar.getMenu(i) != null)
                menus.add(bar.getMenu(i).getText());
        assertEquals("[File, Edit, View, Build, Preferences, Window, Help]", menus.toString());
        assertTrue(item(menu("View"), "Show Output") instanceof VCheckBox);
        assertTrue(item(menu("View"), "Show Output").isSelected());
        // The first component of the Preferences menu is a submenu whose text reads
        // lookAndFeelMenu.
        assertEquals("lookAndFeelMenu", ((JMenu) menu("Preferences").getMenuComponent(0)).getText());
        // KeyStroke.toString renders Ctrl+F as "ctrl pressed F".
        assertEquals("ctrl pressed F", item(menu("View"), "Find...").getAccelerator().toString());

        List<Object> heard = new ArrayList<Object>();
        // The View menu item and the toolbar button bound to FIND must both reach this listener,
        // and the event's source is the action itself, not the clicked component.
        VAction.FIND.addActionListener((ActionEvent e) -> heard.add(e.getSource()));
        SwingUtilities.invokeAndWait(() -> item(menu("View"), "Find...").doClick());
        for (Component c : VToolBar.STANDARD.getComponents())
            if (c instanceof JButton && ((JButton) c).getAction() == VAction.FIND)
                SwingUtilities.invokeAndWait(() -> ((JButton) c).doClick());
        assertEquals(2, heard.size());
        assertSame(VAction.FIND, heard.get(0));
    }

    @Test
    public void viewAddedAtTheLastPlaceIsSelected() throws Exception {
        VNavigationView last = new VNavigationView("Last", new JLabel("last"), true);
        SwingUtilities.invokeAndWait(() -> shell.addNavigationView(last, null, "", VPlace.LAST));
        assertTrue(last.isSelected());
    }

    @Test
    public void desktopHasHeightAndResizesWithoutError() throws Exception {
        // The vertical split's divider must lie past 200 pixels in the 600-pixel-high shell.
        assertTrue(shell.verticalSplitPane.getDividerLocation() > 200);
        SwingUtilities.invokeAndWait(() -> shell.setSize(900, 700));
        SwingUtilities.invokeAndWait(() -> shell.validate());
        // This empty task returns only after the events queued by the resize and validation have
        // run, so any error they throw is in uiErrors before the check.
        SwingUtilities.invokeAndWait(() -> { });
        // Comparing with "[]" puts any caught errors into the failure message.
        assertEquals("[]", uiErrors.toString());
    }

    @Test
    public void closeButtonOfInternalFrameClosesIt() throws Exception {
        VObjectEditingView view = new VObjectEditingView("Probe", new JLabel("probe"), true);
        SwingUtilities.invokeAndWait(() -> shell.addObjectEditingView(view));
        // getFrame gives the VInternalFrame the desktop made for the view.
        VInternalFrame frame = (VInternalFrame) shell.getDesktopPane().getFrame(view);
        assertTrue(frame.isVisible());
        // The default close action, which the frame's close button triggers, must hide the frame.
        SwingUtilities.invokeAndWait(() -> frame.doDefaultCloseAction());
        assertFalse(frame.isVisible());
    }
}
