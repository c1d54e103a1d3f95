package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.widget.framework.mode.CameraInfo;

import java.util.List;

/**
 * Process-wide navigation display state of the widgets, held in static fields; the bitmap methods
 * are the only ones that synchronize.
 */
public abstract class GlobalInfos {
    /** Navigation info entries (NaviInfo), newest first. */
    public static List listB;
    /** Cameras on the route (NaviCamera). */
    public static List listA;
    /** Traffic light-bar items of the route (LightBarItem), their total distance and remaining distance. */
    public static List naviRoadLines;
    public static int naviRoadIndex;
    public static int naviRoadCount;
    public static long naviTimestamp;
    /** Road-line bitmaps: the one shown before and the newest one. */
    public static Bitmap roadLineBitmap;
    public static Bitmap roadLineBitmapNext;
    /** Lane info: back lanes, selected lanes, extension flags and recommend flags. */
    public static int[] colors1;
    public static int[] colors2;
    public static int[] colors3;
    public static boolean[] flags;
    /** Lane (drive-way) bitmaps: the one shown before and the newest one. */
    public static Bitmap naviRoadBitmap;
    public static Bitmap naviRoadBitmapNext;
    /** Traffic bar bitmap, the time it was made and the time it was last shown. */
    public static Bitmap trafficBitmap;
    public static long trafficTime;
    public static long trafficShownTime;
    public static long roadLineShownTime;
    public static CameraInfo cameraInfo;
    public static GuideInfoProtocolData guideInfo;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Lane bitmaps are handled first, then the road-line bitmap; each moves its bitmap into the
     * "before" slot.
     */
    public static void recycleBitmaps() {
        swapNaviRoadBitmap();
        swapRoadLineBitmap();
    }

    public static synchronized void clearRoadLineBitmap() {
        roadLineBitmap = null;
    }

    /**
     * Two slots: the newest road-line bitmap moves to roadLineBitmap, and the old roadLineBitmap is
     * dropped without calling recycle().
     */
    public static synchronized void swapRoadLineBitmap() {
        clearRoadLineBitmap();
        roadLineBitmap = roadLineBitmapNext;
        roadLineBitmapNext = null;
    }

    public static synchronized void destroyNaviRecycleRoadLineBitmap() {
        Bitmap bitmap = naviRoadBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            LogUtil.log("GlobalInfos", "destroyNaviRecycleRoadLineBitmap naviRoadBitmap!=null");
            naviRoadBitmap.recycle();
        }
        naviRoadBitmap = null;
    }

    /**
     * Unlike the road-line bitmap, the old lane bitmap is recycle()d before its slot is reused, so
     * only one previous lane bitmap stays alive.
     */
    public static void swapNaviRoadBitmap() {
        destroyNaviRecycleRoadLineBitmap();
        naviRoadBitmap = naviRoadBitmapNext;
        naviRoadBitmapNext = null;
    }

    public static synchronized void onRoadLineBitmapShown() {
        roadLineShownTime = System.currentTimeMillis();
    }

    public static synchronized void onTrafficBitmapShown() {
        trafficShownTime = System.currentTimeMillis();
    }

    /** Drops the traffic bar bitmap and its time, so that stale traffic is not shown. */
    public static synchronized void resetTrafficInfo() {
        trafficBitmap = null;
        trafficTime = 0L;
        trafficShownTime = 0L;
    }

    /** Clears all navigation state, as when the widgets' resources are released. */
    public static void resetAll() {
        listA = null;
        listB = null;
        naviRoadLines = null;
        naviRoadIndex = 0;
        naviRoadCount = 0;
        naviTimestamp = 0L;
        colors1 = null;
        colors2 = null;
        colors3 = null;
        flags = null;
        cameraInfo = null;
        guideInfo = null;
        recycleBitmaps();
        destroyNaviRecycleRoadLineBitmap();
        clearRoadLineBitmap();
        resetTrafficInfo();
        roadLineShownTime = 0L;
    }
}
