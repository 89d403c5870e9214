/*
 * Evaluates a text template by replacing each ${name} with the toString of that context value.
 * doneChild appends each parsed child's text to vstring in parse order. appendChild keeps no
 * nodes, so the text lives only in vstring, which cloneNode copies and writeXml writes back as one
 * text node.
 */
package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.xml.tree.NodeEx;
import com.sun.xml.tree.ParseContext;
import com.sun.xml.tree.XmlWriteContext;

import java.io.IOException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
    Text expression: the child text is collected into vstring, and on
    evaluation every ${name} is replaced by the value of the variable name.
*/

public class PVstring extends PExpr {
    protected String vstring = null;

    static Class vstringClass;

    public PVstring() {
        kind = KIND_VSTRING;
    }

    public Node appendChild(Node node) throws DOMException {

        return null;
    }

    public Node cloneNode(boolean deep) {
        PVstring res = (PVstring) super.cloneNode(deep);
        res.vstring = this.vstring;
        return res;
    }

    static Class loadClassByName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public void doneChild(NodeEx child, ParseContext ctx) throws SAXException {
        if (vstring == null) {
            vstring = child.toString();
        } else {
            vstring = vstring + child.toString();
        }
    }

    public Object eval(EvalContext ctx) {
        Debug.trace(vstringClass != null ? vstringClass:(vstringClass = loadClassByName("com.sun.ce.ecml.PVstring")), "eval");

        int i = 0;

        // A template that received no text evaluates to the empty string.
        if (vstring == null) {
            return "";
        }

        int len = vstring.length();

        StringBuffer sb = new StringBuffer(len * 2);

        while (i < len) {
            int a = vstring.indexOf("${", i);
            // A "${" with no later '}' is treated as plain text, and the rest of the string is
            // appended unchanged.
            if (a != -1 && vstring.indexOf('}', a + 2) == -1) a = -1;  // unclosed: plain text

            if (a == -1) {
                sb.append(vstring.substring(i));
                break;
            } else if (i != a) {
                sb.append(vstring.substring(i, a));
            }

            // The assignment inside the call moves i to the closing brace, and the increment below
            // steps past it. For "a${x}b" with x = 1: "a" is appended, i becomes 4, then 5, and
            // the final pass appends "b", giving "a1b". The looked-up value must be non-null,
            // because toString is called on it.
            Object var = ctx.getValue(vstring.substring(a + 2, i = vstring.indexOf('}', a + 2)));

            sb.append(var.toString());
            i++;
        }

        return sb.toString();
    }

    public void writeXml(XmlWriteContext ctx) throws IOException {
        writeTextNode(ctx, vstring);
    }
}
