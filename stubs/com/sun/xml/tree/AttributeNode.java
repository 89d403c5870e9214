/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  One attribute of an element.
 */
package com.sun.xml.tree;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.TypeInfo;

class AttributeNode extends NodeBase implements Attr {

    private final String name;
    private String value;
    private final ElementNode ownerElement;

    AttributeNode(ElementNode ownerElement, String name, String value) {
        this.ownerElement = ownerElement;
        this.ownerDocument = ownerElement.ownerDocument;
        this.name = name;
        this.value = value;
    }

    public short getNodeType() {
        return ATTRIBUTE_NODE;
    }

    public String getNodeName() {
        return name;
    }

    public String getNodeValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Element getOwnerElement() {
        return ownerElement;
    }

    /**
     * getSpecified throws NOT_SUPPORTED_ERR in this stub, whereas a Project X attribute answers
     * it, telling whether the value was given in the document.
     */
    public boolean getSpecified() { throw unsupported(); }
    public TypeInfo getSchemaTypeInfo() { throw unsupported(); }
    public boolean isId() { throw unsupported(); }
}
