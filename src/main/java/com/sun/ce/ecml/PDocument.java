/*
 * Represents one parsed XML document of a configuration and ties it to the PConfig it belongs to.
 * A static element factory, filled once when the class is initialised, maps element names to the
 * classes that parsing instantiates, and every instance installs it in its constructor. The static
 * open methods build a new PParser for each call, and parsing runs startParse and then doneParse,
 * which attach the document to a config. Node change events are forwarded to one listener registry
 * shared by all documents, and only while the attached config asks for listeners. Saving writes
 * the document and then clears the dirty flag of every element.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.xml.XDefaultElementFactory;
import com.sun.ce.xml.XDocument;
import com.sun.ce.xml.XElementBase;
import com.sun.ce.xml.XInvalidReferenceException;
import com.sun.ce.xml.XParserException;
import com.sun.ce.xml.XReference;
import com.sun.ce.xml.XWriteException;
import com.sun.ce.xml.event.XDocumentChangedListener;
import com.sun.ce.xml.event.XDocumentChangedSupport;
import com.sun.xml.tree.ParseContext;

import java.net.URL;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class PDocument extends XDocument {

    // Maps element names to the classes that represent them
    protected static XDefaultElementFactory elemFactory = new XDefaultElementFactory(false);

    /**
     * Static, so a listener registered through addListener receives node events from every
     * PDocument, not from one instance.
     */
    private static XDocumentChangedSupport docChangedSupport = new XDocumentChangedSupport();

    // The config that the document belongs to
    protected PConfig config;

    // Cached class objects, loaded on first use
    static Class descriptionClass;
    static Class configClass;
    static Class folderClass;
    static Class folderRefClass;
    static Class conditionClass;
    static Class boolClass;
    static Class constClass;
    static Class variableClass;
    static Class refClass;
    static Class vstringClass;
    static Class andClass;
    static Class orClass;
    static Class notClass;
    static Class implyClass;
    static Class equalClass;
    static Class definedClass;
    static Class onlyoneClass;
    static Class constraintClass;
    static Class declarationClass;
    static Class featureClass;
    static Class tunableClass;
    static Class settingClass;
    static Class valueClass;
    static Class defaultClass;
    static Class usingClass;
    static Class booleanTypeClass;
    static Class integerTypeClass;
    static Class stringTypeClass;
    static Class enumTypeClass;
    static Class structTypeClass;
    static Class fieldClass;
    static Class listTypeClass;
    static Class typeDefClass;
    static Class typeRefClass;
    static Class actionClass;
    static Class elementBaseClass;
    static Class applicationClass;
    static Class documentClass;

    static {
        // Each entry loads its class only if the cached field is still null. This is why the
        // repeated class for "true"/"false" and for "equal"/"notEqual" is loaded once and reused.
        // Several names share one class, and "parameter" maps to the generic PElementBase.
        elemFactory.add("description", descriptionClass != null ? descriptionClass
                : (descriptionClass = loadClass("com.sun.ce.ecml.PDescription")));
        elemFactory.add("configuration", configClass != null ? configClass
                : (configClass = loadClass("com.sun.ce.ecml.PConfig")));
        elemFactory.add("folder", folderClass != null ? folderClass
                : (folderClass = loadClass("com.sun.ce.ecml.PFolder")));
        elemFactory.add("folderRef", folderRefClass != null ? folderRefClass
                : (folderRefClass = loadClass("com.sun.ce.ecml.PFolderRef")));
        elemFactory.add("condition", conditionClass != null ? conditionClass
                : (conditionClass = loadClass("com.sun.ce.ecml.PCondition")));
        elemFactory.add("true", boolClass != null ? boolClass
                : (boolClass = loadClass("com.sun.ce.ecml.PBool")));
        elemFactory.add("false", boolClass != null ? boolClass
                : (boolClass = loadClass("com.sun.ce.ecml.PBool")));
        elemFactory.add("const", constClass != null ? constClass
                : (constClass = loadClass("com.sun.ce.ecml.PConst")));
        elemFactory.add("var", variableClass != null ? variableClass
                : (variableClass = loadClass("com.sun.ce.ecml.PVariable")));
        elemFactory.add("ref", refClass != null ? refClass
                : (refClass = loadClass("com.sun.ce.ecml.PRef")));
        elemFactory.add("vstring", vstringClass != null ? vstringClass
                : (vstringClass = loadClass("com.sun.ce.ecml.PVstring")));
        elemFactory.add("and", andClass != null ? andClass
                : (andClass = loadClass("com.sun.ce.ecml.PAnd")));
        elemFactory.add("or", orClass != null ? orClass
                : (orClass = loadClass("com.sun.ce.ecml.POr")));
        elemFactory.add("not", notClass != null ? notClass
                : (notClass = loadClass("com.sun.ce.ecml.PNot")));
        elemFactory.add("imply", implyClass != null ? implyClass
                : (implyClass = loadClass("com.sun.ce.ecml.PImply")));
        elemFactory.add("equal", equalClass != null ? equalClass
                : (equalClass = loadClass("com.sun.ce.ecml.PEqual")));
        elemFactory.add("notEqual", equalClass != null ? equalClass
                : (equalClass = loadClass("com.sun.ce.ecml.PEqual")));
        elemFactory.add("ifdef", definedClass != null ? definedClass
                : (definedClass = loadClass("com.sun.ce.ecml.PDefined")));
        elemFactory.add("onlyOne", onlyoneClass != null ? onlyoneClass
                : (onlyoneClass = loadClass("com.sun.ce.ecml.POnlyone")));
        elemFactory.add("constraint", constraintClass != null ? constraintClass
                : (constraintClass = loadClass("com.sun.ce.ecml.PConstraint")));
        elemFactory.add("definition", declarationClass != null ? declarationClass
                : (declarationClass = loadClass("com.sun.ce.ecml.PDeclaration")));
        elemFactory.add("feature", featureClass != null ? featureClass
                : (featureClass = loadClass("com.sun.ce.ecml.PFeature")));
        elemFactory.add("tunable", tunableClass != null ? tunableClass
                : (tunableClass = loadClass("com.sun.ce.ecml.PTunable")));
        elemFactory.add("setting", settingClass != null ? settingClass
                : (settingClass = loadClass("com.sun.ce.ecml.PSetting")));
        elemFactory.add("value", valueClass != null ? valueClass
                : (valueClass = loadClass("com.sun.ce.ecml.PValue")));
        elemFactory.add("default", defaultClass != null ? defaultClass
                : (defaultClass = loadClass("com.sun.ce.ecml.PDefault")));
        elemFactory.add("using", usingClass != null ? usingClass
                : (usingClass = loadClass("com.sun.ce.ecml.PUsing")));
        elemFactory.add("bool", booleanTypeClass != null ? booleanTypeClass
                : (booleanTypeClass = loadClass("com.sun.ce.ecml.PBooleanType")));
        elemFactory.add("int", integerTypeClass != null ? integerTypeClass
                : (integerTypeClass = loadClass("com.sun.ce.ecml.PIntegerType")));
        elemFactory.add("string", stringTypeClass != null ? stringTypeClass
                : (stringTypeClass = loadClass("com.sun.ce.ecml.PStringType")));
        elemFactory.add("enum", enumTypeClass != null ? enumTypeClass
                : (enumTypeClass = loadClass("com.sun.ce.ecml.PEnumType")));
        elemFactory.add("struct", structTypeClass != null ? structTypeClass
                : (structTypeClass = loadClass("com.sun.ce.ecml.PStructType")));
        elemFactory.add("field", fieldClass != null ? fieldClass
                : (fieldClass = loadClass("com.sun.ce.ecml.PField")));
        elemFactory.add("list", listTypeClass != null ? listTypeClass
                : (listTypeClass = loadClass("com.sun.ce.ecml.PListType")));
        elemFactory.add("typedef", typeDefClass != null ? typeDefClass
                : (typeDefClass = loadClass("com.sun.ce.ecml.PTypeDef")));
        elemFactory.add("type", typeRefClass != null ? typeRefClass
                : (typeRefClass = loadClass("com.sun.ce.ecml.PTypeRef")));
        elemFactory.add("action", actionClass != null ? actionClass
                : (actionClass = loadClass("com.sun.ce.ecml.PAction")));
        elemFactory.add("parameter", elementBaseClass != null ? elementBaseClass
                : (elementBaseClass = loadClass("com.sun.ce.ecml.PElementBase")));
        elemFactory.add("application", applicationClass != null ? applicationClass
                : (applicationClass = loadClass("com.sun.ce.ecml.PApplication")));
    }

    /**
     * Installing the shared factory here, before any parse, makes the parser create the P* classes
     * instead of generic elements.
     */
    public PDocument() {
        Debug.trace(documentClass != null ? documentClass
                : (documentClass = loadClass("com.sun.ce.ecml.PDocument")), this);
        setElementFactory(elemFactory);
    }

    public static void addListener(XDocumentChangedListener listener) {
        docChangedSupport.addListener(listener);
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so it can be thrown from the static
     * initializer and the field initializers. A missing class then makes class initialisation fail
     * instead of leaving a null entry in the factory.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Clearing config after super.close means the fire methods below stop sending events for this
     * document.
     */
    public void close() {
        super.close();
        this.config = null;
    }

    /**
     * Same parse as open(URL, XReference): a fresh parser per call, with the result cast to
     * PDocument.
     */
    private static PDocument doRead(URL url, XReference fromNode)
            throws XParserException, SAXException {
        return (PDocument) (new PParser()).parse(url, fromNode);
    }

    /**
     * Overwritten to add a Doctype to the Document.
     */
    public void doneParse(ParseContext context) throws SAXException {
        // The doctype is set after the superclass finishes parsing, so it is present on every
        // document this parser builds.
        super.doneParse(context);
        setDoctype("-//Sun Microsystems//DTD ChorusOS//EN", "ChorusOS.dtd", null);
        XElementBase root = getRoot();
        // Adopts the root as the config only when startParse found no config being parsed. A
        // document parsed on its own with a configuration root therefore becomes that config's
        // document. A document parsed while PConfig.parsedConfig is set keeps that outer config
        // even if its own root is a PConfig.
        if (root instanceof PConfig && this.config == null) {
            this.config = (PConfig) root;
            this.config.addDocument(this);
        }
    }

    protected void finalize() {
        Debug.trace(documentClass != null ? documentClass
                : (documentClass = loadClass("com.sun.ce.ecml.PDocument")),
                "finalize", this);
    }

    /**
     * Events are dropped when the document has no config or when the config's mustCallListeners
     * flag is false. The same guard appears in the two methods below.
     */
    protected void fireNodeAdded(Node n) {
        if (this.config != null && this.config.mustCallListeners)
            docChangedSupport.fireNodeAdded(this, n);
    }

    protected void fireNodeChanged(Node n) {
        if (this.config != null && this.config.mustCallListeners)
            docChangedSupport.fireNodeChanged(this, n);
    }

    protected void fireNodeRemoved(Node n) {
        if (this.config != null && this.config.mustCallListeners)
            docChangedSupport.fireNodeRemoved(this, n);
    }

    /**
     * It returns the Document config or null if this xml file is not connected
     * to a Config.
     */
    public final PConfig getConfig() {
        return this.config;
    }

    public static PDocument open(String fileName) throws XParserException, SAXException{
        return (PDocument) (new PParser()).parse(fileName);
    }

    /**
     * Delegates with a null fromNode, so this overload is the two-argument open with no referring
     * node.
     */
    public static PDocument open(URL url) throws XInvalidReferenceException, SAXException {
        return open(url, null);
    }

    /**
     * fromNode is passed through to the parser together with the URL; each call parses anew and
     * returns a new document.
     */
    public static PDocument open(URL url, XReference fromNode) throws XParserException, SAXException {
        return (PDocument) (new PParser()).parse(url, fromNode);
    }

    public static void removeListener(XDocumentChangedListener listener) {
        docChangedSupport.removeListener(listener);
    }

    /**
     * Unsets the dirty flag of all element.
     */
    public void save() throws XWriteException {
        // Flags are cleared only after super.save returns. If writing throws XWriteException, the
        // loop does not run and elements stay dirty.
        super.save();
        // Walks the whole subtree from the root; nodes that are not PElementBase have no dirty
        // flag and are skipped.
        for (Iterator pi = getRoot().subtreeIterator(false); pi.hasNext(); ) {
            Object node = pi.next();
            if (node instanceof PElementBase)
                ((PElementBase) node).setDirty(false);
        }
    }

    /**
     * Runs before the document content is parsed. A non-null PConfig.parsedConfig makes this
     * document join that config and register with it. Otherwise config is reset to null so that
     * doneParse can adopt a configuration root.
     */
    public void startParse(ParseContext pContext) throws SAXException {
        super.startParse(pContext);
        PConfig current = PConfig.parsedConfig;
        if (current != null) {
            this.config = current;
            current.addDocument(this);
        }
        else
            this.config = null;
    }

    /**
     * The root must be a PElementBase, or the cast throws ClassCastException. A new EvalContext
     * per call means no evaluation state carries over between updates, and the root is asked to
     * update with the flag true.
     */
    public final void update() {
        EvalContext context = new EvalContext();
        ((PElementBase) getRoot()).update(context, true);
    }

}
