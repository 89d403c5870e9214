package com.sun.ce.ews.capabilities;

import java.util.Vector;

/**
* The implementation of creation function for subclass
* called here.
*/
public interface CreationCapability {
/*! \fn Vector CreationCapability.getObjectCreations ()
	\ingroup doc_methods     
	\brief Get the objects that can be created for an item.
      
	\return Vector: vector of objects that can be created.

	\see Action.
     */
    Vector
    getObjectCreations();
}
