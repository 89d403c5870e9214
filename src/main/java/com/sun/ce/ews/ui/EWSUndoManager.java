package com.sun.ce.ews.ui;

import java.util.Hashtable;

import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * The undo manager of a configuration: one for each, made on first use.
 * It remembers the edit the configuration was last saved at, so that
 * undoing or redoing back to it leaves the documents saved.
 */
public class EWSUndoManager extends UndoManager {
    private static Hashtable undoMgrs = new Hashtable();

    // The last edit done when the configuration was saved
    private UndoableEdit savePoint = null;

    public static EWSUndoManager getUndoMgr(Object config) {
	EWSUndoManager mgr = (EWSUndoManager) undoMgrs.get(config);
	if (mgr == null) {
	    mgr = new EWSUndoManager();
	    undoMgrs.put(config, mgr);
	}
	return mgr;
    }

    public static void removeUndoMgr(Object config) {
	undoMgrs.remove(config);
    }

    public synchronized void redo() {
	EWSUndoableEdit edit = (EWSUndoableEdit) editToBeRedone();
	super.redo();
	markSaved(edit);
    }

    /**
     * Records that the configuration has just been saved.
     */
    public synchronized void saveConfig() {
	savePoint = editToBeUndone();
    }

    public synchronized void undo() {
	EWSUndoableEdit edit = (EWSUndoableEdit) editToBeUndone();
	super.undo();
	markSaved(edit);
    }

    // Back at the save point, the edited document is as it was saved
    private void markSaved(EWSUndoableEdit edit) {
	if (editToBeUndone() == savePoint) {
	    edit.getDocument().setDirty(false);
	}
    }
}
