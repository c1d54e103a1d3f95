package com.autonavi.auto.offline.switchstorage;

import com.autonavi.auto.offline.util.OfflineFileUtil;
import com.autonavi.core.utils.Logger;

import unnamed.AppEnv;
import unnamed.StorageProvider;

/**
 * Prepares a switch. It resets the switcher for the new target and refuses while downloads run or
 * the target path is unusable. It then lists source and target files and totals the bytes to copy.
 */
public final class AutoOfflineStorageSwitcher$2 implements Runnable {
    final AutoOfflineStorageSwitcher switcher;
    final StorageProvider.StorageEntry targetStorage;
    final StorageProvider.StorageEntry sourceStorage;
    long destSize;

    public AutoOfflineStorageSwitcher$2(AutoOfflineStorageSwitcher autoOfflineStorageSwitcher, StorageProvider.StorageEntry targetStorage, StorageProvider.StorageEntry sourceStorage) {
        this.switcher = autoOfflineStorageSwitcher;
        this.targetStorage = targetStorage;
        this.sourceStorage = sourceStorage;
        this.destSize = 0L;
    }

    @Override
    public final void run() {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            this.switcher.targetStorage = this.targetStorage;
            this.switcher.totalSize = 0L;
            this.switcher.copiedSize = 0L;
            this.switcher.sourceStorage = this.sourceStorage;
            // Clears a cancel left by an earlier run or error before the checks below.
            this.switcher.isCancel.set(false);
            AutoOfflineStorageSwitcher.ErrorType errorType = AutoOfflineStorageSwitcher.checkDataLoading();
            if (errorType != null) {
                this.switcher.notifyError(null, errorType);
                return;
            }
            OfflineFileUtil.PathErrorType pathErrorType = AutoOfflineStorageSwitcher.checkTargetPath(this.targetStorage);
            if (pathErrorType != null && pathErrorType != OfflineFileUtil.PathErrorType.Useable) {
                // The PathErrorType itself is passed as the error object, not an ErrorType.
                this.switcher.notifyError(null, pathErrorType);
                return;
            }
            this.switcher.sourceFiles = AutoOfflineStorageSwitcher.listFileItems(this.switcher, AppEnv.getDataRootPath());
            for (AutoOfflineStorageSwitcher.FileItem item : this.switcher.sourceFiles) {
                // Junk items are left out, matching what startSwitch copies. Directories add 0.
                if (!item.isJunk) {
                    this.destSize += item.size;
                }
            }
            this.switcher.junkFiles = AutoOfflineStorageSwitcher.collectJunkFiles(this.switcher);
            Logger.logTag("before isSpaceEnough switch initTime = {?}, num = {?}, destSize = {?}, isCancel.get() = {?}",
                    Long.valueOf(System.currentTimeMillis() - currentTimeMillis), Integer.valueOf(this.switcher.junkFiles.size()),
                    Long.valueOf(this.destSize), Boolean.valueOf(this.switcher.isCancel.get()));
            // totalSize stays 0 until this line and is the divisor for the copy percent.
            this.switcher.totalSize = this.destSize;
            Logger.logTag("after isSpaceEnough switch initTime = {?}, num = {?}, totalSize = {?}",
                    Long.valueOf(System.currentTimeMillis() - currentTimeMillis), Integer.valueOf(this.switcher.sourceFiles.size()),
                    Long.valueOf(this.switcher.totalSize));
            this.switcher.notifyPrepared();
        } catch (Exception e) {
            this.switcher.notifyError(e, AutoOfflineStorageSwitcher.ErrorType.OtherError);
        }
    }
}
