/*
 * Keeps a table of string keys and values in a public Properties object and saves it as one file
 * under the app root directory. The file's bytes go through a native decrypt when loaded and a
 * native encrypt when stored. Typed getters parse the stored strings and fall back to a caller
 * default. Typed setters write strings and log them but change memory only, so store() is needed
 * to persist and load() must run before getters see saved values. Callers normally share the
 * instance from getInstance().
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Properties;

///< 记录一些历史数据, 以<key, value>的形式存储, 基于properties管理
public class AdapterHistoryRecorder {
    public static final String HISTORY_FILE_PATH = PathUtils.getAppRootDirectory() + "AutoDeviceAdapter/adapter_history";
    private static final String TAG = "AdapterHistoryRecorder";
    public Properties properties = new Properties();

    ///<一些操作函数
    public boolean getBoolean(String key, boolean defaultValue) {
        String property = this.properties.getProperty(key);
        // A missing or empty value gives the default; otherwise only "1" or "true" in any letter
        // case count as true, so "0", "false" or "yes" all give false, and values written by
        // setBoolean read back correctly.
        return TextUtils.isEmpty(property) ? defaultValue : "1".equals(property) || "true".equalsIgnoreCase(property);
    }

    public int getInt(String key, int defaultValue) {
        try {
            // A missing key passes null to parseInt, which throws, so the default comes back;
            // non-numbers and out-of-range text do the same, e.g. "3000000000" overflows int and
            // yields defaultValue.
            return Integer.parseInt(this.properties.getProperty(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(this.properties.getProperty(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        // Unlike getBoolean, a key stored with an empty value returns that empty string, not the
        // default.
        return this.properties.getProperty(key, defaultValue);
    }

    ///< 读取
    public void load() {
        Logger2.info(TAG, "load history start");
        File file = new File(HISTORY_FILE_PATH);
        // A missing path or a directory skips reading, but the current contents are still logged
        // below.
        if (file.isFile()) {
            FileInputStream fileInputStream = null;
            ByteArrayInputStream inputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                byte[] readStreamToBytes = AdapterUtils.readStreamToBytes(fileInputStream);
                Logger2.info(TAG, "load history nativeConfigDecrypt");
                // The whole file is read into memory before decrypting; a null read or a null
                // decrypt result leaves the table unchanged.
                byte[] nativeConfigDecrypt = readStreamToBytes != null ? AndroidAdapterConfiger.nativeConfigDecrypt(readStreamToBytes, readStreamToBytes.length, null) : null;
                Logger2.info(TAG, "load history load properties");
                if (nativeConfigDecrypt != null) {//解密成功
                    //利用byte数组读取缓存, 与直接从file文件读取无区别
                    inputStream = new ByteArrayInputStream(nativeConfigDecrypt);
                    // Properties.load adds and overwrites entries but does not clear the table, so
                    // keys set before load that are absent from the file survive.
                    this.properties.load(inputStream);
                }
            } catch (Exception e) {
                // Any read, decrypt or parse failure is only logged; callers get no signal and
                // keep whatever the table held.
                Logger2.error(TAG, "AdapterHistoryRecorder:", e);
            } finally {
                IoUtils2.closeQuietly(inputStream);
                IoUtils2.closeQuietly(fileInputStream);
            }
        }
        logHistory("history record:");
        Logger2.info(TAG, "load history end");
    }

    public final void logHistory(String title) {
        Logger2.info(TAG, title);
        for (Map.Entry<Object, Object> entry : this.properties.entrySet()) {
            Logger2.info(TAG, "{?}={?}", entry.getKey(), entry.getValue());
        }
    }

    public void remove(String key) {
        this.properties.remove(key);
    }

    public void setInt(String key, int value) {
        Logger2.info(TAG, "setValue {?}={?}", key, Integer.valueOf(value));
        this.properties.setProperty(key, Integer.toString(value));
    }

    public void setLong(String key, long value) {
        Logger2.info(TAG, "setValue {?}={?}", key, Long.valueOf(value));
        this.properties.setProperty(key, Long.toString(value));
    }

    public void setString(String key, String value) {
        Logger2.info(TAG, "setValue {?}={?}", key, value);
        this.properties.setProperty(key, value);
    }

    public void setBoolean(String key, boolean value) {
        Logger2.info(TAG, "setValue {?}={?}", key, Boolean.valueOf(value));
        this.properties.setProperty(key, Boolean.toString(value));
    }

    ///< 一些写函数
    public void store() {
        logHistory("store adapter history:");
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            Logger2.info(TAG, "store history store properties");
            byteArrayOutputStream = new ByteArrayOutputStream();
            // The table is serialized to memory first so that the file is opened only once
            // encrypted bytes exist; Properties.store also writes a comment header and a timestamp
            // line.
            this.properties.store(byteArrayOutputStream, "");
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Logger2.info(TAG, "store history nativeConfigEncrypt");
            byte[] nativeConfigEncrypt = byteArray != null ? AndroidAdapterConfiger.nativeConfigEncrypt(byteArray, byteArray.length, null) : null;
            Logger2.info(TAG, "store history write");
            // A null encrypt result leaves the old file untouched; otherwise FileOutputStream
            // truncates it and the new bytes go out in one write, and failures such as a missing
            // parent directory are logged and swallowed.
            if (nativeConfigEncrypt != null) {
                File file = new File(HISTORY_FILE_PATH);
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(nativeConfigEncrypt);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "store exception:", e);
        } finally {
            IoUtils2.closeQuietly(byteArrayOutputStream);
            IoUtils2.closeQuietly(fileOutputStream);
        }
        Logger2.info(TAG, "store history done");
    }

    public static AdapterHistoryRecorder getInstance() {
        return SingletonHolder.getInstance();
    }

    public AdapterHistoryRecorder() {
    }

    public abstract static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which the JVM does once and
         * thread-safely; the public constructor still allows other, separate instances.
         */
        public static final AdapterHistoryRecorder INSTANCE = new AdapterHistoryRecorder();

        public static AdapterHistoryRecorder getInstance() {
            return INSTANCE;
        }
    }
}
