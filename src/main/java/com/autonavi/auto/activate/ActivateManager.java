/*
 * Drives device activation through a native activation module in four ways: batch validation of an
 * existing activation, manual activation with a serial number and an activation code, a back-door
 * request for an install code, and network activation. One instance is created eagerly and shared.
 * It holds the module handle, which a static initializer builds once, along with a reused batch
 * parameter object, the device-id mode and the text of the serial and code inputs. The
 * asynchronous entry points run on a shared executor through AsyncTask and report to the caller's
 * Callback. Most work first resolves a data directory and builds a device uuid from ActivateInfo,
 * the device-id mode and an optional override file on external storage.
 */
package com.autonavi.auto.activate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.core.utils.task.TaskExector;
import com.autonavi.gbl.activation.ActivationModule;
import com.autonavi.gbl.activation.model.ActivateReturnParam;
import com.autonavi.gbl.activation.model.BatchActivateParam;
import com.autonavi.gbl.activation.model.NetActivateReturnCode;
import com.autonavi.gbl.activation.observer.intfc.INetActivateObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ByteUtils;
import unnamed.MuteState;
import unnamed.FileUtil2;
import unnamed.SearchTaskExecutor;
import unnamed.ServiceRegistry;
import unnamed.ModuleServiceAdapter;
import unnamed.OfflineModuleService.Callback;
import unnamed.ActivateInfo;
import unnamed.AppContextHolder2;

/**
 * Singleton reached through getInstance(); the constructor is private, so the eagerly built
 * instance is the only one.
 */
public class ActivateManager {

    /**
     * Maps the numeric result codes 0 to 21 returned by the activation module to a name
     * (message()) and a user-facing text (errorMessage()); ActivateMessageByTypeCode does the
     * reverse lookup.
     */
    public enum ActivateMessage {
        FAIL(0) {
            @Override
            public String message() {
                // FAIL and SUCCESS return fixed literals from errorMessage(); every other constant
                // reads a localized string resource.
                return "FAIL";
            }

            @Override
            public String errorMessage() {
                return "0";
            }
        },

        @SuppressWarnings("unused") SUCCESS(1) {
            @Override
            public String message() {
                return "SUCCESS";
            }

            @Override
            public String errorMessage() {
                return "";
            }
        },

