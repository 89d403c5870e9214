package com.sun.jpro.vif;

/** This is thrown when an attempt is made to access a
 * nonexistent action by name.
 */
public class VNoSuchActionException extends Exception {

    public VNoSuchActionException(String actionName) {
        super(actionName);
    }
}
