/*
 * Checks NNavigator against a String tree held in the static children map. Director serves each
 * node's children from the map and records in asked every node whose children it returns. Ear is
 * started as a TIF tool from an inline configuration, and it records each selection change it
 * hears as old->new in heard. The lists are static and never cleared.
 */
package com.sun.jpro.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sun.jpro.tif.THandle;
import com.sun.jpro.tif.TIF;
import com.sun.jpro.tif.TTool;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class NNavigatorTest {

    static Map<String, String[]> children = new HashMap<String, String[]>();
    static List<Object> asked = new ArrayList<Object>();
    static List<String> heard = new ArrayList<String>();

    static class Director extends NDirector {
        Director() {
            super(String.class);
        }
        protected boolean getAllowsChildren(Object node) {
            // A node missing from the map throws a NullPointerException here; leaves map to empty
            // arrays, so they report no children.
            return children.get(node).length > 0;
        }
        protected Object[] getChildren(Object node) {
            asked.add(node);
            return children.get(node);
        }
    }

    /** A TIF tool that hears the navigator's selection. */
    public static class Ear implements THandle, TTool, NNavigatorListener {
        /**
         * TIF builds this tool from the configuration string, and the subscription made here
         * routes NNavigatorEvents to selectionChanged.
         */
        public Ear() {
            TIF.getNotifier().subscribe(this, NNavigatorEvent.class);
        }
        public void startup() {
        }
        public void connect() {
        }
        public void disconnect() {
        }
        public void shutdown() {
        }
        public boolean canObjectChange(NNavigatorEvent e) {
            return true;
        }
        public void objectChanged(NNavigatorEvent e) {
        }
        public void selectionChanged(NNavigatorEvent e) {
            heard.add(e.getOldObject() + "->" + e.getNewObject());
        }
    }

    @Test
    public void childrenComeLazilyAndSelectionIsPublished() throws Exception {
        children.put("top", new String[] {"a", "b"});
        children.put("a", new String[] {"a1", "a2"});
        children.put("b", new String[] {"b1"});
        children.put("a1", new String[0]);
        children.put("a2", new String[0]);
        children.put("b1", new String[0]);
        String conf = "tools { Ear com.sun.jpro.navigator.NNavigatorTest$Ear }";
        TIF.startup(new ByteArrayInputStream(conf.getBytes()), false, null);

        NNavigator navigator = new NNavigator("top");
        navigator.putNDirector(new Director());
        navigator.setPublisher(NTIFPublisher.getInstance());
        JTree tree = (JTree) navigator.getJComponent();
        SwingUtilities.invokeAndWait(() -> navigator.init());
        // After init, only the root's children have been fetched: a and b show as rows 1 and 2 but
        // stay unexpanded.
        assertEquals("[top]", asked.toString());

        SwingUtilities.invokeAndWait(() -> tree.expandRow(1));
        // Expanding row 1 fetches a's children on demand. The rows become top, a, a1, a2, b, so
        // row 3 is a2.
        assertEquals("[top, a]", asked.toString());
        assertEquals("a2", tree.getPathForRow(3).getLastPathComponent().toString());

        SwingUtilities.invokeAndWait(() -> navigator.setSelection("a2"));
        SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(1));
        // Selecting in code and selecting in the tree both publish: first from nothing to a2, then
        // from a2 to a.
        assertEquals("[null->a2, a2->a]", heard.toString());
    }

    @Test
    public void aSecondDirectorForAClassReplacesTheFirst() {
        NNavigator navigator = new NNavigator("other");
        Director first = new Director();
        Director second = new Director();
        navigator.putNDirector(first);
        // putNDirector returns the director it replaces for the same node class.
        assertSame(first, navigator.putNDirector(second));
        assertSame(second, navigator.getNDirector(String.class));
    }
}
