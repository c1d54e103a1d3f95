/*
 * Sets up a native handwriting and pinyin input engine. init records the context and a GNaviRes
 * folder under the given root, then hands the rest to a background task. That task creates the
 * dynamic and static resource folders, copies bundled asset files into them, and then calls
 * initEngine on the same worker thread. initEngine logs which native library files it finds,
 * passes the serial number, machine code and dynamic folder to the engine's activation calls, then
 * builds a JSON settings string for AIMECreate. The folder fields are filled by the task, so
 * activate and initParam depend on it having run first; release tears the engine down.
 */
package com.autonavi.minimap.ime.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.autonavi.amapauto.R;
import com.autonavi.minimap.ime.utils.FileUtil;
import com.autonavi.minimap.ime.utils.ImeLog;
import com.autonavi.minimap.ime.utils.ImeTimeUtils;
import com.iflytek.inputmethod.AimeApi;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadUtils;

public class XunfeiManager {
    public static final String TAG = "[InputMethod].XunfeiManager";

    /**
     * Native library names that checkSoLibrary looks for in each library path entry; the lookup
     * only logs the files it finds and loads nothing.
     */
    public static final String[] SO_FILES = new String[]{
            "libaime_auth_gd.so",
            "libaime_hcr_gd.so",
            "libaime_key_gd.so",
            "libifly_aime_gd.so"};

    public static String ACTIVE_FILE_NAME = "active";
    public static String[] HCR_RES = new String[]{"hcr.dat"};
    /**
     * Each name is joined to ASSERTS_STATIC_KEY_PATH to form the asset path, and to the key folder
     * to form the target file.
     */
    public static String[] PINYIN_RES = new String[]{"lm.lit", "lm.non-common.lit", "pinyin.map", "pinyin.sym", "english.lit"};
    public static String DYNAMIC_DIR_NAME = "dynamic_resource";
    public static String[] DYNAMIC_RES = new String[]{"00000000.cls"};
    public static String STATIC_DIR_NAME = "static_resource";
    public static String LOG_DIR_NAME = "xunfei_log";
    /**
     * Built once when the class loads, so assigning a new ACTIVE_FILE_NAME later does not change
     * this path.
     */
    public static String ACTIVE_ASSERTS_PATH = "IME/xunfei/" + ACTIVE_FILE_NAME;
    public static String DYNAMIC_ASSERTS_PATH = "IME/xunfei/dynamic_res/";
    public static String ASSERTS_STATIC_HCR_PATH = "IME/xunfei/static_res/hcr/";
    public static String ASSERTS_STATIC_KEY_PATH = "IME/xunfei/static_res/key/";
    private Context mContext;
    private File mStoragePathDir;
    private File mStoreRootDir;
    private File mActiveFile;
    /**
     * These three folders are assigned on the worker thread in CopyDataTask, so they are null
     * until it runs; activate and initParam dereference them and need that task to have run first.
     */
    private File mDynamicDir;
    private File mStaticDir;
    private File mLogDir;

    private XunfeiManager() {
    }

    /**
     * Holder idiom: the JVM loads SingleInstanceHolder once, on the first getInstance call, so the
     * instance is created lazily and only once, even across threads.
     */
    public static XunfeiManager getInstance() {
        return SingleInstanceHolder.sInstance;
    }

    static class SingleInstanceHolder {
        private static XunfeiManager sInstance = new XunfeiManager();

        private SingleInstanceHolder() {
        }
    }

