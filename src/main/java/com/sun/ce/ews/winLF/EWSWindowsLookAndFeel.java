/*
 * Extends the Windows look and feel so that tool bars use EWSWindowsToolBarUI and get a one-pixel
 * empty border, and builds two shared button borders from the table's highlight and shadow colors.
 */
package com.sun.ce.ews.winLF;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class EWSWindowsLookAndFeel extends WindowsLookAndFeel {

    protected void initClassDefaults(UIDefaults table) {
        super.initClassDefaults(table);
        String[] uiClasses = {
            "ToolBarUI", "com.sun.ce.ews.winLF.EWSWindowsToolBarUI"
        };
        table.putDefaults(uiClasses);
        // Besides mapping ToolBarUI to the class name, this registers a lazy entry keyed by that
        // class name so the table can resolve the class.
        ClassInstantiator.putInstantiators(table, uiClasses);
    }
    static Border toolBarButtonBorder = null;
    static Border rolloverToolBarButtonBorder = null;
    protected void initComponentDefaults(UIDefaults table) {
        super.initComponentDefaults(table);
        
        // These statics are replaced each time component defaults are set up, so they follow the
        // latest table's colors.
        toolBarButtonBorder = new EWSWindowsBorders.ToolBarButtonBorder(table.getColor("controlHighlight"), table.getColor("controlShadow"));
        rolloverToolBarButtonBorder = new EWSWindowsBorders.RolloverToolBarButtonBorder(table.getColor("controlHighlight"), table.getColor("controlShadow"));

        Object[] defaults = {
            "ToolBar.border",                   new EmptyBorder(1, 1, 1, 1)
        };
        table.putDefaults(defaults);
    }
    
}
