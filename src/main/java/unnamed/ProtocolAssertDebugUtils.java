/*
 * Decides whether protocol assertion logs may be written, using one shared ProtocolLogState. The
 * check requires the protocolAssertLog folder under the log root to be a directory, and reads
 * isWriteProtocolLog from the "SharedPreferences" file, defaulting to true. isProtocolDebugOpen is
 * true only after a check has run, writing is enabled, and the folder exists. prepareLogDir
 * creates the folder and marks the state unchecked, so the next query checks again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public abstract class ProtocolAssertDebugUtils {

    /**
     * Captured when the class loads; getContext fetches it again while it is still null.
     */
    public static Context appContext = JNIContext.getInstance().getContext();

    public static ProtocolLogState assertLogState = new ProtocolLogState();

    public static Context getContext(){
        if (appContext == null) {
            appContext = JNIContext.getInstance().getContext();
        }
        return appContext ;
    }

    public static void initLogState() {
        if (assertLogState != null) {
            // Forces a fresh check even if one has already run.
            ProtocolLogState.refreshState(assertLogState);
        }
    }

    public static boolean prepareLogDir() {
        String logDirPath = getProtocolLogDir();
        File logPrepare = new File(logDirPath);
        // A regular file with the folder's name is removed first so that mkdirs can create the
        // directory.
        if (logPrepare.exists() && !logPrepare.isDirectory()) {
            logPrepare.delete();
        }
        // The mkdirs result is not checked; the method returns true either way.
        logPrepare.mkdirs();
        if (assertLogState != null) {
            // Clearing the flag makes the next isLogWritable call check the folder again instead
            // of reusing the old result.
            assertLogState.checkedLogDir = false;
        }
        return true;
    }

    public static boolean isProtocolDebugOpen() {

        Logger.logD("ProtocolAssertDebugUtils", "[ALSimulate] isProtocolDebugOpen");
        if (assertLogState != null) {
          return  assertLogState.isLogWritable();
        }
        return false;
    }

    public static class ProtocolLogState {
        public String logFilePath = null;
        public boolean checkedLogDir = false;
        public boolean logFileExists = false;
        public boolean writeLogEnabled;

        public static void refreshState(ProtocolLogState state) {
            state.checkLogFile();
        }

        public final void checkLogFile() {
            logFilePath = getProtocolLogDir();

            Logger.logD("ProtocolAssertDebugUtils", "[ALSimulate] checkProtocolLogFile filePath = {?}",logFilePath);

            File tempFile = new File(logFilePath);
            if (tempFile.exists()) {
                Logger.logD("ProtocolAssertDebugUtils", "[ALSimulate] checkProtocolLogFile tempFile.exists()");
                if (!tempFile.isDirectory()) {
                    Logger.logD("ProtocolAssertDebugUtils", "[ALSimulate] checkProtocolLogFile !tempFile.isDirectory()");
                    // A file in the way is only deleted here, not replaced by a folder, so
                    // logFileExists stays false until prepareLogDir creates it.
                    tempFile.delete();
                }
            }
            checkedLogDir = true;
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("SharedPreferences",
                     Context.MODE_PRIVATE);
            writeLogEnabled = sharedPreferences.getBoolean("isWriteProtocolLog", true);
            // Returning early leaves logFileExists with its previous value. That is harmless,
            // because writeLogEnabled is false and isLogWritable therefore reports false.
            if (!writeLogEnabled) {
                Logger.logD("ProtocolAssertDebugUtils", "[ALSimulate] checkProtocolLogFile !isWriteLog");
                return;
            }
            File filepath = new File(logFilePath);
            logFileExists = false;
            if (filepath.exists() && filepath.isDirectory()) {
                Logger.logD("ProtocolAssertDebugUtils", "[ALSimulate] checkProtocolLogFile filepath.exists() && filepath.isDirectory()");
                // logFileExists is cleared before each check and set only when the directory exists.
                logFileExists = true;
            }
        }

        public boolean isLogWritable() {
            Logger.logD("ProtocolAssertDebugUtils", "[ALSimulate] isProtocolLogFile isCheckedLogDir = {?},isWriteLog = {?},isLogFileExist = {?}",
                    checkedLogDir,writeLogEnabled,logFileExists);
            // The check runs lazily the first time and is cached afterwards. For example, after
            // prepareLogDir creates the folder, the next call checks again and returns true if the
            // preference is unset or true.
            if (!checkedLogDir) {
                Logger.logD("ProtocolAssertDebugUtils", "[ALSimulate] isProtocolLogFile !isCheckedLogDir");
                checkLogFile();
            }
            if (checkedLogDir && writeLogEnabled && logFileExists) {
                Logger.logD("ProtocolAssertDebugUtils", "[ALSimulate] isProtocolLogFile isCheckedLogDir && isWriteLog && isLogFileExist");
                return true;
            }
            Logger.logD("ProtocolAssertDebugUtils", "[ALSimulate] isProtocolLogFile false");
            return false;
        }
    }

    public static String getProtocolLogDir() {
        // The log root already ends with a separator, so this gives a path such as
        // ".../Log/protocolAssertLog/".
        return PathUtils.getLogRootPath() + "protocolAssertLog/";
    }

}
