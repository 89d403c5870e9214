package com.sun.ce.ews.help;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.ews.EWS;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.ui.EWSSelectionManager;
import com.sun.ce.ews.ui.EWSuiManager;
import com.sun.ce.util.ResourcesLoader;
import com.sun.jpro.tif.THandle;
import com.sun.jpro.tif.TTool;
import com.sun.jpro.vif.VNavigationView;
import com.sun.jpro.vif.VNoSuchComponentException;
import com.sun.jpro.vif.VObjectEditingView;
import com.sun.jpro.vif.VPlace;
import com.sun.jpro.vif.VViewEvent;
import com.sun.jpro.vif.VViewListener;

import java.net.URL;

import javax.help.DefaultHelpModel;
import javax.help.HelpModel;
import javax.help.HelpSet;
import javax.help.InvalidHelpSetContextException;
import javax.help.JHelpContentViewer;
import javax.help.JHelpNavigator;
import javax.help.Map;
import javax.help.TextHelpModel;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * The main code of the EWS on-line help.
 * The on-line help is provided by the JavaHelp package.
 * <p>This code simply integrates the help system to the rest of EWS.
 */
public class HelpTool implements THandle, TTool {

    private HelpSet helpSet;
    private HelpModel helpModel;
    private JHelpNavigator helpNavigator;
    private ImageIcon icon;

    private static HelpTool instance;

    //------------ Views
    /**
     * The navigation View
     */
    VNavigationView TOCNavigationView;

    /**
     * The Help Selection manager
     */
    EWSSelectionManager helpManager;

    /**
     * Class objects filled lazily on first use by a trace call and reused afterwards.
     */
    static Class helpToolClass;
    static Class ewsClass;
    static Class helpNavigatorListenerClass;

