/*
 * Represents a named reference to a type definition, read from a "type" element with "name" and
 * optional "ref-only" attributes. The referenced definition is bound either when parsing finishes,
 * by looking the name up in the parsed configuration's types table, or directly by the
 * two-argument factory.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XTextAttribute;
import com.sun.xml.tree.ParseContext;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class PTypeRef extends PType
{
    protected static String tagName = "type";
    XTextAttribute nameAttr 	= new XTextAttribute(this, "name");
    XTextAttribute refonlyAttr= new XTextAttribute(this, "ref-only");
    PTypeDef typeDef;

    public PTypeRef()
    {
        super(PType.KIND_TYPEREF);
    }
    
    public Node cloneNode(boolean deep)
    {
    	PTypeRef el = (PTypeRef) super.cloneNode(deep);
        // The definition link is a plain field rather than an attribute, so the clone is given the
        // same definition explicitly.
        el.typeDef = typeDef;
        return el;
    }
    
    public static PTypeRef create(PDocument doc)
    {
        return (PTypeRef) doc.createElement(tagName);
    }
    
    public static  PTypeRef create(PDocument doc, PTypeDef typedef)
    {
        PTypeRef ref = create(doc);
        ref.setName(typedef.getName());
        // Binding here means a reference built in code needs no parse-time lookup.
        ref.typeDef = typedef;
        
        return ref;
    }
    
    // ---------- Parsing Support ------------------------------------------
    public void doneParse(ParseContext context)
        throws SAXException
    {
        super.doneParse(context);
        // set the typedef for this type reference or signal an error
        PTypeDef typedef = (PTypeDef) PConfig.parsedConfig.typesTable.get(getName());
        if (typedef != null) {
            typeDef = typedef;
        } else {
            throw new PSemanticException("Type '" + getName() + "' is undefined");
        }
    }

    public String getName()
    {
        return nameAttr.getValue();
    }
    
    /**
     * Requires the definition to be bound; the chain is followed recursively, so a reference to a
     * definition whose type is itself a reference resolves to the final underlying type.
     */
    public PType getRealType()
    {
        return typeDef.getType().getRealType();
    }
    
    public PTypeDef getTypeDef()
    {
        return typeDef;
    }

    // ---------- public methods ------------------------------------------
    public boolean isRefOnly()
    {
        // Only the exact value "yes" counts; an absent attribute or any other value gives false.
        return "yes".equals(refonlyAttr.getValue());
    }
    
    private void setName(String name)
    {
        nameAttr.setValue(name);
    }
}
