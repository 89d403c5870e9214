/*
 * Checks the Help tab and the About box of the running workshop. The Help test selects the Help
 * tab, checks its table of contents, and then waits for the Help Content window to load first the
 * page from the Contents action and then the page from a table-of-contents row. The About test
 * opens the box without waiting on it, polls the open windows until it shows, checks its two
 * images and its text, and closes it with OK.
 */
package com.sun.ce.ews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.ce.ews.ui.AboutBox;
import com.sun.jpro.vif.VAction;
import com.sun.jpro.vif.VShell;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class HelpAboutTest {

    @BeforeClass
    public static void start() throws Exception {
        EWSFixture.start();
    }

    /** Waits until the Help Content window shows the page named page (pages load in the background). */
    static void assertHelpPage(String page) throws Exception {
        // Polls up to 50 times, 100 ms apart, so about 5 seconds. shown is the page URL of the
        // first editor pane in any frame titled Help Content, and the loop ends as soon as it
        // names the wanted page.
        String shown = null;
        for (int i = 0; i < 50 && (shown == null || !shown.endsWith("/help/" + page)); i++, Thread.sleep(100))
            for (JInternalFrame frame : VShell.getInstance().getInternalFrames())
                if (frame.getTitle().equals("Help Content"))
                    shown = String.valueOf(EWSFixture.find(frame, JEditorPane.class).get(0).getPage());
        assertTrue(shown, shown.endsWith("/help/" + page));
    }

    @Test
    public void helpTabContentsAndTableOfContents() throws Exception {
        JTree toc = null;
        for (JTabbedPane pane : EWSFixture.find(VShell.getInstance().getContentPane(), JTabbedPane.class))
            if (pane.indexOfTab("Help") != -1) {
                // The Help tab is selected on the event thread so that it becomes the selected
                // component. The table of contents is the first tree inside it, and if several
                // panes have a Help tab the last one wins.
                SwingUtilities.invokeAndWait(() -> pane.setSelectedIndex(pane.indexOfTab("Help")));
                toc = EWSFixture.find((Container) pane.getSelectedComponent(), JTree.class).get(0);
            }
        // treeRows expands everything, so these two rows are the whole table of contents.
        assertEquals("[Embedded Workshop, Using the workshop]", EWSFixture.treeRows(toc).toString());

        // The Contents action must open the welcome page.
        EWSFixture.fire(VAction.CONTENTS);
        assertHelpPage("welcome.html");
        // A copy of toc that is never reassigned, so the lambda below can capture it.
        JTree tree = toc;
        // Selecting row 1, the Using the workshop entry, is enough to load its page; no click is
        // needed.
        SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(1));
        assertHelpPage("using.html");
    }

    @Test
    public void aboutBoxShowsImagesAndCopyright() throws Exception {
        // Queued on the event thread and not waited for, so this thread stays free to look for the
        // box while the action runs.
        SwingUtilities.invokeLater(() -> VAction.ABOUT.actionPerformed(new ActionEvent(VShell.getInstance(), 0, null)));
        AboutBox box = null;
        // Up to 100 polls 100 ms apart. The first showing AboutBox found is kept, and the loop
        // stops once one is seen.
        for (int i = 0; box == null && i < 100; i++, Thread.sleep(100))
            for (Window window : Window.getWindows())
                if (window instanceof AboutBox && window.isShowing())
                    box = (AboutBox) window;
        assertTrue(box != null);
        List<JLabel> images = EWSFixture.find(box.getContentPane(), JLabel.class);
        // Exactly two labels are expected, and each must carry an image.
        assertEquals(2, images.size());
        for (JLabel image : images)
            assertTrue(image.getIcon() != null);
        String text = EWSFixture.find(box.getContentPane(), JTextArea.class).get(0).getText();
        assertTrue(text, text.contains("Copyright Sun Microsystems"));
        // Clicking OK must hide the box, as checked after the loop.
        for (JButton button : EWSFixture.find(box.getContentPane(), JButton.class))
            if (button.getText().equals("OK"))
                SwingUtilities.invokeAndWait(button::doClick);
        assertTrue(!box.isShowing());
    }
}
