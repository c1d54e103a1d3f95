/*
 * Finds the app's installed base APK, extracts its classes.dex into a per-version cache directory,
 * and works out where optimized dex output belongs on the running Android release.
 * getExtractedDexDir drives the flow: it builds a version tag, locates the APK through the package
 * manager, and reuses or replaces the extracted file recorded in shared preferences. It then calls
 * extractEntry to write a new copy. Preferences and the cache directory both come from the context
 * that DirectBootContextUtil2 returns. Static fields hold the naming constants and two lazily
 * filled caches: the instruction set and the needed-version path.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 管理补丁文件的工具类。
 */
public abstract class PatchFileUtil {

  /** 文件存在、可读、是普通文件且非空。 */
  public static final boolean isValidFile(File file) {
    return file != null && file.exists() && file.canRead() && file.isFile() && file.length() > 0;
  }

  public static String baseDirPrefix = "auto_base_";
  public static String dexSuffix = ".dex";
  public static String zipSuffix = ".zip";
  public static String classesEntryName = "classes";
  /**
   * Both preference keys below are stored in this single preferences file.
   */
  public static String prefsName = "shared_preference_name";
  public static String needVersionPathKey = "need_version_path";
  public static String previousVersionPathKey = "pprevious_version_path";
  public static String needVersionPath;

  /**
   * Filled on the first successful getCurrentInstructionSet call and returned as-is afterwards.
   */
  public static String cachedInstructionSet;

  public static void closeQuietly(Object resource) {
    // Null is ignored, and any other object that is not Closeable, AutoCloseable or ZipFile throws
    // IllegalArgumentException. Any Throwable raised by close itself is swallowed.
    if (resource != null) {
      if (!(resource instanceof Closeable) && !(resource instanceof AutoCloseable) && !(resource instanceof ZipFile)) {
        throw new IllegalArgumentException("obj: " + resource + " cannot be closed.");
      }
      try {
        if (resource instanceof Closeable) {
          ((Closeable) resource).close();
        } else if (resource instanceof AutoCloseable) {
          ((AutoCloseable) resource).close();
        } else if (resource instanceof ZipFile) {
          ((ZipFile) resource).close();
        }
      } catch (Throwable throwable) {
        // failures on close are ignored
      }
    }
  }

