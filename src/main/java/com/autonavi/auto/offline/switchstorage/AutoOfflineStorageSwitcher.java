/*
 * Moves offline map data from one storage location to another on a single worker thread and
 * reports errors, progress and completion to a weakly held listener. SwitchPrepareTask runs first.
 * It resets the switcher, refuses while downloads run or the target path is unusable, walks the
 * data directories into FileItem lists, sums the bytes to copy and checks free space. When all of
 * that passes it calls onPrepared. startSwitch then copies each non-junk item to the same relative
 * place on the target, guarded by switchLock and switchStarted, and it stops on isCancel or the
 * static stopRequested flag. deleteOldData afterwards builds a deletion task over the listed
 * source items.
 */
package com.autonavi.auto.offline.switchstorage;

import android.os.Handler;
import android.os.HandlerThread;

import com.autonavi.auto.offline.util.OfflineFileUtil;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.module.adapter.internal.util.AdapterStorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppContextHolder2;
import unnamed.AppEnv;
import unnamed.AsyncTask2;
import unnamed.CityDownloadState;
import unnamed.FileDeleteTask;
import unnamed.FileDeleter;
import unnamed.FileUtil2;
import unnamed.InitStateManager;
import unnamed.InitTaskManager;
import unnamed.ModuleServiceAdapter;
import unnamed.OfflineGlobalState;
import unnamed.ServiceRegistry;
import unnamed.StatisticsLogger2;
import unnamed.StorageProvider;
import unnamed.StorageSwitchLock;
import unnamed.TtsDownloadManager;

/**
 * Moves offline data files from one storage to another on one background HandlerThread.
 * SwitchPrepareTask fills sourceFiles, junkFiles and totalSize first, and startSwitch
 * then does the copy.
 */
public final class AutoOfflineStorageSwitcher {
    /**
     * Static, so one requestStop halts the copy loop and copyFile in every switcher instance. It
     * is volatile so the worker thread sees the write.
     */
    private static volatile boolean stopRequested;
    public StorageProvider.StorageEntry targetStorage;
    /**
     * Items found under the target's data directory and its junk directory, filled by
     * collectJunkFiles during preparation.
     */
    public List<FileItem> junkFiles;
    public FileDeleteTask delJunkTask;
    public FileDeleteTask delOldTask;
    /**
     * Everything under the source data directory in listAllFiles order, with files before their
     * parent directory. startSwitch copies the non-junk items and deleteOldData deletes all of
     * them.
     */
    List<FileItem> sourceFiles;
    /**
     * In each source path, this storage's path is replaced by targetStorage.path to form the copy
     * destination.
     */
    StorageProvider.StorageEntry sourceStorage;
    /**
     * Set by cancel and by every notifyError. It is checked between items in startSwitch, during
     * directory walks and by initCallback, and SwitchPrepareTask clears it again.
     */
    public AtomicBoolean isCancel = new AtomicBoolean(false);
    /**
     * Sum of the non-junk source file sizes. It is set only after the space check passes and is
     * the divisor for the copy percentage.
     */
    public long totalSize = 0L;
    /**
     * Bytes of files copied or kept so far; SwitchPrepareTask resets it to 0.
     */
    long copiedSize = 0L;
    public Handler handler = null;
    public FileDeleter.Task deleteTask = null;
    /**
     * Set once the copy starts, so later startSwitch calls return without copying again.
     */
    public boolean switchStarted = false;
    /**
     * When false, a readable file already at the target is kept and counted as copied instead of
     * being replaced.
     */
    public boolean overwrite = true;
    public StorageSwitchLock switchLock = null;
    /**
     * Starts the copy once offline data initialization reports back, unless the switcher is
     * cancelled or the data is not ready. The result object is ignored.
     */
    public AsyncTask2.AsyncTaskCallback initCallback = new AsyncTask2.AsyncTaskCallback() {
        @Override
        public final void onResult(AsyncTask2 asyncTask2, Object obj) {
            if (!AutoOfflineStorageSwitcher.this.isCancel.get() && AutoOfflineStorageSwitcher.this.isOfflineDataReady()) {
                AutoOfflineStorageSwitcher.this.startSwitch();
            }
        }
    };
    /**
     * Weak, so the switcher does not keep the listener alive; each notify method drops the event
     * once the listener has been collected.
     */
    public WeakReference<SwitchListener> listenerRef;

