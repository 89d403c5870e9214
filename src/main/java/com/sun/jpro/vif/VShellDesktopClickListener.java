package com.sun.jpro.vif;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
* Tells the shell that a click landed outside any drop zone.
*/
final
class VShellDesktopClickListener
extends MouseAdapter {

private final VShell shell;

VShellDesktopClickListener(VShell shell) {
  this.shell = shell;
}

/**
 * Any click that reaches the desktop itself counts as a click outside every drop zone.
 */
public void mouseClicked(MouseEvent e) {
  shell.nonDropZoneClicked();
}

}
