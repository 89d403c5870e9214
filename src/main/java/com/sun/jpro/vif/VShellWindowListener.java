/*
 * When the window is about to close, each navigation, output and object-editing view is asked, in
 * that order, to fire its closing notification. Any PropertyVetoException stops the loop and skips
 * the exit. Otherwise the EXIT action runs. Losing window focus closes the shell's popup menus.
 */
package com.sun.jpro.vif;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

/**
* Asks every view whether the shell may close; if none vetoes, exits.
*/
final
class VShellWindowListener
extends WindowAdapter {

private final VShell shell;

VShellWindowListener(VShell shell) {
  this.shell = shell;
}

public void windowClosing(WindowEvent e) {
  try {
    VNavigationView[] navigationViews = VNavigationView.getViews();
    for (int i = 0; i < navigationViews.length; i++) {
      // Views after a vetoing one are never notified.
      navigationViews[i].fireViewClosing();
    }
    VOutputView[] outputViews = VOutputView.getViews();
    for (int i = 0; i < outputViews.length; i++) {
      outputViews[i].fireViewClosing();
    }
    VObjectEditingView[] editingViews = VObjectEditingView.getViews();
    for (int i = 0; i < editingViews.length; i++) {
      editingViews[i].fireViewClosing();
    }
  } catch (PropertyVetoException ex) {
    // A veto returns before the EXIT action is fired.
    return;
  }
  VAction.EXIT.actionPerformed(new ActionEvent(this, 0, null));
}

public void windowDeactivated(WindowEvent e) {
  shell.closePopupMenus();
}

}
