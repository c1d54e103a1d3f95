package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import com.autonavi.amapauto.ar.camera.ArCameraParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * AR navigation camera: the engine takes the AR camera the channel hands out, gives it the frame size and
 * opens it; the head unit's camera opens, and closing it closes the camera again.
 */
@RunWith(RobolectricTestRunner.class)
public class ArCameraJobTest {

    @Test
    public void channelCameraOpensTheHeadUnitCamera() throws Exception {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());

        ArCameraController camera = ChannelManager.getInstance().getArCamera();
        assertTrue(camera instanceof Camera2Controller);
        camera.openCamera(new ArCameraParam(1280, 720, 1));
        // The controller's open call (the first-commit interface names it applyFlashMode).
        assertTrue(camera.applyFlashMode(0));
        for (int i = 0; i < 100 && !camera.isCameraOpened(); i++) {
            Thread.sleep(20);
        }
        assertTrue(camera.isCameraOpened());
        assertEquals("0", camera.getCameraInfo().cameraId);
        assertEquals(1280, camera.getCameraInfo().inWidth);

        camera.closeCamera();
        assertFalse(camera.isCameraOpened());
    }
}
