package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;

/** This class represents a activation condition which may be put on
 *  several elements
 */
public class PCondition extends PBoolExpressionNode {

      public PCondition() {
        super();
		Debug.trace(PCondition.class);
    }

}
