package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.xml.XDocument;
import com.sun.ce.xml.XIntAttribute;
import com.sun.ce.xml.XSubNode;
import com.sun.ce.xml.XSubNodes;
import com.sun.ce.xml.XTextAttribute;
import com.sun.xml.tree.ParseContext;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
	Value element of a declaration.

	<declaration name="" type="">
		<value/>
	</declaration>

	The value has several additional roles, depending on the context:
	 - on toplevel, it is just like declared
	 - in structure it is used like name-value pair (field attribute)
	 - in list it is used like list item (index attribute)
*/


public final class PValue extends PElementBase implements TypedValueNode, DescribedElement {
    /**
     * Element tag used by create(doc); getTagName() returns the same literal.
     */
    protected static String tagName = "value";


	XTextAttribute fieldAttr = new XTextAttribute(this, "field");

	/**
	 * Holds either a number or the text "size", which means "append at the end of the list". The
	 * default is -1.
	 */
	XIntAttribute indexAttr = new XIntAttribute(this, "index", -1);

	// Expression providing the value
	XSubNode expression = new XSubNode(this, exprClass != null ? exprClass:(exprClass = loadClassByName("com.sun.ce.ecml.PExpr")));

	// Value modifiers are used where there is no expression available
	XSubNodes valueModifiers = new XSubNodes(this, valueClass != null ? valueClass:(valueClass = loadClassByName("com.sun.ce.ecml.PValue")));

	Object value;

	PType type;


	/** Set when the value is a list item (has index) */
	protected static final int FL_HASINDEX	= FL_AVL1;

	/** Set when the value is a structure member (has field) */
	protected static final int FL_HASFIELD	= FL_AVL2;

	/**
	 * Resolved by name on first use and cached. A missing class surfaces as NoClassDefFoundError,
	 * not a checked exception.
	 */
	static Class exprClass;
	static Class valueClass;
	static Class declarationClass;

	public PValue() {
		Debug.trace(valueClass != null ? valueClass:(valueClass = loadClassByName("com.sun.ce.ecml.PValue")));
	}

