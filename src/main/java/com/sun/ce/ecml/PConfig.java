package com.sun.ce.ecml;

import com.sun.ce.debug.Debug;
import com.sun.ce.debug.Trace;
import com.sun.ce.xml.XWriteException;
import com.sun.xml.tree.ParseContext;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.SAXException;

/** Config is the root of an ECML description. It is composed of :
 *  documents -> represents a FILE containing Sequences
 *  data -> declaration of constants
 *  types -> declaration of power types
 *  charts -> dependency graphes
 */
public class PConfig extends PContainer {

	protected HashMap typesTable = new HashMap();

	protected static PConfig parsedConfig = null;

	// The list of slave documents
	protected Vector documents;
	// when userfunctions are parsed, some exceptions can occur
	// when this flag is set, the listeners MUST be called

	protected boolean mustCallListeners;

	public PConfig() {
		super();
		Debug.trace(PConfig.class);
		mustCallListeners = false;
		documents = new Vector(20);
	}


	protected void addDocument(PDocument doc) {
		Trace trace = Debug.trace(PConfig.class, "addDocument");
		if (documents.indexOf(doc) == -1) {
			documents.addElement(doc);
		}
		else {
			trace.println("Already added");
		}
	}

	public void close() {
		int len = documents.size();
		for(int i = 0; i < len; i++) {
			((PDocument)documents.get(i)).close();
		}
		documents.removeAllElements();
	}

	public void doneParse(ParseContext input) throws SAXException {
		Trace trace = Debug.trace(PConfig.class,"doneParse");
		super.doneParse(input);
		// call init
		update();
		// the new config 's initialization is complete
		parsedConfig = null;
		mustCallListeners = true;
		trace.leave();
	}

	protected void finalize() {
		Debug.trace(PConfig.class,"finalize");
	}

	public static PConfig getParsedConfig() {
		return parsedConfig;
	}

	public HashMap getTypesTable() {
		return typesTable;
	}

 	public boolean isModified() {
		Iterator it = documents.iterator();
		do {
			if (!it.hasNext()) return false;
		} while(!((PDocument)it.next()).isDirty());
		return true;
	}

	public void save() throws XWriteException {
		String destination = this.getDocument().getFileName();
		File destFile = new File(destination);
		if (destFile.exists() && destFile.canWrite()) {
			if (!destFile.setLastModified(System.currentTimeMillis())) {
				throw new XWriteException(destination);
			}
			Iterator it = documents.iterator();
			while(it.hasNext()) {
				PDocument aDoc = (PDocument)it.next();
				if (aDoc.isDirty()) {
					aDoc.save();
				}
			}
			changed();
		}
		else {
			throw new XWriteException(destination);
		}
	}

	public void startParse(ParseContext input) throws SAXException {
		Trace trace = Debug.trace(PConfig.class,"startParse");
		PConfig.parsedConfig = this;
		super.startParse(input);
		trace.leave();
	}
}
