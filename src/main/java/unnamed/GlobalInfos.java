package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.widget.framework.mode.CameraInfo;

import java.util.List;

/**
 * Process-wide navigation display state held in static fields; the bitmap methods are the only
 * ones that synchronize.
 */
public abstract class GlobalInfos {
    public static List infoList;
    public static int status;
    public static int type;
    public static long timestamp;
    public static Bitmap recycleBitmap;
    public static Bitmap currentBitmap;
    public static int[] backInfo;
    public static int[] frontInfo;
    public static int[] extendInfo;
    public static boolean[] flags;
    public static Bitmap naviRoadRecyleLineBitmap;
    public static Bitmap naviRoadLineBitmap;
    public static CameraInfo cameraInfo;
    public static List itemList;
    public static List entryList;
    public static GuideInfoProtocolData guideInfo;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Line bitmaps are handled first, then the current bitmap; each moves its bitmap into a
     * recycle slot.
     */
    public static void recycleBitmaps() {
        recycleNaviRoadLineBitmap();
        recycleCurrentBitmap();
    }

    public static synchronized void clearRecycleBitmap() {
        recycleBitmap = null;
    }

    /**
     * Two slots: the current bitmap moves to recycleBitmap, and the old recycleBitmap is dropped
     * without calling recycle().
     */
    public static synchronized void recycleCurrentBitmap() {
        clearRecycleBitmap();
        recycleBitmap = currentBitmap;
        currentBitmap = null;
    }

    public static synchronized void destroyNaviRecyleRoadLineBitmap() {
        Bitmap bitmap = naviRoadRecyleLineBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            LogUtil.log("GlobalInfos", "destroyNaviRecyleRoadLineBitmap naviRoadRecyleLineBitmap!=null");
            naviRoadRecyleLineBitmap.recycle();
        }
        naviRoadRecyleLineBitmap = null;
    }

    /**
     * Unlike the current bitmap, the old line bitmap is recycle()d before its slot is reused, so
     * only one previous line bitmap stays alive.
     */
    public static void recycleNaviRoadLineBitmap() {
        destroyNaviRecyleRoadLineBitmap();
        naviRoadRecyleLineBitmap = naviRoadLineBitmap;
        naviRoadLineBitmap = null;
    }
}
