package com.sun.jpro.vif;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
* Remembers the split pane divider locations when the shell is resized.
*/
final
class VShellResizeListener
extends ComponentAdapter {

private final VShell shell;

VShellResizeListener(VShell shell) {
  this.shell = shell;
}

/**
 * Copies both current divider positions into the shell on every resize, horizontal first.
 */
public void componentResized(ComponentEvent e) {
  shell.horizontalDividerLocation = shell.horizontalSplitPane.getDividerLocation();
  shell.verticalDividerLocation = shell.verticalSplitPane.getDividerLocation();
}

}
