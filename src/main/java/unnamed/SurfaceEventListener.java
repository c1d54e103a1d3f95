package unnamed;

import android.view.SurfaceHolder;

/**
 * Told of a map surface's life: created, changed (returning true takes the change over from the
 * view's own handling) and destroyed.
 */
public interface SurfaceEventListener {

    void onSurfaceCreated(SurfaceHolder holder);

    boolean onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void onSurfaceDestroyed(SurfaceHolder holder);
}
