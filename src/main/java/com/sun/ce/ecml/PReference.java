/*
 * A base for elements that point at another ECML document. It exposes the name, visible and gui
 * attributes, parses targets with a new PParser, and forwards validity and updates. Validity is
 * read from the referenced root but written to the parent element, and update is passed to the
 * root when there is one.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XParser;
import com.sun.ce.xml.XReference;
import com.sun.ce.xml.XTextAttribute;

public class PReference extends XReference implements PElement {
    private XTextAttribute name = new XTextAttribute(this, "name");
    private XTextAttribute visibleAttr = new XTextAttribute(this, "visible");
    private XTextAttribute guiAttr = new XTextAttribute(this, "gui");
    private boolean enabled = true;

    public final String getName() {
        return name.getValue();
    }

    public XParser getParser() {
        return new PParser();
    }    

    public boolean isConfigurable() {
        return true;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Only the exact string "no" turns this off; any other value, null included, gives true.
     */
    public boolean isGui() {
        return !"no".equals(guiAttr.getStringValue());
    }

    public boolean isValid() {
        return ((PElementBase)getRoot()).isValid();
    }

    /**
     * Same rule as isGui: only "no" hides the element.
     */
    public boolean isVisible() {
        return !"no".equals(visibleAttr.getStringValue());
    }

    protected final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Validity is pushed up to the parent element; a reference with no parent drops it.
     */
    public void setValid(boolean valid) {
        PElement parent = (PElement) getParentNode();
        if (parent != null)
            parent.setValid(valid);
    }

    /**
     * Falls back to the reference string when the name attribute is unset.
     */
    public String toString() {
        String result = name.getValue();
        if (result == null)
            result = getReference();
        return result;
    }

    public void update(EvalContext context, boolean active) {
        PElement root = ((PElement)getRoot());
        if (root != null)
            root.update(context, active);
    }
}
