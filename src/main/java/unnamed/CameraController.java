/*
 * Serves AR camera frames from a remote camera service that it reaches by binding to a fixed
 * system UI component. openCamera stores the frame size, applyFlashMode picks the camera id and
 * binds, and onServiceConnected starts preview with frameCallback; closeCamera stops preview and
 * unbinds. Each frame arrives on a binder thread as shared memory whose first byte flags a ready
 * frame. The frame is copied into sourceImageInfo, and getImageInfo copies that into
 * cachedImageInfo for the caller. Both copies run under the instance lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.SurfaceTexture;
import android.os.IBinder;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.autonavi.amapauto.ar.camera.ArCameraParam;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CameraController extends ArCameraListenerAdapter
{
  public final String logTag = getClass().getSimpleName();
  public final ComponentName systemUiComponent = new ComponentName("com.android.systemui", "com.rmt.camera.live.aidl.CameraLiveService");
  public int cameraId;
  public ArCameraParam cameraParam;
  public int displayRotation = 0;
  /**
   * Latest frame written by readOriginData on the binder thread; null until the first frame
   * arrives.
   */
  public ImageInfo sourceImageInfo;
  /**
   * Copy returned by getImageInfo. It is reused across calls, so each call overwrites what the
   * previous caller received.
   */
  public ImageInfo cachedImageInfo;
  public CameraLiveAidl remoteService;
  public Intent systemUiIntent;
  public FrameBuffer frameBuffer;
  public File picDirectory;
  /**
   * True only while connected. bindRequested also covers a bind whose connection has not arrived
   * yet, so unbinding can still release it.
   */
  public boolean isBound;
  private boolean bindRequested;

  /** 系统相机回调 */
  public CameraLiveCallBack frameCallback = new CameraLiveCallBack.Stub() {
    @Override
    public void onStreamData(ParcelFileDescriptor iParcelFileDescriptor, int size, int width, int height) {
      Logger2.log(logTag, "receiverMemory: size = {?},width = {?},height = {?}", Integer.valueOf(size), Integer.valueOf(width), Integer.valueOf(height));
      try {
        MemoryFile memoryFile = ReflectUtils.createMemoryFile(iParcelFileDescriptor, size, 3, "adas");
        if (memoryFile != null) {
          // Byte 0 of the shared memory is read into the one-byte FrameBuffer. Only a value of 1
          // lets the frame through, and that byte is reset to 0 in shared memory before the frame
          // is copied.
          memoryFile.readBytes(FrameBuffer.getData(frameBuffer), 0, 0, 1);
          if (FrameBuffer.getData(frameBuffer)[0] == 1) {
            FrameBuffer.getData(frameBuffer)[0] = 0;
            memoryFile.writeBytes(FrameBuffer.getData(frameBuffer), 0, 0, 1);
            readOriginData(memoryFile, width, height, size);
          }
          else {
            Logger2.log(logTag, "receiverMemory: first byte is not 1!!!");
          }
          memoryFile.close();
        }
        else {
          Logger2.log(logTag, "receiverMemory: memoryFile is null");
        }
      }
      catch (Exception e)
      {
        Logger2.log(logTag, "receiverMemory: e = {?}", Log.getStackTraceString(e));
      }
    }
  };

  public ServiceConnection serviceConnection = new ServiceConnection()
  {
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
      Logger2.log(logTag, "onServiceConnected: service = {?}", service);
      // isBound is set before startPreview, so isCameraOpened reports true even if the call below
      // fails.
      isBound = true;
      remoteService = CameraLiveAidl.Stub.asInterface(service);
      try {
        // Reads cameraParam, so openCamera must have run first. A null cameraParam throws here and
        // is only logged, which leaves preview unstarted.
        remoteService.startPreview(cameraId, cameraParam.width, cameraParam.height, frameCallback);
      } catch (Exception e) {
        Logger2.log(logTag, "onServiceConnected: excetion:{?}", Log.getStackTraceString(e));
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
      Logger2.log(logTag, "onServiceDisconnected: className = {?}", className);
      isBound = false;
      // bindRequested stays set, so a later closeCamera still calls unbindService.
      remoteService = null;
    }
  };

  public CameraController()
  {
    this.frameBuffer = new FrameBuffer();
    this.picDirectory = new File("/storage/emulated/0/rmtpic");
    this.isBound = false;
  }

  @Override
  public void setZoomLevel(int level)
  {
    this.displayRotation = level;
  }

  @Override
  public void setPreviewTexture(SurfaceTexture previewTexture)
  {
  }

  @Override
  public boolean applyFlashMode(int cameraId)
  {
    Logger2.log(logTag, "openCamera: cameraId={?}", Integer.valueOf(cameraId));
    // Maps 0 to 1 and every other id to 0 (for example, 2 becomes 0), then starts binding. Preview
    // begins only when the connection arrives.
    if (cameraId == 0)
      this.cameraId = 1;
    else {
      this.cameraId = 0;
    }
    bindSystemUiServer();
    return true;
  }

  @Override
  public boolean openCamera(ArCameraParam param) {
    Logger2.log(logTag, "initCamera: param  ={?}", param);
    // Only stores the parameters. Width and height are read later, when the service connects or
    // when preview is stopped.
    this.cameraParam = param;
    return true;
  }

  @Override
  public boolean closeCamera() {
    Logger2.log(logTag, "closeCamera: ");
    unbindSystemUiServer();
    return true;
  }

  @Override
  public boolean isCameraOpened() {
    Logger2.log(logTag, "isCameraOpened: {?}", Boolean.valueOf(this.isBound));
    // Reflects the live connection, not merely a bind request.
    return this.isBound;
  }

  @Override
  public boolean isPreviewRunning() {
    Logger2.log(logTag, "unInitCamera: ");
    return true;
  }

  @Override
  public int detectFaces(ArrayList arrayList) {
    return 0;
  }

  @Override
  public synchronized ImageInfo getImageInfo() {
    // Returns null until readOriginData has stored at least one frame.
    if (this.sourceImageInfo == null) {
      return null;
    }
    if (this.cachedImageInfo == null)
    {
      this.cachedImageInfo = new ImageInfo();

      com.autonavi.amapauto.ar.camera.model.ImageChannel imageChannel = new com.autonavi.amapauto.ar.camera.model.ImageChannel();
      imageChannel.data = new byte[1572864];
      this.cachedImageInfo.data.add(imageChannel);
    }
    this.cachedImageInfo.width = this.sourceImageInfo.width;
    this.cachedImageInfo.height = this.sourceImageInfo.height;
    this.cachedImageInfo.format = this.sourceImageInfo.format;
    // Index 0 exists because readOriginData adds one channel when it creates sourceImageInfo.
    com.autonavi.amapauto.ar.camera.model.ImageChannel originalImageChannel = this.sourceImageInfo.data.get(0);
    if (originalImageChannel != null) {
      com.autonavi.amapauto.ar.camera.model.ImageChannel cachedImageChannel = this.cachedImageInfo.data.get(0);
      cachedImageChannel.rowStride = originalImageChannel.rowStride;
      cachedImageChannel.pixelStride = originalImageChannel.pixelStride;
      cachedImageChannel.dataSize = originalImageChannel.dataSize;
      System.arraycopy(originalImageChannel.data, 0, cachedImageChannel.data, 0, originalImageChannel.dataSize);
    }
    Logger2.log(logTag, "requestCameraData: latestImageInfo = {?}", this.cachedImageInfo);
    return this.cachedImageInfo;
  }

  public final void bindSystemUiServer() {
    Logger2.log(logTag, "bindSystemUiServer: mIsBinded = {?}", Boolean.valueOf(this.isBound));
    if (this.systemUiIntent == null) {
      this.systemUiIntent = new Intent();
      this.systemUiIntent.setComponent(this.systemUiComponent);
    }

    // isBound becomes true only in onServiceConnected.
    if (!this.isBound) {
      // Marks the bind so that unbindSystemUiServer releases it even if onServiceConnected never
      // ran.
      this.bindRequested = true;
      JNIContext.getInstance().getContext().bindService(this.systemUiIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }
  }

  /**
   * Synchronized with getImageInfo, so a frame is never copied out while it is being overwritten.
   */
  public final synchronized void readOriginData(MemoryFile memoryFile, int width, int height, int dataSize)
    throws IOException
  {
    Logger2.log(logTag, "readOriginData: width = {?},height = {?}", Integer.valueOf(width), Integer.valueOf(height));
    if (this.sourceImageInfo == null) {
      this.sourceImageInfo = new ImageInfo();
      // The source channel is created once with a fixed format value and strides of -1; later
      // frames only update the size and data.
      this.sourceImageInfo.format = 842094169;

      com.autonavi.amapauto.ar.camera.model.ImageChannel imageChannel = new com.autonavi.amapauto.ar.camera.model.ImageChannel();
      imageChannel.data = new byte[1572864];
      imageChannel.rowStride = -1;
      imageChannel.pixelStride = -1;
      this.sourceImageInfo.data.add(imageChannel);
    }
    this.sourceImageInfo.width = width;
    this.sourceImageInfo.height = height;
    com.autonavi.amapauto.ar.camera.model.ImageChannel imageChannel = this.sourceImageInfo.data.get(0);
    if (imageChannel != null) {
      imageChannel.dataSize = Math.min(dataSize, imageChannel.data.length);
      // Reads at most 1572864 bytes. Larger frames are truncated, and dataSize holds the
      // number of bytes read.
      memoryFile.readBytes(imageChannel.data, 0, 0, imageChannel.dataSize);
    }
    Logger2.log(logTag, "readOriginData: imageInfo = {?}", this.sourceImageInfo);
  }

  public final void unbindSystemUiServer() {
    Logger2.log(logTag, "unbindSystemUiServer: mIsBinded = {?}", Boolean.valueOf(this.isBound));
    try {
      if (this.remoteService != null) {
        // Calls startPreview again with a null callback before unbinding. A failure here,
        // including a null cameraParam, is logged and unbinding still proceeds.
        this.remoteService.startPreview(this.cameraId, this.cameraParam.width, this.cameraParam.height, null);
      }
    }
    catch (Exception e) {
      Logger2.log(logTag, "unbindSystemUiServer: exception:{?}", Log.getStackTraceString(e));
    }
    // Both flags are cleared before unbindService, so a second closeCamera does not unbind again.
    if (this.isBound || this.bindRequested) {
      this.isBound = false;
      this.bindRequested = false;
      JNIContext.getInstance().getContext().unbindService(this.serviceConnection);
    }
  }

  /**
   * One-byte scratch array used to read and rewrite the ready flag at byte 0 of each frame's
   * shared memory.
   */
  public static class FrameBuffer
  {
    public byte[] data = new byte[1];

    FrameBuffer() {
    }

    public static byte[] getData(FrameBuffer frameBuffer) {
      return frameBuffer.data;
    }
  }
}
