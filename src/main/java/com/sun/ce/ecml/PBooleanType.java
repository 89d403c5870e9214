package com.sun.ce.ecml;

/** This class represents the boolean native type
 */
public class PBooleanType extends PType {

    public PBooleanType() {
        super(KIND_BOOLEAN) ;
    }

    /** Verify that the expression is a literal BOOL or
     *  an identifier (which is considered always valid)
     *  or a function call (which must be type checked at
     *  run time)
     */
	public void check(PExpr value) throws PSemanticException {
        int kind = value.getKind() ;
        // Any other kind is rejected with this type's name, including constants and operator
        // expressions such as PAnd.
        if (!value.isFunction() && kind != PExpr.KIND_TRUE &&
                                   kind != PExpr.KIND_FALSE &&
                                   kind != PExpr.KIND_VARIABLE) {
            throw new PTypeException(getName()) ;
        }
    }

    public String getName() {
        return "boolean" ;
    }
}
