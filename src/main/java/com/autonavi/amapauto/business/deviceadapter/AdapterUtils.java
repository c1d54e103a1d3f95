/*
 * Small helpers for device-adapter code: starting activities with failures reported, parsing
 * integers with a fallback, reading a whole stream into bytes, and gunzipping a byte array.
 * Activity launches go through x5.t().e(), and any exception becomes a false return instead of
 * propagating. The byte helpers close the streams they wrap and return null on failure.
 */
package com.autonavi.amapauto.business.deviceadapter;

import android.content.ComponentName;
import android.content.Intent;

import com.autonavi.amapauto.business.deviceadapter.tools.AdapteResultCollectionUtils;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import unnamed.x5;

public class AdapterUtils {

    /**
     * Builds an explicit intent from the action, component and flags, then launches it through the
     * reporting variant.
     */
    public static boolean startWifiActivity(String action, ComponentName componentName, int flag){
        Intent intent = new Intent(action);
        intent.setComponent(componentName);

        intent.setFlags(flag);
        return startWifiActivity(intent);
    }

    public static boolean startWifiActivity(Intent intent){
        // Passes fixed codes 3 and 0 as the act and type recorded if the launch fails.
        return startActivity(intent, 3, 0);
    }

    public static boolean startActivity(String action, ComponentName componentName, int flag){
        Intent intent = new Intent(action);
        intent.setComponent(componentName);

        intent.setFlags(flag);
        return startActivity(intent);
    }

    public static boolean startActivity(Intent intent){
        try {
            Logger.d("startActivity", "intent {?}", intent);
            // Any exception, including a missing activity, is logged and turned into false.
            x5.t().e().startActivity(intent);

            return true;
        } catch (Exception e) {
            Logger.d("startActivity", "SHOW_NETWORK_SETTING {?}", e);
            return false;
        }
    }

    /**
     * Same launch as startActivity(Intent), but on failure it also reports act, type, the current
     * adapter version and the exception message.
     */
    public static boolean startActivity(Intent intent, int act, int type){
        try {
            Logger.d("startActivity", "intent {?}", intent);
            x5.t().e().startActivity(intent);

            return true;
        } catch (Exception e) {
            Logger.d("startActivity", "SHOW_NETWORK_SETTING {?}", e);
            AdapteResultCollectionUtils.collectResult(act,
                    type, 2, 0, DeviceAdapterManager.getInstance().getCurrentVersionStr(), e.getMessage());
            return false;
        }
    }

    /**
     * Returns defaultVal for null, empty or non-numeric text, for example "12" gives 12 and "abc"
     * gives defaultVal.
     */
    public static int valueOfInt(String val, int defaultVal) {
        int result;
        try {
            result = Integer.parseInt(val);
        } catch (NumberFormatException e) {
            Logger.e("valueOfInt", "exception:", e);
            result = defaultVal;
        }

        return result;
    }

    public static byte[] readByteArray(InputStream in) {
        ByteArrayOutputStream out = null;
        BufferedInputStream bis = null;
        try {
            // available() only sizes the initial buffer; the loop below still reads until the end
            // of the stream.
            out = new ByteArrayOutputStream(in.available());//预先设置长度，加快处理速度
            bis = new BufferedInputStream(in);
            byte[] temp = new byte[1024];
            int size = 0;
            while ((size = bis.read(temp, 0, 1024)) > 0) {
                out.write(temp, 0, size);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Logger.e("readByteArray", "exception:", e);
        } finally {
            // Closing the buffered wrapper also closes the caller's stream, so the caller cannot
            // read from it afterwards.
            IOUtils.closeQuietly(bis);
            IOUtils.closeQuietly(out);
        }
        return null;
    }

    public static byte[] uncompress(byte[] data) {
        // Returns null for null or empty input, as it does when the data is not valid gzip or
        // cannot be read.
        if (data == null || data.length == 0) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bais = new ByteArrayInputStream(data);

        byte[] result = null;
        GZIPInputStream gzipIn = null;
        try {
            gzipIn = new GZIPInputStream(bais);
            byte[] buffer = new byte[512];
            int n = 0;
            // Copies decompressed bytes 512 at a time until read returns -1 at the end of the gzip
            // data.
            while ((n = gzipIn.read(buffer)) >= 0) {
                baos.write(buffer, 0, n);
            }
            result = baos.toByteArray();
        } catch (Exception e) {
            Logger.e("uncompress", "exception:", e);
        } finally {
            IOUtils.closeQuietly(gzipIn);
            IOUtils.closeQuietly(baos);
            IOUtils.closeQuietly(bais);
        }

        return result;
    }

}
