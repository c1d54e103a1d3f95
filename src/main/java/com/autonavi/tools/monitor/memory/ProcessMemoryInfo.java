/*
 * Takes a one-time snapshot of the process's Java heap and native heap sizes when constructed and
 * exposes them as ByteSize values. It offers them either as a readable string or as megabyte
 * key-value pairs for the record file. The constructor fills the fields through loadByApi whenever
 * loadByCommand returns false.
 */
package com.autonavi.tools.monitor.memory;

import android.os.Debug;

import com.autonavi.tools.monitor.utils.ByteSize;
import com.autonavi.tools.monitor.utils.StringJoinUtils;

/**
 * process内存使用情况
 */
public class ProcessMemoryInfo {
    private static final String CMD = "dumpsys meminfo " + android.os.Process.myPid();
    private ByteSize maxSize;
    private ByteSize heapSize;
    private ByteSize freeSize;
    private ByteSize usedSize;
    private ByteSize remainSize;
    /**
     * Read once when the class loads; it is the ceiling for remainSize and the base for the growth
     * thresholds in ProcessMemoryWatcher.
     */
    public static final ByteSize VM_MAX_SIZE = new ByteSize(Runtime.getRuntime().maxMemory());

    private ByteSize nativeHeapSize;
    private ByteSize nativeUsedSize;
    private ByteSize nativeFreeSize;

    /**
     * Package-private; ProcessMemoryWatcher creates one per monitoring tick.
     */
    ProcessMemoryInfo() {
        if (!loadByCommand()) {
            loadByApi();
        }
    }

    /**
     * 应用最大可用内存
     */
    public ByteSize getMaxSize() {
        return maxSize;
    }

    /**
     * 堆大小
     */
    public ByteSize getHeapSize() {
        return heapSize;
    }

    /**
     * 程序已经使用的内存
     */
    public ByteSize getUsedSize() {
        return usedSize;
    }

    /**
     * 堆空闲内存
     */
    public ByteSize getFreeSize() {
        return freeSize;
    }

    /**
     * 程序可继续使用的内存
     */
    public ByteSize getRemainSize() {
        return remainSize;
    }

    /**
     * Native堆内存
     */
    public ByteSize getNativeHeapSize() {
        return nativeHeapSize;
    }

    /**
     * Native堆使用内存
     */
    public ByteSize getNativeUsedSize() {
        return nativeUsedSize;
    }

    /**
     * Native堆剩余内存
     */
    public ByteSize getNativeFreeSize() {
        return nativeFreeSize;
    }

    @Override
    public String toString() {
        return StringJoinUtils.joinKVs("maxSize", maxSize, "heapSize", heapSize, "freeSize", freeSize, "usedSize", usedSize, "remainSize", remainSize
            , "nHeapSize", nativeHeapSize, "nFreeSize", nativeFreeSize, "nUsedSize", nativeUsedSize);
    }

    /**
     * Gives each field through getMbInt for the record file line, whereas toString uses ByteSize's
     * own string form.
     */
    public String serialize() {
        return StringJoinUtils.joinKVs(
                "maxSize", maxSize.getMbInt(),
                "heapSize", heapSize.getMbInt(),
                "freeSize", freeSize.getMbInt(),
                "usedSize", usedSize.getMbInt(),
                "remainSize", remainSize.getMbInt(),
                "nativeHeapSize", nativeHeapSize.getMbInt(),
                "nativeFreeSize", nativeFreeSize.getMbInt(),
                "nativeUsedSize", nativeUsedSize.getMbInt()
        );
    }

    private void loadByApi() {
        Runtime runtime = Runtime.getRuntime();
        maxSize = new ByteSize(VM_MAX_SIZE.getByteSize());
        heapSize = new ByteSize(runtime.totalMemory());
        freeSize = new ByteSize(runtime.freeMemory());
        // Used is the allocated heap minus its free part, and remain is the ceiling minus used;
        // max 256 MB, total 100 MB and free 20 MB give used 80 MB and remain 176 MB.
        usedSize = new ByteSize(heapSize.getByteSize() - freeSize.getByteSize());
        remainSize = new ByteSize(maxSize.getByteSize() - usedSize.getByteSize());

        // Native figures come directly from Debug: the total native heap, its free part and its
        // allocated part.
        nativeHeapSize = new ByteSize(Debug.getNativeHeapSize());
        nativeFreeSize = new ByteSize(Debug.getNativeHeapFreeSize());
        nativeUsedSize = new ByteSize(Debug.getNativeHeapAllocatedSize());
    }

    private boolean loadByCommand() {
        return false;
    }
}
