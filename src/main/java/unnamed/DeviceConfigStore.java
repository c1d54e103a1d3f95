package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/**
 * The device id kept in the app's preferences (read by DeviceIdUtils.readConfigDeviceId). The id is
 * made once, from random bytes, the time and the extend factor set through UTDevice, and then kept.
 */
public class DeviceConfigStore {
    private static final String PREFS_NAME = "device_config";
    private static final String KEY_DEVICE_ID = "device_id";
    private static volatile DeviceConfigStore instance;
    private static String extendFactor;
    private final SharedPreferences prefs;

    private DeviceConfigStore(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static DeviceConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceConfigStore.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new DeviceConfigStore(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    public static synchronized void setExtendFactor(String factor) {
        extendFactor = factor;
    }

    public static synchronized String getExtendFactor() {
        return extendFactor;
    }

    /** The kept id; made and stored on the first call. */
    public synchronized String getDeviceId() {
        String id = this.prefs.getString(KEY_DEVICE_ID, null);
        if (id == null || id.length() == 0) {
            id = newId(getExtendFactor());
            this.prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** 24 characters: base64 of 18 bytes (time, random, and the factor's hash). */
    static String newId(String factor) {
        byte[] bytes = new byte[18];
        new SecureRandom().nextBytes(bytes);
        long time = System.currentTimeMillis();
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) (time >>> (8 * i));
        }
        if (factor != null) {
            int hash = factor.hashCode();
            for (int i = 0; i < 4; i++) {
                bytes[4 + i] ^= (byte) (hash >>> (8 * i));
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
    }
}
