/*
 * Surface created, changed and destroyed callbacks, each taking a SurfaceHolder; surfaceChanged2
 * returns a boolean.
 */
package unnamed;

import android.view.SurfaceHolder;

public interface SurfaceCallback {
    void surfaceCreated2(SurfaceHolder holder);
    boolean surfaceChanged2(SurfaceHolder holder, int format, int width, int height);
    void surfaceDestroyed2(SurfaceHolder holder);
}
