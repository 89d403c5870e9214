package com.sun.ce.ews.capabilities;

import com.sun.ce.ews.inspector.PropertySet;

import javax.swing.ImageIcon;

/**
 * This interface is capable of being inspected by
 * the PropertySheet. For details, refer to the contents of subclasses.
 */
public interface InspectCapability {
    static final int SMALL_ICON = 0;
    static final int LARGE_ICON = 1;

    String
    getDescription();

    ImageIcon
    getIcon(int iconSize);

    String 
    getName();

    PropertySet
    getProperties();

    boolean
    isEnabled();
}
