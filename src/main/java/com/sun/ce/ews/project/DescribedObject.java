package com.sun.ce.ews.project;

import com.sun.ce.ecml.DescribedElement;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.capabilities.NamingCapability;
import com.sun.ce.ews.inspector.EWSStringProperty;

/**
 * <code>DescribedObject</code> is a base class for project objects representing
 * elements which can be named and which have a description attribute.
 *
 */
public class DescribedObject extends XMLObject implements NamingCapability {
    public DescribedObject(ProjectToolClass clazz, Object obj) {
        super(clazz, obj);

		NamingCapability namingCap = getNamingCapability();
		// The name is read-only unless the object can be renamed.
		boolean readOnly = (namingCap == null || !namingCap.canBeRenamed());
			
        add(new EWSStringProperty("Name", "Name of this object", readOnly) {
				public Object getValue() {
					return getDescrElem().getName();
				}
				public void setValue(Object value) {
					getNamingCapability().setName((String) value);
				}
        });
    }

	public boolean canBeRenamed() {
		return false;
	}


    public String getDescription() {
        return getDescrElem().getDescription();
    }

    public String getName() {
        return getDescrElem().getName();
    }

	public void setName(String name) {
		DescribedElement elem = getDescrElem();
		elem.setName(name);
		ObjectManager.fireObjectModified(ProjectTool.getInstance(), elem);
	}

    protected final DescribedElement getDescrElem() {
        return (DescribedElement) wrappedObject;
    }
}
