package com.sun.ce.ews.capabilities;

/**
* This interface is to realize the Drag.
*/

public interface DragCapability {
 /*! \fn boolean DragCapability.canDrag ()   
     \ingroup doc_methods 
     \brief Check whether the object can be dragged.
     
     \return boolean: <i>true</i> if the object can be dragged.
     */
    boolean
    canDrag();
}
