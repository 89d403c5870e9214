/*
 * Stand-in for Sun's Java Advanced Imaging (JAI) codec library: only what
 * EWS calls.  A stream handed to the image decoder.
 */
package com.sun.media.jai.codec;

import java.io.IOException;
import java.io.InputStream;

public abstract class SeekableStream extends InputStream {

    /** Wraps a plain stream; it is read forward only. */
    public static SeekableStream wrapInputStream(final InputStream is,
                                                 boolean canSeekBackwards) {
        return new SeekableStream() {
            public int read() throws IOException {
                return is.read();
            }
            public int read(byte[] b, int off, int len) throws IOException {
                return is.read(b, off, len);
            }
            public void close() throws IOException {
                is.close();
            }
        };
    }
}
