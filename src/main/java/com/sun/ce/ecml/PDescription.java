package com.sun.ce.ecml;

import com.sun.ce.xml.XElementText;

public class PDescription extends XElementText {
/** update does nothing for a description
 */
  public void update(EvalContext ctx, boolean parentEnabled) {
  }
}
