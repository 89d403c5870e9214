/*
 * Checks that TIF preferences written to disk come back equal after the cache is cleared: a
 * string, a string array and a Point with a negative coordinate.
 */
package com.sun.jpro.tif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class TPreferencesTest {

    @Test
    public void preferencesAreSavedAndReadBack() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        // Both properties are set before TIF.init, so the file lands in the temporary home under
        // tif/EWS; they stay set for the rest of the JVM.
        System.setProperty("user.home", home.getPath());
        System.setProperty(TIF.PRODUCT_NAME, "EWS");
        TIF.init(null);

        TPreferences prefs = TIF.getPreferences();
        prefs.setString("ews.LookAndFeel", "javax.swing.plaf.metal.MetalLookAndFeel");
        prefs.setStrings("ews.files", new String[] {"a.xml", "b.xml"});
        prefs.set("ews.place", new Point(300, -4));
        prefs.save();
        assertTrue(new File(home, "tif/EWS/preferences/com/sun/jpro/tif/TIF.properties").isFile());

        // Clearing the factory cache makes getPreferences build a new object from the saved file.
        TPreferencesFactoryBase.cleanCache();
        TPreferences read = TIF.getPreferences();
        assertNotSame(prefs, read);
        assertEquals("javax.swing.plaf.metal.MetalLookAndFeel", read.getString("ews.LookAndFeel", null));
        assertArrayEquals(new String[] {"a.xml", "b.xml"}, read.getStrings("ews.files", null));
        assertEquals(new Point(300, -4), read.get("ews.place", null));
    }
}
