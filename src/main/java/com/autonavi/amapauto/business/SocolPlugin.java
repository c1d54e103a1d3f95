/*
 * Connects the main app process to a separate socol host service over AIDL, starts it, and then
 * feeds it camera frames and task messages. bindService creates a ServiceConnection whose
 * onServiceConnected asks the host to start, and the start callback then registers the event
 * callback, the phone identity and the data interface before sending a base-info JSON message.
 * Frames enter through dataTransmission, which packs three YUV planes into a shared MemoryFile and
 * tells the host the length and format, while the host maps that memory through the data
 * interface. The proxy, the connection, and the running and transmit flags are shared across all
 * these callbacks, and running-state changes are pushed to native code.
 */
package com.autonavi.amapauto.business;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.ImageFormat;
import android.os.IBinder;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.amapauto.socol.SocolNative;
import com.autonavi.socol.IDataInterface;
import com.autonavi.socol.IDataTransmissionCallback;
import com.autonavi.socol.ISocolAidlCallback;
import com.autonavi.socol.ISocolAidlInterface;
import com.autonavi.socol.ISocolAidlStartSocolCallback;
import com.autonavi.socol.context.SocolHostService;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigManager2;
import unnamed.DeviceUtil;
import unnamed.JNIContext;
import unnamed.Logger;
import unnamed.NetworkParam;
import unnamed.ThreadUtils;

/**
 * 与socol远程服务交互
 */
public class SocolPlugin {

    public final String TAG = SocolPlugin.class.getSimpleName();

    public static final int SIGN_SEND_SOCOL = 0;// sdk字段为该值时以广播方式发给socol

    /**
     * Set true only by onStartSuccess and cleared by start failure, disconnect and unBindService;
     * notifySocolState compares it with the requested state to choose between binding and
     * unbinding, and unBindService only unbinds while it is true.
     */
    public boolean isServiceRunning = false;
    /**
     * Binder proxy obtained in onServiceConnected; null means not connected, and outbound calls
     * check it and skip the call when it is null.
     */
    public ISocolAidlInterface mSocolHostService = null;
    /**
     * Created fresh by each bindService call; unBindService passes it to unbindService and then
     * clears it.
     */
    public ServiceConnection mConnection;

    public static final String INDEPENDENT_SOCOL_SERVICE = "com.socol.SocolService";
    /**
     * Set by the host through the data interface's init.
     */
    public boolean mIsSocolActiveMode = true;
    /**
     * Toggled by the host's start and stop calls on the data interface; dataTransmission drops
     * every frame while it is false.
     */
    public boolean mSocolTransmitStarted = false;
    /**
     * Process name polled by checkSocolProcess before it rebinds.
     */
    public static final String PROCESS_NAME_SOCOL = "com.autonavi.amapauto:socol";

    /**
     * Shared memory region, created by the first frame in dataTransmission, handed to the host as
     * a duplicated descriptor, and closed and cleared by unInit.
     */
    public MemoryFile mMemoryFile = null;

    /**
     * Scratch buffer into which the three planes are concatenated so they can go to shared memory
     * in one write.
     */
    public byte[] socolData;
    /**
     * Stored from the host's setFrameRate call.
     */
    public int requireFrameRate = 0;
    /**
     * Size in bytes of the shared region: init sets it to width*height*3/2 (1280x720 gives
     * 1382400), but while no MemoryFile exists the next frame replaces it with that frame's total
     * plane length before allocating.
     */
    public int mMemoryLength;
    /**
     * Number of polls so far in the current checkSocolProcess cycle; reset to 0 when that cycle
     * ends by rebinding.
     */
    public int checkSocolProcessCount = 0;


    public SocolPlugin() {
    }


