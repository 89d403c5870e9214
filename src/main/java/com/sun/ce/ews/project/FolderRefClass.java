/*
 * Describes PFolderRef nodes as "Folder Reference" entries with reference icons. The class is
 * loaded on the first construction and cached in a static field.
 */
package com.sun.ce.ews.project;

public class FolderRefClass extends ReferenceClass {
	static Class pFolderRefClass; // = null
	public FolderRefClass() {
		super(pFolderRefClass != null 
			? pFolderRefClass 
			: (pFolderRefClass = classForName("com.sun.ce.ecml.PFolderRef")),
			"Folder Reference", // !!! localize
			"reference",
			"reference"
			);
	}

	/**
	 * A missing class becomes an unchecked NoClassDefFoundError, so the constructor call needs no
	 * throws clause.
	 */
	static Class classForName(String aClassName) {
		try {
			return Class.forName(aClassName);
		} catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}
}
