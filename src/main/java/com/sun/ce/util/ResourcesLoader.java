/*
 * Loads images and streams from the classpath relative to this class. getPlanarImage turns a short
 * name into a full path, checks that the resource exists and decodes it through JAI. getIcon
 * converts that result into a Swing ImageIcon, and getInputStream opens the raw stream. The Class
 * object used for lookups is resolved on first use and cached in a static field.
 */
package com.sun.ce.util;

import com.sun.ce.debug.Debug;
import com.sun.media.jai.codec.SeekableStream;

import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.InputStream;

import javax.media.jai.JAI;
import javax.media.jai.PlanarImage;
import javax.swing.ImageIcon;

public class ResourcesLoader {

    // use '/' to indicate root directory.
    // If none is given, the /images/ directory is used

    static Class resourcesLoaderClass;
    
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // Rethrows as an Error so callers need not handle a checked exception.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    public static ImageIcon getIcon(String res) {
        PlanarImage buffImg = getPlanarImage(res);
	if (buffImg == null) {
	    return null;
	}
	BufferedImage bi = buffImg.getAsBufferedImage();
        return new ImageIcon(bi);
    }

    public static InputStream getInputStream(String path) {
        return ((resourcesLoaderClass != null) ? resourcesLoaderClass :
		(resourcesLoaderClass = classForName("com.sun.ce.util.ResourcesLoader"))
		).getResourceAsStream(path);
    }

    public static PlanarImage getPlanarImage(String origpath) {

	String path = origpath;
	// A name without a leading slash goes under /images/, so "valid24" becomes
	// /images/valid24.png.
	if (path.charAt(0) != '/') {
	    // Insert the default path
	    path = "/images/" + path;
	}
	// Insert the default file name suffix
	if (path.indexOf('.') == -1) {
	    // A dot anywhere in the path, even in a directory name, stops this suffix from being
	    // added.
	    path += ".png";
	}
	
	// Checking getResource first turns a missing file into a null return plus a debug line.
	if (((resourcesLoaderClass != null) ? resourcesLoaderClass :
		(resourcesLoaderClass = classForName("com.sun.ce.util.ResourcesLoader"))
		).getResource(path) == null) {
	    Debug.println("Cannot load resource '" +path+"'.");
	    return null;
	}

	// The true flag allows seeking backwards over the wrapped stream.
	SeekableStream s = SeekableStream.wrapInputStream(getInputStream(path), true);
        ParameterBlock pb = new ParameterBlock();
        pb.add(s);
        // The PNG decoder is used whatever suffix the path has.
        return JAI.create("PNG", pb);
    }
}
