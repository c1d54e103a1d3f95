/*
 * Wraps a file and a callback so that, when onComplete runs, the callback is told the file is
 * ready; with a null callback, completion does nothing.
 */
package com.autonavi.map.appdownload;

import com.autonavi.minimap.appdownload.AutoAppUpdateManager;

import java.io.File;

import unnamed.ApkUpdateCallback;

public final class ApkFileReadyAction implements AutoAppUpdateManager.CompleteAction {
    final AutoAppUpdateManager manager;
    final ApkUpdateCallback callback;
    final File file;

    public ApkFileReadyAction(AutoAppUpdateManager manager, ApkUpdateCallback callback, File file) {
        this.manager = manager;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void onComplete() {
        if (this.callback != null) {
            this.callback.onFileReady(this.file);
        }
    }
}
