/*
 * Keeps an ordered, growable list of EWSProperty objects that callers append to and read back by
 * position.
 */
package com.sun.ce.ews.inspector;

import java.util.Vector;

public final class PropertySet {
    private Vector properties = new Vector(4);
    
    public PropertySet() {
    }
    
    public void add(EWSProperty property) {
        properties.addElement(property);
    }
    
    public EWSProperty item(int pos) {
        // Positions are zero-based, in the order the properties were added.
        return (EWSProperty)properties.elementAt(pos);
    }
    
    public int size() {
        return properties.size();
    }
}
