/*
 * Stand-in for Swing's Windows look and feel, which the JDK only has on Windows:
 * only what EWS calls. It is the Metal look and feel under the Windows name;
 * EWSWindowsLookAndFeel overrides initClassDefaults and initComponentDefaults.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {

    public String getName() {
        return "Windows";
    }

    public String getID() {
        return "Windows";
    }

    public String getDescription() {
        return "The Windows look and feel (Metal stand-in)";
    }
}
