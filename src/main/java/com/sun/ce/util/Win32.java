/*
 * Answers the platform queries for Windows: most methods return fixed values, with commands
 * launched through cmd.exe, case-insensitive file names and paths that may carry a drive letter.
 * The relative-path test builds on the drive-letter check, and one constant names the
 * look-and-feel class for both the default and the Windows getter.
 */
package com.sun.ce.util;

import java.awt.Insets;
import java.io.File;
import java.io.IOException;

public class Win32 implements PlatformInterface {
    private static final String WINDOWS_LOOK_AND_FEEL =
                                    "com.sun.ce.ews.winLF.EWSWindowsLookAndFeel";

    public boolean areFilenamesCaseInsensitive() {
        return true;
    }

    /**
     * The whole command is quoted after /C so cmd.exe takes it as one command line, and the
     * working directory is set through the File argument instead of a cd; standard error stays a
     * separate stream.
     */
    public Process exec(String dir, String cmd) throws IOException {
        cmd = "cmd.exe /C \"" + cmd + "\"";
        return Runtime.getRuntime().exec(cmd, null, new File(dir));
    }

    public String getCMClassName() {
        return null;
    }

    public String getChildStartupWrapper() {
        return null;                // no wrapper for child startup on Win32
    }

    public String getDefaultLookAndFeelClassName() {
        return WINDOWS_LOOK_AND_FEEL;
    }

    public String getExecutableSuffix() {
        return ".exe";
    }

    public int getIconSize() {
        return 16;
    }

    public String getIllegalPathnameChars() {
        return ":*?\"<>|";
    }

    public String getJapaneseEncoding() {
        return "SJIS";
    }

    public String getPrintCmd() {
        return "PRINT";
    }

    public Insets getPrintingMargins() {
        return new Insets(30, 25, 30, 25);
    }

    public String getPropertySuffix() {
        return ".win32";
    }

    public String getVariantDir() {
        return "intel-win32";
    }

    public String getWindowsLookAndFeelClassName() {
        return WINDOWS_LOOK_AND_FEEL;
    }

    public boolean hasCM(String name) {   
		if (name.equals("PVCS"))   
			return true;    
		if (name.equals("RCS"))    
			return true;    
		return false;    
    }

    /**
     * A colon in the second position marks a drive, as in "C:\x" or "C:"; the length check keeps a
     * one-character name like "C" from reading past the end.
     */
    public boolean hasDriveInFilename(String s) {
        if ((s.length() >= 2) && (s.charAt(1) == ':'))
            return true;
        return false;
    }

    public boolean hasDriveSpecifiers() {
        return true;                // has drive specifiers on pathnames
    }


    public boolean hasExecScript() {
        return true;
    }

    public boolean hasLocalSendmail() {
        return false;
    }

    public boolean hasSystemTaskBar() {
        return true;
    }

    public boolean hasTildeExpansion() {
        return false;
    }

    public boolean isColorPrintingSupported() {
        return true;
    }

    /**
     * Taking File.separatorChar as backslash, "\dir" and "C:\dir" are absolute; "C:dir" and "C:"
     * are drive-relative and return true, as does "dir"; null or empty returns false.
     */
    public boolean isFilenameRelative(String s) {
        if ((s == null) || (s.length() == 0))
            return false;
        if (s.charAt(0) == File.separatorChar)
            return false;
        if (hasDriveInFilename(s) == true) {
            if (s.length() >= 3) {
                if (s.charAt(2) == File.separatorChar)
                    return false;
                else
                    return true;
            }
            else
                return true;
        }
        return true;
    }

    public boolean needsQuotesForCreateProcess() {
        return true;
    }

    public boolean needsSaveAsReplaceMenu() {
        return false;
    }

    public boolean shouldPrintingUseEditorFont() {
        return true;
    }
}
