package com.sun.ce.debug;

/*
 * This class hides the debugging implementation :
 *  every call here is a no-op and every trace is a dummy one
 *
 */
final public class Debug {

    private static TraceDummy traceDummy = new TraceDummy();

    /** Assertion hook; does nothing here.
     */
    static public void assertTrue(boolean b){
    }


    /** Assertion hook with a message; does nothing here.
     */
    static public void assertTrue(boolean b, String msg){
    }


    /** Print the trace of an exception; does nothing here.
     */
    static public void print(Throwable t){
    }


    /** Print a string followed by a carriage return; does nothing here.
     */
    static public void println(String s){
    }


    /** Start a method trace; returns a trace that ignores all calls
     */
    static public Trace trace(Class cls){
	return traceDummy;
    }
    static public Trace trace(Class cls, Object o) {
	return traceDummy;
    }
    static public Trace trace(Class cls, Object o, Object p) {
	return traceDummy;
    }

    static public Trace trace(Class cls, String name){
	return traceDummy;
    }
    static public Trace trace(Class cls, String name, Object o) {
	return traceDummy;
    }
    static public Trace trace(Class cls, String name, Object o, Object p) {
	return traceDummy;
    }
    static public Trace trace(Class cls, String name, Object o, Object p, Object q){
	return traceDummy;
    }
    static public Trace trace(Class cls, String name, Object o, Object p, Object q, Object r) {
	return traceDummy;
    }
    static public Trace trace(Class cls, String name, boolean b) {
	return traceDummy;
    }
    static public Trace trace(Class cls, String name, Object args[]) {
	return traceDummy;
    }

}
