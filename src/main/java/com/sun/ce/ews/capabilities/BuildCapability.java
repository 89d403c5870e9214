package com.sun.ce.ews.capabilities;

/**
* This interface is to realize the Build.
*/

public interface BuildCapability {
/*! \fn boolean BuildCapability.build ()
	\ingroup doc_methods      
	\brief Do the build.
     */
    boolean
    build();

/*! \fn boolean BuildCapability.canBuild ()
	\ingroup doc_methods      
	\brief Check a build ability.

	\return boolean: <i>true</i> it can build<br>
			 <i>false</i> it can't build.
     */
    boolean
    canBuild();
}
