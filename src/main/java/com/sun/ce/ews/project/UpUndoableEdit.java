/*
 * Records a Move Up of a project element as an undoable edit; undo and redo replay the move
 * through the shared move capability, then refresh the parent's children in the navigator and
 * reselect the moved element.
 */
package com.sun.ce.ews.project;

import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ui.EWSUndoableEdit;
import com.sun.jpro.navigator.NNavigator;

class UpUndoableEdit extends EWSUndoableEdit {

  XMLObjectMoveCapability moveCap;
  EWSObject  ewsObject;
  Object  parentUserObject;
  ProjectTool projectTool;
  NNavigator  navigator;

  public UpUndoableEdit(XMLObjectMoveCapability _moveCap, EWSObject _ewsObject) {
    super("Move Up");

    moveCap = _moveCap;
    ewsObject = _ewsObject;
    // The parent is captured once, so both directions refresh the original parent; its wrapped
    // object must be a PElementBase for the cast below.
    parentUserObject = ewsObject.getParent().getWrappedObject();

    navigator = ProjectTool.getInstance().getNNavigator();
    projectTool = ProjectTool.getInstance();
    setDocument((PDocument)((PElementBase)parentUserObject).getDocument());
  }

  public Object getElement() {
    return(parentUserObject);
  }

  public void redo() {
    super.redo();
    moveCap.undoMoveDown();
    navigator.updateChilds(parentUserObject);
    projectTool.selectInNavigator(ewsObject.getWrappedObject());
  }

  public void undo() {
    super.undo();
    moveCap.undoMoveUp();
    navigator.updateChilds(parentUserObject);
    projectTool.selectInNavigator(ewsObject.getWrappedObject());
  }
}
