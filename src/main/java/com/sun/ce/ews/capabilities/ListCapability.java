package com.sun.ce.ews.capabilities;

import com.sun.ce.ews.inspector.EWSProperty;

import javax.swing.ImageIcon;

/**
* The listCapability is implemented if we want to create a list
which appears in the property window, and show this list according 
to the instance of implemented listCapability. 
*/
public interface ListCapability {
    ImageIcon
    getIcon(int iconSize);

    String
    getName();

    EWSProperty
    getValueProperty();
}
