/*
 * Gathers the operating-system-dependent queries the program makes, such as file name rules,
 * process launching, look-and-feel class names, printing settings and desktop features. Callers
 * can then stay independent of the platform while each implementation answers for one system.
 */
package com.sun.ce.util;

import java.awt.Insets;
import java.io.IOException;

/**
 * The OS-specific implementation of the Platform class.  PlatformInterface
 * defines the platform-dependent API portion of the
 * com.sun.ce.util.Platform class, and subclasses provide the
 * diffs in behavior.
 */
public interface PlatformInterface {
    /**
     * The abstract and public modifiers are implicit in an interface, so each of the 26 methods
     * must be implemented. Only exec, hasCM, hasDriveInFilename and isFilenameRelative take
     * arguments.
     */
    public abstract boolean areFilenamesCaseInsensitive();

    /**
     * This is the only member that declares a checked exception, IOException, which callers must
     * handle.
     */
    public abstract Process exec(String cmd, String dir) throws IOException;

    public abstract String getCMClassName();

    public abstract String getChildStartupWrapper();

    public abstract String getDefaultLookAndFeelClassName();

    public abstract String getExecutableSuffix();

    public abstract int getIconSize();

    public abstract String getIllegalPathnameChars();

    public abstract String getJapaneseEncoding();

    public abstract String getPrintCmd();

    public abstract Insets getPrintingMargins();

    public abstract String getPropertySuffix();

    public abstract String getVariantDir();

    public abstract String getWindowsLookAndFeelClassName();

    public abstract boolean hasCM(String cmName);

    public abstract boolean hasDriveInFilename(String filename);

    public abstract boolean hasDriveSpecifiers();

    public abstract boolean hasExecScript();

    public abstract boolean hasLocalSendmail();

    public abstract boolean hasSystemTaskBar();

    public abstract boolean hasTildeExpansion();

    public abstract boolean isColorPrintingSupported();

    public abstract boolean isFilenameRelative(String filename);

    public abstract boolean needsQuotesForCreateProcess();

    public abstract boolean needsSaveAsReplaceMenu();

    public abstract boolean shouldPrintingUseEditorFont();
}
