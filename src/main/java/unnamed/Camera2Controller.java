/*
 * Drives a Camera2 device and hands its frames to a caller as ImageInfo objects copied out of the
 * android.media.Image planes. openCamera only records the requested format and size;
 * applyFlashMode then issues the asynchronous open, and stateCallback.onOpened builds an
 * ImageReader and a repeating preview request on the camera handler thread. In work mode 0 a
 * reader listener copies each frame into a two-entry EntryPool and wakes getImageInfo, which marks
 * one entry as handed out until startPreview returns it; in mode 1 getImageInfo pulls the next
 * frame from the reader itself. Arrival and request timestamps feed ArPerfInfo, and a device error
 * either schedules a delayed reopen or closes everything, depending on the value last passed to
 * setZoomLevel.
 */
package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.autonavi.amapauto.ar.camera.ArCameraParam;
import com.autonavi.amapauto.ar.camera.CameraManagerNative;
import com.autonavi.amapauto.ar.camera.model.ArCameraBaseInfo;
import com.autonavi.amapauto.ar.camera.model.ArCameraFrameInfo;
import com.autonavi.amapauto.ar.camera.model.ArImage;
import com.autonavi.amapauto.ar.camera.model.ArPerfInfo;
import com.autonavi.amapauto.ar.camera.model.ImageChannel;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Device callbacks, the reader listener, the delayed restart and the posted consumer wake-ups all
 * run on cameraThread. frameLock guards the reader and frame counters, imageLock guards pool entry
 * states, and getImageLock guards getImageTimes. getImageInfo can block for up to 300 ms in mode
 * 0, so it must not run on cameraThread: the notify that wakes it is posted to that same thread
 * and could not run while it waits.
 */
public class Camera2Controller extends ArCameraListenerAdapter {
    // 日志标签常量
    private final String logTag = "Camera2";

    //用来同步onImageAvailable()和imageReader
    private Object frameLock = new Object();
    // 图片缓存池
    private EntryPool imageCache = new EntryPool(2);
    // 用于记录帧率
    private ArrayList receiveTimes = new ArrayList();
    // getImageTimes的锁
    private Object getImageLock = new Object();
    // 用于记录帧率
    private ArrayList getImageTimes = new ArrayList();
    // 记录相邻帧的time diff 平均值
    private ArrayList intervalTimes = new ArrayList();
    //读取与消费的调度
    private Object imageLock = new Object();

    // 相机对象
    private CameraDevice cameraDevice;
    // 相机窗口
    private Surface previewSurface;
    // 相机预览尺寸
    private Size previewSize;
    // 图片接收
    private ImageReader imageReader;
    /**
     * Set in onConfigured; closeCamera stops, aborts and closes it before closing the device.
     */
    private CameraCaptureSession captureSession;
    // 当前交给外部的缓存条目,状态0为空闲,1为可读取,2为已交给外部使用
    private EntryPool.PoolEntry curImageBuffer;
    // 当前在使用的图片信息
    private ArImage curArImage;
    //相机工作线程
    private HandlerThread cameraThread;
    //相机工作线程handler
    private Handler cameraHandler;
    // 相机是否工作中
    private boolean cameraOpen = false;
    //相机是否重启过了
    private boolean restarting = false;
    // 开始帧率计数时间
    private long fpsStartTime = 0;
    // 总的帧数
    private long frameCount = 0;
    // 上一帧时间,用于计算帧间隔
    private long lastFrameTime = 0;
    // 开始请求时间
    private long requestStartTime = 0;
    // 用于性能统计;
    private ArPerfInfo perfInfo = new ArPerfInfo();
    // 相机配置信息
    private ArCameraParam cameraParam;
    // 当前帧的信息
    private ArCameraFrameInfo frameInfo;
    // 工作模式,0为异步接收图片,1为请求时同步读取图片
    private int workMode = 0;
    // 相机描述信息,最终要给到consumer
    private ArCameraBaseInfo baseInfo = new ArCameraBaseInfo();
    /**
     * Obtained once in the constructor from the application context; openCameraDevice returns
     * false when it is null.
     */
    private CameraManager cameraManager;
    /**
     * The \\s* alternative matches every whitespace run, so replaceAll strips all whitespace, not
     * only tabs and line breaks.
     */
    private Pattern whitespacePattern = Pattern.compile("\\s*|\t|\r|\n");
    /**
     * Set only when a configured camera id is used; detectFaces queries that camera when this is
     * non-empty and otherwise scans the camera list.
     */
    private String currentCameraId = "";

    /**
     * Atomic because the delayed restart runnable reads it on cameraThread while setZoomLevel may
     * write it from another thread.
     */
    private AtomicInteger restartState = new AtomicInteger();
    /**
     * A value of 0, whether parsed or left by an absent or unparsable file, selects
     * defaultPriority for cameraThread.
     */
    private int threadPriority = 0;
    private int defaultPriority = -9;

    /**
     * Delivered on cameraHandler, which openCameraDevice passes to openCamera.
     */
    private CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            Logger2.log(logTag, "StateCallback onOpened " + "camera: " + camera);

            // The device must be stored before startPreview2, which returns early while
            // cameraDevice is null.
            cameraDevice = camera;
            // 启动预览
            startPreview2();

