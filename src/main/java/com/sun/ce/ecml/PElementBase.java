/*
 * Base element for a document tree that keeps its visibility, enablement, configurability,
 * locality, validity and dirty state as bits of one int flags field. startParse sets visibility
 * and configurability from the element's attributes and its parent's visibility. update walks the
 * subtree top-down, evaluating the boolean condition of conditioned nodes and disabling every
 * element below a false condition. setValid pushes invalidity up through parent elements, and
 * clears it only once every child is valid. Each real state change calls changed().
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.xml.XElementBase;
import com.sun.xml.tree.ParseContext;
import com.sun.xml.tree.XmlWriteContext;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class PElementBase extends XElementBase implements PElement {

    protected static final int FL_VISIBLE = 0x01;

    protected static final int FL_ENABLED = 0x02;

    protected static final int FL_CONFIGURABLE = 0x04;

    protected static final int FL_LOCAL = 0x08;

    protected static final int FL_INVALID = 0x10;

    protected static final int FL_DIRTY = 0x20;

    protected static final int FL_AVL1 = 65536;

    protected static final int FL_AVL2 = 131072;

    // Cached class object, loaded on first use
    static Class elementBaseClass;

    /**
     * Wraps the checked ClassNotFoundException as an error, so the lazy class lookups inside the
     * trace calls need no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Starts as FL_ENABLED alone: a new element is enabled and valid, and is not visible until
     * startParse sets FL_VISIBLE.
     */
    private int flags;

    public PElementBase() {
        super();
        this.flags = FL_ENABLED;
    }

    public Node cloneNode(boolean deep) {
        PElementBase node = (PElementBase) super.cloneNode(deep);
        // The superclass builds the clone; copying flags here lets it start with the same
        // visibility, validity and enablement.
        node.flags = this.flags;
        return node;
    }

    public void compute(EvalContext ctx) {
    }

    /**
     * Retrieves a Vector containing the declarations of a given type known
     * to this element.
     */
    public Vector getKnownDeclarations(PType type) {
        // Fills a fresh Vector through the document's config, passing this element as context;
        // getDocument() must return a PDocument, or the cast throws ClassCastException.
        Vector result = new Vector();
        ((PDocument) getDocument()).getConfig().getKnownDeclarations(
                type, result, this);
        return result;
    }

    public final boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public boolean isConfigurable() {
        return (flags & FL_CONFIGURABLE) != 0;
    }

    public boolean isDirty() {
        return (flags & FL_DIRTY) != 0;
    }

    public final boolean isEnabled() {
        return (flags & FL_ENABLED) != 0;
    }

    public boolean isLocal() {
        return (flags & FL_LOCAL) != 0;
    }

    public boolean isValid() {
        // Validity is stored inverted, so an element whose flags lack FL_INVALID, including a new
        // one, counts as valid.
        return (flags & FL_INVALID) == 0;
    }

    public boolean isVisible() {
        return (flags & FL_VISIBLE) != 0;
    }

    protected void setConfigurable(boolean b) {
        if(b)
            flags |= FL_CONFIGURABLE;
        else
            flags &= ~FL_CONFIGURABLE;
    }

    public void setDirty(boolean b) {
        if (b)
            flags |= FL_DIRTY;
        else
            flags &= ~FL_DIRTY;
    }

    protected final void setEnabled(boolean b) {
        if(b)
            flags |= FL_ENABLED;
        else
            flags &= ~FL_ENABLED;
    }

    protected final void setFlag(int flag, boolean value) {
        if (value)
            flags |= flag;
        else
            flags &= ~flag;
    }

    protected final void setLocal(boolean b) {
        if(b)
            flags |= FL_LOCAL;
        else
            flags &= ~FL_LOCAL;
    }

    public void setValid(boolean valid) {

        Trace trace = Debug.trace(elementBaseClass != null ? elementBaseClass
            : (elementBaseClass = loadClass("com.sun.ce.ecml.PElementBase")),
            "setValid", valid);

        // Returning when nothing changes stops the upward recursion at the first ancestor already
        // in the requested state.
        if(valid == isValid())
            trace.println("Not changed !");
        else {
            boolean changeIt = true;
            // Invalid is always applied, but valid is refused while any child is invalid. Example:
            // children A and B are both invalid and A turns valid; the parent sees B still invalid
            // and stays invalid.
            if (valid) {
                // Check if all childs are valid.
                for (Iterator ci = subnodesIterator(); ci.hasNext(); ) {
                    if (!((PElement) ci.next()).isValid()) {
                        trace.println("One child element is invalid");
                        changeIt = false;
                        break;
                    }
                }
            }
            if (changeIt) {
                setFlag(FL_INVALID, !valid);
                changed();
                // Passes the same value to the parent; the recursion ends at a parent that is not
                // a PElement.
                Node node = getParentNode(true);
                if(node instanceof PElement)
                    ((PElement) node).setValid(valid);
            }
        }

    }

    protected final void setVisible(boolean b) {
        if(b)
            flags |= FL_VISIBLE;
        else
            flags &= ~FL_VISIBLE;
    }

    public void startParse(ParseContext ctx)
        throws SAXException {
        super.startParse(ctx);
        // Visible unless visible="no" or the parent is a PElement that is not visible;
        // configurable only when configurable="yes" is given.
        if(!"no".equals(getAttribute("visible"))) {
            Node parent = getParentNode(true);
            if (!(parent instanceof PElement && !((PElement) parent).isVisible()))
                flags |= FL_VISIBLE;  // not in a hidden subtree
        }
        if ("yes".equals(getAttribute("configurable")))
            flags |= FL_CONFIGURABLE;
    }

    public String toString() {
        return "ElementBase!";
    }

    /**
     * Updates this element and all subordinate elements. The method is
     * recursive.
     */
    public void update() {
        // Starts a full pass with a fresh EvalContext and allowed=true, so the conditions decide.
        EvalContext ctx = new EvalContext();
        update(ctx, true);
    }

    /**
     * Computes the condition of this element and updates all child elements.
     * The element and its subtree are disabled if the condition is false.
     */
    public void update(EvalContext ctx, boolean allowed) {

        Trace trace = Debug.trace(elementBaseClass != null ? elementBaseClass
            : (elementBaseClass = loadClass("com.sun.ce.ecml.PElementBase")),
            "update", new Boolean(allowed));

        // Saved before the children are updated, to detect a transition at the end.
        boolean wasEnabled = isEnabled();
        if(allowed) {
            // Conditions are evaluated only while the parent allows; a disallowed parent forces
            // false on the whole subtree without evaluating any condition.
            if (this instanceof ConditionedNode) {
                // Handle the condition for a conditioned Element
                PBoolExpressionNode pNode =
                    ((ConditionedNode) this).getCondition();
                if (pNode != null) {
                    trace.println("start compute cond");
                    pNode.compute(ctx);
                    trace.println("finished compute cond. Value:" + pNode.getValue());
                    allowed = pNode.isTrue();
                }
            }
            // Enabled-and-true computes; disabled-and-false returns at once, leaving the subtree
            // as it is.
            if (allowed) {
                // call compute to do something interesting
                compute(ctx);
            } else if(!wasEnabled) {
                // both old and new state are disabled. Don't touch subnodes.
                return;
            }
        }
        try {
            // compute subelements
            if (getSubNodesList() != null) {
                // Example: an enabled element whose condition is false passes false to each child,
                // then clears its own FL_ENABLED and calls changed().
                for (Iterator ci = subnodesIterator(); ci.hasNext(); ) {
                    ((PElement) ci.next()).update(ctx, allowed);
                }
            }
            // The flag changes only after the children, and changed() fires only on a real
            // transition.
            if(wasEnabled != allowed) {
                setEnabled(allowed);
                changed();
            }
        }
        catch (Exception ex) {
            // An exception from a child stops the remaining siblings but is printed and swallowed,
            // so trace.leave still runs.
            Debug.print(ex);
        }

        trace.leave();

    }

    public void writeXml(XmlWriteContext ctx)
        throws IOException {
        super.writeXml(ctx);
    }

}
