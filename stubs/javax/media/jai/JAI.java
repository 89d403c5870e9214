/*
 * Stand-in for Sun's Java Advanced Imaging (JAI): only what EWS calls.
 * The decoding operations ("PNG", ...) are handed on to javax.imageio.
 */
package javax.media.jai;

import java.awt.image.BufferedImage;
import java.awt.image.renderable.ParameterBlock;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class JAI {

    private JAI() {
    }

    /** Decodes the stream given as parameter 0; null when it cannot. */
    public static PlanarImage create(String opName, ParameterBlock args) {
        InputStream in = (InputStream) args.getObjectParameter(0);
        try {
            BufferedImage image = ImageIO.read(in);
            return (image == null) ? null : new PlanarImage(image);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
    }
}
