package com.sun.ce.ews.capabilities;

import javax.swing.undo.UndoManager;

/**
* The UndoManagerCapability provides the UndoManager
* that handles undo and redo of edits.
*/
public interface UndoManagerCapability {
/*! \fn UndoManager UndoManagerCapability.getUndoManager ()    
	\ingroup doc_methods
	\brief To get the UndoManager object.     
	\return UndoManager: the UndoManager object.
     */
    UndoManager
    getUndoManager();
}
