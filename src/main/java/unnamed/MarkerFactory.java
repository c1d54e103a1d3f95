package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.autonavi.common.CC;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers marker textures for the map. The same drawable with the same anchor gets the same id
 * for the same map, so asking again hands back the marker made before. Anchor types follow the
 * engine: 4 centre, 5 bottom centre, 9 custom (anchorX/anchorY as fractions of the size).
 */
public final class MarkerFactory {
    private static final Map<String, MarkerInfo> MARKERS = new HashMap<String, MarkerInfo>();
    private static int nextId = 1;

    private MarkerFactory() {
    }

    public static MarkerInfo createMarker(int resId, int anchor, Object map) {
        return createMarker(resId, anchor, anchorXOf(anchor), anchorYOf(anchor), map);
    }

    public static MarkerInfo createMarker(int resId, int anchor, float anchorX, float anchorY, Object map) {
        String key = System.identityHashCode(map) + ":" + resId + ":" + anchor + ":" + anchorX + ":" + anchorY;
        synchronized (MARKERS) {
            MarkerInfo info = MARKERS.get(key);
            if (info == null) {
                info = new MarkerInfo();
                info.id = nextId++;
                info.resId = resId;
                info.anchor = anchor;
                info.anchorX = anchorX;
                info.anchorY = anchorY;
                measure(info);
                MARKERS.put(key, info);
            }
            return info;
        }
    }

    public static MarkerInfo createAnchoredMarker(int resId, int anchor, float anchorX, float anchorY, Object map) {
        return createMarker(resId, anchor, anchorX, anchorY, map);
    }

    /**
     * A marker drawn from a view (its current look); each call makes a new marker with the given
     * id.
     */
    public static MarkerInfo createViewMarker(int id, View view, int anchor, float anchorX, float anchorY, boolean visible, Object map, String owner) {
        MarkerInfo info = new MarkerInfo();
        info.id = id;
        info.anchor = anchor;
        info.anchorX = anchorX;
        info.anchorY = anchorY;
        if (view != null) {
            info.width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
            info.height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        }
        return info;
    }

    /** A marker drawn from a view, under the given key. */
    public static MarkerInfo createMarker(int key, View view, int anchor, float anchorX, float anchorY, boolean visible, Object map) {
        return createViewMarker(key, view, anchor, anchorX, anchorY, visible, map, null);
    }

    /** A marker drawn from a bitmap, under the given key. */
    public static MarkerInfo createMarker(int key, android.graphics.Bitmap bitmap, int anchor, float anchorX, float anchorY, Object map) {
        return createMarker(key, bitmap, anchor, anchorX, anchorY, true, map);
    }

    /** A marker drawn from a bitmap, under the given key. */
    public static MarkerInfo createMarker(int key, android.graphics.Bitmap bitmap, int anchor, float anchorX, float anchorY, boolean visible, Object map) {
        MarkerInfo info = new MarkerInfo();
        info.id = key;
        info.anchor = anchor;
        info.anchorX = anchorX;
        info.anchorY = anchorY;
        if (bitmap != null) {
            info.width = bitmap.getWidth();
            info.height = bitmap.getHeight();
        }
        return info;
    }

    /** Registers the drawable as a texture of the given type (1 line, 2 route line...) ahead of use. */
    public static MarkerInfo loadTexture(Object map, int type, int resId) {
        return createMarker(resId, type, map);
    }

    public static MarkerInfo preload(Object map, int type, int resId) {
        return loadTexture(map, type, resId);
    }

    private static float anchorXOf(int anchor) {
        return 0.5f;
    }

    private static float anchorYOf(int anchor) {
        return anchor == 5 ? 1.0f : 0.5f;
    }

    private static void measure(MarkerInfo info) {
        try {
            Drawable drawable = CC.getApplication().getResources().getDrawable(info.resId);
            if (drawable != null) {
                info.width = Math.max(drawable.getIntrinsicWidth(), 0);
                info.height = Math.max(drawable.getIntrinsicHeight(), 0);
            }
        } catch (RuntimeException e) {
            // No such drawable: the marker keeps size 0.
        }
    }
}
