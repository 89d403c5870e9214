/*
 * Integer type node whose min and max attributes default to the full long range; check accepts a
 * constant only if its printed form parses as a long.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XLongAttribute;

public class PIntegerType extends PType {
    public PIntegerType() {
        super(KIND_INTEGER);
    }

    public XLongAttribute min = new XLongAttribute(this, "min", Long.MIN_VALUE);
    public XLongAttribute max = new XLongAttribute(this, "max", Long.MAX_VALUE);

    public void check(PExpr expr) throws PSemanticException {
        String value;
        switch (expr.getKind()) {
        case PExpr.KIND_CONST:
            value = expr.strFormat();
            try {
                // The "0x" prefix, in either case, selects base 16: "0x1F" parses "1F" as 31,
                // while "0x" alone is too short, so it goes to the decimal parse, which fails.
                if (value.length() > 2 && 
                        value.substring(0, 2).equalsIgnoreCase("0x")) {
                    Long.parseLong(value.substring(2), 16);
                } else
                    Long.parseLong(value);
            } catch (NumberFormatException e) {
                // A number outside the long range also throws NumberFormatException, so it is
                // reported here as an integer type error too.
                throw new PTypeException("integer");
            }
            break;
        case PExpr.KIND_VARIABLE:
            PVariable var = (PVariable) expr;
            break;
        }        
    }

    public final long getMaxValue() {
        return max.getValue();
    }

    public final long getMinValue() {
        return min.getValue();
    }

	public String getName() {
		return "integer";
	}	

	public final void setMaxValue(long value) {
		max.setValue(value);
	}

	public final void setMinValue(long value) {
		min.setValue(value);
	}
}
