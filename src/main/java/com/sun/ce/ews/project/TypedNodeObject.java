/*
 * Wraps a typed value node of a project document as an editable navigator object. The constructor
 * builds inspector properties from the node's condition, declared type and real type, and keeps
 * whichever one edits the value or reference in currentValueProperty. The delete, duplicate,
 * add-list-item and go-to-reference actions are created on first request and cached in fields.
 * Each of these edits changes the node, marks the document dirty, notifies ObjectManager and, when
 * an undo manager exists, records an undoable edit. Value menus send a chosen value back through
 * setCurrentValue, so they rely on the constructor having set currentValueProperty.
 */
package com.sun.ce.ews.project;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.ecml.PBooleanType;
import com.sun.ce.ecml.PDeclaration;
import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PElement;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ecml.PEnumType;
import com.sun.ce.ecml.PIntegerType;
import com.sun.ce.ecml.PListType;
import com.sun.ce.ecml.PStringType;
import com.sun.ce.ecml.PType;
import com.sun.ce.ecml.PValue;
import com.sun.ce.ecml.DescribedElement;
import com.sun.ce.ecml.TypedNode;
import com.sun.ce.ecml.TypedValueNode;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.capabilities.ActionsCapability;
import com.sun.ce.ews.capabilities.CreationCapability;
import com.sun.ce.ews.capabilities.ListCapability;
import com.sun.ce.ews.capabilities.MenusCapability;
import com.sun.ce.ews.capabilities.MoveCapability;
import com.sun.ce.ews.capabilities.NamingCapability;
import com.sun.ce.ews.capabilities.UndoManagerCapability;
import com.sun.ce.ews.inspector.EWSBooleanProperty;
import com.sun.ce.ews.inspector.EWSEnumProperty;
import com.sun.ce.ews.inspector.EWSFileNameProperty;
import com.sun.ce.ews.inspector.EWSIntegerProperty;
import com.sun.ce.ews.inspector.EWSProperty;
import com.sun.ce.ews.inspector.EWSReferenceProperty;
import com.sun.ce.ews.inspector.EWSStringProperty;
import com.sun.ce.xml.XElementBase;
import com.sun.ce.xml.XSubNodes;

import java.awt.event.ActionEvent;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

/**
 * An object describing PElements which behavior is very close to 
 * variable objects.
 */
