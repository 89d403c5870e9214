/*
 * Supplies navigator tree behaviour for XML-backed elements: the children of a parent element are
 * read from its subnode iterator and turned into tree nodes, and each element gets a display color
 * from its enabled and dirty flags. makeChildrenList resolves folder references to their folders,
 * drops invisible elements, wraps references in ReferenceNode and other elements in a plain
 * NTreeNode, and registers each node with the navigator under its element.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PElement;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ecml.PFolderRef;
import com.sun.ce.xml.XElementBase;
import com.sun.ce.xml.XInvalidReferenceException;
import com.sun.ce.xml.XReference;
import com.sun.jpro.navigator.NNavigator;
import com.sun.jpro.navigator.NTreeNode;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.SAXException;

public
class XMLElementBaseClass extends ProjectToolClass
{
    public XMLElementBaseClass(Class modelClass, String modelClassName) {
        super(modelClass, modelClassName);
    }

    public Object[] getChildren(Object parent) {
	XElementBase values = (XElementBase) parent;
	return makeChildrenList(values.subnodesIterator());
    }

    /**
     * Disabled wins over dirty: a disabled element is gray even when dirty, an enabled dirty one
     * is red and an enabled clean one is black.
     */
    public Color getColor(Object userObject) {
	PElementBase item = (PElementBase) userObject;
	if(item.isEnabled()) {
	    if(item.isDirty())
		return Color.red;
	    else 
		return Color.black;
	} else 
	    return Color.gray;
    }
    
    public final Object[] makeChildrenList(Iterator it) {
	ArrayList newList = new ArrayList();
	
	while(it.hasNext()) {
	    PElement item = (PElement) it.next();
	    // When the folder cannot be resolved, both exceptions are swallowed and item stays the
	    // PFolderRef itself, so it still goes through the visibility check below.
	    if(item instanceof PFolderRef) 
		try {
                    item = ((PFolderRef)item).getFolder();
                } catch (XInvalidReferenceException e) {
                } catch (SAXException e) {
		} 
	    if(item.isVisible()) {
                NTreeNode node; 
                // The check applies to the element after folder resolution, so a resolved folder
                // is tested, not its reference.
                if (item instanceof XReference) {
                    node = new ReferenceNode(item);
                } else {
                    node = new NTreeNode(item);
                }
                // Registers the node under its element in the navigator, so each listed node has
                // been registered before the array is returned.
                NNavigator.registerUserObject(item, node);
                newList.add(node);
            }
	}

	return newList.toArray();
    }
}
