package com.sun.jpro.vif;

import javax.swing.JDialog;

/** The about box of the application, owned by the shell.
 */
public class VAboutBox extends JDialog {

    private static VAboutBox theInstance = null;

    private VAboutBox() {
        super(VShell.getInstance(), "About");
    }

    /** Returns the about box, made on first use.
     */
    public static VAboutBox getInstance() {
        if (theInstance == null) {
            theInstance = new VAboutBox();
        }
        return theInstance;
    }
}
