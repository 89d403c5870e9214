/*
 * Gives a valued node a type, held as a child element, and uses that type when values are
 * assigned. A raw value passed to setValue becomes an expression built for the kind of the real
 * type, so references are followed first. Class objects are looked up once and cached in static
 * fields.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.xml.XSubNode;

public abstract class PTypedNode extends PValuedNode {
    
    /**
     * The first construction loads and caches the class object; later ones reuse it.
     */
    XSubNode typeNode = new XSubNode(this, pTypeClass != null ? pTypeClass
                                         : (pTypeClass = classForName("com.sun.ce.ecml.PType")));
    
    public PTypedNode() 
    { 
    }
    
    protected PTypedNode(String name) 
    {
        super(name);
    }
    
    public final PType getRealType()
    { 
        // Unlike getType, this follows type references, so getRealTypeKind never reports the
        // reference kind for a resolvable reference.
        return getType().getRealType(); 
    }
        
    public final int getRealTypeKind() 
    { 
	        return getRealType().getKind(); 
    }
    
    public final PType getType() { 
        return (PType) typeNode.getNode(); 
    }

    public final int getTypeKind() { 
        return getType().getKind();
    }
    
    public final String getTypeName() {
        return getType().getName();
    }
    
    public void setType(PType type) { 
        typeNode.setNode(type); 
    }
    
    public void setValue(Object val)
    {
        Debug.trace(pTypedNodeClass != null ? pTypedNodeClass
                        : (pTypedNodeClass = classForName("com.sun.ce.ecml.PTypedNode")),
                    "setValue", val);
        // The resolved kind decides how the value is turned into an expression.
        PExpr expression = PExpr.create(getDocument(), val, getRealTypeKind());
        
        setExpression(expression);
    }
    
	static Class pTypeClass;
    static Class pTypedNodeClass;
	
    static Class classForName(String className) {
        Class theClass = null;

        try {
            theClass = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // The checked lookup failure is rethrown unchecked, keeping the message.
            throw new NoClassDefFoundError(ex.getMessage());
        }

        return theClass;
    }

}
