/*
 * Keeps one shared static list of objects that callers add to and remove from.
 */
package com.sun.ce.ews.project;

import java.util.Vector;

final class Repository
{
    protected static Vector childs = new Vector ();
    
    public static void add (Object obj)
    {
	childs.addElement (obj);
    }

    public static void remove (Object obj)
    {
	// Removes only the first element equal to the argument.
	childs.remove (obj);
    }
}
