/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  A text node; its toString() is its text.
 */
package com.sun.xml.tree;

import java.io.IOException;

import org.w3c.dom.Node;
import org.w3c.dom.Text;

class TextNode extends NodeBase implements Text {

    private String data;

    TextNode(XmlDocument ownerDocument, String data) {
        this.ownerDocument = ownerDocument;
        this.data = data;
    }

    public short getNodeType() {
        return TEXT_NODE;
    }

    public String getNodeName() {
        return "#text";
    }

    public String getNodeValue() {
        return data;
    }

    public String getData() {
        return data;
    }

    public void appendData(String more) {
        data = data + more;
    }

    public Node cloneNode(boolean deep) {
        return new TextNode(ownerDocument, data);
    }

    public void writeXml(XmlWriteContext context) throws IOException {
        context.getWriter().write(escape(data));
    }

    public String toString() {
        return data;
    }

    /**
     * setData, getLength and the offset-based edits throw NOT_SUPPORTED_ERR in this stub, whereas
     * a Project X text node performs them on its character data.
     */
    public void setData(String data) { throw unsupported(); }
    public int getLength() { throw unsupported(); }
    public String substringData(int offset, int count) { throw unsupported(); }
    public void insertData(int offset, String arg) { throw unsupported(); }
    public void deleteData(int offset, int count) { throw unsupported(); }
    public void replaceData(int offset, int count, String arg) { throw unsupported(); }
    public Text splitText(int offset) { throw unsupported(); }
    public boolean isElementContentWhitespace() { throw unsupported(); }
    public String getWholeText() { throw unsupported(); }
    public Text replaceWholeText(String content) { throw unsupported(); }
}
