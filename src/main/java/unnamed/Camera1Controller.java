/*
 * Drives a legacy android.hardware.Camera. openCamera only stores the requested parameters, and
 * applyFlashMode picks a front or back camera, opens it and starts a preview. Each preview frame
 * is copied into a fresh single-plane ImageInfo, which getImageInfo later hands out. Calls must
 * follow that order, because startPreview3 and chooseOptimalSize read cameraParam. closeCamera
 * stops the preview and clears opened, while isPreviewRunning releases the camera and resets
 * cameraId to -1. The frame callback and the readers share the imageInfo reference, which is
 * replaced as a whole on every frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.view.Surface;
import android.view.WindowManager;

import com.autonavi.amapauto.ar.camera.ArCameraParam;
import com.autonavi.amapauto.ar.camera.model.ImageChannel;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class Camera1Controller extends ArCameraListenerAdapter {
    public final String TAG = "Camera1";

    public Camera camera;
    public ArCameraParam cameraParam;
    public SurfaceTexture previewTexture;
    /**
     * -1 means no camera is selected. Only applyFlashMode sets a real id, and isPreviewRunning
     * puts it back to -1.
     */
    public int cameraId = -1;
    public boolean opened = false;
    public int orientation = 0;
    public ImageInfo imageInfo = new ImageInfo();
    /**
     * This OES texture is created with the controller and is the target the preview is actually
     * attached to in startPreview3.
     */
    public final SurfaceTexture surfaceTexture = new SurfaceTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);

    @Override
    public boolean openCamera(ArCameraParam cameraParam) {
        // No hardware is touched here, and the call always returns true. The stored parameters
        // supply the format and size used later when the preview starts.
        this.cameraParam = cameraParam;
        return true;
    }

    @Override
    public boolean closeCamera() {
        if (camera != null) {
            // The Camera object is kept, not released, so a later isPreviewRunning call can
            // release it.
            this.camera.stopPreview();
        }

        this.opened = false;
        return true;
    }

    @Override
    public boolean isCameraOpened() {
        return opened;
    }

    @Override
    public boolean isPreviewRunning() {
        // Always returns true, whether or not a camera was held. After this, a new applyFlashMode
        // call is needed to get frames again.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        cameraId = -1;
        return true;
    }

    @Override
    public ImageInfo getImageInfo() {
        return getValidImageInfo();
    }

    @Override
    public void setZoomLevel(int zoomLevel) {
        orientation = zoomLevel;
    }

    @Override
    public void setPreviewTexture(SurfaceTexture previewTexture) {
        this.previewTexture = previewTexture;
    }

    @Override
    public boolean applyFlashMode(int focusMode) {
        int numberOfCameras = Camera.getNumberOfCameras();
        // A focusMode of 0 selects the front camera and any other value the back camera. The first
        // id with that facing wins: with a back camera at 0 and a front camera at 1, focusMode 0
        // gives cameraId 1.
        int facing = (focusMode == 0) ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(i,cameraInfo);
            if (facing == cameraInfo.facing) {
                cameraId = i;
                break;
            }
        }

        Logger2.log(TAG, "openCamera:curCameraId = {?} ", cameraId);

        // This check relies on cameraId being -1 on entry, as it is after construction or
        // isPreviewRunning.
        if(cameraId == -1) {
            return false;
        }

        this.camera =  Camera.open(cameraId);
        if (this.camera != null) {
            Logger2.log(TAG, "openCamera: curCamera = {?}", this.camera);
            // startPreview3 catches its own exceptions, so opened becomes true even if the preview
            // setup failed.
            startPreview3();
        } else {
            Logger2.log(TAG, "openCamera: curCamera == null");
            return false;
        }

        opened = true;

        return true;
    }

    @Override
    public int detectFaces(ArrayList faces) {
        return 0;
    }

    public final int getDisplayOrientation() {
        // Adds the screen rotation to the sensor orientation of cameraId, so cameraId must already
        // be valid.
        WindowManager wm = (WindowManager) JNIContext.getInstance().getContext().
                getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int result = 0;
        // Front example: sensor 270 with rotation 90 gives (270+90)%360=0, then (360-0)%360=0. The
        // second step mirrors the result. Back example: sensor 90 with rotation 270 gives
        // (90-270+360)%360=180.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    public final Camera.Size chooseOptimalSize(Camera.Parameters parameters){
        if(parameters == null){
            Logger2.log(TAG,"parameters is null!");
            return null;
        }

        if(camera == null){
            Logger2.log(TAG,"curCamera is null!");
            return null;
        }


        // Both sizes come from the requested width and height. The method returns either that size
        // or the first supported one.
        Camera.Size bestSize = camera.new Size(cameraParam.width,cameraParam.height);
        Camera.Size wantSize = camera.new Size(cameraParam.width,cameraParam.height);

        List<Camera.Size> supportSizeList = parameters.getSupportedPreviewSizes();
        // Camera.Size equality compares width and height. Wanting 1280x720 with supported
        // [1920x1080, 640x480] returns 1920x1080. A null list keeps the requested size.
        if (supportSizeList != null && !supportSizeList.contains(wantSize)) {
            return supportSizeList.get(0);
        }

        return bestSize;
    }

    public ImageInfo getValidImageInfo() {
        // After closeCamera this returns null, even though imageInfo still holds the last frame.
        if(!opened){
            return null;
        }

        if(imageInfo.width == 0){
            return null;
        }
        return imageInfo;
    }

    public void startPreview3()
    {
        try {
            if(camera == null){
                Logger2.log(TAG,"curCamera is null!");
                return;
            }

            Camera.Parameters parameters = camera.getParameters();
            if(parameters == null){
                Logger2.log(TAG,"parameters is null!");
                return;
            }

            List<Integer> previewFormatsSupport = parameters.getSupportedPreviewFormats();
            Logger2.log(TAG,"getSupportedPreviewFormats: {?}",previewFormatsSupport);
            // An unsupported format is replaced by the first supported one, written back into
            // cameraParam so each frame reports the format actually used.
            if(previewFormatsSupport != null && previewFormatsSupport.size() > 0 && !previewFormatsSupport.contains(cameraParam.format)){
                cameraParam.format = previewFormatsSupport.get(0);
            }
            parameters.setPreviewFormat(cameraParam.format);
            Camera.Size optimalSize = chooseOptimalSize(parameters);
            // If chooseOptimalSize returned null, this line throws, and the catch at the end only
            // logs the message.
            Logger2.log(TAG,"startPreview,size.width={?}，size.height={?}, cameraParam.format={?}",optimalSize.width,optimalSize.height,cameraParam.format);
            parameters.setPreviewSize(optimalSize.width, optimalSize.height);
            int displayOrientation = getDisplayOrientation();
            this.camera.setDisplayOrientation(displayOrientation);
            this.camera.setParameters(parameters);
            // The preview goes to the controller's own surfaceTexture. The previewTexture set
            // through setPreviewTexture is only logged.
            this.camera.setPreviewTexture(surfaceTexture);
            Logger2.log(TAG,"setPreviewTexture,surfaceTexture={?}", previewTexture);
            this.camera.setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] bytes, Camera camera) {
                    ImageInfo tempImageInfo = new ImageInfo();
                    byte[][] planeData = new byte[1][];
                    ImageChannel imagePlane;
                    int[] rowStrides = new int[1];
                    rowStrides[0] = optimalSize.width;
                    int[] pixelStrides = new int[1];
                    pixelStrides[0] = 1;
                    // This is the size of a 4:2:0 YUV frame: 1280x720 gives 1280*720*3/2 = 1382400
                    // bytes.
                    int length = optimalSize.width * optimalSize.height * 3 / 2;
                    planeData[0] = new byte[length];
                    Logger2.log(TAG,"onPreviewFrame,bytes.length={?}, length={?}", bytes.length, length);
                    // Copying gives the stored image its own array, separate from the buffer the
                    // camera passed in.
                    System.arraycopy(bytes, 0, planeData[0], 0, length);

                    tempImageInfo.format = cameraParam.format;
                    tempImageInfo.width = optimalSize.width;
                    tempImageInfo.height = optimalSize.height;
                    tempImageInfo.timestamp = System.currentTimeMillis();
                    // There is exactly one plane, with a row stride equal to the width and a pixel
                    // stride of 1.
                    for(int i=0;i< 1;i++){
                        if(planeData[i].length == 0){
                            Logger2.log(TAG,"planeData[{?}}].length == 0", i);
                            return;
                        }
                        imagePlane = new ImageChannel();
                        imagePlane.data = planeData[i];
                        imagePlane.pixelStride = pixelStrides[i];
                        imagePlane.rowStride = rowStrides[i];
                        imagePlane.dataSize = imagePlane.data.length;
                        tempImageInfo.data.add(imagePlane);
                    }
                    // The finished object is published in one assignment, so readers never see a
                    // partly filled ImageInfo.
                    imageInfo = tempImageInfo;
                }
            });

            this.camera.startPreview();
        } catch (Exception e) {
            Logger2.log(TAG,"Error starting camera preview: " + e.getMessage());
        }
    }
}
