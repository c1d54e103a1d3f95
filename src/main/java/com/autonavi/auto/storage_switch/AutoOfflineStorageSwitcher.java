/*
 * Moves offline map data from one storage volume to another and clears leftover files. startInit
 * posts a SwitchInitTask to a single, lazily created HandlerThread. That task fills sourceFiles,
 * junkFiles, totalSize and cfgContent, then reports onReady or onError. The data-ready event then
 * runs startCopy on the same thread, which copies each non-junk source file through a temporary
 * file and reports progress and finish. startDeleteJunk and startDeleteOld hand the target's junk
 * files, or the whole source list, to FileDeleter and map its callbacks onto the listener. The
 * per-instance aborted flag and the static cancelled flag stop the walk and the copy, and the
 * copy's failures go through notifyError, which also sets aborted.
 */
package com.autonavi.auto.storage_switch;

import android.os.Handler;
import android.os.HandlerThread;

import com.autonavi.auto.offline.util.AutoOfflineUtilClass;
import com.autonavi.common.utils.ToastHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AutoErrorReporter;
import unnamed.AutoEventBus;
import unnamed.AutoEventDispatcher;
import unnamed.DeleteFiles;
import unnamed.FileDeleter;
import unnamed.Logger2;
import unnamed.OfflineInitManager;
import unnamed.StorageInfo;
import unnamed.SwitchPaths;

/**
 * The storage switcher.
 * <p/>
 * Copies offline data files from a source storage to a target storage,
 * and deletes junk files or old source files.
 */
public final class AutoOfflineStorageSwitcher {

    private final String tag = AutoOfflineStorageSwitcher.class.getSimpleName();
    private final boolean debug = false;

    //target storage that receives files.
    StorageInfo.Volume targetStorage;
    //callback object.
    public WeakReference<SwitchListener> listenerRef;

    /** variables initiated when Switch Task is started. */
    //content of the cfg file in the target storage
    public String cfgContent;
    /**
     * Sum of the sizes of the non-junk source files, set by SwitchInitTask. Directories count as
     * 0, so this is the byte total the copy has to move and the base of every progress percentage.
     */
    public long totalSize;
    //data files that to be copied to target path
    public List<FileItem> sourceFiles;
    /**
     * Bytes counted as done during the copy, reset to 0 by SwitchInitTask. Existing files skipped
     * when overwrite is false add their size too, so progress can reach 100 without writing them.
     */
    public long copiedSize;
    //files in the target storage, junk ones are to delete
    List<FileItem> junkFiles;
    //source storage.
    StorageInfo.Volume sourceStorage;
    /**
     * Created on the first postTask and kept. Every task of this switcher runs in post order on
     * its one thread, which is what lets the started check in startCopy pass only once.
     */
    Handler workHandler = null;

    //variables to record switch task status.
    AtomicBoolean aborted = new AtomicBoolean(false);
    /**
     * Static, so cancelAll stops the copy in every switcher; startInit sets it back to false.
     * It is checked between files and between chunks of one file.
     */
    private static volatile boolean cancelled = false;
    /**
     * When true, a file already at the destination is moved aside and deleted before the copy;
     * when false, it is kept and only counted as copied.
     */
    boolean overwrite = true;
    /** variables to record interaction state. */
    boolean started = false;
    //delete tasks.
    FileDeleter junkDeleteTask;
    FileDeleter oldDeleteTask;
    DeleteFiles.Handle pendingTask = null;
    /** Set when the copy of a switch has finished (SwitchFinish was sent). */
    volatile boolean finished = false;
    /** The user's choice to keep the current card's data over the data already on the target. */
    volatile boolean keepOld = true;

    /**
     * The listener is held weakly, so each notify method skips its callback once the listener has
     * been collected.
     */
    public AutoOfflineStorageSwitcher(SwitchListener listener) {
        super();
        listenerRef = new WeakReference<SwitchListener>(listener);
    }

