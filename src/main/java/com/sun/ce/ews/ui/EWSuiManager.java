package com.sun.ce.ews.ui;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.ews.DocumentsManager;
import com.sun.ce.ews.EWS;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.build.BuildTool;
import com.sun.ce.ews.capabilities.ActionsCapability;
import com.sun.ce.ews.capabilities.BuildCapability;
import com.sun.ce.ews.capabilities.ClipboardCapability;
import com.sun.ce.ews.capabilities.CreationCapability;
import com.sun.ce.ews.capabilities.DocumentCapability;
import com.sun.ce.ews.capabilities.MenusCapability;
import com.sun.ce.ews.capabilities.MoveCapability;
import com.sun.ce.ews.capabilities.StatusCapability;
import com.sun.ce.ews.capabilities.UndoManagerCapability;
import com.sun.ce.ews.event.EWS_BuildEvent;
import com.sun.ce.ews.event.EWS_BuildListener;
import com.sun.ce.ews.event.EWS_ObjectEvent;
import com.sun.ce.ews.event.EWS_ObjectListener;
import com.sun.ce.ews.help.HelpTool;
import com.sun.ce.util.event.PriorityEventSupport;
import com.sun.jpro.vif.VAction;
import com.sun.jpro.vif.VComponentAlreadyExistsException;
import com.sun.jpro.vif.VMenu;
import com.sun.jpro.vif.VPlace;

import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.undo.UndoManager;

/**
 * Keeps the shared menu and toolbar actions in step with the selected object and the build tool,
 * and routes status and clipboard commands to the component that currently owns them.
 */
public class EWSuiManager implements EWS_ObjectListener, EWS_BuildListener {

    // view on which the message from the build tool are displayed.
    static CommandOutputView commandOutputView;

    // DnD management.
    private DropTarget desktopDropTarget;

    // File dialog for open / save / save as. (singleton)
    private static JFileChooser fileChooser = null;

    // Popup menu.
    private static JPopupMenu contextMenu = null;
    private static Vector objectActions = null;
    private static Vector objectMenus = null;
    private static TrampolineAction newActionForwarder = new TrampolineAction();

    // Status bar handling.
    // delay before removing a transient message from the status bar.
    private static final int STATUS_TRANSIENT_DELAY = 6000;
    private static Timer statusTimer = null; // timer to clear transient msg 
    private static StatusCapability statusMgr = null; // current component that
						      // manages displaying msg
    private static Object currentMessageCookie = null; // message cookie, only 
						       // one msg at a time...
    private static ClipboardCapability clipboardComponent = null; // current comp
							    // that manages clipboard

