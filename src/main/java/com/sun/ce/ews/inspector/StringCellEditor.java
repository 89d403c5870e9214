/*
 * Table cell editor backed by a text field that calls EWSuiManager.refreshClipboardManager(null)
 * each time editing is cancelled or stopped, before the standard listeners are notified.
 */
package com.sun.ce.ews.inspector;

import com.sun.ce.ews.ui.EWSuiManager;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

final  class StringCellEditor extends DefaultCellEditor {
    
    public StringCellEditor(JTextField textField) {
        super(textField);
    }
    
    protected void fireEditingCanceled() {
        // reset the clipboard action manager
        EWSuiManager.refreshClipboardManager(null);
        super.fireEditingCanceled();
    }
    
    protected void fireEditingStopped() {
        // reset the clipboard action manager
        EWSuiManager.refreshClipboardManager(null);
        super.fireEditingStopped();
    }
}
