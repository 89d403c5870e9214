package com.sun.jpro.tif;

import java.io.InputStream;
import java.util.Vector;

/**
 * Interface of the configuration manager, which starts and stops the tools
 * of a product.
 */
public interface TConfiguration {
    /**
     * Creates, starts and connects the tools the configuration lists.
     * @param in the configuration to read, or null for the product's own
     *      configuration file
     * @param immediate whether the tools are to be started at once
     * @return the failures of the tools that could not be started
     */
    public Vector startup( InputStream in, boolean immediate );
    /**
     * Disconnects and shuts down the started tools, the last one first.
     */
    public void shutdown();
}
