/*
 * Describes PPortfolio nodes as editable tree entries that can have children. A portfolio's
 * children are its sub-portfolios followed by its sub-projects, and each sub-project is wrapped in
 * a ReferenceNode. The tooltip shows the portfolio's description, and newInstance wraps bindings
 * in PortfolioObject.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ews.pfolios.PPortfolio;

import java.util.ArrayList;
import java.util.Iterator;

public class PortfolioClass extends ProjectToolClass {

	static Class pPortfolioClass; // = null
	public PortfolioClass() {
		super(pPortfolioClass != null 
			? pPortfolioClass 
			: (pPortfolioClass = classForName("com.sun.ce.ews.pfolios.PPortfolio")),
			"Portfolio",
			"portfolio",
			"portfolio32"
			);
			setAllowsChildren();
			setEditable(true);
	}
	
	static Class classForName(String aClassName) {
		try {
			return Class.forName(aClassName);
		} catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}


	/**
	 * Sub-portfolios are added unwrapped and in list order, ahead of all projects. For example,
	 * two sub-portfolios and one project give three children, and the last is a ReferenceNode.
	 */
	public Object[] getChildren(Object parent) {
		PPortfolio p = (PPortfolio)parent;
		ArrayList lst = new ArrayList();
		lst.addAll(p.subPortfolios.getList());
		Iterator it = p.subProjects.iterator();
		while (it.hasNext()) {
			lst.add(new ReferenceNode(it.next()));
		}
		return lst.toArray();
	}
	
    public String getTooltipText(Object obj) {
        return ((PPortfolio)obj).getDescription();
    }
	
	public ProjectToolObject newInstance(Object binding) {
		return new PortfolioObject(this, binding);
	}

}
