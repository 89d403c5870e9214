/*
 * Concrete inspector shown as the "Properties Inspector" desktop view. It follows objects selected
 * in the project tool, clears itself when its object is removed, and adds a button that opens a
 * separate snapshot inspector on the current object. showInspector brings forward the open view it
 * finds by name, or else builds one for the current selection.
 */
package com.sun.ce.ews.inspector;

import com.sun.ce.ews.EWS;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.event.EWS_ObjectEvent;
import com.sun.ce.ews.project.ProjectTool;
import com.sun.ce.ews.ui.EWSObjectEditingView;
import com.sun.ce.ews.ui.EWSToolbarButton;
import com.sun.ce.util.ResourcesLoader;
import com.sun.jpro.vif.VNoSuchComponentException;
import com.sun.jpro.vif.VObjectEditingView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JToolBar;

public class MainInspectorView extends InspectorView {
    private static final String inspectorName = "inspector";
    private static final ImageIcon icon = ResourcesLoader.getIcon("properties16");
    
    /**
     * Set by fillToolBar while the superclass constructor runs; the field has no initializer, so
     * it is not reset to null afterwards, and refresh can rely on it.
     */
    private AbstractButton cloneButton;

    public MainInspectorView(EWSObject obj) {
        super(obj);
    }

    public static VObjectEditingView create() {
        return create(ObjectManager.getSelectedObject());
    }

    public static VObjectEditingView create(EWSObject obj) {
        
        EWSObjectEditingView view;
        MainInspectorView mv;

        mv = new MainInspectorView(obj);

        view = new EWSObjectEditingView(inspectorName, "Properties Inspector", mv, false);
        view.setFrameIcon(icon);
        // Activating the view reports its inspected object to ObjectManager as the selection.
        view.addViewListener(new InspectorViewListener(mv));

        return view;
    }

    /** {@inheritDoc} */
    @Override
    public void fillToolBar(JToolBar tb) {
        super.fillToolBar(tb);
        cloneButton = new CloneButton(this);
        tb.add(cloneButton);
    }
    
    /** {@inheritDoc} */
    @Override
    public void objectRemoved(EWS_ObjectEvent e) {
        Object obj = e.getObject();
        if (inspectedObject != null && inspectedObject.equals(obj)) {
            setObject(null);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void objectSelected(EWS_ObjectEvent e) {
        // Only selections whose source is a ProjectTool change the object. InspectorViewListener
        // passes itself as the source, so the selection this view reports on activation does not
        // loop back into it.
        if (e.getSource() instanceof ProjectTool) {
            setObject( (EWSObject) e.getObject() );
        }
    }
    
    /** {@inheritDoc} */
    @Override
    protected void refresh() {
        super.refresh();
        // Snapshots need an object, so the button is disabled when nothing is inspected.
        cloneButton.setEnabled(inspectedObject != null);
    }

    static public void showInspector() {
        VObjectEditingView view;

        try {
            // Both a null result and VNoSuchComponentException fall through to creating a new
            // view.
            view = VObjectEditingView.getView(inspectorName);
            if (view != null) {
                EWS.getVIF().getDesktopPane().moveToView(view);
                return;
            }
        } catch (VNoSuchComponentException ex) {}
        create().setVisible(true);
    }
    
    static final class CloneButton extends EWSToolbarButton {
        private final MainInspectorView mainView;

        public CloneButton(MainInspectorView mainView) {
            super(ResourcesLoader.getIcon("clone"));
            this.mainView = mainView;
            setToolTipText("Create a snapshot of this inspector window"); 
            setPressedIcon(ResourcesLoader.getIcon("snapshot"));
        }
        
        /** {@inheritDoc} */
        @Override
        protected void fireActionPerformed(ActionEvent evt) {
            // The override does not call super, so a click opens a cloned inspector on the object
            // inspected at that moment instead of notifying action listeners.
            ClonedInspectorView.create(mainView.inspectedObject).setVisible(true);
        }
    }    
}