            // Turns true even when startPreview2 returned early or caught an exception, so it
            // means the device opened, not that frames are flowing.
            cameraOpen = true;
            restarting = false;
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            Logger2.log(logTag, "StateCallback onDisconnected camera: " + camera);
            // Both branches of restartOrRelease reach closeCamera (restartCamera does so while
            // restartState is still 1), which tears down session, device and reader.
            restartOrRelease();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            Logger2.log(logTag, "StateCallback onError camera: " + camera + ", error: " + error);
            restartOrRelease();
            cameraDevice = null;
        }

        @Override
        public void onClosed(CameraDevice camera) {
            super.onClosed(camera);
            Logger2.log(logTag, "StateCallback onClosed camera: " + camera);
        }
    };

    /**
     * The priority file is read before the HandlerThread is built because HandlerThread takes its
     * priority at construction. The work mode is fixed for the life of the object and copied into
     * baseInfo and perfInfo, which are the objects getCameraInfo and getPerfInfo return.
     */
    public Camera2Controller() {
        // 初始化cameraManager
        cameraManager = (CameraManager) JNIContext.getInstance().getContext().getSystemService(Context.CAMERA_SERVICE);

        //加载配置文件
        loadThreadPriority();
        Logger2.log(logTag, "priority:"+ threadPriority);

        if(threadPriority != 0){
            cameraThread = new HandlerThread("CameraHandler",threadPriority);
        }else {
            cameraThread = new HandlerThread("CameraHandler",defaultPriority);
        }
        cameraThread.start();
        // This handler receives every device and session callback, the reader listener, the posted
        // wake-ups and the delayed restart.
        cameraHandler = new Handler(cameraThread.getLooper());

        // Mode 1 when the marker file exists, mode 0 otherwise; its contents are never read.
        final File file = new File("/sdcard/amapauto9/normal.txt");
        if (file.exists()) {
            workMode = 1;
        }else {
            workMode = 0;
        }
        baseInfo.workMode = workMode;
        perfInfo.workMode = workMode;
        Logger2.log(logTag,"mCurrentWorkMode:"+workMode);
    }


    /**
     * 更新帧率相关信息
     */
    private void updateFpsInfo() {

        //采集图片的帧率
        perfInfo.realReceiveImageFps = this.calculateFps(this.receiveTimes);

        // Both fps values come from the timestamp lists, not from frameCount; getImageTimes is
        // also appended by getImageInfo, so it is read, and trimmed by calculateFps, under
        // getImageLock.
        synchronized (getImageLock) {
            perfInfo.realGetImageFps = this.calculateFps(this.getImageTimes);
        }

        // Integer mean of the gaps since the previous update, e.g. gaps 33, 34 and 35 give 34;
        // clearing starts the next window empty.
        perfInfo.realIntervalTime = this.calculateAverage(this.intervalTimes);
        this.intervalTimes.clear();

        Logger2.log(logTag, "realIntervalTime:" + perfInfo.realIntervalTime);

        // 0 marks an unset min or max, so the first reading seeds both; a later reading of 0 is
        // likewise replaced by the next one.
        if (perfInfo.minReceiveImageFps == 0) {
            perfInfo.minReceiveImageFps = perfInfo.realReceiveImageFps;
        }
        if (perfInfo.maxReceiveImageFps == 0) {
            perfInfo.maxReceiveImageFps = perfInfo.realReceiveImageFps;
        }
        if (perfInfo.minRealGetImageFps == 0) {
            perfInfo.minRealGetImageFps = perfInfo.realGetImageFps;
        }

        if (perfInfo.maxRealGetImageFps == 0) {
            perfInfo.maxRealGetImageFps = perfInfo.realGetImageFps;
        }

        if (perfInfo.minRealGetImageFps > perfInfo.realGetImageFps) {
            perfInfo.minRealGetImageFps = perfInfo.realGetImageFps;
        }

        if (perfInfo.maxRealGetImageFps < perfInfo.realGetImageFps) {
            perfInfo.maxRealGetImageFps = perfInfo.realGetImageFps;
        }

        if (perfInfo.minReceiveImageFps > perfInfo.realReceiveImageFps) {
            perfInfo.minReceiveImageFps = perfInfo.realReceiveImageFps;
        }

        if (perfInfo.maxReceiveImageFps < perfInfo.realReceiveImageFps) {
            perfInfo.maxReceiveImageFps = perfInfo.realReceiveImageFps;
        }

    }

    /**
     * 加载是否使能调整priority
     */
    public void loadThreadPriority() {
        // An absent file leaves threadPriority unchanged, which is 0 on the constructor's call.
        File file = new File("/sdcard/amapauto9/priority.txt");
        if(file.exists()){
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // available() sizes the buffer for the whole file in one read; only a positive
                // byte count is parsed, so an empty file leaves threadPriority as it was.
                int avail = fis.available();
                byte[] buf = new byte[avail];
                int nb = fis.read(buf);
                if (nb > 0) {
                    String import_name = new String(buf);
                    Matcher m = whitespacePattern.matcher(import_name);
                    String result = m.replaceAll("");
                    result = result.trim();
                    // All whitespace is stripped first, so " -4\n" parses as -4. Non-numeric
                    // content throws NumberFormatException, which is logged below.
                    threadPriority = Integer.parseInt(result);
                }
            } catch (NumberFormatException e) {
                Logger2.log(logTag,"checkThreadPriortiy stack = "+ Log.getStackTraceString(e));
            } catch (FileNotFoundException e) {
                Logger2.log(logTag,"checkThreadPriortiy stack = "+ Log.getStackTraceString(e));
            } catch (IOException e) {
                Logger2.log(logTag,"checkThreadPriortiy stack = "+ Log.getStackTraceString(e));
            } finally {
                if(null != fis){
                    try {
                        fis.close();
                    } catch (Exception e) {
                        Logger2.log(logTag,"close stack = "+ Log.getStackTraceString(e));
                    }
                }
            }
        }
    }

    /**
     * 计算最近1秒内的帧率
     */
    public float calculateFps(ArrayList times) {
        // Stamps must be appended in ascending order, since the window is found by walking back
        // from the end and stopping at the first stamp older than one second.
        long ts = System.currentTimeMillis();
        long lastSec = ts - 1000;
        int lastValid = times.size() - 1;
        int validIndex = 0;
        int timeCount = times.size();
        Logger2.log(logTag, "timeCount:" + timeCount);

        if (timeCount < 2 || ((long) times.get(lastValid)) < lastSec) {
            Logger2.log(logTag, "have no enough time");
            return 0;
        } else {
            long lastValue = (Long) times.get(lastValid);
            long firstValue = 0;
            long fpsCount = 0;
            // Walks back from the second newest stamp: fpsCount counts intervals inside the window
            // and firstValue ends at the oldest in-window stamp. Example at now 2000 with [100,
            // 500, 1200, 1600, 1900]: the window starts at 1000, 1600 and 1200 are counted, 500
            // stops the walk, giving fpsCount 2, firstValue 1200 and validIndex 2.
            for (int i = lastValid - 1; i >= 0; i--) {
                Long item = (Long) times.get(i);
                long itemValue = item != null ? item : 0;
                if (itemValue < lastSec) {
                    validIndex = i + 1;
                    break;
                }
                fpsCount++;
                firstValue = itemValue;
            }

            Logger2.log(logTag, "firstValid:" + lastValue + ", fpsCount:" + fpsCount
                    + ", lastValid:" + firstValue + ", validIndex:" + validIndex);

            // Removes the first validIndex - 1 entries, so one stamp older than the window stays
            // at the head; in the example only 100 goes, leaving [500, 1200, 1600, 1900]. When
            // every stamp is recent, validIndex stays 0 and nothing is removed.
            if (validIndex > 0) {
                int count = 0;
                Iterator it = times.iterator();
                while (it.hasNext()) {
                    it.next();
                    count++;
                    if (count >= validIndex) {
                        break;
                    }
                    it.remove();
                }
            }

            // In the example 2 * 1000 / (1900 - 1200) gives about 2.86. With no earlier stamp
            // inside the window, or with all in-window stamps equal, the result is 1.
            if (fpsCount != 0) {
                long intervalTime = lastValue - firstValue;
                if (intervalTime != 0) {
                    return (float) (fpsCount * 1000.0 / intervalTime);
                }
            }
            return 1;
        }
    }

    /**
     * Integer mean that truncates, e.g. [10, 15] gives 12; null or empty gives 0. Entries must be
     * Long or the cast throws.
     */
    public long calculateAverage(ArrayList times) {
        if (null == times){
            return 0;
        }
        long avg = 0;
        int count = times.size();
        if(count > 0){
            for (int i = 0; i < count; i++) {
                avg += (Long)times.get(i);
            }
            avg = avg/count;
        }
        return avg;
    }

    /**
     * 转换自定义格式
     */
    private int convertCustomFormat(int srcFormat) {
        int dstFormat = srcFormat;
        Logger2.log(logTag, "convertCustomCameraFormat: format = " + srcFormat);
        // Two specific large values map to 1 and 3; every other value passes through unchanged.
        if (srcFormat == 33554483) {
            dstFormat = 1;
        } else if (srcFormat == 33554482) {
            dstFormat = 3;
        }
        return dstFormat;
    }

    /**
     * 把图片数据拷贝到缓存中
     */
    private ImageInfo convertImageData(final android.media.Image frame) {
        if (frame == null) {
            return null;
        }

        // A free entry is preferred. Otherwise a readable one is reclaimed under imageLock,
        // dropping the older unconsumed frame; if none is readable either, the frame is discarded
        // and null returned.
        EntryPool.PoolEntry entry = imageCache.findByType(0);
        //只从empty找
        if (entry==null){

            synchronized (imageLock){
                Logger2.log(logTag,"arImage is null!");
                entry = imageCache.findByType(1);
                if (entry==null){
                    Logger2.log(logTag,"have no usable cache data!");
                    return null;
                }
                // Keeping state 0 while writing stops acquireImageInfo, which only takes state 1,
                // from picking up a half-written entry.
                entry.setType(0);
            }
        }

        // The ArImage and its channels are reused across frames, so an ImageInfo returned earlier
        // from this entry is overwritten in place.
        ArImage arImage = (ArImage)entry.getPayload();
        if (arImage == null){
            arImage = new ArImage();
            entry.setPayload(arImage);
        }

        final ImageInfo imageInfo = arImage.imageInfo;
        imageInfo.format = frame.getFormat();
        imageInfo.width = frame.getWidth();
        imageInfo.height = frame.getHeight();
        // Both stamps are wall-clock time of the copy, not the Image's own sensor timestamp.
        imageInfo.timestamp = System.currentTimeMillis();

        entry.setTimestamp(System.currentTimeMillis());

        if (Logger2.isDebugEnabled()) {
            Logger2.log(logTag, "format:" + imageInfo.format + ", width:" + imageInfo.width + ", height:" + imageInfo.height
                    + ",timestamp:" + imageInfo.timestamp + ", curTimestamp:" + System.currentTimeMillis());
        }

        Image.Plane[] planes = frame.getPlanes();

        if (Logger2.isDebugEnabled()) {
            Logger2.log(logTag, "readImage: planes = " + planes);
        }

        if (planes == null) {
            Logger2.log(logTag, "planes is null!");
            return null;
        }

        int planesCount = planes.length;

        if (Logger2.isDebugEnabled()) {
            Logger2.log(logTag, "readImage: planes count= " + planesCount);
        }

        // The channel list grows to the plane count and is never shrunk, so a later frame with
        // fewer planes leaves older channels after the ones it fills.
        for (int i = 0; i < planesCount; i++) {

            ImageChannel channel = null;
            if (i < imageInfo.data.size()) {
                channel = imageInfo.data.get(i);
            } else {
                channel = new ImageChannel();
                imageInfo.data.add(channel);
            }

            if (channel == null) {
                Logger2.log(logTag, "error:channel is null!");
                return null;
            }

            final Image.Plane plane = planes[i];
            final ByteBuffer buffer = plane.getBuffer();

            // The bytes must outlive this call because the caller closes the Image right after. A
            // buffer with a backing array is referenced rather than copied; otherwise the bytes go
            // into the channel's array, which is reallocated only when the plane size changes.
            if (buffer.hasArray()) {
                channel.data = buffer.array();
            } else {
                if (null == channel.data || channel.data.length != buffer.remaining()) {
                    channel.data = new byte[buffer.remaining()];
                }
                buffer.get(channel.data);
            }

            channel.rowStride = plane.getRowStride();
            channel.pixelStride = plane.getPixelStride();
            channel.dataSize = channel.data.length;

            if (Logger2.isDebugEnabled()) {
                Logger2.log(logTag, "readImage: channel.rowStride={?},channel.pixelStride={?},channel.dataSize={?}"
                        , channel.rowStride, channel.pixelStride, channel.dataSize);
            }
        }

        // The entry becomes readable only after every plane has been written.
        entry.setType(1);

        // The pending frameInfo from onImageAvailable moves to the image, and clearing the field
        // makes the next callback start a fresh one. The notify is posted to cameraHandler, so it
        // reaches a waiting acquireImageInfo only after the current callback has finished on that
        // thread.
        if (workMode == 0) {
            arImage.mFrameInfo = frameInfo;
            arImage.mFrameInfo.mEnqueueTimeStamp = System.currentTimeMillis();
            frameInfo = null;

            cameraHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(Logger2.isDebugEnabled()){
                        Logger2.log(logTag,"notify the consume thread!");
                    }
                    synchronized (imageLock){
                        imageLock.notify();
                    }
                }
            });
        }

        if (Logger2.isDebugEnabled()) {
            Logger2.log(logTag,"convertImageData! arImage:" + arImage);
        }

        return imageInfo;
    }

    /**
     * Returns 0 until openCamera has stored params; the result picks the camera's output sizes and
     * the reader's format.
     */
    public int getCameraFormat() {

        if (cameraParam == null) {
            Logger2.log(logTag, "cameraParam is null!");
            return 0;
        }

        return convertCustomFormat(cameraParam.format);
    }

    /**
     * Keeps sizes at least as large as the request on both sides, treating the request as
     * landscape by swapping width and height when width <= height, then picks the smallest area.
     * E.g. 1280x720 against [1920x1080, 1280x720, 640x480] keeps the first two and returns
     * 1280x720; a 720x1280 request is compared as 1280x720 with the same result. With no candidate
     * the first listed size is used, and with no list the request itself.
     */
    public Size chooseOptimalSize(Size[] sizeMap, int inWidth, int inHeight) {
        int length = sizeMap == null ? 0 : sizeMap.length;
        Logger2.log(logTag,"length:"+length+",sizeMap:"+sizeMap+",width:"+inWidth+",height:"+inHeight);

        if(sizeMap != null && length > 0){
            Size maxSize;

            List<Size> sizeList = new ArrayList<>();

            for (Size option : sizeMap) {
                if (inWidth > inHeight) {
                    if (option.getWidth() >= inWidth &&
                            option.getHeight() >= inHeight) {
                        sizeList.add(option);
                    }
                } else {
                    if (option.getWidth() >= inHeight &&
                            option.getHeight() >= inWidth) {
                        sizeList.add(option);
                    }
                }
            }

            Logger2.log(logTag,"size:"+sizeList.size());

            if (sizeList.size() > 0) {
                maxSize = Collections.min(sizeList, new Comparator<Size>() {
                    @Override
                    public int compare(Size lhs, Size rhs) {
                        return Long.signum(lhs.getWidth() * lhs.getHeight() -
                                rhs.getWidth() * rhs.getHeight());
                    }
                });
            }else {
                maxSize = sizeMap[0];
            }

            return maxSize;
        }

        return new Size(inWidth,inHeight);
    }

    @Override
    public ArCameraBaseInfo getCameraInfo() {
        return baseInfo;
    }

    /**
     * Only stores the value in restartState; nothing is applied to the device.
     */
    @Override
    public void setZoomLevel(int state) {
        restartState.set(state);
    }

    /**
     * Opens the device if it is not yet open and ignores flashMode. true means the open request
     * was issued; cameraOpen turns true later in onOpened, so an immediate getImageInfo can still
     * return null.
     */
    @Override
    public boolean applyFlashMode(int flashMode) {
        boolean result = false;
        Logger2.log(logTag,"openCamera isCameraOpen:" + cameraOpen);

        if(cameraOpen){
            result = true;
        }else {
            result = openCameraDevice();
        }

        return result;
    }

    /**
     * openCamera must have run first: without cameraParam no preview size is chosen, and
     * startPreview2 then stops early unless a size remains from an earlier open.
     */
    private boolean openCameraDevice(){

        if (cameraManager == null) {
            Logger2.log(logTag, "manager is null!");
            return false;
        }

        try {

            // The default "3" means no fixed id. Any other value is tried first; null
            // characteristics fall back to the list scan, while an unknown id makes
            // getCameraCharacteristics throw IllegalArgumentException, caught below, so the method
            // returns false without scanning.
            String customCameraId = ConfigManager2.getInstance().getString(ConfigManager2.arCameraIdKey,"3");
            Logger2.log(logTag,"customCameraId:"+customCameraId);
            if(!"3".equalsIgnoreCase(customCameraId)){//不是默认，则使用指定id
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(customCameraId);
                if (characteristics != null) {

                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (map != null && cameraParam != null) {
                        android.util.Size[] sizes = map.getOutputSizes(getCameraFormat());

                        previewSize = chooseOptimalSize(sizes, cameraParam.width, cameraParam.height);
                        Logger2.log(logTag, "previewSize:" + previewSize);
                    }

                    currentCameraId = customCameraId;
                    Logger2.log(logTag,"use the custom Id,  currentCameraId:"+currentCameraId);
                    // 开启相机
                    cameraManager.openCamera(customCameraId, stateCallback, cameraHandler);
                    // true only means openCamera was called; the outcome arrives in stateCallback.
                    return true;
                } else {
                    Logger2.log(logTag, "characteristics is null!");
                }
            }
            // Takes the first camera whose characteristics are non-null; a non-null getName()
            // replaces that id for the open. This path records baseInfo.cameraId but not
            // currentCameraId.
            String[] cameraList = cameraManager.getCameraIdList();
            for (String cameraId : cameraList) {
                String sCameraId = cameraId;
                // 获取相机特性
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(
                        sCameraId);
                if (characteristics != null) {

                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (map != null && cameraParam != null) {
                        android.util.Size[] sizes = map.getOutputSizes(getCameraFormat());

                        previewSize = chooseOptimalSize(sizes, cameraParam.width, cameraParam.height);
                        Logger2.log(logTag, "previewSize:" + previewSize);
                    }

                    if (getName() != null){
                        sCameraId = getName();
                    }
                    baseInfo.cameraId = sCameraId;
                    Logger2.log(logTag, "cameraId:" + sCameraId);
                    // 开启相机
                    cameraManager.openCamera(sCameraId, stateCallback, cameraHandler);
                    return true;
                } else {
                    Logger2.log(logTag, "characteristics is null!");
                }
            }

            return false;
        } catch (CameraAccessException cae) {
            Logger2.log(logTag, "CameraAccessException:" + Log.getStackTraceString(cae));
        } catch (Exception e) {
            Logger2.log(logTag, "exception:" + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Records params and the input description only; the device is opened later by applyFlashMode.
     * A null param clears cameraParam, after which getCameraFormat returns 0.
     */
    @Override
    public boolean openCamera(ArCameraParam param) {
        // 记录配置信息
        cameraParam = param;
        Logger2.log(logTag, "initCamera:");

        if (param != null) {
            baseInfo.inFormat = param.format;
            baseInfo.inWidth = param.width;
            baseInfo.inHeight = param.height;
            Logger2.log(logTag, "initCamera:" + param);
        }

        return true;
    }

    /**
     * Tears down in dependency order: session, then device, then the reader under frameLock so
     * neither frame path is between acquireNextImage and close. Each step has its own try, so one
     * failure does not skip the rest, and the finally block always resets flags and statistics.
     */
    @Override
    public boolean closeCamera() {

        Logger2.log(logTag,"closeCamera: ");
        try {
            if (captureSession != null) {
                captureSession.stopRepeating();
                captureSession.abortCaptures();
                captureSession.close();
                captureSession = null;
            }
        } catch (Exception e) {
            Logger2.log(logTag,"stopRepeating: stack = " + Log.getStackTraceString(e));
        }

        Logger2.log(logTag, "closeCamera");

        try {
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
        } catch (Exception e) {
            Logger2.log(logTag, "closeCamera: stack = " + Log.getStackTraceString(e));
        }

        Logger2.log(logTag, "close imageReader");
        try {
            synchronized (frameLock) {
                // 关闭预览后帧率相关的值重置为0,准备下一次预览
                fpsStartTime = 0;
                frameCount = 0;
                if (imageReader != null) {
                    imageReader.close();
                    imageReader = null;
                }
            }
            Logger2.log(logTag, "closeCamera end!");
        } catch (Exception e) {
            Logger2.log(logTag, "closeImageReader: stack = " + Log.getStackTraceString(e));
        }finally {
            cameraOpen = false;
            restarting = false;

            // Sent on every close, including the one at the start of restartCamera, which sends
            // the begin notice afterwards.
            CameraManagerNative.notifyCameraRestartEnd();

            // Drops all pending work on cameraThread, including a scheduled restart and posted
            // wake-ups; restartCamera posts its delayed reopen after calling closeCamera, so that
            // reopen survives.
            if(cameraHandler != null){
                cameraHandler.removeCallbacksAndMessages(null);
            }

            synchronized (getImageLock){
                getImageTimes.clear();
            }

            receiveTimes.clear();
            intervalTimes.clear();
            lastFrameTime = 0;
            requestStartTime = 0;

            // Clearing and notifying under imageLock wakes a waiting acquireImageInfo at once; it
            // then finds no readable entry and returns null.
            synchronized (imageLock){
                imageCache.clear();
                //清除缓存，避免被阻塞
                imageLock.notify();
            }
        }

        return true;
    }

    /**
     * Each failure either schedules one restart or, during a restart or when restartState is not
     * 1, gives up and reports the camera closed.
     */
    private void restartOrRelease() {
        if (!restarting && 1 == restartState.get()) {
            restartCamera();
        } else {
            CameraManagerNative.notifyCameraClosed();
            closeCamera();
        }
    }

    /**
     * Returns the entry handed out by the last mode-0 getImageInfo to state 0, and should be
     * called once the caller is done with that ImageInfo. acquireImageInfo replaces curImageBuffer
     * without releasing it, so an entry left unreleased stays in state 2 until closeCamera clears
     * the pool.
     */
    @Override
    public void startPreview() {

        if(curImageBuffer != null && curImageBuffer.getType() == 2){
            curImageBuffer.setType(0);
        }

        Logger2.log(logTag,"releaseImageInfo! curImageInfo:" + this.curArImage +", reqConsumeTime:" + (System.currentTimeMillis() - requestStartTime));
    }

    @Override
    public boolean isCameraOpened() {
        Logger2.log(logTag,"isCameraOpen:"+cameraOpen);
        return cameraOpen;
    }

    /**
     * Drops the preview surface and always returns false; the change only affects a session built
     * afterwards.
     */
    @Override
    public boolean isPreviewRunning() {
        Logger2.log(logTag, "unInitCamera");
        previewSurface = null;
        return false;
    }

    /**
     * Must be set before the device opens to take effect, since startPreview2 reads previewSurface
     * only while building the session.
     */
    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        previewSurface = new Surface(surfaceTexture);
    }

    /**
     * Hook that only logs; startPreview2 calls it before adding the target and before the request
     * is built.
     */
    public void configureRequestBuilder(CaptureRequest.Builder builder){
        Logger2.log(logTag, "camera2 initImageReaderBuilder");
    }

    /**
     * 开启预览
     */
    private void startPreview2() {
        Logger2.log(logTag, "startPreview: ");

        try {
            if (cameraDevice == null) {
                Logger2.log(logTag, "curCamera is null");
                return;
            }

            if (previewSize == null) {
                Logger2.log(logTag, "previewSize is null");
                return;
            }

            // The output fields describe the chosen preview size and converted format, which can
            // differ from the requested input.
            baseInfo.outWidth = previewSize.getWidth();
            baseInfo.outHeight = previewSize.getHeight();
            baseInfo.outFormat = getCameraFormat();

            // The reader allows at most 5 acquired Images at once; both frame paths close each
            // Image after copying, which keeps acquireNextImage under that limit.
            imageReader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), getCameraFormat(),
                5);

            Logger2.log(logTag, "startPreview: imageReader = " + imageReader);
            if (imageReader == null) {
                Logger2.log(logTag, "imageReader is null");
                return;
            }

            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

            if (builder == null) {
                Logger2.log(logTag, "builder is null");
                return;
            }

            configureRequestBuilder(builder);
            // The request targets one surface: the preview surface when set, otherwise the
            // reader's. The session is still configured with both when a preview surface exists.
            builder.addTarget(previewSurface == null ? imageReader.getSurface() : previewSurface);

            cameraDevice.createCaptureSession(previewSurface == null ? Arrays.asList(imageReader.getSurface())
                    : Arrays.asList(imageReader.getSurface(), previewSurface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        Logger2.log(logTag, "onConfigured: session = " + session);

                        captureSession = session;
                        CaptureRequest request = builder.build();
                        if (captureSession != null) {
                            // No capture callback or handler is given, so per-capture results are
                            // not observed.
                            captureSession.setRepeatingRequest(request, null, null);
                        }
                    } catch (Throwable el) {
                        Logger2.log(logTag, "onConfigured: " + Log.getStackTraceString(el));
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    Logger2.log(logTag, "onConfigureFailed: ");
                    // A failed configuration is treated as a closed camera, with no restart
                    // attempt.
                    CameraManagerNative.notifyCameraClosed();
                    closeCamera();
                }
            }, cameraHandler);

        } catch (Exception e) {
            Logger2.log(logTag, "startPreview: stack = {?}", Log.getStackTraceString(e));
        }

        // startPreview2 runs inside onOpened on cameraHandler, so onConfigured cannot run before
        // this listener is registered. It is registered even if the block above caught an
        // exception, as long as a reader exists.
        if (workMode == 0) {
            if (imageReader != null) {
                imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {

                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        if(Logger2.isDebugEnabled()){
                            Logger2.log(logTag,"onImageAvailable start");
                        }
                        long startReceiveTimeStamp = System.currentTimeMillis();

                        // A frameInfo left from a frame that convertImageData did not store is
                        // reused, and its stamps are overwritten.
                        if (frameInfo == null) {
                            frameInfo = new ArCameraFrameInfo();
                        }

                        frameInfo.mReceiveImageTimeStamp = startReceiveTimeStamp;

                        // Both min and max treat 0 as unset, so the first gap after a reset seeds
                        // them.
                        if (lastFrameTime != 0) {
                            long timeDiff = startReceiveTimeStamp - lastFrameTime;
                            if (perfInfo.minIntervalTime > timeDiff || perfInfo.minIntervalTime == 0) {
                                perfInfo.minIntervalTime = timeDiff;
                            }
                            if (perfInfo.maxIntervalTime < timeDiff || perfInfo.maxIntervalTime == 0) {
                                perfInfo.maxIntervalTime = timeDiff;
                            }

                            intervalTimes.add(timeDiff);
                        }
                        lastFrameTime = startReceiveTimeStamp;

                        // Holding frameLock stops closeCamera from closing the reader between
                        // acquireNextImage and close.
                        synchronized (frameLock) {
                            if (reader != null) {
                                Image frame = reader.acquireNextImage();

                                if(Logger2.isDebugEnabled()) {
                                    Logger2.log(logTag, "onImageAvailable image= " + frame);
                                }

                                if (frame != null) {
                                    // 保存第一次回调时间,开始计算帧率
                                    if (fpsStartTime == 0) {
                                        fpsStartTime = System.currentTimeMillis();
                                    }

                                    // Counts frames that start within one second of fpsStartTime;
                                    // the first frame at or past one second logs the count,
                                    // resets, and triggers updateFpsInfo without being counted
                                    // itself.
                                    if ((System.currentTimeMillis() - fpsStartTime) < 1000) { // do not exceed 1 seconds
                                        frameCount++;
                                    } else { // calculate frame rate in detail section
                                        Logger2.log(logTag, "onImageAvailable FPS:" + frameCount);
                                        frameCount = 0;
                                        fpsStartTime = 0; // clear start analysis time
                                        updateFpsInfo();
                                        Logger2.log(logTag, "realReceiveImageFps:" + perfInfo.realReceiveImageFps
                                                + ", realGetImageFps:" + perfInfo.realGetImageFps);
                                    }
                                }

                                // Called even with a null frame, which it ignores and returns null
                                // for.
                                convertImageData(frame);

                                if (frame != null) {
                                    frame.close();
                                    // Only frames actually received are stamped for receive fps.
                                    receiveTimes.add(startReceiveTimeStamp);
                                }
                            }
                        }

                        long endReceiveTimeStamp = System.currentTimeMillis();
                        if(Logger2.isDebugEnabled()) {
                            Logger2.log(logTag, "onImageAvailable end, startReceiveTimeStamp:" + startReceiveTimeStamp
                                    + ", endReceiveTimeStamp:" + endReceiveTimeStamp
                                    + ", consumeTime:" + (endReceiveTimeStamp - startReceiveTimeStamp));
                        }
                    }
                }, cameraHandler);
            }
        }
    }

    /**
     * Acts only when restartState is 1, as set through setZoomLevel. With any other value a
     * disconnect or error does not come here; restartOrRelease closes the camera instead.
     */
    public void restartCamera() {

        Logger2.log(logTag, "restartCamera start");
        if (1 == restartState.get()) {
            //主动释放资源
            closeCamera();
            CameraManagerNative.notifyCameraRestartBegin();

            //延时发送重启命令
            cameraHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (1 == restartState.get()) {
                        restarting = true;
                        CameraManagerNative.notifyCameraRestartEnd();
                        applyFlashMode(0);
                    }
                }
            }, 10000);
        }
    }

    /**
     * Returns null while closed. The request stamp feeds the request fps and, in startPreview, the
     * log of how long the caller held the image.
     */
    @Override
    public ImageInfo getImageInfo() {

        Logger2.log(logTag,"requestCameraData isCameraOpen:"+cameraOpen);

        if (!cameraOpen) {
            return null;
        }

        requestStartTime = System.currentTimeMillis();

        synchronized (getImageLock){
            getImageTimes.add(requestStartTime);
        }

        return acquireImageInfo();
    }

    private ImageInfo acquireImageInfo() {
        if (workMode == 0) {

            long beginWait = 0;

            //没有可读取的图片时,最多等待300毫秒
            if(imageCache.findByType(1) == null){
                Logger2.log(logTag,"curImageInfo is null!");
                beginWait = System.currentTimeMillis();
                synchronized (imageLock) {
                    try{
                        imageLock.wait(300);
                    }catch(InterruptedException e){
                        Logger2.logException(logTag, e.toString(), e);
                    }
                }
            }

            if(beginWait != 0){
                Logger2.log(logTag,"wait time:" + (System.currentTimeMillis() - beginWait));
            }

            synchronized (imageLock) {
                // Taking the entry and marking it 2 under imageLock stops convertImageData from
                // reclaiming it as readable while the caller uses it.
                curImageBuffer = imageCache.findByType(1);
                if (curImageBuffer != null) {
                    curImageBuffer.setType(2);
                }
            }
            if(curImageBuffer == null){
                Logger2.log(logTag,"after wait, get the null image");
                return null;
            }

            curArImage = (ArImage)curImageBuffer.getPayload();
            if(curArImage == null){
                return null;
            }

            curArImage.mFrameInfo.mDequeueTimeStamp = System.currentTimeMillis();

            //给队列直接塞入一个引用,如果队列满,这里出队
            perfInfo.frameInfos.add(curArImage.mFrameInfo);
            // Keeps the 30 most recent frame infos; when an add makes 31, the oldest at index 0
            // goes.
            if(perfInfo.frameInfos.size() > 30){
                perfInfo.frameInfos.remove(0);
            }

            curImageBuffer.setType(2);

            Logger2.log(logTag, "readImage: imageInfo = " + curArImage);
            return curArImage.imageInfo;
        } else {
            // Mode 1 reads on request: the frame is copied into a pool entry and closed inside
            // frameLock, and the returned ImageInfo belongs to that entry, so later calls can
            // overwrite it. No frameInfo is attached, and entries never reach state 2 in this
            // mode.
            synchronized (frameLock) {
                if (imageReader != null) {
                    android.media.Image frame = imageReader.acquireNextImage();

                    Logger2.log(logTag, "requestImage image= " + frame);
                    if (frame != null) {
                        // 保存第一次回调时间,开始计算帧率
                        if (fpsStartTime == 0) {
                            fpsStartTime = System.currentTimeMillis();
                        }

                        // Same one-second counting as the listener, but driven by requests.
                        if ((System.currentTimeMillis() - fpsStartTime) < 1000) { // do not exceed 1 seconds
                            frameCount++;
                        } else { // calculate frame rate in detail section
                            Logger2.log(logTag, "onImageAvailable FPS:" + frameCount);
                            frameCount = 0;
                            fpsStartTime = 0; // clear start analysis time
                            updateFpsInfo();
                            Logger2.log(logTag, "realGetImageFps:" + perfInfo.realGetImageFps);
                        }

                        ImageInfo imageInfo = convertImageData(frame);

                        frame.close();

                        return imageInfo;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the live object, which the frame paths keep updating.
     */
    @Override
    public ArPerfInfo getPerfInfo() {
        return perfInfo;
    }

    /**
     * Appends supported formats to listData without clearing it and returns how many were added.
     * With a configured camera id it asks that camera; otherwise it stops at the first camera
     * reporting any output formats.
     */
    @Override
    public int detectFaces(ArrayList listData) {
        Logger2.log(logTag, "getCameraSupportFormat: start");
        int supportNums = 0;
        int[] targetFormats = null;
        try {

            if(!TextUtils.isEmpty(currentCameraId)){
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(currentCameraId);
                if (characteristics != null) {

                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (map != null) {
                        targetFormats = map.getOutputFormats();
                        if (targetFormats != null && targetFormats.length > 0) {
                            Logger2.log(logTag, "getCameraSupportFormat: target formats = " + targetFormats);

                            supportNums = collectSupportedFormats(targetFormats, listData);
                            Logger2.log(logTag, "getCameraSupportFormat: formats = " + listData);
                        }
                    }
                }
            } else {
                String[] cameraList = cameraManager.getCameraIdList();
                for (String cameraId : cameraList) {
                    // 获取相机特性
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    if (characteristics != null) {

                        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                        if (map != null) {
                            targetFormats = map.getOutputFormats();
                            if (targetFormats != null && targetFormats.length > 0) {
                                Logger2.log(logTag, "getCameraSupportFormat: target formats = " + targetFormats);

                                supportNums = collectSupportedFormats(targetFormats, listData);
                                Logger2.log(logTag, "getCameraSupportFormat: formats = " + listData);
                                break;
                            }
                        }
                    }
                }
            }

        } catch (CameraAccessException ce) {
            Logger2.logException(logTag, Log.getStackTraceString(ce), ce);
        }

        Logger2.log(logTag, "getCameraSupportFormat: supportNums = " + supportNums);

        return supportNums;
    }

    /**
     * Keeps, in the camera's own order, formats found in an allow-list of four platform YUV
     * formats plus the raw values 1 and 3 that convertCustomFormat can yield. E.g. outputs
     * [YUV_420_888, JPEG, NV21] add YUV_420_888 and NV21 and return 2.
     */
    private int collectSupportedFormats(int[] targetFormats, ArrayList listData) {
        int supportNums = 0;
        final ArrayList<Integer> formats = new ArrayList<Integer>();

        formats.add(ImageFormat.NV21);
        formats.add(ImageFormat.YUV_420_888);
        formats.add(ImageFormat.YUV_422_888);
        formats.add(ImageFormat.YV12);
        formats.add(1);
        formats.add(3);

        if (targetFormats != null && targetFormats.length > 0) {
            Logger2.log(logTag, "getCameraSupportFormat: length = " + targetFormats.length);

            for (int format : targetFormats) {
                // The cap of 5 limits additions; the loop still scans every remaining format.
                if (formats.contains(format) && supportNums < 5) {
                    listData.add(format);
                    supportNums++;
                }
            }
        } else {
            Logger2.log(logTag, "no srcFormats!");
        }

        Logger2.log(logTag, "nums:" + supportNums);
        return supportNums;
    }

}
