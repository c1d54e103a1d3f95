/*
 * Gathers device, build and GL driver details and reports them through GAdaCollector once when no
 * report date is stored, and after that only when the calendar day has changed. The date of the
 * last report is kept in the "BASE" shared preferences. fetchGlInfo either reuses GL strings that
 * saveGlInfo cached earlier, or attaches a 1x1 GLSurfaceView to the activity so GlInfoRenderer can
 * read the strings on the GL thread and then remove the view. Every path ends in
 * collectDeviceInfo. That method runs on a worker thread, loads the stored date through
 * checkIfCollect when none is in memory, and calls collectAndSave only when the day differs. The
 * singleton from getInstance holds the GL strings, date array and trigger count that the main, GL
 * and worker threads all read and write.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.ViewGroup;

import com.autonavi.amapauto.jni.GAdaAndroid;

import java.lang.ref.WeakReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 采集设备基础信息，包括存储的上报，在合适的时机上报
 */
public class DeviceInfoCollector {
    private static final String TAG = "DeviceInfoCollectionManager";
    private static final String NODE_AOS_DEVICE_INFO = "AUTO_BASE";

    /**
     * Preference file and keys holding the year, month and day of the last report; checkIfCollect
     * reads them and collectAndSave writes them.
     */
    private static final String SP_NAME_BASE = "BASE";
    private static final String SP_KEY_YEAR = "YEAR";
    private static final String SP_KEY_MONTH = "MONTH";
    private static final String SP_KEY_DAY = "DAY";

    /**
     * collectDeviceInfo compares with ">", so it still schedules work when the count equals 60 and
     * stops only from 61 on.
     */
    private static final int MAX_TRIGGER_COUNT_LIMIT = 60; // 最大触发数,防止无限触发

    /**
     * Incremented only at the end of collectAndSave, after the date is committed; nothing in this
     * class resets it.
     */
    public int mTriggerCount = 0; // 触发次数计数

    /**
     * Host view and temporary probe view; both are set while the probe is attached, and every
     * removal or error path clears them together.
     */
    public ViewGroup mDecorView;
    public GLSurfaceView mGlSurfaceView;
    public String mGlRenderer, mGlVendor, mGlVersion;
    /**
     * {year, month, day} of the last report as filled by nativeGetTime; null means no known last
     * report, which forces a collection.
     */
    public int[] mTimeArray;
    public String mAppVersion;
    public String mChannelId;

    /**
     * Weak so the queued main-thread task does not keep the activity alive; if the activity is
     * gone by then, no probe is created.
     */
    public WeakReference mActivityRef;
    /**
     * Also set when saveGlInfo stores an exception text, so a failed probe is cached and not
     * retried on later starts.
     */
    public boolean mIsGLInfoGot = false;

    /**
     * Only onSurfaceCreated does work: it runs once on the GL thread, caches the three strings,
     * triggers a collection and schedules removal of the probe; frames draw nothing.
     */
    public class GlInfoRenderer implements GLSurfaceView.Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            //获取信息
            final String renderer = gl.glGetString(GL10.GL_RENDERER);
            final String vendor = gl.glGetString(GL10.GL_VENDOR);
            final String version = gl.glGetString(GL10.GL_VERSION);

            Logger2.log(TAG, "onGLInfoGot. glRenderer={?}, glVendor={?}, glVersion={?}", renderer, vendor, version);
            // Saved before collectDeviceInfo so the report built on the worker thread already sees
            // the renderer and vendor fields.
            DeviceInfoCollector.getInstance().saveGlInfo(renderer, vendor, version);

            DeviceInfoCollector.getInstance().collectDeviceInfo();
            //本次渲染完毕，移除本实例
            removeGlSurfaceView();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {

        }

