package com.sun.ce.ews.ui;

import com.sun.ce.ecml.PDocument;

import javax.swing.undo.AbstractUndoableEdit;

/**
 * An edit of a configuration document that can be undone.
 * Undoing or redoing it changes the document, which is then unsaved;
 * its text names it in the Undo and Redo tooltips.
 */
public abstract class EWSUndoableEdit extends AbstractUndoableEdit {
    private String text;
    private PDocument document;

    public EWSUndoableEdit() {
	super();
    }

    public EWSUndoableEdit(String text) {
	super();
	this.text = text;
    }

    /**
     * Returns the element the edit was made on.
     */
    public abstract Object getElement();

    final PDocument getDocument() {
	return document;
    }

    public String getPresentationName() {
	return text;
    }

    public void redo() {
	super.redo();
	document.setDirty(true);
    }

    public void setDocument(PDocument document) {
	this.document = document;
    }

    public void setText(String text) {
	this.text = text;
    }

    public void undo() {
	super.undo();
	document.setDirty(true);
    }
}
