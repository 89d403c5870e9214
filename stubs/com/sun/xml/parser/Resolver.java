/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.parser): only what
 * EWS calls.  Resolves registered public identifiers to URIs.
 */
package com.sun.xml.parser;

import java.io.IOException;
import java.util.Hashtable;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class Resolver implements EntityResolver {

    private final Hashtable<String, String> catalog = new Hashtable<String, String>();

    public void registerCatalogEntry(String publicId, String uri) {
        catalog.put(publicId, uri);
    }

    /** The registered URI of the public id; null lets the parser use the system id. */
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
        String uri = (publicId == null) ? null : catalog.get(publicId);
        return (uri == null) ? null : new InputSource(uri);
    }
}
