package com.sun.ce.ews;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/** 
 * A Transferable for use in drag and drop of Embedded Workshop objects.
 */

public class EWSTransferable  implements Transferable  {

	protected EWSObject ewsObject;

	protected EWSFlavor ewsFlavor;
	static Class   ewsTransferableClass;

  /** constructor to create transferable to send. 
    */
  public EWSTransferable(EWSObject obj) {
	ewsObject = obj;
	ewsFlavor = new EWSFlavor(ewsObject);
  }


	// Loads a class, turning a missing class into a NoClassDefFoundError
	static Class classForName( String nam ) {
		try{
			return Class.forName(nam);
		}
		catch (java.lang.ClassNotFoundException cnfe){
			throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
		}
  }
  
  /** Get transferable's data in the given flavor 
    */
  public Object getTransferData(DataFlavor flavor) {
	Trace   trace =  Debug.trace(ewsTransferableClass != null ? ewsTransferableClass : (ewsTransferableClass=classForName("com.sun.ce.ews.EWSTransferable")), "isDataFlavorSupported");
	EWSObject res = null;
	if  ( this.isDataFlavorSupported(flavor) )
		res = ewsObject;
		
	trace.leave(res);
	return res;
  }

  
  /** Get the flavors in which the data can be provided
    */
  public DataFlavor[] getTransferDataFlavors() {
	return new DataFlavor[]  {ewsFlavor};
  }

  /** Determines if the flavor is supported
    */
  public boolean isDataFlavorSupported(DataFlavor flavor) {
	Trace trace =  Debug.trace(ewsTransferableClass != null ? ewsTransferableClass : (ewsTransferableClass=classForName("com.sun.ce.ews.EWSTransferable")), "isDataFlavorSupported");
	boolean  res = ewsFlavor.equals(flavor);
	trace.leave(new Boolean(res));
	return res;
  }
}
