/*
 * Mouse clicks on an NTree are routed to the NDirector registered for the clicked object's class.
 * mouseClicked maps the click point to a row, makes sure that row is selected, and takes the user
 * object of its DefaultMutableTreeNode as the target. Single clicks go through singleClick and can
 * open the director's popup menu, while double clicks go through doubleClick. Press, release,
 * enter and exit events are ignored.
 */
package com.sun.jpro.navigator;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

class NMouseListener implements MouseListener
{
    private final NTree tree; // the tree we listen to
    NMouseListener(NTree tree)
    {
        this.tree = tree;
    }

    void doubleClick(NDirector director, Object target)
    {
        director.mouseDoubleClicked(target);
    }

    /**
     * mouseClicked
     *
     * @param event MouseEvent
     */
    public void mouseClicked(MouseEvent event)
    {
        int x = event.getX();
        int y = event.getY();
        Object target = null;
        // getRowForLocation gives -1 when the point is on no row, for example below the last node;
        // then no target is found and nothing happens.
        int rowno = tree.getRowForLocation(x, y);
        if (rowno != -1)
        {
            // Because the row is selected only when it is not already selected, clicking inside an
            // existing multi-row selection leaves that selection intact.
            if (!tree.isRowSelected(rowno))
            {
                tree.setSelectionRow(rowno);
            }
            // The cast requires every tree row to hold a DefaultMutableTreeNode, and this line
            // runs outside the try block below.
            target = ((DefaultMutableTreeNode) tree.getPathForRow(rowno).
                      getLastPathComponent()).getUserObject();
        }

        if (target != null)
        {
            NDirector director = null;
            try
            {
                director = tree.getNDirector(target.getClass());
                if (director != null)
                {
                    switch (event.getClickCount())
                    {
                    case 1:
                        singleClick(director, target);
                        // The exact equality test matches a right click with no modifier keys
                        // held, so a right click with Shift held opens no menu unless it is also
                        // reported as a popup trigger.
                        if (event.isPopupTrigger() ||
                            event.getModifiers() == MouseEvent.BUTTON3_MASK)
                        {
                            JPopupMenu popupMenu = director.getPopupMenu(target);
                            if (popupMenu != null)
                            {
                                popupMenu.show(tree, x, y);
                            }
                        }
                        break;
                    case 2:
                        // Right-button double clicks are skipped, since the first click of the
                        // pair already went through case 1.
                        if (!event.isPopupTrigger() &&
                            event.getModifiers() != MouseEvent.BUTTON3_MASK)
                        {
                            doubleClick(director, target);
                        }
                        break;
                    // Triple and higher click counts do nothing.
                    default:
                        break;
                    }
                }
            }
            catch (Exception ex)
            {
                // Any failure in the director lookup or its callbacks is printed and swallowed
                // here, so it never leaves mouseClicked.
                ex.printStackTrace();
            }
        }
    }

    public void mouseEntered(MouseEvent event)
    {
    }

    public void mouseExited(MouseEvent event)
    {
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    void singleClick(NDirector director, Object target)
    {
        director.mouseClicked(target);
    }
}
