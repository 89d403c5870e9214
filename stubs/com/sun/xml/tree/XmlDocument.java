/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  A document: makes its elements through the element factory
 * and writes itself as XML text.
 */
package com.sun.xml.tree;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

public class XmlDocument extends ParentNode implements Document {

    private ElementFactory factory;
    private String publicId;
    private String systemId;
    private String internalSubset;

    public XmlDocument() {
    }

    public short getNodeType() {
        return DOCUMENT_NODE;
    }

    public String getNodeName() {
        return "#document";
    }

    public void setElementFactory(ElementFactory factory) {
        this.factory = factory;
    }

    /** An element made by the element factory (a plain ElementNode without one), with its tag and this owner. */
    public Element createElement(String tag) {
        ElementNode e = (factory == null) ? new ElementNode() : (ElementNode) factory.createElementEx(tag);
        e.setTag(tag);
        e.ownerDocument = this;
        return e;
    }

    public Text createTextNode(String data) {
        return new TextNode(this, data);
    }

    public Element getDocumentElement() {
        for (NodeBase child : children) {
            if (child instanceof Element) {
                return (Element) child;
            }
        }
        return null;
    }

    /** The DOCTYPE that write() puts before the root element. */
    public void setDoctype(String publicId, String systemId, String internalSubset) {
        this.publicId = publicId;
        this.systemId = systemId;
        this.internalSubset = internalSubset;
    }

    /**
     * Writes the XML declaration (with the writer's encoding when it is an
     * OutputStreamWriter), the DOCTYPE if one was set, and the nodes.
     */
    public void write(Writer out) throws IOException {
        String encoding = null;
        if (out instanceof OutputStreamWriter) {
            encoding = Charset.forName(((OutputStreamWriter) out).getEncoding()).name();
        }
        out.write("<?xml version=\"1.0\"" + (encoding == null ? "" : " encoding=\"" + encoding + "\"") + "?>\n");
        if (systemId != null) {
            out.write("<!DOCTYPE " + getDocumentElement().getTagName()
                    + (publicId == null ? " SYSTEM" : " PUBLIC \"" + publicId + "\"") + " \"" + systemId + "\""
                    + (internalSubset == null ? "" : " [" + internalSubset + "]") + ">\n");
        }
        XmlWriteContext context = new XmlWriteContext(out);
        for (NodeBase child : children) {
            child.writeXml(context);
            out.write('\n');
        }
        out.flush();
    }

    /**
     * In this stub every Document method from here down throws what unsupported() returns, whereas
     * the Project X XmlDocument it imitates builds and returns real nodes for calls such as
     * createComment, createCDATASection and getElementsByTagName.
     */
    public DocumentType getDoctype() { throw unsupported(); }
    public DOMImplementation getImplementation() { throw unsupported(); }
    public DocumentFragment createDocumentFragment() { throw unsupported(); }
    public Comment createComment(String data) { throw unsupported(); }
    public CDATASection createCDATASection(String data) { throw unsupported(); }
    public ProcessingInstruction createProcessingInstruction(String target, String data) { throw unsupported(); }
    public Attr createAttribute(String name) { throw unsupported(); }
    public EntityReference createEntityReference(String name) { throw unsupported(); }
    public NodeList getElementsByTagName(String tagname) { throw unsupported(); }
    public Node importNode(Node importedNode, boolean deep) { throw unsupported(); }
    public Element createElementNS(String namespaceURI, String qualifiedName) { throw unsupported(); }
    public Attr createAttributeNS(String namespaceURI, String qualifiedName) { throw unsupported(); }
    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) { throw unsupported(); }
    public Element getElementById(String elementId) { throw unsupported(); }
    public String getInputEncoding() { throw unsupported(); }
    public String getXmlEncoding() { throw unsupported(); }
    public boolean getXmlStandalone() { throw unsupported(); }
    public void setXmlStandalone(boolean xmlStandalone) { throw unsupported(); }
    public String getXmlVersion() { throw unsupported(); }
    public void setXmlVersion(String xmlVersion) { throw unsupported(); }
    public boolean getStrictErrorChecking() { throw unsupported(); }
    public void setStrictErrorChecking(boolean strictErrorChecking) { throw unsupported(); }
    public String getDocumentURI() { throw unsupported(); }
    public void setDocumentURI(String documentURI) { throw unsupported(); }
    public Node adoptNode(Node source) { throw unsupported(); }
    public DOMConfiguration getDomConfig() { throw unsupported(); }
    public void normalizeDocument() { throw unsupported(); }
    public Node renameNode(Node n, String namespaceURI, String qualifiedName) { throw unsupported(); }
}