    /**
     * Load the class with the given name
     */
    static Class loadClass(String s)  {
	// Turns the checked ClassNotFoundException into an unchecked error so callers can use this
	// inside expressions.
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    public void connect() {
    }

    public void createHelp(){

	Debug.trace(helpToolClass != null?
	   helpToolClass : (helpToolClass = loadClass("com.sun.ce.ews.help.HelpTool")),
	   "createHelp");
	// The help set is loaded only once; a non-null helpSet means an earlier load succeeded.
	if (helpSet != null)
	    return;

	try {
	    // Show the user that the online help is being read
	    EWSuiManager.outputTransientMessage("Reading help files...", this);
	    // Load the help set
	    URL hsURL = new URL("file:" + EWS.getEWSHomePath() + "/help/ews.hs");
	    // The EWS class loader is handed to the help set; the .hs file itself is read from the
	    // help folder under the EWS home path.
	    helpSet = new HelpSet((ewsClass != null ?
				   ewsClass : (ewsClass=loadClass("com.sun.ce.ews.EWS"))).getClassLoader(),
				  hsURL);
	    // Create a help model
	    helpModel = new DefaultHelpModel(helpSet);
	    // Create a navigator
	    helpNavigator = (JHelpNavigator)helpSet.getNavigatorView("TOC").createNavigator(helpModel);
	    // Navigator selections change the model's current ID, which this listener turns into a
	    // content display and a selection.
	    helpNavigator.addHelpModelListener(new ChangedIDListener());
	    TOCNavigationView.setComponent(helpNavigator);

	    // Create the help content view
	    createHelpContentView();
	    // Create the help selection manager
	    helpManager = new EWSSelectionManager(){
		// Accepts only HelpObjects wrapping a non-null ID, on top of the base checks.
		public boolean canAdd(Object obj){
		    return (obj instanceof HelpObject)
			&& (((HelpObject)obj).getWrappedObject() != null)
			&& super.canAdd(obj);
		}
	    };
	} catch (Exception ee){
	    Debug.println("Cannot create the online help");
	    Debug.print(ee);
	    // Resetting helpSet makes the next createHelp call retry instead of returning early.
	    helpSet = null;  // read again next time
	    return;
	}
    }


    private void createHelpContentView(){
        // The content viewer
        JHelpContentViewer helpContent = new JHelpContentViewer((TextHelpModel)helpModel);
        // The view
	(new VObjectEditingView("Help Content", "Help Content", helpContent, false)).
	     setFrameIcon(icon);
    }

    public void disconnect() {
    }

    /**
     * @return the singleton of HelpTool
     */
    public static HelpTool getInstance(){
	return instance;
    }

    /**
     * @return the EWSSelectionManager for the Help Object.
     */
    public EWSSelectionManager getSelectionManager() {
        return helpManager;
    }

    /**
     * Return an HelpObject instance made up from the given object
     * @param object another kind of object which can be converted to a
     *               HelpObject
     * @return an instance of HelpObject, if object can be
     *         converted to a HelpObject, null if not
     */
    public HelpObject getWrappingObject(Object object)
    {
	// Only Map.ID values can be wrapped; anything else, null included, yields null.
	if (object instanceof Map.ID)
            return new HelpObject((Map.ID)object);
	else
	    return null;
    }

    /**
     * Select id in the help navigator
     */
    public void selectInNavigator(Map.ID id){
      // An ID outside the help set is silently ignored.
      try{
	helpModel.setCurrentID(id);
      } catch (InvalidHelpSetContextException ivsc){}
    }

    /**
     * Show the content of the documentation
     */
    public void showHelpContent(){
	createHelp();
	// Nothing is shown when the help files could not be loaded.
	if (helpSet == null)
	    return;
	// Set the current selected item to the first item of the
	// documentation
	showHelpContent(Map.ID.create("ews.welcome", helpSet), true);
	TOCNavigationView.moveToFront();
    }

    /**
     * If no documentation content view is already displayed, display a new
     * one showing the ID id. Otherwise, just display id in this existing
     * documentation content view
     */
    public void showHelpContent(Map.ID id, boolean moveToView){
	Debug.trace(helpToolClass != null?
	   helpToolClass :
	   (helpToolClass=loadClass("com.sun.ce.ews.help.HelpTool")),
	   "showHelpContent",id);

	VObjectEditingView existingView = null;
	JHelpContentViewer helpContent = null;

	// Is there already a documentation view ?
	try{
	    // The view is looked up by title; a null result and VNoSuchComponentException both lead to
	    // creating a new view.
	    existingView = VObjectEditingView.getView("Help Content");
	    if (existingView != null){
	        existingView.setVisible(true);
		helpContent = (JHelpContentViewer)(existingView.getComponent());
		if (moveToView)
		  EWS.getVIF().getDesktopPane().moveToView(existingView);
	    }
	} catch (VNoSuchComponentException e){
	  // no existing view, create a new one
	}

	// The new viewer shares helpModel, so it follows selections made in the navigator.
	if (existingView == null){
            // The content viewer
            helpContent = new JHelpContentViewer((TextHelpModel)helpModel);
            // The view
	    VObjectEditingView helpView =
	       new VObjectEditingView("Help Content", "Help Content", helpContent, false);
	    helpView.setFrameIcon(icon);
	    helpView.setVisible(true);
	}

	// An ID unknown to the help set is only logged; the view stays open.
	try{
	    // Set the content processed by helpContent
	    helpContent.setCurrentID(id);
	} catch (InvalidHelpSetContextException ivsc){
	    Debug.println("Invalid help ID");
	    Debug.print(ivsc);
	}
    }

    public void shutdown() {
    }

    public void startup(){

	Trace trace =
	   Debug.trace(helpToolClass != null?
		       helpToolClass :
		       (helpToolClass=loadClass("com.sun.ce.ews.help.HelpTool")),
		       "startup");
	EWSuiManager.outputTransientMessage("Starting help tool...", this);
	// Set before any setup, so getInstance returns this tool even if creating the views fails.
	HelpTool.instance = this;

	try{

	    // The same icon is used for the navigation view and every help content view.
	    icon = ResourcesLoader.getIcon("questionMark");

	    // Create the navigator view
	    TOCNavigationView = new VNavigationView("Help",
						    new JPanel(),
						    false);
	    // Help files are not read here; they load on the first activation of this view or the
	    // first showHelpContent call.
	    EWS.getVIF().addNavigationView(TOCNavigationView,
				icon, "Table of Content", VPlace.LAST);
            // Listen to when the help is activated
            // to select the selected node in the help navigator
            TOCNavigationView.addViewListener(new HelpNavigatorListener());
	}
	catch (Exception ee){
	    Debug.println("Cannot create the online help");
	    Debug.print(ee);
	}

	trace.leave();
    }

    /**
     * Listens to the selection of an ID in the help
     */
    final class ChangedIDListener implements HelpModelListener {

	/**
	 * Each ID change updates the content view and publishes a HelpObject as the selected object.
	 */
	public void idChanged(HelpModelEvent event){
	    // Display the changed help topic in the help content view,
	    // moving this view to the front
	    showHelpContent(event.getID(), true);
	    // Make this help node the selected object
	    ObjectManager.setSelectedObject(this,
		 new HelpObject(event.getID()));
	}
    }


    /**
     * If the help navigator view is open, maybe we selected a help node
     * Select it in the selection manager
     */
    class HelpNavigatorListener implements VViewListener{

	/**
	 * Loads help lazily on activation and syncs the global selection with the navigator's current
	 * node.
	 */
	public void viewActivated(VViewEvent e){
Debug.trace(helpNavigatorListenerClass != null?
	   helpNavigatorListenerClass :
	   (helpNavigatorListenerClass=loadClass("com.sun.ce.ews.help.HelpTool$HelpNavigatorListener")),
		    "viewActivated");
	  // Make sure the help is loaded
	  createHelp();
	  if (helpSet == null)
	      return;
	  // Make the current help node the selected object
	  ObjectManager.setSelectedObject(this,
		 new HelpObject(helpModel.getCurrentID()));
	}

	public void viewAttached(VViewEvent e){
	}

	public void viewClosed(VViewEvent e){
	}

	public void viewClosing(VViewEvent e){
	}

	public void viewDeactivated(VViewEvent e){
	}

	public void viewDeiconified(VViewEvent e){
	}

	public void viewFreed(VViewEvent e){
	}

	public void viewIconified(VViewEvent e){
	}

	public void viewOpened(VViewEvent e){
	}


   } // class HelpNavigatorListener

}
