package com.sun.ce.ews.winLF;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarUI;

/**
 * Tool bar UI of the EWS Windows look and feel: its buttons take the
 * look and feel's flat and rollover borders.
 */
public class EWSWindowsToolBarUI extends BasicToolBarUI {

    public static ComponentUI createUI(JComponent c) {
        return new EWSWindowsToolBarUI();
    }

    protected Border createNonRolloverBorder() {
        return EWSWindowsLookAndFeel.toolBarButtonBorder;
    }

    protected Border createRolloverBorder() {
        return EWSWindowsLookAndFeel.rolloverToolBarButtonBorder;
    }
}
