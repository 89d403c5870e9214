package com.sun.jpro.tif;

import java.io.InputStream;

/**
 * The interface to get started with TIF preferences database access.
 * @see com.sun.jpro.tif.TPreferences
 */
public interface TPreferencesFactory {
    /**
     * Gets a <code>TPreferences</code> instance.
     *
     * Default prefereces database belongs to TIF class.
     *
     * @exception Exception if there was an error during the operation
     */
    public TPreferences getInstance() throws Exception;

    /**
     * Gets a <code>TPreferences</code> instance of the specified
     * <code>tool</code> instance.
     *
     * @param tool         tool instance
     * @exception Exception if there was an error during the operation
     */
    public TPreferences getInstance(TTool tool) throws Exception;

    /**
     * Gets a <code>TPreferences</code> instance loaded from the
     * specified input stream.
     *
     * @param inpStream      input stream
     * @exception Exception if there was an error during the operation
     */
    public TPreferences getInstance(InputStream inpStream) throws Exception;

    /**
     * Save all defined preferences database.
     */
    public void saveAll() throws Exception;
}
