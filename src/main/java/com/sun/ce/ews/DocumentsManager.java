package com.sun.ce.ews;

import com.sun.ce.ews.capabilities.DocumentCapability;

import java.util.Vector;

import javax.swing.JOptionPane;

/** 
 * This class handles scenarios where a object needs to be saved after a specific event (close, exit...).
 * Only objects that implement the DocumentCapability need to be registered.
 */
public class DocumentsManager {
  final static public int YES_NO_OPTION = 0;  // Use the YES/NO option when asking the user to save a dirty document
  final static public int YES_NO_CANCEL_OPTION = 1; // Use the YES/NO/CANCEL option when asking the user to save a dirty document
  
  /** Vector of EWS documents (EWSObjects) that have the Document Capabilities.
   */
  Vector documents = new Vector(2);
  
  
  /** Add a document to the manager
   * @param obj Embedded Workshop object on which to register
   */
  public void addDocument(EWSObject obj) {
     // Only objects that implement DocumentCapability themselves can be registered, because
     // getDocumentCapability returns the object itself or null.
     DocumentCapability doc = obj.getDocumentCapability();
     if  (doc  == null)
        throw new RuntimeException("Try to add a non-document object");
     
     // Vector.indexOf matches with equals, so a second wrapper of an already registered wrapped
     // object counts as a duplicate.
     if  (documents.indexOf(obj) != -1)
        throw new RuntimeException("Trying to add the same document in a manager twice");
     
     documents.addElement(obj);
  }
  /** Closes the object without prompting the user to save.
   * A dirty document is saved automatically.
   * @param obj EWS object 
   */
  public void  close(EWSObject obj) {
     close(obj, false, YES_NO_OPTION);
  }

  /** Close the document.
   * Prompt user to save prior to closing.
   * @param obj EWS object 
   * @return true if the object was successfully closed
   */
  public boolean close(EWSObject obj, int options) {
     return close(obj, true, options);
  }
  
  /** Closes the object. The object needs to have the document capability.
   * Prompt user to save prior to closing.
   * @param obj EWS object 
   * @param promptUser if true the user is asked to save if the doument is dirty otherwise the object is automatically saved
   * @return true if the object was successfully closed
   */
  public boolean close(EWSObject obj, boolean promptUser, int options) {
     // When the user cancels or the save fails, the document stays registered and open, and the
     // steps below are skipped.
     if  (save(obj, promptUser, options) == false)
        return  false;

     DocumentCapability doc = obj.getDocumentCapability();
     // The capability is the object itself, so this cast gives back the registered EWSObject.
     removeDocument((EWSObject)doc);

     doc.closeDocument();
     ObjectManager.fireObjectRemoved(this, doc);
     doc = null;

      ObjectCacheMgr.clear();
      System.gc();
     return true;
  }
  /** Returns the position of the document equal to the given object, or -1 if none.
   */
  public final int indexOf(Object obj) {
    // Calls equals on the stored element, so passing the raw wrapped object also finds its
    // wrapper.
    for  (int i = 0 ; i < documents.size() ; i++)
       if  ( ((EWSObject)documents.get(i)).equals(obj) )
          return  i;
          
    return -1;
  }
  /** Removes the object from the manager.
   * The object needs to have the document capability.
   * @param obj EWS object 
   */
  public void removeDocument(EWSObject obj) {
     int index = indexOf(obj);
     if  (index >= 0)
        documents.removeElementAt(index);
  }

  /** Save the object if necessary.
   * The object needs to have the document capability.
   */
  private boolean save(EWSObject obj, boolean promptUser, int options) {
     // obj must have the document capability, because doc is used without a null check.
     DocumentCapability doc = obj.getDocumentCapability();
     
     // Save if necessary
     if  (doc.isDocumentDirty())  {
        if  (promptUser == true)  {
            String saveTitle = "Embedded Workshop";
            String mess      = "Save changes to "+doc.getDocumentName();
            
            int answer  = JOptionPane.showConfirmDialog(EWS.getVIF(), mess, saveTitle, options);

            // Answering NO discards the changes but still counts as success, so a close goes on.
            if  (answer == JOptionPane.NO_OPTION) 
               return true;
            if  (answer == JOptionPane.CANCEL_OPTION) 
               return false;
        }
      
        return doc.saveDocument();
     }
     
     return  true;
  }
  /** Saves all the dirty documents without prompting the user.
   */
   public void saveAll() {
      saveAll(false, YES_NO_OPTION);
  }
  
  /** Saves all the documents if they are dirty
   * @param options YES_NO_OPTION or YES_NO_CANCEL_OPTION
   * @return false if the user canceled the save or a save failed
   */
   public boolean saveAll(int options) {
      return saveAll(true, options);
   }  
            
  /** Saves all the documents if they are dirty
   * @param promptUser if true the user is asked to save if the doument is dirty otherwise the object is automatically saved
   * @param options YES_NO_OPTION or YES_NO_CANCEL_OPTION
   * @return false if the user canceled the save or a save failed
   */
  public boolean saveAll(boolean promptUser, int options) {
    // Stops at the first cancel or failed save, and the later documents are left unsaved.
    for  (int i = 0 ; i < documents.size() ; i++)
       if  (save((EWSObject)documents.get(i), promptUser, options) == false)
         return false;
    return true;
  }
}
