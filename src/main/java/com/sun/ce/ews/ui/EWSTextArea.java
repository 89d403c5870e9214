package com.sun.ce.ews.ui;

import com.sun.ce.ews.capabilities.ClipboardCapability;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

public class EWSTextArea extends    JTextArea
			 implements CaretListener, ClipboardCapability {
  static final KeyBinding[] defaultBindings = {
	new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), 
		   DefaultEditorKit.copyAction), 
	new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), 
		   DefaultEditorKit.pasteAction), 
	new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK), 
		   DefaultEditorKit.cutAction), 
	new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_COPY, 0), 
		   DefaultEditorKit.copyAction), 
	new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_PASTE, 0), 
		   DefaultEditorKit.pasteAction), 
	new KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_CUT, 0), 
		   DefaultEditorKit.cutAction)
  };

  public EWSTextArea() {
    super();
    super.addCaretListener(this);
    JTextComponent.loadKeymap(getKeymap(), defaultBindings, getActions());
  }

  public boolean canCopy  () {
    return getSelectionStart() != getSelectionEnd();
  }
  public boolean canCut   () {
    return isEditable() && getSelectionStart() != getSelectionEnd();
  }
  public boolean canPaste () {
    return isEditable() && hasFocus();
  }

  /** 
   * Called when the caret position is updated.
   */
  public void caretUpdate(CaretEvent e) {
    EWSuiManager.refreshClipboardManager(this);
  }
  /**
   * Transfers the currently selected range in the associated text model 
   * to the system clipboard, leaving the contents in the text model.
   */
  public void copy() {
    super.copy();
    requestFocus();
    EWSuiManager.refreshClipboardManager(this);
  }
  /**
   * Transfers the currently selected range in the associated text model 
   * to the system clipboard, removing the contents from the model.
   */
  public void cut() {
    super.cut();
    requestFocus();
    EWSuiManager.refreshClipboardManager(this);
  }
  public void desselect () {
    select(getCaretPosition(), getCaretPosition());
  }
  /**
   * Transfers the contents of the system clipboard into the 
   * associated text model.  
   * If there is a selection in the associated view, 
   * it is replaced with the contents of the clipboard.  
   * If there is no selection, the clipboard contents are inserted 
   * in front of the current insert position in the associated view.  
   * If the clipboard is empty, does nothing.
   */
  public void paste() {
    super.paste();
    requestFocus();
    EWSuiManager.refreshClipboardManager(this);
  }
}
