/*
 * Trace implementation in which every method is empty, so all trace calls are discarded.
 */
package com.sun.ce.debug;

final class TraceDummy implements Trace {

    public void leave() {
    }

    public void leave(boolean res) {
    }

    public void leave(Object res) {
    }

    public void print(String s) {
    }

    public void println(String s) {
    }
}
