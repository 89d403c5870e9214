/*
 * Supplies toolbar button borders for a Windows-style look and feel. ToolBarButtonBorder draws a
 * one-pixel bevel inset one pixel from each edge, light on the top and left and shadowed on the
 * bottom and right, and it swaps the two colours when the button is pressed and armed or is
 * selected. RolloverToolBarButtonBorder paints that same bevel only during rollover or selection,
 * so buttons stay flat otherwise. Both implement UIResource, so a look-and-feel change can replace
 * them.
 */
package com.sun.ce.ews.winLF;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

public class EWSWindowsBorders {

    /**
     * Border used for buttons in toolbars
     */
    public static class ToolBarButtonBorder extends AbstractBorder implements UIResource {
        /**
         * One shared Insets instance is returned to every caller, so callers must not modify it.
         */
        protected static Insets borderInsets = new Insets(2, 2, 2, 2);
        protected Color shadowColor;
        protected Color highlightColor;
        
        public ToolBarButtonBorder(Color highlight, Color shadow) {
            super();
            this.highlightColor = highlight;
            this.shadowColor = shadow;
        }
        
        public Insets getBorderInsets(Component c) {
            return borderInsets;
        }
        
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            ButtonModel model = ((AbstractButton)c).getModel();
            Color topLeftColor = Color.white;
            Color bottomRightColor = shadowColor;
            // && binds tighter than ||, so a selected toggle is drawn sunken even when it is not
            // pressed.
            if(model.isPressed() && model.isArmed() || model.isSelected()) {
                topLeftColor = shadowColor;
                bottomRightColor = Color.white;
            }
            g.setColor(topLeftColor);
            g.drawLine(1, 1, width-2, 1);
            g.drawLine(1, 1, 1, height-2);
            
            g.setColor(bottomRightColor);
            g.drawLine(width-2, 1, width-2, height-2);
            g.drawLine(1, height-2, width-2, height-2);
        }
    }

    public static class RolloverToolBarButtonBorder extends ToolBarButtonBorder
    {
        public RolloverToolBarButtonBorder(Color highlight, Color shadow) {
            super(highlight, shadow);
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            ButtonModel model = ((AbstractButton)c).getModel();            
            // Paints during rollover unless the button is pressed but not armed (the mouse was
            // dragged off it), and always when it is selected.
            if ((model.isRollover() && (!model.isPressed() || model.isArmed()) || model.isSelected())) {
                super.paintBorder(c, g, x, y, width, height);
            }
        }
    }
}
