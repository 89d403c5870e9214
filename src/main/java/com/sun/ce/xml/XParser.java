package com.sun.ce.xml;

import com.sun.xml.parser.Parser;
import com.sun.xml.parser.ValidatingParser;
import com.sun.xml.tree.ElementFactory;
import com.sun.xml.tree.XmlDocument;
import com.sun.xml.tree.XmlDocumentBuilder;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;

/**
A wrapper of the Parser class, that builds full XDocuments,
much like the XmlDocumentBuilder will do.
@see com.sun.xml.parser.Parser
*/

public class XParser {
    Class		documentClass;
    XDocumentBuilder	builder;

/**
The parser to call for the parsing.
*/

    private Parser parser = null;

/**
The element factory to set to each document generated with this parser.
*/

    private ElementFactory elementFactory = null;

/**
Creates an instance of XParser, specifying a class of document that
the parser will create.
@param	documentClass	the Class of document that will be created
	for each parsed file. Note that the class must extend XDocument objects
	and must have an empty (referersless) constructor.
@param	validating	true if a validating parser is to be used.
@throws	java.lang.IllegalArgumentException	if documentClass is not an instance that extends XDocument.
*/

    public XParser(Class documentClass, boolean validating) throws IllegalArgumentException {
	init(documentClass, validating);
    }

/**
Creates an XParser, using XDocument as the Class of document that will
be used.
@param	validating	true if a validating parser is to be used.
*/

    public XParser(boolean validating) {
	// Uses XDocument itself as the document class.
	init(_class != null ? 
		 _class : 
		 (_class = LoadClass("com.sun.ce.xml.XDocument")), validating);
    }

/**
Chooses a locale from a list of available locales, primarily used to
determine the locale for returning error messages.
@param locales The list of available locales.  This array may be
	freed immediately (it is not retained).
@return	A codeset appropriate for internal error messages, or null
	indicating that the default locale (probably US English) should
	be used.
*/

    public Locale chooseLocale(String locales [])
    throws SAXException
    {
	return parser.chooseLocale(locales);
    }

    static Class	_class;
    static Class LoadClass(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    private void init(Class documentClass, boolean validating) {
	// documentClass must be XDocument or a subclass. Anything else is refused before a parser is
	// made.
	if (!(_class != null ? 
		 _class : 
		 (_class = LoadClass("com.sun.ce.xml.XDocument")) ).isAssignableFrom(documentClass) ) {
	    throw new IllegalArgumentException();
	}
	if (validating) {
	    this.parser = new ValidatingParser();
	} else {
	    this.parser = new Parser();
	}
	this.documentClass = documentClass;
	parser.setDocumentHandler(this.builder);
	// This default stays in place until setErrorHandler replaces it.
	parser.setErrorHandler(new XDefaultErrorHandler());
    }

/**
Builds a Document from the text file specified with the filename.
@param	filename
@return	the newly built document.
*/

    public XDocument parse(String filename)
					throws XParserException, SAXException {
	// A missing path or a directory is refused before any URL is built. A relative path such as
	// docs/a.xml becomes file:docs/a.xml.
	if (!(new File(filename)).isFile())
	    throw new XInvalidReferenceException(filename);
	try {
	    return parse(new URL("file:" + filename), null);
	} catch (MalformedURLException exc) {
	    throw new XInvalidReferenceException(filename);
	}
    }

/**
Builds a Document from the URL of the text file.
@param	url
*/

    public XDocument parse(URL url) throws XParserException, SAXException {
	return parse(url, null);
    }
    
/**
Builds a Document from the URL of the text file, that is also
a possible link reference.
@param	url
@param	linkReference	the possible referenced XReference.
@throws	org.xml.sax.SAXException
@throws XParserException
*/

    public final XDocument parse(URL url, XReference linkReference) 
			throws XParserException, SAXException {
	try {
	    // Each parse installs a fresh builder on the shared parser, so one XParser handles only
	    // one parse at a time.
	    XmlDocumentBuilder builder = new XDocumentBuilder(this, url, linkReference);
	    parser.setDocumentHandler(builder);
	    parser.parse(url.toString());
	    XDocument document = (XDocument)builder.getDocument();
	    // Clearing the handler stops the parser from keeping this builder and its document.
	    parser.setDocumentHandler(null); 
	    return document;
	} catch (IOException ex) {
	    // I/O failures are wrapped, while SAXException passes through unchanged.
	    throw new XParserException(ex);
	}
    }

/**
Specifies the element factory for new documents.
@param	elementFactory
*/

    public void setElementFactory(ElementFactory elementFactory) {
	this.elementFactory = elementFactory;
    }

/**
@param	resolver	the resolver for the parser.
*/

    public void setEntityResolver(EntityResolver resolver) {
	parser.setEntityResolver(resolver);
    }

/**
Overrides the setting of the underlying parser's ErrorHandler.
@param 	handler		the new error handler for the parser.
*/

    public void setErrorHandler(ErrorHandler handler) {
	parser.setErrorHandler(handler);
    }

/**
A class that creates basic XElements for the new built document.
*/

    static final class XDocumentBuilder extends XmlDocumentBuilder {
	private final XParser		owner;
	private URL					docUrl;
	private XReference			linkReference;

	public XDocumentBuilder(XParser aParser, URL url,
			XReference linkReference) {
	    owner = aParser;
	    docUrl = url;
	    this.linkReference = linkReference;
	}

	public XmlDocument createDocument() {
	    XDocument document;

	    // create the document object
	    try {
		// The document class needs an accessible no-argument constructor. Any failure becomes a
		// RuntimeException.
		document = (XDocument)owner.documentClass.newInstance();
	    } catch (IllegalAccessException ex) {
		throw new RuntimeException("Cannot access the constructor of document");
	    } catch (InstantiationException ex) {
		throw new RuntimeException("Cannot create a document instance");
	    }
	    // The URL and link reference are set before the builder adds any element, so they are
	    // present throughout the parse.
	    document.url = this.docUrl;
	    document.linkReference = this.linkReference;
	    
	    // set the element factory
	    if (owner.elementFactory != null)
		document.setElementFactory(owner.elementFactory);
	    return document;
	}
    }
}
