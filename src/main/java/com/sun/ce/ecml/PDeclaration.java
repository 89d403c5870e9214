package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.xml.XSubNode;
import com.sun.ce.xml.XTextAttribute;
import com.sun.xml.tree.ParseContext;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Declaration of a variable, which may also be a reference to another declaration
 */
public class PDeclaration extends PTypedNode implements TypedValueNode {

    protected static String tagName = "definition";
    /**
     * The condition class is looked up once and cached in a static field; later instances reuse
     * it.
     */
    public XSubNode condition = new XSubNode(this, conditionClass != null ? conditionClass : (conditionClass = loadClass("com.sun.ce.ecml.PCondition")));
    protected XTextAttribute configurableAttr = new XTextAttribute(this, "configurable");
    static Class conditionClass;
    static Class declarationClass;
    static Class switchClass;

    /**
     * Turns the checked ClassNotFoundException into an Error, so callers and field initializers
     * need not declare it.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /**
     * Struct and list kinds get a fresh, empty value before the superclass computes; other kinds
     * keep their value. The declaration is registered in the context only after computing, so
     * later declarations can see it.
     */
    public void compute(EvalContext ctx) {
	Trace trace = Debug.trace(declarationClass != null ? declarationClass : (declarationClass = loadClass("com.sun.ce.ecml.PDeclaration")), "compute");

	String name = getName();
	trace.println("Variable: " + name);
	// initialize current value
	switch (getRealType().getKind()) {
	    case PType.KIND_STRUCT:
		value = new PStructureValue();
		break;

	    case PType.KIND_LIST:
		value = new PListValue();
		break;
	}
	super.compute(ctx);
	ctx.putVariable(this);
    }

    public static PDeclaration create(PDocument doc) {
	return (PDeclaration) doc.createElement(tagName);
    }

    public static PDeclaration create(PDocument doc, String name) {
	PDeclaration decl = (PDeclaration) doc.createElement(tagName);
	decl.setName(name);
	return decl;
    }

    /**
     * Builds a visible, global, configurable declaration. A struct gets a tree of member values, a
     * list gets neither values nor an expression, and any other kind gets a default expression.
     */
    public static PDeclaration create(PDocument doc, String name, PType type) {
	Trace trace = Debug.trace(declarationClass != null ? declarationClass : (declarationClass = loadClass("com.sun.ce.ecml.PDeclaration")), "create",
	    name, type);
	PDeclaration res = create(doc, name);
	PType realType = type.getRealType();
	int realKind = realType.getKind();
	res.setVisible(true);
	res.setLocal(false);
	res.setConfigurable(true);
	res.setType(type);
	if (realKind == PType.KIND_STRUCT) {
	    PStructType st = (PStructType) realType;
	    PValue.createValuesTree(doc, res.values, st);
	} else if (realKind != PType.KIND_LIST)
	    res.setExpression(PExpr.create(doc, realType, null));
	trace.leave(res);
	return res;
    }

    public static PDeclaration create(PDocument doc, String name, PTypeDef typedef) {
	return create(doc, name, PTypeRef.create(doc, typedef));
    }

    public void doneParse(ParseContext ctx) throws SAXException {
	Trace trace = Debug.trace(declarationClass != null ? declarationClass : (declarationClass = loadClass("com.sun.ce.ecml.PDeclaration")), "doneParse");
	super.doneParse(ctx);
	// Only global="no" makes the declaration local; a missing attribute or any other value leaves
	// it global.
	setLocal("no".equals((getAttribute("global"))));
	PExpr e = getExpression();
	// With no expression, each value in the subtree is type-checked. Otherwise the expression is
	// checked against the real type.
	if (e == null) {
	    for (Iterator i = subtreeIterator(); i.hasNext();) {
		Node n = (Node) i.next();
		if (n instanceof PValue)
		    ((PValue) n).setAndCheckType(ctx);
	    }
	} else
	    getRealType().check(e);
	trace.leave();
    }

    public final PCondition getCondition() {
	return (PCondition)condition.getNode();
    }

    public PDeclaration getReference() {
	// Precondition: the expression is a reference.
	Debug.assertTrue(isReference());
	return ((PRef) getExpression()).getDecl();
    }

    public List getSubNodesList() {
	Vector l = new Vector(1);
	l.add(values);
	return l;
    }

    public List getWritingList() {
	Vector l = new Vector();
	l.add(description);
	l.add(condition);
	l.add(typeNode);
	l.add(defaultNode);
	l.add(values);
	l.add(expr);
	return l;
    }

    /**
     * Complex types have no default value.
     */
    public boolean hasDefaultValue() {
	return !getRealType().isComplex();
    }

    public boolean isReference() {
	PExpr expr = getExpression();
	return expr != null && expr.kind == PExpr.KIND_REFERENCE;
    }

    protected void setConfigurable(boolean config) {
	configurableAttr.setValue(config ? "yes" : "no");
	super.setConfigurable(config);
    }

    public void setReference(PDeclaration ref) {
	setExpression(PRef.create(getDocument(), ref));
	((PDocument)getDocument()).getConfig().update();
	getDocument().setDirty(true);
	changed();
    }

    public void setValue(Object value) {
	Debug.trace(switchClass != null ? switchClass : (switchClass = loadClass("com.sun.ce.ecml.PSwitch")), "setValue");
	// A null value throws here. An equal value returns early, so the document is not marked dirty.
	if (value.equals(getValue()))
		return;
	// The first change saves the current expression as the default; later changes keep that saved
	// default.
	if (getDefault() == null)
		setDefault(PDefault.create(getDocument(), getExpression()));
	setExpression(PExpr.create(getDocument(), value, getRealType().getKind()));
	// The configuration is recomputed, so values that depend on this one pick up the change.
	PElementBase conf = ((PDocument)getDocument()).getConfig();
	Debug.assertTrue(conf != null,"Config == null!!");
	conf.update();
	getDocument().setDirty(true);
	changed();
}	

	public String toString() {
		return getName();
	}

    public void update() {
	EvalContext ctx = new EvalContext();
	ctx.pushFolder();
	boolean parentenabled = true;
	update(ctx, parentenabled);
	ctx.popFolder();
    }

    public void update(EvalContext ctx, boolean parentenabled) {
	Trace trace = Debug.trace(declarationClass != null ? declarationClass : (declarationClass = loadClass("com.sun.ce.ecml.PDeclaration")), "update");
	isEnabled();
	boolean enabled = parentenabled;

	//if parent is disabled leave this definition disabled
	if (parentenabled) {
	    PBoolExpressionNode cond = getCondition();
	    // With no condition, the enabled state follows the parent.
	    if (cond != null) {
		trace.println("start compute cond");
		cond.compute(ctx);
		trace.println("finished compute cond. Value:" + cond.getValue());
		enabled = cond.isTrue();
	    }
	}
	super.update(ctx, enabled);
    }
}
