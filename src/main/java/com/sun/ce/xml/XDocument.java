package com.sun.ce.xml;

import com.sun.ce.debug.Debug;
import com.sun.xml.tree.ParseContext;
import com.sun.xml.tree.XmlDocument;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URL;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
* Wraps an XML document.
*/

public class XDocument extends XmlDocument {
    private final int FL_DIRTY = 0x0001;  //document has changed
    private final int FL_READ  = 0x0002;  //document has been read    
    /**
     * Bit set of FL_DIRTY and FL_READ. FL_DIRTY can change only while FL_READ is set.
     */
    private int flags = 0;
    protected URL url = null;
    
    /**
     * internal XRef used in the case of
     * a document used as an entity
     */
    protected XReference linkReference = null;

    public XDocument() {
        super();
    }

    public void close() {

        // do we have a tree
        if( getRoot() == null ) {
            // A document without a root element is left untouched: the read flag and the link are
            // kept.
            return;
        }

        // With the read flag cleared, any setDirty call made during the removals below is ignored.
        setRead(false);

        // release the reference to the user
        if (linkReference != null) {
            linkReference.setReferencedDocument(null);
        }

        // remove the nodes (which behave specially for clean up)
        Node child;
        while ((child = getFirstChild()) != null) {
            removeChild(child);
        }
    }   
    
    /** 
    * Marks this XDocument as read once parsing is done.
    */ 

    public void doneParse(ParseContext context) throws SAXException {
        setRead(true);
    }
    
    protected void fireNodeAdded(org.w3c.dom.Node refNode) {
    }
    
    protected void fireNodeChanged(org.w3c.dom.Node refNode) {
    }
    
    protected void fireNodeRemoved(org.w3c.dom.Node refNode) {
    }
    
    public String getFileName() {
    	// Throws NullPointerException when no URL has been set.
    	return url.getFile();
    }
    
    /**
    * Gets the reference that links to this XDocument, or null
    *  if there is none.
    * @return the XReference, or null if there is none
    */

    public XReference getLinkReference() {
        return linkReference;
    }
    
    /**
    * Gets the root element.
    * @return the XElementBase wrapping the root element
    */

    public XElementBase getRoot() {
        // Throws ClassCastException if the document element is not an XElementBase.
        return (XElementBase) getDocumentElement();
    }
    
    public URL getURL() {
        return url;
    }
    
    public final boolean isDirty() {
        if( (flags & FL_DIRTY) != 0 )
            return true;
        else
            return false;
    }
    
    public final boolean isRead() {
        if( (flags & FL_READ) != 0 )
            return true;
        else
            return false;
    }
    
    /**
    * Saves this XDocument to the current file.
    * @throws XWriteException if anything went wrong during writing
    * @throws IllegalStateException if this XDocument has no current file
    */

    public void save() throws XWriteException {
        if( url == null )
            throw new IllegalStateException("XDocument has no file");
        save(url.getFile());
    }
    
    public void save(String fileName) throws XWriteException {
        File outFile = null;
        File tmpFile = null;
        try {
            outFile = new File(fileName);
            File parentDir = outFile.getParentFile();
            // A bare file name has no parent, so the temporary file goes in the current directory.
            if ( parentDir == null ) {
                parentDir = new File( "." );
            }

            // Writing to a temporary file in the target's directory keeps the old file intact
            // until the write succeeds. A name shorter than three characters is rejected by
            // createTempFile and reported as XWriteException.
            tmpFile = File.createTempFile( outFile.getName(), null, parentDir );
            OutputStreamWriter writer =  new FileWriter( tmpFile );
            try {
                this.write( writer );
            } finally {
                writer.close();
            }
        }
        catch( IOException io ) {
            throw new XWriteException(fileName, io);
        } catch (Exception e) {
            Debug.print(e);
            throw new XWriteException(fileName, e);
        }
        Debug.assertTrue( tmpFile.exists(), "The written temporary file does not exist" );
        if ( tmpFile != null ) {
            if ( !tmpFile.renameTo( outFile ) ) {
                // If the retry also fails, the old file is already deleted and the content
                // survives only in the temporary file.
                outFile.delete();                   // delete old file if rename fails
                if ( !tmpFile.renameTo( outFile ) ) {
                    throw new XWriteException( fileName );
                }
            }
            // Dirty is cleared only after a successful rename. The url is not changed to the new
            // name.
            setDirty( false );
        }
    }
    
    public final void setDirty(boolean b) {
        // Changes before parsing completes, or after close, never mark the document dirty.
        if( !isRead() )
            return;
        if( b )
            flags |= FL_DIRTY;
        else
            flags &= ~FL_DIRTY;

    }
    
    private final void setRead(boolean b) {
        if( b )
            flags |= FL_READ;
        else
            flags &= ~FL_READ;          
    }    
}
