/*
 * Manages native libraries in the app's private "libs" directory. copyLibsDir copies .so files
 * from a source tree into it. load prefers a copy found there before falling back to the system
 * library search. hasDebugFlag looks for marker files in a fixed debug directory or in the same
 * libs directory.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * so 文件加载
 */
public abstract class SoLoader {

    /**
     * Recursively copies a directory tree, keeping only files whose name contains ".so". Returns
     * -1 when the source does not exist and 0 otherwise.
     */
    public static int copyDirectory(String sourcePath, String targetPathDir) {
        File originFile = new File(sourcePath);
        if (!originFile.exists()) {
            return -1;
        }
        File[] fileList = originFile.listFiles();

        File targetFile = new File(targetPathDir);
        if (!targetFile.exists()) {
            // The target directory and any missing parents are created before anything is copied
            // into it.
            targetFile.mkdirs();
        }

        for(int i=0; i < fileList.length; ++i) {
            if(fileList[i].isDirectory()) {
                // The results of nested calls and of copyFile are not checked, so the return value
                // only tells whether the top-level source existed.
                copyDirectory(fileList[i].getPath() + "/", targetPathDir + File.separator + fileList[i].getName() + "/");
            } else {
                //其他类型文件
                String targetPath = targetPathDir + File.separator + fileList[i].getName();
                String name = fileList[i].getName();
                // A substring test, so "libfoo.so.1" is copied as well as "libfoo.so".
                if (name.contains(".so")){
                    copyFile(fileList[i].getPath(), targetPath);
                }
            }
        }
        return 0;
    }

    public static void copyLibsDir(Context context, String fromPath){
        // Same directory that loadSoFile and hasDebugFlag read, so libraries copied here are found
        // by load.
        File destFileLibs = JNIContext.getInstance().getDeviceProtectedContext(context).getDir("libs", Context.MODE_PRIVATE);
        Logger2.info("LoadSoBy", "copyDir fromPath:{?}", fromPath);
        Log.i("LoadSoBy","fromPath :"+fromPath+" toPath:"+destFileLibs.getAbsolutePath());
        try {
            copyDirectory(fromPath,destFileLibs.getAbsolutePath());
        } catch (Throwable th){
            Logger2.error("LoadSoBy", "copyDir fromPath:{?}", th, fromPath);
        }
    }

    /** The directory debug libraries and debug flags are put in on a test device. */
    public static final String DEBUG_DIR = "/data/local/tmp/debug/";

    /**
     * Whether the debug flag is set: a file named after the flag in the debug directory, or in the
     * app's private libs directory that the debug libraries are copied to.
     */
    public static boolean hasDebugFlag(Context context, String flag) {
        if (new File(DEBUG_DIR, flag).exists()) {
            return true;
        }
        try {
            File libs = JNIContext.getInstance().getDeviceProtectedContext(context).getDir("libs", Context.MODE_PRIVATE);
            return new File(libs, flag).exists();
        } catch (Throwable th) {
            Logger2.error("LoadSoBy", "hasDebugFlag flag:{?}", th, flag);
            return false;
        }
    }

    /**
     * Copies one file; returns 0 on success and -1 on any exception. All three streams are closed
     * in finally.
     */
    public static  int copyFile(String fromPath, String toPath){
        FileInputStream in = null;
        FileOutputStream out = null;
        ByteArrayOutputStream baos = null;

        try {
            Log.i("LoadSoBy","copyFile: " + fromPath+"  "+toPath);
            in = new FileInputStream(fromPath);
            out = new FileOutputStream(toPath);
            baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int len = -1;
            // The whole source is gathered in memory in reads of up to 1024 bytes, then written
            // with one call. For example, a 3000-byte file takes reads of 1024, 1024 and 952
            // bytes, then one write.
            while((len = in.read(temp)) != -1) {
                baos.write(temp, 0, len);
            }

            //写入到目标文件
            out.write(baos.toByteArray());

            baos.close();
            out.close();
            in.close();
        }
        catch (Exception e) {
            Log.i("LoadSoBy","copyFile Ex: " + e.toString());
            return -1;
        } finally {
            if (baos != null){
                try{
                    baos.close();
                } catch (IOException e) {}
            }

            if (in != null){
                try{
                    in.close();
                } catch (IOException e) {}
            }

            if (out != null){
                try{
                    out.close();
                } catch (IOException e) {}
            }
        }
        return 0;
    }

    public static boolean loadSoFile(Context cxt, String soName) {
        File destFileLibs = JNIContext.getInstance().getDeviceProtectedContext(cxt).getDir("libs", Context.MODE_PRIVATE);
        String soFile = null;
        String soPathBase = null;
        Log.i("LoadSoBy","soName : "+soName);
        Log.i("LoadSoBy","dir : "+destFileLibs.getPath());
        soPathBase = destFileLibs.getPath();
        if (null != soPathBase) {
            // For example, soName "foo" in libs directory D gives D + "/libfoo.so", the same lib
            // prefix and .so suffix that System.loadLibrary("foo") looks for.
            soFile = soPathBase + "/lib" + soName + ".so";
            File file = new File(soFile);
            // False here means no copy exists, and load then tries the system library.
            if (!file.exists()){
                return false;
            }

            Logger2.info("LoadSoBy", "loadSoFile soName:{?}", soName);
            Log.i("LoadSoBy","loadSoFile soName::"+soFile);
            try {
                // Errors such as UnsatisfiedLinkError are caught and reported as false, so load
                // falls back to the system copy.
                System.load(soFile);
            } catch (Throwable th) {
                Logger2.error("LoadSoBy", "loadSoFile soName:{?}", th, soName);
                Log.i("LoadSoBy", "fail loadSoFile soName::" + soName + " ignore:" + th.getMessage());
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the library soName: the copy in the libs directory when there is one, else the one
     * the system finds. Load errors are logged and not rethrown.
     */
    public static void load(Context cxt, String soName) {
        if (loadSoFile(cxt, soName)) {
            return;
        }
        try {
            // Reached both when no copy exists and when loading the copy failed.
            System.loadLibrary(soName);
        } catch (Throwable th) {
            Logger2.error("LoadSoBy", "load soName:{?}", th, soName);
        }
    }
}
