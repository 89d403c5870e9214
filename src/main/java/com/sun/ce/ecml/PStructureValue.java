/*
 * Stores a struct's field values keyed by field name and copies them deeply.
 */
package com.sun.ce.ecml;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Holds values for PField objects.
 */
public class PStructureValue extends Hashtable implements DeepCloneable
{
    /** Returns a deep clone of this object.*/
    public Object deepClone()
    {
        Hashtable to = new PStructureValue();

        Enumeration en = keys();
        while (en.hasMoreElements()) {
            // Keys are cast to String, so a non-String key throws ClassCastException.
            String key = (String) en.nextElement();
            Object value = get(key);

            if (value instanceof DeepCloneable) {
                Object tmp = ((DeepCloneable) value).deepClone();
                to.put(key, tmp);
            }
            else {
                to.put(key, value);
            }
        }

        return to;
    }
}