    /**
     * Receives the outcome of startSocol: failure clears the running flag and the proxy and
     * reports not running to native; success marks the service running and completes registration.
     */
    public ISocolAidlStartSocolCallback.Stub mStartSocolCallback = new ISocolAidlStartSocolCallback.Stub() {
        @Override
        public void onStartFail() throws RemoteException {
            isServiceRunning = false;
            mSocolHostService = null;
            notifySocolRunningStateToTBT(false);
            Logger.d(TAG, " socol.ISocolAidlStartSocolCallback，onStartFail");
        }

        @Override
        public void onStartSuccess() throws RemoteException {
            isServiceRunning = true;
            Logger.d(TAG, " socol.ISocolAidlStartSocolCallback，onStartSuccess");

            // The event callback, phone identity and data interface are handed over only after the
            // host reports a successful start.
            if (mSocolHostService != null) {
                mSocolHostService.registerCallback(mRegisterCallback);
                mSocolHostService.registerPhone(DeviceUtil.getImei(), DeviceUtil.getPhoneType());
                mSocolHostService.setDataInterface(dataInterface);
                Logger.d(TAG, "onStartSuccess socolVersion={?}", mSocolHostService.getSocolVersion());
            } else {
                Logger.d(TAG, "onStartSuccess mSocolHostService ==null");
            }

            // The first message to the host goes out once registration is done.
            sendAutoBaseInfo();
        }
    };

    /**
     * Host-to-app event callbacks, registered in onStartSuccess and removed by unRegisterCallback;
     * they either log, forward to native or trigger teardown.
     */
    public ISocolAidlCallback.Stub mRegisterCallback = new ISocolAidlCallback.Stub() {

        @Override
        public void extraInterface(String msg) throws RemoteException {
            Logger.d(TAG, " socol.extraInterface，msg ={?} ", msg);
        }

        @Override
        public void onCloseSocolService() throws RemoteException {
            Logger.d(TAG, " onCloseSocolService ");
            SocolNative.nativeOnCloseSocolService();
            // Passing (true, false) routes through notifySocolState to unBindService when the
            // service is still marked running, so a close from the host tears down this side's
            // binding as well.
            notifySocolState(true, false);
        }


        @Override
        public void setVideoFlag(boolean isVideoGood) throws RemoteException {
            Logger.d(TAG, " socol.setVideoFlag，isVideoGood ={?} ", isVideoGood);
        }

        @Override
        public void setSocolRunning(boolean isRunning) throws RemoteException {
            Logger.d(TAG, " socol.setSocolRunning，isRunning ={?} ", isRunning);
            // Relays the host's running state unchanged to native.
            notifySocolRunningStateToTBT(isRunning);
        }

        @Override
        public void onRequestUnbindSocol() throws RemoteException {
            Logger.d(TAG, " onRequestUnbindSocol ");
            // onDestroy unregisters this callback, unbinds and clears both the proxy and the
            // connection.
            onDestroy();
        }

        @Override
        public void onPictureUpload() throws RemoteException {
            Logger.d(TAG, " onPictureUpload ");
            SocolNative.nativeOnPictureUpload();
        }

        @Override
        public void onPictureUploadFinish(int uploadResult) throws RemoteException {
            Logger.d(TAG, " onPictureUploadFinish  uploadResult={?}", uploadResult);
            SocolNative.nativeOnPictureUploadFinish();
        }
    };

    /**
     * Maps an Android ImageFormat to the socol type codes: YUV_420_888 gives I420 (0), NV21 gives
     * NV21 (3), and YV12 or any other value gives YV12 (1).
     */
    private int convertAutoFormatToSocolFormat(int imageFormat) {
        Logger.d(TAG, "convertAutoFormatToSocolType imageFormat = {?}", imageFormat);
        // 转化为socol的数据类型
        int socolFormat;
        switch (imageFormat) {
            case ImageFormat.YUV_420_888:
                socolFormat = SocolYuvType.IMAGE_TYPE_I420;
                break;
            case ImageFormat.NV21:
                socolFormat = SocolYuvType.IMAGE_TYPE_NV21;
                break;
            case ImageFormat.YV12:
            default:
                socolFormat = SocolYuvType.IMAGE_TYPE_YV12;
                break;
        }

        Logger.d(TAG, "convertAutoFormatToSocolType socolFormat = {?}", socolFormat);
        return socolFormat;
    }

