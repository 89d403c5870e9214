/*
 * Models an element with a text name attribute and a text description sub-node; the constructors
 * store values through the setters.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XNamedElement;
import com.sun.ce.xml.XTextAttribute;
import com.sun.ce.xml.XTextSubNode;

public class PDescribedElement 	extends		PElementBase 
	implements XNamedElement,							  DescribedElement{
	public XTextAttribute name = new XTextAttribute(this, "name");
	/**
	 * The description node's class is looked up once and cached in the static field for later
	 * instances.
	 */
	public XTextSubNode description = new XTextSubNode(this, descriptionClass != null ? descriptionClass : (descriptionClass = loadClass("com.sun.ce.ecml.PDescription")));
	static Class descriptionClass;
public PDescribedElement() {	
}	

  public PDescribedElement(String n) {
	setName(n);
  }

public PDescribedElement(String n, String d) {
	setName(n);
	setDescription(d);
  }

static Class loadClass(String cl) {
	try {
		return Class.forName(cl);		
	} catch (ClassNotFoundException e) {
		// A missing class becomes an error, so construction fails outright.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
public String getDescription() {
  return description.getValue();		
}
public String getName() {
	return name.getValue();
}	
public void setDescription(String d) {
	// A null description removes the sub-node instead of storing null.
	if (d == null)
		description.removeNode();
	else	
		description.setValue(d);
}	
public void setName (String n) {
  name.setValue(n); 
}  
public String toString() {
	// Returns the same value as getName.
	return name.getValue();
}
}
