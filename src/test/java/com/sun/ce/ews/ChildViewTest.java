/*
 * Drives the running application through EWSFixture: it selects a tree row, shows the child view
 * and checks that the view's table lists the children of the selection with their values. Editing
 * a value, going down into an element by double-click, back up with the first toolbar button and
 * opening a second frame with the other button are checked in that order, each step relying on the
 * state left by the one before.
 */
package com.sun.ce.ews;

import static com.sun.ce.ews.EWSFixture.edit;
import static com.sun.ce.ews.EWSFixture.find;
import static com.sun.ce.ews.EWSFixture.fire;
import static com.sun.ce.ews.EWSFixture.frames;
import static com.sun.ce.ews.EWSFixture.row;
import static com.sun.ce.ews.EWSFixture.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.ce.ecml.PDeclaration;
import com.sun.ce.ews.ui.EWSToolbarButton;
import com.sun.jpro.vif.VAction;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The child view (View > Child view): the children of the selection. */
public class ChildViewTest {

    @BeforeClass
    public static void start() throws Exception {
        EWSFixture.start();
    }

    @Test
    public void childrenListedEditedBrowsedAndCloned() throws Exception {
        // The selection is the element whose children the view lists.
        select("kernel");
        fire(VAction.getAction("Show_ChildView"));
        JInternalFrame frame = frames("Childs browser").get(0);
        JTable table = find(frame, JTable.class).get(0);
        // row finds the row holding the name in column 1; column 2 holds the value.
        assertEquals("0x2000", table.getValueAt(row(table, 1, "kern.mem.stackSize"), 2));

        assertTrue(edit(table, row(table, 1, "TARGET"), 2, "arm"));
        // Editing the value in the table updates the variable computed from it.
        assertEquals("chorus-arm", ((PDeclaration) select("SYSTEM_NAME")).getValue());

        // double-click goes down into an element, ".." back up
        select("actors");
        int hello = row(table, 1, "hello");
        // The click is sent on the event thread with a click count of 2, two pixels inside the
        // name cell of the selected row.
        SwingUtilities.invokeAndWait(() -> {
            table.setRowSelectionInterval(hello, hello);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0,
                table.getCellRect(hello, 1, true).x + 2, table.getCellRect(hello, 1, true).y + 2, 2, false));
        });
        // The first label of the frame names the element whose children are shown.
        JLabel label = find(frame, JLabel.class).get(0);
        assertEquals("hello", label.getText());
        assertEquals("bin/hello", table.getValueAt(row(table, 1, "path"), 2));
        List<EWSToolbarButton> buttons = find(frame, EWSToolbarButton.class);
        SwingUtilities.invokeAndWait(() -> buttons.get(0).doClick());
        assertEquals("actors", label.getText());

        SwingUtilities.invokeAndWait(() -> buttons.get(1).doClick());
        select("network");
        assertEquals("network", label.getText());
        // The second button opens another frame; the sum over both titles is 2 whichever title
        // that frame takes.
        assertEquals(2, frames("Childs browser").size() + frames("actors").size());
    }
}
