/*
 * Stand-in for Sun's Java Advanced Imaging (JAI): only what EWS calls.
 * A decoded image, held as a BufferedImage.
 */
package javax.media.jai;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class PlanarImage extends BufferedImage {

    public PlanarImage(BufferedImage image) {
        super(image.getWidth(), image.getHeight(), TYPE_INT_ARGB);
        Graphics2D g = createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
    }

    public BufferedImage getAsBufferedImage() {
        return this;
    }
}