    /**
     * Data interface handed to the host: init, start and stop size and gate transmission,
     * getParcelFileDescriptor and getParcelFileLength let the host map the shared memory, and
     * setFrameRate stores a rate.
     */
    public IDataInterface.Stub dataInterface = new IDataInterface.Stub() {

        // Callback stored by setDataTransmissionCallback; readData only checks it and logs.
        public IDataTransmissionCallback dataTransmissionCallback = null;

        @Override
        public void readData() throws RemoteException {
            Logger.d(TAG, "readData");
            if (dataTransmissionCallback == null) {
                Logger.d(TAG, "mDataTransmissionCallback == null");
            }
            if (mMemoryFile == null) {
                Logger.d(TAG, "memoryFile == null");
            }
        }

        @Override
        public void setFrameRate(int timeType) throws RemoteException {
            Logger.d(TAG, "setFrameRate");
            requireFrameRate = timeType;
        }

        @Override
        public int getParcelFileLength() throws RemoteException {
            Logger.d(TAG, "getParcelFileLength");
            // Reports the size last set by init or by the first frame that created the region.
            return mMemoryLength;
        }

        @Override
        public ParcelFileDescriptor getParcelFileDescriptor() throws RemoteException {
            Logger.d(TAG, "==getParcelFileDescriptor==");
            // Until the first frame creates the MemoryFile there is nothing to share, so the host
            // gets null.
            if (mMemoryFile == null) {
                Logger.d(TAG, "getParcelFileDescriptor mMemoryFile == null");
                return null;
            }

            try {
                // MemoryFile's getFileDescriptor is reached through reflection, and dup gives the
                // host its own descriptor to the same region; any reflection or dup failure is
                // swallowed and the method returns null.
                FileDescriptor fileDescriptor = (FileDescriptor) MemoryFile.class.getDeclaredMethod("getFileDescriptor").invoke(mMemoryFile);
                return ParcelFileDescriptor.dup(fileDescriptor);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void init(int dataWidth, int dataHeight, boolean isActiveMode) throws RemoteException {
            Logger.d(TAG, "dataInterface init, width={?},height={?},isActiveMode={?}");
            // Size of a 4:2:0 frame, full-resolution luma plus two quarter-size chroma planes;
            // 640x480 gives 307200*3/2 = 460800 bytes.
            mMemoryLength = dataHeight * dataWidth * 3 / 2;
            mIsSocolActiveMode = isActiveMode;
        }

        @Override
        public void unInit() throws RemoteException {
            Logger.d(TAG, "start");
            // Closing the region means the next frame in dataTransmission creates a new one sized
            // to that frame.
            if (mMemoryFile != null) {
                mMemoryFile.close();
            }
            mMemoryFile = null;
        }

        @Override
        public void start() throws RemoteException {
            Logger.d(TAG, "start");
            mSocolTransmitStarted = true;
        }

        @Override
        public void stop() throws RemoteException {
            Logger.d(TAG, "stop");
            mSocolTransmitStarted = false;
        }

        @Override
        public void setDataTransmissionCallback(IDataTransmissionCallback tranData) {
            Logger.d(TAG, "auto setDataTransmissionCallback:" + tranData.toString());
            this.dataTransmissionCallback = tranData;
        }

    };


    /**
     * Forwards logout to the host when bound; remote failures are ignored and nothing is sent when
     * unbound.
     */
    public void logout() {
        try {
            if (mSocolHostService != null) {
                mSocolHostService.logout();
            }
            Logger.d("socol_plugin", "同步用户登出状态给socol");
        } catch (Exception e) {
            //异常忽略处理
        }
    }

    /**
     * 通知socol进行忙碌状态
     * 开始导航
     */
    public void notifyBusy() {
        try {
            if (mSocolHostService != null) {
                mSocolHostService.notifyBusy();
            }
            Logger.d(TAG, "开始导航，通知socol开始忙碌状态");
        } catch (Exception e) {
            //异常忽略处理
        }
    }

    /**
     * 通知socol忙碌状态结束
     * 结束导航
     */
    public void notifyBusyEnd() {
        try {
            if (mSocolHostService != null) {
                mSocolHostService.notifyBusyEnd();
            }
            Logger.d(TAG, "用户手动退出导航，通知socol结束繁忙状态");
        } catch (Exception e) {
            //异常忽略处理
        }
    }


    /**
     * 根据开关状态绑定或解绑socol服务
     *
     * @param isOpenSocol         false时不做处理
     * @param isNotifyStateChange true时开启服务，false时关闭服务
     */
    public void notifySocolState(boolean isOpenSocol, boolean isNotifyStateChange) {
        // Acts only when isOpenSocol is true: unbinds when running and the new state is off, binds
        // when stopped and the new state is on; a request matching the current state, such as
        // (true, true) while running, does nothing.
        if (isOpenSocol) {
            if (isServiceRunning && !isNotifyStateChange) {
                Logger.d(TAG, "socol远程服务正在运行，用户手动进行关闭");
                unBindService();
            }
            if (!isServiceRunning && isNotifyStateChange) {
                Logger.d(TAG, "socol远程服务未运行，用户手动开启");
                bindService();
            }
        }
    }

    /**
     * The event callback is unregistered first, while the proxy is still set; the unbind itself
     * happens only when running with a connection, but the running flag is cleared in every case.
     */
    private void unBindService() {
        Logger.d(TAG, " unBindService ");
        unRegisterCallback();
        Logger.d(TAG, "进行解绑操作unBindService -- isServiceRunning = {?}, mConnection={?}", isServiceRunning, mConnection);
        if (isServiceRunning && mConnection != null) {
            JNIContext.getInstance().getApplication().getApplicationContext().unbindService(mConnection);
            Logger.d(TAG, "unBindService 服务解绑");
            mConnection = null;
            notifySocolRunningStateToTBT(false);
            // The proxy is cleared after native has been told the service is stopped.
            mSocolHostService = null;
        }
        isServiceRunning = false;
    }

    /**
     * 绑定socol远程service
     */
    public void bindService() {
        // Binding happens only from the main process; any other process reports not running to
        // native and returns.
        if (!currentProcessIsMainProcess()) {
            Logger.d(TAG, "不是地图主进程");
            notifySocolRunningStateToTBT(false);
            return;
        }
        Logger.d(TAG, "用户开启了socol体验服务");

        // onServiceConnected starts socol only when no proxy is held, so a connection arriving
        // while one is live just logs.
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (mSocolHostService == null) {
                    mSocolHostService = ISocolAidlInterface.Stub.asInterface(service);
                    Logger.d(TAG, "onServiceConnected socol = {?} service={?}", mSocolHostService, service);
                    if (mSocolHostService != null) {
                        try {
                            Logger.d(TAG, "onServiceConnected  startSocol ");
                            mSocolHostService.startSocol(mStartSocolCallback);
                        } catch (Exception e) {
                            // 异常忽略
                            Logger.d(TAG, "socol接口调用发生异常 = {?} ", e.toString());
                        }
                    }

                } else {
                    Logger.d(TAG, "onServiceConnected  mSocolHostService != null ");
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                Logger.d(TAG, "onServiceDisconnected className = {?}", arg0);
                notifySocolRunningStateToTBT(false);
                // When the host process goes away the running flag and proxy are cleared, but
                // mConnection is kept.
                isServiceRunning = false;

                mSocolHostService = null;
            }
        };
        Application appContext = JNIContext.getInstance().getApplication();
        Intent intent = new Intent(appContext.getApplicationContext(), SocolHostService.class);
        // BIND_AUTO_CREATE creates the service if needed; the proxy arrives asynchronously in
        // onServiceConnected.
        appContext.getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    // socol进程仍存在时每秒复查一次，最多5次，之后重新绑定服务
    public  void checkSocolProcess() {
        // The count rises before the check: if the process stays alive, calls 1 to 5 each
        // reschedule after one second and call 6 rebinds anyway; if the process is gone, the
        // rebind is immediate.
        checkSocolProcessCount++;
        boolean isExist = isProcessExist(JNIContext.getInstance().getApplication(),
                PROCESS_NAME_SOCOL);
        Logger.d(TAG, "checkSocolProcess, exist:{?},count:{?}", isExist, checkSocolProcessCount);
        if (isExist && checkSocolProcessCount <= 5) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkSocolProcess();
                }
            }, 1000L);
        }else{
            checkSocolProcessCount = 0;
            bindService();
        }
    }

    /**
     * Exact-name match against the current running-process list.
     */
    public boolean isProcessExist(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Native receives 1 for running and 0 otherwise.
     */
    private void notifySocolRunningStateToTBT(boolean isRunning) {
        SocolNative.nativeNotifyRunningState(isRunning ? 1 : 0);
    }

    /**
     * Pushes the current running flag to native.
     */
    private void doInit() {
        Logger.d(TAG, " doInit ");
        notifySocolRunningStateToTBT(isServiceRunning);
    }

    /**
     * Finds this pid's process name and compares it with the package name, the default name of the
     * main process; an empty or null list, or a pid not in the list, yields false.
     */
    private boolean currentProcessIsMainProcess() {
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> appProcs = ((ActivityManager) JNIContext.getInstance().getApplication()
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (null != appProcs && appProcs.size() > 0) {
            Iterator<ActivityManager.RunningAppProcessInfo> it = appProcs.iterator();
            String processName = null;
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcInfo = it.next();

                if (appProcInfo.pid == pid) {
                    processName = appProcInfo.processName;
                    break;
                }
            }

            return JNIContext.getInstance().getApplication().getPackageName().equals(processName);
        }
        return false;
    }

    /**
     * Reads the on/off switch from native.
     */
    public boolean getSocolState() {
        boolean isOpenSocol = SocolNative.nativeGetSocolState();
        Logger.d(TAG, " getSocolState isOpenSocol={?} ", isOpenSocol);
        return isOpenSocol;
    }

    /**
     * 设置 Socol textInfo层数据
     *
     * @param msg socol的调度数据
     */
    public void onUpdateSocolTextInfo(String msg) {
        JSONObject msgJson = null;
        try {
            msgJson = new JSONObject(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Bad JSON leaves msgJson null and the message goes to the bound host. A missing "sdk" field
        // reads as 0, so it takes the broadcast route.
        boolean isSendSocol = msgJson != null && msgJson.optInt("sdk") == SIGN_SEND_SOCOL;
        // Package of any running service whose class name equals INDEPENDENT_SOCOL_SERVICE; null
        // when none matches or the query throws.
        String socolPackage = getRunningServicePackage(JNIContext.getInstance().getApplication(), INDEPENDENT_SOCOL_SERVICE);
        boolean isSocolRunning = socolPackage != null;
        Logger.d(TAG, "onUpdateSocolTextInfo msg = {?} isSendSocol = {?}, isSocolRunning = {?}", msg, isSendSocol, isSocolRunning);
        // Broadcast only when both hold: {"sdk":0} with that service running goes out as a
        // broadcast, while {"sdk":1}, or any message while it is not running, goes to the bound
        // host.
        if (isSendSocol && isSocolRunning) {
            // setPackage limits delivery to the found package, and the raw message travels as the
            // string extra "data".
            Intent intent = new Intent("com.socol.action.AIDL"); // ACTION
            intent.setPackage(socolPackage);
            intent.putExtra("data", msg);
            JNIContext.getInstance().getApplication().sendBroadcast(intent);
        } else {
            //否则交给已绑定的socol服务处理
            inputSocolTask(msg);
        }
    }

    private void inputSocolTask(String msg) {
        Logger.d(TAG, "inputSocolTask --- socol = {?} task = {?}", mSocolHostService, msg);
        try {
            // Messages are dropped silently when not bound.
            if (mSocolHostService != null) {
                mSocolHostService.inputSocolTask(msg);
            }

        } catch (Exception e) {
            // 异常忽略
        }
    }

    //自动上发第一条消息
    private void sendAutoBaseInfo() {
        // Builds {"code":"AutoBaseInfo","info":{adiu, deviceIdType, versionName, withAR,
        // ARVersion}}; a JSONException stops filling but whatever was built is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("code", "AutoBaseInfo");
            JSONObject jsonInfo = new JSONObject();
            jsonInfo.put("adiu", NetworkParam.getAdiu());
            jsonInfo.put("deviceIdType", SocolNative.nativeGetTbtInitDeviceIdType());
            jsonInfo.put("versionName", JNIContext.getInstance().getVersionName());

            boolean withAR = ConfigManager2.getInstance().getBoolean(ConfigManager2.supportArNaviKey, false);
            // The boolean config flag is sent as 1 or 0.
            jsonInfo.put("withAR", withAR ? 1 : 0);
            // 发送AR引擎版本号
            String version = AndroidAdapterConfiger.nativeGetStringValue(5003);
            jsonInfo.put("ARVersion", version);
            json.put("info", jsonInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String msg = json.toString();
            Logger.d(TAG, "sendAutoBaseInfo info = {?}", msg);
            // Sent through extraInterface, not inputSocolTask.
            mSocolHostService.extraInterface(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the package of the first service whose class name matches.
     */
    private static String getRunningServicePackage(Context context, String serviceName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
            if (services != null) {
                for (ActivityManager.RunningServiceInfo info : services) {
                    if (info.service.getClassName().equals(serviceName)) {
                        return info.service.getPackageName();
                    }
                }
            }
        } catch (Exception e) {
            //异常忽略
        }
        return null;
    }

    /**
     * Same class-name match as getRunningServicePackage, returning a boolean; any exception yields
     * false. It is static and unrelated to the instance field of the same name.
     */
    public static boolean isServiceRunning(Context mContext, String ServiceName) {
        boolean isRunning = false;
        try {
            ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(
                    Integer.MAX_VALUE);
            for (int i = 0; i < runningService.size(); i++) {
                if (runningService.get(i).service.getClassName().equals(ServiceName)) {
                    isRunning = true;
                    break;
                }
            }
        } catch (Exception e) {
            //异常忽略
        }

        return isRunning;
    }

    /**
     * Proxy and connection are cleared after unBindService even when that call skipped the unbind.
     */
    public void onDestroy() {
        Logger.d(TAG, " onDestroy ");
        unBindService();
        mSocolHostService = null;
        mConnection = null;
    }

    /**
     * Relays an upload request result to the host; a no-op when unbound, and remote failures are
     * ignored.
     */
    public void setUploadPictureRequestResult(int sessionId, int code) {
        Logger.d(TAG, " setSocolUploadPicResult mSocolHostService={?} code={?} count={?}", mSocolHostService, sessionId, code);
        if (null == mSocolHostService) {
            return;
        }
        try {
            mSocolHostService.onUploadPictureRequestResult(sessionId, code);
        } catch (RemoteException e) { /* ignore */ }
    }

    private void unRegisterCallback() {
        if (mSocolHostService != null && mRegisterCallback != null) {
            try {
                mSocolHostService.unregisterCallback(mRegisterCallback);
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * INSTANCE is created when the holder class is initialized, which happens on the first
     * getInstance call.
     */
    public static class SocolPluginHolder {
        public static SocolPlugin INSTANCE = new SocolPlugin();

        public static SocolPlugin get() {
            return INSTANCE;
        }
    }

    public static SocolPlugin getInstance() {
        return SocolPluginHolder.get();
    }

    /**
     * Frames are dropped unless the service is bound, the host has started transmission and plane
     * 0 is non-empty.
     */
    public void dataTransmission(byte[] yuvData0, byte[] yuvData1, byte[] yuvData2, int dataWidth, int dataHeight, int plateform_socolDataType) {
        Logger.d(TAG, "dataTransmission");
        if (mSocolHostService == null) {
            Logger.d(TAG, "mSocolHostService == null");
            return;
        }
        if (!mSocolTransmitStarted) {
            Logger.d(TAG, "IDataInterface not start !!!");
            return;
        }
        // Only channel 0 is used.
        int socolIndex = 0;//数据索引，只使用第0路
        if (yuvData0 == null || yuvData0.length <= 0) {
            Logger.d(TAG, "yuvData.length <= 0");
            return;
        }
        // Total of all three planes; an I420 640x480 frame gives 307200 + 76800 + 76800 = 460800.
        int length = yuvData0.length + yuvData1.length + yuvData2.length ;
        // The first frame sizes the region to its own length; later frames of equal or smaller
        // length reuse it.
        if (mMemoryFile == null) {
            //首次传输时按数据长度创建共享内存
            mMemoryLength = length;
            try {
                mMemoryFile = new MemoryFile("yuv_share_memory", mMemoryLength);
                Logger.d(TAG, "MemoryFile create success");
            } catch (IOException e) {
                e.printStackTrace();
                Logger.d(TAG, "exception:", e);
            }
        }
        // Larger frames are dropped: with a 460800-byte region, a 1280x720 frame of 1382400 bytes
        // is skipped until unInit releases the region.
        if (length > mMemoryLength) {
            Logger.d(TAG, "yuvData.length > memoryLength");
            return;
        }

        // Allocated at the first frame's length, again when a frame outgrows it, and reused for
        // later frames.
        if(socolData == null || socolData.length < length){
            socolData = new byte[length];
        }
        // Planes are laid end to end: plane 0 at offset 0, plane 1 at len0, plane 2 at len0+len1.
        System.arraycopy(yuvData0, 0, socolData, 0, yuvData0.length);
        System.arraycopy(yuvData1, 0, socolData, yuvData0.length, yuvData1.length);
        System.arraycopy(yuvData2, 0, socolData, yuvData0.length + yuvData1.length, yuvData2.length);

        Logger.d(TAG, "y.length:{?},u.length:{?},v.length:{?} ", yuvData0.length, yuvData1.length, yuvData2.length);
        try {
            // Only length bytes are written, so the stale tail of a larger reused buffer never
            // reaches the region.
            mMemoryFile.writeBytes(socolData, 0, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.d(TAG, "IOException:", e);
            return;
        }
        try {
            int socolDataType = convertAutoFormatToSocolFormat(plateform_socolDataType);
            Logger.d(TAG, "==dataTransmission== length={?},type={?}", length, socolDataType);
            //参数1：数据索引ID
            //参数3：socol类型，0代表I420，1代表YV12，2代表NV12
            mSocolHostService.dataTransmission(socolIndex, length, socolDataType, dataWidth, dataHeight);
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger.d(TAG, "RemoteException: ", e);
            return;
        }

    }

    /**
     * Writes the whole array to the named file and wraps open or write failures in
     * RuntimeException.
     */
    public static void dumpFile(String fileName, byte[] data) {
        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(fileName);
        } catch (IOException ioe) {
            throw new RuntimeException("Unable to create output file " + fileName, ioe);
        }
        try {
            outStream.write(data);
            outStream.close();
        } catch (IOException ioe) {
            throw new RuntimeException("failed writing data to file " + fileName, ioe);
        }

        Logger.d("camera", "filename={?},len={?}", fileName, data.length);
    }
}