public final class  TypedNodeObject
		     extends DescribedObject
		     implements
			ActionsCapability,
			CreationCapability,
			MenusCapability,
			NamingCapability,
			ListCapability
		    {
    /**
     * Shared by every instance as the fixed TRUE-then-FALSE choice list that getObjectMenus offers
     * for boolean nodes.
     */
    private static final Vector booleanItems = new Vector(2);
    static {
	booleanItems.add(Boolean.TRUE);
	booleanItems.add(Boolean.FALSE);
    }
    /**
     * Action fields stay null until their getter first builds them; later calls return the same
     * instance.
     */
    Action	duplicateAction	=	null;
    Action	deleteAction	=	null;
    Action	listItemAction	=	null;
    Action	gotoRefAction	=	null;
    /**
     * Built on the first getMoveCapability call that allows moving, then reused.
     */
    MoveCapability	moveCap	=	null;
    /**
     * Kind of the real type, captured once in the constructor; getObjectCreations and
     * getObjectMenus read this snapshot rather than the node.
     */
    int		realKind;
    /**
     * Stays null when the node is not a reference and either its kind has no value editor here or
     * the object was disabled at construction.
     */
    EWSProperty	currentValueProperty;

    public TypedNodeObject(ProjectToolClass uiclass, Object o) {
	super(uiclass, o);
	// Non-configurable nodes get read-only editors and never get the default-value property.
	boolean				readOnly= !getTypedNode().isConfigurable();

	// The condition row is read-only and only appears when the node carries a condition.
	if(getTypedNode().getCondition() != null) {
	    add(new EWSStringProperty("Condition",
			"Condition to validate this variable",
			true) {
		public Object	getValue() {
		    return(getTypedNode().getCondition().toString());
		}
	    });
	}
	// Shows the declared type's name, while the editors below are chosen from the real type's
	// kind.
	add(new EWSStringProperty("Type",
		    "Type of the variable",
		    true) {
	    public Object	getValue() {
		return(getType().getName());
	    }
	});
	PType			rt = getRealType();

	realKind = rt.getKind();
	if(getTypedNode().hasDefaultValue() && !readOnly) {
	    add(new EWSStringProperty("Default value",
			"Default value of this variable",
			getTypedNode(),
			"DefaultValue",
			true));

	}
	// A reference node gets only the reference editor, so no bounds or kind-specific value editor
	// are added even when its real kind matches one.
	if(getTypedNode().isReference()) {
	    currentValueProperty	=
			new EWSReferenceProperty("Reference",
			    "Name of the referenced object.",
			    readOnly) {
		 // The real type is captured when the property is built, and only declarations compatible
		 // with it are offered as choices.
		 PType		rtype = getRealType();
		 public Vector	getListData() {
		     PElementBase	base = (PElementBase)getXElement();

		     // When the node is not itself a declaration, the nearest PDeclaration ancestor is
		     // asked for the known declarations; the class object is loaded by name once and
		     // cached.
		     if(!(base instanceof PDeclaration)) {
			 base	=
			    (PElementBase) base.getParentNode(
			    DECLARATION_CLASS != null ? DECLARATION_CLASS :
			    (DECLARATION_CLASS = classForName(
			    "com.sun.ce.ecml.PDeclaration")));
		     }
		     return(base.getKnownDeclarations(rtype));
		 }
		 public Object	getValue() {
		     return(getTypedNode().getReference());
		 }
		 public void	setValue(Object value) {
		     // A null selection leaves the reference unchanged.
		     if(value != null) {
			 Class[] args	= { DECLARATION_CLASS != null ? DECLARATION_CLASS :
			    (DECLARATION_CLASS = classForName(
			    "com.sun.ce.ecml.PDeclaration")) };
			 // The modification is announced with the setReference Method, the old value and the
			 // new value before it is applied; if the lookup fails, no notification is sent but
			 // the reference is still set.
			 try {
			    Method	m =
				    getTypedNode().getClass().getMethod(
					"setReference", args);
			    ObjectManager.fireUserModification(this,
				getTypedNode(), m, getValue(), value);
			 } catch(NoSuchMethodException nmex) {

			 }

			 getTypedNode().setReference((PDeclaration) value);
		     }	
		 }
	    };
	    add(currentValueProperty);
	} else if(realKind == PType.KIND_INTEGER) {
	    // integer type
	    final PIntegerType	itype = (PIntegerType) rt;

	    // Bounds are shown only when they differ from the Long extremes, e.g. a type with minimum
	    // 0 and no maximum shows only a Minimum row.
	    if(itype.getMinValue() != Long.MIN_VALUE) {
		add(new EWSIntegerProperty("Minimum",
			"Minimum value that can be affected to this variable",
			true) {
			public Object getValue() {
			    return(new Long(
				itype.getMinValue()));
			}
		    });
	    }
	    if(itype.getMaxValue() != Long.MAX_VALUE) {
		add(new EWSIntegerProperty("Maximum",
			"Maximum value that can be affected to this variable",
			true) {
			public Object getValue() {
			    return(new Long(
				itype.getMaxValue()));
			}
		    });
	    }
	    // The editor receives the type's limits, so entries outside them can be checked against
	    // min and max.
	    if(isEnabled()) {
		EWSIntegerProperty	pr =
		    new EWSIntegerProperty("Current value",
			"Current value assigned to this variable",
			getTypedNode(),
			"Value",
			readOnly);

		pr.setMin(itype.getMinValue());
		pr.setMax(itype.getMaxValue());
		add(pr);
		currentValueProperty	= pr;
	    }
	} else if(realKind == PType.KIND_ENUM && isEnabled()) {
	    // enum type
	    EWSEnumProperty	pr =
		new EWSEnumProperty("Current value",
		    "Current value assigned to this variable",
		    getTypedNode(),
		    "Value",
		    readOnly);
	    pr.setItems(((PEnumType) rt).getItemsList());
	    add(pr);
	    currentValueProperty = pr;
	} else if(realKind == PType.KIND_BOOLEAN && isEnabled()) {
	    // boolean type
	    EWSBooleanProperty	pr =
		new EWSBooleanProperty("Current value",
		    "Current value assigned to this variable",
		    getTypedNode(),
		    "Value",
		    readOnly);
	    add(pr);
	    currentValueProperty = pr;
	} else if(realKind == PType.KIND_STRING && isEnabled()) {
	    // string type
	    EWSProperty	pr;

	    // String types flagged as file names get a file-name editor; other strings get a plain
	    // text editor.
	    if(((PStringType) rt).isFilename()) {
		pr = new EWSFileNameProperty("Current value",
		    "Current value assigned to this variable",
		    getTypedNode(),
		    "Value",
		    readOnly);
	    } else {
		pr = new EWSStringProperty("Current value",
		    "Current value assigned to this variable",
		    getTypedNode(),
		    "Value",
		    readOnly);
	    }
	    add(pr);
	    currentValueProperty = pr;
	}
    }
    /**
     * True only for a configurable, non-reference node whose declared type is named "File"; the
     * trace is keyed by a class loaded by name and cached in TYPED_NODE_CLASS, and tr.leave
     * records the result.
     */
    public boolean	canBeRenamed() {
	Trace		tr = Debug.trace(
			TYPED_NODE_CLASS != null ? TYPED_NODE_CLASS :
			(TYPED_NODE_CLASS=classForName(
				"com.sun.ce.ews.project.TypedNodeClass")),
			"canBeRenamed");
	boolean		result = true;

	if(getTypedNode().isConfigurable()) {
	    if(getType().getName().equals("File") && !getTypedNode().isReference()) {
		result = true;
	    } else {
		result = false;
	    }
	} else {
	    result = false;
	}
	tr.leave(result);
	return(result);
    }
    /**
     * Always true; whether a move is actually possible is decided by getMoveCapability.
     */
    public boolean	canMove() {
	return(true);
    }
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so this can be called
     * inline inside conditional expressions.
     */
    static Class	classForName(String className) {
	try {
	    return(Class.forName(className));
	} catch(ClassNotFoundException e) {
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }

    private JMenu	createValueMenu(List values)
    {
	    int 	i;

	    //if there are no entries in "values"  we must not create a menu
	    if(values.size() == 0) {
		return null;
	    }

	    JMenu currentMenu = new JMenu("Value");
	    
	    // One check-box item per value, in list order; each item checks itself against the current
	    // value.
	    for (i = 0; i < values.size(); i++) {
		currentMenu.add(new ValueMenuItem(this, values.get(i)));
	    }
	    return currentMenu;
    }


    Action	getAddListItemAction() {
	if(listItemAction == null) {
	    // Creates a value of the list's element type, appends it as the last child, updates the
	    // configuration, then looks up the new item's wrapper to notify listeners, record undo and
	    // select it.
	    listItemAction	= new AbstractAction("element") {
		public void actionPerformed(ActionEvent event) {
		    PListType		type  = (PListType) getRealType();
		    XElementBase	xelem = getXElement();
		    PDocument		doc   = (PDocument) xelem.getDocument();
		    PValue		val   =
				PValue.createListItem(doc, type.getElemType());

		    xelem.appendChild(val);
		    doc.getConfig().update();
		    doc.setDirty(true);
		    // The undo manager is taken from the new item's wrapper, not from this object.
		    EWSObject	eobj = ObjectManager.findObject(val);
		    ObjectManager.fireObjectAdded(this, eobj);
		    UndoManagerCapability	cap =
					eobj.getUndoManagerCapability();

		    if(cap != null) {
			cap.getUndoManager().addEdit(
			    new AddListUndoableEdit(val));
		    }
		    ProjectTool.getInstance().selectInNavigator(val);
		}
		public boolean	isEnabled() {
		    return(TypedNodeObject.this.isEnabled() &&
			getTypedNode().isConfigurable());
		}
	    };
	}
	return(listItemAction);
    }
    
    public Object getCurrentValue() {
	return getTypedNode().getValue();
    }

    Action	getDeleteAction() {
	if(deleteAction == null) {
	    deleteAction	= new AbstractAction("Delete") {

		public void	actionPerformed(ActionEvent event) {

		    PElementBase	node	=
					(PElementBase) getTypedNode();
		    PElement		parent	=
					(PElement) node.getParentNode(true);
		    // The subtree iterator is taken before removal so the removal notification can cover
		    // the node and its descendants.
		    Iterator		elems	=
					node.subtreeIterator();
		    PDocument		doc	=
					(PDocument) node.getDocument();
		    ProjectTool		pt =
					ProjectTool.getInstance();
		    UndoManagerCapability	ucap =
			pt.getWrappingObject(node).getUndoManagerCapability();

		    // The undo edit is registered before the node is detached from its parent.
		    if(ucap != null) {
			ucap.getUndoManager().addEdit(new DeleteUndoableEdit(node));
		    }
		    node.removeFromParent();
		    ObjectManager.fireObjectsRemoved(this, elems);
		    // When the removed node was invalid, its parent is marked valid again.
		    if(!TypedNodeObject.this.isValid()) {
			parent.setValid(true);
		    }
		    doc.setDirty(true);
		    // After deletion the selection moves to the former parent.
		    pt.selectInNavigator(parent);
		}

		public boolean	isEnabled() {
		    return(TypedNodeObject.this.isEnabled()
			&& getTypedNode().isConfigurable());
		}
	    };
	}
	return(deleteAction);
    }

    Action	getDuplicateAction() {
	if(duplicateAction == null) {
	    duplicateAction	= new AbstractAction("Duplicate") {
		public void	actionPerformed(ActionEvent event) {
		    XElementBase	xelem = getXElement();
		    PDocument		doc   = (PDocument) xelem.getDocument();
		    // A deep clone is renamed "Duplicate", appended to the original's parent, then moved
		    // to the front, e.g. children A, B become Duplicate, A, B.
		    PElementBase	n = (PElementBase)
				xelem.cloneNode(true);
		    ((DescribedElement) n).setName("Duplicate");
		    ((PElementBase) xelem.getParentNode()).appendChild(n);
		    // move the copy to the first position
		    XSubNodes nodeManager = (XSubNodes)n.getNodeManager();
		    // The node must be removed from its slot before insertAt(n, 0), so it does not occupy
		    // two positions.
		    nodeManager.remove(n);
		    nodeManager.insertAt(n,0);
		    doc.getConfig().update();
		    doc.setDirty(true);
		    EWSObject	eobj = ObjectManager.findObject(n);
		    ObjectManager.fireObjectAdded(this, eobj);
		    UndoManagerCapability	cap =
					eobj.getUndoManagerCapability();

		    if(cap != null) {
			cap.getUndoManager().addEdit(
			    new DuplicateUndoableEdit(n));
		    }
		    ProjectTool.getInstance().selectInNavigator(n);
		}
		public boolean	isEnabled() {
		    return(TypedNodeObject.this.isEnabled()
			&& getTypedNode().isConfigurable());
		}
	    };
	}
	return(duplicateAction);
    }
    Action	getGotoRefAction() {
	if(gotoRefAction == null) {
	    gotoRefAction	= new AbstractAction(
					"Go to referenced variable") {

		public void	actionPerformed(ActionEvent event) {
		    PDeclaration	ref =
					getTypedNode().getReference();
		    // An unresolved reference makes the action do nothing.
		    if(ref != null) {
			ProjectTool.getInstance().selectInNavigator(ref);
		    }
		}
		public boolean	isEnabled() {
		    return(TypedNodeObject.this.isEnabled() &&
			TypedNodeObject.this.isValid());
		}
	    };
	}
	return(gotoRefAction);
    }
    public ImageIcon	getIcon(int size) {
	PType		rt		= getRealType();
	String		iconName	= rt.getName();
	
	// An enabled node whose declared type is boolean uses the real type's name followed by true or
	// false as the icon name.
	if(getType() instanceof PBooleanType && isEnabled()) {
	    iconName	+= (Boolean) getTypedNode().getValue();
	}
	// A "File" variable always uses the "File" icon
	if(getType().getName().equals("File"))
	    iconName = "File";
	ImageIcon	ico	=
			ProjectTool.getInstance().getIcon(
				iconName, size,
				isEnabled(),
				isValid());
	// Falls back to the superclass icon when ProjectTool has none for the computed name.
	if(ico != null) {
	    return(ico);
	}
	return(super.getIcon(size));
    }
    public MoveCapability	getMoveCapability() {
	if(isEnabled() && getTypedNode().isConfigurable()) {
	    // Only a child of a list-typed node can be moved, and only when this object is enabled and
	    // configurable; otherwise null is returned.
	    PElement parent= (PElement)((PElementBase)getTypedNode()).getParentNode(true);

	    // only elements of a list can be moved
	    if(parent instanceof TypedNode &&
		((TypedNode)parent).getRealType().getKind() == PType.KIND_LIST) {
		if (moveCap == null) {
		    moveCap = new XMLObjectMoveCapability(this);
		}
		return(moveCap);
	    }
	}
	return(null);
    }
    
    public NamingCapability	getNamingCapability() {
	// Renaming is exposed only for types named "File"; canBeRenamed narrows this further.
	if(getType().getName().equals("File"))
	    return(this);
	else
	    return(null);
    }
    public void	getObjectActions(List lst) {
	// Delete is offered for "File" and "Setenv" types; a reference node also gets the
	// jump-to-target action.
	if(getType().getName().equals("File") ||
	   getType().getName().equals("Setenv")) {
	    lst.add(getDeleteAction());
	}
	if(getTypedNode().isReference()) {
	    lst.add(getGotoRefAction());
	}
    }
    public Vector getObjectCreations() {
	Vector	vec	= new Vector(1);

	// "File" types offer duplication and list kinds offer adding an element, so a node can yield
	// zero, one or two creations.
	if(getType().getName().equals("File")) {
	    vec.addElement(getDuplicateAction());
	}
	// list type
	if(realKind == PType.KIND_LIST)
	    vec.addElement(getAddListItemAction());
	return(vec);
    }
 
    public void getObjectMenus(List menus) {
	// Only enabled, configurable boolean or enum nodes get a Value menu; every other kind returns
	// without adding anything.
	if(isEnabled() && getTypedNode().isConfigurable()) {
	    JMenu m;
	    switch(realKind) {
	    case PType.KIND_BOOLEAN:
		m = createValueMenu(booleanItems);
		break;
	    case PType.KIND_ENUM:
		m = createValueMenu(((PEnumType)getRealType()).getItemsList());
		break;
	    default:
		return;
	    }
	    menus.add(m);
	}
    }

	public EWSProperty getValueProperty() {
		return currentValueProperty;
	}

    protected final PType	getRealType() {
	return(getTypedNode().getRealType());
    }
    protected final PType	getType() {
	return(getTypedNode().getType());
    }    
    protected final TypedValueNode	getTypedNode() {
	return((TypedValueNode) wrappedObject);
    }
    protected final boolean	isValid() {
	return(((PElementBase) wrappedObject).isValid());
    }
    /**
     * Delegates to the editor chosen in the constructor, so it needs currentValueProperty to be
     * non-null.
     */
    public void	setCurrentValue(Object value) {
	currentValueProperty.setValue(value);
    }
    
    public void	setName(String name) {
	// Renaming to the same name does nothing; otherwise the undo edit is registered before setName
	// changes the node.
	if(!getName().equals(name)) {
	    // The cast requires the wrapped node to be a PDeclaration.
	    PDeclaration	d = (PDeclaration) getTypedNode();
	    ProjectTool		pt = ProjectTool.getInstance();
	    UndoManagerCapability	cap =
		pt.getWrappingObject(d).getUndoManagerCapability();
	    PDocument		doc = (PDocument) d.getDocument();

	    if(cap != null) {
		cap.getUndoManager().addEdit(new NameUndoableEdit(d));
	    }
	    d.setName(name);
	    doc.setDirty(true);
	    ObjectManager.fireObjectModified(this, d);
	}
    }

    /**
     * The item equal to the current value appears checked and disabled, so only a different value
     * can be picked.
     */
    final static class ValueMenuItem extends JCheckBoxMenuItem {
	private final TypedNodeObject owner;
	Object		item;
	
	public ValueMenuItem(TypedNodeObject owner, Object _item) {
	    super(_item.toString());
	    this.owner = owner;
	    if(_item.equals(owner.getCurrentValue())) {
		setState(true);
		setEnabled(false);
	    }
	    this.item = _item;
	}
	
	/**
	 * The new value is applied before the normal action listeners run.
	 */
	protected void fireActionPerformed(ActionEvent event) {
	    owner.setCurrentValue(item);
	    super.fireActionPerformed(event);
	}
    }

    // Cached class objects
    private static Class	DECLARATION_CLASS	= null;
    /**
     * Class objects are loaded by classForName on first use and reused afterwards.
     */
    private static Class	TYPED_NODE_CLASS	= null;
}