    static {
        statusTimer = new Timer(STATUS_TRANSIENT_DELAY,
				new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
	        if (statusMgr != null) {
	    	    statusMgr.clearMessage();
	        }
 	    }
        });
        // Fires once per start or restart; the status bar is cleared a single time and not every 6
        // s.
        statusTimer.setRepeats(false);
    }


    /**
     * Create a new EWSuiManager.
     */
    public EWSuiManager() {
        // Register as object listener.
        ObjectManager.addListener(this, PriorityEventSupport.PRIORITY_LOWEST);
        BuildTool.getInstance().addListener(this);

	// Create actions.
	createActions();
	
	// Created menu items.
	createMenus();

	// Create the output views.
        createOutputViews();
	
    }

    /**
     * buildCanceled implemented method of EWS_BuildListener.
     */
    public void buildCanceled(EWS_BuildEvent event) {
	VAction.STOP.setEnabled(false);
	// Update button state and undo/redo actions.
	refresh(ObjectManager.getSelectedObject());
    }

    /**
     * buildFinished implemented method of EWS_BuildListener.
     */
    public void buildFinished(EWS_BuildEvent event) {
	VAction.STOP.setEnabled(false);
	// Update undo/redo actions.
	refresh(ObjectManager.getSelectedObject());
    }

    /** 
     * buildStarted implemented method of EWS_BuildListener.
     */
    public void buildStarted(EWS_BuildEvent event) {
	// Only the build started here is stoppable, so STOP is enabled exactly between this event and
	// the finished or canceled event.
	VAction.BUILD.setEnabled(false);
	VAction.STOP.setEnabled(true);
    }


    //
    // Some utility methods.
    //

    // Loads a class by name, rethrowing a missing class as an error.
    static Class classForName(String name) {
 	try {
 	    return Class.forName(name);
 	} catch (ClassNotFoundException cnfee) {
 	    // Turns the checked exception into an error so the lookup can be used inside an
 	    // expression.
 	    throw new NoClassDefFoundError(cnfee.getMessage());
 	}
    }
    static Class cachedClass;

    /**
     * Clears the message.
     * 
     * @param cookie The cookie for this message
     * @see outputMessage
     * @see outputTransientMessage
     */
    public synchronized static void clearMessage(Object cookie) {
	// The cookie is compared by identity, so only the caller that posted the current message can
	// clear it. A stale cookie from an older or replaced message does nothing.
	if (currentMessageCookie != cookie) {
	    return;
	}
	// With no status manager the cookie is left as it is, so a later manager could still be
	// cleared by this caller.
	if (statusMgr == null) {
	    return;
	}
	statusMgr.clearMessage();
        currentMessageCookie = null;
    }

    /**
     * Create the actions that are used for the menu and toolbars actions.
     */
    public void createActions() {
  	new ShowInspectorAction();
  	new ShowChildViewAction();
        new ShowFindViewAction();
        
        // Each action only adds a listener; enabling is left to refresh, which runs at the end of
        // this method.
        VAction.SAVE.addActionListener(new SaveAction(this));

	VAction.CLOSE_FILE.addActionListener(new CloseAction(this));

	VAction.BUILD.addActionListener(new BuildAction(this));

	VAction.STOP.addActionListener(new StopAction(this));
	VAction.STOP.setEnabled(false);

	VAction.ABOUT.addActionListener(new AboutAction(this));

	VAction.CONTENTS.addActionListener(new HelpContentsAction(this));

	VAction.UNDO.addActionListener(new UndoAction(this));
	VAction.REDO.addActionListener(new RedoAction(this));
        VAction.FIND.setEnabled(true);

	VAction.BACK.addActionListener(new BackAction(this));
	VAction.FORWARD.addActionListener(new ForwardAction(this));

	VAction.CUT.addActionListener(new CutAction(this));
	VAction.COPY.addActionListener(new CopyAction(this));
	VAction.PASTE.addActionListener(new PasteAction(this));
	VAction.CUT.setEnabled(false);
	VAction.COPY.setEnabled(false);
	VAction.PASTE.setEnabled(false);

	VAction.UP.addActionListener(new MoveUpAction());
	VAction.UP.setEnabled(false);
	VAction.DOWN.addActionListener(new MoveDownAction());
	VAction.DOWN.setEnabled(false);

	// Leaves every selection-dependent action in the no-selection state, which also turns off the
	// FIND enabled above.
	refresh(null);
    }

    /**
     * Creates a context menu for a EWSObject.
     * 
     * @param obj the object to use to create the menu.
     */
    public static JPopupMenu createContextMenu(EWSObject obj) {
        // The class is looked up once and cached for later trace calls.
        Trace t = Debug.trace((cachedClass != null ? cachedClass 
		               : (cachedClass = classForName("com.sun.ce.ews.ui.EWSuiManager"))),
			      "createPopupMenu");

	// One popup is shared by all callers and emptied on each call, so a menu returned earlier
	// changes when this is called again.
	if (contextMenu == null) {
	    contextMenu = new JPopupMenu();
            contextMenu.setBorder(new BevelBorder(BevelBorder.RAISED));
	    contextMenu.setBorderPainted(true);
	} else {
	    contextMenu.removeAll();
	}

	boolean hasPart = false;

	CreationCapability cc = obj.getCreationCapability();
	if (cc != null) {
	    Vector v = cc.getObjectCreations();
	    if (v.size() > 0) {
		hasPart = true;
	    }
	    if (v.size() == 1) {
	        // A single creation is forwarded as "New <name>".
	        Action action = (Action)v.elementAt(0);
	        // The forwarder is also shared, so only the most recently built menu forwards to the
	        // right creation action.
	        newActionForwarder.setAction(action);
	        Object name = action.getValue(Action.NAME);
	        newActionForwarder.setName("New " + name);
    	        contextMenu.add(newActionForwarder);
            } else if (v.size() > 1) {
		JMenu menu = new JMenu("New");
		for (int i = 0; i < v.size(); i++) {
		    menu.add((Action)v.elementAt(i));
		}
		contextMenu.add(menu);
	    }
	}

	ActionsCapability actionsc = obj.getActionsCapability();
	if (actionsc != null) {
	    if (objectActions == null) {
	        objectActions = new Vector();
	    }

	    actionsc.getObjectActions(objectActions);
	    
	    int size = objectActions.size();
	    if (size > 0) {
		// A separator goes between sections only when an earlier section added items, so the menu
		// never starts with one.
		if (hasPart) {
		    contextMenu.addSeparator();
		}
		for (int i = 0; i < size; i++) {
		    contextMenu.add((Action)objectActions.elementAt(i));
		}
		hasPart = true;
	    }
	    // The vector is reused across calls and emptied after use, so each capability fills an
	    // empty vector. The popup keeps its own items after this.
	    objectActions.removeAllElements();
	}

	MenusCapability menusc = obj.getMenusCapability();
	if (menusc != null) {
	    if (objectMenus == null) {
		objectMenus = new Vector();
	    }

	    menusc.getObjectMenus(objectMenus);

	    int size = objectMenus.size();
	    if (size > 0) {
		if (hasPart) {
		    contextMenu.addSeparator();
		}
		for (int i = 0; i < size; i++) {
		    contextMenu.add((JMenuItem)objectMenus.elementAt(i));
		}
	    }
	    objectMenus.removeAllElements();
	}
	
	MoveCapability movec = obj.getMoveCapability();
	if (movec != null) {
	    if (movec.canMoveUp() || movec.canMoveDown()) {
		contextMenu.addSeparator();
	    }
	    if (movec.canMoveUp()) {
	        contextMenu.add(movec.getActionUp());
	    }
	    if (movec.canMoveDown()) {
	        contextMenu.add(movec.getActionDown());
	    }
	}

	// Returns null rather than an empty popup when no capability added anything; callers must
	// check for it.
	if (contextMenu.getComponentCount() == 0) {
	    t.leave(null);
	    return null;
	}

	t.leave();
	return contextMenu;
    }


    /**
     * Adds the look-and-feel menu to the preferences menu.
     */
    public void createMenus() {
        // If the preferences menu already holds this menu the exception is ignored, so the menu is
        // added only once.
        try {
            // PREFERENCES
            VMenu.PREFERENCES.addMenu(new LFMenu(),  VPlace.LAST);
        } catch (VComponentAlreadyExistsException e) {
        }  
    }

    /**
     * Create and register the output views.
     */
    public void createOutputViews() {
        // The view is static, so each new manager replaces the one returned by
        // getCommandOutputView.
        commandOutputView = new CommandOutputView();

	EWS.getVIF().addOutputView(commandOutputView, null, "", VPlace.ANY);
    }
    
    /**
     * Creates a popup menu from a vector of action.
     * 
     * @param v vector of Action.
     */
    public static JPopupMenu createPopupMenu(Vector v) {
	// Unlike the context menu, each call builds a new popup, so menus returned earlier are not
	// affected.
	JPopupMenu menu = new JPopupMenu();
	for (int j = 0; j < v.size(); j++) {
	    menu.add((Action)v.elementAt(j));
	}
        menu.setBorder(new BevelBorder(BevelBorder.RAISED));
	menu.setBorderPainted(true);
	return menu;
    }

    /**
     * Gets the unique view to display messages from the EWS middleware.
     * 
     * @return the command line view.
     */
    public static CommandOutputView getCommandOutputView() {
	return commandOutputView;
    }

    /**
     * Gets a shared file chooser.
     * 
     * @return the shared file chooser.
     */
    public static JFileChooser getFileChooser() {
	String path = System.getProperty("user.dir");

	if (fileChooser == null) {
	    if (path == null) {
		fileChooser = new JFileChooser();
	    } else {
		// The first dialog starts in the working directory when that property is set.
		fileChooser = new JFileChooser(path);
	    }
	} else {
	    // A reused chooser drops the filters of the previous caller. The working directory is read
	    // on every call but only used when the chooser is first made.
	    fileChooser.resetChoosableFileFilters();
	}

	return fileChooser;
    }

    /**
     * Gets a shared file chooser.
     * 
     * @param filter, the file filter.
     * @return the shared file chooser.
     */
    public static JFileChooser getFileChooser(FileFilter filter) {
	JFileChooser fc = getFileChooser();
	fc.setFileFilter(filter);
	return fc;
    }

    /**
     * Does nothing.
     * 
     * @param evt the event carrying the objet.
     */
    public void objectAdded(EWS_ObjectEvent evt) {}

    /**
     * Refreshes the action states if the selected object was modified.
     * 
     * @param evt the event carrying the objet.
     */
    public void objectModified(EWS_ObjectEvent evt) {
	// Events about other objects leave the action states unchanged.
	if (evt.isSelectedObject()) {
	    refresh(ObjectManager.getSelectedObject());
	}
    }

    /**
     * Disables the actions if the selected object was removed.
     * 
     * @param evt the event carrying the objet.
     */
    public void objectRemoved(EWS_ObjectEvent evt) {
	if (evt.isSelectedObject()) {
	    // The removed object can no longer be queried, so everything is reset as if nothing were
	    // selected.
	    refresh(null);
	}
    }

    /**
     * Called when an EWS object is selected.
     * 
     * @param evt the event carrying the selected object.
     */
    public void objectSelected(EWS_ObjectEvent evt) {
	refresh((EWSObject)evt.getObject());
    }

  
    /**
     * Displays the message in the status bar of a particular object.
     *
     * @param msg the message.
     * @param cookie the message cookie
     */
    public synchronized static void outputMessage(String msg, Object cookie) {
	if (statusMgr == null)
	    return;
	statusMgr.setMessage(msg);
	currentMessageCookie = cookie;
	// A permanent message must not be wiped by a timer still pending from an earlier transient
	// message, so the countdown is stopped.
	statusTimer.stop();
    }

   
    /**
     * Displays the given string in the status bar. The message will be 
     * cleared if no other messages are
     * shown after a delay. Useful for displaying messages such as 
     * 'Document saved', when feedback is required, where silence indicates
     * the message was successful.
     * 
     * @param msg the message to be displayed.
     * @param cookie the message cookie
     * @see outputMessage
     * @see clearMessage
     */
    public synchronized static void outputTransientMessage(String msg, Object cookie) {
	if (statusMgr == null)
	    return;
	currentMessageCookie = cookie;
	statusMgr.setMessage(msg);
	// Restarting resets the full 6000 ms delay, so a burst of transient messages clears only 6 s
	// after the last one.
	statusTimer.restart();
    }
  
    private void refresh() {
	refresh(ObjectManager.getSelectedObject());
    }

    /**
     * Updates the state of the actions for the selected object.
     * 
     * @param selectedObject the selected object, or null.
     */
    private void refresh(EWSObject selectedObject) {
	DocumentCapability docc = null;
	BuildCapability bc = null;
	UndoManagerCapability umc = null;
	MoveCapability movec = null;
	EWSSelectionManager selectionm = null;
        boolean canUndo;
        boolean canRedo;

	// Get the capabilities of the selected object.
	if (selectedObject != null) {
	    docc = selectedObject.getDocumentCapability();
	    bc = selectedObject.getBuildCapability();
	    umc = selectedObject.getUndoManagerCapability();
	    movec = selectedObject.getMoveCapability();
	    selectionm = selectedObject.getSelectionManager();
	}
  
	// Update the state of the actions.
	if (docc == null) {
  	    VAction.SAVE.setEnabled(false);
  	    VAction.CLOSE_FILE.setEnabled(false);
	} else {
  	    boolean dirty = docc.isDocumentDirty();
  	    // Save is offered only when the document has unsaved changes and can be saved.
  	    VAction.SAVE.setEnabled(dirty && docc.canSaveDocument());
  	    VAction.CLOSE_FILE.setEnabled(true);
	}
  
	// Sets the build action state.
	BuildTool buildTool = BuildTool.getInstance();
	// Build stays disabled during a build whatever the object reports; the finished and canceled
	// events call refresh to re-enable it.
	if ((bc != null) && !buildTool.isBuilding()) {
  	    VAction.BUILD.setEnabled(bc.canBuild());
	} else {
	    VAction.BUILD.setEnabled(false);
	}

	// Sets the undo/redo states.
	if (umc != null) {
	    UndoManager um = umc.getUndoManager();
	    canUndo = um.canUndo();
	    canRedo = um.canRedo();
	    
	    VAction.UNDO.setEnabled(canUndo);
	    VAction.UNDO.setToolTipText (um.getUndoPresentationName());
	    VAction.REDO.setEnabled(canRedo);
	    VAction.REDO.setToolTipText (um.getRedoPresentationName());
            // Find follows the undo manager: enabled only when the selected object has one.
            VAction.FIND.setEnabled(true);
	} else {
	    VAction.UNDO.setEnabled(false);
	    VAction.REDO.setEnabled(false);
	    VAction.FIND.setEnabled(false);
	}
	
	// Sets the back/forward states.
	if (selectionm != null) {
	    VAction.BACK.setEnabled(selectionm.canBack());
	    VAction.FORWARD.setEnabled(selectionm.canForward());
	} else {
	    VAction.BACK.setEnabled(false);
	    VAction.FORWARD.setEnabled(false);
	}

	// Sets the up/down states.
	if (movec != null) {
	    VAction.UP.setEnabled(movec.canMoveUp());
	    VAction.DOWN.setEnabled(movec.canMoveDown());
	} else {
	    VAction.UP.setEnabled(false);
	    VAction.DOWN.setEnabled(false);
	}
    }
  
    /**
     * Refreshes the clipboard manager.
     */
    public static void refreshClipboardManager(ClipboardCapability cm) {
	// The previous clipboard component is deselected only when a different one, or none, takes
	// over. Passing the same one again just refreshes the three states.
	if ((clipboardComponent != cm) && (clipboardComponent != null)) {
	    clipboardComponent.desselect();
	}
	clipboardComponent = cm;
	if (clipboardComponent != null) {
	    VAction.CUT.setEnabled(cm.canCut());
	    VAction.COPY.setEnabled(cm.canCopy());
	    VAction.PASTE.setEnabled(cm.canPaste());
	} else {
	    VAction.CUT.setEnabled(false);
	    VAction.COPY.setEnabled(false);
	    VAction.PASTE.setEnabled(false);
	}
    }

    /**
     * Removes a status manager.
     */
    public static void removeStatusMgr(StatusCapability c) {
	// Only the current manager is dropped; removing an instance already replaced by setStatusMgr
	// leaves the newer one in place.
	if (statusMgr == c) {
  	    statusMgr = null;
	}
    }

    /**
     * Sets a component as the current status manager.
     */
    public static void setStatusMgr(StatusCapability c) {
	statusMgr = c;
        // The new manager must not be cleared by a cookie that belonged to the previous one.
        currentMessageCookie = null;
    }

    /**
     * Save the selected object.
     */
    final static class SaveAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	SaveAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Save the document associated with the selected object.
	 */
	public void actionPerformed(ActionEvent evt) {
  	    // Expects a selected object with a document capability; refresh enables SAVE only in that
  	    // case.
  	    EWSObject selectedObject = ObjectManager.getSelectedObject();
  	    selectedObject.getDocumentCapability().saveDocument();
	    owner.refresh();
	}
    }

    /**
     * Build the selected object.
     */
    final static class BuildAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	BuildAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Build the document associated with the selected object.
	 */
	public void actionPerformed(ActionEvent evt) {
    	    // Expects a selected object with a build capability; refresh enables BUILD only in
    	    // that case and never while a build runs.
    	    EWSObject selectedObject = ObjectManager.getSelectedObject();
    	    selectedObject.getBuildCapability().build();
	    owner.refresh();
	}
    }

    /**
     * Stop the build in progress.
     */
    final static class StopAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	StopAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Stops the current build operation.
	 */
	public void actionPerformed(ActionEvent evt) {
	    BuildTool buildTool = BuildTool.getInstance();
    	    // The refresh afterwards re-enables BUILD if the cancel has already ended the build.
    	    buildTool.cancelBuild();
	    owner.refresh();
	}
    }

    /**
     * Shows the about dialog.
     */
    final static class AboutAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	AboutAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Shows the about dialog.
	 *
	 * @param evt the action event describing the call.
	 */
	public void actionPerformed(ActionEvent evt) {
    	    new AboutBox(EWS.getMainFrame()).show();
	}
    }
  
    /**
     * Closes the document of the selected object.
     */
    final static class CloseAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	CloseAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Closes the document.
	 *
	 * @param evt the action event describing the call.
	 */
	public void actionPerformed(ActionEvent evt) {
    	    EWSObject selectedObject = ObjectManager.getSelectedObject();
    	    // The documents manager may ask the user with yes, no and cancel before closing.
    	    EWS.getDocumentsManager().close(selectedObject, DocumentsManager.YES_NO_CANCEL_OPTION);
	}
    }

    /**
     * Display the help content.
     */
    final static class HelpContentsAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	HelpContentsAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Displays the help content.
	 *
	 * @param evt the action event describing the call.
	 */
	public void actionPerformed(ActionEvent evt) {
    HelpTool tool = HelpTool.getInstance();
    tool.showHelpContent();
	}
    }

    /**
     * Calls the undo method of the selected object if the
     * undo capacity is present.
     */
    final static class UndoAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	UndoAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Reverts the last action.
	 *
	 * @param evt the action event describing the call.
	 */
	public void actionPerformed(ActionEvent evt) {
    	    EWSObject selectedObject = ObjectManager.getSelectedObject();

	    // Get the main capability, if any.
	    UndoManagerCapability umc = null;
	    if (selectedObject != null) {
		umc = selectedObject.getUndoManagerCapability();
	    }

	    if (umc != null) {
		UndoManager um = umc.getUndoManager();
   		// Only the enabled states change here; the tool tips with the presentation names are
   		// updated by the next refresh.
   		um.undo();

		// Sets the new state.
		VAction.UNDO.setEnabled(um.canUndo());
		VAction.REDO.setEnabled(um.canRedo());
	    }
	}
    }
    /**
     * Calls the redo method of the selected object if the
     * undo capacity is present.
     */
    final static class RedoAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	RedoAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Redoes the last undone action.
	 *
	 * @param evt the action event describing the call.
	 */
	public void actionPerformed(ActionEvent evt) {
    	    EWSObject selectedObject = ObjectManager.getSelectedObject();

	    // Get the main capability, if any.
	    UndoManagerCapability umc = null;
	    if (selectedObject != null) {
		umc = selectedObject.getUndoManagerCapability();
	    }

	    if (umc != null) {
		UndoManager um = umc.getUndoManager();
    		// Only the enabled states change here; the tool tips with the presentation names are
    		// updated by the next refresh.
    		um.redo();

		// Sets the new state.
		VAction.UNDO.setEnabled(um.canUndo());
		VAction.REDO.setEnabled(um.canRedo());
	    }
	}
    }

    /**
     * Calls the back method of the selection manager.
     */
    final static class BackAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	BackAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Reverts to the previously selected object.
	 *
	 * @param evt the action event describing the call.
	 */
	public void actionPerformed(ActionEvent evt) {
    	    EWSObject selectedObject = ObjectManager.getSelectedObject();

	    // Get the main capability, if any.
	    EWSSelectionManager selectionm = null;
	    if (selectedObject != null) {
		selectionm = selectedObject.getSelectionManager();
	    }

	    if (selectionm != null) {
		// After moving, both directions are rechecked, since going back makes forward possible.
		selectionm.back();

		// Sets the new state.
		VAction.BACK.setEnabled(selectionm.canBack());
		VAction.FORWARD.setEnabled(selectionm.canForward());
	    }
	}
    }
    /**
     * Calls the forward method of the selection manager.
     */
    final static class ForwardAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	ForwardAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Goes forward to the next selected object.
	 *
	 * @param evt the action event describing the call.
	 */
	public void actionPerformed(ActionEvent evt) {
    	    EWSObject selectedObject = ObjectManager.getSelectedObject();

	    // Get the main capability, if any.
	    EWSSelectionManager selectionm = null;
	    if (selectedObject != null) {
		selectionm = selectedObject.getSelectionManager();
	    }

	    if (selectionm != null) {
    		selectionm.forward();

		// Sets the new state.
		VAction.BACK.setEnabled(selectionm.canBack());
		VAction.FORWARD.setEnabled(selectionm.canForward());
	    }
	}
    }

    /**
     * Calls the move up method of the selected item capability.
     */
    final class MoveUpAction implements ActionListener {
	/**
	 * Moves up the selected item of the selected object.
	 *
	 * @param evt the action event describing this call.
	 */
	public void actionPerformed(ActionEvent evt) {
	    EWSObject selectedObject = ObjectManager.getSelectedObject();

	    // Get the move capability, if any.
	    MoveCapability movec = selectedObject.getMoveCapability();

	    if (movec != null) {
		if (movec.canMoveUp()) {
    		    movec.moveUp();
		}
	    }
	}
    }
    /**
     * Calls the move down method of the selected item capability.
     */
    final class MoveDownAction implements ActionListener {
	/**
	 * Moves down the selected item of the selected object.
	 *
	 * @param evt the action event describing this call.
	 */
	public void actionPerformed(ActionEvent evt) {
	    EWSObject selectedObject = ObjectManager.getSelectedObject();

	    // Get the move capability, if any.
	    MoveCapability movec = selectedObject.getMoveCapability();

	    if (movec != null) {
		if (movec.canMoveDown()) {
    		    movec.moveDown();
		}
	    }
	}
    }

    /**
     * Call the cut method of the clipboard manager
     * currently set.
     */
    final static class CutAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	CutAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Copies the selected object to clipboard and deletes it.
	 *
	 * @param evt the action event describing the call.
	 */
	public void actionPerformed(ActionEvent evt) {
    	    // Acts on the component last passed to refreshClipboardManager, not on the selected
    	    // object.
    	    if (clipboardComponent != null) {
    		clipboardComponent.cut();
	    }
	}
    }

   /**
     * Call the copy method of the clipboard manager
     * currently set.
     */
    final static class CopyAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	CopyAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Copies the selected object to clipboard.
	 * 
	 * @param evt the action event describing the call.
	 */
	public void actionPerformed(ActionEvent evt) {
    	    // Acts on the component last passed to refreshClipboardManager, not on the selected
    	    // object.
    	    if (clipboardComponent != null) {
    		clipboardComponent.copy();
	    }
	}
    }

   /**
     * Call the paste method of the clipboard manager
     * currently set.
     */
    final static class PasteAction extends AbstractAction {
	private final EWSuiManager owner;

	// Constructor.
	PasteAction(EWSuiManager owner) {
	    super();
	    this.owner = owner;
	}

	/**
	 * Pastes the clipboard into the selected object.
	 *
	 * @param evt the action event describing the call.
	 */
	public void actionPerformed(ActionEvent evt) {
    	    // Acts on the component last passed to refreshClipboardManager, not on the selected
    	    // object.
    	    if (clipboardComponent != null) {
    		clipboardComponent.paste();
	    }
	}
    }

}
