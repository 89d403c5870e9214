/*
 * Serves as the default wrapper for project tree objects, holding its director and an inspector
 * PropertySet. Icons come from the director, while the selection manager and tree selection go
 * through ProjectTool.getInstance(), so a tool must exist first. Name and description are fixed
 * placeholders; the object is always draggable and enabled.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.capabilities.DragCapability;
import com.sun.ce.ews.capabilities.InspectCapability;
import com.sun.ce.ews.inspector.EWSProperty;
import com.sun.ce.ews.inspector.PropertySet;
import com.sun.ce.ews.ui.EWSSelectionManager;

import javax.swing.ImageIcon;

public class ProjectToolObject extends EWSObject implements InspectCapability, DragCapability
{	
    protected ProjectToolClass projectClass = null;
    protected PropertySet properties = null;

    /**
     * ProjectToolObject constructor.
     * @param projectClass the director class of this object
     * @param o the wrapped object
     */
    ProjectToolObject(ProjectToolClass projectClass, Object o) {
    	super(o);
        properties = new PropertySet();
    	
    	this.projectClass = projectClass;
    }
    
    /**
     * add and addProperty both append to the same property set.
     */
    public void add(EWSProperty prop){
        properties.add(prop);
    }

    public void addProperty(EWSProperty prop){
        properties.add(prop);
    }

    public boolean canDrag() {
        return true;
    }

    public String getDescription() {
	return "No description.";
    }
	    
    public ImageIcon getIcon(int iconSize) {
	return projectClass.getIcon(iconSize);
    }
	    
    public String getName() {
	return "No name.";
    }
	    
    public final ProjectToolClass getProjectToolClass(){
    	return this.projectClass;
    }

    public PropertySet getProperties() {
	return properties;
    }

    public EWSSelectionManager getSelectionManager() {
        return ProjectTool.getInstance().getSelectionManager();
    }

    public boolean isEnabled() {
	return true;
    }
    
     public void selectInNavigator() {
	 ProjectTool.getInstance().selectInNavigator(getWrappedObject());
     }

    /**
     * Replaces the set, so later add calls go to the new one.
     */
    public void setProperties(PropertySet p) {
        properties = p;
    }
}
