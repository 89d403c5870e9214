/*
 * Reads standard Java system properties once when the class loads, then picks a platform-specific
 * PlatformInterface object from the OS name. Most static methods either return one of the stored
 * properties or forward to that object. Class initialization runs the field initializers first and
 * then init, which defaults and tidies the user home and exits the JVM if any required property is
 * absent. It exits again if the OS is not recognized. Because this happens during class loading,
 * the first call to any method here can end the process.
 */
package com.sun.ce.util;

import com.sun.ce.debug.Debug;

import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class contains routines for querying the current platform.  It
 * provides integration between the Java and native platform.  All of the
 * methods are static.
 */

public class Platform {
    /**
     * Keys passed to System.getProperty below; the names from SOLARIS through WINDOWS_NT are
     * matched against os.name in init.
     */
    private static final String JAVA_VERSION = "java.version";
    private static final String JAVA_HOME = "java.home";
    private static final String OS_NAME = "os.name";
    private static final String OS_ARCH = "os.arch";
    private static final String OS_VERSION = "os.version";
    private static final String LINE_SEPARATOR = "line.separator";
    private static final String USER_NAME = "user.name";
    private static final String USER_HOME = "user.home";
    private static final String USER_DIR = "user.dir";
    private static final String SOLARIS = "Solaris";
    private static final String SUNOS = "SunOS";    // Same as Solaris
    private static final String LINUX = "Linux";    // Unix host, as Solaris
    private static final String WINDOWS_95 = "Windows 95";
    private static final String WINDOWS_NT = "Windows NT";

    // Fetch at init time; ensures we'll fail early if any of these
    // properties are missing
    private static String	javaVersion = System.getProperty(JAVA_VERSION);
    private static String	javaHome = System.getProperty(JAVA_HOME);
    private static String	osName = System.getProperty(OS_NAME);
    private static String	osArch = System.getProperty(OS_ARCH);
    private static String	osVersion = System.getProperty(OS_VERSION);
    private static String	lineSeparator = System.getProperty(LINE_SEPARATOR);
    private static String	userName = System.getProperty(USER_NAME);
    private static String	userHome = System.getProperty(USER_HOME);
    private static String	userDir = System.getProperty(USER_DIR);

    // Composite of osName+osArch
    private static String		osNameAndArch;

    // Platform-dependent method interface
    private static PlatformInterface		host;
    private static String		javacPath;
    private static String		fastJavacPath;

    // Path to examples
    private static String		exampleDir;

    static {
	// Obtain the host objects
	host = init();

    }

    /**
     * Appends the platform's file separator unless it is already there: on Unix "/tmp" becomes
     * "/tmp/", while "/tmp/" comes back unchanged.
     */
    public static String addSeparator(String path) {
	if (path.endsWith(File.separator)) {
	    return path;
	}
	return path + File.separator;
    }

    public static boolean areFilenamesCaseInsensitive() {
	return host.areFilenamesCaseInsensitive();
    }

    public static boolean areFilenamesCaseSensitive() {
	return !areFilenamesCaseInsensitive();
    }

    /**
     * Ends the JVM with status 1 rather than throwing, so a missing property stops startup during
     * class initialization.
     */
    private static void checkProperty(String val, String name) {
	if (val == null) {
	    System.err.println("Missing value for \"" + name + "\" property");
	    System.exit(1);
	}
    }

    public static Process exec(String cmd, String dir) throws IOException {
	return host.exec(cmd, dir);
    }

    public static String getCMClassName() {
	return host.getCMClassName();
    }

    public static String getChildStartupWrapper() {
	return host.getChildStartupWrapper();
    }

    public static String getDefaultLookAndFeelClassName() {
	return host.getDefaultLookAndFeelClassName();
    }

    public static String getExampleDirectory(String appName) {
	// Cache from last invocation; not thread safe
	if (exampleDir != null) {
	    // Only a non-null result is cached, so while the property is absent every call reads it
	    // again; once it is set, later calls return it whatever appName they pass.
	    return exampleDir;
	}

	// The key is appName + ".example.directory" + the host's property suffix, so each platform can
	// have its own setting.
	exampleDir = System.getProperty(appName +
				       ".example.directory" +
				       host.getPropertySuffix());
	return exampleDir;
    }

    public static String getExecutableSuffix() {
	return host.getExecutableSuffix();
    }

    public static int getIconSize() {
	return host.getIconSize();
    }

    public static String getIllegalPathnameChars() {
        return host.getIllegalPathnameChars();
    }


    public static String getJDKBin() {
	return getJavaHome() + File.separator + "bin";
    }

    public static String getJapaneseEncoding() {
	return host.getJapaneseEncoding();
    }

    public static String getJavaHome() {
	return javaHome;
    }

    public static int getJavaMinor() {
	// Since Java 9 the version is "<major>.<minor>...": the major counts
	if (!javaVersion.startsWith("1.")) {
	    // For "11.0.2" the split on non-digits gives "11", returned as 11; a plain "17" gives 17.
	    return Integer.parseInt(javaVersion.split("[^0-9]")[0]);
	}
	// Old-style strings such as "1.8.0_201" have their first dot at index 1, and the single digit
	// after it, "8", is returned.
	int minorStart = javaVersion.indexOf('.');
	Debug.assertTrue(minorStart != -1);

	return Integer.parseInt(javaVersion.substring(minorStart + 1,
						      minorStart + 2));
    }

