package com.sun.ce.ecml;

public interface ValuedNode {
	
	public Object getValue();
	
	public void setValue(Object value);

	// Get the default value -- value before setting
	public Object getDefaultValue();

	public void setReference(PDeclaration decl);

	// reference is valid only for reference values
	public PDeclaration getReference();
	
}
