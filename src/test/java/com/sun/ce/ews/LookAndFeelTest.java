/*
 * Starts the workshop with a prepared preferences file and checks that the look, window bounds,
 * pane visibility and divider come back from it. It then switches the look through the Look and
 * Feel menu, shows the output pane, saves the preferences as Exit does, and reads the file back.
 * The fixture starts only once per VM and writes ~/.ews only on that first start, so these
 * preferences take effect only when this class is the first to start it.
 */
package com.sun.ce.ews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.jpro.vif.VAction;
import com.sun.jpro.vif.VMenu;
import com.sun.jpro.vif.VShell;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** Preferences > Look and Feel, and the window layout kept in ~/.ews. */
public class LookAndFeelTest {

    @BeforeClass
    public static void start() throws Exception {
        // Must be set before start, which writes it as ~/.ews in the new home directory before
        // launching.
        EWSFixture.ews = "ews.LookAndFeel=com.sun.java.swing.plaf.motif.MotifLookAndFeel\n"
            + "ews.mainFrame.location.x=20\news.mainFrame.location.y=30\n"
            + "ews.mainFrame.size.width=700\news.mainFrame.size.height=500\n"
            + "ews.theShell.isToolbarVisible=false\news.theShell.isOutputVisible=false\n"
            + "ews.theShell.horizontalDividerLocation=250\n";
        EWSFixture.start();
    }

    @Test
    public void startRestoresTheLayoutLookIsSwitchedAndExitSavesThem() throws Exception {
        VShell shell = VShell.getInstance();
        assertEquals("CDE/Motif", UIManager.getLookAndFeel().getName());
        // The bounds come from location.x/y and size.width/height: 20, 30, 700 and 500.
        assertEquals(new Rectangle(20, 30, 700, 500), shell.getBounds());
        assertFalse(shell.isToolBarPaneVisible());
        assertFalse(shell.isOutputPaneVisible());
        assertTrue(shell.isNavigationPaneVisible());
        assertEquals(250, shell.getHorizontalDividerLocation());

        // The menu is searched by item text, and the Metal item is clicked on the event thread.
        for (int i = 0; i < VMenu.getMenu("lookAndFeelMenu").getItemCount(); i++) {
            JMenuItem item = VMenu.getMenu("lookAndFeelMenu").getItem(i);
            if (item.getText().equals("Metal"))
                SwingUtilities.invokeAndWait(item::doClick);
        }
        assertEquals("Metal", UIManager.getLookAndFeel().getName());
        // The menu bar's UI class must also be a Metal one, showing the existing components were
        // updated and not just UIManager's setting.
        assertTrue(shell.getJMenuBar().getUI().getClass().getName().contains("Metal"));
        // Clicking the first check box bound to SHOW_OUTPUT turns the output pane on, which the
        // saved file must then record.
        SwingUtilities.invokeAndWait(() -> VAction.SHOW_OUTPUT.getCheckBoxes()[0].doClick());
        assertTrue(shell.isOutputPaneVisible());

        // what the Exit action saves before it asks to save the documents, on the event thread
        int[] verticalDivider = new int[1];
        // The vertical divider is read in the same event-thread task as the save, so it is the
        // value that was written.
        SwingUtilities.invokeAndWait(() -> {
            EWS.getInstance().preferencesManager.savePreferences(shell);
            verticalDivider[0] = shell.getVerticalDividerLocation();
        });
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(new File(EWSFixture.home, ".ews"))) {
            saved.load(in);
        }
        // The look is now Metal, location and size are as restored, the toolbar stays hidden,
        // output is now visible and the horizontal divider keeps 250.
        assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", saved.get("ews.LookAndFeel"));
        assertEquals("20", saved.get("ews.mainFrame.location.x"));
        assertEquals("500", saved.get("ews.mainFrame.size.height"));
        assertEquals("false", saved.get("ews.theShell.isToolbarVisible"));
        assertEquals("true", saved.get("ews.theShell.isOutputVisible"));
        assertEquals("250", saved.get("ews.theShell.horizontalDividerLocation"));
        assertEquals(String.valueOf(verticalDivider[0]), saved.get("ews.theShell.verticalDividerLocation"));
    }
}
