/*
 * Wraps a portfolio element for the project tool and serves as its own actions, naming, creation,
 * drag and drop capability. Its three Swing actions are built on first request and cached in
 * fields. Each one edits the wrapped element's tree and then reports the change through
 * ObjectManager: delete removes the element from its parent, and the two creation actions append a
 * new child portfolio or configuration reference. Drops accept only portfolios and project
 * references.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.capabilities.ActionsCapability;
import com.sun.ce.ews.capabilities.CreationCapability;
import com.sun.ce.ews.capabilities.DragCapability;
import com.sun.ce.ews.capabilities.DropCapability;
import com.sun.ce.ews.capabilities.NamingCapability;
import com.sun.ce.ews.pfolios.PPortfolio;
import com.sun.ce.ews.pfolios.PProjectRef;
import com.sun.ce.xml.XElementBase;
import com.sun.xml.tree.ElementNode;
import com.sun.xml.tree.NodeBase;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

class PortfolioObject extends DescribedObject
		implements ActionsCapability, NamingCapability, CreationCapability, 
		DragCapability, DropCapability {
	Action newPortfolioAction = null;
	Action newConfigurationRefAction = null;
	Action deleteAction = null;

	PortfolioObject(ProjectToolClass ptc, Object binding) {
		super(ptc, binding);
	}

	public boolean canBeRenamed() {
		return true;
	}

	public boolean canDrag() {
		return true;
	}

	/**
	 * Tests the object wrapped by the dragged item rather than the item itself.
	 */
	public boolean canDrop(EWSObject obj) {
		Object o = obj.getWrappedObject();
		return (o instanceof PPortfolio) || (o instanceof PProjectRef);
	}
	public ActionsCapability getActionsCapability() {
		return this;
	}
	public CreationCapability getCreationCapability() {
		return this;
	}
	/**
	 * Removal assumes the parent node is an ElementNode, and the removal event carries this
	 * wrapper rather than the element.
	 */
	Action getDeleteAction() {
		if (deleteAction == null) {
			deleteAction = new AbstractAction("Delete") { // !!! localize
				public void actionPerformed(ActionEvent e) {
					NodeBase p = getPortfolio();
					ElementNode parent = (ElementNode)p.getParentNode();
					parent.removeChild(p);
					ObjectManager.fireObjectRemoved(ProjectTool.getInstance(), PortfolioObject.this);
				}
			};
		}
		return deleteAction;
	}

	public DragCapability getDragCapability() {
		return this;
	}
    public DropCapability getDropCapability() {
    	return this;
    }
	public NamingCapability getNamingCapability() {
		return this;
	}

	/**
	 * After the new reference is appended, its wrapper is looked up through ObjectManager, whereas
	 * a new portfolio is wrapped directly.
	 */
	Action getNewConfigurationRefAction() {
		if (newConfigurationRefAction == null) {
			newConfigurationRefAction = new AbstractAction("Configuration reference") { // !!! localize
				public void actionPerformed(ActionEvent e) {
					XElementBase p = getPortfolio();
					PProjectRef ref = new PProjectRef();
					p.appendChild(ref);
					EWSObject o = ObjectManager.findObject(ref);
					ObjectManager.fireObjectAdded(ProjectTool.getInstance(), o);
				}
			};
		}
		return newConfigurationRefAction;
	}

	/**
	 * New portfolios are named "untitled" and wrapped in a fresh PortfolioObject that shares this
	 * object's tool class.
	 */
	Action getNewPortfolioAction() {
		if (newPortfolioAction == null) {
			newPortfolioAction = new AbstractAction("Portfolio") { // !!! localize
				public void actionPerformed(ActionEvent e) {
					XElementBase p = getPortfolio();
					PPortfolio newPortfolio = new PPortfolio("untitled");  // !!! localize
					p.appendChild(newPortfolio);
					PortfolioObject po = new PortfolioObject(getProjectToolClass(), newPortfolio);
					ObjectManager.fireObjectAdded(ProjectTool.getInstance(), po);
				}
			};
		}
		return newPortfolioAction;
	}
	/**
	 * Only delete is offered here; the creation actions come from getObjectCreations.
	 */
	public void getObjectActions(List al) {
		al.add(getDeleteAction());
	}
	/**
	 * The vector holds the portfolio action first, then the configuration reference action.
	 */
	public Vector getObjectCreations() {
		Vector v = new Vector(2);
			v.addElement(getNewPortfolioAction());
			v.addElement(getNewConfigurationRefAction());
		return v;
	}
	PPortfolio getPortfolio() {
		// The cast assumes the binding passed to the constructor was a PPortfolio.
		return (PPortfolio)wrappedObject;
	}
}
