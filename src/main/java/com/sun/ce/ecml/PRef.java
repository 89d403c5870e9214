/*
 * An expression node that refers to a variable by name. Evaluating it looks the name up in the
 * evaluation context, returns the variable's value, keeps the variable's declaration in decl and
 * marks the node valid or invalid. The name is stored in the XML attribute "name", and the create
 * methods build instances through the document's element factory using the "ref" tag.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.xml.XDocument;
import com.sun.ce.xml.XTextAttribute;

import org.w3c.dom.Node;

public class PRef extends PExpr {
    XTextAttribute nameAttr = new XTextAttribute(this, "name");
	/**
	 * Declaration from the last eval or setDecl; it is cleared at the start of every eval.
	 */
	PDeclaration decl; // cache

    static Class pRefClass;
	protected static String tagName = "ref"; 

    public PRef() {
        super(PExpr.KIND_REFERENCE);
		Debug.trace(pRefClass != null ? pRefClass 
        : (pRefClass = classForName("com.sun.ce.ecml.PRef")));
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * decl is a plain field, so it is copied onto the clone by hand to make the clone's getDecl
     * match the original's.
     */
    public Node cloneNode(boolean deep) {
        PRef ref = (PRef)super.cloneNode(deep);
		ref.decl = this.decl;
        return ref;
    }

	public static PRef create(XDocument doc) {
		// The cast requires the document to create a PRef for the "ref" tag.
		return (PRef) doc.createElement(tagName);
	}

	public static PRef create(XDocument doc, PDeclaration decl) {
		PRef ref = (PRef) doc.createElement(tagName);
		ref.setDecl(decl);
		return ref;
	}

    public Object eval(EvalContext context) {
        Debug.trace(pRefClass != null ? pRefClass 
        : (pRefClass = classForName("com.sun.ce.ecml.PRef")), "eval").
            println("Variable ref name: "+getName());
		// Clearing decl first means a failed lookup leaves getDecl returning null rather than a
		// declaration from an earlier eval.
		decl = null;
		String varName = getName();
		// A missing name or an unknown variable marks the node invalid and returns null instead of
		// throwing.
		if (varName == null) {
            setValid(false);
            return null;
        }
    
        EvalContext.Var var = context.getVar(varName);
        if (var == null) {
            setValid(false);
            return null;
        }
        setValid(true);
		decl = var.decl;
        return var.value;
    }

	public final PDeclaration getDecl() { return decl; }

    public final String getName() {
        return nameAttr.getValue();
    }

	/**
	 * The name attribute is updated too, so later evals look up this declaration's name; a null
	 * decl throws NullPointerException at getName.
	 */
	public final void setDecl(PDeclaration decl) {
		setName(decl.getName());
		this.decl = decl;
	}

    private final void setName(String name) {
        nameAttr.setValue(name);
    }
    
    public final String strFormat() {
        return "(ref "+getName()+")";
    }
}
