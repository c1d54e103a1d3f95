/*
 * Source of a Surface with prepare, start and stop calls.
 */
package unnamed;

import android.view.Surface;

public interface SurfaceProvider {
    Surface getSurface();
    void prepare();
    void start();
    void stop();

}
