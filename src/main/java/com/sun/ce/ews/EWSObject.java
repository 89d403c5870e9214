package com.sun.ce.ews;

import com.sun.ce.ews.capabilities.ActionsCapability;
import com.sun.ce.ews.capabilities.BuildCapability;
import com.sun.ce.ews.capabilities.CreationCapability;
import com.sun.ce.ews.capabilities.DocumentCapability;
import com.sun.ce.ews.capabilities.DragCapability;
import com.sun.ce.ews.capabilities.DropCapability;
import com.sun.ce.ews.capabilities.InspectCapability;
import com.sun.ce.ews.capabilities.MenusCapability;
import com.sun.ce.ews.capabilities.MoveCapability;
import com.sun.ce.ews.capabilities.NamingCapability;
import com.sun.ce.ews.capabilities.SaveCapability;
import com.sun.ce.ews.capabilities.UndoManagerCapability;
import com.sun.ce.ews.ui.EWSSelectionManager;

/**
 * A generic Embedded Workshop object.
 * This object is subclassed to provide the capabilities that apply.
 * <p>
 * EWSObjects may also be used as "wrappers" for arbitrary Object objects.
 * As a user-level wrapper, an EWSObject then acts as a tag (with capabilities) 
 * which can be associated with arbitrary objects which do not inherit from EWSObject.  
 */

public class EWSObject {

	/**
	 * Null when this object wraps nothing.
	 */
	protected Object wrappedObject;

  /** Default empty constructor */
  public EWSObject() {
	this(null);
  }

  /** Constructor takes a "wrapped" object for this EWSObject
   *  May be null for EWSObject that is not a wrapper.
   */
  public EWSObject(Object obj) {
	wrappedObject = obj;
  }

  /**
   * Equal when identical, or when the wrapped object equals the other wrapper's wrapped object. If
   * the other object is not a wrapper, the wrapped object is compared with it directly. For
   * example, two EWSObjects wrapping equal strings are equal.
   */
  public boolean equals(Object obj) {

  	if  ( obj == null )
  		return  false;
  	
 	if  (super.equals(obj) == true)
 		return  true;
 
 	Object wrapped = getWrappedObject();
 
 	// An object that wraps itself skips the wrapped comparison, which would otherwise call this
 	// method again without end.
 	if  (wrapped != null && wrapped != this)  {
 		Object objToCompare = null;
 	  	
 		if  (obj instanceof EWSObject)
 			objToCompare = ((EWSObject)obj).getWrappedObject();
 	  
		// If the objToCompare is null ask first object to compare
		if  (objToCompare == null)
			return wrapped.equals(obj);
		return  wrapped.equals(objToCompare);
 	}
 	
 	return  false;
  }

  /** Wrappers of the same object are equal: they hash as the object. */
  public int hashCode() {
 	Object wrapped = getWrappedObject();
 	// Matches equals, so wrappers of equal objects share a hash code and work as keys in
 	// hash-based collections.
 	return (wrapped != null && wrapped != this) ? wrapped.hashCode() : super.hashCode();
  }
	
	// begin getAspect methods.
	// CAUTIONS:  do NOT define a getAspect() method in a subclass without first looking
	// at this set to see if it also needs the same aspect.

	/** The Actions Capability support.
	  */
	public ActionsCapability getActionsCapability() {
	  // Each getter returns this when the subclass implements the interface, or null otherwise, so
	  // callers must test for null.
	  return (this instanceof ActionsCapability) ? ((ActionsCapability)this) : null;
	}
	
	/** The Build Capability Support
	  */
	public BuildCapability getBuildCapability() {
		return ( this instanceof BuildCapability) ? ((BuildCapability)this) : null;
	}
  
	/** Creation Capability support.
	*/
	public CreationCapability getCreationCapability() {
	  return (this instanceof CreationCapability) ? ((CreationCapability)this) : null;
	}
	
	/** The Document Capability applies to all the objects represented by buffers, saved directly into a file.
	  */
	public DocumentCapability getDocumentCapability() {
		return (this instanceof DocumentCapability) ? ((DocumentCapability)this) : null;
	}
  
	/** Drag Capability support.
	  */
	public DragCapability getDragCapability() {
	  return (this instanceof DragCapability) ? ((DragCapability)this) : null;
	}
	
	/** Drop Capability support.
	  */
	public DropCapability getDropCapability() {
		return (this instanceof DropCapability) ? ((DropCapability)this) : null;
	}

	public InspectCapability getInspectCapability() {
		return (this instanceof InspectCapability) ? ((InspectCapability)this) : null;
	}
	/** The Menus Capability support.
	  */
	public MenusCapability getMenusCapability() {
		return (this instanceof MenusCapability) ? ((MenusCapability)this) : null;
	}
  
	/**
	 * Move Capability support.
	 */
	public MoveCapability getMoveCapability() {
		return (this instanceof MoveCapability) ? ((MoveCapability)this) : null;
	}
  
	/**
	 * Naming Capability support.
	 */
	public NamingCapability getNamingCapability() {
	  return (this instanceof NamingCapability) ? ((NamingCapability)this) : null;
	}
  
	public EWSObject getParent() {
	  // By default an object has no parent.
	  return null;
	}

  /**
	 * Save Capability support.
	 */
  public SaveCapability getSaveCapability() {
    return (this instanceof SaveCapability) ? ((SaveCapability)this) : null;
   }

	public EWSSelectionManager  getSelectionManager() {
	  // By default an object has no selection manager.
	  return null;
	}
	
  /**
	 * UndoManager Capability support.
	 */
	public UndoManagerCapability getUndoManagerCapability() {
		return (this instanceof UndoManagerCapability) ? ((UndoManagerCapability)this) : null;
	}
	

	// end getAspect methods
	
	
	/** Get the associated object.
	  */
	public final Object getWrappedObject() {
		return wrappedObject;
	}
	
	/** Each EWS project object should know how to select itself in the Project Navigator.
	 * The default is no action.
	 */
	public void selectInNavigator() {}

	/** Set the associated object
	  */
	protected final void setWrappedObject(Object object) {
		// Changing the wrapped object changes equals and hashCode, so it must not change while the
		// object is stored in a hash-based collection.
		wrappedObject = object;
	}

}
