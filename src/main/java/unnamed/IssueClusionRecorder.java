/*
 * Keeps a key/value record in an in-memory Properties table and persists it to one encrypted file.
 * load reads the file, decrypts it through nativeConfigDecrypt and loads the text into the table.
 * store serializes the table, encrypts it through nativeConfigEncrypt and overwrites the file. The
 * typed getters parse stored strings and fall back to a caller default. The setters change only
 * memory, so values reach the file only after store runs.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

public class IssueClusionRecorder {
    private static final String TAG = "IssueClusionRecorder";
    /**
     * Built once at class load by joining the app root and the relative path with no separator
     * added, so the root string must already end in one.
     */
    public static final String RECORD_PATH = PathUtils.getAppRootDirectory() + "AutoDeviceAdapter/issueClusionRecord";
    public Properties properties;
    public static IssueClusionRecorder getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Empties memory only; the file keeps its content until the next store, which then writes an
     * empty table.
     */
    public void clear() {
        Logger2.log(TAG, " clear!");
        properties.clear();
    }
    public IssueClusionRecorder() {
        properties = new Properties();
    }


    /**
     * A missing or empty value yields the default. "1" or "true" in any case yields true; any
     * other text, such as "yes", yields false.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = properties.getProperty(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * A missing key passes null to parseInt, and non-numeric or out-of-range text such as
     * "3000000000" fails to parse; either exception returns the default.
     */
    public int getInt(String key, int defaultValue) {
        int value;
        try {
            value = Integer.parseInt(properties.getProperty(key));
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    public long getLong(String key, long defaultValue) {
        long value;
        try {
            value = Long.parseLong(properties.getProperty(key));
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Counts a key with an empty value as present, while getBoolean treats that same value as
     * missing.
     */
    public boolean hasKey(String key) {
        Logger2.log(TAG, "hasKey key={?}", key);
        return properties.containsKey(key);
    }

    /**
     * If no regular file exists at RECORD_PATH, the table is left unchanged. Loaded entries are
     * added over existing keys rather than replacing the whole table.
     */
    public void load() {
        Logger2.log(TAG, "load issue Clusion record start");

        File file = new File(RECORD_PATH);
        if (file.isFile()) {
            InputStream inputStream = null;
            InputStream inputStream2 = null;
            try {
                inputStream = new FileInputStream(file);
                final byte[] config = AdapterUtils.readStreamToBytes(inputStream);
                Logger2.log(TAG, "load issue Clusion  nativeConfigDecrypt");
                byte[] decrypted = null;
                // A null read or a null decrypt result loads nothing. Any exception is logged and
                // swallowed, so callers cannot tell a failed load from an empty record.
                if (config != null) {
                    decrypted = AndroidAdapterConfiger.nativeConfigDecrypt(config, config.length, null);
                }
                Logger2.log(TAG, "load issue Clusion  load properties");
                if (decrypted != null) {
                    inputStream2 = new ByteArrayInputStream(decrypted);
                    properties.load(inputStream2);
                }
            } catch (Exception e) {
                Logger2.logException(TAG, "IssueClusionRecorder:", e);
            } finally {
                IoUtils2.closeQuietly(inputStream2);
                IoUtils2.closeQuietly(inputStream);
            }
        }
        dumpAll("issue Clusion  record:");
        Logger2.log(TAG, "load issue Clusion  end");
    }

    private void dumpAll(String action) {
        Logger2.log(TAG, action);
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            Logger2.log(TAG, "{?}={?}", entry.getKey(), entry.getValue());
        }
    }

    public void setInt(String key, int value) {
        Logger2.log(TAG, "setValue {?}={?}", key, value);
        properties.setProperty(key, Integer.toString(value));
    }

    public void setLong(String key, long value) {
        Logger2.log(TAG, "setValue {?}={?}", key, value);
        properties.setProperty(key, Long.toString(value));
    }

    public void setBoolean(String key, boolean value) {
        Logger2.log(TAG, "setValue {?}={?}", key, value);
        properties.setProperty(key, Boolean.toString(value));
    }

    /**
     * Writes nothing when encryption returns null, and logs any exception rather than throwing it.
     * A successful write truncates and replaces the whole file.
     */
    public void store() {
        dumpAll("store issue Clusion :");

        OutputStream outputStream = null;
        OutputStream writer = null;
        try {
            Logger2.log(TAG, "store issue Clusion properties");
            writer = new ByteArrayOutputStream();
            properties.store(writer, "");
            byte[] properties = ((ByteArrayOutputStream)writer).toByteArray();
            Logger2.log(TAG, "store issue Clusion nativeConfigEncrypt");
            byte[] encrypted = null;
            if (properties != null) {
                encrypted = AndroidAdapterConfiger.nativeConfigEncrypt(properties, properties.length, null);
            }
            Logger2.log(TAG, "store issue Clusion write");
            if (encrypted != null) {
                File file = new File(RECORD_PATH);
                outputStream = new FileOutputStream(file);
                outputStream.write(encrypted);
            }
        } catch (Exception e) {
            Logger2.logException(TAG, "store exception:", e);
        } finally {
            IoUtils2.closeQuietly(writer);
            IoUtils2.closeQuietly(outputStream);
        }

        Logger2.log(TAG, "store history done");
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which getInstance triggers.
     */
    public static abstract class InstanceHolder {
        public static final IssueClusionRecorder INSTANCE = new IssueClusionRecorder();

        public static IssueClusionRecorder getInstance() {
            return INSTANCE;
        }
    }

}
