/*
 * Stand-in for Sun's Java Advanced Imaging (JAI) widgets: only what EWS
 * calls.  A canvas that shows an image at its own size.
 */
package javax.media.jai.widget;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.RenderedImage;

public class ImageCanvas extends Canvas {

    private RenderedImage image;

    public ImageCanvas(RenderedImage image) {
        this.image = image;
    }

    public Dimension getPreferredSize() {
        return new Dimension(image.getWidth(), image.getHeight());
    }

    public void paint(Graphics g) {
        ((Graphics2D) g).drawRenderedImage(image, new AffineTransform());
    }
}
