/*
 * Feeds configuration text through the static TConfigurationParser and checks the tree it fills
 * and the message of a syntax error.
 */
package com.sun.jpro.tif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class TConfigurationParserTest {

    static TConfigurationTree parse(String text) throws ParseException {
        TConfigurationTree root = new TConfigurationTree("Configuration");
        ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes());
        // The parser keeps its state in static fields: the first call must construct it, and later
        // calls reset it with ReInit on the new stream.
        if (TConfigurationParser.token_source == null)
            new TConfigurationParser(in);
        else
            TConfigurationParser.ReInit(in);
        TConfigurationParser.input(root);
        return root;
    }

    @Test
    public void textParsesIntoTree() throws Exception {
        // Both comment styles are skipped. A name followed by a value becomes a node with the
        // value as its first child, a braced block makes its entries children, and quoted strings
        // keep their quotes.
        TConfigurationTree root = parse("// tools\ntools {\n  A com.x.A /* first */\n"
            + "  B { size 12 title \"B tool\" }\n}\nversion 1.5\n");
        TConfigurationTree tools = root.getChild("tools");
        TConfigurationTree a = tools.getFirstChild();
        assertEquals("A", a.getValue());
        assertEquals("com.x.A", a.getFirstChild().getValue());
        TConfigurationTree b = a.getRightSibling();
        assertEquals("12", b.getChild("size").getFirstChild().getValue());
        assertEquals("\"B tool\"", b.getChild("title").getFirstChild().getValue());
        assertEquals("1.5", root.getChild("version").getFirstChild().getValue());
    }

    @Test
    public void syntaxErrorNamesLineAndColumn() throws Exception {
        try {
            parse("tools {\n  A }\n}\n");
            fail("no ParseException");
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("line 2, column 5"));
        }
        // the static parser is usable again after an error
        assertEquals("x", parse("a x").getChild("a").getFirstChild().getValue());
    }
}
