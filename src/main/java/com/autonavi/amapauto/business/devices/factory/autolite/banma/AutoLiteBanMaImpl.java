/*
 * Base adapter for the BanMa channels that fixes a set of boolean properties and drives a system
 * full-screen flag across the activity lifecycle. onActivityCreate records which activity it saw,
 * onActivityStart turns the flag on and onActivityStop turns it off for that recorded activity.
 * Both steps happen only while property 15102 is true. The custom id comes from a properties file
 * keyed by device model, and the map data path is searched across storage volumes before falling
 * back to the parent.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.banma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.config.ChannelInstanceCreater;
import com.autonavi.amapauto.business.devices.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.utils.SystemPropertiesUtil;
import com.autonavi.annotaion.ChannelAnnotation;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.module.adapter.internal.model.StorageInfo;
import com.autonavi.service.module.adapter.internal.util.AdapterStorageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import unnamed.ProjectInteractionImpl;

@ChannelAnnotation("C08010085001")
public class AutoLiteBanMaImpl extends DefaultAutoLiteImpl {
    private static final String SYSTEM_PROPERTIES = "sys.force_full_screen"; //系统全屏标记位属性
    private static final String CUSTOMID_PATH = "banma_lite.properties";
    private static final String FULLSCREEN_ACTION = "com.yunos.service.ACTION_SET_SYSTEM_PROPERTY"; //系统全屏广播
    /**
     * Hash code of the activity seen in onActivityCreate, compared in onActivityStop.
     */
    private int activityHashCode = 0;

    public AutoLiteBanMaImpl(Context context) {
        super(context);
    }

    @Override
    public ProjectInteractionImpl createRealChannelImpl() {
        String customId = getStringValue(15111);
        return ChannelInstanceCreater.getChannelInstance(mContext, customId, this);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        activityHashCode = activity.hashCode();
    }

    @Override
    public void onActivityStart(Activity activity) {
        super.onActivityStart(activity);
        // getBooleanValue dispatches virtually, so subclasses that force 15102 true, such as the
        // L68 and CS95 adapters, set the flag on each start.
        if (getBooleanValue(15102)) {
            setFullScreenState(true);
        }
    }

    @Override
    public void onActivityStop(Activity activity) {
        super.onActivityStop(activity);
        // Only the activity recorded at create clears the flag; a stop from any other activity
        // leaves it as it is.
        if (activityHashCode == activity.hashCode() && getBooleanValue(15102)) {
            setFullScreenState(false);
        }
    }

    @Override
    public boolean getBooleanValue(int type) {
        switch (type) {
            case 13055:
                return true;
            case 15122:
                return true;
            case 15137:
                return true;
            case 18035:
                return true;
            case 18093:
                return true;
            case 12046:
                return true;
            case 12047:
                return true;
            case 15119: // 当前是否处于全屏状态
                return isFullScreenState();
            case 15134: // 与 15102 的取值保持一致
                // Asked through the virtual call, so a subclass's 15102 answer also changes this
                // one unless that subclass overrides 15134 itself.
                return getBooleanValue(15102);
            case 11020:
                return false;
            case 12040:
                return false;
            default:
                break;
        }
        return super.getBooleanValue(type);
    }

    @Override
    public String getStringValue(int type) {
        switch (type) {
            case 15111: // 获取客户id
                // The ro.yunos.model system property is the key into banma_lite.properties. A null
                // key, a null Properties object or an empty entry falls through to the parent's
                // 15111 value.
                String epipath = SystemPropertiesUtil.get("ro.yunos.model");
                Properties props = initProperties(CUSTOMID_PATH, mContext);
                if (props != null && epipath != null) {
                    String property = props.getProperty(epipath);
                    if (!TextUtils.isEmpty(property)) {
                        return property;
                    }
                }
                break;
            case 13060:
                // The parent's 13060 path is used only when the storage search finds nothing.
                String mapDataPath = getMapDataPath();
                if (!TextUtils.isEmpty(mapDataPath)) {
                    return mapDataPath;
                }
                break;
            default:
                break;
        }
        return super.getStringValue(type);
    }


    /**
     * Takes the inner card path from the volume list, or the primary external storage directory if
     * none is listed. It then returns the first external-card volume on another device that is
     * outside /emulated/, writable and holds map data. Failing that, the generic search paths get
     * the same tests and also skip media_rw paths; null means nothing qualified.
     */
    private String getMapDataPath() {
        ArrayList<StorageInfo> volumes = AdapterStorageUtil.getStorageVolumes(mContext);
        String innerCard = null;
        String externalCard = null;
        if (volumes.size() > 0) {
            for (StorageInfo info : volumes) {
                // If several inner cards are reported, the last one in the list wins.
                if (info.type == StorageInfo.SDCardType.INNERCARD) {
                    innerCard = info.path;
                }
            }

            if (TextUtils.isEmpty(innerCard)) {
                // Gives the device comparisons below a reference even when no inner card is
                // listed.
                innerCard = Environment.getExternalStorageDirectory().getAbsolutePath();
            }

            for (StorageInfo info : volumes) {
                if (info.type == StorageInfo.SDCardType.EXTERNALCARD) {
                    if (!AdapterStorageUtil.isSameDevice(info.path, innerCard)) {
                        if (!info.path.contains("/emulated/") && AdapterStorageUtil.isWritable(info.path)) {
                            if (!AdapterStorageUtil.isSameDevice(innerCard, info.path) && AdapterStorageUtil.hasStorageForType(info.path, AdapterStorageUtil.SearchType.DATA)) {
                                externalCard = info.path;
                                return externalCard;
                            }
                        }
                    }
                }
            }
        }

        // Reached when the volume list is empty or no external card passed every test.
        List<String> paths = AdapterStorageUtil.getSearchPaths();
        if (paths != null && paths.size() > 0) {
            for (String sdpath : paths) {
                if (!sdpath.contains("/emulated/") && AdapterStorageUtil.isWritable(sdpath)) {
                    if (!AdapterStorageUtil.isSameDevice(innerCard, sdpath) && AdapterStorageUtil.hasStorageForType(sdpath, AdapterStorageUtil.SearchType.DATA)) {
                        if (!sdpath.contains("media_rw")) {
                            return sdpath;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Writes "true" or "false" to sys.force_full_screen. On KITKAT (API 19) and older it also
     * broadcasts FULLSCREEN_ACTION with the property name and value as extras.
     */
    private void setFullScreenState(boolean isFullScreen) {
        Logger.logDebug(TAG, "setFullScreenState isFullScreen={?}", isFullScreen);
        String flag = isFullScreen ? "true" : "false";
        SystemPropertiesUtil.set(SYSTEM_PROPERTIES, flag);
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(FULLSCREEN_ACTION);
            intent.putExtra("properties", SYSTEM_PROPERTIES);
            intent.putExtra("value", flag);
            mContext.sendBroadcast(intent);
        }
    }

    /**
     * On KITKAT and older the parent's 15119 answer is used. Newer releases read
     * sys.force_full_screen back, where only the exact string "true" counts.
     */
    private boolean isFullScreenState() {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
            return super.getBooleanValue(15119);
        }
        return "true".equals(SystemPropertiesUtil.get(SYSTEM_PROPERTIES));
    }

}
