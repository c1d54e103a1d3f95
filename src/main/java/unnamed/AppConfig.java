/*
 * Declares what a host supplies to this code: app identity, server and proxy endpoints, device
 * details, network timeouts and retries, storage directories, feature and mode switches,
 * credentials, locale and region, crash-dump settings, and a few actions such as clearing the
 * cache, releasing, resetting and muting.
 */
package unnamed;

import android.app.Application;

import java.io.File;
import java.util.Map;

public interface AppConfig {

    String getAppKey();
    String getAppVersion();
    int getVersionCode();
    String getPackageName();
    String getChannel();

    String getServerUrl();
    String getHost();
    int getPort();
    String getProxyHost();
    int getProxyPort();
    boolean isProxyEnabled();

    String getDeviceId();
    String getDeviceModel();
    String getOsVersion();
    String getBrand();
    String getImei();

    int getNetworkType();
    int getConnectTimeout();
    int getReadTimeout();
    int getRetryCount();

    File getCacheDir();
    File getFilesDir();
    int getMaxCacheSize();
    void clearCache();

    boolean isDebugMode();
    boolean isFeatureEnabled();
    boolean isTestEnvironment();
    boolean isSilentMode();

    String getAccessKey();
    String getSecretKey();
    String getToken();
    boolean isEncrypted();

    String getLanguage();
    String getRegion();
    String getCarrier();
    String getLocale();
    String getSdkVersion();
    boolean isAutoUpdate();
    String getUpdateUrl();

    Application getApplication();
    String getLogPath();
    boolean isLogEnabled();
    /**
     * The map is a raw type, so the compiler does not check its key and value types and callers
     * must cast.
     */
    Map getExtraParams();

    /**
     * Receives the failing thread, the throwable and a message; what the returned boolean means is
     * left to the implementation and its callers.
     */
    boolean onUncaughtException(Thread thread, Throwable throwable, String message);

    boolean isCrashReportEnabled();

    boolean isOfflineMode();

    String getCityCode();

    int getThreadCount();

    String getUserAgent();

    String getUserId();

    String getSessionId();

    String getAdiu();
    String getDiu();
    String getMapKey();
    String getRouteKey();
    /**
     * Takes the file to digest; the implementation chooses the algorithm and the form of the
     * returned string.
     */
    String getFileDigest(File file);
    void release();
    
    void reset();

    void setMuted(boolean muted);

    boolean isDownloadOnWifi();

    int getBufferSize();

    int getProcessId();
    int getScreenWidth();
    boolean isNightMode();
    int getLaunchCount();
    int getLogLevel();

    /** Whether a crash dump also writes a heap dump. */
    boolean isForceDumpHeap();
    int getTimeoutMillis();
    /** Where crash reports are uploaded. */
    String getRestUploadUrl();
    /** The app's directory for dumps. */
    String getInternalStoragePath();
    /** The directory of the app's native libraries. */
    String getLibSoPath();
}
