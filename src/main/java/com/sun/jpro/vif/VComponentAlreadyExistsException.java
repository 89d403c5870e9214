package com.sun.jpro.vif;

/** 
 * Exception for adding the same name component
 *
 */

public class VComponentAlreadyExistsException extends Exception {
    /**
     * Construct an Exception with message
     * @param msg message to display
     */
    public VComponentAlreadyExistsException(String msg) {
        super(msg);
    }
}
