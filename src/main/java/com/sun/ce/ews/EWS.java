/*
 * Starts the application and holds its global state. main checks the Java version, shows a splash,
 * builds the one EWS instance, reads the arguments and then calls run to show the shell. The
 * constructor's steps run in a fixed order: init sets the home path and creates the preferences
 * manager, initTIF publishes that path, initVIF builds the shell and its actions, and
 * setPreferences places the main frame using the saved values. Static fields hold the shell, the
 * home path, the startup file and the shared DocumentsManager, and other classes reach them
 * through static getters.
 */
package com.sun.ce.ews;

import com.sun.ce.ews.capabilities.InspectCapability;
import com.sun.ce.ews.event.EWS_ExitEvent;
import com.sun.ce.ews.project.ProjectTool;
import com.sun.ce.ews.ui.EWSuiManager;
import com.sun.ce.ews.ui.PreferencesManager;
import com.sun.ce.ews.ui.Splash;
import com.sun.ce.ews.ui.VIFstatusMgr;
import com.sun.ce.ews.winLF.EWSWindowsLookAndFeel;
import com.sun.ce.util.Platform;
import com.sun.jpro.tif.TIF;
import com.sun.jpro.tif.TPreferences;
import com.sun.jpro.vif.VAction;
import com.sun.jpro.vif.VShell;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/** 
 * The MAIN Embedded Workshop class.
 * It is instantiated once to initialize all the other objects.
 */

public class EWS {
  // Redirects stderr to stdout; runs before the other static fields are initialized.
  static {
    System.setErr(System.out);
  }

  /**
   * Set only in main after the constructor returns, so anything that reads it while the
   * constructor runs, such as the call in setPreferences, gets null.
   */
  static private EWS theEws = null;
  /** The visual shell of the application
   */
  static VShell theShell = null;
  
  /**
   * Taken from the EWSpath system property; it stays null if that property is not set, and the
   * paths built from it would then start with "null".
   */
  static private String  homePath = null;
  static private String  homeDir  = null;
 
  static private EWSWindowsLookAndFeel wlf = null;

  static private  TPreferences  prefs = null;

  /**
   * Manager of the user preferences.
   */
  PreferencesManager preferencesManager = null;

  /**
   * Both are still null when the canWeExitMethod initializer below runs, because static fields
   * initialize in textual order; that initializer fills them.
   */
  static Class exitListenerClass;
  static Class exitEventClass;

  /** methods associated with the EventListener for EWS_ExitEvents
   * correct method name is canWeExit
   */
  final static Method canWeExitMethod =  
          TIF.getToolListenerMethod( exitListenerClass != null ? exitListenerClass : (exitListenerClass = classForName("com.sun.ce.ews.event.EWS_ExitListener")), 
                                     "canWeExit",
                                     exitEventClass    != null ? exitEventClass : (exitEventClass    = classForName("com.sun.ce.ews.event.EWS_ExitEvent")) );

  static private String startupFile = null;
  
  private Properties config = null;
  
  /**
   * Created when the class loads and shared by every caller of getDocumentsManager and by the exit
   * action.
   */
  static DocumentsManager  docManager = new DocumentsManager();

  /** Constructor for the integration workshop
   */
  public EWS() {
    // initTIF needs the home path set by init, and setPreferences needs both the preferences
    // manager from init and the frame built in initVIF.
    init();
    initTIF();
    initVIF();
    setPreferences();
    new EWSuiManager();
  }

  // Loads a class, turning a missing class into a NoClassDefFoundError
  static Class classForName( String nam ) {
     // Turns the checked exception into an Error so that it can be called from a static field
     // initializer, which cannot throw checked exceptions.
     try{
         return Class.forName(nam);
     }
     catch (java.lang.ClassNotFoundException cnfe){
         throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
     }
  }

  /** Enabling Method
   */
   static public DocumentsManager getDocumentsManager() {
     return docManager;
  }

  /** Get the path to EWS
   */
   static public String  getEWSHomePath() {
      return  homePath;
   }
  
