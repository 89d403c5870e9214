/*
 * Stand-in for Sun's Project X XML library (com.sun.xml.tree): only what
 * EWS calls.  The writer and the current indentation while a tree is
 * written.
 */
package com.sun.xml.tree;

import java.io.IOException;
import java.io.Writer;

public class XmlWriteContext {

    private final Writer writer;
    private int indentLevel;

    public XmlWriteContext(Writer writer) {
        this.writer = writer;
    }

    public Writer getWriter() {
        return writer;
    }

    public int getIndentLevel() {
        return indentLevel;
    }

    public void setIndentLevel(int level) {
        indentLevel = level;
    }

    /** Starts a new line indented by the current level (in spaces). */
    public void printIndent() throws IOException {
        writer.write('\n');
        for (int i = 0; i < indentLevel; i++) {
            writer.write(' ');
        }
    }
}
