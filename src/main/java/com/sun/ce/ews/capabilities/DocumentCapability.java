package com.sun.ce.ews.capabilities;

/**
* This interface is to realize the Document.
*/

public interface DocumentCapability {
/*! \fn boolean DocumentCapability.canSaveDocument ()     
	\ingroup doc_methods
	\brief Check the file if could save.
     
	\return boolean: <i>true</i> the file if could save.
     */
    boolean
    canSaveDocument();

/*! \fn boolean DocumentCapability.closeDocument ()     
	\ingroup doc_methods
	\brief Close the document.
     
	\return boolean: <i>true</i> if the document was closed.
     */
    boolean
    closeDocument();

/*! \fn String DocumentCapability.getDocumentName ()     
	\ingroup doc_methods
	\brief Get the name of document.
     
	\return String: document name.
     */
    String
    getDocumentName();

/*! \fn boolean DocumentCapability.isDocumentDirty ()     
	\ingroup doc_methods
	\brief Check whether the document has unsaved changes.
     
	\return boolean: <i>true</i> if the document is dirty.
     */
    boolean
    isDocumentDirty();

/*! \fn boolean DocumentCapability.saveDocument ()     
	\ingroup doc_methods
	\brief Save the document.
     
	\return boolean: <i>true</i> if the document was saved.
     */
    boolean
    saveDocument();
}