  /** Get EWS instance
   */
   static public EWS  getInstance() {
     return theEws;
   }
  
  /** Get the main frame of the application.
   * The main frame to attach to when disabling the main window.
   */
   static public JFrame getMainFrame() {
     return VShell.getInstance().getFrame();
  }
  static public TPreferences getPreferences() {
    return  prefs;
  }
  static public String  getStartupFile() {
    return  startupFile;
  }
  static public VShell getVIF() {
      return VShell.getInstance();
  }
  private void init() {
     homePath       = System.getProperties().getProperty("EWSpath");
     preferencesManager = new PreferencesManager();
     String lf = preferencesManager.getString("ews.LookAndFeel");
    
     // With no saved look and feel, or when the class cannot be loaded or is unsupported, the
     // exception is dropped and Swing keeps its current look and feel.
     if (lf != null){
        try {
           UIManager.setLookAndFeel(lf);
        }
        catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {
        }
     }
 }

  private void  initTIF() {
     // getProperties returns the live system property table, so these puts are then visible
     // through System.getProperty.
     Hashtable info = System.getProperties();
     info.put("tif.product.home",  getEWSHomePath());
     info.put("tif.product.name",  "EWS");
        TIF.startup(false, null);
  }
  
  private void  initVIF() {
       theShell = VShell.getInstance();
       theShell.setConfigFile(getEWSHomePath()+"/vif/EWS.conf");
       theShell.setTitle("Embedded Workshop");
       // The platform icon size picks the variant: a size of 32 gives LARGE_ICON, and 16 gives
       // SMALL_ICON.
       ImageIcon ews_icon = ProjectTool.getInstance().getIcon("ews", (Platform.getIconSize() > 16) ? InspectCapability.LARGE_ICON : InspectCapability.SMALL_ICON, true,true);
       theShell.setIconImage(ews_icon.getImage());

       // Add default functions
       VAction.EXIT.addActionListener(new AbstractAction() {
                                        // Preferences are saved first, so they are kept even when
                                        // the exit is cancelled below.
                                        public void actionPerformed(ActionEvent e) {

                                           // Save user preferences
                                           preferencesManager.savePreferences(theShell);

                                           // Save unsaved documents and then exit only if all saves succeed
                                           try { 
                                                 // The cancel button lets the user abort the exit; a
                                                 // false result, from a cancel or a failed save,
                                                 // keeps the application running.
                                                 if (!docManager.saveAll(DocumentsManager.YES_NO_CANCEL_OPTION)) return;

                                                 // Exit listeners are asked through their canWeExit
                                                 // method, and a false answer also keeps the
                                                 // application running.
                                                 if (!TIF.getNotifier().canWePublish(new EWS_ExitEvent(this), canWeExitMethod)) return;

                                        }
                                         catch(java.lang.Exception ex){
                                               // Any exception from saving or from the listeners is
                                               // shown in an error dialog, and the application does
                                               // not exit.
                                               EWSHelper.reportException(ex);
                                               return;
                                         }

                                         System.exit(0);
                                      }
                                    });

    // Add run action on file open
    new OpenMenu();
  }
  /** Main.
   */
  static public void  main( String args[] ) {
      // A version such as 1.1 gives a minor number of 1, so the program prints the VM version and
      // stops with status 1.
      if  (Platform.getJavaMinor() < 2) {
         System.out.println("This product needs the Java VM 1.2 or better.");
         String  vm = Platform.getJavaVersion();
         if  (vm != null)
            System.out.println("The VM used is "+vm);
         System.out.println("Aborting.");
         System.exit(1);
      }
   try {
       // The splash stays up while the constructor and run build the shell, and it is disposed
       // only after the shell is visible.
       Splash spl = new Splash();
       theEws = new EWS();
       theEws.parseArgs(args);
       theEws.run();
       EWSuiManager.clearMessage(theEws);
       spl.dispose();
    }
    catch(InternalError e) {
        // The static block sent stderr to stdout, so this message goes to standard output; other
        // throwables are not caught here.
        System.err.println(e.toString());
    }
  }
  private void  parseArgs(String[] args ) {
      // Only exactly two arguments whose first is "-c" (any case) are used; any other argument
      // list is ignored.
      if  (args.length == 2 && args[0].equalsIgnoreCase("-c"))
         startupFile = args[1];
  }
  public void  run() {
      // The UI is built before the saved pane visibility and divider positions are applied to it.
      theShell.initUI();
    
      // Look if we saved how the visual interface looked like from the last time
         
      // Outputpane
      if  (preferencesManager.getBoolean("ews.theShell.isOutputVisible") == false)   
         theShell.setOutputPaneVisible(false);
    
      // Navigator pane
      if  (preferencesManager.getBoolean("ews.theShell.isNavigatorVisible") == false)
         theShell.setNavigationPaneVisible(false);
    
      // Toolbar
      if  (preferencesManager.getBoolean("ews.theShell.isToolbarVisible") == false)
         theShell.setToolBarPaneVisible(false);
    
      // OutputPane divider
      int   i = preferencesManager.getInteger("ews.theShell.verticalDividerLocation");
      // A value of -1 counts as no saved position, so the shell keeps its default divider.
      if  (i != -1) 
         theShell.setVerticalInitialDividerLocation(i);

      // Navigator pane divider
      i = preferencesManager.getInteger("ews.theShell.horizontalDividerLocation");
      if  (i != -1) 
         theShell.setHorizontalInitialDividerLocation(i);
    
      // Open project file given in command line
      if  (startupFile != null)
         ProjectTool.getInstance().openFile(startupFile);
  
      // The status manager is installed only after the shell is visible.
      theShell.setVisible(true);
      EWSuiManager.setStatusMgr(new VIFstatusMgr());
    }
  /**
   * On failure it prints the error, and the current look and feel stays.
   */
  private void setLookAndFeel (String lf) {
     try {
        getVIF().setLookAndFeel(lf);
     }
     catch (Exception x) {
         System.err.println("Cannot set L&F "+lf);
         System.err.println("Exception: "+x);
     }
  }
  
