package com.sun.ce.ews.project;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.ecml.PConfig;
import com.sun.ce.ews.EWS;
import com.sun.ce.ews.EWSHelper;
import com.sun.ce.ews.ObjectCacheMgr;
import com.sun.ce.ews.ObjectManager;
import com.sun.ce.ews.build.BuildTool;
import com.sun.ce.ews.capabilities.ActionsCapability;
import com.sun.ce.ews.capabilities.BuildCapability;
import com.sun.ce.ews.capabilities.DocumentCapability;
import com.sun.ce.ews.capabilities.SaveCapability;
import com.sun.ce.ews.inspector.EWSBooleanProperty;
import com.sun.ce.ews.inspector.EWSStringProperty;
import com.sun.ce.ews.ui.EWSUndoManager;
import com.sun.jpro.vif.VAction;

import java.io.File;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.undo.UndoManager;

/**
 * <code>ConfigObject</code>Project Tool wrapper for configuration objects. 
 */
public class ConfigObject extends DescribedObject implements DocumentCapability, BuildCapability,
																																SaveCapability, ActionsCapability {
    ConfigObject(ProjectToolClass clazz, Object obj) {
        super(clazz, obj);
        if (getConfig().getCondition() != null) {
            add(new EWSBooleanProperty("Condition", "", getConfig(), "condition", true));
        }
        add(new EWSStringProperty("Path", "Path of the root configuration file",
                                    getConfig().getDocument(), "fileName", true));
        add(new EWSBooleanProperty("Modified","Configuration modified since last save",
                                    getConfig(), "modified", true));
        add(new EWSBooleanProperty("Valid","Configuration is valid?",
                                    getConfig(), "valid", true));
    }

    // Overrides XMLObject.closeDocument.
    public boolean closeDocument() {
        Trace trace = Debug.trace(configObjectClass != null ? configObjectClass : (configObjectClass = classForName("com.sun.ce.ews.project.ConfigObject")), "closeDocument");
        ObjectManager.fireObjectsRemoved(this, getConfig().subtreeIterator(true));
        getConfig().close();
        EWSUndoManager.removeUndoMgr(wrappedObject);
        ObjectCacheMgr.clear();
        System.gc();
        trace.leave();
        return true;
    }

    // Implements DocumentCapability.getDocumentName. Returns this configuration
	// document name.    
	public String getDocumentName() {
        return getConfig().getDocument().getFileName();
    }

    // Implements DocumentCapability.saveDocument. Saves the configuration.
	public boolean saveDocument() {
		try {
            getConfig().save();
	        ((EWSUndoManager) getUndoManager()).saveConfig();
			return true;
		} catch (Exception e) {
			EWSHelper.reportException(e);
			return false;
		}
	}

    // Implements DocumentCapability.isDocumentDirty. Returns true if the configuration 
	// has been modified since the last save.
	public boolean isDocumentDirty() {
		return getConfig().isModified();
	}

    // Returns true if the configuration is valid.
	public final boolean isValid() {
		return getConfig().isValid();
	}
    
    // Returns the configuration undo/redo manager.
	public UndoManager getUndoManager() {
		return EWSUndoManager.getUndoMgr(wrappedObject);
	}

    // Overrides XMLObject.getIcon. Returns the icon used in Project Tool 
	// to represent this object.		
	public ImageIcon getIcon(int state) {
        return ProjectTool.getInstance().getIcon("Config", state, isEnabled(), isValid());
	}

    final PConfig getConfig() {
        return (PConfig) wrappedObject;
    }

    // Returns actions related to this object.
    public void getObjectActions(List dst) {
        dst.add(VAction.SAVE);
        dst.add(VAction.BUILD);
        dst.add(VAction.CLOSE_FILE);
    }

    //-------------------------------------------------------------------------
	// BuildCapability Interface

	// Implements BuildCapability.canBuild. Returns true.
    public boolean canBuild() {
		return true;
    }

    
	/**
	 * Implements BuildCapability.build. Validates, saves if needed, then
	 * runs 'make build' in the parent of the configuration file's directory.
	 */
	public boolean build() {
        Trace trace = Debug.trace(configClass != null ? configClass : (configClass = classForName("com.sun.ce.ews.project.ConfigClass")), "build");
        // If not valid stop
        if (!isValid()) {
             JOptionPane.showConfirmDialog(
                EWS.getVIF(), 
                "The configuration must be valid before trying to build it.", 
                "Embedded Workshop", 
				JOptionPane.DEFAULT_OPTION,
                JOptionPane.WARNING_MESSAGE);
            return false;
        }

        // If not saved ask if we save it
        else if (isDocumentDirty()) {
            if (JOptionPane.showConfirmDialog(
                                EWS.getVIF(), 
                                "The configuration must be saved before trying to build it.\n"
                                +  "Save configuration now ?", 
                                "Embedded Workshop", 
								JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION 
								|| ! saveDocument()) {
		        return false;
			}
        }
        BuildTool buildTool = BuildTool.getInstance();
        trace.println("Document name: " + getDocumentName());
        File configFile = new File(getDocumentName());
        trace.println("Absolute path: " + configFile.getAbsolutePath());

        File d = configFile.getAbsoluteFile().getParentFile();
        trace.println("Calling 'make' in " + d.getParent());
        buildTool.doBuild(d.getParent(), "make build");
        trace.leave();
        return true;
    }

    // Class objects, resolved lazily by name.
    static Class configObjectClass;
    static Class classForName(String names) {
        try {
          return Class.forName(names);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class configClass;

	/**
	 * Implements SaveCapability.canSaveDocument(). Returns true if the
	 * object can be saved.
	 */
	public boolean canSaveDocument() {
		return !BuildTool.getInstance().isBuilding();
	}

}
