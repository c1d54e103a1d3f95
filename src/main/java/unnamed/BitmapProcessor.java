package unnamed;

import android.graphics.Bitmap;

/**
 * Changes a loaded picture before it is shown and cached (for example makes it round or scales
 * it); returns the picture to use, which may be the one given.
 */
public interface BitmapProcessor {
    Bitmap process(Bitmap bitmap);
}
