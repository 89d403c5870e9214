/*
 * Presents opened project XML documents as a navigator tree, wraps each tree object in an
 * EWSObject through the directors it registers, and keeps the document model, the object manager
 * and the tree in step. The constructor loads the icon config, registers directors, initializes
 * the navigator and subscribes to navigator, document and object events. startup adds the exit
 * subscription and shutdown drops it. Document node changes are re-fired as ObjectManager events,
 * and the object handlers here then refresh the tree, the Repository and the current selection.
 * The most recently constructed tool is kept statically for getInstance, which ProjectToolClass
 * and ProjectToolObject call.
 */
package com.sun.ce.ews.project;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.ecml.PConfig;
import com.sun.ce.ecml.PDocument;
import com.sun.ce.ecml.PElementBase;
import com.sun.ce.ews.EWS;
import com.sun.ce.ews.EWSHelper;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.capabilities.InspectCapability;
import com.sun.ce.ews.capabilities.MoveCapability;
import com.sun.ce.ews.capabilities.UndoManagerCapability;
import com.sun.ce.ews.event.EWS_ExitEvent;
import com.sun.ce.ews.event.EWS_ExitListener;
import com.sun.ce.ews.event.EWS_ObjectEvent;
import com.sun.ce.ews.event.EWS_ObjectListener;
import com.sun.ce.ews.event.EWS_UserEvent;
import com.sun.ce.ews.ui.EWSSelectionManager;
import com.sun.ce.ews.ui.EWSuiManager;
import com.sun.ce.util.InvalidFilter;
import com.sun.ce.util.ResourcesLoader;
import com.sun.ce.xml.XElementBase;
import com.sun.ce.xml.event.XDocumentChangedEvent;
import com.sun.ce.xml.event.XDocumentChangedListener;
import com.sun.jpro.navigator.NNavigator;
import com.sun.jpro.navigator.NNavigatorEvent;
import com.sun.jpro.navigator.NNavigatorListener;
import com.sun.jpro.navigator.NTabTool;
import com.sun.jpro.navigator.NTreeNode;
import com.sun.jpro.tif.TIF;
import com.sun.jpro.tif.TSubscription;
import com.sun.jpro.vif.VShell;
import com.sun.jpro.vif.VViewAdapter;
import com.sun.jpro.vif.VViewEvent;
import com.sun.xml.tree.ElementNode;

import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.FilteredImageSource;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Node;

