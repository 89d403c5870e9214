/*
 * Gives every VViewListener callback an empty body, so a listener can extend this class and
 * override only the events it needs. Overrides of viewClosing may throw PropertyVetoException.
 */
package com.sun.jpro.vif;

import java.beans.PropertyVetoException;

public class VViewAdapter implements VViewListener {
    public void viewActivated(VViewEvent event) {}
    public void viewAttached(VViewEvent event) {}
    public void viewClosed(VViewEvent event) {}
    public void viewClosing(VViewEvent event) throws PropertyVetoException {}
    public void viewDeactivated(VViewEvent event) {}
    public void viewDeiconified(VViewEvent event) {}
    public void viewFreed(VViewEvent event) {}
    public void viewIconified(VViewEvent event) {}
    public void viewOpened(VViewEvent event) {}
}