    public static final class FileItem {
        /** Set for leftover files that are not copied to the new storage. */
        public boolean isJunk = false;
        public File file;
        public long size;
        public String path;

        /**
         * Directories get size 0, so only file bytes count toward destSize and progress.
         */
        public FileItem(File file) {
            this.file = file;
            if (file.isFile()) {
                this.size = this.file.length();
            } else {
                this.size = 0L;
            }
            this.path = this.file.getAbsolutePath();
            this.isJunk = OfflineFileUtil.isTimestampedName(this.path);
        }
    }

    /**
     * Stack entry for listAllFiles. visited marks a directory whose children were already pushed,
     * so the next time it is on top it is popped and added.
     */
    static final class DirNode {
        public boolean visited = false;
        public File file;

        public DirNode(File file) {
            this.file = file;
            this.visited = false;
        }
    }

    /**
     * Callbacks run on the thread that calls the notify methods, which is the worker thread for
     * the copy. For SwitchPb, onProgress gets a whole percent from 0 to 100; the delete types pass
     * the deleter's value through.
     */
    public interface SwitchListener {
        void onError(Throwable th, Object obj);

        void onFinish(FinishType finishType);

        void onPrepared();

        void onProgress(float f, ProgressType progressType);
    }

    public enum ErrorType {
        DataLoading,
        SpaceNotEnough,
        JunkDelError,
        OldDelError,
        OfflineDataInitFail,
        SwitchingError,
        OtherError
    }

    public enum FinishType {
        SwitchFinish,
        DelJunkFinish,
        DelOldFinish,
        PlugAndPlayFinish
    }

    public enum ProgressType {
        SwitchPb,
        DelJunkPb,
        DelOldPb
    }

    /**
     * Gives static code and nested classes access to collectFileItems.
     */
    static List<FileItem> listFileItems(AutoOfflineStorageSwitcher switcher, String rootPath) {
        return switcher.collectFileItems(rootPath);
    }

    /**
     * Always returns true; startSwitch ignores the result.
     */
    static boolean markSwitchStarted(AutoOfflineStorageSwitcher switcher) {
        switcher.switchStarted = true;
        return true;
    }

    public AutoOfflineStorageSwitcher(SwitchListener switchListener) {
        this.listenerRef = new WeakReference<>(switchListener);
        this.switchLock = new StorageSwitchLock();
    }

    /** State 2 means the offline data failed to initialize, state 3 means it is ready. */
    public final boolean isOfflineDataReady() {
        // Reporting the failure also sets isCancel, so a later initCallback will not start the
        // switch.
        if (InitStateManager.getInstance().state == 2) {
            notifyError(null, ErrorType.OfflineDataInitFail);
        }
        return InitStateManager.getInstance().state == 3;
    }

    public static void requestStop() {
        stopRequested = true;
    }

    /**
     * Because isCancel is set, even an initCallback that still runs will not start the switch. A
     * copy already running stops before its next item.
     */
    public final void cancel() {
        this.isCancel.set(true);
        InitTaskManager.getInstance().removeCallback(this.initCallback);
    }

    public final void notifyPrepared() {
        if (listenerRef != null) {
            SwitchListener switchListener = listenerRef.get();
            if (switchListener != null) {
                switchListener.onPrepared();
            }
        }
    }

