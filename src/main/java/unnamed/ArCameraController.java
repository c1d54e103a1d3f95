/*
 * Declares the operations an AR camera backend provides. These are opening with an ArCameraParam
 * and closing, attaching a SurfaceTexture and starting preview, flash and zoom control, face
 * detection into a caller-supplied list, and queries for open state, preview state, image
 * information and performance information.
 */
package unnamed;

import android.graphics.SurfaceTexture;

import com.autonavi.amapauto.ar.camera.ArCameraParam;
import com.autonavi.amapauto.ar.camera.model.ArCameraBaseInfo;
import com.autonavi.amapauto.ar.camera.model.ArPerfInfo;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;

import java.util.ArrayList;

public interface ArCameraController {
    boolean applyFlashMode(int mode);

    boolean closeCamera();

    int detectFaces(ArrayList results);

    ArCameraBaseInfo getCameraInfo();

    ImageInfo getImageInfo();

    ArPerfInfo getPerfInfo();

    boolean isCameraOpened();

    boolean isPreviewRunning();

    boolean openCamera(ArCameraParam param);

    void setPreviewTexture(SurfaceTexture surfaceTexture);

    void setZoomLevel(int level);

    void startPreview();
}