    /**
     * Returns at once; copying and engine setup run on AsyncTask's shared pool, so the engine may
     * not exist yet when init returns.
     */
    public void init(Context context, File storeRootDir) {
        ImeLog.d(TAG, "init");

        // The default text size is logged in pixels and in dp, e.g. 36 px at density 1.5 logs 36.0
        // and 24.0; nothing else uses these values.
        float defaultSize = context.getResources()
                .getDimension(R.dimen.ime_text_default_size);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        ImeLog.d(TAG, "defaultSize = {?}, {?}", defaultSize, defaultSize / density);

        mContext = context;
        mStoreRootDir = storeRootDir;
        outputFileInfo(mStoreRootDir);

        // All engine folders live under root/GNaviRes.
        mStoragePathDir = new File(storeRootDir, "GNaviRes");
        outputFileInfo(mStoragePathDir);

        /** 移动到非主线程 */
        new CopyDataTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Diagnostic only: logs path, existence, permissions and length (0 for a missing file); a null
     * file is ignored.
     */
    private void outputFileInfo(File file) {
        if (file == null) {
            return;
        }
        String fileMsg = String.format("File path:%s, exist:%b,  canWrite:%b , canRead:%b , length:%d",
                file.getAbsolutePath(), file.exists(), file.canWrite(), file.canRead(), file.length());
        ImeLog.d(TAG, "outputFileInfo " + fileMsg);

    }

    /**
     * Runs the copy steps in order: the dynamic folder and activation file first, then the hcr and
     * key resources, and the engine setup only after every file is in place.
     */
    class CopyDataTask extends AsyncTask<Void, Void, Void> {

        private CopyDataTask() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mDynamicDir = new File(mStoragePathDir, DYNAMIC_DIR_NAME);
            // mkdirs returns false when the folder already exists, so false is the normal result
            // on later runs.
            boolean dynResult = mDynamicDir.mkdirs();
            ImeLog.d(TAG, "dynResult result = {?}", dynResult);
            outputFileInfo(mDynamicDir);
            mStaticDir = new File(mStoragePathDir, STATIC_DIR_NAME);
            boolean staticResult = mStaticDir.mkdirs();
            ImeLog.d(TAG, "staticResult result = {?}", staticResult);
            outputFileInfo(mStaticDir);
            mLogDir = new File(mStoragePathDir, LOG_DIR_NAME);
            // ImeTimeUtils.start and end bracket each copy phase to log its cost; the dynamic
            // resource loop falls outside any timed span.
            ImeTimeUtils.start();
            mActiveFile = new File(mDynamicDir, ACTIVE_FILE_NAME);
            FileUtil.copyFileFromassets(mContext, ACTIVE_ASSERTS_PATH, mActiveFile.getAbsolutePath());
            ImeLog.d(TAG, "Xunfei CopyDataTask ACTIVE_FILE_NAME  cost" + ImeTimeUtils.end());
            for (String dynamic_re : DYNAMIC_RES) {
                File file = new File(mDynamicDir, dynamic_re);
                String path = DYNAMIC_ASSERTS_PATH + dynamic_re;
                FileUtil.copyFileFromassets(mContext, path, file.getAbsolutePath());
            }

            // Static resources are split into hcr and key subfolders, mirroring the asset layout
            // under static_res.
            File hcrFileDir = new File(mStaticDir, "hcr");
            hcrFileDir.mkdirs();
            ImeTimeUtils.start();
            for (String hcrRe : HCR_RES) {
                File file = new File(hcrFileDir, hcrRe);
                String path = ASSERTS_STATIC_HCR_PATH + hcrRe;
                FileUtil.copyFileFromassets(mContext, path, file.getAbsolutePath());

            }
            ImeLog.d(TAG, "Xunfei CopyDataTask hcr  cost " + ImeTimeUtils.end());

            File keyFileDir = new File(mStaticDir, "key");
            keyFileDir.mkdirs();
            ImeTimeUtils.start();
            for (String key_re : PINYIN_RES) {

                File file = new File(keyFileDir, key_re);
                String path = ASSERTS_STATIC_KEY_PATH + key_re;
                FileUtil.copyFileFromassets(mContext, path, file.getAbsolutePath());
                // Each key file is logged after copying so its size can be checked.
                outputFileInfo(file);
            }

            ImeLog.d(TAG, "Xunfei CopyDataTask key  cost " + ImeTimeUtils.end());
            // Engine setup runs on this worker thread, after all copies have finished.
            initEngine();
            return null;
        }


        /**
         * Nothing is done back on the main thread.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
        }


    }

    /**
     * Runs the steps in a fixed order: library check, then activation, then engine creation.
     */
    private void initEngine() {
        checkSoLibrary();
        activate();
        initParam();
    }

    private void checkSoLibrary() {
        // One extra directory is appended before splitting on ':', so it is searched as well; e.g.
        // "/system/lib" becomes two paths, each checked for all four library names.
        String jniLib = System.getProperty("java.library.path");
        ImeLog.d(TAG, "checkSoLibrary = {?}", jniLib);

        if (!TextUtils.isEmpty(jniLib)) {
            jniLib = jniLib + ":/data/app-lib/com.autonavi.amapauto-1";
            String[] paths = jniLib.split(":");
            if (paths != null && paths.length > 0) {
                for (String path : paths) {
                    for (String file : SO_FILES) {
                        File soFile = new File(path, file);
                        if (soFile.exists()) {
                            ImeLog.d(TAG, "so path exist = {?} canRead = {?} size = {?}"
                                    , soFile.getAbsolutePath(), soFile.exists(), soFile.length());


                        }
                    }
                }
            }
        }
    }

    /**
     * Each native call has its own try, so a missing native method (UnsatisfiedLinkError) is
     * logged and the next call still runs; return codes are only logged.
     */
    public void activate() {
        try {
            String sn = "YOUR_SERIAL_NUMBER";
            int value = AimeApi.AIMESetSerialNumber(sn);
            ImeLog.d(TAG, "AIMESetSerialNumber ==== " + value);
        } catch (UnsatisfiedLinkError e) {
            ImeLog.e(TAG, e, "activate AimeApi.AIMESetSerialNumber UnsatisfiedLinkError!!!");
        }
        try {
            String macCode = "YOUR_MACHINE_CODE";
            int macValue = AimeApi.AIMESetMachineCode(macCode);
            ImeLog.d(TAG, "AIMESetMachineCode ==== " + macValue);
        } catch (UnsatisfiedLinkError e) {
            ImeLog.e(TAG, e, "activate AimeApi.AIMESetMachineCode UnsatisfiedLinkError!!!");
        }
        try {
            // Points activation at the dynamic folder, where CopyDataTask placed the active file.
            int ret = AimeApi.AIMEActivate(mDynamicDir.getAbsolutePath());
            ImeLog.d(TAG, "AIMEActivate ====" + ret);
        } catch (UnsatisfiedLinkError e) {
            ImeLog.e(TAG, e, "activate AimeApi.AIMEActivate UnsatisfiedLinkError!!!");
        }
    }

    /**
     * Nests the key and handwriting settings objects inside the init object and passes the whole
     * object as one string to AIMECreate, then enables the key manager dictionary. Only
     * JSONException is caught, so an UnsatisfiedLinkError from a native call reaches the caller.
     */
    public void initParam() {

        try {
            ImeLog.d(TAG, "initParam  start");

            JSONObject InitParam;
            JSONObject AIMEKeyParam;
            JSONObject AIMEHcrParam;

            AIMEKeyParam = new JSONObject();
            AIMEHcrParam = new JSONObject();

            /* TAIMEKeyParam */
            AIMEKeyParam.put("ImeKeyInputMode", 0x0101L);
            AIMEKeyParam.put("ImeKeyFuzzyPattern", 0x03D5L);
            AIMEKeyParam.put("ImeKeyDoublePhoneType", 0);
            AIMEKeyParam.put("ImeKeySimpTradFlag", 0);
            AIMEKeyParam.put("ImeKeyUpcaseFlag", 0);
            AIMEKeyParam.put("ImeKeyEnableRevState", 0);


            /* TAIMEHcrParam */
            AIMEHcrParam.put("ImeHcrLanguage", 0x8000030BL);
            AIMEHcrParam.put("ImeHcrRecogMode", 7);
            AIMEHcrParam.put("ImeHcrRecogManner", 4096);
            AIMEHcrParam.put("ImeHcrMaxCandNum", 16);
            AIMEHcrParam.put("ImeHcrSimpTradFlag", 0);


            /* Init Param */
            InitParam = new JSONObject();
            InitParam.put("ImeInitMethod", 0x0101);
            InitParam.put("ImeInitDynaRes", 0x1D);

            /* AIME Resource Location */
            InitParam.put("ImeStaticResDir", mStaticDir.getAbsolutePath());
            InitParam.put("ImeDynamicResDir", mDynamicDir.getAbsolutePath());

            /* AIME Log Output Directory */
            InitParam.put("ImeLoggerDir", mLogDir.getAbsolutePath());

            InitParam.put("TAIMEKeyParam", AIMEKeyParam);
            InitParam.put("TAIMEHcrParam", AIMEHcrParam);

            String InitString = InitParam.toString();

            ImeLog.d(TAG, "AIMECreate ==== start ");
            int resultValue = AimeApi.AIMECreate(InitString);
            ImeLog.d(TAG, "AIMECreate ==== " + "end" + resultValue);

            /* Enable Key Mngr dict */
            resultValue = AimeApi.AIMEKeyMngrClassDict(0, 0);
            ImeLog.d(TAG, "AIMEKeyMngrClassDict ==== " + resultValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the destroy call to ThreadUtils.execute and returns; the result code is only logged.
     */
    public void release() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                ImeLog.d(TAG, "release  ret " + AimeApi.AIMEDestory());
            }
        });
    }
}
