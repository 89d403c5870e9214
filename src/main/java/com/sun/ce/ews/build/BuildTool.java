package com.sun.ce.ews.build;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.ews.EWS;
import com.sun.ce.ews.EWSHelper;
import com.sun.ce.ews.event.EWS_BuildListener;
import com.sun.ce.ews.event.EWS_BuildListenerSupport;
import com.sun.ce.ews.event.EWS_ExitEvent;
import com.sun.ce.ews.event.EWS_ExitListener;
import com.sun.ce.ews.ui.EWSuiManager;
import com.sun.ce.util.Platform;
import com.sun.jpro.tif.THandle;
import com.sun.jpro.tif.TIF;
import com.sun.jpro.tif.TSubscription;
import com.sun.jpro.tif.TTool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
* This class is used to control construction of the entire application.
*/
public class BuildTool implements EWS_ExitListener, THandle, TTool {
    Process proc = null;
    boolean canceled = false;
    private TSubscription exitSubscription;

    private EWS_BuildListenerSupport eventSupport = new EWS_BuildListenerSupport();

    /**
     * Runs on the event thread. Clearing proc ends isBuilding(), and resetting canceled lets the
     * next build report a normal finish.
     */
    final synchronized void _buildFinished(int exitValue) {
	// The Class is looked up once and cached in the static field.
	Trace trace = Debug.trace(buildToolClass != null ? buildToolClass : (buildToolClass = classForName("com.sun.ce.ews.build.BuildTool")), "_buildFinished");

	proc = null;
	if (canceled) {
	    trace.println("build canceled ok");
	    EWSuiManager.getCommandOutputView().putLine("Build canceled !!");
	    eventSupport.fireBuildCanceled(this);
	    canceled = false;
	} else {
	    trace.println("build finished");
	    eventSupport.fireBuildFinished(this, exitValue);
	}
    }

    static BuildTool instance;
    /*! \fn BuildTool.BuildTool ()
	\ingroup doc_methods
	\brief Constructor.  
     */
    public BuildTool () {
	Debug.trace(buildToolClass != null ? buildToolClass : (buildToolClass = classForName("com.sun.ce.ews.build.BuildTool")));
	// Each new instance replaces the one getInstance() returns.
	instance = this;
    }

    /*! \fn void BuildTool.addListener (EWS_BuildListener listener)
	\ingroup doc_methods
	\brief Add an EWS_BuildListener.
     */
    public void
    addListener(EWS_BuildListener listener) {
	eventSupport.addListener(listener);
    }

