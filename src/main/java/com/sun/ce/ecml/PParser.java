/*
 * A validating parser for ECML documents: it builds PDocument trees, asks for the en-ca locale and
 * resolves entities through a catalog resolver shared by every instance. Each parse sets the
 * static PConfig.parsedConfig to null afterwards, both after a successful parse and after one that
 * throws, so that state does not carry into the next document.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.xml.XCatalogResolver;
import com.sun.ce.xml.XDocument;
import com.sun.ce.xml.XParser;
import com.sun.ce.xml.XParserException;

import org.xml.sax.EntityResolver;
import org.xml.sax.SAXException;

public class PParser extends XParser {
    
    /**
     * Passed to the superclass constructor as its validation flag.
     */
    private static final boolean VALIDATE = true;

    /**
     * Static, so one resolver instance serves every PParser.
     */
    static EntityResolver entityResolver = new XCatalogResolver();
    
    static Class pDocumentClass;

    public PParser() {
        // The second parm means we want the parser to validate documents
        super(pDocumentClass != null ? pDocumentClass 
                : (pDocumentClass = classForName("com.sun.ce.ecml.PDocument")), VALIDATE);

        // Choose properly the locale 
        try {
            // A SAXException from choosing the locale is only logged, and construction goes on to
            // set the entity resolver.
            chooseLocale(new String[] { "en-ca" });
        } catch(SAXException e) {
            Debug.println("Cannot define the locale property");
        }

        setEntityResolver(entityResolver);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public XDocument parse(String uri) throws XParserException, SAXException {

        XDocument ecmlDoc = null;

        try {
            // If super.parse throws, the exception propagates once the finally block has run;
            // ecmlDoc is returned only after a parse that completes.
            ecmlDoc = super.parse(uri);

        } finally {
            // Release the parsed config, after a failed parse too
            PConfig.parsedConfig = null;
        }
        return ecmlDoc;
    }
}
