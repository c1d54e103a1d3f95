/*
 * Runs a background HandlerThread with a ScreenShotHandler that receives finished map screenshots
 * for the widget. Each screenshot is copied with ScreenShotHandler.newBitmap, queued in
 * BitmapRecycler and signalled to the handler with message 1. From version 700, the constructor
 * creates the thread only when a widget is added. onWidgetEnable creates the thread when it is
 * missing, and onWidgetDisable stops it once no widget remains.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.HandlerThread;

public final class WidgetScreenShotListener {
    public HandlerThread thread;
    public ScreenShotHandler handler;

    public void onScreenShotFinished(int width, Bitmap bitmap) {
        Logger2.log("WidgetScreenShotListener", "\u622a\u56fe\uff1aMapListener onScreenShotFinished Bitmap bitmap=" + bitmap.toString());
        // Without a handler the screenshot is dropped before any copy is made.
        if (this.handler == null) {
            Logger2.log("WidgetScreenShotListener", "Widget 线程优化，当前未添加widget不支持");
            return;
        }
        Bitmap newBitmap = ScreenShotHandler.newBitmap(null, bitmap, true, false);
        BitmapRecycler.addBitmap(newBitmap);
        if (this.handler != null) {
            this.handler.obtainMessage(1).sendToTarget();
        }
    }

    public void onWidgetEnable() {
        Logger2.log("WidgetScreenShotListener", "onWidgetEnable mServiceHandler:{?}", this.handler);
        if (this.handler == null) {
            this.thread = new HandlerThread("ScreenShotHandlerThread");
            this.thread.start();
            this.handler = new ScreenShotHandler(this.thread.getLooper());
        }
    }

    public void onWidgetDisable() {
        boolean isWidgetAdded = WidgetLifeCycleManager.isWidgetAdded();
        Logger2.log("WidgetScreenShotListener", "onWidgetDisable isWidgetAdded:{?}", isWidgetAdded);
        if (AutoVersion.isAtLeast(700) && !isWidgetAdded) {
            stopThread();
        }
    }

    public WidgetScreenShotListener() {
        // Below version 700 the thread is always started; from 700 on, only when a widget is
        // already added.
        if (!AutoVersion.isAtLeast(700) || WidgetLifeCycleManager.isWidgetAdded()) {
            this.thread = new HandlerThread("ScreenShotHandlerThread");
            this.thread.start();
            this.handler = new ScreenShotHandler(this.thread.getLooper());
        }
    }

    public void stopThread() {
        if (this.thread != null) {
            // quitSafely lets messages that are already due run before the looper stops.
            this.thread.quitSafely();
        }
        if (AutoVersion.isAtLeast(700)) {
            // Clearing both fields lets a later onWidgetEnable build a fresh thread.
            this.handler = null;
            this.thread = null;
        }
    }
}