    public static String getJavaVersion() {
	return javaVersion;
    }

    public static String getLineSeparator() {
	return lineSeparator;
    }

    public static String getOSNameAndArch() {
	return osNameAndArch;
    }

    public static String getOsArch() {
	return osArch;
    }

    public static String getOsName() {
	return osName;
    }

    public static String getOsVersion() {
	return osVersion;
    }

    public static String getPrintCmd() {
	return host.getPrintCmd();
    }

    public static Insets getPrintingMargins() {
	return host.getPrintingMargins();
    }

    public static String getPropertySuffix() {
	return host.getPropertySuffix();
    }

    public static String getUserDir() {
	return userDir;
    }

    /**
     * Returns the value after init's adjustments, which can differ from the raw user.home
     * property.
     */
    public static String getUserHome() {
	return userHome;
    }

    public static String getUserName() {
	return userName;
    }

    public static String getVariantDir() {
	return host.getVariantDir();
    }

    public static String getWindowsLookAndFeelClassName() {
	return host.getWindowsLookAndFeelClassName();
    }

    public static boolean hasCM(String cmName) {
	return host.hasCM(cmName);
    }

    public static boolean hasDriveInFilename(String filename) {
	return host.hasDriveInFilename(filename);
    }

    public static boolean hasDriveSpecifiers() {
	return host.hasDriveSpecifiers();
    }

    public static boolean hasExecScript() {
	return host.hasExecScript();
    }

    public static boolean hasLocalSendmail() {
	return host.hasLocalSendmail();
    }

    public static boolean hasSystemTaskBar() {
	return host.hasSystemTaskBar();
    }

    public static boolean hasTildeExpansion() {
	return host.hasTildeExpansion();
    }

    // Instantiate host object and print error message if neither
    // Solaris nor Windows.  Exit if no platform found.
    private static PlatformInterface init() {
	// Default userHome when it is not set
	if (userHome == null) {
	    // A missing user.home becomes the bare separator, so the USER_HOME check below never
	    // fails.
	    userHome = File.separator;
	}
	// Sometimes user home is set to a platform root directory (such
	// as "c:/"), which is incorrect.  Detect these cases and remove
        // the "/" at the end.
	if (userHome.endsWith(":/") ||
	    userHome.endsWith(":\\")) {
	    // Strips only the trailing slash or backslash: "c:/" becomes "c:", which
	    // PreferencesManager then joins as "c:/.ews".
	    userHome = userHome.substring(0, userHome.length() - 1);
	}

	// Check standard properties at this point
	checkProperty(javaVersion,	JAVA_VERSION);
	checkProperty(javaHome,		JAVA_HOME);
	checkProperty(osName,		OS_NAME);
	checkProperty(osArch,		OS_ARCH);
	checkProperty(osVersion,	OS_VERSION);
	checkProperty(lineSeparator,	LINE_SEPARATOR);
	checkProperty(userName,		USER_NAME);
	checkProperty(userHome,		USER_HOME);
	checkProperty(userDir,		USER_DIR);

	// Compute some easy things
	osNameAndArch = osName + "-" + osArch;

	// Unix-style hosts all map to the Solaris implementation; names are compared exactly, so case
	// must match.
	if (osName.equals(SOLARIS) ||
	    osName.equals(SUNOS) ||
	    osName.equals(LINUX)) {
	    return new Solaris();
	}

	if (osName.equals(WINDOWS_95)) {
	    return new Windows95();
	}

	// Windows 95 is tested first because it also starts with "Windows"; every other name with that
	// prefix, such as "Windows 10", gets the WindowsNT implementation.
	if (osName.equals(WINDOWS_NT) || osName.startsWith("Windows")) {  // NT and its successors
	    return new WindowsNT();
	}

	// Failed to recognize what platform we're running on; print
	// diagnostic and exit
	System.err.println(MessageFormat.format(
	    "Fatal error: OS name {0} is not recognized - exiting", new Object[]
		{osName}));
	System.exit(1);
	// Java requires a return on this path even though System.exit does not come back.
	return null;
    }

    public static boolean isColorPrintingSupported() {
	return host.isColorPrintingSupported();
    }

    public static boolean isFilenameAbsolute(String filename) {
	// This is simply the negation of the host's relative-path test, so the two never disagree.
	return !isFilenameRelative(filename);
    }

    public static boolean isFilenameRelative(String filename) {
	return host.isFilenameRelative(filename);
    }

    public static boolean needsQuotesForCreateProcess() {
	return host.needsQuotesForCreateProcess();
    }

    public static boolean needsSaveAsReplaceMenu() {
	return host.needsSaveAsReplaceMenu();
    }

    public static Vector parsePaths(String paths) {
	if (paths == null) {
	    return null;
	}
	Vector ret = new Vector();
	// Separator chars are ':' or ';'
	StringTokenizer tok = new StringTokenizer(paths,
					 File.pathSeparator);
	// StringTokenizer skips empty tokens, so on Unix "a::b" yields [a, b] and an empty string
	// yields an empty Vector, while a null argument returns null instead.
	while (tok.hasMoreTokens()) {
	    ret.add(tok.nextToken());
	}
	return ret;
    }

    public static boolean shouldPrintingUseEditorFont() {
	return host.shouldPrintingUseEditorFont();
    }
}
