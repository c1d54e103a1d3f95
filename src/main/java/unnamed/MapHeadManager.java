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

    /** Keeps the image loaded from the url; a previous different image is freed. */
    public synchronized void setHeadImage(String url, Bitmap image) {
        if (headImage != null && headImage != image && !headImage.isRecycled()) {
            headImage.recycle();
        }
        headUrl = url;
        headImage = image;
    }

    /** The image kept for the url, or null when none is kept for it. */
    public synchronized Bitmap getHeadImage(String url) {
        if (headImage == null || headImage.isRecycled() || url == null || !url.equals(headUrl)) {
            return null;
        }
        return headImage;
    }

    public synchronized void release() {
        if (headImage != null && !headImage.isRecycled()) {
            headImage.recycle();
        }
        headImage = null;
        headUrl = null;
    }
}
