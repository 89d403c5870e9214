/*
 * Text element subclass whose update takes an EvalContext and a flag but does nothing.
 */
package com.sun.ce.ecml;

import com.sun.ce.xml.XElementText;

public class PApplication extends XElementText {

    public void update(EvalContext c, boolean f) {
    }

}
