/*
 * Shows any throwable to the user as a modal error dialog. The title and message are chosen by the
 * throwable's type, and the first matching check wins. A parse error shows where it occurred. A
 * hidden main frame is not used as the dialog's parent.
 */
package com.sun.ce.ews;

import com.sun.ce.debug.Debug;
import com.sun.ce.ecml.PTypeException;
import com.sun.ce.xml.XInvalidReferenceException;
import com.sun.ce.xml.XWriteException;

import java.awt.Component;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.xml.sax.SAXParseException;

public class EWSHelper {
  /** Displays an error dialog with a description of the throwable passed.
    */

  public static void reportException(Throwable e) {

     String mess, title  = "Error";

  // Only Exceptions go to the debug output; Errors such as OutOfMemoryError are not printed.
  if (e instanceof Exception)
     Debug.print(e);
     if  (e instanceof org.xml.sax.SAXParseException) {
        SAXParseException se = (SAXParseException)e;
        // For example: "msg\nDocument file:/p.xml\nLine: 12, Col: 5"; the column is added only
        // when it is known.
        mess   = se.getMessage()+"\n"+"Document "+se.getSystemId()+"\n"+"Line: "+se.getLineNumber();
        if  (se.getColumnNumber() != -1) 
           mess += ", Col: "+se.getColumnNumber();
          
      // This check sits inside the SAXParseException branch, so it applies only to a
      // PTypeException that is also a SAXParseException.
      if(e instanceof PTypeException)
        title = "Type error";
      else
         title  = "Parsing error";
      } else
     if  (e instanceof XInvalidReferenceException) {
        XInvalidReferenceException  x = (XInvalidReferenceException)e;
        mess = "Invalid reference: "+x.getReference();
        
      } else
     if  (e instanceof IOException) {
      title        = "I/O Error";
      mess        = e.toString();
        
      } else
     if  (e instanceof XWriteException) {
      title        = "XML Writing Error";
      mess        = e.toString();
        
      } else
     if  (e instanceof java.lang.OutOfMemoryError) {
      mess = "Out of memory";
        
      } else
      mess = "Unknown exception: "+e.toString();
  
    Component frame = EWS.getVIF().getFrame();
    // A null parent lets JOptionPane use its default frame instead of the hidden window.
    if  (frame != null  &&  frame.isVisible() == false)
        frame = null;
      JOptionPane.showMessageDialog(frame, mess, title, JOptionPane.ERROR_MESSAGE);
  }
}