public  class ProjectTool extends NTabTool implements
    NNavigatorListener, 
    XDocumentChangedListener,
    EWS_ObjectListener,
    EWS_ExitListener
{
    /**
     * Shared by every ProjectTool; the static block creates it before any constructor runs, so
     * super(...) never receives null.
     */
    static Repository repository;

    static {
	repository = new Repository();
    }
	
    /**
     * Set only at the end of navigator setup in the constructor, so it stays null until a tool is
     * built, and a later construction replaces it.
     */
    private static ProjectTool instance = null;

    private ImageIcon icon = null;
    private Properties config = new Properties();
    /**
     * Cache for getIcon(String,...), keyed by the full lookup string, for example
     * "Disabled_Folder_Large_Invalidate"; entries are added, never removed.
     */
    private Hashtable icons = new Hashtable();

    /**
     * Assigned in startup and released in shutdown, so shutdown expects startup to have run first.
     */
    private TSubscription exitSubscription;

    /** Node to move */
    protected DefaultMutableTreeNode move = null;
    /** Navigator component for tree */
    protected NNavigator navigator;
    /** Current Selected object */
    protected EWSObject selectedObject;

    protected EWSSelectionManager selectionManager;

    /**
     * Construct the project tool
     */
    public ProjectTool()
    {
    	super("Projects", repository, true);
    	Trace t = Debug.trace(ProjectTool.class);
		
        // If the config resource is missing, config stays empty and getIcon(String,...) returns
        // null for every name.
        navigator = getNNavigator();

        readConfig();
        // Without a director for an object's class, getWrappingObject returns null for that
        // object.
        putNDirectors(navigator);
	
	navigator.init(); 
	
	// Published after navigator.init, so callers of getInstance see a fully set-up navigator.
	instance = this;

	TIF.getNotifier().subscribe(this, NNavigatorEvent.class);

        icon = ResourcesLoader.getIcon("repository");

        JTree tree = (JTree)navigator.getJComponent();
        // With the root hidden, each top-level entry under it shows as its own root row.
        tree.setRootVisible(false);

        /*
         * Navigator keyboard  handling.
         */
        KeyStroke keyStroke = KeyStroke.getKeyStroke(
                          KeyEvent.VK_DOWN, InputEvent.SHIFT_MASK);
        // Shift+Down and Shift+Up act on the tree only while it has focus; both actions move the
        // object selected in ObjectManager.
        tree.registerKeyboardAction(new MoveDownAction(), 
                                          keyStroke, JComponent.WHEN_FOCUSED);
        keyStroke = KeyStroke.getKeyStroke(
                          KeyEvent.VK_UP, InputEvent.SHIFT_MASK);
                tree.registerKeyboardAction(new MoveUpAction(), 
                                          keyStroke, JComponent.WHEN_FOCUSED);

        /*
         * Listening Elements name modifications
         */
        PDocument.addListener(this);

        /*
         * listening traverse
         */
        ObjectManager.addListener(this);

        /*
         * Getting the selection manager ready
         */
        selectionManager = new EWSSelectionManager() { 
            // Accepts only ProjectToolObject wrappers, and only those the base manager would also
            // accept.
            public boolean canAdd(Object o) {
                return o instanceof ProjectToolObject && super.canAdd(o);
            }
        };

	getVNavigationView().addViewListener(new ProjectNavigatorListener());

	t.leave();
    }

    /*
      Navigator action is always allowed.
    */
    public boolean canObjectChange(NNavigatorEvent event){
        return true;
    }

    /*
      Exit is always allowed.
    */
    public boolean canWeExit(EWS_ExitEvent event) {
        return true;
    }

    public final ImageIcon getIcon() {
    	return this.icon;
    }

    public ImageIcon getIcon(String name, 
                                   int iconSize, 
                                   boolean enabled, 
                                   boolean valid) {
	
	ImageIcon icon;  // not the tab's icon field
	// The cache key is built from the name: disabled adds the prefix "Disabled_", large adds
	// "_Large" and invalid adds "_Invalidate", so name "Folder", disabled, large and invalid gives
	// "Disabled_Folder_Large_Invalidate".
	boolean large  = (iconSize == InspectCapability.LARGE_ICON);
	boolean gray   = false;
	String  lookup = name;
        
	if (!enabled) {
	    lookup = "Disabled_" + name;
	}
	
	if (large) {
	    lookup += "_Large";
	}
	
	if (! valid) {
	    icon = (ImageIcon)( this.icons.get(lookup+"_Invalidate") );
	}
	else {
	    icon = (ImageIcon)( this.icons.get(lookup) );
	}
    	if(icon!=null) return icon;

	// On a cache miss the config is searched in order: the exact key, then the small key, then the
	// enabled key of the same size grayed, then the small enabled key grayed. For disabled large
	// "Folder" with only "Folder" in config this tries Disabled_Folder_Large, Disabled_Folder,
	// Folder_Large, then Folder with gray set.
	String resource = (String)this.config.get(lookup);
	if ( resource==null && large ) {
	    //falling back to the small icon
	    String smallName;
	    if(enabled) {
		smallName = name; 
	    }
	    else {
		smallName = "Disabled_" + name; 
	    }
	    resource = (String)this.config.get( smallName );
	}
	if ( resource==null && !enabled ) {
	    //trying to grayscale the enabled icon
	    String enabledName = name;
	    if ( large ) {
		enabledName = name + "_Large";
	    }
	    gray = true;
	    resource = (String)config.get(enabledName);
	}
	if ( resource==null && large && !enabled ) {
	    //trying to grayscale the small enabled icon
	    gray = true;
	    resource = (String)config.get(name);
	}
	if ( resource!=null ) {
	    icon = ResourcesLoader.getIcon(resource);
	    if (gray) {
		icon = new ImageIcon(
                       GrayFilter.createDisabledImage(icon.getImage()));
	    }
	    // An invalid icon is redrawn through an InvalidFilter sized to the icon, and it is stored
	    // under the "_Invalidate" key, so the cache check above finds it on the next call.
	    if ( valid == false ) {
		Image i = icon.getImage();
		int  w = icon.getIconWidth();
		int  h = icon.getIconHeight();
		Canvas c = new Canvas();
		i = c.createImage(new FilteredImageSource(i.getSource(),
						  new InvalidFilter(w, h)));
		icon = new ImageIcon(i);
		lookup = lookup + "_Invalidate";
	    }
	    this.icons.put( lookup, icon );
	    return icon;
	}

        // Nothing is cached for a miss, so the whole config search runs again on every call for an
        // unknown name.
        return null;
    }

	
    public static ProjectTool getInstance()
    {
    	return instance;
    }

    /**
     * Return current selected object.
     */
    public EWSObject getSelectedObject() {
        return this.selectedObject;
    }

    /**
     * Return the selection manager
     */
    public EWSSelectionManager getSelectionManager() {
        return selectionManager;
    }

    public final String getToolTip() {
	return "Opened projects";
    }

    /**
     * Returns the EWSObject which wraps up the <i>object</i>. This
     * method is essential to the object framework and needed by
     * several other classes.
     *
     * @param object the object to wrap up 
     *
     * @return the EWSObject wrapping up the <i>object</i>
     */
    public final EWSObject getWrappingObject(Object object){
        // Objects that are already wrappers are returned unchanged.
        if (object instanceof EWSObject) {
            return (EWSObject)object;
        }
        NNavigator nav = getNNavigator();
        ProjectToolClass dir;
        try {
            // The director is found by exact runtime class. A director that is not a
            // ProjectToolClass raises ClassCastException, which is turned into null.
            dir = (ProjectToolClass)nav.getNDirector(object.getClass());
        } catch (ClassCastException cce) {
            return null;
        }
        if (dir == null) {
            return null;
        }
        return dir.getInstance(object);
    }

    /*
     * Event handling 
     */

    public void nodeAdded(XDocumentChangedEvent e) {
    }
    
    /*
     * NodeChanged
     */
    public void nodeChanged(XDocumentChangedEvent e){
	Node n = e.getNode();
        if(n instanceof PElementBase) {
            PElementBase element = (PElementBase)n;
            // A change is forwarded only once the element's document reports isRead(); otherwise
            // it is dropped.
            if(element.getDocument().isRead()) {
                ObjectManager.fireObjectModified(this, n);
            }
        }
    }
	
    /*
     * NodeRemoved - the navigator itself is updated in the
     * objectRemoved handler.
     */
    public void nodeRemoved(XDocumentChangedEvent e){
	Debug.trace(ProjectTool.class, "nodeRemoved");
            
	// This cast assumes every removed node is an ElementNode; any other node type throws
	// ClassCastException.
	ElementNode n = (ElementNode)e.getNode();
        ObjectManager.fireObjectRemoved(this, n);
    }

    public void objectAdded(EWS_ObjectEvent e) {
        // This assumes the event object is an EWSObject with a non-null parent. Only the parent's
        // children are reloaded in the tree, and only when the parent wraps an ElementNode.
        Object o = ((EWSObject)e.getObject()).getParent().getWrappedObject();

        if (o instanceof ElementNode) {
            navigator.updateChilds(o);
        }
    }

    public void objectChanged(NNavigatorEvent eve){
    }
	
    public void objectModified(EWS_ObjectEvent e) {
        EWSObject eo = ObjectManager.findObject(e.getObject());
        
	// Objects that ObjectManager cannot resolve are ignored, and no undo edit is recorded for them
	// either.
	if (eo == null) {
	    return;
	}
    	// Cause navigator to call class to update icons & title
	navigator.objectModified(eo.getWrappedObject());
        if(e instanceof EWS_UserEvent) {
            userModification((EWS_UserEvent)e);
        }
    }

    /**
     * Removes the object from the selection, the repository and the navigator.
     */
    public void objectRemoved(EWS_ObjectEvent e) {
    	
        Object o = e.getObject();

        if(o != null) {
            if(o instanceof EWSObject) {
                // Wrappers are reduced to their wrapped object, so the Repository and the
                // navigator are always given the model object.
                o = ((EWSObject)o).getWrappedObject();
            }

            if (selectedObject != null && selectedObject.equals(o)) {
                selectedObject = null;
            }

            // Only PConfig objects are kept in the Repository, so only they are removed from it;
            // every removed object is removed from the navigator.
            if (o instanceof PConfig) {
                Repository.remove(o);
            }
            navigator.remove(o);
        }
        
    }

    public void objectSelected(EWS_ObjectEvent e){
    }
	
    public void openFile(String xmlFile) {
        XElementBase root = null;
    	String user_msg = "Opening XML files... ";
        // This is always the predefined default cursor, not whatever cursor the frame had before.
        Cursor previous_cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
        EWSuiManager.outputMessage(user_msg + "Please wait.", this);

	VShell vf = EWS.getVIF();
    	if(vf.isVisible()) {
            vf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Repaints immediately so the wait cursor shows before the blocking open and parse.
            vf.update(vf.getGraphics());
    	}

        try {
            root = PDocument.open(xmlFile).getRoot();
            EWSObject o = getWrappingObject(root);
            EWS.getDocumentsManager().addDocument(o);
        } catch(Exception e) {
            // Clearing root skips the success block below, so a failed open never reaches the
            // Repository or the tree.
            root = null;
	    vf.setCursor(previous_cursor);
	    EWSuiManager.outputTransientMessage(user_msg + "Failed !", this);
            EWSHelper.reportException(e);
        }
        
        // Force memory garbage collect at this step
        System.gc();

        if (root != null) {
            vf.setCursor(previous_cursor);
            EWSuiManager.outputTransientMessage(user_msg + "Done.", this);
            // Only after a successful open is the root added to the Repository and the tree, and
            // the navigation view brought to the front.
            Repository.add(root);
	    navigator.add(root);
	    getVNavigationView().moveToFront();
        }
    }

    private static void putNDirectors(NNavigator nav){
	nav.putNDirector(RepositoryClass.getInstance());
        nav.putNDirector(new ConfigClass());
	nav.putNDirector(new FolderClass());
        nav.putNDirector(new FolderRefClass());
        nav.putNDirector(new DeclarationClass());
        nav.putNDirector(new ConstraintClass());
        nav.putNDirector(new FieldClass());
    }
	
    private void readConfig() {
	try {
	    InputStream     is;
	    BufferedInputStream bis;
	    
	    is = ProjectTool.class.getResourceAsStream("ProjectTool.config");

	    if ( is==null ) {
		System.err.println("Cannot get the Project Tool " +
                                   "configuration file.");
		return;
	    }
	    bis = new BufferedInputStream(is);
	    try {
		config.load(bis);
	    } finally {
		// The stream is closed even if load throws.
		bis.close();
	    }
	} catch ( IOException e ) {
	    System.err.println("Cannot read Project Tool configuration " +
                               "file: " + e);
	}
    }
  
    /**
     * Selects the object in the navigator. All its parents are loaded,
     * starting from the root, before the object itself is selected.
     * @param object the object to select in navigator
     * @return true if the object is selected or false if it is not
     *	present in the tree
     */
    public boolean selectInNavigator(Object object) {
        Vector parents = new Vector();
        EWSObject eo = ObjectManager.findObject(object);

        // Walking getParent and inserting each at index 0 builds the chain root first; a field
        // inside a folder inside a config gives [config, folder, field].
        while (eo != null) {
            parents.insertElementAt(eo, 0);
            eo = eo.getParent();
        }
	
        int max = parents.size();
        if (max == 0) {
            return false;
        }
            
        DefaultMutableTreeNode[] nn = null;
            
        for (int i = 0; i < max; i++) {
            // Loading each ancestor's first tree node in turn makes the next level's nodes exist
            // before the target is selected.
            nn = NNavigator.getTreeNodes(((EWSObject)parents.get(i)).getWrappedObject());
            if (nn != null) {
                ((NTreeNode)nn[0]).loadChildren();
            }
        }
            
        // After the loop, nn belongs to the last entry, which is the object itself, so the result
        // is false when the object has no tree node, even if its ancestors were loaded.
        if (nn != null) {
            navigator.setSelection(object);
            return true;
        }

        return false;
    }
    

    // NNavigatorListener
    public void selectionChanged(NNavigatorEvent evt){
	Object o = evt.getNewObject();
	// A null new selection is ignored, so selectedObject keeps its previous value.
	if(o==null) return;
        this.selectedObject = getWrappingObject(o);
        ObjectManager.setSelectedObject(this, this.selectedObject);
    }

    /*
     * TIF lifecycle components as a ProjectTool
     */
	
    public void shutdown() {
	TIF.getNotifier().unsubscribe(exitSubscription);
    }
    
    public void startup() {
	super.startup();
        EWSuiManager.outputTransientMessage("Starting project tool...", this);
	// Registers the tool in the TIF registry under ProjectTool.class and subscribes to
	// EWS_ExitEvent; shutdown releases that subscription.
	TIF.getRegistry().put(ProjectTool.class, this);	
	exitSubscription = TIF.getNotifier().subscribe(this, EWS_ExitEvent.class);
    }

    protected void userModification(EWS_UserEvent e) {
        // objectModified has already checked that the same event object resolves to a non-null
        // wrapper. An edit is recorded only when there is an old value to restore and the wrapper
        // has an undo manager.
        EWSObject o = ObjectManager.findObject(e.getObject());
        UndoManagerCapability undoman = o.getUndoManagerCapability();
        if(e.getOldValue() != null && undoman != null) {
            UserUndoableEdit edit = new UserUndoableEdit(o, e);
            undoman.getUndoManager().addEdit(edit);
        }
    }
	
    private final class MoveDownAction implements ActionListener{
        public void actionPerformed(ActionEvent e){
            // Acts on ObjectManager's global selection, not on the tree node under focus; it does
            // nothing if nothing is selected or the move is not allowed.
            EWSObject o = ObjectManager.getSelectedObject();
            if(o==null) return;
            MoveCapability dcap = o.getMoveCapability();
            if(dcap != null && dcap.canMoveDown()){
                dcap.moveDown();
            }
        }
    }
    
    private final class MoveUpAction implements ActionListener{
        public void actionPerformed(ActionEvent e){
            EWSObject o = ObjectManager.getSelectedObject();
            if(o==null) return;
            MoveCapability dcap = o.getMoveCapability();
            if(dcap != null && dcap.canMoveUp()){
                dcap.moveUp();
            }
        }
    }

    /**
     * When the navigation view is activated, this tool's selection is republished as the global
     * selection, so other views follow it.
     */
    class ProjectNavigatorListener extends VViewAdapter {
        public void viewActivated(VViewEvent e) {
            Debug.trace(ProjectNavigatorListener.class, "viewActivated");
            ObjectManager.setSelectedObject(this,getSelectedObject());
        }
    }
}
