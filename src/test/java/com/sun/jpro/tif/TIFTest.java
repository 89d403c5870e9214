/*
 * Starts TIF from an inline configuration that names two test tools and one class that does not
 * exist. It checks the order of the start phases, the registry, and both of the notifier's ways of
 * reaching subscribed tools. Every step is recorded in the static calls list.
 */
package com.sun.jpro.tif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class TIFTest {

    static List<String> calls = new ArrayList<String>();

    public static class Event extends TToolEvent {
        public Event(Object source) {
            super(source);
        }
    }

    public interface Ear extends TToolListener {
        void hear(Event e);
        boolean mayI(Event e);
    }

    /**
     * Subscribes to Event when built and registers itself under its own runtime class at startup;
     * answer is what mayI reports.
     */
    public static class ToolA implements THandle, TTool, Ear {
        boolean answer = true;
        public ToolA() {
            calls.add("new A");
            TIF.getNotifier().subscribe(this, Event.class);
        }
        public void startup() {
            calls.add("startup A");
            TIF.getRegistry().put(getClass(), this);
        }
        public void connect() {
            calls.add("connect A");
        }
        public void disconnect() {
        }
        public void shutdown() {
        }
        public void hear(Event e) {
            calls.add("heard " + e.getSource());
        }
        public boolean mayI(Event e) {
            return answer;
        }
    }

    public static class ToolB extends ToolA {
        /**
         * The ToolA constructor runs first, so building B records new A then new B and subscribes
         * B as well.
         */
        public ToolB() {
            calls.add("new B");
        }
        public void startup() {
            calls.add("startup B");
            TIF.getRegistry().put(getClass(), this);
        }
        public void connect() {
            calls.add("connect B");
        }
    }

    @Test
    public void startupCreatesStartsConnectsAndTheToolsTalk() throws Exception {
        String conf = "tools {\n  A com.sun.jpro.tif.TIFTest$ToolA\n  Missing no.such.Tool\n"
            + "  B com.sun.jpro.tif.TIFTest$ToolB\n}\n";
        Vector failures = TIF.startup(new ByteArrayInputStream(conf.getBytes()), false, null);

        // The missing class is the one failure, and the other tools still start.
        assertEquals(1, failures.size());
        // All tools are constructed first, then all are started, then all are connected, with each
        // phase in configuration order.
        assertEquals("[new A, new A, new B, startup A, startup B, connect A, connect B]",
            calls.toString());

        ToolA a = (ToolA) TIF.getRegistry().get(ToolA.class);
        ToolB b = (ToolB) TIF.getRegistry().get(ToolB.class);
        // The ToolA.class entry holds the plain ToolA, not B, which registered under ToolB.class.
        assertSame(a.getClass(), ToolA.class);

        calls.clear();
        Method hear = TIF.getToolListenerMethod(Ear.class, "hear", Event.class);
        // publish calls hear on both subscribed tools.
        TIF.getNotifier().publish(new Event("news"), hear);
        assertEquals("[heard news, heard news]", calls.toString());

        Method mayI = TIF.getToolListenerMethod(Ear.class, "mayI", Event.class);
        assertTrue(TIF.getNotifier().canWePublish(new Event("q"), mayI));
        b.answer = false;
        // canWePublish is true only while every subscriber's mayI says yes; one false answer from
        // B turns it false.
        assertFalse(TIF.getNotifier().canWePublish(new Event("q"), mayI));

        // a traced registry answers null when no tool has the capability
        StringWriter trace = new StringWriter();
        TIF.getRegistry().addTraceListener(new TLogger(trace));
        assertNull(TIF.getRegistry().getAll(new Class[] {Runnable.class}));
        // Both tools implement Ear, so two are found.
        assertEquals(2, TIF.getRegistry().getAll(new Class[] {Ear.class}).size());
    }
}