  /** Sets some standard preferences.
   */
  protected void setPreferences() {
    EWSuiManager.outputMessage("Setting user preferences...", theEws);
    Component f = getMainFrame();
    int x, y, width, height;
    x = preferencesManager.getInteger("ews.mainFrame.location.x");
    y = preferencesManager.getInteger("ews.mainFrame.location.y");
    // The location is applied only when both coordinates were saved; if either is -1 the frame
    // keeps its default place, and the size below follows the same rule.
    if  (x != -1 && y != -1)
       f.setLocation(new Point(x, y));
    
    width = preferencesManager.getInteger("ews.mainFrame.size.width");
    height = preferencesManager.getInteger("ews.mainFrame.size.height");
    if ( width != -1 && height != -1)
       f.setSize(width, height);
  }
  
  /** The open menu handling class.
   * ActionListener on ActionOpen for opening files.
   */
  protected class OpenMenu implements ActionListener {
     /**
      * Created on the first open and then reused for every later open dialog.
      */
     SimpleFileFilter filter = null;
     
     /** Default constructor */
      public OpenMenu() {
         // Registering in the constructor is why initVIF only needs to create an instance.
         VAction.OPEN.addActionListener(this);
     }
    
     /** Listener on action open.
     */
      public void actionPerformed(ActionEvent e) {
         if (filter == null)
            filter = new SimpleFileFilter("xml", "ChorusOS Project File (*.xml)");
         
         JFileChooser fd = EWSuiManager.getFileChooser(filter);
         // The project opens only when the user approves a file, using its absolute path; a
         // cancelled dialog does nothing.
         if  (fd.showOpenDialog(EWS.getVIF()) == JFileChooser.APPROVE_OPTION)
            ProjectTool.getInstance().openFile(fd.getSelectedFile().getAbsolutePath());
    }
 }
}