        @SuppressWarnings("unused") CODE_CHECKERROR(2) {
            @Override
            public String message() {
                return "CODE_CHECKERROR";
            }

            @Override
            public String errorMessage() {
                // Resolved through AppContextHolder2.appContext at call time, so that context must
                // already be set when errorMessage() is called on any constant other than FAIL or
                // SUCCESS.
                return AppContextHolder2.appContext.getString(R.string.act_fail_code_checkerror);
            }
        },
        @SuppressWarnings("unused") FILE_OPENERROR(3) {
            @Override
            public String message() {
                return "FILE_OPENERROR";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.act_fail_file_openerror);
            }
        },
        @SuppressWarnings("unused") INPUT_DEVIDERROR(4) {
            @Override
            public String message() {
                return "INPUT_DEVIDERROR";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.act_fail_input_deviderror);
            }
        },
        @SuppressWarnings("unused") INPUT_FILEDIRERROR(5) {
            @Override
            public String message() {
                return "INPUT_FILEDIRERROR";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.act_fail_input_filedirerror);
            }
        },
        @SuppressWarnings("unused") INPUT_USERCODEERROR(6) {
            @Override
            public String message() {
                return "INPUT_USERCODEERROR";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.act_fail_input_usercodeerror);
            }
        },
        @SuppressWarnings("unused") INPUT_LOGINCODEERROR(7) {
            @Override
            public String message() {
                return "INPUT_LOGINCODEERROR";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.act_fail_input_logincodeerror);
            }
        },
        @SuppressWarnings("unused") INPUT_ERROR(8) {
            @Override
            public String message() {
                return "INPUT_ERROR";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.act_fail_input_error);
            }
        },
        @SuppressWarnings("unused") INPUT_FILE_SYNCFAIL(9) {
            @Override
            public String message() {
                return "INPUT_FILE_SYNCFAIL";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.act_fail_file_syncfail);
            }
        },
        @SuppressWarnings("unused") INPUT_FILE_FLUSHFAIL(10) {
            @Override
            public String message() {
                return "INPUT_FILE_FLUSHFAIL";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.act_fail_file_flushfail);
            }
        },
        @SuppressWarnings("unused") CODE_UUID_NULL(11) {
            @Override
            public String message() {
                return "CODE_UUID_NULL";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.code_uuid_null);
            }
        },
        @SuppressWarnings("unused") CODE_UUID_LENGHT(12) {
            @Override
            public String message() {
                return "CODE_UUID_LENGHT";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.code_uuid_lenght);
            }
        },
        @SuppressWarnings("unused") CODE_ITEM_NUMBER(13) {
            @Override
            public String message() {
                return "CODE_ITEM_NUMBER";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.code_item_number);
            }
        },
        @SuppressWarnings("unused") CODE_ITEM_NUMBER_TYPE(14) {
            @Override
            public String message() {
                return "CODE_ITEM_NUMBER_TYPE";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.code_item_number_type);
            }
        },
        @SuppressWarnings("unused") CODE_DEVICE_ID_UNKOWN(15) {
            @Override
            public String message() {
                return "CODE_DEVICE_ID_UNKOWN";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.code_device_id_unkown);
            }
        },
        @SuppressWarnings("unused") CODE_DEVICE_ID_UNAPPROVAL(16) {
            @Override
            public String message() {
                return "CODE_DEVICE_ID_UNAPPROVAL";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.code_device_id_unapproval);
            }
        },
        @SuppressWarnings("unused") CODE_ORDER_NOT_ENOUGH(17) {
            @Override
            public String message() {
                return "CODE_ORDER_NOT_ENOUGH";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.code_order_not_enough);
            }
        },
        @SuppressWarnings("unused") CODE_MORE_TIMES(18) {
            @Override
            public String message() {
                return "CODE_MORE_TIMES";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.code_more_times);
            }
        },
        CODE_FAIL(19) {
            @Override
            public String message() {
                return "CODE_FAIL";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.code_fail);
            }
        },
        @SuppressWarnings("unused") CODE_OTHER_FAIL(20) {
            @Override
            public String message() {
                return "CODE_OTHER_FAIL";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.code_other_fail);
            }
        },
        @SuppressWarnings("unused") CODE_UNKOWN_FAIL(21) {
            @Override
            public String message() {
                return "CODE_UNKOWN_FAIL";
            }

            @Override
            public String errorMessage() {
                return AppContextHolder2.appContext.getString(R.string.code_unkown_fail);
            }
        };
        /**
         * The Integer.MIN_VALUE default is always overwritten by the constructor, because every
         * constant passes its own code.
         */
        public int typeCode = Integer.MIN_VALUE;

        ActivateMessage(int typeCode) {
            this.typeCode = typeCode;
        }

        /**
         * The argument is ignored; the result is the same as the constant's own message().
         */
        public String message(int code) {
            return message();
        }

        abstract public String message();

        abstract public String errorMessage();
    }

    /**
     * Selects where the device id comes from: the fixed test id or ActivateInfo. The initializer
     * value is replaced in the constructor.
     */
    private int DEVICE_ID = TEST_DEVICE_ID;
    /**
     * Created during class initialization, before the static block below, which is safe because
     * the constructor does not touch the activation module.
     */
    private static ActivateManager activateManager = new ActivateManager();
    /**
     * Shared handle to the native activation module. registerByActivateCode returns FAIL's code
     * when it is null.
     */
    private static ActivationModule mActivationService = null;
    /**
     * Read by the constructor, when it is still false, and by getUuidByDeviceId for network
     * activation, where true swaps in the test client and model codes.
     */
    public boolean mIsTestActivate = false;
    /**
     * sn输入框
     */
    private String sInputSnCode;

    /**
     * 激活码输入框
     */
    private String sInputActivateCode;

    public String getInputSnCode() {
        return sInputSnCode;
    }

    public void setInputSnCode(String inputSnCode) {
        this.sInputSnCode = inputSnCode;
    }

    public String getInputActivateCode() {
        return sInputActivateCode;
    }

    public void setInputActivateCode(String inputActivateCode) {
        this.sInputActivateCode = inputActivateCode;
    }

    /**
     * Holds the callback of the latest networkRegister call; the network observer reads this
     * field, so a newer call replaces the receiver of a pending response.
     */
    private Callback mNetWorkActiveCallback = null;

    public static ActivateManager getInstance() {
        return activateManager;
    }

    static {
        // Runs once when the class is loaded; every method that calls into the module relies on
        // this handle.
        mActivationService = ActivationModule.createInstanceS();
    }

    /**
     * 检测网络连接
     */
    public static boolean isNetworkConnected(Context paramContext) {
        if (paramContext != null) {
            ConnectivityManager cm = AutoNetworkUtil.getConnectivityManager(paramContext);
            if (cm != null) {
                final NetworkInfo networkInfo = AutoNetworkUtil.getActiveNetworkInfo(cm);
                if (networkInfo != null) {
                    return networkInfo.isAvailable();
                }
            }
        }
        return false;
    }

    private static final String ACTIVE = "ACTIVE";

    private static final String NOT_ENCRYPTION = "ent=2&";

    private static final String KEY_TUID = "device_tuid";

    // 普通方式进入
    private static final int COMMON_DEVICE_ID = 0x1;
    // 测试方式进入
    private static final int TEST_DEVICE_ID = 0x2;

    /**
     * Both file names live under the data directory: the first receives the app version code after
     * a test activation, and checkSize requires the second to exist and be non-empty after a
     * successful registration.
     */
    private static final String TEST_ACTIVATE_FILE = "version.txt";
    private static final String ACTIVATE_FILE = "value.dat";
    public static final String SDCARD_PARENT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String MAP_VERSION = "000088";

    public static final String CLIENT_CODE_TEST = "088";
    public static final int CLIENT_CODE_INTEGER = 88;
    public static final String MODEL_CODE_TEST = "065";
    public static final int MODEL_CODE_INTEGER = 65;

    /**
     * Passed to the batch parameters as the expected length of an activation code.
     */
    public static final int CODE_LENGTH = 24;
    /**
     * Device ids at least this long are used as they are; shorter ids go through digitCompletion
     * in getUuidByDeviceId.
     */
    private static final int DEVICE_ID_LENGTH = 32;

    private static final String TAG_SUCCESS = "00";
    private static final String TAG_SUCCESS_SPILT = ",";
    private static final String TAG_SUCCESS_SPILT_CN = "，";

    public static final String TAG_UUID = "in";
    public static final String TAG_ACTIVE_CODE = "activeCode";

    // 激活状态
    public static final String TAG_ACTIVE_OK = "activeOk";
    public static final String NET_ACTIVATE_CODE_USED = "04";

    /**
     * Reused and mutated by every doValidateUser call, so concurrent validations share one
     * parameter object.
     */
    private BatchActivateParam mBatchActivateParam = new BatchActivateParam();

    private ActivateManager() {
        // mIsTestActivate is still false here, so the instance always starts in COMMON_DEVICE_ID
        // mode; setIsTestActivate does not revisit this choice.
        DEVICE_ID = mIsTestActivate ? TEST_DEVICE_ID : COMMON_DEVICE_ID;
    }

    /**
     * Returns at once; the validation result reaches onValidateResult on the executor's background
     * thread, not the UI thread.
     */
    public void isValidateUser(final Callback callback) {
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] objs) {
                final int res = doValidateUser();
                callback.onValidateResult(res);
                return null;
            }
        }.executeOnExecutor(SearchTaskExecutor.getExecutor(TaskExector.DEFALUT));
    }

    /**
     * Returns 0 when the adapter has no ActivateInfo; otherwise it fills the shared batch
     * parameters and returns the module's batchActivate result unchanged.
     */
    private int doValidateUser() {
        ModuleServiceAdapter mServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext)
                .getService("module_service_adapter");
        ActivateInfo acInfo = mServiceAdapter.getActivateInfo();
        if (acInfo == null) {
            return 0;
        }

        long startTime = System.currentTimeMillis();
        int result = 0;
        String path = checkPathValid();
        // Data version 88, code length 24, the directory prepared by checkPathValid, volume
        // activation enabled and the data-version check disabled; the module takes these flags as
        // chars 1 or 0.
        mBatchActivateParam.iDataVer = CLIENT_CODE_INTEGER;
        mBatchActivateParam.iCodeLength = CODE_LENGTH;
        mBatchActivateParam.szUserDataFileDir = path;
        mBatchActivateParam.isSupportVolumeAct = (char) 1;
        mBatchActivateParam.isCheckDataVer = (char) 0;
        // The device id is passed through the module's digitCompletion before use; test mode
        // overwrites it just below.
        mBatchActivateParam.szDeviceID = mActivationService.digitCompletion(acInfo.deviceId);
        Log.e(ACTIVE, "激活 mBatchActivateParam.szDeviceID = " + mBatchActivateParam.szDeviceID + "acInfo.deviceId= " + acInfo.deviceId);
        Logger.logDebug(ACTIVE, "激活 CheckUser acInfo.deviceId = {?},mBatchActivateParam.szDeviceID={?}", acInfo.deviceId, mBatchActivateParam.szDeviceID);

        // Both branches enable the client and model checks. Test mode pins a fixed device id with
        // the constant codes 88 and 65, and common mode takes both numbers from ActivateInfo. Any
        // other mode value leaves the client and model fields as an earlier call set them.
        switch (DEVICE_ID) {
            case TEST_DEVICE_ID:
                mBatchActivateParam.szDeviceID = "10001036160722008211296127488003";
                mBatchActivateParam.isCheckClientNo = (char) 1;
                mBatchActivateParam.iClientNo = CLIENT_CODE_INTEGER;
                mBatchActivateParam.isCheckModelNo = (char) 1;
                mBatchActivateParam.iModelNo = MODEL_CODE_INTEGER;
                break;
            case COMMON_DEVICE_ID:
                mBatchActivateParam.isCheckClientNo = (char) 1;
                mBatchActivateParam.iClientNo = acInfo.clientNo;
                mBatchActivateParam.isCheckModelNo = (char) 1;
                mBatchActivateParam.iModelNo = acInfo.modelNo;
                break;

        }
        Logger.logDebug(ACTIVE, "激活 mBatchActivateParam.iClientNo = {?},mBatchActivateParam.iModelNo = {?}", mBatchActivateParam.iClientNo, mBatchActivateParam.iModelNo);
        StringBuilder builder = new StringBuilder();
        builder.append("激活 mBatchActivateParam.iClientNo = ");
        builder.append(mBatchActivateParam.iClientNo);
        builder.append(",mBatchActivateParam.iModelNo = ");
        builder.append(mBatchActivateParam.iModelNo);

        result = mActivationService.batchActivate(mBatchActivateParam);
        Logger.logDebug(ACTIVE, "激活 CheckUser result = ".concat(String.valueOf(result)));
        Log.e(ACTIVE, "激活 CheckUser result = ".concat(String.valueOf(result)));
        // Logs how long the validation took, measured from startTime before the module call.
        Logger.logTag("Timelogs MapApplication.onCreate->  --isValidateUser finish 耗时 = {?}ms", System
                .currentTimeMillis() - startTime);
        return result;
    }

    /**
     * Resolves the activation directory and tries to make it exist as a directory, then returns
     * the path whether or not creation succeeded. A missing path whose parent is a plain file gets
     * that file deleted before mkdirs; an existing path that is not a directory is deleted and
     * recreated.
     */
    private String checkPathValid() {
        ModuleServiceAdapter mServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter");
        // A null value falls back to the app data directory; an empty string does not fall back.
        String defaultPath = mServiceAdapter.getStringValue(13095);
        if(defaultPath == null) {
            defaultPath = FileUtil2.getAppDataDir(AppContextHolder2.appContext.getApplicationContext());
        }
        String path = defaultPath + MuteState.PATH_SEGMENT;
        File file = new File(path);

        Logger.logDebug(ACTIVE, "激活 path  = ".concat(String.valueOf(path)));
        Log.e(ACTIVE, "激活 path  = ".concat(String.valueOf(path)));
        if (!file.exists()) {
            String parentPath = file.getParent();
            File parent = new File(parentPath);
            if (parent.exists() && !parent.isDirectory()) {
                if (!parent.delete()) {
                    Logger.logDebug(ACTIVE, "删不掉 {?}文件", parent.getName());
                }
            }
            if (!file.mkdirs()) {
                Logger.logDebug(ACTIVE, "创建不了 {?}文件，可能存在", file.getName());
            }
        } else {
            if (!file.isDirectory()) {
                Logger.logDebug("dev.d", "is delete = {?}", file.delete());
                Logger.logDebug("dev.d", "is mkdirs = {?}", file.mkdirs());
            }
        }
        Logger.logDebug(ACTIVE, "激活 path 存在 = {?}", new File(path).exists());
        return path;
    }

    /**
     * 获取激活码
     */
    public void getInstallCode(final Callback callback,
                               final String snCode) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {

                ActivateReturnParam activateReturnParam = mActivationService.backDoorActivate(snCode, getUuidByDeviceId(false));

                Logger.logDebug(ACTIVE, "GetInstallCode:{?},activateReturnParam.szOutputCode={?},snCode={?},getUuidByDeviceId()={?}", ActivateMessageByTypeCode(activateReturnParam.iErrorCode).message(),
                        activateReturnParam.szOutputCode, snCode, getUuidByDeviceId(false));

                callback.onInstallCodeResult(activateReturnParam.iErrorCode, new String[]{activateReturnParam.szOutputCode});

                return null;
            }
        }.executeOnExecutor(SearchTaskExecutor.getExecutor(TaskExector.DEFALUT));
    }

    /**
     * 用户激活码注册
     */
    public void register(final Callback callback,
                         final String activeCode, final String snCode) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                int result = registerByActivateCode(activeCode, snCode);
                result = checkSize(result);
                if (result == 1) {
                    if ("111111111111111111111111".equals(snCode)) {
                        saveTestActivateMsg();
                    }
                }
                int errorCode =
                        (result == 1) ? 1 : 0;
                callback.onActivateResult(errorCode);
                return null;
            }
        }.executeOnExecutor(SearchTaskExecutor.getExecutor(TaskExector.DEFALUT));
    }

    /**
     * Only a result of 1 is checked; a successful result becomes 0 when the value file is missing
     * or has length 0. Example: 1 with an empty file gives 0, and 19 passes through as 19. The
     * file is always looked up in the app data directory, not in the configured directory.
     */
    private int checkSize(int result) {
        if (result == 1) {
            String valueFilePath = FileUtil2.getAppDataDir(AppContextHolder2.appContext.getApplicationContext()) + MuteState.PATH_SEGMENT + ACTIVATE_FILE;
            File file1 = new File(valueFilePath);
            if (file1.exists()) {
                Logger.logDebug(ACTIVE, " file1 {?},file1.length() = {?}", file1, file1.length());
            }
            if (!file1.exists() || file1.length() <= 0) {
                return 0;
            }

        }
        return result;
    }


    /**
     * Prepares the directory first so the module has somewhere to write. Returns FAIL's code 0
     * when the module is missing; otherwise it returns the raw iErrorCode from manualActivate with
     * the serial, the local uuid and the activation code.
     */
    private int registerByActivateCode(String activeCode, String snCode) {
        checkPathValid();
        if (mActivationService == null) {
            // 激活引擎未加载: 激活失败
            return ActivateMessage.FAIL.typeCode;
        }
        ActivateReturnParam activateReturnParam = mActivationService.manualActivate(snCode,
                getUuidByDeviceId(false), activeCode);
        Logger.logDebug(ACTIVE, "mActivationService.manualActivate activeCode ={?},snCode = {?},activateReturnParam.iErrorCode ={?}", activeCode,
                snCode, ActivateMessageByTypeCode(activateReturnParam.iErrorCode).message());

        StringBuilder builder = new StringBuilder();
        builder.append("mActivationService.manualActivate activeCode = ");
        builder.append(activeCode);
        builder.append(",snCode = ");
        builder.append(snCode);
        builder.append(",activateReturnParam.iErrorCode =");
        builder.append(ActivateMessageByTypeCode(activateReturnParam.iErrorCode).message());
        return activateReturnParam.iErrorCode;
    }

    /**
     * 联网激活接口请求
     */
    public void networkRegister(final Callback callback) {
        mNetWorkActiveCallback = callback;
        Logger.logDebug(ACTIVE, "[开始请求激活接口]");
        Logger.logDebug(ACTIVE, "ActivationService.netActivate = {?}", mActivationService.netActivate(getUuidByDeviceId(true),
                new INetActivateObserver() {
                    @Override
                    public void onNetActivateResponse(@NetActivateReturnCode.NetActivateReturnCode1 int errorCode) {
                        Logger.logDebug(ACTIVE, "netActivate onNetActivateResponse {?}", errorCode);
                        mNetWorkActiveCallback.onActivateResult(errorCode);
                    }
                }));
    }

    /**
     * Common mode reads ActivateInfo.deviceId, and any exception there yields null. Test mode
     * returns a fixed id. A null or empty result becomes "unknown", so the return value is never
     * null or empty.
     */
    public String getDeviceId() {
        String deviceId = null;
        switch (DEVICE_ID) {
            case COMMON_DEVICE_ID:
                try {
                    ModuleServiceAdapter mServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) (AppContextHolder2.appContext)).getService("module_service_adapter");
                    if (mServiceAdapter.getActivateInfo() != null) {
                        deviceId = mServiceAdapter.getActivateInfo().deviceId;
                    }
                } catch (Exception e) {
                    deviceId = null;
                }
                break;
            case TEST_DEVICE_ID:
                deviceId = "10001036160722008211296127488003";
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "unknown";
        }
        Logger.logTag("获取设备id DEVICE_ID 类型= {?},deviceId = {?}", DEVICE_ID, deviceId);
        return deviceId;
    }

    /**
     * Returns "(" + client + model + ")", each part padded by code2Str; for example clientNo 88
     * and modelNo 65 give "(088065)". It returns "()" when there is no ActivateInfo and null when
     * an exception is thrown.
     */
    public String getClientModeCode() {
        String version = "()";
        try {
            ModuleServiceAdapter mServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) (AppContextHolder2.appContext)).getService("module_service_adapter");
            if (mServiceAdapter.getActivateInfo() != null) {
                version = "("
                        + code2Str(mServiceAdapter.getActivateInfo().clientNo)
                        + code2Str(mServiceAdapter.getActivateInfo().modelNo) + ")";
            }
        } catch (Exception e) {
            version = null;
        }
        return version;
    }

    /**
     * Returns the installed package's versionCode, or 0 if the package cannot be found.
     */
    public static int getVersionCode() {
        try {
            PackageManager manager = AppContextHolder2.appContext.getPackageManager();
            String packageName = AppContextHolder2.appContext.getPackageName();
            PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Clears both activation markers: the version file in the configured directory, falling back
     * to the app data directory, and the value file, always in the app data directory. Absent
     * files are skipped.
     */
    public void deleteActivateMsg() {

        String defaultPath = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter")).getStringValue(13095);
        String path;
        if(defaultPath == null) {
            defaultPath = FileUtil2.getAppDataDir(AppContextHolder2.appContext.getApplicationContext());
        }
        path = defaultPath + MuteState.PATH_SEGMENT + TEST_ACTIVATE_FILE;

        File file = new File(path);
        if (file.exists()) {
            Logger.logDebug("dev.d", "is delete = {?}", file.delete());
        }

        String s = FileUtil2.getAppDataDir(AppContextHolder2.appContext.getApplicationContext()) + MuteState.PATH_SEGMENT + ACTIVATE_FILE;
        File file1 = new File(s);
        if (file1.exists()) {
            Logger.logDebug("dev.d", "is delete = {?}", file1.delete());
        }
    }

    /**
     * 保存上次测试激活的信息
     */
    private void saveTestActivateMsg() {
        String tag = "";
        String realTag = tag + getVersionCode();

        String file = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter")).getStringValue(13095);
        if (file == null) {
            file = FileUtil2.getAppDataDir(AppContextHolder2.appContext.getApplicationContext());
        }
        File file1 = new File(file + MuteState.PATH_SEGMENT, TEST_ACTIVATE_FILE);

        FileOutputStream fis = null;
        try {
            if (!file1.exists() && !file1.createNewFile()) {
                Logger.logDebug(ACTIVE, "创建不了 {?}文件", file1.getName());
            }
            fis = new FileOutputStream(file1);
            byte[] bytes = realTag.getBytes("UTF-8");
            fis.write(bytes);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取上次测试激活的信息
     */
    public String getTestActivateMsg() {
        String s = ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter")).getStringValue(13095);
        if (s == null) {
            s = FileUtil2.getAppDataDir(AppContextHolder2.appContext.getApplicationContext());
        }
        s += MuteState.PATH_SEGMENT + TEST_ACTIVATE_FILE;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(s);
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            String res = ByteUtils.bytesToString(buffer, buffer.length, "UTF-8");
            return res;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Reads an optional override file at the root of external storage; returns an empty string
     * when it is absent or unreadable.
     */
    public String getTestUUID() {
        String path = Environment.getExternalStorageDirectory() + MuteState.PATH_SEGMENT + "test_uuid.txt";
        String result = "";
        FileInputStream inputStream = null;
        try {
            //起一个FileInputStream
            inputStream = new FileInputStream(path);
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            result = ByteUtils.bytesToString(buffer, buffer.length, "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * 内部统一由设备ID来获取uuid
     */
    public String getUuidByDeviceId(boolean isNetActivate) {
        ModuleServiceAdapter mServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) (AppContextHolder2.appContext)).getService("module_service_adapter");
        ActivateInfo acInfo = mServiceAdapter.getActivateInfo();
        if (acInfo == null) {
            Logger.logDebug(ACTIVE, "getUuidByDeviceId activateInfo == null");
            return null;
        }
        StringBuilder sb = new StringBuilder();

        String deviceId = getDeviceId();
        if (!isNetActivate && "unknown".equals(deviceId)) {
            deviceId = "";
            return mActivationService.digitCompletion(deviceId);
        }
        // getDeviceId never returns null, so in practice this only chooses between keeping a long
        // id and completing a short one.
        sb.append(deviceId == null || deviceId.length() >= DEVICE_ID_LENGTH ? deviceId
                : mActivationService.digitCompletion(deviceId));

        if (isNetActivate) {
            CharSequence clientNo = mIsTestActivate ? CLIENT_CODE_TEST : code2Str(acInfo.clientNo);
            CharSequence modelNo = mIsTestActivate ? MODEL_CODE_TEST : code2Str(acInfo.modelNo);
            sb.append(clientNo).append(modelNo).append("0000000000");
        }
        // The override file is reread by each getTestUUID call here, so its content is checked
        // after the computed uuid has been built.
        if (!TextUtils.isEmpty(getTestUUID()) && !"123".equals(getTestUUID())) {
            return getTestUUID();
        } else if (!TextUtils.isEmpty(getTestUUID()) && "123".equals(getTestUUID())) {
            return "";
        }
        Logger.logDebug(ACTIVE, "getUuidByDeviceId sb.toString() {?}", sb.toString());
        return sb.toString();
    }

    /**
     * Left-pads a number to three digits: 88 gives "088" and 5 gives "005". A value with more than
     * three digits gives an empty buffer. For 0, getNumDigit returns 0, so three zeros plus "0"
     * give "0000".
     */
    private StringBuffer code2Str(int modeClientCode) {
        StringBuffer clientModeCode = new StringBuffer();
        int numLength = getNumDigit(modeClientCode);
        if (numLength <= 3) {
            for (int i = 0; i < 3 - numLength; i++) {
                clientModeCode.append(0);
            }
            clientModeCode.append(modeClientCode);
        }

        return clientModeCode;
    }

    /**
     * Counts decimal digits by repeated division by 10, with abs used only for the remainder test.
     * Example: 100 stays in the loop through 100 and 10 because the quotient is non-zero, then
     * counts 1, giving 3; 0 gives 0.
     */
    private int getNumDigit(int n) {
        int num = 0;
        while (Math.abs(n) % 10 > 0 || n / 10 != 0) {
            num++;
            n = n / 10;
        }
        return num;
    }

    /**
     * Changes only the client and model codes used for the network uuid; DEVICE_ID keeps the mode
     * chosen in the constructor.
     */
    public void setIsTestActivate(boolean bIsTest) {
        mIsTestActivate = bIsTest;
    }

    /**
     * Scans the constants in declaration order and returns the first whose typeCode matches; an
     * unknown code falls back to FAIL. Example: 19 gives CODE_FAIL and 99 gives FAIL.
     */
    public static ActivateMessage ActivateMessageByTypeCode(int typeCode) {
        for (ActivateMessage actMsg : ActivateMessage.values()) {
            if (actMsg.typeCode == typeCode) {
                return actMsg;
            }
        }
        return ActivateMessage.FAIL;
    }
}
