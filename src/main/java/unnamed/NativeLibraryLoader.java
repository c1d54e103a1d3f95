/*
 * Loads native .so libraries by name from a priority-ordered set of directories and records each
 * name so it is attempted once per process. The static initializer fills priorityPathMap with
 * directories keyed by priority: -1 for a cpplibs folder under the data path, 1 and 2 for
 * update-checked paths from UpdateManager, 3 for an optional HMI path, 4 for the APK's native
 * library directory and 6 for the system library root. loadLibrary walks these entries in key
 * order and loads the first existing file. If every existing candidate fails, it throws with
 * details; if no candidate file exists, it falls back to System.loadLibrary.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.autonavi.common.tool.SoFileUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;

public abstract class NativeLibraryLoader {

    /**
     * SparseArray keeps keys in ascending order, so index order is priority order, with the -1
     * entry first.
     */
    public static SparseArray priorityPathMap;

    /**
     * Names are added before any load attempt, so a library that failed to load is not retried on
     * a later call.
     */
    public static final Set loadedLibraries = new HashSet();

    static {
        initLibraryPaths();
    }

    public static void warmUp(){

    }

    public static void addLibrary(int pValue, String pPath) {
        Log.d("AutoLibraryLoader", "addLibrary priority = " + pValue + ",path = " + pPath);
        // Empty paths are skipped, so an absent update or HMI path leaves no entry. Adding at an
        // existing priority replaces that path.
        if (!TextUtils.isEmpty(pPath)) {
            priorityPathMap.put(pValue, pPath);
        }
    }

    public static void markLibraryLoaded(String pLibName) {
        loadedLibraries.add(pLibName);
    }

    public static String getLibraryPathString() {
        StringBuilder builder = new StringBuilder();
        int size = priorityPathMap.size();
        for (int i = 0; i < size; i++) {
            // The -1 entry is left out. For entries at keys -1, 1 and 4 holding a, b and c, the
            // result is "b,c".
            if (priorityPathMap.keyAt(i) >= 0) {
                builder.append((String) priorityPathMap.valueAt(i));
                if (i != size - 1) {
                    builder.append(",");
                }
            }
        }
        Log.d("AutoLibraryLoader", "getCeremonialPathString result = " + builder.toString());
        return builder.toString();
    }

    public static boolean isLibraryLoaded(String pLibName) {
        return loadedLibraries.contains(pLibName);
    }

    public static void release() {
    }

    public static void initLibraryPaths(){
        priorityPathMap = new SparseArray();
        addLibrary(-1, AdapterStorageUtil.getDataDataPath() + "/" + "cpplibs/");
        //检测更新的lib路径，最高优先
        UpdateManager.getInstance().setContext(JNIContext.getInstance().getContext());
        String libPathWithVerCheck = UpdateManager.getInstance().getLibPathWithVerCheck();
        addLibrary(1, libPathWithVerCheck);
        SoFileUtil.markSoFile(libPathWithVerCheck);
        //检测gframework是否有更新，优先级第2
        String gframeworkPathWithVerCheck = UpdateManager.getInstance().getGframePathWithVerCheck();
        addLibrary(2, gframeworkPathWithVerCheck);
        SoFileUtil.markSoFile(gframeworkPathWithVerCheck);

        //hmi自定义路径自动检测，优先级第3
        String hmiPath = SoFileUtil.getHmiPath(JNIContext.getInstance().getContext());
        if (!TextUtils.isEmpty(hmiPath)) {
            addLibrary(3, hmiPath);
            SoFileUtil.markSoFile(hmiPath);
        }
        //其次apk自带的libs路径
        addLibrary(4, SystemLibUtils.getNativeLibraryDir());

        //最后系统自带的libs路径
        addLibrary(6, SystemLibUtils.getSystemLibRoot());

    }

    public static void loadNativeLibrary(String name) {
        try {
            System.load(name);
        } catch (Throwable e) {
            Log.d("AutoLibraryLoader", "load fileName:" + name+" exception:"+e.getMessage());
            // Rethrowing lets loadLibrary record the failure and move on to the next directory.
            throw e;
        }
    }

    public static void loadLibrary(String pLibName) {
        if (isLibraryLoaded(pLibName)) {
            return;
        }
        // The name is marked before loading, so even a failed attempt counts as loaded for later
        // isLibraryLoaded checks.
        markLibraryLoaded(pLibName);

        String eMsg = null;
        String libName = "lib" + pLibName + ".so";
        for (int index = 0; index < priorityPathMap.size(); index++) {
            String filePath = (String) priorityPathMap.valueAt(index);
            File file = new File(filePath + File.separator + libName);
            if (file.exists()) {
                String absolutePath = file.getAbsolutePath();
                Log.d("AutoLibraryLoader", "loadLibrary libname:" + absolutePath);

                // A library taken from the -1 cpplibs directory is also announced in a toast.
                if (priorityPathMap.keyAt(index) == -1) {
                    ToastHelper.showToast("loadLibrary: " + absolutePath, 0, false, false, 4, 0, 0);
                }
                try {
                    loadNativeLibrary(absolutePath);
                    return;
                } catch (Throwable e) {
                    // The loop continues to the next directory. eMsg keeps only the most recent
                    // failure, including that file's CRC32 and length.
                    long crc = CrcUtil.getCrc32(file);
                    long len = file.length();
                    Log.d("AutoLibraryLoader", "loadLibrary libname:" + absolutePath + " crc32:" + crc + " len:" + len + " exception=" + e.getMessage());
                    String exceptionStr = e.getMessage();
                    StringWriter stringWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(stringWriter));
                    String exStack = stringWriter.toString();

                    eMsg = "System.load Throwable:\nname:" + absolutePath + " crc32:" + crc + " len:" + len + "\n" + exceptionStr + "\n" + exStack + "\n";
                }
            }
        }

        // If any candidate file existed but none loaded, an error is thrown instead of falling
        // back to the system search.
        if (eMsg != null && !eMsg.isEmpty()) {
            throw new UnsatisfiedLinkError(eMsg);
        }

        try {
            System.loadLibrary(pLibName);
            return;
        }catch (UnsatisfiedLinkError ules){
            Log.d("AutoLibraryLoader", "loadLibrary  UnsatisfiedLinkError:"+ules.getMessage());
            // A failure for "dumpcrash" ends the process with that exit status instead of
            // throwing.
            if("dumpcrash".equals(pLibName)){
                System.exit(0x70);
            }else {
                throw ules;
            }
        }
    }
}
