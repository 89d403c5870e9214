package com.sun.ce.ews.help;

import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ui.EWSSelectionManager;

import javax.help.Map;

/**
 * Description for a help item, to be used with the EWSSelectionManager
 *
 * @see EWSSelectionManager
 */
public class HelpObject extends EWSObject
{
    /**
     * Create a help object corresponding to the given Map.ID
     */
    public HelpObject(Map.ID mapId) {
	super(mapId);
    }

    /**
     * @return the EWSSelectionManager of the HelpTool
     */
    public EWSSelectionManager getSelectionManager()
    {
       return HelpTool.getInstance().getSelectionManager();
    }

    /**
     * Select this object (help node) in the help navigator
     */
    public void selectInNavigator() {
	HelpTool.getInstance().selectInNavigator((Map.ID)this.getWrappedObject());
    }
}
