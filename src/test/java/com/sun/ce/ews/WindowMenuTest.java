/*
 * Drives the shell's Window and View menus end to end. Tests fire actions through EWSFixture, or
 * click a toggle's first check box with invokeAndWait, and then read the desktop's internal
 * frames, the shell title and the pane state. All helpers share the one static VShell. After a
 * test leaves any frame, closeAll fires CLOSE_ALL, so the next test starts from an empty desktop.
 * Attach state is not reset that way, so a test that detaches a pane attaches it again itself.
 */
package com.sun.ce.ews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.jpro.vif.VAction;
import com.sun.jpro.vif.VObjectEditingView;
import com.sun.jpro.vif.VShell;
import com.sun.jpro.vif.VViewAdapter;
import com.sun.jpro.vif.VViewEvent;
import com.sun.jpro.vif.VViewImpl;

import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.help.JHelpContentViewer;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Window menu on the desktop windows, and the View toggles of the panes. */
public class WindowMenuTest {

    static VShell shell;

    @BeforeClass
    public static void start() throws Exception {
        EWSFixture.start();
        shell = VShell.getInstance();
    }

    @After
    public void closeAll() throws Exception {
        if (shell.getDesktopPane().getAllFrames().length > 0)
            EWSFixture.fire(VAction.CLOSE_ALL);
    }

    /**
     * Returns only after the click's listeners have run, so the next assertion sees the new state.
     */
    static void click(VAction toggle) throws Exception {
        SwingUtilities.invokeAndWait(() -> toggle.getCheckBoxes()[0].doClick());
    }

    /**
     * Frames come in stacking order with the front frame at index 0, and the cascade check in the
     * first test relies on that order.
     */
    static JInternalFrame[] frames() {
        return shell.getDesktopPane().getAllFramesInLayer(JLayeredPane.DEFAULT_LAYER);
    }

    /**
     * Gives null when no title matches. In maximized mode the shell lists no internal frames, so
     * nothing is found then.
     */
    static JInternalFrame frame(String title) {
        for (JInternalFrame frame : shell.getInternalFrames())
            if (frame.getTitle().equals(title))
                return frame;
        return null;
    }

    /** What the maximize button of a window does. */
    static void maximize(String title) throws Exception {
        // A vetoed maximize comes back as a RuntimeException, and a title with no frame comes back
        // as a NullPointerException.
        SwingUtilities.invokeAndWait(() -> {
            try {
                frame(title).setMaximum(true);
            } catch (PropertyVetoException e) {
                throw new RuntimeException(e);
            }
        });
    }

    static JInternalFrame selected() {
        for (JInternalFrame frame : frames())
            if (frame.isSelected())
                return frame;
        return null;
    }

    @Test
    public void windowMenuArrangesClosesAndMaximizesTheWindows() throws Exception {
        EWSFixture.fire(VAction.getAction("Show_Inspector"));
        EWSFixture.fire(VAction.getAction("Show_ChildView"));
        EWSFixture.fire(VAction.FIND);
        EWSFixture.fire(VAction.CONTENTS);
        assertEquals(4, frames().length);

        // After tiling, each window's top-left corner is on the desktop and no two windows
        // overlap; the a == b test lets a window pass against itself.
        EWSFixture.fire(VAction.TILE_HORIZONTALLY);
        Rectangle desktop = new Rectangle(shell.getDesktopPane().getSize());
        for (JInternalFrame a : frames()) {
            assertTrue(desktop.contains(a.getLocation()));
            for (JInternalFrame b : frames())
                assertTrue(a == b || !a.getBounds().intersects(b.getBounds()));
        }
        EWSFixture.fire(VAction.CASCADE);
        JInternalFrame[] frames = frames();
        // Cascade steps 30 pixels per window from the back: with four frames, the back frame
        // frames[3] sits at x 0 and the front frame frames[0] at x 90.
        for (int i = 0; i < frames.length; i++)
            assertEquals(30 * (frames.length - 1 - i), frames[i].getX());

        JInternalFrame top = selected(), last = frames[frames.length - 1];
        EWSFixture.fire(VAction.NEXT_WINDOW);
        assertSame(last, selected());
        EWSFixture.fire(VAction.PREV_WINDOW);
        assertSame(top, selected());
        EWSFixture.fire(VAction.ICONIFY_WINDOW);
        assertTrue(top.isIcon());
        // The icon is moved away first so that PACK_ICONS has work to do: it must return to x 0 at
        // the bottom edge, which is the desktop height taken above minus the icon height.
        SwingUtilities.invokeAndWait(() -> top.getDesktopIcon().setLocation(100, 10));
        EWSFixture.fire(VAction.PACK_ICONS);
        assertEquals(new Point(0, desktop.height - top.getDesktopIcon().getHeight()),
            top.getDesktopIcon().getLocation());

        // Maximizing one window puts the shell in maximized mode: the title names the window, the
        // shell lists no internal frames, and NEXT_WINDOW moves the title to another window.
        maximize("Find");
        assertEquals("Embedded Workshop - Find", shell.getTitle());
        assertEquals(0, shell.getInternalFrames().length);
        EWSFixture.fire(VAction.NEXT_WINDOW);
        assertTrue(shell.getTitle(), shell.getTitle().startsWith("Embedded Workshop - ")
            && !shell.getTitle().endsWith("Find"));
        // The first JButton in the menu bar is the restore button; it shows only in maximized
        // mode, and clicking it brings back all four frames.
        JButton restore = EWSFixture.find(shell.getJMenuBar(), JButton.class).get(0);
        assertTrue(restore.isVisible());
        SwingUtilities.invokeAndWait(restore::doClick);
        assertEquals(4, frames().length);
        assertFalse(restore.isVisible());

        EWSFixture.fire(VAction.NEXT_WINDOW);
        EWSFixture.fire(VAction.CLOSE); // closes the current window only
        assertEquals(3, frames().length);
        EWSFixture.fire(VAction.CLOSE_ALL);
        assertEquals(0, shell.getInternalFrames().length);
    }

