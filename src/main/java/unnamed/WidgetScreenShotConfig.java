/*
 * Keeps the static state for rendering the widget map into a bitmap and drives AndroidWidgetMap
 * with it. initConfig reads the capture size from config or the display into
 * screenShotWidth/Height. The size setters then store the bitmap size rounded to a multiple of 4
 * and ask for the map view status. onMapViewStatusChanged places a rect of that size around the
 * map centre and clamps it inside the map. setScreenShotRect reuses or creates a matching bitmap
 * and hands both the rect and the bitmap to the native side. Other helpers pause or resume
 * rendering and set frame rates; the async variants post their work to the main thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.widget.jni.AndroidWidgetMap;
import com.autonavi.amapauto.widget.jni.MapBound;
import com.autonavi.amapauto.widget.jni.MapCenter;
import com.autonavi.amapauto.widget.jni.RenderFps;

import java.util.ArrayList;

public abstract class WidgetScreenShotConfig {
    /**
     * Last north flag received, reused by notifyMapViewStatus.
     */
    public static boolean isNorth;
    /**
     * Defaults of 500 stay until readDisplaySize replaces them.
     */
    public static int screenShotWidth = 500;
    public static int screenShotHeight = 500;
    /**
     * Set only by setScreenShotRectSize; the width is a multiple of 4, and both are zero before
     * the first call.
     */
    public static int bitmapWidth;
    public static int bitmapHeight;
    public static Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
    /**
     * Every bitmap created by setScreenShotRect, newest first; entries are only added here, never
     * removed.
     */
    public static ArrayList screenShotBitmaps = new ArrayList();
    public static int normalMode = 1;
    public static int currentMode = normalMode;
    public static int pendingMode = -1;

    /**
     * Returns true only when rendering is resumed: widget ready and enabled, normal mode and a 4x3
     * widget present; other ready-and-enabled cases pause, and a widget that is not ready changes
     * nothing.
     */
    public static boolean updateScreenShotRender() {
        if (AutoWidgetUtils.isWidgetReady() && isWidgetEnabled()) {
            if (currentMode == normalMode) {
                if (WidgetLifeCycleManager.hasFourXThreeWidget()) {
                    Logger2.log("WidgetConfig", "mScreenShotMode renderResume");
                    AndroidWidgetMap.renderResume();
                    return true;
                }
                Logger2.log("WidgetConfig", "ESCREEN_SHOT_MODE_NULL renderPause");
                // Log.e with a new RuntimeException records the caller's stack without throwing.
                if (AutoVersion.isAtLeast(620)) {
                    Log.e("WidgetConfig", "closeScreenShot 1", new RuntimeException("when AndroidWidgetMap#renderPause"));
                }
                AndroidWidgetMap.renderPause();
            } else {
                if (AutoVersion.isAtLeast(620)) {
                    Log.e("WidgetConfig", "closeScreenShot 2", new RuntimeException("when AndroidWidgetMap#renderPause"));
                }
                Logger2.log("WidgetConfig", "mScreenShotMode renderPause");
                AndroidWidgetMap.renderPause();
            }
        }
        return false;
    }

    public static void setScreenShotScale(double scale) {
        if (AutoWidgetUtils.isBitmapRenderEnabled()) {
            // Only the width is scaled; for example 500 at scale 0.5 becomes 250, which
            // setScreenShotRectSize then rounds to 248.
            setScreenShotRectSize((int) (screenShotWidth * scale), screenShotHeight);
        }
    }

    public static void setScreenShotRectSize(int width, int height) {
        // Rounds down to a multiple of 4, for example 250 - 2 = 248.
        int w = width - (width % 4);
        bitmapWidth = w;
        bitmapHeight = height;
        // The sizes are stored before the status request to AndroidWidgetMap.
        AndroidWidgetMap.widgetMapViewStatusAcquire();
        Logger2.log("WidgetConfig", "changeScreenShotRect widgetMapViewStatusAcquire bitmapWidth:{?},bitmapHeight:{?}", w, height);
    }

    public static void setScreenShotSizeMode(boolean isNeedHalf) {
        if (AutoWidgetUtils.isBitmapRenderEnabled()) {
            Logger2.log("WidgetConfig", "isNeedHalf={?} sScreenShotWidth ={?}", isNeedHalf, screenShotWidth);
            // Half mode halves the width only, for example 500 becomes 250 and then 248.
            setScreenShotRectSize(isNeedHalf ? (screenShotWidth / 2) : screenShotWidth, screenShotHeight);
        }
    }

    public static void pauseScreenShotRender() {
        pauseRenderIfEnabled(true);
    }

    public static void pauseRenderIfEnabled(boolean pause) {
        // Nothing is paused unless the pause flag is true.
        if (AutoWidgetUtils.isBitmapRenderEnabled() && pause) {
            if (AutoVersion.isAtLeast(620)) {
                Log.e("WidgetConfig", "closeScreenShot 3", new RuntimeException("when AndroidWidgetMap#renderPausqe"));
            }
            AndroidWidgetMap.renderPause();
        }
    }

    public static void pauseRenderAsync(boolean pause) {
        ThreadUtils2.runOnMainThread(new Runnable() {
            public void run() {
                WidgetScreenShotConfig.pauseRenderIfEnabled(pause);
            }
        });
    }

    public static void resetScreenShotState() {
    }

    /**
     * Inside the widget the rates are lower (6/6/10/10) than the outside rates set below
     * (20/10/50/50).
     */
    public static void enterInWidgetRenderFps() {
        RenderFps renderFps = new RenderFps();
        renderFps.normalRenderFps = 6;
        renderFps.naviRenderFps = 6;
        renderFps.animationlRenderFps = 10;
        renderFps.gestureRenderFps = 10;
        Logger2.log("WidgetConfig", "enterInWidgetRenderFps changeWidgetRenderFps={?}", renderFps);
        AndroidWidgetMap.changeWidgetRenderFps(renderFps);
    }

    public static void enterOutWidgetRenderFps() {
        RenderFps renderFps = new RenderFps();
        renderFps.normalRenderFps = 20;
        renderFps.naviRenderFps = 10;
        renderFps.animationlRenderFps = 50;
        renderFps.gestureRenderFps = 50;
        Logger2.log("WidgetConfig", "enterOutWidgetRenderFps changeWidgetRenderFps={?}", renderFps);
        AndroidWidgetMap.changeWidgetRenderFps(renderFps);
    }

    public static void readDisplaySize(Context context) {
        if (AutoWidgetUtils.isBitmapRenderEnabled()) {
            if (context != null) {
                float signalStrengthA = DeviceInfo2.getInstance(context).getSignalStrengthA();
                float signalStrengthB = DeviceInfo2.getInstance(context).getSignalStrengthB();
                Logger2.log("WidgetConfig", "getDisplay width=" + signalStrengthA + " height=" + signalStrengthB);
                int configWidth = AndroidAdapterConfiger.nativeGetIntValue(3002);
                int configHeight = AndroidAdapterConfiger.nativeGetIntValue(3003);
                // A negative config value for either side switches to display scaling: for
                // 1920x720 the width is 1920/1024*500 = 937 and the height is 720/600*500 = 600;
                // otherwise both config values are used as they are.
                if (configWidth < 0 || configHeight < 0) {
                    // 按短边/600、长边/1024的比例缩放默认尺寸500
                    float ratio = (signalStrengthA > signalStrengthB ? signalStrengthB : signalStrengthA) / 600.0f;
                    screenShotWidth = (int) ((signalStrengthA > signalStrengthB ? signalStrengthA : signalStrengthB) / 1024.0f * 500.0f);
                    screenShotHeight = (int) (ratio * 500.0f);
                } else {
                    screenShotWidth = configWidth;
                    screenShotHeight = configHeight;
                }
                Logger2.log("WidgetConfig", "getDisplay new sScreenShotWidth=" + screenShotWidth + " sScreenShotHeight=" + screenShotHeight);
            } else {
                Logger2.log("WidgetConfig", "getDisplay context==null");
            }
        }
    }

    /**
     * Linear scan that returns the first bitmap that is not recycled and matches the width, height
     * and config, or null; recycled entries are logged and skipped, not removed.
     */
    public static Bitmap findCachedBitmap(int width, int height, Bitmap.Config config) {
        boolean exists;
        Bitmap bitmap;
        int size = screenShotBitmaps.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                bitmap = null;
                exists = false;
                break;
            }
            bitmap = (Bitmap) screenShotBitmaps.get(index);
            if (bitmap.isRecycled()) {
                Logger2.log("WidgetConfig", "mScreenShotBitmaps is recycled: " + index + ", " + bitmap);
            } else if (bitmap.getWidth() == width && bitmap.getHeight() == height && bitmap.getConfig() == config) {
                exists = true;
                break;
            }
            index++;
        }
        Logger2.log("WidgetConfig", "mScreenShotBitmaps isExist:{?} ", Boolean.valueOf(exists));
        return bitmap;
    }

    public static void initConfig() {
        Logger2.log("WidgetConfig", "initConfig AutoMapView glMapView");
        readDisplaySize(JNIContext.getInstance().getContext());
        // The mode changes only if the widget is ready.
        setRenderMode(normalMode);
    }

    public static void setRenderMode(int mode) {
        if (AutoWidgetUtils.isWidgetReady()) {
            currentMode = mode;
        }
    }

    public static boolean isWidgetEnabled() {
        // Enabled only when that config value is 0.
        return AndroidAdapterConfiger.nativeGetIntValue(3006) == 0;
    }

    public static void notifyMapViewStatus() {
        Logger2.log("WidgetConfig", "******onMapViewStatusNotify [updateWidgetScreenShotBackgroundImage] isNorth:{?} bitmapWidth:{?} bitmapHeight:{?} by inner calls!!!!!!!!!!", Boolean.valueOf(isNorth), bitmapWidth, bitmapHeight);
        // Re-runs the rect computation with the stored north flag.
        onMapViewStatusChanged(isNorth);
    }

    public static void onMapViewStatusChanged(boolean north) {
        isNorth = north;
        Logger2.log("WidgetConfig", "onMapViewStatusNotify isNorth:{?} bitmapWidth:{?} bitmapHeight:{?}", Boolean.valueOf(north), bitmapWidth, bitmapHeight);
        MapCenter mapCenter = AndroidWidgetMap.getMapCenter();
        MapBound mapBound = AndroidWidgetMap.getMapBound();
        if (mapCenter == null || mapBound == null) {
            Logger2.log("WidgetConfig", "changeScreenShotRect mapCenter:{?} mapBound:{?}", mapCenter, mapBound);
            return;
        }
        int width = mapBound.width;
        int height = mapBound.height;
        int x = mapCenter.x;
        int y = mapCenter.y;
        int halfWidth = bitmapWidth / 2;
        // North-up centres the bitmap vertically; otherwise 7/12 of it lies above the centre, for
        // example a height of 600 gives 350 above and 250 below.
        int halfHeight = (int) ((north ? 0.5d : 0.5833333333333333d) * ((double) bitmapHeight));
        Logger2.log("WidgetConfig", "changeScreenShotRect. mapCenterX ={?} mapCenterY ={?} mapViewWidth ={?} mapViewHeight ={?} halfBitmapWidth ={?} halfBitmapHeight ={?} ", x, y, width, height, halfWidth, halfHeight);
        int left = x - halfWidth;
        int top = y - halfHeight;
        int right = halfWidth + x;
        int bottom = (y + bitmapHeight) - halfHeight;
        // A centre on or left of/above the origin is rejected, and nothing is set.
        if (x <= 0 || y <= 0) {
            Logger2.log("WidgetConfig", "changeScreenShotRect(). mapCenterIllegal mapCenterX={?}, mapCenterY={?}.", x, y);
            return;
        }
        // Past the bottom, the rect is moved up to end at the map height, but never above 0.
        if (bottom > height) {
            bottom = height;
            top = height - bitmapHeight;
            if (top < 0) {
                top = 0;
            }
        }
        // Past the right edge, the rect is shifted left so it ends at the map width; otherwise
        // width is reused as the right edge, for example x 900, half 124, map 1000 gives left 752
        // and right 1000.
        if (right > width) {
            left = width - bitmapWidth;
            if (left < 0) {
                left = 0;
            }
        } else {
            width = right;
        }
        Rect rect = new Rect(left, top, width, bottom);
        Logger2.log("WidgetConfig", "changeScreenShotRect(). mapCenterX={?}, mapCenterY={?}, bitmapWidth={?}, bitmapHeight={?}. rect={?}", x, y, bitmapWidth, bitmapHeight, rect.toString());
        // The map height is passed along so setScreenShotRect can measure from the bottom.
        setScreenShotRect(left, top, width, bottom, height);
    }

    public static void refreshScreenShotAsync() {
        ThreadUtils2.runOnMainThread(new Runnable() {
            public void run() {
                if (AutoWidgetUtils.isWidgetReady()) {
                    // Refreshes on the main thread when the widget is disabled or a 4x3 widget
                    // exists.
                    if (!WidgetScreenShotConfig.isWidgetEnabled() || WidgetLifeCycleManager.hasFourXThreeWidget()) {
                        WidgetScreenShotConfig.initConfig();
                        WidgetScreenShotConfig.updateScreenShotRender();
                    }
                }
            }
        });
    }

    public static void stopScreenShot() {
        // Passing false makes pauseRenderIfEnabled return without pausing.
        pauseRenderIfEnabled(false);
    }

    public static void setScreenShotRect(int left, int top, int right, int bottom, int viewHeight) {
        Logger2.log("WidgetConfig", "setScreenShotRect changeScreenShotRect leftTopX={?},leftTopY={?},rightBottomX={?},rightBottomY={?}", left, top, right, bottom);
        // A negative left or top is set to 0, and the opposite edge is rounded down to a multiple
        // of 4.
        if (left < 0) {
            right -= right % 4;
            left = 0;
        }
        if (top < 0) {
            bottom -= bottom % 4;
            top = 0;
        }
        int rectWidth = right - left;
        int rectHeight = bottom - top;
        // Empty or inverted rects are skipped without any native call.
        if (rectWidth > 0 && rectHeight > 0) {
            try {
                if (bitmapConfig != null) {
                    Bitmap findCachedBitmap = findCachedBitmap(rectWidth, rectHeight, bitmapConfig);
                    if (findCachedBitmap == null) {
                        Logger2.log("WidgetConfig", "Bitmap.createBitmap width={?},height={?}", rectWidth, rectHeight);
                        Bitmap createBitmap = Bitmap.createBitmap(rectWidth, rectHeight, bitmapConfig);
                        if (createBitmap != null) {
                            AndroidWidgetMap.addScreenShotBitmapCache(createBitmap);
                            Logger2.log("WidgetConfig", "setScreenShotRect mScreenShotBitmaps.add");
                            // A new bitmap is registered with AndroidWidgetMap's cache, put first
                            // in the local list and made the current bitmap.
                            screenShotBitmaps.add(0, createBitmap);
                            AndroidWidgetMap.bitmap = createBitmap;
                        }
                    } else {
                        AndroidWidgetMap.bitmap = findCachedBitmap;
                    }
                    Logger2.log("WidgetConfig", "setScreenShotRect setScreenShotRect");
                    // Converts the top-based bottom edge into a distance from the bottom of the
                    // view, for example a height of 720 with bottom 700 gives 20.
                    int rectTop = viewHeight - bottom;
                    AndroidWidgetMap.setScreenShotRect(left, rectTop, rectWidth, rectHeight);
                    AndroidWidgetMap.setScreenShotCallBackMethod(1);
                    // Screenshot mode 1 is set only while the widget lifecycle is paused.
                    if (WidgetLifeCycleManager.getInstance().isPaused()) {
                        AndroidWidgetMap.setScreenShotMode(1);
                    }
                    Logger2.log("WidgetConfig", "setScreenShotRect changeScreenShotRect setScreenShotRect left:{?} top:{?} w:{?} h:{?}", left, rectTop, rectWidth, rectHeight);
                }
            } catch (Exception e) {
                // Failures such as bitmap allocation errors are only logged, and the previous
                // bitmap stays current.
                Logger2.log("WidgetConfig", "setScreenShotRect e: " + e.getMessage());
            }
        }
    }
}