  /**
   * Extracts a zip entry to outputFile through a temporary file in the same directory.
   */
  public static void extractEntry(ZipFile zipFile, ZipEntry zipEntry, File outputFile, String tempFileSuffixName)
      throws IOException {
    // The entry is copied to a temp file and then renamed, so outputFile appears only once fully
    // written. The zip file is closed on every path, so the caller must not reuse it afterwards.
    InputStream inputStream = zipFile.getInputStream(zipEntry);
    // The temp file uses tempFileSuffixName as its name prefix and sits in outputFile's own
    // directory, so the rename stays within one directory.
    File tempFile = File.createTempFile(tempFileSuffixName, zipSuffix, outputFile.getParentFile());
    Log.i("DexTrace.PatchFileUtil", "Extracting " + tempFile.getPath());
    try {
      OutputStream outputStream = new FileOutputStream(tempFile);
      try {
        // Copies in 16 KiB chunks until read returns -1 at end of entry.
        byte[] buffer = new byte[16384];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
          outputStream.write(buffer, 0, len);
        }
        outputStream.close();
        inputStream.close();
      } finally {
        outputStream.close();
      }
      Log.i("DexTrace.PatchFileUtil", "Renaming to " + outputFile.getPath());
      // A failed rename raises IOException, and the finally block still removes the temp file and
      // closes the zip.
      if (!tempFile.renameTo(outputFile)) {
        throw new IOException("Failed to rename \"" + tempFile.getAbsolutePath() + "\" to \""
            + outputFile.getAbsolutePath() + "\"");
      }
    } finally {
      closeQuietly(inputStream);
      // After a successful rename nothing remains at the temp path, so this only clears a leftover
      // when copying or renaming failed.
      tempFile.delete();
      zipFile.close();
    }
  }

  /**
   * Extracts the base apk's classes.dex into a version-specific cache directory
   * and returns the path of that directory.
   */
  public static String getExtractedDexDir(Context context) throws IOException {
    if (context == null) {
      throw new IllegalArgumentException("getBaseApkDexPath param context must not be null");
    }
    // For versionName "2.1" and versionCode 37, the tag is "2.1_37", giving directory
    // auto_base_2.1_37 under the cache dir.
    String versionTag = getAppVersionTag(context);
    Log.d("DexTrace.PatchFileUtil",versionTag +" apk path "+ getBaseApkSourceDir(context));
    File sourceApk = new File(getBaseApkSourceDir(context));
    if (!sourceApk.exists()) {
      throw new FileNotFoundException("base apk file no exists");
    }
    File baseDir = new File(DirectBootContextUtil2.getInstance().getDeviceProtectedContext(context).getCacheDir().getAbsolutePath(), baseDirPrefix + versionTag);
    if (!baseDir.exists()) {
      baseDir.mkdir();
    }
    File extractedFile = new File(baseDir + File.separator + classesEntryName + dexSuffix);
    String previouesVersionPath = getPreferenceString(context, previousVersionPathKey);
    Log.i("DexTrace.PatchFileUtil", "extractedFilePath " + extractedFile.getAbsolutePath());
    Log.i("DexTrace.PatchFileUtil", "previouesVersionPath " + previouesVersionPath);
    // The stored path is reused only if it names this version's classes.dex and that file still
    // exists. Otherwise the old file is deleted and extraction runs again.
    if (!TextUtils.isEmpty(previouesVersionPath)) {
      if (previouesVersionPath.equals(extractedFile.getAbsolutePath()) && extractedFile.exists()) {
        return baseDir.getAbsolutePath();
      } else {
        // Only the previous file is removed; its auto_base_ directory is left in place.
        File previouesVersionFile = new File(previouesVersionPath);
        if (previouesVersionFile.exists()) {
          previouesVersionFile.delete();
          Log.i("DexTrace.PatchFileUtil", "delete previouesVersionPath " + previouesVersionPath);
        }
      }
    }
    ZipFile zipFile = new ZipFile(sourceApk);
    // Reads the APK's classes.dex entry into baseDir/classes.dex, with temp files prefixed
    // "classes.dex.classes".
    extractEntry(zipFile, zipFile.getEntry(classesEntryName + dexSuffix), extractedFile,
        extractedFile.getName() + ".classes");
    Log.i("DexTrace.PatchFileUtil", extractedFile.exists() + " out put path " + extractedFile.getAbsolutePath());
    Log.i("DexTrace.PatchFileUtil", "extractedFileFile exists " + extractedFile.exists());
    if (previouesVersionPath != null) {
      File previouesVersionFile = new File(previouesVersionPath);
      Log.i("DexTrace.PatchFileUtil", "previouesVersionFile exists " + previouesVersionFile.exists());
    }
    // The path is recorded only when extraction produced the file, so the next call can take the
    // reuse branch.
    if (extractedFile.exists()) {
      putPreferenceString(context, previousVersionPathKey, extractedFile.getAbsolutePath());
    }
    return baseDir.getAbsolutePath();
  }


  public static String getCurrentInstructionSet() throws ClassNotFoundException, IllegalAccessException,
      NoSuchMethodException, InvocationTargetException {

    // the instruction set is looked up once and cached
    if (cachedInstructionSet != null) {
      return cachedInstructionSet;
    }
    // Reads the runtime's current instruction set by reflection; invoke receives null because the
    // method is static.
    Class clazz = Class.forName("dalvik.system.VMRuntime");
    Method currentGet = clazz.getDeclaredMethod("getCurrentInstructionSet");
    cachedInstructionSet = (String) currentGet.invoke(null);
      Log.d("DexTrace.PatchFileUtil","getCurrentInstructionSet:" + cachedInstructionSet);

    return cachedInstructionSet;
  }


  /**
   * get optimized dex file path
   *
   * @param rawDexFile raw dex file
   * @param optimizedDir optimized dir
   */
  public static String getOptimizedDexPath(File rawDexFile, File optimizedDir) {
    // Android 8.0 (API 26) and later expect output under oat/<isa> beside the raw dex. For
    // example, /data/p/classes.dex on arm64 gives /data/p/oat/arm64/classes.odex.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
      String currentInstructionSet;
      try {
        currentInstructionSet = getCurrentInstructionSet();
      } catch (Exception e) {
        throw new RuntimeException("getCurrentInstructionSet fail:", e);
      }
      final File parentDir = rawDexFile.getParentFile();
      String dexName = rawDexFile.getName();
      int dotPos = dexName.lastIndexOf('.');
      // A dot at position 0, as in ".dex", is not treated as an extension, so the whole name is
      // kept.
      if (dotPos > 0) {
        dexName = dexName.substring(0, dotPos);
      }
      return parentDir.getAbsolutePath() + "/oat/" + currentInstructionSet + "/" + dexName +".odex";
    }
    // Older releases place the file in optimizedDir with a .dex extension: "patch.jar" becomes
    // "patch.dex", "patch" becomes "patch.dex", and "a.dex" is unchanged.
    String dexName = rawDexFile.getName();
    if (!dexName.endsWith(".dex")) {
      int dotPos = dexName.lastIndexOf(".");
      if (dotPos < 0) {
        dexName += ".dex";
      } else {
        StringBuilder sb = new StringBuilder(dotPos + 4);
        sb.append(dexName, 0, dotPos).append(".dex");
        dexName = sb.toString();
      }
    }
    final File result = new File(optimizedDir,dexName);
    return result.getPath();
  }


  /**
   * 获取base.apk路径
   *
   */
  public static String getBaseApkSourceDir(Context context) {
    // Scans installed applications for this package and returns its sourceDir, or null when no
    // entry matches.
    List<ApplicationInfo> infoList = context.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
    for (int i = 0; i < infoList.size(); i++) {
      ApplicationInfo info = infoList.get(i);
      if (info.packageName.equals(context.getPackageName())) {
        return info.sourceDir;
      }
    }
    return null;
  }

  public static String getPreferenceString(Context context, String key) {
    // Returns null when the key was never written.
    return DirectBootContextUtil2.getInstance().getDeviceProtectedContext(context).getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
  }

  public static void putPreferenceString(Context context, String key, String value) {
    // commit writes synchronously before returning; its boolean result is not checked.
    DirectBootContextUtil2.getInstance().getDeviceProtectedContext(context).getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
  }
  /**
   * 获取当前版本标记
   */
  public static String getAppVersionTag(Context context) {
    String versionTag = null;
    try {
      // Yields null when the package lookup throws NameNotFoundException.
      PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      versionTag =pi.versionName + "_" + pi.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionTag;
  }


  public static String getNeedVersionPath(Context context) {
    // A stored non-null value is read from preferences once and then served from the static field.
    // A null result is looked up again on each call.
    if (needVersionPath == null) {
      needVersionPath = DirectBootContextUtil2.getInstance().getDeviceProtectedContext(context).getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(needVersionPathKey, null);
    }
    return needVersionPath;
  }

  public static void setNeedVersionPath(Context context,String path) {
    Log.d("DexTrace.PatchFileUtil", " set need ver path "+path);
    // Updates the in-memory cache before persisting, so getNeedVersionPath returns the new path
    // even without rereading preferences.
    needVersionPath = path;
    DirectBootContextUtil2.getInstance().getDeviceProtectedContext(context).getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(needVersionPathKey, path).commit();
  }
}