    @Test
    public void viewShowsHidesAttachesAndDetachesThePanes() throws Exception {
        click(VAction.SHOW_TOOLBAR);
        assertFalse(shell.isToolBarPaneVisible());
        click(VAction.SHOW_TOOLBAR);
        assertTrue(shell.isToolBarPaneVisible());
        click(VAction.SHOW_OUTLINER);
        assertFalse(EWSFixture.tabTitles().contains("Projects"));
        click(VAction.SHOW_OUTLINER);
        assertTrue(EWSFixture.tabTitles().contains("Projects"));
        click(VAction.SHOW_OUTPUT);
        assertFalse(EWSFixture.tabTitles().contains("Output"));
        click(VAction.SHOW_OUTPUT);
        assertTrue(EWSFixture.tabTitles().contains("Output"));

        // Clicking Attach Outliner detaches the navigation pane into an internal frame titled
        // Navigation, and clicking it again removes that frame.
        click(VAction.ATTACH_OUTLINER);
        assertFalse(shell.isNavigationPaneAttached());
        assertNotNull(frame("Navigation"));
        click(VAction.ATTACH_OUTLINER);
        assertTrue(shell.isNavigationPaneAttached());
        assertEquals(null, frame("Navigation"));

        click(VAction.ATTACH_OUTPUT);
        JInternalFrame output = frame("Output");
        assertNotNull(output);
        // the close button of the detached pane hides it, as View > Show Output does
        SwingUtilities.invokeAndWait(output::doDefaultCloseAction);
        // Closing hides the pane and also unchecks Show Output, so the click below shows the pane
        // again, still detached.
        assertFalse(shell.isOutputPaneVisible());
        assertFalse(VAction.SHOW_OUTPUT.getCheckBoxes()[0].isSelected());
        click(VAction.SHOW_OUTPUT);
        assertNotNull(frame("Output"));
        click(VAction.ATTACH_OUTPUT);
        assertEquals(null, frame("Output"));
        assertTrue(EWSFixture.tabTitles().contains("Output"));
    }

    @Test
    public void attachingTheFrontOutputWindowSelectsTheWindowBehindIt() throws Exception {
        EWSFixture.fire(VAction.FIND);
        click(VAction.ATTACH_OUTPUT);
        // Detaching Output brings its frame to the front over Find, and attaching it again hands
        // the selection back to Find.
        assertSame(frame("Output"), selected());
        click(VAction.ATTACH_OUTPUT);
        assertSame(frame("Find"), selected());
    }

    @Test
    public void closedWindowIsForgottenAndNotClosedAgainByCloseAll() throws Exception {
        EWSFixture.fire(VAction.FIND);
        VObjectEditingView find = VObjectEditingView.getView("Find");
        List<VViewEvent> closed = new ArrayList<VViewEvent>();
        find.addViewListener(new VViewAdapter() {
            public void viewClosed(VViewEvent e) {
                closed.add(e);
            }
        });
        EWSFixture.fire(VAction.CLOSE);
        assertFalse(Arrays.asList(VViewImpl.getAllViews()).contains(find));
        EWSFixture.fire(VAction.getAction("Show_Inspector"));
        EWSFixture.fire(VAction.CLOSE_ALL);
        // Only the close of Find was heard: CLOSE_ALL, which here closes the Inspector, did not
        // close Find a second time.
        assertEquals(1, closed.size());
    }

    @Test
    public void detachedOutputKeepsOneScrollPaneThroughTheMaximizedMode() throws Exception {
        EWSFixture.fire(VAction.FIND);
        // Find is maximized first, so Output is detached while the shell is in maximized mode.
        maximize("Find");
        click(VAction.ATTACH_OUTPUT);  // shown maximized, in a scroll pane
        EWSFixture.fire(VAction.NEXT_WINDOW);
        EWSFixture.fire(VAction.NEXT_WINDOW);
        assertEquals("Embedded Workshop - Output", shell.getTitle());
        JTabbedPane pane = EWSFixture.find(shell.getDesktopPane(), JTabbedPane.class).get(0);
        assertTrue(pane.getParent() instanceof JViewport);
        EWSFixture.fire(VAction.MINIMIZE_WINDOWS);
        Container output = frame("Output").getContentPane();
        // After MINIMIZE_WINDOWS, the first component of the Output frame's content pane holds
        // exactly one child.
        assertEquals(1, ((Container) output.getComponent(0)).getComponentCount());
        // Attaching Output again matters for later tests, since closeAll only closes frames.
        click(VAction.ATTACH_OUTPUT);
    }

    @Test
    public void helpShowsItsPageAgainAfterItsWindowWasClosedMaximized() throws Exception {
        EWSFixture.fire(VAction.CONTENTS);
        maximize("Help Content");
        // The help window is closed while maximized, and MINIMIZE_WINDOWS follows, before the
        // contents are opened again.
        EWSFixture.fire(VAction.CLOSE);
        EWSFixture.fire(VAction.MINIMIZE_WINDOWS);
        EWSFixture.fire(VAction.CONTENTS);
        assertEquals(1, EWSFixture.find(frame("Help Content"), JHelpContentViewer.class).size());
    }
}
