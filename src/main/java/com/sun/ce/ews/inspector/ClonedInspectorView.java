/*
 * Keeps a stand-alone inspector window tied to one EWS object. create builds the view and its
 * editing window, links them through editView and registers an InspectorViewListener. After that,
 * modification events for the inspected object relabel the window and refresh the view, removal
 * events close the window, and selection events are ignored.
 */
package com.sun.ce.ews.inspector;

import com.sun.ce.ecml.DescribedElement;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.capabilities.InspectCapability;
import com.sun.ce.ews.event.EWS_ObjectEvent;
import com.sun.ce.ews.ui.EWSObjectEditingView;
import com.sun.ce.util.ResourcesLoader;
import com.sun.jpro.vif.VObjectEditingView;

import javax.swing.ImageIcon;

public class ClonedInspectorView extends InspectorView
{
    /**
     * Set only by create; the event handlers rely on it, so a view built directly through the
     * constructor has none.
     */
    VObjectEditingView editView;

    private final static ImageIcon icon = ResourcesLoader.getIcon("properties16");

    public ClonedInspectorView(EWSObject obj)
    {
        super(obj);
    }

    public static VObjectEditingView create(EWSObject obj)
    {
        InspectCapability capability = obj.getInspectCapability();
        ClonedInspectorView view = new ClonedInspectorView(obj);
        EWSObjectEditingView dialog;
        // The window title is the capability's name, or "snapshot" when the object has no inspect
        // capability.
        if(capability != null)
            dialog = new EWSObjectEditingView(null, capability.getName(), view, false);
        else
            dialog = new EWSObjectEditingView(null, "snapshot", view, false);
        dialog.setFrameIcon(icon);
        // Lets the event handlers relabel or dispose the window that create returns.
        view.editView = dialog;
        dialog.addViewListener(new InspectorViewListener(view));
        return dialog;
    }

    /**
     * EWS object modified.
     * <i>This is invoked by the event delivery mechanism</i>
     */
    public void objectModified(EWS_ObjectEvent obje)
    {
        Object o = obje.getObject();
        if(inspectedObject!=null && inspectedObject.equals(o))
        {
            // Any object that is not an InspectCapability is cast to DescribedElement for its
            // name.
            if(o instanceof InspectCapability)
            {
                InspectCapability capability = (InspectCapability)o;
                editView.setLabel(capability.getName());
            }
            else
            {
                DescribedElement element = (DescribedElement)o;
                editView.setLabel(element.getName());
            }
            refresh();
        }
    }

    /**
     * EWS object removed.
     * <i>This is invoked by the event delivery mechanism</i>
     */
    public void objectRemoved(EWS_ObjectEvent obje)
    {
        Object o = obje.getObject();
        if(inspectedObject.equals(o))
             editView.dispose();
    }

    /**
     * EWS object selected.
     * <i>This is invoked by the event delivery mechanism</i>
     */
    public void objectSelected(EWS_ObjectEvent obje)
    {
        // Selection changes leave this window unchanged.
        return;
    }
}
