/*
 * A reference to a project document that is followed on user request. Reading the target parses it
 * and wraps its root as a project object. That object is registered with the documents manager
 * before the parsed document is returned.
 */
package com.sun.ce.ews.pfolios;

import com.sun.ce.ecml.PParser;
import com.sun.ce.ews.EWS;
import com.sun.ce.ews.EWSObject;
import com.sun.ce.ews.project.ProjectTool;
import com.sun.ce.xml.XDocument;
import com.sun.ce.xml.XReference;

import java.net.URL;

import org.xml.sax.SAXException;

public class PProjectRef extends XReference {
    public PProjectRef() {
    	setAttribute("actuate", "user");
    }
    
	protected XDocument readDocument(URL url) throws SAXException {
	    PParser parser = new PParser();
        XDocument doc = parser.parse(url);
        EWSObject obj = ProjectTool.getInstance().getWrappingObject(doc.getRoot());
        EWS.getDocumentsManager().addDocument(obj);
        return doc;
	}
}
