/*
 * Runs the startup of the map's native activity. onCreate first screens out launches that should
 * not go ahead: a pending relaunch, no auto handler, a launch that only brings the main map
 * forward, or removed storage on one device model. It finishes each of these after calling
 * super.onCreate. On a normal launch the bundle is kept in savedState, and checkPermissions either
 * calls initActivity at once or requests storage permission and lets onRequestPermissionsResult
 * finish the start. ThemeSwitchConfigs.isNotified is set in onSaveInstanceState when option 60001
 * is on, and it suppresses the relaunch, bring-to-front and service-stop handling. Speech
 * recognition results arriving in onActivityResult are forwarded to AlpackDispatcher.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;

import com.autonavi.amapauto.Hook;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.amapauto.MapApplication;
import com.autonavi.amapauto.alpack.AlpackDispatcher;
import com.autonavi.amapauto.background.AutoBackgroundService;
import com.autonavi.amapauto.jni.GAdaAndroid;

import java.util.ArrayList;
import java.util.Map;

public abstract class AutoNativeActivityBase extends BaseNativeActivity implements DayNightAwareActivity {

    public Bundle savedState;
    /**
     * 是否正在请求权限
     */
    public boolean requestingPermission = false;

    static {
        // Runs once when the class is loaded and logs which class loader supplied it.
        Log.i("Loader", "com.autonavi.amapauto.AutoNativeActivity loader: " + AutoNativeActivityBase.class.getClassLoader().toString());
    }

    /**
     * Returns true only on Android 6.0 (API 23) or older, and only when both the device and
     * manufacturer system properties exactly match the hard-coded values. A missing property gives
     * false. onCreate asks this only when storage is reported removed.
     */
    public final boolean needFinishForDevice() {
        String strDeviceName = SystemPropertiesReflect.getProperty("ro.product.device");
        String strManufacturerName = SystemPropertiesReflect.getProperty("ro.product.manufacturer");
        if ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.M)
                && strDeviceName != null
                && strManufacturerName != null
                && strDeviceName.equals("evb3561sv_w_65_m0")
                && strManufacturerName.equals("alps")
                ) {
            Log.i("Activity", "need finish");
            return true;
        }

        return false;
    }

    public final void updateNetworkState() {
        // Reads the current network type through the application context and pushes it to the
        // native layer. It is called just before initActivity in the permission-result paths.
        GAdaAndroid.nativeSetNetWorkState(AutoNetworkUtil.getNetWorkType(JNIContext.getInstance().getApplication()));
    }

    /**
     * Every branch except the storage request calls initActivity directly. When
     * WRITE_EXTERNAL_STORAGE is lacking, a request is issued and onRequestPermissionsResult
     * resumes init. When isNeedFrontMemory is false, this path clears the flag and inits at once.
     */
    public void checkPermissions() {
        // 判断是否需要重走权限申请流程
        Logger2.log("AutoNativeActivity", "requestPermissions, isNeedShowPermission={?}", Boolean.valueOf(PermissionFlag.isNeedShowPermission()));
        // When the flag is off, permissions are not checked again and init goes ahead directly.
        if (PermissionFlag.isNeedShowPermission()) {
            // 获取没有申请的授权
            Map<String, String> lackOfPermissions = PermissionUtils2.getLackOfPermissions(JNIContext.getInstance().getApplication().getApplicationContext());
            Logger2.log("AutoNativeActivity", "requestPermissions, lackOfPermissions size={?}", lackOfPermissions != null ? Integer.valueOf(lackOfPermissions.size()) : 0);
            // Runtime permissions exist only from Android 6.0. Older versions, a null map and an
            // empty map all clear the flag and init at once. With the flag cleared, later calls go
            // straight to initActivity.
            if (lackOfPermissions == null || lackOfPermissions.size() <= 0
                    || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { // 大于等于6.0才会检测权限申请
                PermissionFlag.setNeedShowPermission(false);
                super.initActivity(savedState);
            } else {
                // The config switch defaults to true, so storage permission is requested unless
                // the switch is explicitly turned off.
                boolean isNeedFrontMemory = ConfigManager2.getInstance().getBoolean("isNeedFrontMemory", true);
                Logger2.log("AutoNativeActivity", "isNeedFrontMemory ={?}", Boolean.valueOf(isNeedFrontMemory));
                // 没有申请的授权有内存读取权限
                if (lackOfPermissions.values().contains("android.permission.WRITE_EXTERNAL_STORAGE") && isNeedFrontMemory) {
                    // Only the storage permission is requested, even when others are missing.
                    // Request code 1 is what onRequestPermissionsResult matches to resume
                    // initActivity, and requestingPermission stays true until that callback
                    // arrives.
                    String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                    requestingPermission = true;
                    requestPermissions(permissions, 1);
                } else {
                    // 不需要弹出权限申请，直接关闭
                    PermissionFlag.setNeedShowPermission(false);
                    super.initActivity(savedState);
                }
            }
        } else {
            super.initActivity(savedState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger2.log("AutoNativeActivity", "requestCode:{?},resultCode:{?},data:{?}", Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent);
        // Only request code 1000 with RESULT_OK and non-null data is handled. Only the first
        // recognition candidate is forwarded.
        if (1000 == requestCode && Activity.RESULT_OK == resultCode && intent != null) {
            // This key is the standard RecognizerIntent.EXTRA_RESULTS list of candidate
            // transcriptions.
            ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            if (stringArrayListExtra != null && stringArrayListExtra.size() > 0) {
                Logger2.log("AutoNativeActivity", "result:{?}", stringArrayListExtra);
                Bundle bundle = new Bundle();
                bundle.putInt("RecognizerIntent_Bundle_requestCode", requestCode);
                bundle.putInt("RecognizerIntent_Bundle_resultCode", resultCode);
                bundle.putString("RecognizerIntent_Bundle_resultText", stringArrayListExtra.get(0));
                // The request and result codes travel with the text, so listeners of
                // RecognizerIntent_Action can tell which request produced it.
                AlpackDispatcher.dispatch("RecognizerIntent_Action", bundle);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        PerfTimer perfTimer = new PerfTimer("AutoNativeActivity", this, "onCreate");
        Logger2.log("AutoNativeActivity", "AutoNativeActivity onCreate");
        // A pending relaunch means this instance is only discarded: the flag is cleared and the
        // activity finishes. Every early-exit path calls super.onCreate first, because Android
        // throws if an activity returns from onCreate without it.
        if (!ThemeSwitchConfigs.isNotified && PermissionFlag.isRelaunchPending()) {
            super.onCreate(bundle);
            PermissionFlag.setRelaunchPending(false);
            finish();
            return;
        } else {
            // Unless isNotified is set, the runtime is marked ready before any of the checks
            // below.
            if (!ThemeSwitchConfigs.isNotified) {
                RuntimeFlags2.setReady(true);
            }
        }
        perfTimer.logStartWith("taskId = " + getTaskId());
        Hook.trace("AutoNativeActivity onCreate begin");
        // With no auto handler available, the activity closes without any further setup.
        if (MapApplication.getAutoHandler() == null) {
            super.onCreate(bundle);
            finish();
        } else {
            Hook.trace("AutoNativeActivity onCreate begin code");
            long mode = RuntimeFlags2.getMode();
            // In any mode other than 1, a launch without isNotified only brings MainMapActivity to
            // the front and finishes this instance.
            if (!ThemeSwitchConfigs.isNotified && mode != 1) {
                Intent intent = new Intent(this, MainMapActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                startActivity(intent);
                super.onCreate(bundle);
                finish();
                perfTimer.logEndWith("brought to front");
                return;
            }
            Hook.trace("AutoNativeActivity onCreate begin state");
            // Finishing here needs both conditions: storage is reported removed and
            // needFinishForDevice returns true.
            if (StorageHelper.getInstance().isRemoved() && needFinishForDevice()) {
                super.onCreate(bundle);
                finish();
                return;
            }
            Hook.trace("AutoNativeActivity onCreate begin call super");
            // super.onCreate receives the savedState field as it stood before this call. The
            // incoming bundle is stored next, and that is what checkPermissions and the permission
            // callback pass to initActivity.
            super.onCreate(savedState);
            savedState = bundle;
            checkPermissions();
            // From Android 8.0 the background service starts with this activity, and onDestroy
            // stops it on the same versions.
            if (AndroidVersionUtils.isOreoOrLater()) {
                AutoBackgroundWorker.getInstance().startBackgroundService(this, true);
            }
            Hook.trace("AutoNativeActivity onCreate end");
            perfTimer.logEnd();
        }
    }

    @Override
    public void onDestroy() {
        PerfTimer perfTimer = new PerfTimer("AutoNativeActivity", this, "onDestroy");
        perfTimer.logStart();
        // When isNotified is set, the service is left running while the activity is torn down.
        if (!ThemeSwitchConfigs.isNotified && AndroidVersionUtils.isOreoOrLater()) {
            AutoBackgroundService.stopBackgroundService(this);
        }
        // A SecurityException from the base teardown is printed and swallowed, so destruction
        // completes and the end time is still logged.
        try {
            super.onDestroy();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        perfTimer.logEnd();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger2.log("AutoNativeActivity", "grantResults={?}", grantResults.length);
        // The flag is cleared first, so it is false on every path below.
        requestingPermission = false;
        // Non-empty permissions mean the user answered. For request code 1, init resumes whatever
        // the grant result was.
        if (permissions != null && permissions.length > 0) {
            if (requestCode == 1) {
                updateNetworkState();
                super.initActivity(savedState);
            }
        } else {
            // Empty arrays mean the request was interrupted. The first time (activeFlag false) the
            // flag is set and the permission flow runs again. Later interruptions with code 1 fall
            // through to init so that startup still proceeds.
            Log.i("AutoNativeActivity", "AutoNativeActivity onRequestPermissionsResult requesPermissions");
            if (!activeFlag) {
                Log.i("AutoNativeActivity", "AutoNativeActivity onRequestPermissionsResult requesPermissions " + activeFlag);
                activeFlag = true;
                checkPermissions();
            } else {
                if (requestCode == 1) {
                    updateNetworkState();
                    super.initActivity(savedState);
                }
            }
        }
        // Code 2 is handled apart from the branches above, and the raw arrays are forwarded to
        // ChannelManager.
        if (requestCode == 2) {
            ChannelManager.getInstance().requestPermissionsResult(permissions, grantResults);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger2.log("AutoNativeActivity", "onRestoreInstanceState savedInstanceState:{?}", savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // When option 60001 is on, isNotified is set before the state is saved. onCreate and
        // onDestroy then skip their relaunch, bring-to-front and service-stop handling.
        if (ChannelManager.getInstance().getOptionalValue(60001).getBooleanValue()) {
            ThemeSwitchConfigs.isNotified = true;
        }

        super.onSaveInstanceState(outState);
        Logger2.log("AutoNativeActivity", "onSaveInstanceState outState:{?}", outState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }
}
