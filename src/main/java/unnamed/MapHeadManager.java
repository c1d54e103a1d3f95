package unnamed;

import android.graphics.Bitmap;

/**
 * Holds the user's head image (avatar) that the main map page shows, so it is loaded once while
 * the page lives. The page frees it with {@link #release()} when its views go.
 */
public final class MapHeadManager {
    public static MapHeadManager instance;

    private Bitmap headImage;
    private String headUrl;

    private MapHeadManager() {
    }

    public static synchronized MapHeadManager getInstance() {
        if (instance == null) {
            instance = new MapHeadManager();
        }
        return instance;
    }

    public synchronized void release() {
        if (headImage != null && !headImage.isRecycled()) {
            headImage.recycle();
        }
        headImage = null;
        headUrl = null;
    }
}
