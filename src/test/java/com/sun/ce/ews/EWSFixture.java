package com.sun.ce.ews;

import com.sun.jpro.vif.VShell;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/** Starts EWS once per test VM, as bin/ews does, on a copy of the stand-in configuration. */
public class EWSFixture {

    public static File home;
    public static File conf;
    /** Text of ~/.ews written before the start, when not null. */
    public static String ews;

    public static synchronized void start() throws Exception {
        if (home != null)
            return;
        home = Files.createTempDirectory("home").toFile();
        System.setProperty("user.home", home.getPath());
        if (ews != null)
            Files.writeString(new File(home, ".ews").toPath(), ews);
        System.setProperty("EWSpath", new File("home").getAbsolutePath());
        System.setProperty("XML_CATALOG_FILES", new File("home/dtd/catalog").getAbsolutePath());
        conf = new File(home, "chorusos/conf");
        conf.mkdirs();
        for (String name : new String[] {"ChorusOS.xml", "network.xml"})
            Files.copy(new File("stubs/chorusos/conf", name).toPath(), new File(conf, name).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        EWS.main(new String[] {"-c", new File(conf, "ChorusOS.xml").getPath()});
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** The components of a type under a container, in tree order. */
    public static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container)
                found.addAll(find((Container) c, type));
        }
        return found;
    }

    /** The titles of the tabs of every tabbed pane of the main window. */
    public static List<String> tabTitles() {
        List<String> titles = new ArrayList<String>();
        for (JTabbedPane pane : find(VShell.getInstance().getContentPane(), JTabbedPane.class))
            for (int i = 0; i < pane.getTabCount(); i++)
                titles.add(pane.getTitleAt(i));
        return titles;
    }

    /** Expands the Projects tree fully and gives the text of its rows. */
    public static List<String> treeRows(JTree tree) throws Exception {
        List<String> rows = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < tree.getRowCount(); i++)
                tree.expandRow(i);
            for (int i = 0; i < tree.getRowCount(); i++)
                rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
        });
        return rows;
    }
}
