package com.sun.ce.ews.capabilities;

import java.util.List;

/**
* This interface is to realize the Actions.
*/
public interface ActionsCapability {
/*! \fn void ActionsCapability.getObjectActions (List)
	\ingroup doc_methods     
	\brief Get action object.

	\param actions List: object list of actions. 	  
 */
    void
    getObjectActions(List actions);
}
