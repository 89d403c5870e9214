/*
 * Stores values by name in one Hashtable, nesting a per-name Hashtable keyed by index whenever an
 * index is given.
 */
package com.sun.ce.ecml;

import java.util.Hashtable;

public final class Values {	
	Hashtable htable = new Hashtable();

	
	public Object getValue(String name, String index) {
		
		if (htable.get(name) != null && index != null) {
			return ((Hashtable)htable.get(name)).get(index);
		} else {		
			return htable.get(name);
		}
	}

	public void putValue(String name, String index, Object value) {
		if (index == null) {
			htable.put(name, value);
		} else {
			// The nested table is created on the first indexed put for a name.
			Hashtable ht = (Hashtable)htable.get(name);
			if (ht == null) {
				ht = new Hashtable();
				htable.put(name, ht);
			}
			
			ht.put(index, value);
		}
	}

}
