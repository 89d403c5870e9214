package com.sun.ce.ews.ui;

import com.sun.ce.ecml.PReference;
import com.sun.ce.ews.EWS;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.event.EWS_ObjectEvent;
import com.sun.ce.ews.project.ProjectToolObject;
import com.sun.ce.util.ResourcesLoader;
import com.sun.jpro.vif.VNoSuchComponentException;
import com.sun.jpro.vif.VObjectEditingView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JToolBar;

public class MainListView extends ListView {
  private static final ImageIcon icon =
	  ResourcesLoader.getIcon("listView");
  private AbstractButton cloneButton;
	  
  private static final String ListViewName = "Childs browser";

  public MainListView(EWSObject eo) {
    super(eo);
  }

  /**
   * Create a new list view for the given object, or for the
   * selected object when none is given.
   * @return the new view
   */
  public static VObjectEditingView create(EWSObject eo){
    if (eo == null) {
	eo = ObjectManager.getSelectedObject();
    }
    MainListView listView;

    if (eo instanceof ProjectToolObject) {
      listView = new MainListView(eo);
    } else {
      listView = new MainListView(null);
    }
    VObjectEditingView view = new EWSObjectEditingView(
	ListViewName, ListViewName, listView, false);
    view.setFrameIcon(icon);
    return view;
  }

  /**
   * Button to change the object into his parent object.
   */
  public void fillToolBar(JToolBar bar) {
    bar.add(new EWSToolbarButton("..") {
      protected void fireActionPerformed(ActionEvent ev) {

        if (listedObject == null)
          return;

        EWSObject par = listedObject.getParent();

        if (par!=null) {
          if (par.getWrappedObject() instanceof PReference)
            par = par.getParent();

          setObject(par);
        }
      }
    });

    cloneButton = new CloneButton(this);
    bar.add(cloneButton);
  }

  public void objectSelected(EWS_ObjectEvent ev) {
    if (ev.getObject() instanceof ProjectToolObject)
      setObject((EWSObject)ev.getObject());
  }

  public void refresh() {
    cloneButton.setEnabled(listedObject != null);
    super.refresh();
  }

  /**
   * Set the object whose list of subnodes need to be
   * displayed. Only if 'eo' is a <em>node</em>.
   */
  public void setNewObject(EWSObject eo) {
    if (eo instanceof ProjectToolObject)
      setObject(eo);
    // else do nothing
  }

  public static void showListView() {
    VObjectEditingView listView;

    try {
      listView = VObjectEditingView.getView(ListViewName);
      if (listView != null) {
        EWS.getVIF().getDesktopPane().moveToView(listView);
        return;
      }
    } catch (VNoSuchComponentException e) {
    }
    create(null).setVisible(true);
  }

  /**
   * Create a new frame with a copy of the current list:
   * 	shows the children of the current object.
   */
  static class CloneButton extends EWSToolbarButton {
    private final MainListView listView;

    public CloneButton(MainListView view) {
      super(ResourcesLoader.getIcon("clone"));
      this.listView = view;

      setToolTipText("Create a snapshot of this browser window");
      setPressedIcon(ResourcesLoader.getIcon("snapshot"));
    }

    protected void fireActionPerformed(ActionEvent ev) {
      ClonedListView.create(listView.listedObject).setVisible(true);
    }
  }
}
