/*
 * Lays out the application's menus left to right in one GridBagLayout row, and can append a
 * minimize button at the far right that forwards clicks to VAction.MINIMIZE_WINDOWS. The button
 * gets an icon chosen from the current look and feel. It is shown only while the shell's desktop
 * frames are maximized. Call addFrameControls before setButtonLookAndFeel or
 * setFrameControlsVisible has any button to act on.
 */
package com.sun.jpro.vif;

import com.sun.ce.util.ResourcesLoader;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.metal.MetalIconFactory;

/** VShell's menu bar
 */
class VMenuBar extends JMenuBar {

    /**
     * Read once when the class loads; used only to ask the desktop pane whether its frames are
     * maximized.
     */
    private static VShell shell = VShell.getInstance();
    /**
     * Shared by every instance; strips the button's border so only the icon shows.
     */
    private static EmptyBorder emptyBorder = new EmptyBorder(0, 0, 0, 0);
    /**
     * Created lazily and reused for every menu; GridBagLayout copies constraints on add, so
     * sharing one object is enough.
     */
    private GridBagConstraints constraints;
    /**
     * Stays null until addFrameControls runs, which is why the later methods check it.
     */
    private JButton minButton;

    /** Constructs the menu bar
     */
    VMenuBar() {
        // Replaces the menu bar's default layout so each child is placed by its GridBagConstraints
        // in row 0.
        setLayout(new GridBagLayout());

    }

    /**
     * Adds the specified component to this container
     * with the specified constraints.
     */
    public JComponent add(JComponent c, GridBagConstraints g) {
        super.add(c, g);
        return c;
    }

    public JMenu add(JMenu m) {
        m.getSize().height = 32767;
        // RELATIVE gridx puts each new menu just right of the previous one.
        super.add(m, getConstraints());
        return m;
    }

    void addFrameControls() {
        if (minButton == null) {
            minButton = new JButton("");
            minButton.setMinimumSize(new Dimension(5, 5));
            minButton.addActionListener(
                    new AbstractAction() {

                        public void actionPerformed(ActionEvent evt) {
                            VAction.MINIMIZE_WINDOWS.actionPerformed(evt);
                        }
                    });
        }
        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridx = GridBagConstraints.RELATIVE;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 0;
        // Only the filler panel has weight, so it takes all spare width; for example, 300 spare
        // pixels all go to it, pushing the button to the right edge.
        gridBagConstraints.weightx = 10;
        gridBagConstraints.weighty = 0;
        add(new JPanel(), gridBagConstraints);
        // The panel's constraints were already copied, so this change applies only to the button.
        gridBagConstraints.weightx = 0;
        add(minButton, gridBagConstraints);
        setButtonLookAndFeel();
    }

    private GridBagConstraints getConstraints() {
        if (constraints == null) {
            constraints = new GridBagConstraints();
            // With zero weight, menus keep their preferred widths and pack against the left edge.
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.fill = GridBagConstraints.BOTH;
            constraints.gridx = GridBagConstraints.RELATIVE;
            constraints.gridy = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.insets = new Insets(2, 2, 2, 2);
            constraints.ipadx = 2;
            constraints.ipady = 0;
            constraints.weightx = 0;
            constraints.weighty = 0;
        }
        return constraints;
    }

    /**
     * Gives the minimize button the icon of the current look and feel.
     */
    void setButtonLookAndFeel() {

        if (minButton == null) {
            return;
        }

        boolean maximized = shell.getDesktopPane().framesAreMaximized();

        Icon minIcon = null;
        String lnfName = UIManager.getLookAndFeel().getName();
        // The name is matched by substring. Metal gets its size-12 minimize icon and Motif a
        // bundled image. Any other look and feel uses the UIManager default, which may be null.
        if (lnfName.indexOf("Metal") != -1) {
            final int METAL_BUTTON_SIZE = 12;
            minIcon = MetalIconFactory.getInternalFrameMinimizeIcon(
                    METAL_BUTTON_SIZE);
        } else if (lnfName.indexOf("Motif") != -1) {
            minIcon = ResourcesLoader.getIcon("minimize.png");
        } else {
            minIcon = UIManager.getIcon("InternalFrame.minimizeIcon");
        }
        int iconHeight = 0;
        int iconWidth = 0;
        // With no icon, the button keeps whatever icon and border it had before.
        if (minIcon != null) {
            minButton.setIcon(minIcon);
            iconHeight = minIcon.getIconHeight();
            iconWidth = minIcon.getIconWidth();
            minButton.setBorder(emptyBorder);
            minButton.setOpaque(false);
            minButton.setFocusPainted(false);
            minButton.setSize(iconWidth, iconHeight);
        }

        setFrameControlsVisible(maximized);
    }

    void setFrameControlsVisible(boolean isSelected) {
        if (minButton != null) {
            minButton.setVisible(isSelected);
        }
        // Invalidate then validate makes the layout recompute, so the button's cell collapses or
        // reappears before repainting.
        invalidate();
        validate();
        repaint();
    }
}
