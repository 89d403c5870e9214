/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  A SAX1 DocumentHandler that builds the tree and calls the
 * parse hooks; it is itself the ParseContext handed to them.
 */
package com.sun.xml.tree;

import java.util.ArrayList;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class XmlDocumentBuilder implements DocumentHandler, ParseContext {

    private XmlDocument document;
    private Locator locator;
    private final ArrayList<ParentNode> open = new ArrayList<ParentNode>();
    private final StringBuilder text = new StringBuilder();

    public XmlDocumentBuilder() {
    }

    /** Makes the document the parse fills; subclasses make their own kind. */
    public XmlDocument createDocument() {
        return new XmlDocument();
    }

    public XmlDocument getDocument() {
        return document;
    }

    public Locator getLocator() {
        return locator;
    }

    public void setDocumentLocator(Locator locator) {
        this.locator = locator;
    }

    public void startDocument() throws SAXException {
        document = createDocument();
        open.clear();
        open.add(document);
        document.startParse(this);
    }

    public void endDocument() throws SAXException {
        document.doneParse(this);
    }

    /** Element made by the document's factory, attributes set, added to its parent, then startParse. */
    public void startElement(String name, AttributeList attributes) throws SAXException {
        flushText();
        ElementNode e = (ElementNode) document.createElement(name);
        for (int i = 0; i < attributes.getLength(); i++) {
            e.setAttribute(attributes.getName(i), attributes.getValue(i));
        }
        top().appendChild(e);
        open.add(e);
        e.startParse(this);
    }

    public void endElement(String name) throws SAXException {
        flushText();
        ElementNode e = (ElementNode) open.remove(open.size() - 1);
        e.doneParse(this);
        top().doneChild(e, this);
    }

    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    public void ignorableWhitespace(char[] ch, int start, int length) {
    }

    public void processingInstruction(String target, String data) {
    }

    private ParentNode top() {
        return open.get(open.size() - 1);
    }

    /** Text goes to a trailing text child, or is added as a new one (appendChild, then doneChild). */
    private void flushText() throws SAXException {
        if (text.length() == 0) {
            return;
        }
        ParentNode parent = top();
        if (parent.getLastChild() instanceof TextNode) {
            ((TextNode) parent.getLastChild()).appendData(text.toString());
        } else {
            TextNode t = (TextNode) document.createTextNode(text.toString());
            parent.appendChild(t);
            parent.doneChild(t, this);
        }
        text.setLength(0);
    }
}
