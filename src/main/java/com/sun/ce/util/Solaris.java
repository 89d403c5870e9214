/*
 * Answers the platform queries for a Unix-style system: most methods return fixed values such as
 * class names, suffixes, print settings and feature flags, while exec, getVariantDir and
 * isFilenameRelative compute their results. Paths have no drive letters, so a name is absolute
 * only when it starts with the separator, and commands run under /bin/sh.
 */
package com.sun.ce.util;

import java.awt.Insets;
import java.io.File;
import java.io.IOException;

public class Solaris implements PlatformInterface {
    public boolean areFilenamesCaseInsensitive() {
        return false;
    }

    /**
     * Runs cmd through /bin/sh -c, where "sh" fills $0 and dir becomes $1, so the directory
     * reaches cd as a quoted argument instead of being spliced into the script text. The && keeps
     * cmd from running when cd fails, and 2>&1 merges standard error into standard output so the
     * caller reads one stream.
     */
    public Process exec(String dir, String cmd) throws IOException {
        String cmds[] = {
                            "/bin/sh",
                            "-c",
                            "cd \"$1\" && " + cmd + " 2>&1",
                            "sh",
                            dir
                        };

        return Runtime.getRuntime().exec(cmds);
    }

    public String getCMClassName() {
        return "com.sun.jpro.change.CMsccs";
    }

    public String getChildStartupWrapper() {
        return "child_startup_wrapper";
    }

    public String getDefaultLookAndFeelClassName() {
        return "com.sun.java.swing.plaf.metal.MetalLookAndFeel";
    }

    public String getExecutableSuffix() {
        return "";                  // no suffix
    }

    public int getIconSize() {
        return 48;
    }

    public String getIllegalPathnameChars() {
        return ":\"";
    }

    public String getJapaneseEncoding() {
        return "EUCJIS";
    }

    public String getPrintCmd() {
        return "/bin/lp";
    }

    public Insets getPrintingMargins() {
        return new Insets(38, 25, 38, 25);
    }

    public String getPropertySuffix() {
        return ".solaris";
    }

    /**
     * Exact, case-sensitive match: only "sparc" gives sparc-S2, and every other architecture
     * string gives intel-S2.
     */
    public String getVariantDir() {
        if (Platform.getOsArch().equals("sparc"))
            return "sparc-S2";
        else
            return "intel-S2";
    }

    public String getWindowsLookAndFeelClassName() {
        return null;
    }

    /**
     * Matches are exact and case-sensitive, so "sccs" returns false.
     */
    public boolean hasCM(String name) {   
		if (name.equals("SCCS"))   
			return true;    
		if (name.equals("RCS"))    
			return true;    
		return false;    
    }

    public boolean hasDriveInFilename(String s) {
        return false;               // no drive specifiers
    }

    public boolean hasDriveSpecifiers() {
        return false;               // no drive specifiers
    }

    public boolean hasExecScript() {
        return true;
    }

    public boolean hasLocalSendmail() {
        return true;
    }

    public boolean hasSystemTaskBar() {
        return false;
    }

    public boolean hasTildeExpansion() {
        return true;
    }

    public boolean isColorPrintingSupported() {
        return false;
    }

    /**
     * Null or empty names count as not relative; "/tmp/a" is absolute, while "src/a" and "~/a" are
     * relative, since no tilde handling happens here.
     */
    public boolean isFilenameRelative(String s) {
        if ((s == null) || (s.length() == 0))
            return false;
        if (s.charAt(0) == File.separatorChar)
            return false;
        return true;
    }

    public boolean needsQuotesForCreateProcess() {
        return false;
    }

    public boolean needsSaveAsReplaceMenu() {
        return true;
    }

    public boolean shouldPrintingUseEditorFont() {
        return false;
    }
}
