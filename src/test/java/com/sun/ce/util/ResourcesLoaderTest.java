/*
 * Checks that ResourcesLoader.getIcon loads the "ews" icon 16 pixels wide and gives null for a
 * name it cannot find.
 */
package com.sun.ce.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.ImageIcon;

import org.junit.Test;

public class ResourcesLoaderTest {

    @Test
    public void loadsPngFromImagesAndNullWhenMissing() {
        ImageIcon icon = ResourcesLoader.getIcon("ews");
        assertEquals(16, icon.getIconWidth());
        assertNull(ResourcesLoader.getIcon("no_such_image"));
    }
}
