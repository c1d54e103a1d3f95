package com.autonavi.amapauto.adapter.internal;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.autonavi.amapauto.adapter.internal.dr.DrDataProcesser;

import java.util.HashMap;
import java.util.Map;

/**
 * The adapter service that the head unit side binds to. While it runs, getInstance() returns it;
 * the vehicle side writes its values (by enum type) and JSON records (by info id) into it, and
 * the app reads them back. sendJson hands a JSON record to the vehicle side under its protocol id;
 * the vehicle side is not part of this build, so the record is only logged.
 */
public class AmapAutoService extends Service {
    private static final String TAG = "AmapAutoService";
    private static volatile AmapAutoService sInstance;

    private final Map<Integer, Object> values = new HashMap<>();
    private final Map<Integer, String> jsonInfos = new HashMap<>();
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public AmapAutoService getService() {
            return AmapAutoService.this;
        }
    }

    /**
     * Null while the service is not running.
     */
    public static AmapAutoService getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private synchronized Object get(int enumType) {
        return values.get(enumType);
    }

    private synchronized void put(int enumType, Object value) {
        values.put(enumType, value);
    }

    /**
     * Null when the vehicle side has set no value of that type.
     */
    public Boolean getBoolean(int enumType) {
        Object v = get(enumType);
        return v instanceof Boolean ? (Boolean) v : null;
    }

    public String getStringObject(int enumType) {
        Object v = get(enumType);
        return v instanceof String ? (String) v : null;
    }

    public int[] getIntArray(int enumType) {
        Object v = get(enumType);
        return v instanceof int[] ? ((int[]) v).clone() : new int[0];
    }

    public float[] getFloatArray(int enumType) {
        Object v = get(enumType);
        return v instanceof float[] ? ((float[]) v).clone() : new float[0];
    }

    public Float getFloat(int enumType) {
        Object v = get(enumType);
        return v instanceof Float ? (Float) v : null;
    }

    /**
     * -1 when no int value is set.
     */
    public int getInt(int enumType) {
        Object v = get(enumType);
        return v instanceof Integer ? (Integer) v : -1;
    }

    public void setInt(int enumType, int value) {
        put(enumType, value);
    }

    public void setFloat(int enumType, float value) {
        put(enumType, value);
    }

    public void setBoolean(int enumType, boolean value) {
        put(enumType, value);
    }

    public void setString(int enumType, String value) {
        put(enumType, value);
    }

    public void setIntArray(int enumType, int[] value) {
        put(enumType, value == null ? null : value.clone());
    }

    public void setFloatArray(int enumType, float[] value) {
        put(enumType, value == null ? null : value.clone());
    }

    /**
     * The JSON record the vehicle side holds under infoId, or null.
     */
    public synchronized String getJsonInfo(int infoId) {
        return jsonInfos.get(infoId);
    }

    /**
     * Called by the vehicle side to publish a JSON record under infoId; dead-reckoning and GNSS
     * records go on to the positioning.
     */
    public void setJsonInfo(int infoId, String json) {
        synchronized (this) {
            jsonInfos.put(infoId, json);
        }
        DrDataProcesser.getInstance().processDrData(infoId, json);
    }

    public synchronized void sendJson(int protocolId, String json) {
        Log.d(TAG, "sendJson protocolId=" + protocolId + ", json=" + json);
    }
}