    /*! \fn boolean BuildTool.canWeExit (EWS_ExitEvent)
	\ingroup doc_methods
	\brief Check and see if the application environment can exit.
    
	\param exitEvent EWS_ExitEvent: the exit event (not used).
	
	\return boolean: <i>true</i> All right for exit. <br> 
			 <i>false</i> a build is running and the user
			 chose not to quit.
     */
    public boolean 
    canWeExit(EWS_ExitEvent exitEvent) {
	// A non-null proc means a build is still running, so the user must confirm the exit.
	if (proc != null) {
	    return JOptionPane.showConfirmDialog(EWS.getVIF(),
"A build process is running currently, and quitting will terminate it abruptly.\nQuit anyway ?", "Embedded Workshop", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
	return true;
    }
	
    /*! \fn void BuildTool.cancelBuild ()
	\ingroup doc_methods
	\brief Cancel building process.

	\see BuildTool.isBuilding()
     */
    public synchronized void
    cancelBuild() {
	// Calling this with no build running does nothing.
	if (!isBuilding())	// Make the method have no effect if 
	    return;		// not currently building 

	// Set before the process is destroyed so _buildFinished reports a cancel rather than a finish.
	// Both methods hold this lock.
	canceled = true;
	// Children are destroyed first, while they can still be found from the live parent. Destroying
	// only proc could leave make's commands running.
	proc.descendants().forEach(ProcessHandle::destroy);	// make and its commands too
	proc.destroy();
    }

    static Class
    classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    // Turns the checked exception into an unchecked error so callers need no try block.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /*! \fn void BuildTool.connect ()
	\ingroup doc_methods
	\brief Does nothing.
     */
    public void connect() {}

    /*! \fn void BuildTool.disconnect ()
	\ingroup doc_methods  
	\brief Does nothing.
     */
    public void disconnect() {}

    static Class buildToolClass;
    static Class exitEventClass;

   /*! \fn void BuildTool.doBuild (String, String)
	\ingroup doc_methods	
	\brief Execute creation action of building process.

	\param command String: the command in bat file as what to rebuild
			       an executable file.
	
	\param path String: for building some parameters need to be set,
			    e.g. : Configuration targets.
     */
    public void
    doBuild(String command, String path) {
	Debug.trace(buildToolClass != null ? buildToolClass : (buildToolClass = classForName("com.sun.ce.ews.build.BuildTool")),"doBuild", command, path);
	try { 
	    proc = Platform.exec(command, path);
	} catch (IOException e) {
	    EWSHelper.reportException(e);
	    // If the start fails, no listener is told that a build started.
	    return;
	}
	// Cleared before the reader thread starts, so none of the new build's output is wiped.
	EWSuiManager.getCommandOutputView().clear();
	eventSupport.fireBuildStarted(this);
	// Output is read on its own thread so the caller does not block and the process never stalls
	// on a full pipe.
	new BuilderThread(this).start();
    }

    static class BuilderThread extends Thread {
	final BuildTool buildTool;
	int exitValue;

	BuilderThread(BuildTool buildTool) {
	    this.buildTool = buildTool;
	}
	
	public void run() {
	    Trace trace = Debug.trace(builderThreadClass != null ? builderThreadClass : (builderThreadClass = classForName("com.sun.ce.ews.build.BuildTool$BuilderThread")),"run");

	    String line;
	    BufferedReader reader = new BufferedReader(new InputStreamReader(buildTool.proc.getInputStream()));
	    try {
		// Reads until the process closes its output. A read error, such as after a cancel, just
		// ends the loop.
		while ((line = reader.readLine()) != null) {
		    trace.println(line);
		    EWSuiManager.getCommandOutputView().putLine(line);
		}
	    } catch (IOException ignored) {}
	    try {
		reader.close();
	    } catch (IOException ignored) {}
	    try {
		// Waits only after the output is drained. If interrupted, exitValue stays 0.
		exitValue = buildTool.proc.waitFor();
	    } catch (InterruptedException e) {
	    }
	    // Hands the result to the event thread so listeners and views are updated there.
	    SwingUtilities.invokeLater(new Runnable() {
		public void run() {
		    buildTool._buildFinished(exitValue);
		}
	    });
	    trace.leave();
	}
    }

    static Class builderThreadClass;

	/*! \fn static BuildTool BuildTool.getInstance ()
	\ingroup doc_methods	
	\brief Get instance of this class.

	\return BuildTool: An instance of BuildTool itself.
     */
    public static BuildTool getInstance() {
	return instance;
    }

	/*! \fn boolean BuildTool.isBuilding ()
	\ingroup doc_methods
	\brief Figure out if is now under building process.

	\return boolean: For <i>true</i>, it is under building process<br>
			 else not.

	\see BuildTool.cancelBuild()
     */
    public boolean
    isBuilding() {
	return proc != null;
    }

	/*! \fn void BuildTool.removeListener (EWS_BuildListener)
	\ingroup doc_methods
	\brief Remove an EWS_BuildListener.

	\param listener EWS_BuildListener: To be removed.
     */
    public void
    removeListener(EWS_BuildListener listener) {
	eventSupport.removeListener(listener);
    }

	/*! \fn void BuildTool.shutdown ()
	\ingroup doc_methods
	\brief Unsubscribe from exit events.

	\see BuildTool.startup()
     */
    public void
    shutdown() {
	TIF.getNotifier().unsubscribe(exitSubscription);
    }

	/*! \fn void BuildTool.startup ()
	\ingroup doc_methods
	\brief Register this tool and subscribe to exit events.	

	\see BuildTool.shutdown()
     */
    public void 
    startup() {
	TIF.getRegistry().put(buildToolClass != null ? buildToolClass : (buildToolClass = classForName("com.sun.ce.ews.build.BuildTool")), this);
	exitSubscription = TIF.getNotifier().subscribe(this, exitEventClass != null ? exitEventClass : (exitEventClass = classForName("com.sun.ce.ews.event.EWS_ExitEvent")));
    }
}
