/*
 * Pairs an ImageReader with an ImageWriter in two public fields, with no lifecycle handling.
 */
package multispace.multiapp.clone.camera;

import android.media.ImageReader;
import android.media.ImageWriter;

public class ImagePair {
    public ImageReader imageReader;
    public ImageWriter imageWriter;
}
