/*
 * Holds one device adaptation configuration: an id, business and item type codes, a device feature
 * group, a config group and a sparse array of per-module function groups keyed by module type.
 * createModuleFuncGroups builds the module groups, and each group's own getModuleType decides its
 * key. release frees the config group and then every module group, and returns the same item so
 * calls can be chained. toString joins each module group's description with "#".
 */
package com.autonavi.amapauto.business.deviceadapter.data;

import android.support.annotation.IntDef;
import android.util.SparseArray;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.common.CommonModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.guide.GuideModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.location.LocationModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.main.MainModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.user.UserModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle.VehicleModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.voice.VoiceModuleFuncGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.LifecycleModuleFuncGroup;
import unnamed.ModuleFuncGroup;

/**
 * Device Item.
 */
public class DeviceAdapterItem {

    /**
     * 适配配置id
     */
    public String itemId = "";

    /**
     * 适配配置业务类型，参考 BUSINESS_TYPE
     */
    @BUSINESS_TYPE
    public int businessType = BUSINESS_TYPE.UNKNOWN;

    /**
     * 适配配置项类型
     */
    @ITEM_TYPE
    public int itemType = ITEM_TYPE.NORMAL;

    /**
     * 设备特征分组
     */
    public DeviceFeatureGroup featureGroup;

    /**
     * 配置分组
     */
    public AdapterConfigGroup configGroup;

    /**
     * 不同功能模块定制组合
     */
    public SparseArray<ModuleFuncGroup> moduleFuncGroups;

    /**
     * Source-retained int codes for businessType. UNKNOWN (-1) is the field's default until a
     * value is assigned.
     */
    @IntDef({BUSINESS_TYPE.UNKNOWN, BUSINESS_TYPE.BASE,
            BUSINESS_TYPE.SELF_HELP_ADAPTION, BUSINESS_TYPE.DEVICE_COVERAGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BUSINESS_TYPE {
        int UNKNOWN = -1;
        int BASE = 0;
        int SELF_HELP_ADAPTION = 1;
        int DEVICE_COVERAGE = 2;
    }

    /**
     * Source-retained int codes for itemType. A new item starts as NORMAL.
     */
    @IntDef({ITEM_TYPE.NORMAL, ITEM_TYPE.LIKE_TO_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        // 正常业务类型
        int NORMAL = 0;
        // 与其他方案相同（节省配置）
        int LIKE_TO_OTHER = 1;
    }

    /**
     * These values are the keys of moduleFuncGroups, and the groups built in
     * createModuleFuncGroups report them. CONFIG (1000) sits apart from the 0 to 7 range.
     */
    @IntDef({MODULE_TYPE.COMMON, MODULE_TYPE.MAIN, MODULE_TYPE.LIFECYCLE, MODULE_TYPE.GUIDE,
            MODULE_TYPE.USER, MODULE_TYPE.VOICE, MODULE_TYPE.LOCATION, MODULE_TYPE.VEHICLE, MODULE_TYPE.CONFIG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MODULE_TYPE {
        int COMMON = 0;
        int MAIN = 1;
        int LIFECYCLE = 2;
        int GUIDE = 3;
        int USER = 4;
        int VOICE = 5;
        int LOCATION = 6;
        int VEHICLE = 7;
        int CONFIG = 1000;
    }

    /**
     * Each call creates eight new group instances, so two items filled from separate calls never
     * share a group. If two groups reported the same type, the later put would overwrite the
     * earlier one.
     */
    public static SparseArray<ModuleFuncGroup> createModuleFuncGroups() {
        ModuleFuncGroup[] moduleFuncGroups = new ModuleFuncGroup[]{
                new CommonModuleFuncGroup(),
                new MainModuleFuncGroup(),
                new LifecycleModuleFuncGroup(),
                new GuideModuleFuncGroup(),
                new UserModuleFuncGroup(),
                new VoiceModuleFuncGroup(),
                new LocationModuleFuncGroup(),
                new VehicleModuleFuncGroup()
        };

        SparseArray<ModuleFuncGroup> sparseArray = new SparseArray<ModuleFuncGroup>();
        for (ModuleFuncGroup funcGroup : moduleFuncGroups) {
            // The key comes from the group itself. For example, GuideModuleFuncGroup returns GUIDE
            // (3), so it is stored at key 3.
            sparseArray.put(funcGroup.getModuleType(), funcGroup);
        }

        return sparseArray;
    }

    /**
     * release.
     */
    public DeviceAdapterItem release() {
        // Either field may still be null, for instance on an item whose groups were never
        // assigned, so each is checked before it is released.
        if (configGroup != null) {
            configGroup.release();
        }

        if (moduleFuncGroups != null) {
            for (int i = 0; i < moduleFuncGroups.size(); i++) {
                // valueAt walks the entries by index in ascending key order. Each stored group
                // must be non-null, or this call throws.
                moduleFuncGroups.valueAt(i).release();
            }
        }
        // Returns this rather than a copy so release can be chained.
        return this;
    }

    /**
     * toString.
     */
    @Override
    public String toString() {
        StringBuilder modules = new StringBuilder();
        // The null check sits in the loop condition, so a null array yields an empty module string
        // instead of an exception.
        for (int i = 0; moduleFuncGroups != null && i < moduleFuncGroups.size(); i++) {
            if (modules.length() > 0) {
                modules.append("#");
            }
            modules.append(moduleFuncGroups.valueAt(i).getDescription());
        }

        // configGroup is shown by its raw data, or as "null" when it is absent.
        return "DeviceAdapterItem{" +
                "id='" + itemId + '\'' +
                ", type=" + itemType +
                ", businessType=" + businessType +
                ", featureGroup=" + featureGroup +
                ", configGroup=" + (configGroup != null ? configGroup.getRawData() : null) +
                ", moduleFuncGroups=" + modules.toString() +
                '}';
    }
}
