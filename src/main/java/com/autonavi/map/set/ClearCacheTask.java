/*
 * Background task that empties the settings cache directory. Subdirectories go through the owner's
 * deleteRecursively; plain files are renamed with a timestamp suffix and then deleted. It shows a
 * success or failure toast, sends the remaining size to uiHandler as message 2, and reloads and
 * refreshes the map cache.
 */
package com.autonavi.map.set;

import com.autonavi.common.utils.ToastHelper;

import android.os.Message;

import java.io.File;

import unnamed.FileSizeUtil;
import unnamed.Logger;

final class ClearCacheTask implements Runnable {
    final AutoSettingFragment owner;
    ClearCacheTask(final AutoSettingFragment autoSettingFragment) {
        this.owner = autoSettingFragment;
    }

    @Override
    public final void run() {
        // Without a map delegate nothing is deleted; only an error is logged.
        if (this.owner.getDelegate() != null) {
            // The map is notified with event 9005 before any file is touched.
            this.owner.getDelegate().notifyMapEvent(9005);
            File file = new File(AutoSettingFragment.cacheDir);
            if (file.exists() && file.isDirectory()) {
                final File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (int i = 0; i < listFiles.length; ++i) {
                        if (listFiles[i].isDirectory()) {
                            this.owner.deleteRecursively(listFiles[i]);
                        }
                        else {
                            final File cacheFile = listFiles[i];
                            if (cacheFile != null) {
                                // Renamed before deleting so the old path is free at once
                                file = new File(cacheFile.getPath() + System.currentTimeMillis());
                                if (cacheFile.exists() && cacheFile.renameTo(file)) {
                                    file.delete();
                                }
                            }
                        }
                    }
                }
                ToastHelper.showToast("已清除缓存");
                // The size sent is measured after deletion. The message is skipped once
                // onDestroyView has set uiHandler to null.
                if (this.owner.uiHandler != null) {
                    final Message obtainMessage = this.owner.uiHandler.obtainMessage(2, Long.valueOf(FileSizeUtil.getDirSize(new File(AutoSettingFragment.cacheDir))));
                    obtainMessage.sendToTarget();
                }
            }
            else {
                ToastHelper.showToast("清除缓存失败，请重试！");
            }
            // These run whether the directory existed or not.
            this.owner.getDelegate().reloadMapCache();
            this.owner.getDelegate().refreshMap();
        }
        else {
            Logger.error("清空缓存 delAllCache fail !!! getMapView() == null", new Object[0]);
        }
    }
}
