/*
 * Keeps preference values in a Hashtable and persists them as a java.util.Properties text file.
 * Strings are stored as they are, string arrays (while SERIALIZE_STRING_ARRAYS is false) as a
 * count under the key plus one entry per element named key[i], and any other object as
 * Java-serialized bytes carried as ISO-8859-1 text. Values loaded from a file arrive as plain
 * strings and are decoded only when first read through get or getStrings, which then replace the
 * stored string with the decoded value. A dirty flag, set by every setter and by a remove that
 * finds its key, decides whether save() writes anything; the target file name comes from the
 * factory's map.
 */
package com.sun.jpro.tif;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class TPreferencesBase implements TPreferences {
    /**
     * Chooses the String[] encoding both when writing in makeProperties and when reading in
     * getStrings, so changing it makes files written under the other setting unreadable as arrays.
     */
    private static boolean SERIALIZE_STRING_ARRAYS = false;
    /**
     * A key may hold a raw String from the file before its first typed read and the decoded object
     * after it.
     */
    private Hashtable props = new Hashtable(11);
    private boolean dirty = false;

    public Enumeration elements() {
        return props.elements();
    }

    public Object get( String key, Object dflt ) {
        if ( key == null ) {
            throw new IllegalArgumentException( "Argument 'key' is null" );
        } else {
            Object obj = props.get( key );
            // Every String value is handed to getSerialized; a value stored with setString fails
            // to deserialize, so get returns dflt for it rather than the string.
            if ( obj instanceof String ) {
                obj = getSerialized( key );
            }
            if ( obj == null ) {
                return dflt;
            } else {
                return obj;
            }
        }
    }
/**
 * Get the associated file name
 */
    private String getFileName() {
        // Instances loaded from a stream are mapped to themselves in the factory, so this returns
        // null for them.
        return TPreferencesFactoryBase.getFileName( this );
    }
    private String[] getReadableStrings( String key, String[] dflt ) {
        if ( key == null ) {
            throw new IllegalArgumentException( "Argument 'key' is null" );
        }
        Object obj = props.get( key );
        String[] ret = dflt;
        if ( obj instanceof String[] ) {
            ret = (String[]) obj;
        } else if ( obj instanceof String ) {
            // Starting at -1 means a non-numeric value leaves ret as dflt.
            int count = -1;
            try {
                count = Integer.parseInt( (String) obj );
            } catch ( Exception ex ) {}
            // The indexed entries are removed and the built array is put under the key, so later
            // calls take the String[] branch; an element whose entry is missing stays null.
            if ( count >= 0 ) {
                ret = new String[ count ];
                for ( int ii = 0; ii < ret.length; ++ii ) {
                    String prop = key + "[" + ii + "]";
                    Object o = props.remove( prop );
                    if ( o instanceof String ) {
                        ret[ ii ] = (String) o;
                    }
                }
                props.put( key, ret );
            }
        }
        return ret;
    }
    private Object getSerialized( String key ) {
        if ( key == null ) {
            throw new IllegalArgumentException( "Argument 'key' is null" );
        }
        // Only a String value can be decoded here; ISO-8859-1 turns each char back into exactly
        // one byte, mirroring bos.toString in makeProperties.
        String s = getString( key, null );
        Object ret = null;
        if ( s != null ) {
            try {
                ObjectInputStream in =
                    new ObjectInputStream( new ByteArrayInputStream( s.getBytes( "ISO-8859-1" ) ) );
                ret = in.readObject();
                in.close();
                // Caches the decoded object; any decoding error is swallowed, leaving the string
                // in place and returning null.
                props.put( key, ret );
            } catch ( Exception ex ) {}
        }
        return ret;
    }
    public String getString( String key, String dflt ) {
        if ( key == null ) {
            throw new IllegalArgumentException( "Argument 'key' is null" );
        } else {
            Object obj = props.get( key );
            if ( obj instanceof String ) {
                return (String) obj;
            }
            return dflt;
        }
    }
    public synchronized String[] getStrings( String key, String[] dflt ) {
        if ( key == null ) {
            throw new IllegalArgumentException( "Argument 'key' is null" );
        } else if ( SERIALIZE_STRING_ARRAYS ) {
            Object obj = getSerialized( key );
            if ( obj instanceof String[] ) {
                return (String[]) obj;
            } else {
                return dflt;
            }
        } else {
            return getReadableStrings( key, dflt );
        }
    }
    public Enumeration keys() {
        return props.keys();
    }
    /**
     * Copies the pairs as undecoded strings and leaves dirty unchanged, so a freshly loaded
     * instance is not rewritten by save().
     */
    void load( InputStream in ) throws IOException {
        Properties p = new Properties();
        p.load( in );
        Enumeration e = p.keys();
        Enumeration v = p.elements();
        while ( e.hasMoreElements() ) {
            Object key = e.nextElement();
            Object value = v.nextElement();
            props.put( key, value );
        }
    }
    private Properties makeProperties() throws Exception {
        Properties p = new Properties();
        Enumeration e = props.keys();
        Enumeration v = props.elements();
        while ( e.hasMoreElements() ) {
            // The cast holds because every setter takes a String key and load copies Properties
            // keys.
            String key = (String) e.nextElement();
            Object value = v.nextElement();
            if ( value instanceof String ) {
                p.put( key, value );
            } else if ( SERIALIZE_STRING_ARRAYS || !( value instanceof String[] ) ) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream( bos );
                out.writeObject( value );
                out.close();
                p.put( key, bos.toString( "ISO-8859-1" ) );
            } else {
                // Example: key colors holding {"red","blue"} is written as colors=2,
                // colors[0]=red, colors[1]=blue.
                String[] sarray = (String[]) value;
                p.put( key, String.valueOf( sarray.length ) );
                for ( int ii = 0; ii < sarray.length; ++ii ) {
                    String prop = key + "[" + ii + "]";
                    p.put( prop, sarray[ ii ] );
                }
            }
        }
        return p;
    }
    public void remove( String key ) {
        if ( key == null ) {
            throw new IllegalArgumentException( "Argument 'key' is null" );
        } else {
            if ( props.remove( key ) != null ) {
                dirty = true;
            }
        }
    }
    /**
     * dirty is cleared only after the rename succeeds, so a failed save is attempted again on the
     * next call.
     */
    public synchronized void save() throws Exception {
        if ( !dirty ) {
            return;
        }
        String fname = getFileName();
        if ( fname == null ) {
            throw new TException( "There is no associated file to save into" );
        }
        // Writing to a .tmp file first leaves the previous file untouched until the complete new
        // content exists.
        File tmpFile = new File(fname + ".tmp");
        File realFile = new File( fname );
        File tmpDir = new File( tmpFile.getParent() );
        if ( tmpDir.exists() && !tmpDir.isDirectory() ) {
            throw new TException( "The preferences directory '" +
                tmpFile.getParent() + "' of the preferences tmpFile '" + fname +
                "' is not valid" );
        }
        if ( !tmpDir.exists() ) {
            tmpDir.mkdirs();
        }
        // Now save into the tmp file
        save( new FileOutputStream( tmpFile ) );
        // rename tmp file to the real file
        if ( !tmpFile.renameTo( realFile ) ) {
            // If the first rename fails, for example because the target exists, the old file is
            // deleted and the rename is tried once more.
            realFile.delete();
            if ( !tmpFile.renameTo( realFile ) ) {
                throw new IOException( "Unable to rename temporary file when saving the preferences" );
            }
        }
        dirty = false;
    }
    public synchronized void save( OutputStream out ) throws Exception {
        if ( out == null ) {
            throw new IllegalArgumentException(
                "The OutputStream argument \"out\" is null" );
        }
        Properties p = makeProperties();
        BufferedOutputStream bufferedOut = new BufferedOutputStream( out );
        p.store( bufferedOut, "" );
        bufferedOut.flush();
        // Closing the buffered wrapper also closes the caller's stream, so it cannot be written to
        // afterwards.
        bufferedOut.close();
    }
    public Object set( String key, Object value ) {
        if ( key == null ) {
            throw new IllegalArgumentException( "Argument 'key' is null" );
        }
        dirty = true;
        // Returns the previous value whatever its type, or null if the key was new.
        return props.put( key, value );
    }
    public String setString( String key, String value ) {
        if ( key == null ) {
            throw new IllegalArgumentException( "Argument 'key' is null" );
        }
        dirty = true;
        Object obj = props.put( key, value );
        // The replaced value is returned only if it was a String; any other previous value yields
        // null.
        if ( !( obj instanceof String ) ) {
            obj = null;
        }
        return (String) obj;
    }
    public synchronized String[] setStrings( String key, String[] value ) {
        if ( key == null ) {
            throw new IllegalArgumentException( "Argument 'key' is null" );
        }
        dirty = true;
        Object obj = props.put( key, value );
        // A previous value that was still a loaded count string, not yet read as an array, is
        // reported as null.
        if ( !( obj instanceof String[] ) ) {
            obj = null;
        }
        return (String[]) obj;
    }
}
