/*
 * Tests whether a name is defined, yielding a Boolean. The name comes from the element's "name"
 * attribute, and strFormat prints it as "(ifdef name)".
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.xml.XTextAttribute;

/**
 * Class PDefined represents #ifdef language command
 */
public class PDefined extends PExpr {
	XTextAttribute nameAttr = new XTextAttribute(this, "name");
	static Class definedClass;
	
public PDefined() {
	super(KIND_DEFINED);
	// The class object is loaded once into definedClass and reused by eval's trace.
	Debug.trace(definedClass != null ? definedClass : (definedClass = loadClass("com.sun.ce.ecml.PDefined")));
}

static Class loadClass(String className) {
	try {
		return Class.forName(className);		
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
	
public Object eval(EvalContext ctx) {
	Trace t = Debug.trace(definedClass != null ? definedClass : (definedClass = loadClass("com.sun.ce.ecml.PDefined")), "eval");
	boolean defined = ctx.isDefined(getName());
	t.println("name=" + getName() +" result="+defined);
	// Returns the shared Boolean constants rather than new objects.
	if (defined) return Boolean.TRUE; else return Boolean.FALSE;
}
public final String getName() {
	return nameAttr.getValue();
}
public String strFormat() {
	return "(ifdef "+getName()+")";
}
}
