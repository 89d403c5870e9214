package com.sun.ce.ecml;

public abstract class PType extends PElementBase {

    // ---------- public constants -------------------------------------
    public final static int KIND_INTEGER = 1;
    public final static int KIND_STRING = 2;
    public final static int KIND_BOOLEAN = 3;

    public final static int KIND_ENUM = 4;
    public final static int KIND_STRUCT = 6;
    public final static int KIND_LIST = 7;
    public final static int KIND_TYPEREF = 10;
    // ---------- properties ---------------------------------------------

    protected int kind;


    public PType(int kind)
    {
        this.kind = kind;
    }

    /**
     * Performs a type check with a given expression <tt>expr</tt>.
     *
     * @param expr expression to check.
     */
    public void check(PExpr expr) throws PSemanticException
    {
    }

    /**
     * Performs a type check with an expression of a given
     * valued node <tt>node</tt>.
     *
     * @param node valued node, which gets its expression.
     */
    public void check(PValuedNode node) throws PSemanticException
    {
        PExpr e = node.getExpression();
        if (e != null)
            check(e);
    }


    /**
     * Returns the definition's contextual, ie. either base or referred,
     * <code>PType</code> object.
     */
    public PType getRealType()
    {
        return this;
    }

    /**
     * Returns true if this type is complex, i.e. a struct or a list.
     */
    public final boolean isComplex()
    {
        return (kind == KIND_STRUCT ||
                kind == KIND_LIST);
    }

    /**
     * Returns the kind of this type.
     */
    public final int getKind()
    {
         return kind;
    }

    /**
     * Returns the type's name, either user-defined or basic name.
     */
    public abstract String getName();
}
