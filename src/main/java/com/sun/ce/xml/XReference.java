package com.sun.ce.xml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.xml.tree.ParseContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
An XElementBase with a reference attribute.
*/

public class XReference extends XElementBase  {

    private XDocument		referencedDoc = null;

/**
The reference attribute.
*/

    private XTextAttribute	reference = new XTextAttribute(this, "href");

/**
The actuate attribute of the reference.
*/

    private XTextAttribute	actuate = new XTextAttribute(this, "actuate");

/**
Creates a new empty XReference.
*/

    public XReference() {
    }

    static Class _class;
    static Class LoadClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    public void doneParse(ParseContext context) throws SAXException {
	super.doneParse(context);
	if (this.isAutomatic())
	    read();
    }

/**
Creates a new parser to read the referenced document.
@return the newly created parser.
*/

    public XParser getParser() {
	return new XParser(false);
    }

/**
Returns the value of the reference attribute.
@return the value of the reference attribute.
*/

    public final String getReference() {
	return reference.getValue();
    }

/**
Returns the referenced document or null if it was not yet read.
@return 	the referenced document or null if it was not yet read.
*/

    public XDocument getReferencedDocument() {
	return referencedDoc;
    }

/**
Returns the root element of the reference document, which must
already be read.
@return		the root element of the reference document.
*/

    public final Element getRoot() {
	Debug.assertTrue(referencedDoc != null, "Referenced doc is null");
	return referencedDoc.getRoot();
    }

/**
Returns a List with a XSubNode with the root of the referenced document.
*/

    public List getSubNodesList() {
	if (!this.isRead())
	    return null;
	Vector	list = new Vector(1);
	list.add(new XSubNode(this, referencedDoc.getRoot()));
	return list;
    }
    
/**
Returns true if the actuate attribute is set to 'auto'.
@return true if the actuate attribute is set to 'auto'.
*/

    public boolean isAutomatic() {
	return "auto".equals(actuate.getValue());
    }

/** 
Returns true if this reference was already read.
@return true if this reference was already read.
*/

    public final boolean isRead() {
	return referencedDoc != null;
}

/**
Reads the document indicated by the reference. 
Only after this action was performed, isRead() returns true 
and getReferencedDocument() won't return null.
Note that the reference will be relative to the document in which
this reference occurs.
@throws org.xml.sax.SAXException
*/

    public final void read() throws SAXException {
	Trace trace = Debug.trace(_class != null ? 
				 _class : 
				 (_class = LoadClass("com.sun.ce.xml.XReference")),
				  "read");
	if (isRead())
	    return;
	try {
	    trace.println("Document URL: " + getDocument()
    				.getURL());
	    URL	url = new URL(getDocument().getURL(), 
	    					reference.getValue());
	    trace.println("Reading URL: " + url);
	    referencedDoc = readDocument(url);
	} catch (MalformedURLException e) {
	    throw new XInvalidReferenceException(reference.getValue());
	}
	trace.leave();
    }

/**
Reads a specified document.
@param	url			the URL of the file to read.
@return				the read document.
@throws	XParserException
@throws SAXException
*/

    protected XDocument readDocument(URL url)
				throws SAXException {
	return getParser().parse(url, this);
    }

/**
If refDoc is set then it anounces close to it (so it can decide what to do).
*/

    public void remove() {
	if (referencedDoc != null)
	    referencedDoc.close();
	super.remove();
    }

/**
Method setting the referenced document.
@param	referencedDoc	the referenced document.
*/

    public void setReferencedDocument(XDocument referencedDoc) {
	this.referencedDoc = referencedDoc;
    }
}
