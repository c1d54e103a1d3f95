/*
 * Serves lookups for a head unit built directly on the generic preassemble delegate. Key 10001
 * launches a vendor settings app, and string key 40003 reads a device ID through reflection. Keys
 * 40004 and 40005 return the sdcard root, int key 30007 is 1, and USB updates are searched for
 * under /udisk.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.BasePreassembleDelegateImpl;
import unnamed.JNIContext;

public class QiruiM1AXF_InteractionImpl extends BasePreassembleDelegateImpl {
    private static final String SDCAR_PATH = "/sdcard";
    private static final String UDISK_PATH = "/udisk";

    /**
     * Reflection reaches SystemProperties.get(key, default). An unset property yields "unknow",
     * and any reflection failure yields null.
     */
    private String getUUID() {
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method mth = clz.getMethod("get", String.class, String.class);
            Object result = mth.invoke(clz, "persist.sys.navi.uuid", "unknow");
            return (String) result;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean getBooleanValue(int key) {
        if (key != 10001) {
            return super.getBooleanValue(key);
        }
        try {
            Context context = JNIContext.getInstance().getApplication().getBaseContext();
            PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null when the app is not installed, so putExtra
            // throws, the empty catch swallows it, and the method returns false.
            Intent intent = packageManager.getLaunchIntentForPackage(
                    "com.iflytek.autofly.setting");
            intent.putExtra("isFromNavi", true);
            JNIContext.getInstance().getApplication().getBaseContext().startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public int getIntValue(int key) {
        switch (key) {
            default:
                return super.getIntValue(key);
            case 30007:
                return 1;
        }
    }

    @Override
    public String getStringValue(int key) {
        switch (key) {
            default:
                return super.getStringValue(key);
            case 40003:
                return getUUID();
            case 40004:
            // Both keys fall out of the switch to the sdcard path below.
            case 40005:

        }
        return "/sdcard";
    }

    @Override
    public List<String> getUsbUpdataPath() {
        // Builds a new one-element list on each call, so a caller changing it does not affect
        // later calls.
        ArrayList<String> list = new ArrayList<>();
        list.add("/udisk");
        return list;
    }

    @Override
    public boolean startup() {
        return true;
    }
}
