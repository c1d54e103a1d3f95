/*
 * Base class for an extra display target that holds a screen id, a front and a back Surface and a
 * ViewInfo, while subclasses supply lifecycle, rotation, touch handling and the renderer type.
 * Work queued with addPendingRunnable is held under pendingLock until onFirstFrame marks the
 * screen as rendering and runs the queue once. onStopInRender clears only the rendering flag and
 * leaves the queue alone.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;

import com.autonavi.amapauto.jni.ViewInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class ExternalScreen {
    /**
     * true：onFirstFrame回调之后，设置为true
     */
    public boolean inRender;
    /**
     * 在onFirstFrame之后执行
     */
    public List<Runnable> pendingRunnables;
    /**
     * Guards every creation, append and drain of pendingRunnables, so adding and flushing from
     * different threads cannot interleave.
     */
    public Object pendingLock = new Object();
    /**
     * -1 means no id has been assigned yet through setScreenId.
     */
    public int screenId = -1;
    public Context context;
    public Surface surface;
    public Surface backSurface;
    public ViewInfo viewInfo;

    public ExternalScreen(Context context) {
        this.context = context;
    }

    public abstract void initialize();

    public abstract void release();

    public abstract void pause();

    public abstract void resume();

    public abstract void setRotation(int rotationDegree);

    public abstract void onTouchEvent(MotionEvent event);

    public abstract MultiScreenType getRenderer();

    public void onStateChanged(int i, boolean z) {
    }

    /**
     * By default every request is declined: a non-null callback receives false and the method
     * returns false, so subclasses override it to accept some requests.
     */
    public boolean handleRequest(int operateType, int mode, Callback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
        return false;
    }

    public void addPendingRunnable(Runnable pendingRunnable) {
        Logger2.debug("ExtScreen", "addPenddingIntent");
        synchronized (pendingLock) {
            // The list is created lazily, so a runnable added after a flush starts a new list that
            // waits for the next onFirstFrame call.
            if (pendingRunnables == null) {
                pendingRunnables = new ArrayList();
            }
            pendingRunnables.add(pendingRunnable);
        }
    }

    public boolean isInRender() {
        Logger2.debug("ExtScreen", "isInRender = {?}", inRender);
        return inRender;
    }

    public void onStopInRender() {
        inRender = false;
        Logger2.debug("ExtScreen", "onStopInRender  mIsInRender = false");
    }

    public void onFirstFrame() {
        Logger2.debug("ExtScreen", "onFirstFrame");
        // The flag is set before the queue drains, so isInRender already reports true while the
        // queued runnables run.
        inRender = true;
        synchronized (pendingLock) {
            if (pendingRunnables != null) {
                for (Runnable runnable : pendingRunnables) {
                    // Runnables run on the thread that called onFirstFrame while it holds
                    // pendingLock.
                    runnable.run();
                }
                pendingRunnables.clear();
                // Dropping the list lets the next addPendingRunnable start a fresh queue.
                pendingRunnables = null;
            }
        }
    }

    public int getScreenId() {
        return screenId;
    }

    public Surface getSurface() {
        return surface;
    }

    public Surface getBackSurface() {
        return backSurface;
    }

    public ViewInfo getViewInfo() {
        return viewInfo;
    }

    public void setScreenId(int id) {
        this.screenId = id;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setBackSurface(Surface surface) {
        this.backSurface = surface;
    }

    public void setViewInfo(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
    }

    public interface Callback {
        void onResult(boolean shouldDelay);
    }
}
