package com.sun.ce.ews.capabilities;

/**
* The interface of implementing the basic functions of Clipboard,
* such as "copy", "paste", "cut", etc.
*/
public interface ClipboardCapability {
/*! \fn boolean ClipboardCapability.canCopy ()
	\ingroup doc_methods      
	\brief Test if the copy command can be executed.

	\return boolean: Return true if the copy is available.
 */
    boolean
    canCopy();

/*! \fn boolean ClipboardCapability.canCut ()    
	\ingroup doc_methods
	\brief Test if the cut command can be executed.

	\return boolean: Return true if the cut is available.
 */
    boolean
    canCut();

/*! \fn boolean ClipboardCapability.canPaste ()
	\ingroup doc_methods     
	\brief Test if the paste command can be executed.

	\return boolean: Return true if the paste is available.
 */
    boolean
    canPaste();

/*! \fn void ClipboardCapability.copy ()     
	\ingroup doc_methods
	\brief "Copy" command that copies the objects in the selected string.
 */
    void
    copy();

/*! \fn void ClipboardCapability.cut ()     
	\ingroup doc_methods
	\brief "Cut" command that removes the selected string after it's
	       copied to the clipboard.
 */
    void
    cut();

/*! \fn void ClipboardCapability.desselect ()     
	\ingroup doc_methods
	\brief "Deselect" command that removes the selection.
 */
    void 
    desselect();

/*! \fn void ClipboardCapability.paste ()     
	\ingroup doc_methods
	\brief "Paste" command that stores the strings in the 
	       clipboard into the tree or text.
     */
    void
    paste();
}
