package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import com.autonavi.amapauto.ar.camera.ArCameraParam;
import com.autonavi.amapauto.ar.camera.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The AR camera of a camera service app of the head unit (camera type 2): the app is named by the
 * client (protocol 80021, see ArCameraIdAction), or else is the first installed app of the
 * configured package/action pairs. Opening the camera binds to that app's service, closing it
 * unbinds.
 */
public class ArCameraConfig extends ArCameraListenerAdapter {
    private static final String TAG = "ArCameraConfig";

    /** A camera service app: its package and the action of its service. */
    public static class ArCameraInfo {
        public final String apkName;
        public final String serviceAction;

        public ArCameraInfo(String apkName, String serviceAction) {
            this.apkName = apkName;
            this.serviceAction = serviceAction;
        }

        @Override
        public String toString() {
            return "ArCameraInfo{apkName=" + apkName + ", serviceAction=" + serviceAction + "}";
        }
    }

    /** The camera service app a client named; it comes before the configured ones. */
    public static volatile ArCameraInfo cameraInfo;

    private final List<ArCameraInfo> candidates;
    private ArCameraParam cameraParam;
    private volatile boolean bound;
    private volatile boolean connected;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger2.log(TAG, "onServiceConnected {?}", name);
            connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger2.log(TAG, "onServiceDisconnected {?}", name);
            connected = false;
        }
    };

    public ArCameraConfig(List<ArCameraInfo> candidates) {
        this.candidates = candidates != null ? candidates : new ArrayList<ArCameraInfo>();
    }

    /** The camera service app to use: the one a client named, else the first installed candidate. */
    public ArCameraInfo selectCamera(Context context) {
        ArCameraInfo named = cameraInfo;
        if (named != null) {
            return named;
        }
        PackageManager pm = context.getPackageManager();
        for (ArCameraInfo info : candidates) {
            try {
                pm.getPackageInfo(info.apkName, 0);
                return info;
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.log(TAG, "not installed {?}", info.apkName);
            }
        }
        return null;
    }

    @Override
    public synchronized boolean openCamera(ArCameraParam param) {
        this.cameraParam = param;
        Context context = JNIContext.getInstance().getContext();
        if (context == null || bound) {
            return bound;
        }
        ArCameraInfo info = selectCamera(context);
        Logger2.log(TAG, "openCamera {?} param={?}", info, param);
        if (info == null || TextUtils.isEmpty(info.apkName) || TextUtils.isEmpty(info.serviceAction)) {
            return false;
        }
        Intent intent = new Intent(info.serviceAction);
        intent.setPackage(info.apkName);
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!bound) {
                context.unbindService(connection);
            }
        } catch (SecurityException e) {
            Logger2.log(TAG, "bindService {?}", e.toString());
            bound = false;
        }
        return bound;
    }

    @Override
    public synchronized boolean closeCamera() {
        if (!bound) {
            return true;
        }
        Context context = JNIContext.getInstance().getContext();
        if (context != null) {
            context.unbindService(connection);
        }
        bound = false;
        connected = false;
        return true;
    }

    @Override
    public boolean isCameraOpened() {
        return bound;
    }

    @Override
    public boolean isPreviewRunning() {
        return connected;
    }

    /** No frames come through this process; the camera app hands them to the AR engine. */
    @Override
    public ImageInfo getImageInfo() {
        return null;
    }

    @Override
    public boolean applyFlashMode(int mode) {
        return false;
    }

    @Override
    public String getName() {
        ArCameraInfo info = cameraInfo;
        return info != null ? info.apkName : TAG;
    }
}
