package com.sun.jpro.vif;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
* Remembers the split pane divider locations when the shell is resized.
*/
final
class VShellClosure2
extends ComponentAdapter {

private final VShell shell;

VShellClosure2(VShell shell) {
  this.shell = shell;
}

public void componentResized(ComponentEvent e) {
  shell.horizontalDividerLocation = shell.horizontalSplitPane.getDividerLocation();
  shell.verticalDividerLocation = shell.verticalSplitPane.getDividerLocation();
}

}
