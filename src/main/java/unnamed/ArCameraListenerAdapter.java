/*
 * No-op base implementation of `ArCameraController`. Every method does nothing and returns null or
 * 0, so subclasses override only the calls they need.
 */
package unnamed;

import android.graphics.SurfaceTexture;

import com.autonavi.amapauto.ar.camera.model.ArCameraBaseInfo;
import com.autonavi.amapauto.ar.camera.model.ArPerfInfo;

import java.util.ArrayList;

public abstract class ArCameraListenerAdapter implements ArCameraController {
    @Override
    public void setZoomLevel(int level) {
    }

    @Override
    public ArCameraBaseInfo getCameraInfo() {
        return null;
    }

    @Override
    public void startPreview() {
    }

    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
    }

    @Override
    public int detectFaces(ArrayList arrayList) {
        return 0;
    }

    @Override
    public ArPerfInfo getPerfInfo() {
        return null;
    }

    /**
     * Not an interface override; subclasses may return a name, and the default is null.
     */
    public String getName() {
        return null;
    }
}
