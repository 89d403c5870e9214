/*
 * Opens configuration documents through PDocument.open, finds described elements by name and
 * checks their computed values, validity and enabled state, then edits, saves and reopens them.
 * Every test works on copies placed once in a temporary folder by copyConfiguration, so saves
 * change the copies and never the source files under stubs. Failure cases open small files under
 * src/test/resources/ecml and check the exception type and its line number. The helpers open, find
 * and value are shared by all tests, and value depends on find.
 */
package com.sun.ce.ecml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.ce.xml.XCatalogResolver;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.SAXParseException;

/** Configuration documents, opened and saved as ProjectTool does. */
public class PDocumentTest {

    /**
     * Temporary folder holding the copied configuration files; set before any test runs and shared
     * by all of them, so the save in one test lands in the file the others open.
     */
    static File conf;

    @BeforeClass
    public static void copyConfiguration() throws Exception {
        // Must be set before the first document is opened so the DTDs resolve through the catalog;
        // the path is relative to the directory the tests run in.
        System.setProperty("XML_CATALOG_FILES", "home/dtd/catalog");
        conf = Files.createTempDirectory("conf").toFile();
        // The second file is copied too because the first one reaches it through a folder
        // reference, which must resolve inside the same temporary folder.
        for (String name : new String[] {"ChorusOS.xml", "network.xml"})
            Files.copy(new File("stubs/chorusos/conf", name).toPath(),
                new File(conf, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Also checks that the document root is the configuration element itself, so every caller gets
     * the top of the tree.
     */
    static PConfig open(String path) throws Exception {
        PDocument doc = PDocument.open(path);
        assertSame(doc.getRoot(), doc.getConfig());
        return doc.getConfig();
    }

    /**
     * Walks the whole subtree (the argument true) and returns the first DescribedElement with that
     * name in iteration order; nodes of other kinds are skipped, and null comes back if nothing
     * matches.
     */
    static PElementBase find(PConfig config, String name) {
        for (Iterator i = config.subtreeIterator(true); i.hasNext(); ) {
            Object o = i.next();
            if (o instanceof DescribedElement && name.equals(((DescribedElement) o).getName()))
                return (PElementBase) o;
        }
        return null;
    }

    /**
     * An unknown name makes find return null and this call fail with a NullPointerException; an
     * element that holds no value fails with a ClassCastException.
     */
    static Object value(PConfig config, String name) {
        return ((ValuedNode) find(config, name)).getValue();
    }

    @Test
    public void openEvaluateEditSaveAndReopen() throws Exception {
        String path = new File(conf, "ChorusOS.xml").getPath();
        PConfig config = open(path);

        // both files, the folderRef resolved, values computed
        assertEquals(Boolean.TRUE, value(config, "IPV4"));
        assertEquals("128", value(config, "net.ip.maxSockets"));
        assertEquals("chorus-x86", value(config, "SYSTEM_NAME"));
        assertTrue(find(config, "user_mode_needs_vas").isValid());
        assertTrue(config.isValid());
        assertTrue(find(config, "debug").isEnabled());

        // an edit re-evaluates conditions and constraints
        ((PDeclaration) find(config, "VIRTUAL_ADDRESS_SPACE")).setValue(Boolean.FALSE);
        assertFalse(find(config, "kern.exec.maxActorNumber").isEnabled());
        assertFalse(find(config, "debug").isEnabled());
        assertFalse(((PConstraint) find(config, "user_mode_needs_vas")).isValid());
        ((PDeclaration) find(config, "net.ip.maxSockets")).setValue("256");
        ((PDeclaration) find(config, "TARGET")).setValue("x86 & <arm>");
        assertTrue(config.isModified());

        // Writes to the copied path and clears the modified flag.
        config.save();
        assertFalse(config.isModified());
        // Reopening reads the saved file from disk, so the assertions below prove the edits and
        // the disabled state were written, not only held in memory.
        config = open(path);
        assertEquals(Boolean.FALSE, value(config, "VIRTUAL_ADDRESS_SPACE"));
        assertFalse(find(config, "debug").isEnabled());
        assertEquals("256", value(config, "net.ip.maxSockets"));
        assertEquals("x86 & <arm>", value(config, "TARGET"));
    }

    /**
     * Passes only if the open throws SAXParseException at the given line; a successful open fails
     * the test, and any other exception propagates and fails it as well.
     */
    static void assertOpenFails(String file, int line) throws Exception {
        try {
            PDocument.open("src/test/resources/ecml/" + file);
            fail("opened " + file);
        } catch (SAXParseException e) {
            assertEquals(e.toString(), line, e.getLineNumber());
        }
    }

    @Test
    public void semanticErrorsGiveTheirLineAndTheNextOpenWorks() throws Exception {
        // Each bad file must raise its own exception type with the line of the fault; the final
        // open of the good file then shows that a failed open does not block later ones.
        try {
            PDocument.open("src/test/resources/ecml/badtype.xml");
            fail("undefined type accepted");
        } catch (PSemanticException e) {
            assertEquals(6, e.getLineNumber());
        }
        try {
            PDocument.open("src/test/resources/ecml/badint.xml");
            fail("non-integer accepted");
        } catch (PTypeException e) {
            assertEquals(5, e.getLineNumber());
        }
        open(new File(conf, "ChorusOS.xml").getPath());
    }

    @Test
    public void elementTheDtdRefusesStopsTheOpen() throws Exception {
        assertOpenFails("baddtd.xml", 4);
    }

    @Test
    public void localDeclarationsStayInTheirFolder() throws Exception {
        // The declaration referenced from outside its folder resolves to null and is marked
        // invalid, while the one in scope gets its value.
        PConfig config = open("src/test/resources/ecml/edge.xml");
        assertEquals("2", value(config, "toShown"));
        assertNull(value(config, "toHidden"));
        assertFalse(find(config, "toHidden").isValid());
        assertEquals("5", value(config, "plain"));
    }

    @Test
    public void modifiersOfTheWholeValueAndDefaultsComputedFromVariables() throws Exception {
        PConfig config = open("src/test/resources/ecml/edge.xml");
        assertEquals("{a=7}", value(config, "pair").toString());
        PDeclaration hasPlain = (PDeclaration) find(config, "hasPlain");
        assertEquals(Boolean.TRUE, hasPlain.getValue());
        // After the variable is set to false its default is still true, so the default is computed
        // from the other variables rather than taken from the current value.
        hasPlain.setValue(Boolean.FALSE);
        assertEquals(Boolean.TRUE, hasPlain.getDefaultValue());
    }

    @Test
    public void catalogCommentOfOneWord() throws Exception {
        File catalog = new File(conf, "catalog");
        // The catalog's first line is a comment made of a single word between -- marks; the
        // resolver must skip it and still map the public identifier to the DTD's absolute path.
        Files.writeString(catalog.toPath(), "--ChorusOS--\nPUBLIC \"-//Sun Microsystems//DTD ChorusOS//EN\" \""
            + new File("home/dtd/ChorusOS.dtd").getAbsolutePath() + "\"\n");
        assertNotNull(new XCatalogResolver(catalog.getPath())
            .resolveEntity("-//Sun Microsystems//DTD ChorusOS//EN", "ChorusOS.dtd"));
    }

    @Test
    public void duplicatedVariablesKeepTheirValues() throws Exception {
        PConfig config = open(new File(conf, "ChorusOS.xml").getPath());
        PElementBase actors = find(config, "actors");
        for (String name : new String[] {"hello", "USER_MODE", "SYSTEM_NAME", "default_bank_is_system"}) {
            PElementBase original = find(config, name);
            // A deep clone appended under the same parent gives each variable a duplicate; update
            // recomputes the tree, and the clone must end with the same value, or, for an element
            // without a value, stay valid.
            PElementBase clone = (PElementBase) original.cloneNode(true);
            ((PElementBase) original.getParentNode()).appendChild(clone);
            config.update();
            if (original instanceof ValuedNode)
                assertEquals(name, ((ValuedNode) original).getValue(), ((ValuedNode) clone).getValue());
            else
                assertTrue(name, clone.isValid());
        }
    }

    @Test
    public void newVariablesOfTypedefsAndFolderRefChildren() throws Exception {
        PConfig config = open(new File(conf, "ChorusOS.xml").getPath());
        PDocument doc = (PDocument) config.getDocument();
        PTypeDef bank = (PTypeDef) config.getTypesTable().get("Bank");
        // A new declaration of the Bank type takes its value from the type definition once it is
        // appended and update runs; a new list item of the same type gets the same expression.
        PDeclaration decl = PDeclaration.create(doc, "BANK", bank);
        find(config, "actors").appendChild(decl);
        config.update();
        assertEquals("sys_bank", decl.getValue());
        PValue item = PValue.createListItem(doc, PTypeRef.create(doc, bank));
        assertEquals("sys_bank", item.getExpression().strFormat());

        PFolder network = (PFolder) find(config, "network");
        // Asking for the parent with true yields the folder reference, and the folder read from
        // the second file must be its first child.
        List children = ((PFolderRef) network.getParentNode(true)).getSubNodes();
        assertSame(network, children.get(0));
    }
}
