package com.sun.jpro.vif;

/** This is thrown when an attempt is made to access a
 * nonexistent VIF component by name.
 */
public class VNoSuchComponentException extends Exception {

    public VNoSuchComponentException(String componentName) {
        super(componentName);
    }
}
