/*
 * Runs on the switcher's work thread as the first step of a switch. It sets the owner's storages
 * and clears its counters and aborted flag. It then refuses with DataLoading while offline, road
 * or voice downloads are running, or with PathInvalid when the target path is not writable.
 * Otherwise it lists the source data under the app root path, sums the non-junk sizes into
 * totalSize, gathers the target's files plus those under timestamp-suffixed directories into
 * junkFiles, and reads the target's cfg text. It ends with SpaceNotEnough or onReady, and any
 * exception ends in notifyError with a null type.
 */
package com.autonavi.auto.storage_switch;

import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.minimap.offline.roadenlarge.F840_DM;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.AutoOfflineCityInfo;
import unnamed.OfflineTaskManager;
import unnamed.RoadEnlargeTaskManager;
import unnamed.StorageInfo;

/**
 * Async init for storage switch.
 */
final class SwitchInitTask implements Runnable {
    //instance to operate on
    final AutoOfflineStorageSwitcher owner;
    final StorageInfo.Volume target;
    final StorageInfo.Volume source;


    SwitchInitTask(AutoOfflineStorageSwitcher s, StorageInfo.Volume dst, StorageInfo.Volume src) {
        owner = s;
        target = dst;
        source = src;
    }

    @Override
    public void run() {
        try {
            final long start = System.currentTimeMillis();

            // Set first, because notifyError reads targetStorage for its report.
            owner.targetStorage = target;
            //clear data.
            owner.totalSize = 0;
            owner.copiedSize = 0;
            owner.sourceStorage = source;
            // Clearing aborted lets a switcher that was cancelled or failed run again, and lets
            // the directory walks below run to the end.
            owner.aborted.set(false);

            AutoOfflineStorageSwitcher.ErrorType switchError = null;

            //check data loading
            boolean dataLoading = false;
            // The checks run in order, and each later one is skipped once an earlier one has found
            // loading in progress; a null manager counts as idle.
            OfflineTaskManager taskManager = OfflineTaskManager.getInstance();
            if (taskManager != null && taskManager.hasRunningTask()) {
                dataLoading = true;
            }

            if (!dataLoading) {
                F840_DM roadDM = F840_DM.getInstance();
                if (roadDM != null && roadDM.hasLoadingCity()) {
                    dataLoading = true;
                }
            }

            //check voice data loading
            if(!dataLoading) {
            	AutoVoiceManager.getInstance();
            	if(AutoVoiceManager.isAnyDownloading()) {
            		dataLoading = true;
            	}
            }
            if (dataLoading) {
                switchError = AutoOfflineStorageSwitcher.ErrorType.DataLoading;
            }
            //check target storage is available
            else if (!AutoOfflineUtilClass.isPathWritable(owner.targetStorage.path)) {
                switchError = AutoOfflineStorageSwitcher.ErrorType.PathInvalid;
            } else {
                RoadEnlargeTaskManager enlargeManager = RoadEnlargeTaskManager.getInstance();
                if (enlargeManager != null) {
                    // Called only when the switch can go on; no result is read.
                    enlargeManager.checkStorage();
                }
                switchError = null;
            }

            if (switchError != null) {
                owner.notifyError(null, switchError);
            } else {
                //get data path: the app folder, which the switched data folders are below.
                String roadEnlagePath = AutoOfflineCityInfo.getRootPath();

                //source path files.
                owner.sourceFiles = owner.listSwitchFiles(roadEnlagePath);

                //count total size.
                for (AutoOfflineStorageSwitcher.FileItem item : owner.sourceFiles) {
                    if (!item.junk) {
                        owner.totalSize += item.size;
                    }
                }

                // Target files under the same three directories. Only those whose path check flags
                // them as junk are deleted by startDeleteJunk; the rest simply stay in the list.
                owner.junkFiles = owner.listSwitchFiles(owner.targetStorage.path);
                //add junk files from timestamp suffixed dirs in the target data root
                File timeStampDir = new File(owner.targetStorage.path + FileUtil.getDataRootPath());
                if (timeStampDir.exists() && timeStampDir.isDirectory()) {
                    // Everything under a timestamp-suffixed directory of the target data root is
                    // marked junk, whatever its own name.
                    File[] files = timeStampDir.listFiles(owner.new TimestampDirFilter());
                    if(files != null && files.length > 0)
                    {
                        List<File> junks = new ArrayList<File>();
                        for(File f : files)
                        {
                            junks.addAll(owner.listFilesRecursive(f));
                        }

                        for (File f : junks) {
                            if (f == null || !f.exists()) {
                                continue;
                            }
                            AutoOfflineStorageSwitcher.FileItem item = owner.new FileItem(f);
                            item.junk = true;
                            owner.junkFiles.add(item);
                        }
                    }
                }

                //get current version in the target storage
                owner.cfgContent = AutoOfflineStorageSwitcher.readCfgFile(
                        F840_DM.getInstance().getCfgPath().replace(owner.sourceStorage.path, owner.targetStorage.path));

                //check space.
                if (!owner.hasEnoughSpace()) {
                    owner.notifyError(null, AutoOfflineStorageSwitcher.ErrorType.SpaceNotEnough);
                } else {
                    Logger2.log("switch initTime = {?}, num = {?}, totalSize = {?}", (System.currentTimeMillis() - start), owner.sourceFiles.size(), owner.totalSize);
                    owner.notifyInitDone();
                }
            }
        } catch (Exception e) {
            owner.notifyError(e, null);
        }
    }
}
