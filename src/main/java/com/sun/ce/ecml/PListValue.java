/*
 * A Vector of list values that can copy itself deeply: elements that are DeepCloneable are cloned
 * recursively, and all other elements are shared by reference with the copy.
 */
package com.sun.ce.ecml;

import java.util.Enumeration;
import java.util.Vector;

public class PListValue extends Vector implements DeepCloneable {
    public Object deepClone() {
    	// The copy is a PListValue, so nested lists are cloned again by this same method.
    	Vector copy = new PListValue();
    	
		Enumeration e = this.elements();
		while (e.hasMoreElements()) {
			Object elem = e.nextElement();
			if (elem instanceof DeepCloneable)
			    copy.addElement(((DeepCloneable)elem).deepClone());
			else
			    copy.addElement(elem);
		}
		return copy;
    }
}
