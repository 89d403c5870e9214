package com.sun.jpro.tif;

import java.io.OutputStream;
import java.util.Enumeration;

public interface TPreferences {

    /**
     * Returns an <code>Enumeration</code> object of all preferences values
     * stored in this <code>TPreferences</code> object
     * @return an <code>Enumeration</code> object
     */
    public Enumeration elements();

    /**
     * Returns the arbitrary preferences object associated with the
     * specified key.
     *
     * @param key      the key of the requested preferences item
     * @param dflt     default value that is returned if no value
     *     is associated with the specified key
     * @exception      IllegalArgumentException if key is null
     */
    public Object get( String key, Object dflt );
    /**
     * Returns the string associated with the specified key in the
     * preferences database.
     *
     * @param key      the key of the searched preferences item
     * @param dflt     default value that is returned if no value
     *          is associated with the specified key
     * @exception      IllegalArgumentException if key is null
     */
    public String getString( String key, String dflt );

    /**
     * Returns the string array associated with the specified key in the
     * preferences database.
     * <p>
     * Note that this method MUST be applied in pair with the
     * <code>setStrings</code> method.
     * @param key the key of the searched preferences item
     * @param dflt default value that is returned, if no value
     *     is associated with the specified key
     * @exception IllegalArgumentException if the 'key' argument is null
     */
    public String[] getStrings( String key, String[] dflt );

    /**
     * Returns an <code>Enumeration</code> object of all preferences keys
     * stored in this <code>TPreferences</code> object
     * @return an <code>Enumeration</code> object of all keys
     */
    public Enumeration keys();

    /**
     * Removes the preference item with the specified key
     * from this <code>TPreferences</code> object
     * @param  key value of the key argument
     * @exception IllegalArgumentException if the 'key' argument is null
     */
    public void remove( String key );

    /**
     * Saves the modified preferences database.
     * <p>
     * Note that, each modification is saved upon the first call of the
     * <code>save()</code> method. Later calls do nothing.
     * @exception Exception, if the preferences cannot be saved due to
     *     a storage problem.
     */
    public void save() throws Exception;

    /**
     * Saves the modified preferences database into an <code>OutputStream</code>.
     * @param out      the output stream
     * @exception Exception, if the preferences cannot be saved due to
     *     a storage problem.
     */
    public void save( OutputStream out ) throws Exception;

    /**
     * Attaches the specified arbitrary object to the specified
     * preferences item. It is the user's responsibility that if the <code>
     * set( key, value )</code> method is used to attach an object that
     * this object can be correctly restored using the <code>
     * get( key, dflt )</code> method  later.
     * Existing previous values belonging to the same key will be replaced.
     * @param key      the key of the preferences item
     * @param value    the value of the preferences item
     * @exception      IllegalArgumentException if key is null
     */
    public Object set( String key, Object value );

    /**
     * Assigns the specified string value to the preferences item indicated
     * by the key.
     * Existing previous values belonging to the same key will be replaced.
     * @param key      the key of the preferences item
     * @param value    the value of the preferences item
     * @exception      IllegalArgumentException if key is null
     */
    public String setString( String key, String value );

    /**
     * Assigns the specified string array to the preferences item indicated
     * by the key.
     * Existing previous values belonging to the same key will be replaced.
     * <p>
     * Note that this method MUST be applied in pair with the
     * <code>getStrings(key, dflt)</code> method.
     * @param key      the key of the preferences item
     * @param value    the value of the preferences item
     * @exception      IllegalArgumentException if key is null
     */
    public String[] setStrings( String key, String[] value );

}
