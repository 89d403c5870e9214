package com.sun.ce.ews;

import com.sun.ce.debug.Debug;
import com.sun.ce.ews.event.EWS_ObjectEventSupport;
import com.sun.ce.ews.event.EWS_ObjectListener;
import com.sun.ce.ews.help.HelpTool;
import com.sun.ce.ews.project.ProjectTool;

import java.lang.reflect.Method;
import java.util.Iterator;

/**
* This class is to manage all EWSObject.
*/
public final class  ObjectManager {
    private static EWSObject selectedObject = null;
    private static EWS_ObjectEventSupport 
	objectEventSupport = new EWS_ObjectEventSupport();
    
    static Class objectManagerClass;

/*! \fn static void ObjectManager.addListener (EWS_ObjectListener)
	\ingroup doc_methods
	\brief Add the specified listener to the listener queue.
    
	\param listener EWS_ObjectListener: the class implements this
			interface.

	\see ObjectManager.removeListener()
*/
    public static void
    addListener(EWS_ObjectListener listener) {
	objectEventSupport.addListener(listener);
    }

/*! \fn static void ObjectManager.addListener (EWS_ObjectListener, int)
    \ingroup doc_methods
    \brief Add the specified listener to the listener queue using the specified index.

    \param listener EWS_ObjectListener.

    \param beforeIndex int: using the index in which the listener is added.

    \see ObjectManager.removeListener()
*/
    public static void
    addListener(EWS_ObjectListener listener, int beforeIndex) {
	objectEventSupport.addListener(listener,  beforeIndex);
    }

    static Class
    classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

/*! \fn static EWSObject ObjectManager.findObject (Object)
	\ingroup doc_methods
    \brief Find the object which is being looked for.

    \param obj Object: data or GUI used by various EWSObject

    \return EWSObject: wrapping object.
*/
    public static
    EWSObject findObject(Object obj) {
	if (obj instanceof EWSObject)
	    return (EWSObject) obj;
	
	EWSObject eo = ObjectCacheMgr.getEWSObject(obj);	

	if (eo == null)
	    eo = HelpTool.getInstance().getWrappingObject(obj);
	if (eo == null) {
	    eo = ProjectTool.getInstance().getWrappingObject(obj);
	    if (eo != null)
		ObjectCacheMgr.add(eo);
	}

	return eo;
    }

/*! \fn static void ObjectManager.fireObjectAdded (Object, EWSObject)
    \ingroup doc_methods
    \brief Generate ObjectEvent about an object which is added.

    \param source Object: transmitting agent of events.

    \param objectAdded EWSObject: wrapping object which is added.

    \see ObjectManager.fireObjectRemoved()
*/
    public static void 
    fireObjectAdded(Object source, EWSObject objectAdded) {
	objectEventSupport.fireObjectAdded(source,  objectAdded);
    }

/*! \fn static void ObjectManager.fireObjectModified (Object, Object)
    \ingroup doc_methods
    \brief Generate ObjectEvent about an object which is modified.

    \param source Object: transmitting agent of events.

    \param objectModified Object: data or GUI used by various EWSObject.

    \see ObjectManager.fireObjectRemoved()
*/
    public static void
    fireObjectModified(Object source, Object objectModified) {
	objectEventSupport.fireObjectModified(source, objectModified);
    }

/*! \fn static void ObjectManager.fireObjectRemoved (Object, Object)
	\ingroup doc_methods
    \brief Generate ObjectEvent about an object which is removed.

    \param source Object: transmitting agent of events.

    \param objectRemoved Object: data or GUI used by various EWSObject.

    \see ObjectManager.fireObjectAdded()
*/
    public static void
    fireObjectRemoved(Object source, Object objectRemoved) {
	objectEventSupport.fireObjectRemoved(source, objectRemoved);
	if (selectedObject != null && selectedObject.equals(objectRemoved))
	    selectedObject = null;
	if (objectRemoved instanceof EWSObject) {
	    ObjectCacheMgr.remove((EWSObject)objectRemoved);
	} else {
	    ObjectCacheMgr.removeUserObject(objectRemoved);
	}
    }

/*! \fn static void ObjectManager.fireObjectsAdded (Object, Iterator)
    \ingroup doc_methods
	\brief Generate ObjectEvent about an object which is added.

	\param source Object: belong to transmitting agent of events.

	\param objects Iterator: set of EWSObject which might involve more than one.

	\see ObjectManager.fireObjectRemoved()
*/
    public static void 
    fireObjectsAdded(Object source, Iterator objects) {
	while (objects.hasNext()) {
	    EWSObject object = findObject(objects.next());
	    if (object != null)
		objectEventSupport.fireObjectAdded(source, object);
	}
    }

/*! \fn static void ObjectManager.fireObjectsRemoved (Object, Iterator)
	\ingroup doc_methods
	\brief Generate ObjectEvent about an object which is removed.

	\param source Object: transmitting agent of events.

	\param objectsRemoved Iterator: set of Object which might involve more than one.

	\see ObjectManager.fireObjectAdded()
*/
    public static void
    fireObjectsRemoved(Object source, Iterator objectsRemoved) {
	Debug.trace((objectManagerClass != null ? objectManagerClass : (objectManagerClass = classForName("com.sun.ce.ews.ObjectManager"))), "fireObjectRemoved (iterator)");
	while (objectsRemoved.hasNext()) {
	    fireObjectRemoved(source, objectsRemoved.next());
	}
    }

/*! \fn static void ObjectManager.fireUserModification (Object, Object, Method, Object, Object)
    \ingroup doc_methods
	\brief Generate ObjectEvent about a modification made by the user.

	\param source Object: transmitting agent of events.
	\param object Object: data or GUI used by various EWSObject
	\param setter Method: method used for the modification.
	\param oldValue Object: value before adjustment.
	\param newValue Object: value after adjustment.
*/
    public static void
    fireUserModification(Object source, Object object,
			  Method setter, Object oldValue,
			  Object newValue) {
	objectEventSupport.fireUserModification(source, object, setter,
						 oldValue,  newValue);
    }

/*! \fn static EWSObject ObjectManager.getSelectedObject ()     \ingroup doc_methods
	\brief Return the selected object.

	\return EWSObject: the selected object.
*/
    public static EWSObject
    getSelectedObject() {
	return selectedObject;
    }

/*! \fn static void ObjectManager.removeListener (EWS_ObjectListener)
	\ingroup doc_methods
	\brief Remove the specified listener from the listener queue.

	\param listener EWS_ObjectListener:

	\see ObjectManager.addListener() 
*/
    public static void
    removeListener(EWS_ObjectListener listener) {
	objectEventSupport.removeListener(listener);
    }

/*! \fn static void ObjectManager.setSelectedObject (Object, EWSObject)
	\ingroup doc_methods
	\brief Set an object which need to be selected, as a object current used.

	\param source Object: transmitting agent of events.

	\param newSelectedObject EWSObject: Set an new selected object.
*/
    public static void
    setSelectedObject(Object source, EWSObject newSelectedObject) {
	selectedObject = newSelectedObject;
	objectEventSupport.fireObjectSelected(source, newSelectedObject);
    }
}
