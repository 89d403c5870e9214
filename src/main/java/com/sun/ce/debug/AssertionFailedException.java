/*
 * Unchecked exception for a failed assertion, with an optional message.
 */
package com.sun.ce.debug;

final public class AssertionFailedException extends RuntimeException {

    public AssertionFailedException() {
        super();
    }

    public AssertionFailedException(String msg) {
        super(msg);
    }
}
