package com.sun.jpro.vif;

import java.beans.PropertyVetoException;
import java.util.EventListener;

/** Listens to the life of a view.
 */
public interface VViewListener extends EventListener {
    public void viewActivated(VViewEvent event);
    public void viewAttached(VViewEvent event);
    public void viewClosed(VViewEvent event);
    /** A listener may veto the closing of the view. */
    public void viewClosing(VViewEvent event) throws PropertyVetoException;
    public void viewDeactivated(VViewEvent event);
    public void viewDeiconified(VViewEvent event);
    public void viewFreed(VViewEvent event);
    public void viewIconified(VViewEvent event);
    public void viewOpened(VViewEvent event);
}
