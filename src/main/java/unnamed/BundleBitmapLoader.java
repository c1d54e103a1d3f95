package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

/**
 * Decodes the picture that the guidance engine sends in a message bundle (intersection views).
 */
public class BundleBitmapLoader {
    /** Encoded picture bytes (PNG/JPEG). */
    public static final String KEY_PICTURE = "picture";

    public static Bitmap loadBitmap(Bundle data) {
        if (data == null) {
            return null;
        }
        byte[] bytes = data.getByteArray(KEY_PICTURE);
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
