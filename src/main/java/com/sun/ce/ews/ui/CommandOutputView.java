/*
 * Output view whose clear and putLine calls are forwarded to the CommandOutputViewPanel it creates
 * as its component.
 */
package com.sun.ce.ews.ui;

import com.sun.jpro.vif.VOutputView;

public class CommandOutputView  
       extends       VOutputView {
  
  public CommandOutputView() {
    super("Output", new CommandOutputViewPanel(), false);  
  }

  public void clear() {
    ((CommandOutputViewPanel)getComponent()).clear();
  }

  public void putLine(String line) {
    ((CommandOutputViewPanel)getComponent()).putLine(line);
  }
}
