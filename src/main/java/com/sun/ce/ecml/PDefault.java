/*
 * Holds one optional expression as the value of a "default" element and evaluates it on request.
 * getValue builds a fresh evaluation context filled with the enabled declarations found in the
 * document configuration's subtree, then evaluates the expression there.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XDocument;
import com.sun.ce.xml.XSubNode;

import java.util.Iterator;

public class PDefault extends PElementBase {
	protected static String tagName = "default";
	XSubNode expr = new XSubNode(this, exprClass != null ? exprClass : (exprClass = loadClass("com.sun.ce.ecml.PExpr")));
	static Class exprClass;
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);		
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
public static PDefault create(XDocument doc) {
	return (PDefault)doc.createElement(tagName);
}

public static PDefault create(XDocument doc, PExpr e) {
	PDefault res = (PDefault)doc.createElement(tagName);
	res.setExpression(e);
	return res;
}
public PExpr getExpression() {
	return (PExpr)expr.getNode();
}
public Object getValue() {
	// Without an expression there is nothing to evaluate, so null is returned before any context
	// is built.
	if (getExpression() == null)
		return null;
	// evaluated among the variables the configuration has computed
	EvalContext ctx = new EvalContext();
	ctx.pushFolder();
	for (Iterator i = ((PDocument)getDocument()).getConfig().subtreeIterator(true); i.hasNext(); ) {
		Object o = i.next();
		// Disabled declarations are skipped, so the expression only sees enabled variables.
		if (o instanceof PDeclaration && ((PDeclaration)o).isEnabled())
			ctx.putVariable((PDeclaration)o);
	}
	return getExpression().eval(ctx);
}
public void setExpression(PExpr expr) {
	this.expr.setNode(expr);
}
}
