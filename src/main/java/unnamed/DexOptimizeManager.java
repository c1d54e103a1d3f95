/*
 * Registers itself as the download-state listener on init, and on each download callback runs
 * optimization on the downloaded version's classes.dex, writing output into a dexopt subdirectory
 * of that version directory. The boolean returned to the caller is the optimizer's result, or
 * false when the directory string is empty or the dex file is missing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 优化本地已经下载好的dex文件
 */
public final class DexOptimizeManager implements VersionStateManager.OnDownloadStateListener {
    private static final String TAG = "DexTrace.DexOptimizeManager";

    @Override
    public boolean onDownloaded2(String versionName, String versionDir) {
        NativeBridge.log(TAG, "onDownloaded(), versionName=" + versionName + ", versionDir=" + versionDir);
        if (TextUtils.isEmpty(versionDir)) {
            NativeBridge.log(TAG, "onDownloaded(), versionDir is null.");
            return false;
        }
        File dexFile = new File(versionDir, "classes.dex");
        if (!dexFile.exists()) {
            NativeBridge.log(TAG, "onDownloaded(), dexFile is not exists, dexFile path : " + dexFile.getAbsolutePath());
            return false;
        }
        File optimizedDir = new File(versionDir + File.separator + "dexopt");
        if (!optimizedDir.exists()) {
            optimizedDir.mkdir();
        }
        NativeBridge.log(TAG, "onDownloaded(), optimizedDir path=" + optimizedDir.getAbsolutePath());
        // Elapsed milliseconds of the optimize call are logged for timing.
        long time = System.currentTimeMillis();
        boolean optRet = DexOptimizer.optimize(dexFile, optimizedDir, null);
        NativeBridge.log(TAG, "onDownloaded(),optRet=" + optRet + " cost " + (System.currentTimeMillis() - time));
        return optRet;
    }

    /**
     * 初始化方法
     *
     * @param context 上下文
     */
    public void init(Context context) {
        NativeBridge.log(TAG, "init()");
        // Until init runs, this instance receives no download callbacks.
        VersionStateManager.setDownloadStateListener(this);
    }
}
