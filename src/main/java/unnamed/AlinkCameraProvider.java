/*
 * Feeds camera frames from the Alink client to callers of getImageInfo. openCamera stores the
 * parameters, passes the frame size to the client and registers videoListener. applyFlashMode then
 * asks the client to open the camera at that size. Frames arriving in onAVDataReceived are copied
 * plane by plane into ImageInfo objects and kept in a small queue guarded by queueLock, which
 * getImageInfo drains from the oldest end. State callbacks and closeCamera set cameraOpen and
 * empty the queue.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.Image;
import android.util.Log;

import com.autonavi.amapauto.alink.AlinkClientManager;
import com.autonavi.amapauto.alink.EmptyAlientClientImpl;
import com.autonavi.amapauto.alink.IAlinkAVListener;
import com.autonavi.amapauto.alink.IAlinkClient;
import com.autonavi.amapauto.ar.camera.ArCameraParam;
import com.autonavi.amapauto.ar.camera.model.ImageChannel;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

public class AlinkCameraProvider extends ArCameraListenerAdapter {
    private static final String TAG = "AlinkCamera";

    /**
     * Holds at most two frames: onAVDataReceived drops the oldest before adding, and getImageInfo
     * removes from the front. Every access goes through queueLock.
     */
    public LinkedList<ImageInfo> imageQueue = new LinkedList<>();
    public Object queueLock = new Object();
    public boolean cameraOpen = false;
    public AtomicInteger stateCode = new AtomicInteger();

    /**
     * Set by openCamera; applyFlashMode reads its width and height, so openCamera must run first.
     */
    public ArCameraParam cameraParam;


    public IAlinkAVListener videoListener = new IAlinkAVListener() {
        @Override
        public int notifyCameraState(int state) {
            Logger2.debug(TAG, "notifyCameraState：{?}", state);
            // 0: video started, 1: video stopped
            if (state == 0) {
                cameraOpen = true;
            } else if (state == 1) {
                clearImageQueue();
                cameraOpen = false;
            }
            return 0;
        }

        @Override
        public int onAVDataReceived(Image image) {
            Logger2.debug(TAG, "decoderHandler onAVDataReceived");
            synchronized (queueLock) {
                // Drops the oldest frame when two are already queued, so after the add below the
                // queue holds the two newest. The drop happens even when this frame turns out to
                // be null or to have no planes.
                if (imageQueue.size() >= 2) {
                    ImageInfo temp = imageQueue.removeFirst();
                }

                Logger2.debug(TAG, "onAVDataReceived image= " + image);
                if (image != null) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.format = image.getFormat();
                    imageInfo.width = image.getWidth();
                    imageInfo.height = image.getHeight();
                    imageInfo.timestamp = System.currentTimeMillis();
                    Logger2.debug(TAG, "format:" + imageInfo.format
                            + ", width:" + imageInfo.width
                            + ", height:" + imageInfo.height
                            + ",timestamp:" + imageInfo.timestamp);

                    Image.Plane[] planes = image.getPlanes();
                    // A frame without planes is closed and discarded without queuing anything.
                    if (planes == null) {
                        image.close();
                        Logger2.debug(TAG, "planes is null!");
                        return 0;
                    }
                    Logger2.debug(TAG, "readImage: planes count= " + planes.length);
                    for (Image.Plane plane : planes) {
                        ImageChannel imageChannel = new ImageChannel();
                        ByteBuffer bb = plane.getBuffer();
                        // Heap buffers hand over their backing array. Other buffers have their
                        // remaining bytes copied, since the image is closed right after this loop.
                        if (bb.hasArray()) {
                            imageChannel.data = bb.array();
                        } else {
                            byte[] dat = new byte[bb.remaining()];
                            bb.get(dat);
                            imageChannel.data = dat;
                        }
                        imageChannel.rowStride = plane.getRowStride();
                        imageChannel.pixelStride = plane.getPixelStride();
                        imageChannel.dataSize = imageChannel.data.length;
                        imageInfo.data.add(imageChannel);
                    }
                    // Releases the image once all planes are read; the channels keep only the
                    // arrays taken above.
                    image.close();

                    imageQueue.add(imageInfo);
                }
            }
            return 0;
        }
    };

    @Override
    public void setZoomLevel(int zoomLevel) {
        final int finalZoomLevel = zoomLevel;
        // Stores the zoom level in stateCode and does nothing else.
        stateCode.set(finalZoomLevel);
    }

    @Override
    public boolean applyFlashMode(int id) {
        Logger2.debug(TAG, "openCamera isCameraOpen:{?},id:{?}", cameraOpen, id);
        // Returns true at once if the state callback already reported the camera as started,
        // without opening it again.
        if (cameraOpen) {
            return true;
        }

        AlinkClientManager.getInstance().registerVideoListener(videoListener);
        IAlinkClient alinkClient = AlinkClientManager.getInstance().getAlinkClient();
        // When the manager returns an EmptyAlientClientImpl, openCamera is not called and false is
        // returned; the listener stays registered either way.
        if (!(alinkClient instanceof EmptyAlientClientImpl)) {
            alinkClient.openCamera(id, cameraParam.width, cameraParam.height);
            return true;
        }
        return false;
    }

    @Override
    public boolean openCamera(ArCameraParam param) {
        this.cameraParam = param;
        Logger2.debug(TAG, "initCamera:{?}", param);
        IAlinkClient alinkClient = AlinkClientManager.getInstance().getAlinkClient();
        // Passes the frame size to the client and registers the listener, but does not start the
        // camera; applyFlashMode does that.
        alinkClient.initCameraParam(param.width, param.height);
        AlinkClientManager.getInstance().registerVideoListener(videoListener);
        return true;
    }

    @Override
    public boolean closeCamera() {
        IAlinkClient alinkClient = AlinkClientManager.getInstance().getAlinkClient();
        Logger2.debug(TAG, "closeCamera. alinkClient:{?} ", alinkClient);
        // Passes null to registerVideoListener, then closes the client camera, empties the queue
        // and marks the camera closed, without waiting for a state callback.
        AlinkClientManager.getInstance().registerVideoListener(null);
        alinkClient.closeCamera();
        clearImageQueue();
        cameraOpen = false;
        return true;
    }

    @Override
    public boolean isCameraOpened() {
        Logger2.debug(TAG, "isCameraOpened:{?}", cameraOpen);
        return cameraOpen;
    }

    @Override
    public boolean isPreviewRunning() {
        // Always reports the preview as running, whatever the camera state.
        return true;
    }

    @Override
    public ImageInfo getImageInfo() {
        ImageInfo image = null;
        synchronized (queueLock) {
            try {
                // Returns null when no frame is queued; each frame is handed out at most once.
                if (imageQueue.size() >= 1) {
                    image = imageQueue.removeFirst();
                }
            } catch (Exception e) {
                Logger2.error(TAG, "exception:", e);
            }
        }

        Logger2.debug(TAG, "requestCameraData ,isCameraOpen:{?}, image ={?}", cameraOpen, image);

        return image;
    }

    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        super.setPreviewTexture(surfaceTexture);
    }

    public final void clearImageQueue() {
        try {
            // Uses the same monitor as the frame callback, so a clear cannot interleave with an
            // add.
            synchronized (queueLock) {
                int qsize = imageQueue.size();
                imageQueue.clear();
            }
            Logger2.debug(TAG, "closeCamera end!");
        } catch (Exception e) {
            Logger2.debug(TAG, "closeCamera: stack = " + Log.getStackTraceString(e));
        }
    }
}
