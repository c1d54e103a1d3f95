package com.autonavi.auto.storageswitch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.autonavi.auto.util.AutoOfflineUtilClass;

import unnamed.CityListManager;
import unnamed.LogUtil;
import unnamed.OfflineData;
import unnamed.StorageLocator;
import unnamed.StoragePathUtil;
import unnamed.TtsRepository;

/**
 * Prepares a switch: it checks preconditions, scans source and target, sums the bytes to copy and
 * checks free space. Copying itself happens in startSwitch.
 */
final class AutoOfflineStorageSwitcher$2 implements Runnable {
    final OfflineData.Info sourceInfo;
    final OfflineData.Info targetInfo;
    final AutoOfflineStorageSwitcher owner;
    long destSize;

    AutoOfflineStorageSwitcher$2(final AutoOfflineStorageSwitcher owner,
            final OfflineData.Info targetInfo, final OfflineData.Info sourceInfo) {
        this.owner = owner;
        this.targetInfo = targetInfo;
        this.sourceInfo = sourceInfo;
        destSize = 0;
    }

    @Override
    public final void run() {
        try {
            long start = System.currentTimeMillis();
            // Counters and the cancel flag are reset so the same switcher can prepare a new
            // target.
            owner.targetInfo = targetInfo;
            owner.totalSize = 0;
            owner.copiedSize = 0;
            owner.sourceInfo = sourceInfo;
            owner.cancelled.set(false);

            AutoOfflineStorageSwitcher.ErrorType errorType = null;

            // While either repository does not report isDataReady, the switch is refused as DataLoading.
            if (!CityListManager.getInstance().isDataReady()
                    || !TtsRepository.getInstance().isDataReady()) {
                errorType = AutoOfflineStorageSwitcher.ErrorType.DataLoading;
            } else if (!AutoOfflineUtilClass.isPathValid(targetInfo.path)) {
                errorType = AutoOfflineStorageSwitcher.ErrorType.PathInvalid;
            }

            if (errorType != null) {
                owner.notifyError(null, errorType);
                return;
            }
            owner.sourceEntries = owner.collectEntries(StorageLocator.sourcePath());

            // Junk is left out, matching the copy loop. Files of 300 and 700 bytes plus 50 bytes
            // of junk give destSize 1000.
            for (AutoOfflineStorageSwitcher.FileEntry entry : owner.sourceEntries) {
                if (!entry.isJunk) {
                    destSize += entry.size;
                }
            }
            List<AutoOfflineStorageSwitcher.FileEntry> allEntries = new ArrayList<AutoOfflineStorageSwitcher.FileEntry>();
            allEntries.addAll(owner.collectEntries(owner.targetInfo.path));

            File file = new File(owner.targetInfo.path + StoragePathUtil.dataSubDir());

            if (file.exists() && file.isDirectory()) {

                // Only junk-named directories directly under the data subdirectory are scanned
                // here.
                File[] junkDirs = file.listFiles(new java.io.FileFilter() {
                    @Override
                    public final boolean accept(final File dir) {
                        String path = dir.getAbsolutePath();
                        boolean isJunk = AutoOfflineUtilClass.isJunkPath(path);
                        if (dir.isDirectory() && isJunk) {
                            return true;
                        }
                        return false;
                    }
                });
                if (junkDirs != null && junkDirs.length > 0) {
                    List<File> junkFiles = new ArrayList<File>();
                    for (File dir : junkDirs) {
                        junkFiles.addAll(owner.listFilesRecursive(dir));
                    }

                    for (File f : junkFiles) {
                        if (f != null && f.exists()) {
                            AutoOfflineStorageSwitcher.FileEntry entry = owner.new FileEntry(f);
                            // Forced to junk even if the path check says otherwise, so hasJunk and
                            // startDeleteJunk pick them up.
                            entry.isJunk = true;
                            allEntries.add(entry);
                        }
                    }
                }
            }
            owner.allEntries = allEntries;

            LogUtil.log(
                            "before isSpaceEnough switch initTime = {?}, num = {?}, destSize = {?}, isCancel.get() = {?}",
                            (System.currentTimeMillis() - start), owner.allEntries.size(),
                            destSize, owner.cancelled.get());

            // cancelled with nothing to copy, or not enough space on the target
            if (owner.cancelled.get() && destSize == 0 || !owner.isSpaceEnough(destSize)) {
                owner.notifyError(null, AutoOfflineStorageSwitcher.ErrorType.SpaceNotEnough);
                return;
            }

            // Set only after the checks pass. It is the denominator of the copy progress.
            owner.totalSize = destSize;
            LogUtil.log(
                            "after isSpaceEnough switch initTime = {?}, num = {?}, totalSize = {?}",
                            (System.currentTimeMillis() - start), owner.sourceEntries.size(),
                            owner.totalSize);

            owner.notifyStart();
        } catch (Exception e) {
            owner.notifyError(e, null);
        }
    }
}
