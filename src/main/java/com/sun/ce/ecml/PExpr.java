/*
 * Base of the expression nodes in the parsed tree: each node has a kind code, keeps its children
 * in subExpr, evaluates through eval and prints in prefix form through strFormat. A kind code is a
 * category bit (64 for functions, 128 for symbols, none for constants) combined with a small
 * number. The static block registers each tag name with its code in KindMap, and getTagName and
 * strFormat read the tag back from there. The create factories turn a PType and an optional
 * constant into a PConst or PBool node.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XDocument;
import com.sun.ce.xml.XSubNodes;

import org.w3c.dom.Node;

public abstract class PExpr extends PElementBase {
    // Kinds
    public static final int 
        KIND_CONSTANT = 0,
        KIND_FUNCTION = 64,
        KIND_SYMBOL = 128;
        
    /**
     * Example: KIND_EQUAL is 64|10 = 74 and KIND_VARIABLE is 128|20 = 148, while KIND_UNKNOWN
     * equals KIND_CONSTANT, both 0.
     */
    public static final int
        KIND_UNKNOWN = KIND_CONSTANT|0,
        KIND_TRUE = KIND_CONSTANT|1,
        KIND_FALSE = KIND_CONSTANT|2,
        KIND_CONST = KIND_CONSTANT|3,
        KIND_VSTRING = KIND_CONSTANT|30,
            KIND_AND = KIND_FUNCTION|5,
            KIND_OR = KIND_FUNCTION|6,
            KIND_NOT = KIND_FUNCTION|7,
            KIND_ONLYONE = KIND_FUNCTION|8,
            KIND_IMPLY = KIND_FUNCTION|9,
            KIND_EQUAL = KIND_FUNCTION|10,
            KIND_NOTEQUAL = KIND_FUNCTION|11,
            KIND_APPEND = KIND_FUNCTION|12,
            KIND_DEFINED = KIND_FUNCTION|13,
        KIND_VARIABLE = KIND_SYMBOL|20,
            KIND_REFERENCE = KIND_SYMBOL|21
    ;

    static {
        KindMap.put("unknown", new Integer(KIND_UNKNOWN));
        KindMap.put("and", new Integer(KIND_AND));
        KindMap.put("or", new Integer(KIND_OR));
        KindMap.put("not", new Integer(KIND_NOT));
        KindMap.put("const", new Integer(KIND_CONST));
        KindMap.put("onlyOne", new Integer(KIND_ONLYONE));
        KindMap.put("imply", new Integer(KIND_IMPLY));
        KindMap.put("equal", new Integer(KIND_EQUAL));
        KindMap.put("notEqual", new Integer(KIND_NOTEQUAL));
        KindMap.put("true", new Integer(KIND_TRUE));
        KindMap.put("false", new Integer(KIND_FALSE));
        KindMap.put("vstring", new Integer(KIND_VSTRING));
        KindMap.put("append", new Integer(KIND_APPEND));
        KindMap.put("ifdef", new Integer(KIND_DEFINED));
        KindMap.put("var", new Integer(KIND_VARIABLE));
        KindMap.put("ref", new Integer(KIND_REFERENCE));
    }

    /**
     * Holds child nodes of class PExpr; that Class is resolved by name once and cached in
     * pExprClass.
     */
    public XSubNodes subExpr = new XSubNodes(this,
            pExprClass != null ? pExprClass 
                    : (pExprClass = classForName("com.sun.ce.ecml.PExpr")));
    static Class pExprClass;

    protected int kind = KIND_UNKNOWN;
    protected Object value = null;

    protected PExpr() {
    }

    protected PExpr(int kind) {
        this.kind = kind;
    }

    // The kind of true/false and equal/notEqual is set at parse time
    public Node cloneNode(boolean deep) {
        PExpr expr = (PExpr) super.cloneNode(deep);
        // The kind is copied explicitly so the clone keeps the kind chosen during parsing, which
        // getTagName, isFunction and eval depend on.
        expr.kind = this.kind;
        return expr;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static PExpr create(XDocument doc, PType type, Object constant) {
        int kind = type.getKind();
        // A null constant is replaced by the type's default: 0, an empty string, FALSE or the
        // first enum item; any other kind keeps null.
        if (constant == null) {
            switch (kind) {
            case PType.KIND_INTEGER:
                constant = new Integer(0);
                break; 
            case PType.KIND_STRING:
                constant = new String();
                break; 
            case PType.KIND_BOOLEAN:
                constant = Boolean.FALSE;
                break;
            case PType.KIND_ENUM:
                constant = ((PEnumType)type).getItem(0);
                break;
            }
        }
        return create(doc, constant, kind);
    }

    public static PExpr create(XDocument doc, Object constant, int kind) {
        PExpr expr;
        switch (kind) {
        case PType.KIND_INTEGER:
        case PType.KIND_STRING:
        case PType.KIND_ENUM:
            expr = PConst.create(doc, constant);
            break;
        case PType.KIND_BOOLEAN:
            expr = PBool.create(doc, (Boolean) constant);
            break;
        default: 
            // Only the integer, string, enum and boolean type kinds are handled; any other type
            // kind, such as a list, ends here.
            throw new RuntimeException("Unknow type");
        }
        return expr;
    }

    abstract Object eval(EvalContext context);

    protected final int getKind() {
        return kind;
    }

    public String getTagName() {
        // Kind 0 is both KIND_CONSTANT and KIND_UNKNOWN, so such a node uses the inherited tag
        // name instead of a KindMap lookup.
        return kind==KIND_CONSTANT ? super.getTagName() : KindMap.getTag(kind);
    }

    boolean isFunction() {
        // Tests only the function bit: KIND_AND (69) gives true, while KIND_VARIABLE (148) and
        // KIND_VSTRING (30) give false.
        return (kind & KIND_FUNCTION) != 0;
    }

    public void setValue(Object value) {
        throw new RuntimeException("Cannot set value here");
    }

    public String strFormat() {
        // Function nodes print in parentheses with their children after the tag, separated by
        // spaces, such as "(and a b)" for two children printing as a and b; other nodes print
        // without parentheses.
        String result = isFunction()?"(":"";
        result += KindMap.getTag(kind);
        for (int i = 0; i < subExpr.size(); i++) {
            PExpr expr = (PExpr) subExpr.item(i);
            result += " "+expr.strFormat();
        }
        if (isFunction())
            result += ")";
        return result;
    }

    public String toString() {
        return strFormat();
    }
}
