package unnamed;

import android.view.SurfaceHolder;

import com.autonavi.amapauto.utils.MapSurfaceViewEx;

/**
 * Hands the map surface view's steps to a {@link SurfaceCallback}: the size change before the
 * view handles it (true skips the view's own handling), the creation after it, the destruction
 * before it.
 */
public class SurfaceCallbackBridge implements MapSurfaceViewEx.ISurfaceCallback {
    public final SurfaceCallback callback;

    public SurfaceCallbackBridge(SurfaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void beforeSurfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public boolean beforeSurfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        return callback.surfaceChanged2(holder, format, w, h);
    }

    @Override
    public void beforeSurfaceDestroyed(SurfaceHolder holder) {
        callback.surfaceDestroyed2(holder);
    }

    @Override
    public void afterSurfaceCreated(SurfaceHolder holder) {
        callback.surfaceCreated2(holder);
    }

    @Override
    public void afterSurfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void afterSurfaceDestroyed(SurfaceHolder holder) {
    }
}
