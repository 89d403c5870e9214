package com.sun.jpro.tif;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

/**
 * The basic configuration manager: starts the tools listed by a
 * configuration read with <code>TConfigurationParser</code>.
 * <p>
 * A configuration is a list of entries, each a name followed by one value
 * (a number, a quoted string or a name, which may contain dots) or by a
 * block of entries in braces; <code>//</code> and <code>/* ... *&#47;</code>
 * are comments. The tools to start are the entries of the
 * <code>tools</code> block, each the tool's name followed by its class, in
 * the order they are started:
 * <pre>
 * // the tools of EWS
 * tools {
 *     ProjectTool com.sun.ce.ews.project.ProjectTool
 *     BuildTool   com.sun.ce.ews.build.BuildTool
 *     HelpTool    com.sun.ce.ews.help.HelpTool
 * }
 * </pre>
 * Without a given stream the configuration is read from
 * <code>&lt;tif.product.home&gt;/tif/&lt;tif.product.name&gt;.conf</code>.
 * <p>
 * Each tool is a <code>THandle</code> made by its public no-argument
 * constructor. All the tools are created, then all started, then all
 * connected; a tool that fails is reported and left out, the others still
 * start. The registry and the notifier ask
 * <code>tHandleInstancesCreated()</code> and
 * <code>tHandleInstancesInitialized()</code> which phase has been reached.
 */
public class TConfigurationBase implements TConfiguration {

    private static TConfigurationBase theConfiguration;

    private boolean instancesCreated = false;
    private boolean instancesInitialized = false;
    private Vector /* THandle[] */ tools = new Vector();

    private TConfigurationBase() {
    }

    public static TConfiguration getInstance(Object args) {
        if (theConfiguration == null)
            theConfiguration = new TConfigurationBase();
        return theConfiguration;
    }

    /*
     *Reads the configuration and creates, starts and connects its tools.
     *The immediate argument is not used: the tools are always started at once.
     *
     *@return a Vector of the Throwables of the tools that failed, empty if none did.
     *
     *@throws TIntegrityError - if the configuration cannot be read.
     */
    public Vector startup(InputStream in, boolean immediate) {
        TConfigurationTree root = read(in);
        Vector failures = new Vector();

        // tools subscribe to the notifier and put themselves in the registry
        // from their constructors on
        instancesCreated = true;
        TConfigurationTree list = root.getChild("tools");
        for (TConfigurationTree c = (list == null) ? null : list.getFirstChild();
             c != null; c = c.getRightSibling()) {
            try {
                String className = c.getFirstChild().getValue();
                tools.addElement((THandle) Class.forName(className).newInstance());
            } catch (Throwable e) {
                report("create", c.getValue(), e);
                failures.addElement(e);
            }
        }

        for (int i = 0; i < tools.size(); ) {
            THandle tool = (THandle) tools.elementAt(i);
            try {
                tool.startup();
                i++;
            } catch (Throwable e) {
                report("start", tool.getClass().getName(), e);
                failures.addElement(e);
                tools.removeElementAt(i);
            }
        }
        instancesInitialized = true;

        for (int i = 0; i < tools.size(); i++) {
            THandle tool = (THandle) tools.elementAt(i);
            try {
                tool.connect();
            } catch (Throwable e) {
                report("connect", tool.getClass().getName(), e);
                failures.addElement(e);
            }
        }
        return failures;
    }

    /*
     *Parses the given configuration, or the product's configuration file if in is null.
     */
    private TConfigurationTree read(InputStream in) {
        String name = "stream";
        TConfigurationTree root = new TConfigurationTree("Configuration");
        try {
            InputStream file = null;
            if (in == null) {
                name = System.getProperty(TIF.PRODUCT_HOME) + File.separator + "tif"
                    + File.separator + System.getProperty(TIF.PRODUCT_NAME) + ".conf";
                in = file = new FileInputStream(name);
            }
            // the parser is static: it is made once, then re-initialized
            if (TConfigurationParser.token_source == null)
                new TConfigurationParser(in);
            else
                TConfigurationParser.ReInit(in);
            TConfigurationParser.input(root);
            if (file != null)
                file.close();
        } catch (Exception e) {
            throw new TIntegrityError("Cannot read the TIF configuration " + name
                + ": " + e.getMessage());
        }
        return root;
    }

    private static void report(String what, String tool, Throwable e) {
        System.err.println("TIF: cannot " + what + " the tool " + tool + ":");
        e.printStackTrace();
    }

    /*
     *Disconnects all the started tools, then shuts them down, the last one first.
     *A tool that fails is reported and the others are still stopped.
     */
    public void shutdown() {
        for (int i = tools.size() - 1; i >= 0; i--) {
            THandle tool = (THandle) tools.elementAt(i);
            try {
                tool.disconnect();
            } catch (Throwable e) {
                report("disconnect", tool.getClass().getName(), e);
            }
        }
        for (int i = tools.size() - 1; i >= 0; i--) {
            THandle tool = (THandle) tools.elementAt(i);
            try {
                tool.shutdown();
            } catch (Throwable e) {
                report("shut down", tool.getClass().getName(), e);
            }
        }
        tools.removeAllElements();
    }

    /*
     *Whether the creation of the tools has begun: from then on they may
     *subscribe to the notifier and put themselves in the registry.
     */
    public boolean tHandleInstancesCreated() {
        return instancesCreated;
    }

    /*
     *Whether all the tools have been started: from then on the registry
     *answers and events are published.
     */
    public boolean tHandleInstancesInitialized() {
        return instancesInitialized;
    }
}
