/*
 * Tracing callbacks for leaving a scope, optionally with a result, and for printing text.
 */
package com.sun.ce.debug;

public interface Trace {
    void leave();
    void leave(boolean res);
    void leave(Object res);
    void print(String s);
    void println(String s);
}
