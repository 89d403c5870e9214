/*
 * Shows a reference as a navigator tree node whose one child is the reference's root, reading the
 * reference lazily the first time children are requested; newInstance wraps objects in
 * ReferenceObject tied to this class.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PReference;
import com.sun.ce.ews.EWSHelper;
import com.sun.jpro.navigator.NNavigator;
import com.sun.jpro.navigator.NTreeNode;

public abstract class ReferenceClass extends ProjectToolClass 
{	
    /**
     * ReferenceClass constructor
     */
    public ReferenceClass (Class retargetClass, String name, String smallIcon, String bigIcon) {
	super (retargetClass, name, smallIcon, bigIcon);
	setAllowsChildren();
    }
    
    /**
     * Reads the reference if needed and returns its root as the only child.
     */
    public Object[] getChildren(Object obj) {
	
    	PReference r = (PReference)obj;
        // The reference is read only once; a failed read is reported and returns null instead of
        // children.
        if(!r.isRead()) {
            try {
                r.read();
            } catch(Exception e) {
                EWSHelper.reportException(e);
                return null;
            }
        }
    	NTreeNode child[] = new NTreeNode[1];
    	child[0] = new NTreeNode(r.getRoot());
        // Registering links the root object to its new tree node in the navigator.
        NNavigator.registerUserObject(r.getRoot(), child[0]);
	
    	return child;
    }

    public ProjectToolObject newInstance(Object object) {
        return new ReferenceObject(this, object);
    } 
}
