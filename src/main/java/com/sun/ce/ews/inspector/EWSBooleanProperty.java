/*
 * Boolean property whose value is picked from a two-item list, false then true, shown by the
 * inherited combo-box editor; each constructor calls init after super so the list exists before
 * any editor is built.
 */
package com.sun.ce.ews.inspector;

import java.util.Vector;

public class EWSBooleanProperty extends EWSEnumProperty
{
    public EWSBooleanProperty(String name)
    {
        super(name);
        init();
    }

    public EWSBooleanProperty(String name, String description)
    {
        super(name, description);
        init();
    }

    public EWSBooleanProperty(String name, String description, Object obj, String prop, boolean readOnly)
    {
        super(name, description, obj, prop, readOnly);
        init();
    }

    public EWSBooleanProperty(String name, String description, boolean readOnly)
    {
        super(name, description, readOnly);
        init();
    }

    private void init()
    {
        // Order matters: the combo box lists items in this order, false first.
        Vector items = new Vector(2);
        items.add(Boolean.FALSE);
        items.add(Boolean.TRUE);
        setItems(items);
    }
}
