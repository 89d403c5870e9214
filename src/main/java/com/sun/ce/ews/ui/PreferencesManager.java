/*
 * Holds user preferences as string properties in a .ews file under the user home directory that
 * Platform reports. Each instance loads that file when it is built. Callers read and write typed
 * values through the get and set methods, and savePreferences writes the whole property set back.
 * The VShell overload first copies the shell's window geometry, look-and-feel class and pane
 * layout into the set.
 */
package com.sun.ce.ews.ui;

import com.sun.ce.util.Platform;
import com.sun.jpro.vif.VShell;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * A set of utility methods that deal with preferences and other
 * configurations.
 */

public class PreferencesManager {

    Properties config = new Properties();
    String homeDir;

    {
    	// If the file is missing or unreadable, the IOException below is swallowed and config
    	// stays empty, so every getter falls back to its absent-key result.
    	homeDir = Platform.getUserHome();
        try { 
	    FileInputStream f = new FileInputStream(homeDir + "/.ews");
	    BufferedInputStream bis = new BufferedInputStream(f);
	    try {
		config.load(bis);
	    } finally {
		f.close();
	    }
        }
        catch (IOException e) {
            // couldn't find property file - just use sensible defaults instead
        }
    }

    public boolean getBoolean(String name) {
	// An absent key counts as true; any stored value other than exactly "true" (case-sensitive) is
	// false.
	return ((getString(name) == null) || getString(name).equals("true"));
    }

    public int getInteger(String name) {
	String val = getString(name);
	// Absent keys give -1; a stored value that is not a decimal integer makes parseInt throw
	// NumberFormatException.
	if (val != null)
	    return Integer.parseInt(val);
	else
	    return -1;
    }

    public String getString(String name) {
	return (String)config.get(name);
    }

    public void savePreferences() {
        try {
	    FileOutputStream f =
		new FileOutputStream(homeDir + "/.ews");
	    try {
		// Overwrites the whole file with every key in config; an IOException from opening, writing
		// or closing is discarded.
		config.store(f, "EWS config");
	    } finally {
		f.close();
	    }
        } catch (java.io.IOException ex) {
        }
    }

    public void savePreferences(VShell vShell) {
	//Save the location and size of the mainFrame
	Component frame = vShell.getFrame();
	setInteger("ews.mainFrame.location.x", frame.getX());
	setInteger("ews.mainFrame.location.y", frame.getY());
	setInteger("ews.mainFrame.size.width", frame.getWidth());
	setInteger("ews.mainFrame.size.height", frame.getHeight());
	// Save the Lnf name
	setString("ews.LookAndFeel", 
		 vShell.getLookAndFeel().getClass().getName());
	setBoolean("ews.theShell.isToolbarVisible",
		vShell.isToolBarPaneVisible());
	setBoolean("ews.theShell.isNavigatorVisible",
		vShell.isNavigationPaneVisible());
	setBoolean("ews.theShell.isOutputVisible",
		vShell.isOutputPaneVisible());
	setInteger("ews.theShell.horizontalDividerLocation", 
		 vShell.getHorizontalDividerLocation());
	setInteger("ews.theShell.verticalDividerLocation", 
		 vShell.getVerticalDividerLocation());
	// write file
	savePreferences();
    }

    public void setBoolean(String name, boolean value) {
	config.setProperty(name, String.valueOf(value));
    }

    public void setInteger(String name, int value) {
	config.setProperty(name, String.valueOf(value));
    }

    public void setString(String name, String value) {
	config.setProperty(name, value);
    }
}
