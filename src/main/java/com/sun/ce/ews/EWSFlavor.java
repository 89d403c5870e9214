package com.sun.ce.ews;

import java.awt.datatransfer.DataFlavor;

/** Extends the JDK DataFlavor class.
 * Wrap an EWSFlavor into DataFlavor since w need to keep the reference to the EWSObject
 */

public class EWSFlavor extends DataFlavor {

	protected EWSObject ewsObject = null;
	
	static Class ewsObjectClass;
 
  /** Simple constructor.
   */
  public EWSFlavor(EWSObject obj) {
  super(ewsObjectClass!=null?ewsObjectClass:(ewsObjectClass=classForName("com.sun.ce.ews.EWSObject")), "EWSObject");
	ewsObject = obj;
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
  public EWSObject getEWSObject() {
	return ewsObject;
  }
  public void setEWSObject(EWSObject obj) {
	ewsObject = obj;
  }
}
