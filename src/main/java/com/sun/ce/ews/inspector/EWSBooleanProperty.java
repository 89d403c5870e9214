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

    public EWSBooleanProperty(String name, String description, Object obj, String prop, boolean expert)
    {
        super(name, description, obj, prop, expert);
        init();
    }

    public EWSBooleanProperty(String name, String description, boolean expert)
    {
        super(name, description, expert);
        init();
    }

    private void init()
    {
        Vector items = new Vector(2);
        items.add(Boolean.FALSE);
        items.add(Boolean.TRUE);
        setItems(items);
    }
}