    void notifyInitDone() {
        if (listenerRef != null) {
            SwitchListener listener = listenerRef.get();
            if (listener != null) {
                listener.onReady();
            }
        }
    }

    /**
     * A null ErrorType marks copy failures and unexpected exceptions. Setting aborted stops a
     * running directory walk and the copy loop at its next file, and makes eventListener ignore
     * later events. The report names the target path, or a fallback text when no target is set
     * yet.
     */
    void notifyError(Throwable e, ErrorType error) {
        //notify listener
        if (listenerRef != null) {
            SwitchListener listener = listenerRef.get();
            if (listener != null) {
                listener.onError(e, error);
            }
        }

        //set state
        aborted.set(true);

        //upload errorMsg.
        String extraErrorMsg = targetStorage == null ? "unknow path" : targetStorage.path;
        AutoErrorReporter.report(e,"storage switch error!" + " target: " +
                extraErrorMsg, false);
    }

    void notifyProgress(float progress, ProgressType type) {
        if (listenerRef != null) {
            SwitchListener listener = listenerRef.get();
            if (listener != null) {
                listener.onProgress(progress, type);
            }
        }
    }

    /**
     * Starts a switch to the target storage: the work thread lists the files and checks the space
     * (SwitchInitTask), then the listener hears onReady or onError.
     */
    public void startInit(StorageInfo.Volume target, StorageInfo.Volume current) {
        // Resets run state before posting. Clearing the static cancelled flag here also re-enables
        // copies in every other switcher.
        started = false;
        finished = false;
        cancelled = false;
        postTask(new SwitchInitTask(this, target, current));
    }

    void notifyFinish(FinishType type) {
        // finished is set before the listener runs, so the listener already sees it as true.
        if (type == FinishType.SwitchFinish) {
            finished = true;
        }
        if (listenerRef != null) {
            SwitchListener listener = listenerRef.get();
            if (listener != null) {
                listener.onFinish(type);
            }
        }
    }

    public static void cancelAll() {
        // No listener callback follows: the copy task just deletes its partial temporary file and
        // returns.
        cancelled = true;
    }

    /**
     * A chunk copy already in progress is not stopped by this; aborted is checked only between
     * files, in the directory walk and in eventListener.
     */
    public void cancel() {
        //set state
        aborted.set(true);

        //remove the event listener
        AutoEventBus.getInstance().unregister(eventListener);
    }

