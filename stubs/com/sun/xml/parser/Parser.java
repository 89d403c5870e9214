/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.parser): only what
 * EWS calls.  A SAX1 parser handed on to the JDK's SAXParserFactory.
 */
package com.sun.xml.parser;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderAdapter;

public class Parser {

    private final boolean validating;
    private DocumentHandler documentHandler;
    private ErrorHandler errorHandler;
    private EntityResolver entityResolver;
    private Locale locale;

    public Parser() {
        this(false);
    }

    Parser(boolean validating) {
        this.validating = validating;
    }

    /** Takes the first of the locales that the JDK knows for its messages; null if none. */
    public Locale chooseLocale(String[] locales) throws SAXException {
        for (String tag : locales) {
            Locale l = Locale.forLanguageTag(tag);
            if (Arrays.asList(Locale.getAvailableLocales()).contains(l)) {
                return locale = l;
            }
        }
        return null;
    }

    public void setDocumentHandler(DocumentHandler handler) {
        documentHandler = handler;
    }

    public void setErrorHandler(ErrorHandler handler) {
        errorHandler = handler;
    }

    public void setEntityResolver(EntityResolver resolver) {
        entityResolver = resolver;
    }

    public void parse(String uri) throws SAXException, IOException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setValidating(validating);
        XMLReader reader;
        try {
            reader = factory.newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
        if (locale != null) {
            reader.setProperty("http://apache.org/xml/properties/locale", locale);
        }
        XMLReaderAdapter adapter = new XMLReaderAdapter(reader);
        adapter.setDocumentHandler(documentHandler);
        if (errorHandler != null) {
            adapter.setErrorHandler(errorHandler);
        }
        if (entityResolver != null) {
            adapter.setEntityResolver(entityResolver);
        }
        adapter.parse(uri);
    }
}
