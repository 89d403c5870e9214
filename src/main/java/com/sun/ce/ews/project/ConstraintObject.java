/*
 * Project Tool wrapper for a constraint. It exposes the constraint's expression, and for enabled
 * objects its current value, as string properties, and picks a navigator icon from the
 * constraint's state.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PConstraint;
import com.sun.ce.ews.inspector.EWSStringProperty;
import com.sun.ce.util.ResourcesLoader;

import javax.swing.ImageIcon;

/**
 * <code>ConstraintObject</code> is the Project Tool wrapper for constraints.
 */
class ConstraintObject extends DescribedObject {
	static ImageIcon trueIcon 		= ResourcesLoader.getIcon("constraintTrue");
	static ImageIcon falseIcon 		= ResourcesLoader.getIcon("constraintFalse");
	static ImageIcon disabledIcon 	= ResourcesLoader.getIcon("constraintDisabled");
	
    ConstraintObject(ProjectToolClass clazz, Object obj) {
        super(clazz, obj);
        add(new EWSStringProperty("Expression", "Boolean expression validating this constraint", true) {
        	public Object getValue() {
        		return getConstraint().getExpression().strFormat();
        	}
        });
        
        // Checked once at construction, so the Valid property exists only if the object was
        // enabled then; enabling it later does not add the property.
        if (isEnabled()) {
        	add(new EWSStringProperty("Valid", true) {
        		public Object getValue() {
        			return getConstraint().getValue().toString();
        		}
        	});
        }
    }

    protected final PConstraint getConstraint() {
        return (PConstraint) wrappedObject;
    }

    // Overrides XMLObject.getIcon. Returns this object icon;
    public ImageIcon getIcon(int state) {
        // Disabled takes precedence over the true or false result; the state argument is not used.
        if (!getConstraint().isEnabled()) {
            return disabledIcon;
        }
		if (getConstraint().isTrue()) {
			return trueIcon;
		} else {
			return falseIcon;
		}
    }
}
