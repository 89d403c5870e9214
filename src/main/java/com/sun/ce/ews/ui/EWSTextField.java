/*
 * A one-line text field that loads the shared key bindings of EWSTextArea and reports to
 * EWSuiManager whenever its caret moves or a clipboard action runs, so the clipboard manager can
 * ask canCopy, canCut and canPaste again.
 */
package com.sun.ce.ews.ui;

import com.sun.ce.ews.capabilities.ClipboardCapability;

import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

/**
 * The one-line twin of EWSTextArea: the same clipboard key bindings,
 * and the Cut, Copy and Paste actions follow its selection.
 */
public class EWSTextField extends JTextField
			 implements CaretListener, ClipboardCapability {

  public EWSTextField(int columns) {
    super(columns);
    init();
  }

  public EWSTextField(String text) {
    super(text);
    init();
  }

  /**
   * Both constructors end here; listening to its own caret makes every selection change reach
   * caretUpdate.
   */
  private void init() {
    super.addCaretListener(this);
    JTextComponent.loadKeymap(getKeymap(), EWSTextArea.defaultBindings, getActions());
  }

  public boolean canCopy  () {
    return getSelectionStart() != getSelectionEnd();
  }
  public boolean canCut   () {
    return isEditable() && getSelectionStart() != getSelectionEnd();
  }
  public boolean canPaste () {
    // The clipboard contents are not checked, only editability and focus.
    return isEditable() && hasFocus();
  }

  /** 
   * Called when the caret position is updated.
   */
  public void caretUpdate(CaretEvent e) {
    EWSuiManager.refreshClipboardManager(this);
  }
  public void copy() {
    super.copy();
    // Focus is asked back before the refresh, since canPaste is false without focus.
    requestFocus();
    EWSuiManager.refreshClipboardManager(this);
  }
  public void cut() {
    super.cut();
    requestFocus();
    EWSuiManager.refreshClipboardManager(this);
  }
  public void desselect () {
    // Collapses the selection onto the caret, which makes canCopy and canCut false.
    select(getCaretPosition(), getCaretPosition());
  }
  public void paste() {
    super.paste();
    requestFocus();
    EWSuiManager.refreshClipboardManager(this);
  }
}
