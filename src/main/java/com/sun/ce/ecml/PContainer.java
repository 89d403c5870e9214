package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.xml.XElementBase;
import com.sun.ce.xml.XSubNode;
import com.sun.ce.xml.XSubNodes;

import java.util.List;
import java.util.Vector;

public class PContainer extends PDescribedElement implements ConditionedNode, Container {
	public XSubNode condition = new XSubNode(this, conditionClass != null ? conditionClass : (conditionClass = loadClass("com.sun.ce.ecml.PCondition")));
	public XSubNodes typedefs = new XSubNodes(this, typeDefClass != null ? typeDefClass : (typeDefClass = loadClass("com.sun.ce.ecml.PTypeDef")));
	public XSubNodes declarations;
	public XSubNodes switches = new XSubNodes(this, switchClass != null ? switchClass : (switchClass = loadClass("com.sun.ce.ecml.PSwitch")));
	public XSubNodes settings;
	public XSubNodes constraints;
	public XSubNodes subContainers;	
	static Class conditionClass;
	static Class typeDefClass;
	static Class switchClass;
	static Class declarationClass;
	static Class settingClass;
	static Class constraintClass;
	static Class containerClass;
	static Class pContainerClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
public PContainer() {
	declarations = new XSubNodes(this, declarationClass != null ? declarationClass : (declarationClass = loadClass("com.sun.ce.ecml.PDeclaration")));
	settings = new XSubNodes(this, settingClass != null ? settingClass : (settingClass = loadClass("com.sun.ce.ecml.PSetting")));
	constraints = new XSubNodes(this, constraintClass != null ? constraintClass : (constraintClass = loadClass("com.sun.ce.ecml.PConstraint")));
	subContainers = new XSubNodes(this, containerClass != null ? containerClass : (containerClass = loadClass("com.sun.ce.ecml.Container")));	
} 

public final PCondition getCondition() {
	return (PCondition)condition.getNode();
}
/**
 * Collects enabled declarations of the given type defined in this container and all nested 
 * folders
 * @param type fettered type
 * @param knownDecls declarations found earlier in traverse in correct order
 * @param enddecl the declaration at which the traverse stops
 * @return true if method should be called from the next folder else false
 */
boolean getKnownDeclarations(PType type, Vector knownDecls, XElementBase enddecl) {
	int size = declarations.size();
	for (int i = 0; i < size; i++) {
		PDeclaration decl = (PDeclaration)declarations.fastItem(i);
		if (decl == enddecl)
			return false;
		if ((decl.getRealType() == type) && decl.isEnabled()) {
			knownDecls.add(decl);
		}	
	}
	
	try {
		for (int i = 0, size2 = subContainers.size(); i < size2; i++) {
			Object o = subContainers.fastItem(i);
			PContainer folder;
			if (o instanceof PFolderRef)
				    folder =  ((PFolderRef)o).getFolder();
			else
				folder =  (PContainer)o;
				
		if (!folder.getKnownDeclarations(type, knownDecls, enddecl))
			return false;
		}
		
		
	} catch (Exception e) {Debug.print(e);}
	
	return true;
}	
/**
 * @return Folder containing this node. Null if there is none.
 */
public final PContainer getParentContainer() {
  return (PContainer)getParentNode(pContainerClass != null ? pContainerClass : (pContainerClass = loadClass("com.sun.ce.ecml.PContainer")));
}
public List getSubNodesList() {
	Vector l = new Vector();
	l.add(typedefs);
	l.add(declarations);
	l.add(switches);
	l.add(settings);
	l.add(constraints);
	l.add(subContainers);
	return l;
}
/**
 * Method getVariableDeclaration. Search for variable <code>name</code> in declarations and switches of all containers from this to root
 * @return PDeclaration
 */
public PDeclaration getVariableDeclaration(String name) {
	PDeclaration decl;
	PContainer folder = this;
	do {
		decl = (PDeclaration)folder.declarations.search(name);
		if (decl == null)
			decl = (PDeclaration)folder.switches.search(name);
		if (decl != null)
			return decl;
		folder = folder.getParentContainer();
	} while (folder != null);
	
	return null;
	}
public void update(EvalContext ctx, boolean e) {
	Trace trace = Debug.trace(pContainerClass != null ? pContainerClass : (pContainerClass = loadClass("com.sun.ce.ecml.PContainer")), "update", new Boolean(e));
	ctx.pushFolder();
	super.update(ctx, e);
	ctx.popFolder();
	trace.println("container popped");
}
}
