package com.sun.ce.ews.capabilities;

/**
* The Naming Capability is to rename the changed property. To
* judge the name can be changed or not, and set a new name.
*/
public interface NamingCapability {
/*! \fn boolean NamingCapability.canBeRenamed ()    
	\ingroup doc_methods
	\brief Check the name if could be renamed.     
	\return boolean: <i>true</i> the name could be renamed.
     */
    boolean
    canBeRenamed();

/*! \fn String NamingCapability.getName ()     
	\ingroup doc_methods
	\brief To catch the name and display. 
     
	\return String: the name of object.
     */	
    String
    getName();

/*! \fn void NamingCapability.setName (String)     
	\ingroup doc_methods
	\brief Rename the name of a object.
     
	\param name String: the name of renamed object.
     */
    void
    setName(String name);
}