        @Override
        public void onDrawFrame(GL10 gl) {
        }
    }

    /**
     * 在主线程中创建GLSurfaceView，在OnSurfaceCreated()后触发一次上报
     */
    public void fetchGlInfo(final Activity activity) {
        // Cached strings from an earlier run skip the GL probe entirely and go straight to
        // collection.
        if (loadCachedGlInfo()) {
            collectDeviceInfo();
            return;
        }
        mActivityRef = new WeakReference(activity);
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Activity current = (Activity) mActivityRef.get();
                Logger2.log(TAG, "getGlMsg. mActivity = {?}, mGlSurfaceView = {?}", current, mGlSurfaceView);
                // The null check on mGlSurfaceView keeps a second call from attaching another
                // probe while one is still attached.
                if ((current != null) && (mGlSurfaceView == null)) {
                    mDecorView = (ViewGroup) current.getWindow().getDecorView();
                    try {
                        mGlSurfaceView = new GLSurfaceView(current);
                        mGlSurfaceView.setRenderer(new GlInfoRenderer());
                        mGlSurfaceView.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                // This event runs on the GLSurfaceView's own render thread, so the
                                // handler installed here catches errors that kill that thread and
                                // still sends a report with the message as renderer text.
                                Thread.currentThread().setUncaughtExceptionHandler(
                                        new Thread.UncaughtExceptionHandler() {
                                            @Override
                                            public void uncaughtException(Thread t, Throwable e) {
                                                Logger2.log(TAG, "getGlMsg. uncaughtException = {?}", e.getMessage());
                                                mGlSurfaceView = null;
                                                mDecorView = null;

                                                // Vendor and version are empty strings in the
                                                // failure record.
                                                getInstance().saveGlInfo("exception:" + e.getMessage(), "", "");
                                                getInstance().collectDeviceInfo();
                                            }
                                        }
                                );
                            }
                        });

                        // Attaching the view to the window lets its surface be created, which is
                        // what fires onSurfaceCreated; without it the renderer never runs.
                        mDecorView.addView(mGlSurfaceView, 1, 1);
                    } catch (Exception e) {
                        // A failure while creating or attaching the view is reported the same way
                        // as one on the GL thread.
                        mGlSurfaceView = null;
                        mDecorView = null;
                        getInstance().saveGlInfo("exception:" + e.getMessage(), "", "");
                        getInstance().collectDeviceInfo();
                    }
                }
            }
        });
    }

    /**
     * 移除GLSurfaceView
     */
    public final void removeGlSurfaceView() {
        Logger2.log(TAG, "removeGlSurfaceView");
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // After the first removal both fields are null, so a repeated call does nothing.
                if ((mDecorView != null) && (mGlSurfaceView != null)) {
                    mDecorView.removeView(mGlSurfaceView);
                    mDecorView = null;
                    mGlSurfaceView = null;
                }
            }
        });
    }

    /**
     * 校验是否采集
     */
    public final void checkIfCollect() {
        // Without a context there is no preference store; nothing is collected and mTimeArray
        // keeps its value.
        if (JNIContext.getInstance().getContext() == null) {
            return;
        }

        SharedPreferences sp = JNIContext.getInstance().getContext().getSharedPreferences(
                SP_NAME_BASE, Context.MODE_PRIVATE);
        int year = sp.getInt(SP_KEY_YEAR, 0);
        int month = sp.getInt(SP_KEY_MONTH, 0);
        int day = sp.getInt(SP_KEY_DAY, 0);
        // A zero in any part, which is also the default for a missing key, counts as no stored
        // date and leaves mTimeArray unchanged.
        if ((year != 0) && (month != 0) && (day != 0)) {
            mTimeArray = new int[]{year, month, day};
        }

        Logger2.log(TAG, "checkIfCollect mTimeArray={?},{?},{?}", year, month, day);
        // Collect when no date is known at all, or when the stored date differs from the current
        // native date; the short-circuit keeps isReadyToCollect away from a null array.
        if ((null == mTimeArray) || isReadyToCollect()) {
            collectAndSave();
        }
    }

    /**
     * 采集
     */
    public final void collectDeviceInfo() {
        Logger2.log(TAG, "collectDeviceInfo mTriggerCount={?}", mTriggerCount);
        // Callers on the GL and main threads return at once; the date checks and preference reads
        // happen on the worker thread below.
        if (mTriggerCount > MAX_TRIGGER_COUNT_LIMIT) {
            return;
        }

        ThreadUtils2.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        // The first call in a process loads the stored date through
                        // checkIfCollect; later calls compare against the date in memory.
                        if (null == mTimeArray) {
                            checkIfCollect();
                        } else {
                            if (isReadyToCollect()) {
                                collectAndSave();
                            }
                        }
                    }
                }
        );
    }

    /**
     * 存入sp
     * @param glRenderer render
     * @param glVendor vender
     * @param glVersion version
     */
    public void saveGlInfo(String glRenderer, String glVendor, String glVersion) {
        // Kept in memory first so collectAndSave sees them, then persisted so loadCachedGlInfo can
        // skip the probe on later starts.
        mGlRenderer = glRenderer;
        mGlVendor = glVendor;
        mGlVersion = glVersion;
        mIsGLInfoGot = true;
        // The key "mGlRender" must stay the same as the one read in loadCachedGlInfo.
        PreferenceStore.putString(JNIContext.getInstance().getContext(), "mGlRender", mGlRenderer);
        PreferenceStore.putString(JNIContext.getInstance().getContext(), "mGlVendor", mGlVendor);
        PreferenceStore.putString(JNIContext.getInstance().getContext(), "mGlVersion", mGlVersion);
        PreferenceStore.putBoolean(JNIContext.getInstance().getContext(), "mIsGLInfoGot", mIsGLInfoGot);
    }

    /**
     * 全局唯一实例
     *
     * @return 实例对象
     */
    public static DeviceInfoCollector getInstance() {
        // The holder class creates the instance on first access to this method.
        return DeviceInfoCollector.SingletonHolder.instance;
    }

    public final void initAppIdentity() {
        mAppVersion = JNIContext.getInstance().getAppVersionName();
        mChannelId = ConfigManager2.getInstance().getChannelId();
    }

    /**
     * Builds one bracketed record, hands it to GAdaCollector, then stores the current date and
     * counts the trigger; the date is written only after the report call, so a throw there leaves
     * the old date and a later call tries again.
     */
    public final void collectAndSave() {
        Context context = JNIContext.getInstance().getContext();
        if (null == context) {
            return;
        }
        // App version and channel are re-read on every collection.
        initAppIdentity();

        if (null == mTimeArray) {
            // The array is filled in place by nativeGetTime and afterwards holds today's date,
            // which isReadyToCollect compares against.
            mTimeArray = new int[3];
        }

        // 查询当前时间
        GAdaAndroid.nativeGetTime(mTimeArray);

        String buildId = Build.DISPLAY; //系统版本号
        // Twelve fields in a fixed order; a null GL string is printed as "null" by %s, and the
        // last field is always empty, giving "[]".
        String format = String.format("[%d][%d][%s][%s][%s][%s][%s][%s][%s][%s][%s][%s]",
                100000113, 10,
                mAppVersion, mChannelId, Build.VERSION.INCREMENTAL, Build.TYPE, Build.TAGS,
                mGlRenderer, mGlVendor, getGlEsVersionHex(context), buildId, "");
        GAdaCollector.collectDataEx(NODE_AOS_DEVICE_INFO, 100000113,
                format, 60);
        Logger2.log(TAG, "100000113 format={?}", format);

        SharedPreferences sp = JNIContext.getInstance().getContext().getSharedPreferences(
                SP_NAME_BASE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(SP_KEY_YEAR, mTimeArray[0]);
        editor.putInt(SP_KEY_MONTH, mTimeArray[1]);
        editor.putInt(SP_KEY_DAY, mTimeArray[2]);
        // commit writes synchronously, which is acceptable because this normally runs on the
        // worker thread.
        editor.commit();

        // 计数
        ++mTriggerCount;
    }

    /**
     * Expects mTimeArray to hold a date; both callers check it for null first.
     */
    public final boolean isReadyToCollect() {
        boolean result = false;
        int[] curTimes = new int[3];
        GAdaAndroid.nativeGetTime(curTimes);
        // 比较时间，如果不一致说明跨天了，则返回true
        if ((curTimes[0] != mTimeArray[0]) || (curTimes[1] != mTimeArray[1])
                || (curTimes[2] != mTimeArray[2])) {
            result = true;
        }
        Logger2.log(TAG, "isReadyToCollect " + result);
        return result;
    }

    /**
     * reqGlEsVersion packs the major version in the upper 16 bits and the minor in the lower 16,
     * so version 3.2 (0x00030002) gives "30002".
     */
    public final String getGlEsVersionHex(Context context) {
        String hex = "0";
        try {
            final ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final ConfigurationInfo configurationInfo =
                    activityManager.getDeviceConfigurationInfo();
            hex = Integer.toHexString(configurationInfo.reqGlEsVersion);
        } catch (Exception e) {
            // 获取失败时返回"0"
        }
        return hex;
    }

    /**
     * 加载
     */
    public boolean loadCachedGlInfo() {
        // 从本地缓存读取GL信息
        boolean gotten = PreferenceStore.getBoolean(JNIContext.getInstance().getContext(), "mIsGLInfoGot", false);
        // When the flag is absent, the current mIsGLInfoGot is returned, which may already be true
        // from a saveGlInfo call in this process; missing strings load as null.
        if (gotten) {
            mIsGLInfoGot = true;
            mGlRenderer = PreferenceStore.getString(JNIContext.getInstance().getContext(), "mGlRender", null);
            mGlVendor = PreferenceStore.getString(JNIContext.getInstance().getContext(), "mGlVendor", null);
            mGlVersion = PreferenceStore.getString(JNIContext.getInstance().getContext(), "mGlVersion", null);
        }
        return mIsGLInfoGot;
    }

    public abstract static class SingletonHolder {
        public static DeviceInfoCollector instance = new DeviceInfoCollector();
    }

}
