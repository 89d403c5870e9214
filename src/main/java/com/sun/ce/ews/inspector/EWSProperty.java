/*
 * Base class for inspector rows: each property binds a display name and description to a named
 * bean-style property of a target object, and reaches it through reflection. Reading looks up a
 * public no-argument getX, then isX; writing looks up setX taking exactly Object. setValue
 * compares the new value with the current one, reports the change to ObjectManager, then invokes
 * the setter. Subclasses supply the table cell editor.
 */
package com.sun.ce.ews.inspector;

import com.sun.ce.ews.ObjectManager;

import java.lang.reflect.Method;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class EWSProperty
{
    protected String name;
    protected String description;
    protected boolean readOnly;
    protected boolean expert;
    /**
     * Target object and property name; with obj null no method is found and getValue throws
     * RuntimeException.
     */
    protected Object obj;
    protected String propName;

    EWSProperty(String pName, String descr, Object objet, String prop)
    {
        name = pName;
        description = descr;
        obj = objet;
        propName = prop;
    }

    /**
     * Class for java.lang.Object, loaded lazily on the first getWriteMethod call and reused after
     * that.
     */
    static Class objectClass;

    /**
     * Turns the checked ClassNotFoundException into an Error so callers need no try block.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    public final String getDescription()
    {
        return description;
    }

    public abstract TableCellEditor getEditor();

    /**
     * Finds public methods only, inherited ones included; a missing method gives null instead of
     * an exception, and null params means no parameters.
     */
    private Method getMethod(String name, Class clazz, Class[] params)
    {
        try
        {
            return clazz.getMethod(name, params);
        }
        catch(NoSuchMethodException nsme)
        {
            return null;
        }
    }

    public String getName()
    {
        return name;
    }

    protected final Method getReadMethod()
    {
        if(obj == null)
            return null;
        String s;
        Method m;
        // Capitalises the first letter: propName "width" gives getWidth; an empty propName throws
        // StringIndexOutOfBoundsException.
        s = new StringBuffer("get").append(Character.toUpperCase(propName.charAt(0))).
                                    append(propName.substring(1)).toString();
        m = getMethod(s, obj.getClass(), null);
        if(m!=null)
            return m;
        // Fallback for boolean getters: "visible" gives isVisible.
        s = new StringBuffer("is").append(Character.toUpperCase(propName.charAt(0))).
                                   append(propName.substring(1)).toString();
        return getMethod(s, obj.getClass(), null);
    }

    public TableCellRenderer getRenderer()
    {
        DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
        // The tooltip is the description plus an access marker, e.g. "Size (r/w)", or just "(r)"
        // when there is no description.
        String s = description!=null ? description + " " : "";
        if(isReadOnly())
            s += "(r)";
        else
            s += "(r/w)";
        dtcr.setToolTipText(s);
        return dtcr;
    }

    public Object getValue()
    {
        Object result;
        Method m = getReadMethod();
        try
        {
            // A null argument array passes no arguments; any failure, including a null read
            // method, is printed and rethrown as RuntimeException.
            result = m.invoke(obj, null);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException("Cannot get the value of property '"+propName+"' on object '"+obj+"'");
        }
        return result;
    }

    protected final Method getWriteMethod()
    {
        if(obj == null)
            return null;
        String s;
        s = new StringBuffer("set").append(Character.toUpperCase(propName.charAt(0))).
                                    append(propName.substring(1)).toString();
        // The setter must take exactly one Object parameter, so setWidth(int) or setName(String)
        // is not found and null is returned.
        objectClass = objectClass!=null ? objectClass : classForName("java.lang.Object");
        Class[] c = new Class[] {objectClass};
        return getMethod(s, obj.getClass(), c);
    }

    public final boolean isExpert()
    {
        return expert;
    }

    public final boolean isReadOnly()
    {
        return readOnly;
    }

    public final void setExpert(boolean b)
    {
        expert = b;
    }

    public final void setReadOnly(boolean b)
    {
        readOnly = b;
    }

    public void setValue(Object param)
    {
        // An edit that leaves the value unchanged (equal, or both null) fires nothing and calls no
        // setter.
        if(getValue() == null ? param != null : !getValue().equals(param))
        {
            Method m = getWriteMethod();
            // Reported before the setter runs, while getValue still returns the old value.
            ObjectManager.fireUserModification(this, obj, m, getValue(), param);
            try
            {
                m.invoke(obj, new Object[] { param });
            }
            catch(Exception e)
            {
                e.printStackTrace();
                throw new RuntimeException("Cannot set the value of property '"+propName+"' on object '"+obj+"'");
            }
        }
    }

    public String toString()
    {
        // A null value shows as empty text in the table.
        Object value = getValue();
        return value == null ? "" : value.toString();
    }
}