    //receive data ready event.
    AutoEventDispatcher.OnEventListener eventListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public void onEventOccured(Object event) {
            // Events that arrive after an abort or an error are ignored, so a late data-ready
            // event cannot start a copy.
            if (aborted.get()) {
                return;
            }
            if (checkDataReady()) {
                //data is ready. start switch.
                startCopy();
            }
        }
    };

    boolean checkDataReady() {
        // A state of 2 in either manager reports OfflineDataInitFail but does not by itself end
        // this check; the copy starts only when both states are 3.
        if (OfflineInitManager.getInstance().primaryInitState == 2 || OfflineInitManager.getInstance().secondaryInitState == 2) {
            notifyError(null, ErrorType.OfflineDataInitFail);
        }
        if (OfflineInitManager.getInstance().primaryInitState == 3 && OfflineInitManager.getInstance().secondaryInitState == 3) {
            return true;
        }
        return false;
    }

    /** list start */
    List<FileItem> listSwitchFiles(String dirPath) {
        // Collect data.
        List<File> collectedRoadFiles = new ArrayList<File>();

        // Only these three subdirectories of dirPath are collected; a missing one adds an empty
        // list.
        File roadData = new File(dirPath + File.separator + SwitchPaths.roadDataDir);
        File asset3d = new File(dirPath + File.separator + SwitchPaths.asset3dDir);
        File addRoadData = new File(dirPath + File.separator + SwitchPaths.addRoadDataDir);

        collectedRoadFiles.addAll(listFilesRecursive(roadData));
        collectedRoadFiles.addAll(listFilesRecursive(asset3d));
        collectedRoadFiles.addAll(listFilesRecursive(addRoadData));

        // Build data structure.
        List<FileItem> rs = new ArrayList<FileItem>(collectedRoadFiles.size());

        // Entries that vanished between the walk and this loop are dropped.
        for (final File f : collectedRoadFiles) {
            if (f == null || !f.exists())
                continue;

            FileItem item = new FileItem(f);
            rs.add(item);
        }
        return rs;
    }
    /** list end */
    final class FileItem {
        public File file;
        public long size;
        public boolean junk = false;
        public String path;

        /**
         * Directories get size 0, so they add nothing to totalSize or copiedSize. junk comes from
         * AutoOfflineUtilClass.hasTimestampSuffix applied to the absolute path.
         */
        public FileItem(File dir) {
            file = dir;
            if (dir.isFile()) {
                size = dir.length();
            } else {
                size = 0;
            }
            path = dir.getAbsolutePath();
            junk = AutoOfflineUtilClass.hasTimestampSuffix(path);
        }
    }

    final class TimestampDirFilter implements FilenameFilter {
        @Override
        public boolean accept(File file, String s) {
            // Only the bare entry name s is tested, not the parent directory.
            return AutoOfflineUtilClass.hasTimestampSuffix(s);
        }
    }

    final class DirNode {
        public File file;
        /**
         * visited becomes true once the node's children have been pushed. The next time the node
         * is on top of the stack, it is popped and added, after all of its children.
         */
        public boolean visited = false;
        public DirNode(File d) {
            file = d;
            visited = false;
        }
    }

    //walks the tree with a stack; a directory is added after its children.
    ArrayList<File> listFilesRecursive(File baseDir) throws EmptyStackException {
        // Returns an empty list for null, missing or neither-file-nor-directory input, and a
        // one-element list for a plain file. Example: if base holds a.dat and sub/b.dat, listed in
        // that order, the result is a.dat, b.dat, sub, base. Files are added when their parent is
        // expanded, an empty directory on its first visit, and a set aborted flag ends the walk
        // with a partial list.
        ArrayList<File> rs = new ArrayList<File>();
        if(baseDir == null || !baseDir.exists()) {
            return rs;
        } else if(baseDir.isFile()) {
            rs.add(baseDir);
            return rs;
        }
        else if(!baseDir.isDirectory()) {
            return rs;
        }

        Stack stack = new Stack();
        stack.push(new DirNode(baseDir));
        while(!stack.isEmpty() && !aborted.get()) {
            DirNode node = (DirNode) stack.peek();
            if(!node.visited) {
                File item = node.file;
                // listFiles returns null when the directory cannot be read, and that case is
                // handled like an empty directory.
                File children[] = item.listFiles();
                if(children == null || children.length == 0) {
                    stack.pop();
                    rs.add(node.file);
                } else {
                    node.visited = true;
                    for (File f : children) {
                        if(aborted.get()) {
                            break;
                        }
                        if(f != null) {
                            if(f.isFile()) {
                                rs.add(f);
                            } else if(f.isDirectory()) {
                                stack.push(new DirNode(f));
                            }
                        }
                    }

                }
            } else {
                stack.pop();
                rs.add(node.file);
            }
        }

        return rs;
    }


    /** check enough for storage */
    public boolean hasEnoughSpace() {
        // updateSpace refreshes freeSpace before the comparison. The margin is 5,242,880 bytes:
        // with totalSize 100,000,000, the target needs more than 105,242,880 bytes free.
        targetStorage.updateSpace();

        if (targetStorage.freeSpace > totalSize + 5 * 1024 * 1024) {
            return true;
        }
        return false;
    }

    /** there are junk files */
    public boolean hasJunkFiles() {
        // Needs junkFiles from SwitchInitTask; target files without the junk flag do not count.
        for (FileItem item : junkFiles) {
            if (item.junk) {
                return true;
            }
        }
        return false;
    }

    /**
     * Execute work on the work thread.
     */
    void postTask(Runnable task) {
        if (workHandler == null) {
            HandlerThread t = new HandlerThread(
                    "autoOfflineStorageSwitchThread");
            t.start();
            workHandler = new Handler(t.getLooper());
        }
        workHandler.post(task);
    }

    //read the whole cfg file as UTF-8 text
    static String readCfgFile(String path) {
        String cfgContent = null;
        File f = new File(path);
        if(!AutoOfflineUtilClass.isValidFile(f)) {
            return null;
        }
        RandomAccessFile accessFile = null;
        try {
            // The buffer is sized from length() cast to int, and readFully throws if the file ends
            // early. Any exception is reported, and the method then returns null.
            accessFile = new RandomAccessFile(path, "r");
            accessFile.seek(0);
            byte buffer[] = new byte[(int) accessFile.length()];
            accessFile.readFully(buffer);
            cfgContent = new String(buffer, "UTF-8");
        } catch (Exception e) {
            AutoErrorReporter.report(e,"read target cfgFile fail", false);

        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cfgContent;
    }

    public void cancelPendingTask() {
        if (pendingTask != null) {
            pendingTask.cancel();
        }
    }

    /**
     * Delete junk files found in the target storage.
     */
    public boolean startDeleteJunk() {
        // Returns false and starts nothing when junkFiles is null, empty, or has no junk-flagged
        // item.
        if (junkFiles == null || junkFiles.size() == 0) {
            return false;
        }

        List<File> paths = new ArrayList<File>();
        for (FileItem item : junkFiles) {
            if (item.junk) {
                paths.add(item.file);
            }
        }

        if (paths.size() == 0) {
            return false;
        }

        //start job.
        junkDeleteTask = new FileDeleter(paths, false, false, new DeleteFiles.Callback() {

            @Override
            public void onFinish(boolean success) {
                Logger2.logWithTag(tag, "del junk finish", new Object[0]);
                if (!success) {
                    return;
                }
                notifyFinish(FinishType.DelJunkFinish);
            }

            @Override
            public void onProgress(float progress) {
                Logger2.logWithTag(tag, "del junk progress = {?}", new Object[]{progress});
                notifyProgress(progress, ProgressType.DelJunkPb);
            }

            @Override
            public void onError(Throwable e) {
                Logger2.logWithTag(tag, "del junk error = {?}", new Object[]{e.getMessage()});
                notifyError(e, ErrorType.JunkDelError);
            }

            @Override
            public void onStart() {

            }
        });
        return true;
    }

    /**
     * Delete old source data files.
     */
    public boolean startDeleteOld() {
        if (sourceFiles == null || sourceFiles.size() == 0) {
            return false;
        }

        // Every source item is passed, junk-flagged ones and directories included, in the walk's
        // order, where files come before the directory that holds them.
        List<File> toDelPath = new ArrayList<File>(sourceFiles.size());
        for (FileItem item : sourceFiles) {
            toDelPath.add(item.file);
        }

        //start job.
        oldDeleteTask = new FileDeleter(toDelPath, true, true, new DeleteFiles.Callback() {

            @Override
            public void onFinish(boolean success){
                Logger2.logWithTag(tag, "del old finish", new Object[0]);
                // The toast and the finish are sent only on success.
                if (!success) {
                    return;
                }
                ToastHelper.showLongToast(sourceStorage.name + "空间释放完成");
                notifyFinish(FinishType.DelOldFinish);
            }

            @Override
            public void onProgress(float progress) {
                Logger2.logWithTag(tag, "del old progress = {?}", new Object[]{progress});
                notifyProgress(progress, ProgressType.DelOldPb);
            }

            @Override
            public void onError(Throwable e) {
                notifyError(e, ErrorType.OldDelError);
            }

            @Override
            public void onStart() {

            }
        });
        return true;
    }

    /**
     * Deep file copy with NIO channels.
     */
    void startCopy() {
        //make sure start once.
        postTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // started is read and set only on the work thread, so a second startCopy
                    // posted before startInit resets it returns here without copying.
                    if (started) {
                        return;
                    }
                    started = true;
                    final long startTime = System.currentTimeMillis();

                    // Junk-flagged source items are neither copied nor counted. aborted and
                    // cancelled are checked before each remaining item, and a return there sends
                    // no finish.
                    for (FileItem item : sourceFiles) {
                        if (item.junk) {
                            continue;
                        }
                        final long copyStart = System.currentTimeMillis();
                        if (aborted.get() || cancelled) {
                            return;
                        }

                        // The destination swaps the source volume path for the target's: with
                        // source /mnt/a and target /mnt/b, /mnt/a/x/y.dat becomes /mnt/b/x/y.dat.
                        // String.replace swaps every occurrence in the path.
                        File destPath = new File(item.path.replace(sourceStorage.path, targetStorage.path));
                        if (item.file.isFile()) {
                            // originMD5 holds the source file's length as a decimal string, so the
                            // check after the copy compares lengths, not content.
                            String originMD5 = String.valueOf(item.file.length());
                            /** delete if exist in target path. rename then delete. */
                            if (AutoOfflineUtilClass.isValidFile(destPath)) {
                                if (!overwrite) {
                                    //do nothing.
                                    copiedSize += item.size;
                                    // Integer percent: 30 of 120 copied gives 25, and 1 of 3 gives
                                    // 33; the long result is then converted to float.
                                    notifyProgress(copiedSize * 100 / totalSize,
                                            ProgressType.SwitchPb);
                                    continue;
                                }


                                // The old file is renamed to its path plus the current
                                // milliseconds and then deleted; a failure in either step ends the
                                // copy with a null ErrorType.
                                File tmp = new File(destPath.getAbsolutePath() + System.currentTimeMillis());
                                boolean ret = destPath.renameTo(tmp);
                                if (!ret) {
                                    AutoErrorReporter.report(null, "storage switch renameTo fail" + destPath.getAbsolutePath(), false);
                                    notifyError(null, null);
                                    return;
                                }
                                ret = tmp.delete();
                                if (!ret) {
                                    AutoErrorReporter.report(null, "storage switch del fail" + tmp.getAbsolutePath(), false);
                                    notifyError(null, null);
                                    return;
                                }
                            }

                            /** mkdirs. */
                            if (!AutoOfflineUtilClass.ensureDirExists(destPath.getParent())) {
                                notifyError(null, null);
                                AutoErrorReporter.report(null, "storage switch mkdirs fail" + destPath.getAbsolutePath(), false);
                                return;
                            }

                            /** copy. */
                            File in = item.file;
                            File out = destPath;
                            FileChannel inC = null;
                            FileChannel outC = null;
                            FileOutputStream outputS = null;
                            FileInputStream inS = null;
                            // The copy goes to a sibling named dest + milliseconds + "tmp", so
                            // dest is only replaced after the whole file has been written.
                            File tmpOut = new File(out.getAbsolutePath() + System.currentTimeMillis() + "tmp");
                            try {
                                inS = new FileInputStream(in);
                                outputS = new FileOutputStream(tmpOut);//目标
                                inC = inS.getChannel();
                                outC = outputS.getChannel();

                                // Example: a 2,621,440-byte file moves as 1,048,576, 1,048,576 and
                                // 524,288 bytes. The position advances by what transferTo reports,
                                // so a short transfer continues from where it stopped.
                                final long size = 1048576;//1M

                                while (inC.position() != inC.size() && !cancelled) {
                                    long tmpSize = 0;
                                    if((inC.size() - inC.position()) < size) {
                                        tmpSize = inC.size() - inC.position();
                                    }
                                    else {
                                        tmpSize = size;
                                    }
                                    long moved = inC.transferTo(inC.position(), tmpSize, outC);
                                    inC.position((inC.position() + moved));
                                }
                                // A cancel mid-file removes the partial temporary file and returns
                                // without any listener call.
                                if (cancelled) {
                                    tmpOut.delete();
                                    return;
                                }
                                // If dest exists again at this point, it is renamed aside, not
                                // deleted, before the temporary file takes its name. A failed
                                // rename throws to the outer catch, which calls notifyError(e,
                                // null).
                                if (out.exists()) {
                                    boolean ret = out.renameTo(
                                            new File(out.getAbsolutePath()
                                                    + System.currentTimeMillis()));
                                    if (!ret)
                                        throw new Exception(out.getAbsolutePath() + " rename in copyFile() fail0");
                                }
                                boolean ret = tmpOut.renameTo(out);
                                if (!ret)
                                    throw new Exception(tmpOut.getAbsolutePath() + " rename in copyFile() fail1");
                            } finally {
                                // Each close has its own try, so a failed close is reported
                                // without skipping the others; close failures do not fail the
                                // copy.
                                if (inS != null) {
                                    try {
                                        inS.close();
                                    } catch (Exception e) {
                                        AutoErrorReporter.report(e, "storage switch in.close() fail", false);
                                    }
                                }
                                if (inC != null) {
                                    try {
                                        inC.close();
                                    } catch (Exception e) {
                                        AutoErrorReporter.report(e, "storage switch inC.close() fail", false);
                                    }
                                }
                                if (outputS != null) {
                                    try {
                                        outputS.close();
                                    } catch (Exception e) {
                                        AutoErrorReporter.report(e, "storage switch out.close() fail", false);
                                    }
                                }
                                if (outC != null) {
                                    try {
                                        outC.close();
                                    } catch (Exception e) {
                                        AutoErrorReporter.report(e, "storage switch outC.close() fail", false);
                                    }
                                }
                            }
                            /** check file size matched. */
                            String newMD5 = String.valueOf(destPath.length());

                            // A length mismatch stops the whole switch, and the copied dest file
                            // is left where it is.
                            if (!newMD5.equals(originMD5)) {
                                notifyError(null, null);
                                AutoErrorReporter.report(null, "storage switch md5 check false path: " + destPath.getAbsolutePath(), false);
                                return;
                            }
                            copiedSize += item.size;
                            notifyProgress(copiedSize * 100 / totalSize,
                                    ProgressType.SwitchPb);
                        } else if (item.file.isDirectory()) {
                            // Directory items only make sure the target directory exists, which
                            // also carries over empty source directories.
                            if (!AutoOfflineUtilClass.ensureDirExists(destPath.getAbsolutePath())) {
                                notifyError(null, null);
                                AutoErrorReporter.report(null, "storage switch mkdirs false path: " + destPath.getAbsolutePath(), false);
                                return;
                            }
                        }
                        Logger2.log("file = {?} size = {?} copyTime = {?}", item.path,
                                item.size, (System.currentTimeMillis() - copyStart));
                    }
                    Logger2.log("switch copyTime = {?}", (System.currentTimeMillis() - startTime));
                    // SwitchFinish is sent only if aborted is still false after the loop.
                    if (!aborted.get()) {
                        notifyFinish(FinishType.SwitchFinish);
                    }
                } catch (Exception e) {
                    // Any exception, including the rename failures thrown above, is reported with
                    // a null ErrorType and sets aborted.
                    notifyError(e, null);
                }
            }
        });
    }

    public enum FinishType {
        SwitchFinish,
        DelJunkFinish,
        DelOldFinish
    }

    public enum ProgressType {
        SwitchPb,
        DelJunkPb,
        DelOldPb
    }

    public enum ErrorType {
        DataLoading,
        PathInvalid,
        SpaceNotEnough,
        JunkDelError,
        OldDelError,
        OfflineDataInitFail
    }

    /**
     * The notify methods call these on their calling thread; for init and copy, that is the work
     * thread.
     */
    public interface SwitchListener {
        void onReady();

        void onProgress(float progress, ProgressType type);

        void onFinish(FinishType type);

        void onError(Throwable e, ErrorType type);
    }
}