	static Class loadClassByName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}


	public Node cloneNode(boolean deep) {
		// Carry the type over to the clone
		PValue value = (PValue)super.cloneNode(deep);
		// type is a plain field, not an attribute, so it is copied here to give the clone the same
		// type.
		value.type = type;

		return value;
	}

	/** Computes the value; for field or index values it is stored into the container, which is returned */
	public Object compute(Object container, EvalContext context) {
		// The container passed in is a PStructureValue (field mode), a PListValue (index mode), or
		// the value being modified (whole mode). Null creates a new structure or list. Any other
		// container type fails the cast.
		Trace t = Debug.trace(valueClass != null ? valueClass:(valueClass = loadClassByName("com.sun.ce.ecml.PValue")), "compute");

		PExpr expression = getExpression();

		// Computing re-enables the value; PValuedNode.update() disables the subtree when the
		// declaration is not valid.
		setEnabled(true);
		if (hasFlag(FL_HASFIELD)) {

			// create / use container and change the named value
			String field = getFieldName();
			if (container == null) {
				container = new PStructureValue();
			}

			PStructureValue structure = (PStructureValue)container;

			// In case of value modifiers, we need to compute the value
			if (expression == null) {
				// No expression for the value. Use the modifiers
				int cnt = valueModifiers.size();
				// Start from the current field value, so nested modifiers update an existing
				// sub-structure instead of replacing it.
				value = structure.get(field);
				for (int i = 0; i < cnt; i++) {
					value = ((PValue)valueModifiers.fastItem(i)).compute(value, context);
				}

				// A null result leaves the existing field untouched rather than removing it.
				if (value != null) {
					structure.put(field, value);
				}
				return container;
			} else {
				// In other way, expression provides the value
				value = expression.eval(context);
				if (value != null) {
					structure.put(field, value);
				}
				return container;
			}
		} else if (hasFlag(FL_HASINDEX)) {
			// create / use container and add / replace value
			if (container == null) {
				container = new PListValue();
			}

			PListValue list = (PListValue)container;
			int index;

			// "size" resolves to the current length, so each computation appends one item.
			if (indexAttr.getStringValue().equals("size")) {
				index = list.size();
			} else {
				index = getIndex();
			}

			t.println("index = "+index);
			// Valid indices are 0..size. For example, with 3 items, index 3 appends, 0..2 replace,
			// and 4 throws.
			if (index > list.size()) {
				throw new RuntimeException("Invalid index");
			} else if (index == list.size()) {

				if (expression == null) {
					// No expression for the value. Use the modifiers
					int cnt = valueModifiers.size();
					// A new item starts from null, so field modifiers below create a fresh
					// structure for it.
					value =  null;
					for (int i = 0; i < cnt; i++) {
						value = ((PValue)valueModifiers.fastItem(i)).compute(value, context);
					}

					// Unlike fields, a null result is still stored in the list.
					list.addElement(value);
				} else {
					// In other way, expression provides the value
					value = expression.eval(context);
					list.addElement(value);
				}
			} else {

				if (expression == null) {
					// No expression for the value. Use the modifiers
					int cnt = valueModifiers.size();
					value = list.get(index);
					for (int i = 0; i < cnt; i++) {
						value = ((PValue)valueModifiers.fastItem(i)).compute(value, context);
					}

					list.setElementAt(value, index);
				} else {
					// In other way, expression provides the value
					value = expression.eval(context);
					list.setElementAt(value, index);
				}
			}
		} else if (expression == null) {
			// No expression for the value. Use the modifiers on the whole value
			int cnt = valueModifiers.size();
			// Whole-value mode chains the modifiers on the container and returns their result, not
			// the container.
			value = container;
			for (int i = 0; i < cnt; i++) {
				value = ((PValue)valueModifiers.fastItem(i)).compute(value, context);
			}
			return value;
		} else {
			// Simply another simple expression
			value = expression.eval(context);
			return value;
		}

		// Both list branches end here and return the list, which may have been created above.
		return container;
	}

	public static PValue create(XDocument doc) {
		return (PValue) doc.createElement(tagName);
	}

	public static PValue create(XDocument doc, int index, PExpr expression, PType type) {
		PValue value = PValue.create(doc);

		value.setIndex(index);
		value.setExpression(expression);
		value.type= type;
		return value;
	}

	public static PValue create(XDocument doc, PExpr expression, PType type) {
		PValue value = PValue.create(doc);

		value.setExpression(expression);
		value.type= type;
		return value;
	}

	public static PValue create(XDocument doc, String field, PExpr expression, PType type) {
		PValue value = PValue.create(doc);

		value.setFieldName(field);
		value.setExpression(expression);
		value.type= type;
		return value;
	}

	/**
		Create empty value element with indicated type
	*/
	public static PValue create(XDocument doc, String field, PType type) {
		PValue value = PValue.create(doc);

		value.setFieldName(field);

		// No expression at all, value modifier available
		value.fieldAttr.setValue(field);

		value.type = type;
		return value;
	}

	/**
		Create list item value according to passed type (list member type)
	*/
	public static PValue createListItem(XDocument doc, PType type) {
		PValue value = PValue.create(doc);
		// Index "size" makes every computation append a new item.
		value.setIndex("size");

		value.type = type;

		value.setVisible(true);

		PType real = type.getRealType();
		int kind = real.getKind();

		// Reference-only type gets a reference expression
		if (type.getKind() == PType.KIND_TYPEREF && ((PTypeRef)type).isRefOnly()) {
			value.setExpression(PRef.create(doc));
		} else if (kind == PType.KIND_STRUCT) {
			createValuesTree(doc, value.valueModifiers, (PStructType)real);
		} else {
			value.setExpression(PExpr.create(doc, real, null));
		}
		return value;
	}

	// Create tree of values according to type (declaration tree)
	protected static void createValuesTree(XDocument doc, XSubNodes tree, PStructType type) {
		for (Iterator i = type.fields.iterator(); i.hasNext(); ) {

			PField field = (PField)i.next();
			PType real = field.getRealType();
			int kind = real.getKind();

			field.getValue();

			PValue item = null;

			if (field.isRefOnly()) {
				item = PValue.create(doc, field.getName(), PRef.create(doc), field.getType());
			} else if (kind == PType.KIND_STRUCT) {
				item = PValue.create(doc, field.getName(), field.getType());

				createValuesTree(doc, item.valueModifiers, (PStructType)real);
			} else if (real.isComplex()) {
				Debug.assertTrue(false);
			} else {
				PExpr expr = PExpr.create(doc, real, field.getDefaultValue());
				item = PValue.create(doc, field.getName(), expr, real);
			}

			item.setVisible(true);
			tree.add(item);
		}
	}

	public void doneParse(ParseContext ctx) throws SAXException {
		super.doneParse(ctx);

		// Flags are recomputed from the parsed attributes so compute() and getName() follow what
		// the XML says.
		setFlag(FL_HASINDEX, indexAttr.getStringValue() != null);
		setFlag(FL_HASFIELD, getFieldName() != null);
	}

	public PCondition getCondition() {
		return null;
	}

	public final Object getDefaultValue() {
		return null;
	}

	public String getDescription() {
		if (hasFlag(FL_HASFIELD)) {
			// The parent's real type must be a structure that contains this field;
			// setAndCheckType() enforces this when it runs.
			TypedValueNode element = (TypedValueNode)getParentNode();
			return ((PStructType)element.getRealType()).getField(getFieldName()).getDescription();
		}

		return null;
	}

	public PExpr getExpression() {
		return (PExpr)expression.getNode();
	}

	public final String getFieldName() { return fieldAttr.getValue(); }

	public final int getIndex() { return indexAttr.getValue(); }

	/**
	 * Precedence: field name, then reference name, then Setenv variable name, then the fixed
	 * "Element".
	 */
	public String getName() {
		if (hasFlag(FL_HASFIELD)) {
			return getFieldName();
		} else if (isReference()) {
			String name = getReferenceName();
			if (name == null) {
				return "<empty>";
			} else {
				return name;
			}
		} else if (isVarEnv()) {
			String name = getVarName();
			if (name == null || name.equals("")) {
				return "<NO_NAME>";
			} else {
				return name;
			}
		} else {
			return "Element";
		}
	}

	public PType getRealType() {
		return type.getRealType();
	}

	public PDeclaration getReference() {
		Debug.assertTrue(isReference());
		return ((PRef)getExpression()).getDecl();
	}

	private String getReferenceName() {
		Debug.assertTrue(isReference());

		PRef ref = (PRef)getExpression();

		return ref != null ? ref.getName():null;
	}

	public List getSubNodesList() {
		Vector v = new Vector(1);

		v.add(valueModifiers);

		return v;
	}

	public String getTagName() {
		return "value";
	}

	public PType getType() {
		return type;
	}

	public final Object getValue() {
		return value;
	}

	public List getValues() {
		return valueModifiers.getList();
	}

	protected String getVarName() {
		// The variable name is the value of the first modifier; with no modifiers there is no
		// name.
		PValue value = (PValue)valueModifiers.item(0);
		if (value != null) {
			return (String)value.getValue();
		} else {
			return null;
		}
	}

	public final boolean hasDefaultValue() {
		return false;
	}

	/** Configurability is taken from the enclosing declaration */
	public boolean isConfigurable() {
		return ((PDeclaration)getParentNode(declarationClass != null ? declarationClass:(declarationClass = loadClassByName("com.sun.ce.ecml.PDeclaration")))).isConfigurable();
	}

	/**
	 * A reference expression decides first. Without one, a ref-only type reference also counts as
	 * a reference.
	 */
	public boolean isReference() {
		// ask for expression first
		PExpr expr = getExpression();
		if (expr != null) {
			if (expr.kind == PExpr.KIND_REFERENCE) {
				return true;
			}
		}

		// ask for type
		if (type != null) {
			int kind = type.getKind();
			if (kind == PType.KIND_TYPEREF) {
				return ((PTypeRef)type).isRefOnly();
			} else {
				return false;
			}
		}

		// else, not reference
		return false;
	}

	protected boolean isVarEnv() {
		if (getType() != null) {
			return getType().getName().equals("Setenv");
		}
		return false;
	}

	/**
	 * Sets the type from the parent: the element type for index, the field type for field,
	 * otherwise the parent's own type. A parent that is not typed leaves the type unchanged.
	 */
	protected void setAndCheckType(ParseContext ctx) throws SAXException {
		Node parent = getParentNode();

		if (!(parent instanceof TypedNode)) {
			return;
		}

		PType pt = ((TypedNode)parent).getRealType();

		if (indexAttr.getStringValue() != null) {

			// If index is present, the parent type must be a list
			if (pt.getKind() != PType.KIND_LIST) {
				throw new PSemanticException("Cannot use index here. This is not a list.", ctx);
			}

			type = ((PListType)pt).getElemType();

		} else {
			String fieldName = getFieldName();
			if (fieldName != null) {
				// The parent type must be a structure
				if (pt.getKind() != PType.KIND_STRUCT) {
					throw new PSemanticException("Cannot use field here. This is not a structure.", ctx);
				}

				PStructType stype = (PStructType)pt;
				PTypedNode node = stype.getField(fieldName);

				if (node == null) {
					throw new PSemanticException("Field "+fieldName+"does not exist.", ctx);
				}

				type = node.getType();

			} else {
				PExpr expr = getExpression();
				// Stores the declared type, while the check below uses the parent's real type.
				type = ((TypedNode)parent).getType();  // the whole value: its parent's type
				pt.check(expr);
			}
		}
	}

	public void setExpression(PExpr expr) {
		expression.setNode(expr);
	}

	public final void setFieldName(String name) {
		fieldAttr.setValue(name);
		setFlag(FL_HASFIELD, true);
	}

	public final void setIndex(int index) {
		indexAttr.setValue(index);
		setFlag(FL_HASINDEX, true);
	}

	public final void setIndex(String index) {
		indexAttr.setValue(index);
		setFlag(FL_HASINDEX, true);
	}

	public void setName(String name) {
		// The value does not have a name
	}


	/* Sets the declaration referenced by this value: the existing reference
	expression is updated, otherwise a new reference expression is created.
	The configuration is then updated and the document marked dirty.
	*/
	public void setReference(PDeclaration decl) {
		PElementBase config =((PDocument)getDocument()).getConfig();
		PExpr  expr = getExpression();

		// Set the reference into the existing expression or
		// into the new one
		if (expr != null && expr.getKind() == PExpr.KIND_REFERENCE) {
			((PRef)expr).setDecl(decl);
		} else {
			setExpression(PRef.create(getDocument(), decl));
		}

		// The config is recomputed before changed() so the notification follows the new state.
		config.update();
		getDocument().setDirty(true);
		changed();
	}

	public void setValue(Object value) {

		Debug.trace(valueClass != null ? valueClass:(valueClass = loadClassByName("com.sun.ce.ecml.PValue")), "setValue");

		// The value must not be null. An equal value returns early, so the document is not marked
		// dirty and no change is signalled.
		if (value.equals(getValue())) {
			// Don't update, no change has happened
			return;
		}

		PDocument doc = (PDocument)getDocument();

		// Locate the config
		PElementBase config = doc.getConfig();

		Debug.assertTrue(config != null, "Config is null!!");

		// Replace the expression
		setExpression(PExpr.create(doc, value, getRealType().getKind()));

		config.update();
		getDocument().setDirty(true);
		changed();
	}

	public String toString() {
		return getName();
	}
}
