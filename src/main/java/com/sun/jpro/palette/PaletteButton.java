/*
 * Shows one PaletteItem as a toggle button, using the icon and display name read once in the
 * constructor. The name serves as tool tip and, when there is no icon, as the only label. Icon
 * buttons report 28 by 28 pixels as both minimum and preferred size, or 150 by 50 once
 * toggleButtonText turns on a caption under the icon, so layouts keep that fixed size.
 */
package com.sun.jpro.palette;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class PaletteButton extends JToggleButton {

    private ImageIcon icon = null;
    private String toolTipText = null;
    private String buttonText = null;
    private boolean buttonTextOn = false;
    private String displayName = null;

    private PaletteItem pi; // the palette item of this button

/**
 * PaletteButton Constructor
 */
public PaletteButton(PaletteItem pi) {
    super(pi.getIcon());
    toolTipText = pi.getDisplayName();
    displayName = pi.getDisplayName();
    buttonText = displayName;
    icon = pi.getIcon();
    this.pi = pi;
    setToolTipText(toolTipText);
    // Without an icon the text is the only visible content, so it is set here, and
    // toggleButtonText later returns early for such buttons.
    if (icon == null)  // add some text
        setText(buttonText);
}
public Dimension getMinimumSize() {
    if (icon == null)
        return super.getMinimumSize();
    if (!buttonTextOn)
        return new Dimension(28, 28);
    else
        return new Dimension(150, 50);
}
public PaletteItem getPaletteItem() {
    return pi;
}
/**
 * Returns the preferred size of this PaletteButton.
 * @return  the preferred size for this PaletteButton.
 */
public Dimension getPreferredSize() {
    return getMinimumSize();
}
public void setSelected(boolean b) {
    super.setSelected(b);
}
public String toString() {
    return getClass().getName() + "[pitem=" + pi.getName();
}
public void toggleButtonText(boolean buttonTextOn) {
    if (icon==null)  return;
    this.buttonTextOn = buttonTextOn;
    if (buttonTextOn) {
        setText(buttonText);
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setHorizontalTextPosition(SwingConstants.CENTER);
    }
    else
        setText(null);
    // The size depends on buttonTextOn, so the bounds are reset at the current location to apply
    // the new size at once rather than waiting for a layout pass.
    setBounds(new Rectangle(getLocation(), getMinimumSize()));
}
public void toggleToolTips(boolean enableToolTips) {
    if (enableToolTips)
        setToolTipText(toolTipText);
    else
        setToolTipText(null);
}
}
