/*
 * Filters a Swing file chooser to directories and to files whose names end, ignoring case, with
 * one of the given extensions. Every constructor goes through init, which stores the extensions
 * and fills in a default description.
 */
package com.sun.ce.ews;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class SimpleFileFilter extends FileFilter {
    private String[] extensions;
    private String description;

    public
    SimpleFileFilter(String extension) {
	init(new String[] { extension }, null);
    }

    public
    SimpleFileFilter(String extension, String description) {
	init(new String[] { extension }, description);
    }

    public
    SimpleFileFilter(String[] extensions, String description) {
	String[] es = new String[extensions.length];
	// Copies the array so later changes to the caller's array do not change what this filter
	// accepts.
	System.arraycopy(extensions, 0, es, 0, extensions.length);
	init(es, description);
    }

    //----- FileFilter methods -------- 

    public boolean
    accept(File f) {
	// Directories always pass so the chooser can still browse into folders.
	if (f.isDirectory())
	    return true;

	String name = f.getName().toLowerCase();
	for (int i = extensions.length - 1; i >= 0; i--) {
	    // This is a plain suffix test, so "txt" matches "a.TXT" and also "mytxt".
	    if (name.endsWith(extensions[i].toLowerCase()))
		return true;
	}
	return false;
    }

    public String
    getDescription() {
	return description;
    }

    //----- end FileFilter methods -------- 

    private void
    init(String[] extensions, String description) {
	this.extensions = extensions;
	// A null description becomes the first extension plus " files", e.g. "xml files", so at least
	// one extension is needed.
	this.description = description == null ? this.extensions[0] + " files"
	    : description;
    }
}
