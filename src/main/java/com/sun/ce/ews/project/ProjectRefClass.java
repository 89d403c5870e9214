/*
 * Describes PProjectRef nodes as "Project Reference" entries and caches the loaded class in a
 * static field. Each construction also records itself as the shared instance.
 */
package com.sun.ce.ews.project;

public class ProjectRefClass extends ReferenceClass {
	/**
	 * Set by every constructor call, so it holds the most recently built instance.
	 */
	static ProjectRefClass instance = null;

	static Class pProjectRefClass; // = null
	public ProjectRefClass() {
		super(pProjectRefClass != null 
			? pProjectRefClass 
			: (pProjectRefClass = classForName("com.sun.ce.ecml.PProjectRef")),
			"Project Reference", // !!! localize
			"reference",
			"reference"
			);
		instance = this;
	}

	static Class classForName(String aClassName) {
		try {
			return Class.forName(aClassName);
		} catch (ClassNotFoundException classNotFoundException) {
			throw new NoClassDefFoundError(classNotFoundException.getMessage());
		}
	}
	/**
	 * Returns null until one ProjectRefClass has been constructed.
	 */
	public static ProjectRefClass getInstance() {
		return instance;
	}
}
