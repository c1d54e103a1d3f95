/*
 * On debug builds, rewrites the comma-separated "UiPath" setting so that its first entry points at
 * an app-local sysres directory. This happens only when both the packaged assets under res/sysres
 * and that directory hold a file whose name starts with "libcmb_". doConfigUiPathUpdate drives the
 * change, and a private helper finds the directory. Both share a lazily fetched static helper
 * object that supplies the property, the base path, logging and the recording call. The two
 * remaining static methods stand alone and return fixed values.
 */
package com.autonavi.eaglet.startup;

import android.content.res.AssetManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Keep;

import java.io.File;
import java.io.IOException;

import unnamed.AppContext;
import unnamed.DeviceEnvironment;

@Keep
public class ProjConfig {
    private static final String TAG = "ProjConfig";
    private static DeviceEnvironment mHelper;

    public static void doConfigUiPathUpdate() {
        // The helper object is fetched once and cached in the static field; both methods repeat
        // this check, so either can be called first.
        if (mHelper == null) {
            mHelper = AppContext.getInstance().getListener();
        }
        if (mHelper.isDebugBuild()) {
            String volvoUiPath = handleVolvoLibPath();
            if (volvoUiPath != null) {
                // Replace the first UiPath entry with the sysres directory.
                String[] temp = mHelper.getProperty("UiPath").split(",");
                // The string is rebuilt from entry 1 onward because the returned path already ends
                // with a comma. For example, "a,b,c" with "/d/sysres," gives "/d/sysres,b,c",
                // while a single-entry "a" gives "/d/sysres," with the comma kept.
                StringBuffer sbPath = new StringBuffer();
                sbPath.append(volvoUiPath);
                for (int i = 1; i < temp.length; i++) {
                    sbPath.append(temp[i]);
                    if (i + 1 < temp.length) {
                        sbPath.append(",");
                    }
                }
                // The new value goes out through recordEvent under the same "UiPath" key; nothing
                // is recorded when the helper returns null.
                mHelper.recordEvent("UiPath", sbPath.toString());
            }
        }
    }

    // Returns the sysres directory path followed by a comma when libcmb_ libraries are found there, otherwise null.
    private static String handleVolvoLibPath() {
        if (mHelper == null) {
            mHelper = AppContext.getInstance().getListener();
        }
        boolean setAlready;
        String[] soList;
        mHelper.logD(TAG, "volvo resetPath begins! curTime={?}", SystemClock.elapsedRealtime());
        AssetManager asMgr = AppContext.getInstance().getApplication().getAssets();
        // Starts as an empty array, so an IOException from list leaves the scan below with nothing
        // to match and the method returns null.
        String[] libPaths = new String[0];
        setAlready = false;
        try {
            libPaths = asMgr.list("res/sysres");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The asset scan only gates the file-system check that follows, and it stops at the first
        // "libcmb_" name.
        if (libPaths != null && libPaths.length > 0) {
            int len = libPaths.length;
            for (int i = 0; i < len; i++) {
                if (libPaths[i].startsWith("libcmb_")) {
                    setAlready = true;
                    mHelper.logD(TAG, "volvo before resetPath, libName.startsWith(libcmd_\uff09:{?}", setAlready);
                    break;
                }
            }
        }
        mHelper.logD(TAG, "volvo resetPath middle ! curTime={?}", SystemClock.elapsedRealtime());
        if (setAlready) {
            // The directory checked is "sysres" inside the path returned by getDeviceId.
            String basePath = mHelper.getDeviceId();
            File sodir = new File(basePath, "sysres");
            mHelper.logD(TAG, "sodir basePath:{?}", basePath);
            if (sodir.exists()) {
                mHelper.logD(TAG, "volvo  UiPath sodir.exists true!!");
                soList = sodir.list();
                if (soList != null && soList.length > 0) {
                    // The first matching file decides the result. The value returned is the
                    // directory, not the file, with a trailing comma so the caller can append the
                    // remaining entries.
                    for (String solib : soList) {
                        if (solib.startsWith("libcmb_")) {
                            mHelper.logD(TAG, "volvo  UiPath libcmb_ true!!");
                            String volvoUiPath = sodir.getAbsolutePath() + ",";
                            mHelper.logD(TAG, "volvo  resetPath end! curTime={?}", SystemClock.elapsedRealtime());
                            return volvoUiPath;
                        }
                        mHelper.logD(TAG, "volvo  UiPath libcmb_ false!!");
                    }
                }
            } else {
                mHelper.logD(TAG, "volvo  UiPath sodir.exists false!!");
            }
            mHelper.logD(TAG, "volvo  resetPath end! curTime={?}", SystemClock.elapsedRealtime());
        }
        return null;
    }

    /**
     * Logs the throwable under the "Activity" tag and returns 0 whatever class and function names
     * are given.
     */
    public static int throwNativeException(String className, String functionName, Throwable throwable) {
        Log.e("Activity", "throwNativeException " + throwable);
        return 0;
    }

    public static String loadConfig() {
        return "";
    }
}