    public final void notifyError(Throwable th, Object obj) {
        if (listenerRef != null) {
            SwitchListener switchListener = listenerRef.get();
            if (switchListener != null) {
                switchListener.onError(th, obj);
            }
        }
        // Only a copy error releases switchLock here. Every error then cancels the switcher, which
        // stops the copy loop and makes initCallback skip.
        if (ErrorType.SwitchingError.equals(obj)) {
            switchLock.unlock();
        }
        isCancel.set(true);
        Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "onError targetStorage={?}", targetStorage == null ? "unknow path" : targetStorage.path);
    }

    public final void notifyFinish(FinishType finishType) {
        if (listenerRef != null) {
            SwitchListener switchListener = this.listenerRef.get();
            if (switchListener != null) {
                switchListener.onFinish(finishType);
            }
        }
    }

    /**
     * Lists everything under rootPath plus the data directory name and wraps each file or
     * directory that still exists in a FileItem, keeping listAllFiles order.
     */
    private List<FileItem> collectFileItems(String rootPath) {
        List<File> files = new ArrayList<>();
        files.addAll(listAllFiles(new File(rootPath + File.separator + OfflineGlobalState.dataDirName)));
        List<FileItem> items = new ArrayList<>(files.size());
        for (File file : files) {
            if (file != null && file.exists()) {
                items.add(new FileItem(file));
            }
        }
        return items;
    }

    public static boolean checkRootPath(StorageProvider.StorageEntry storage) {
        Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "checkRootPath path={?}", storage.path);
        String str = "/Android/data/" + ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getStringValue(18015);
        if (storage.path != null && storage.path.contains(str)) {
            // Cuts at the first occurrence of the segment. For /mnt/x followed by the segment and
            // /files, rootPath becomes /mnt/x.
            String rootPath = storage.path.substring(0, storage.path.indexOf(str));
            boolean canUse = AdapterStorageUtil.isStorageCanUse(rootPath);
            Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "checkRootPath isStorageCanUse={?}", Boolean.valueOf(canUse));
            // true comes back only when the root is not usable yet still holds data. A usable
            // root, a root without data or a path without the segment gives false.
            if (!canUse) {
                boolean hasData = AdapterStorageUtil.hasData(rootPath);
                Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "checkRootPath rootPath={?},hasData={?}", rootPath, Boolean.valueOf(hasData));
                if (hasData) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs on the worker thread and reads sourceFiles, totalSize and both storages as set by
     * SwitchPrepareTask, so a successful preparation must come first.
     */
    public final void startSwitch() {
        runOnWorker(new Runnable() {
            @Override
            public final void run() {
                try {
                    if (AutoOfflineStorageSwitcher.this.switchStarted) {
                        return;
                    }
                    // Taken before any file is touched; the cancel and error paths below release
                    // it.
                    AutoOfflineStorageSwitcher.this.switchLock.lock();
                    AutoOfflineStorageSwitcher.markSwitchStarted(AutoOfflineStorageSwitcher.this);
                    long currentTimeMillis = System.currentTimeMillis();
                    for (FileItem item : AutoOfflineStorageSwitcher.this.sourceFiles) {
                        // Junk items are skipped, which matches destSize, since it counted only
                        // non-junk sizes.
                        if (item.isJunk) {
                            continue;
                        }
                        long fileStartTime = System.currentTimeMillis();
                        // Cancellation is checked once per item, so isCancel does not interrupt a
                        // file copy in progress; only stopRequested also ends copyFile's loop
                        // early.
                        if (AutoOfflineStorageSwitcher.this.isCancel.get() || AutoOfflineStorageSwitcher.stopRequested) {
                            AutoOfflineStorageSwitcher.this.switchLock.unlock();
                            return;
                        }
                        // Maps the source path onto the target with String.replace, which swaps
                        // each occurrence. With source /a and target /b, /a/data/m.dat becomes
                        // /b/data/m.dat.
                        File file = new File(item.path.replace(AutoOfflineStorageSwitcher.this.sourceStorage.path, AutoOfflineStorageSwitcher.this.targetStorage.path));
                        if (item.file.isFile()) {
                            // The length is read before copying so it can be compared with the
                            // copied file afterwards.
                            String sourceLength = String.valueOf(item.file.length());
                            if (OfflineFileUtil.isReadableFile(file)) {
                                if (!AutoOfflineStorageSwitcher.this.overwrite) {
                                    // the existing target file is kept and counted as copied
                                    AutoOfflineStorageSwitcher.this.copiedSize += item.size;
                                    // Progress is a whole percent from integer division: with
                                    // totalSize 400 and copiedSize 100 it reports 25.0.
                                    AutoOfflineStorageSwitcher.notifyProgress(AutoOfflineStorageSwitcher.this,
                                            AutoOfflineStorageSwitcher.this.copiedSize * 100L / AutoOfflineStorageSwitcher.this.totalSize, ProgressType.SwitchPb);
                                    continue;
                                }
                                // An existing readable target is moved aside under a name ending
                                // in the current time and then deleted. A failure in either step
                                // stops the switch with SwitchingError.
                                File file2 = new File(file.getAbsolutePath() + System.currentTimeMillis());
                                if (!file.renameTo(file2)) {
                                    Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "storage switch renameTo fail,targetFile={?}", file.getAbsolutePath());
                                    AutoOfflineStorageSwitcher.this.notifyError(null, ErrorType.SwitchingError);
                                    return;
                                }
                                if (!file2.delete()) {
                                    Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "storage switch del fail,delFile={?}", file2.getAbsolutePath());
                                    AutoOfflineStorageSwitcher.this.notifyError(null, ErrorType.SwitchingError);
                                    return;
                                }
                            }
                            // Parent directories are created here because a file's directory item
                            // appears later in the list than the file itself.
                            if (!OfflineFileUtil.createPath(file.getParent())) {
                                AutoOfflineStorageSwitcher.this.notifyError(null, ErrorType.SwitchingError);
                                Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "storage switch mkdirs fail,targetFile={?}", file.getAbsolutePath());
                                return;
                            }
                            AutoOfflineStorageSwitcher.copyFile(item.file, file);
                            // Only byte lengths are compared. A copy cut short by stopRequested
                            // leaves a shorter file and ends here with SwitchingError.
                            if (!String.valueOf(file.length()).equals(sourceLength)) {
                                AutoOfflineStorageSwitcher.this.notifyError(null, ErrorType.SwitchingError);
                                Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "storage switch md5 check false,targetFile={?}", file.getAbsolutePath());
                                return;
                            }
                            AutoOfflineStorageSwitcher.this.copiedSize += item.size;
                            AutoOfflineStorageSwitcher.notifyProgress(AutoOfflineStorageSwitcher.this,
                                    AutoOfflineStorageSwitcher.this.copiedSize * 100L / AutoOfflineStorageSwitcher.this.totalSize, ProgressType.SwitchPb);
                        } else if (item.file.isDirectory() && !OfflineFileUtil.createPath(file.getAbsolutePath())) {
                            AutoOfflineStorageSwitcher.this.notifyError(null, ErrorType.SwitchingError);
                            Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "storage switch mkdirs false,targetFile={?}", file.getAbsolutePath());
                            return;
                        }
                        Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "file={?},size={?},copyTime={?}", item.path,
                                Long.valueOf(item.size), Long.valueOf(System.currentTimeMillis() - fileStartTime));
                    }
                    Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "switch copyTime={?}", Long.valueOf(System.currentTimeMillis() - currentTimeMillis));
                    // A cancel that arrives after the last item's check ends here: the lock is
                    // released and no finish is reported.
                    if (!AutoOfflineStorageSwitcher.this.isCancel.get()) {
                        AutoOfflineStorageSwitcher.this.notifyFinish(FinishType.SwitchFinish);
                        return;
                    }
                    AutoOfflineStorageSwitcher.this.switchLock.unlock();
                } catch (Exception e) {
                    AutoOfflineStorageSwitcher.this.notifyError(e, ErrorType.SwitchingError);
                }
            }
        });
    }

    /**
     * Returns false without building a task when there are no source items. The list includes junk
     * items and directories in listAllFiles order, so files come before the directories that hold
     * them.
     */
    public final boolean deleteOldData() {
        if (sourceFiles != null && sourceFiles.size() != 0) {
            List<File> files = new ArrayList<>(sourceFiles.size());
            for (FileItem item : sourceFiles) {
                files.add(item.file);
            }
            delOldTask = new FileDeleteTask(files, true, true, new FileDeleter.Callback() {
                @Override
                public final void onProgress(float f) {
                    Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "del old progress = {?}", Float.valueOf(f));
                    AutoOfflineStorageSwitcher.notifyProgress(AutoOfflineStorageSwitcher.this, f, ProgressType.DelOldPb);
                }

                @Override
                public final void onError(Throwable th) {
                    AutoOfflineStorageSwitcher.this.notifyError(th, ErrorType.OldDelError);
                }

                @Override
                public final void onFinish(boolean z) {
                    Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "del old finish");
                    AutoOfflineStorageSwitcher.this.notifyFinish(FinishType.DelOldFinish);
                }

                @Override
                public final void onStart() {
                }
            });
            return true;
        }
        return false;
    }

    /** Keeps a reserve of 5 MB on the target storage. */
    public final boolean isSpaceEnough(long size) {
        targetStorage.refreshSpace();
        return targetStorage.freeSpace > size + 5242880L;
    }

    /**
     * Iterative post-order walk with an explicit stack. Files are added as soon as their directory
     * is listed, and a directory is added after everything below it, so the start directory comes
     * last. For D holding file a and folder S with file b, the result is a, b, S, D. Empty or
     * unlistable directories are added as leaves. A cancel stops the walk and returns the partial
     * list.
     */
    private ArrayList<File> listAllFiles(File file) throws EmptyStackException {
        ArrayList<File> arrayList = new ArrayList<>();
        if (file != null && file.exists()) {
            if (file.isFile()) {
                arrayList.add(file);
            } else if (file.isDirectory()) {
                Stack<DirNode> stack = new Stack<>();
                stack.push(new DirNode(file));
                while (!stack.isEmpty() && !this.isCancel.get()) {
                    DirNode dirNode = stack.peek();
                    if (dirNode.visited) {
                        stack.pop();
                        arrayList.add(dirNode.file);
                    } else {
                        File[] listFiles = dirNode.file.listFiles();
                        if (listFiles == null || listFiles.length == 0) {
                            stack.pop();
                            arrayList.add(dirNode.file);
                        } else {
                            dirNode.visited = true;
                            for (File file2 : listFiles) {
                                if (this.isCancel.get()) {
                                    break;
                                }
                                if (file2 != null) {
                                    if (file2.isFile()) {
                                        arrayList.add(file2);
                                    } else if (file2.isDirectory()) {
                                        stack.push(new DirNode(file2));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * The HandlerThread is created on the first call and reused, so posted tasks run one at a time
     * in posting order.
     */
    public final void runOnWorker(Runnable runnable) {
        if (this.handler == null) {
            HandlerThread handlerThread = new HandlerThread("autoOfflineStorageSwitchThread");
            handlerThread.start();
            this.handler = new Handler(handlerThread.getLooper());
        }
        this.handler.post(runnable);
    }

    /**
     * Returns null when neither city data nor TTS data is downloading, otherwise DataLoading.
     */
    static ErrorType checkDataLoading() {
        boolean hasCitiesDownloading = CityDownloadState.hasCitiesDownloading();
        boolean isDownloading = TtsDownloadManager.getInstance().isDownloading();
        Logger.logInfo("[offline]AutoOfflineStorageSwitcher", "hasCitiesDownloading " + hasCitiesDownloading + " isDownloading " + isDownloading, new Object[0]);
        if (!hasCitiesDownloading && !isDownloading) {
            return null;
        }
        return ErrorType.DataLoading;
    }

    /**
     * Logs a statistics event for any result other than Useable and returns the result unchanged.
     */
    static OfflineFileUtil.PathErrorType checkTargetPath(StorageProvider.StorageEntry storage) {
        OfflineFileUtil.PathErrorType pathErrorType = OfflineFileUtil.checkPathUsable(storage.path);
        if (pathErrorType != OfflineFileUtil.PathErrorType.Useable) {
            StatisticsLogger2.logEvent("P00062", "B012");
        }
        return pathErrorType;
    }

    /**
     * Gathers the target's junk candidates. These are every item under its data directory, with
     * isJunk decided by name, plus everything under the junk directory entries the filter accepts,
     * all of which are forced to junk.
     */
    static List<FileItem> collectJunkFiles(AutoOfflineStorageSwitcher switcher) {
        List<FileItem> items = new ArrayList<>();
        items.addAll(switcher.collectFileItems(switcher.targetStorage.path));
        File junkDir = new File(switcher.targetStorage.path + FileUtil2.getJunkDirPath());
        if (junkDir.exists() && junkDir.isDirectory()) {
            File[] listFiles = junkDir.listFiles(new AutoOfflineStorageSwitcher$3(switcher));
            if (listFiles != null && listFiles.length > 0) {
                List<File> files = new ArrayList<>();
                for (File file : listFiles) {
                    files.addAll(switcher.listAllFiles(file));
                }
                for (File file : files) {
                    if (file != null && file.exists()) {
                        FileItem fileItem = new FileItem(file);
                        fileItem.isJunk = true;
                        items.add(fileItem);
                    }
                }
            }
        }
        return items;
    }

    static void notifyProgress(AutoOfflineStorageSwitcher switcher, float progress, ProgressType progressType) {
        if (switcher.listenerRef != null) {
            SwitchListener switchListener = switcher.listenerRef.get();
            if (switchListener != null) {
                switchListener.onProgress(progress, progressType);
            }
        }
    }

    /** Copies into a temporary file in 1 MB chunks, then renames it onto the target. */
    static void copyFile(File file, File file2) throws Exception {
        // Data goes to a name made of the target path, the current time and tmp, and the real
        // target name is only taken after the copy loop ends.
        File file3 = new File(file2.getAbsolutePath() + System.currentTimeMillis() + "tmp");
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            fileInputStream = new FileInputStream(file);
            fileOutputStream = new FileOutputStream(file3);
            inChannel = fileInputStream.getChannel();
            outChannel = fileOutputStream.getChannel();
            while (inChannel.position() != inChannel.size() && !stopRequested) {
                // Each chunk is the remaining bytes capped at 1 MB, so a 2.5 MB file is sent as 1
                // MB, 1 MB, then 0.5 MB.
                int size = inChannel.size() - inChannel.position() < 1048576L ? (int) (inChannel.size() - inChannel.position()) : 1048576;
                long position = inChannel.position();
                long length = size;
                long transferred = inChannel.transferTo(position, length, outChannel);
                // transferTo with an explicit position leaves the channel position unchanged, so
                // it is moved forward here by hand, by the bytes actually transferred.
                inChannel.position(inChannel.position() + transferred);
            }
            // A file already at the target is renamed aside with a time suffix, not deleted,
            // before the temporary file takes its name.
            if (file2.exists() && !file2.renameTo(new File(file2.getAbsolutePath() + System.currentTimeMillis()))) {
                throw new Exception(file2.getAbsolutePath() + " rename in copyFile() fail0");
            }
            if (!file3.renameTo(file2)) {
                throw new Exception(file3.getAbsolutePath() + " rename in copyFile() fail1");
            }
        } finally {
            // Each close has its own try so one failure does not skip the others, and close
            // failures are only logged.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    Logger.logError("[offline]AutoOfflineStorageSwitcher", "copyFile: storage switch in.close() fail", e, new Object[0]);
                }
            }
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (Exception e) {
                    Logger.logError("[offline]AutoOfflineStorageSwitcher", "copyFile: storage switch inC.close() fail", e, new Object[0]);
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    Logger.logError("[offline]AutoOfflineStorageSwitcher", "copyFile: storage switch out.close() fail", e, new Object[0]);
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (Exception e) {
                    Logger.logError("[offline]AutoOfflineStorageSwitcher", "copyFile: storage switch outC.close() fail", e, new Object[0]);
                }
            }
        }
    }

    /**
     * Prepares a switch. It resets the switcher for the new target and refuses while downloads run or
     * the target path is unusable. It then lists source and target files, totals the bytes to copy and
     * refuses when the target has not that much free space.
     */
    public static final class SwitchPrepareTask implements Runnable {
        final AutoOfflineStorageSwitcher switcher;
        final StorageProvider.StorageEntry targetStorage;
        final StorageProvider.StorageEntry sourceStorage;
        long destSize;

        public SwitchPrepareTask(AutoOfflineStorageSwitcher autoOfflineStorageSwitcher, StorageProvider.StorageEntry targetStorage, StorageProvider.StorageEntry sourceStorage) {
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
                this.switcher.isCancel.set(false);
                AutoOfflineStorageSwitcher.ErrorType errorType = AutoOfflineStorageSwitcher.checkDataLoading();
                if (errorType != null) {
                    this.switcher.notifyError(null, errorType);
                    return;
                }
                OfflineFileUtil.PathErrorType pathErrorType = AutoOfflineStorageSwitcher.checkTargetPath(this.targetStorage);
                if (pathErrorType != null && pathErrorType != OfflineFileUtil.PathErrorType.Useable) {
                    // The path result itself, not an ErrorType, goes to the listener as the error
                    // object.
                    this.switcher.notifyError(null, pathErrorType);
                    return;
                }
                // Source items come from the app's data root path, not from sourceStorage.path,
                // which startSwitch uses only for path mapping.
                this.switcher.sourceFiles = AutoOfflineStorageSwitcher.listFileItems(this.switcher, AppEnv.getDataRootPath());
                for (AutoOfflineStorageSwitcher.FileItem item : this.switcher.sourceFiles) {
                    if (!item.isJunk) {
                        this.destSize += item.size;
                    }
                }
                this.switcher.junkFiles = AutoOfflineStorageSwitcher.collectJunkFiles(this.switcher);
                Logger.logTag("before isSpaceEnough switch initTime = {?}, num = {?}, destSize = {?}, isCancel.get() = {?}",
                        Long.valueOf(System.currentTimeMillis() - currentTimeMillis), Integer.valueOf(this.switcher.junkFiles.size()),
                        Long.valueOf(this.destSize), Boolean.valueOf(this.switcher.isCancel.get()));
                if (!this.switcher.isSpaceEnough(this.destSize)) {
                    this.switcher.notifyError(null, AutoOfflineStorageSwitcher.ErrorType.SpaceNotEnough);
                    return;
                }
                // totalSize stays 0 unless the space check passes.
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

    /**
     * Forwards junk-deletion events. Only a finish with a true flag reports DelJunkFinish, and any
     * error cancels the switcher through notifyError.
     */
    public static final class JunkDeleteCallback implements FileDeleter.Callback {
        final AutoOfflineStorageSwitcher switcher;

        public JunkDeleteCallback(AutoOfflineStorageSwitcher autoOfflineStorageSwitcher) {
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
            this.switcher.notifyError(th, AutoOfflineStorageSwitcher.ErrorType.JunkDelError);
        }

        @Override
        public final void onFinish(boolean z) {
            Logger.logDebug("[offline]AutoOfflineStorageSwitcher", "del junk finish");
            if (z) {
                this.switcher.notifyFinish(AutoOfflineStorageSwitcher.FinishType.DelJunkFinish);
            }
        }

        @Override
        public final void onStart() {
        }
    }
}
