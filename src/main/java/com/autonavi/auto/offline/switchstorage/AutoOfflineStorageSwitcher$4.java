package com.autonavi.auto.offline.switchstorage;

import com.autonavi.core.utils.Logger;

import unnamed.FileDeleter;

/**
 * Callback for deleting junk files. Progress is forwarded to the listener as DelJunkPb.
 */
public final class AutoOfflineStorageSwitcher$4 implements FileDeleter.Callback {
    final AutoOfflineStorageSwitcher switcher;

    public AutoOfflineStorageSwitcher$4(AutoOfflineStorageSwitcher autoOfflineStorageSwitcher) {
        this.switcher = autoOfflineStorageSwitcher;
    }

    @Override
    public final void onProgress(float f) {
        Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "del junk progress = {?}", Float.valueOf(f));
        AutoOfflineStorageSwitcher.notifyProgress(this.switcher, f, AutoOfflineStorageSwitcher.ProgressType.DelJunkPb);
    }

    @Override
    public final void onError(Throwable th) {
        Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "del junk error = {?}", th.getMessage());
        // This goes through notifyError, so it also cancels the switcher.
        this.switcher.notifyError(th, AutoOfflineStorageSwitcher.ErrorType.JunkDelError);
    }

    @Override
    public final void onFinish(boolean z) {
        Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "del junk finish");
        // DelJunkFinish is sent only when the deleter passes true. Otherwise the listener gets no
        // finish event.
        if (z) {
            this.switcher.notifyFinish(AutoOfflineStorageSwitcher.FinishType.DelJunkFinish);
        }
    }

    @Override
    public final void onStart() {
    }
}
