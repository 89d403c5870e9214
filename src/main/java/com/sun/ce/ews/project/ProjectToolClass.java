/*
 * Acts as the navigator director for one project object class: it supplies icons, popup menus,
 * editability, rename handling and child allowance, and maps each object to a cached
 * ProjectToolObject wrapper. Icon names and allowsChilds are set through the setters, and
 * subclasses can override newInstance to make their own wrappers. Icons are loaded on first
 * request and kept, and getInstance goes through ObjectCacheMgr before creating a wrapper.
 */
package com.sun.ce.ews.project;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.ews.ObjectCacheMgr;
import com.sun.ce.ews.capabilities.InspectCapability;
import com.sun.ce.ews.capabilities.NamingCapability;
import com.sun.ce.ews.inspector.MainInspectorView;
import com.sun.ce.ews.ui.EWSuiManager;
import com.sun.ce.util.ResourcesLoader;
import com.sun.jpro.navigator.NDirector;
import com.sun.jpro.navigator.NNavigator;
import com.sun.jpro.navigator.NTreeNode;

import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

public class ProjectToolClass extends NDirector {

    protected String collapsedIconName = null;
    protected ImageIcon collapsedIcon = null;
    protected String smallIconName = null;
    protected ImageIcon smallIcon = null;
    protected String bigIconName = null;
    protected ImageIcon bigIcon = null;
    protected boolean allowsChilds = false;

    protected String name;

    public ProjectToolClass (Class projectClass, String name) {
	super(projectClass);
	this.name = name;
    }

    public ProjectToolClass (Class projectClass, String name, String smallIcon, String bigIcon) {
        super(projectClass);
        setIconNames(smallIcon, bigIcon);
	this.name = name;
    }

    /**
     * Returns null for both a null and an empty list, so callers treat both as having no children.
     */
    protected final NTreeNode[] ObjectListToTreeNode(List list) {
       if (list == null) return null;
       int length = list.size();
       if (length == 0) return null;

       NTreeNode[] result = new NTreeNode[length];

       for (int i = 0; i < length; i++) {
       	result[i] = new NTreeNode(list.get(i));
       }
       return result;
    }

    /**
     * After an in-place edit, the node's text is applied as the new name through the wrapper's
     * NamingCapability, and the node's user object is then set back to getLastObject(). This needs
     * ProjectTool.getInstance() to exist and the object to have a wrapper.
     */
    public void editingStopped(Object node, String textValue)
    {
        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)node;
        Object userObject = getLastObject();
        // TODO -- set the attribute value also
        NamingCapability naming = ProjectTool.getInstance().getWrappingObject(userObject).getNamingCapability();
        if(naming != null) {
            naming.setName(treeNode.toString()); 
        }
        treeNode.setUserObject(userObject);
    }

    protected boolean getAllowsChildren(Object obj) {
        return this.allowsChilds;
    }

    /**
     * Expanded and collapsed states both show the wrapper's small icon.
     */
    public final ImageIcon getCollapsedIcon(Object object) {
	return getExpandedIcon(object);
    }

    public final ImageIcon getExpandedIcon(Object object) {
	return getInstance(object).getIcon(InspectCapability.SMALL_ICON);
    }
    
    /**
     * return icon of this size (SMALL_ICON or LARGE_ICON)
     */
    public ImageIcon getIcon(int iconSize) {
    	
	// Each size is loaded once by name. A name whose resource is not found falls back to the base
	// director's collapsed icon. With no name set, or for any other size, the result is null.
	switch (iconSize) {
	case InspectCapability.SMALL_ICON:
	    if(smallIcon == null && smallIconName != null) {
		smallIcon = ResourcesLoader.getIcon(smallIconName);
		if(smallIcon == null) {
		    smallIcon = super.getCollapsedIcon(null);
		}
	    }
	    return smallIcon;
		
	case InspectCapability.LARGE_ICON:
	    if(bigIcon == null && bigIconName != null) {
		bigIcon = ResourcesLoader.getIcon(bigIconName);
		if(bigIcon == null) {
		    bigIcon = super.getCollapsedIcon(null);
		}
	    }
	    return bigIcon;	
	}

	return null;
    }

    public final ProjectToolObject getInstance(Object object) {
	// A cache miss creates a wrapper through newInstance and adds it to ObjectCacheMgr before
	// returning it.
	ProjectToolObject eo = (ProjectToolObject)ObjectCacheMgr.getEWSObject(object);
	if (eo != null) {
	    return eo;
	}

	eo = newInstance(object);
	ObjectCacheMgr.add(eo);
	
	return eo;
    }

    /** 
     * @return Name of this Director.
     */
    public final String getName() {
	return name;
    }
    

    protected synchronized JPopupMenu getPopupMenu(Object obj){
    	Debug.trace(ProjectToolClass.class, "getPopupMenu");
		
	return EWSuiManager.createContextMenu(getInstance(obj));
    }

    public boolean isEditable(Object object) {
	Trace t = Debug.trace(ProjectToolClass.class, "isEditable");
	boolean result = false;
	// An object is editable only when its wrapper has a NamingCapability that allows renaming.
	NamingCapability naming = getInstance(object).getNamingCapability();
	if(naming != null) {
	    result = naming.canBeRenamed();
	}
	t.leave(result);
	return result;
    } 
    
    public void mouseDoubleClicked(Object object, NNavigator navigator){
	// open inspector
	MainInspectorView.showInspector();
    }

    public ProjectToolObject newInstance(Object object) {
	return new ProjectToolObject(this, object);
    }
    
    public final void setAllowsChildren() {
        setAllowsChildren(true);
    }
    
    public final void setAllowsChildren(boolean allows) {
        this.allowsChilds = allows;
    }
    
    public final void setIconNames(String smallIcon, String bigIcon) {
	this.smallIconName = smallIcon;
	this.bigIconName = bigIcon;
    }
}
