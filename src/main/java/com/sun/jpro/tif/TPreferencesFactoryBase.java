package com.sun.jpro.tif;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * An implementation of the factory of the
 * {@link com.sun.jpro.tif.TPreferences TPreferences}
 * interface. And this is a singleton class.
 * <p>
 * If you want to debug an application and preferences does not work as you
 * expect please check the <code>tif.product.version</code> system property
 * which might have an unexpected non <code>null</code> value.
 * <p>
 * @see com.sun.jpro.tif.TPreferences
 */
public class TPreferencesFactoryBase implements TPreferencesFactory {
    // In which file/prefs pair these prefs were load from
    private static Hashtable prefsMap = new Hashtable( 11 );

    private static String preferencesBaseDirName = null;

    private static TPreferencesFactoryBase theFactory = null;

    /**
     * Only one factory may exist. Creating a second one throws TIntegrityError.
     */
    public TPreferencesFactoryBase( Object magic ) {
        if ( theFactory == null ) {
            theFactory = this;
        } else {
            throw new TIntegrityError( "The preferences factory already exists" );
        }
    }

    /**
     * Loads a class by name, turning a missing class into a
     * <code>NoClassDefFoundError</code>.
     */
    static Class classForName( String name ) {
        // Turns the checked ClassNotFoundException into an unchecked error.
        try {
            return Class.forName( name );
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    /**
     * Saves all cached preferences databases and then drops them from
     * the memory.
     */
    public static void cleanCache() throws Exception {
        if ( theFactory == null ) {
            throw new TIntegrityError( "null == theFactory" );
        }
        theFactory.saveAll();
        // Dropped only after saving, so pending changes are written first. Instances handed out
        // earlier are not in the new map, so they no longer have an associated file name.
        prefsMap = new Hashtable( 11 );
    }
    /**
     * Is this preferences associated with a file?
     * @param preferences the preferences instance to search for
     * @return name of the associated file or null, if none
     */
    static String getFileName( TPreferences preferences ) {
        // A file based TPreferences is mapped to its file name in the
        // prefsMap; a stream based one is mapped to itself.
        Object obj = prefsMap.get( preferences );
        if ( obj instanceof String ) {
            return (String) obj;
        }
        return null;
    }
    static Class tifClass;
    /**
     * Gets a <code>TPreferences</code> instance.
     *
     * Default prefereces database belongs to TIF class.
     *
     * @exception Exception if there was an error during the operation
     */
    public TPreferences getInstance() throws Exception {
        // The TIF class is looked up once and kept in tifClass.
        return getInstanceImpl( ( tifClass != null ) ? tifClass :
                 ( tifClass = classForName( "com.sun.jpro.tif.TIF" ) ), null );
    }

    /**
     * Gets a <code>TPreferences</code> instance of the specified
     * <code>tool</code> instance.
     *
     * @param tool         tool instance
     * @exception Exception if there was an error during the operation
     */
    public TPreferences getInstance( TTool tool ) throws Exception {
        // Keyed by the runtime class, so all tools of one class share one preferences instance.
        return getInstanceImpl( tool.getClass(), null );
    }

    /**
     * This method loads preferences from the input stream and
     * returns them. The result has no associated file name,
     * so it cannot be saved with the <code>save()</code> method.
     */
     public TPreferences getInstance( InputStream inp ) throws Exception {
         return getInstanceImpl( inp );
     }

    /**
     * Implementation of the getInstance method.
     *
     */
    private TPreferences getInstanceImpl( InputStream inp ) throws Exception {
        // Preferences read from a stream are not cached. Each request
        // creates a new TPreferences.
        TPreferencesBase tp = new TPreferencesBase();
        // A null stream gives an empty instance. Both streams are closed after loading.
        if ( inp != null ) {
            BufferedInputStream bis = new BufferedInputStream( inp );
            tp.load( bis );
            bis.close();
            inp.close();
        }
        // Mapped to itself rather than to a file name, so getFileName returns null but saveAll
        // still reaches it.
        prefsMap.put( tp, tp );
        return tp;
    }

    /**
     * Implementation of the getInstance method.
     *
     */
    private TPreferences getInstanceImpl( Class cls, String suffix ) throws Exception {
        // For example, com.sun.jpro.tif.TIF becomes com/sun/jpro/tif/TIF on a system whose
        // separator is '/'.
        String name =
                cls.getName().replace( '.', File.separatorChar ) + ( suffix == null ? "" : suffix );
        return getInstanceImpl( name );
    }

    /**
     * Implementation of the getInstance method.
     *
     */
    private TPreferences getInstanceImpl( String prefsKey ) throws Exception {
        // The same key always returns the same cached instance.
        TPreferencesBase pb = (TPreferencesBase) prefsMap.get( prefsKey );
        if ( pb != null ) {
            return pb;
        } else {
            String fname = getPreferencesBaseDirName() + prefsKey + ".properties";
            File f = new File( fname );
            pb = new TPreferencesBase();
            // A file that is not both readable and writable is ignored and the instance starts
            // empty. A later save still writes to this file name.
            if ( f.canWrite() && f.canRead() ) {
                FileInputStream fi = new FileInputStream( f );
                try {
                    BufferedInputStream bi = new BufferedInputStream( fi );
                    pb.load( bi );
                    bi.close();
                } finally {
                    fi.close();
                }
            }
            prefsMap.put( prefsKey, pb );
            // Two entries per file: the key finds the instance, and the instance finds its file
            // name.
            prefsMap.put( pb, fname );
            return pb;
        }
    }

    /**
     * Preferences base directory name string.
     *
     * The method searches for a system property with key <code>tif.product.name</code>
     * and the <code>user.home</code> property.
     *
     * <code>tif.product.version</code>property is optional, but will be used
     * if it is set.
     *
     * The file format is <code><user_home> + File.Separator + tif + File.Separator +
     * <product-name><product-version> + File.Separator + preferences + File.Separator</code>
     */
    static String getPreferencesBaseDirName() {
        // Computed once, so later changes of the system properties have no effect.
        if ( preferencesBaseDirName != null ) {
            return preferencesBaseDirName;
        } else {
            String name = System.getProperty( TIF.PRODUCT_NAME );
            String userHome = System.getProperty( TIF.USER_HOME );
            String version = System.getProperty( TIF.PRODUCT_VERSION );
            if ( userHome == null ) {
                throw new TIntegrityError( "User home directory is not set" );
            } else if ( name == null ) {
                throw new TIntegrityError( "Product name is not set" );
            } else if ( version == null ) {
                version = "";
            }
            // Example: user home /home/u, product App and version 2 give
            // /home/u/tif/App2/preferences/.
            preferencesBaseDirName = userHome + File.separator +
                    "tif" + File.separator +
                    name + version + File.separator +
                    "preferences" + File.separator;
            return preferencesBaseDirName;
        }
    }
    /**
     * Save all defined preferences database.
     */
    public synchronized void saveAll() throws Exception {
        for ( Enumeration e = prefsMap.keys() ; e.hasMoreElements() ; ) {
            Object key = e.nextElement();
            // Only instance keys are saved, and the String keys are skipped. A changed
            // stream-based instance makes save throw because it has no file.
            if ( key instanceof TPreferences ) {
                ( (TPreferences) key ).save();
            }
        }
    }
}
