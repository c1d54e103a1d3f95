/*
 * A function group for the common module. It reports module type COMMON and the name
 * "CommonModuleFuncGroup", and serves its functions from CommonModuleFuncs.table. CommonModuleFunc
 * codes are the ids meant for getFunc. The nested interfaces are the shapes that entries of that
 * table can take.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.common;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.autonavi.amapauto.business.deviceadapter.data.DeviceAdapterItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.CommonModuleFuncs;
import unnamed.ModuleFunc;
import unnamed.ModuleFuncGroup;

/**
 * 公共功能 group.
 */
public class CommonModuleFuncGroup extends ModuleFuncGroup {
    /**
     * 公共功能枚举 Common Module Func.
     */
    @IntDef({CommonModuleFunc.OPEN_SYSTEM_LAUNCHER, CommonModuleFunc.USB_DISK_PATH, CommonModuleFunc.USB_DEVICE_CHANGED, CommonModuleFunc.AUTO_STATUS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommonModuleFunc {
        /**
         * 打开System运行器
         */
        int OPEN_SYSTEM_LAUNCHER = 0;
        /**
         * 获取USB设备存储路径
         */
        int USB_DISK_PATH = 1;
        /**
         * 监听USB变化事件
         */
        int USB_DEVICE_CHANGED = 2;
        // This code is listed in the IntDef, so lint accepts it as a getFunc argument like the
        // three above.
        int AUTO_STATUS = 3;
    }

    @Override
    public int getModuleType() {
        // createModuleFuncGroups uses this value as the key, so this group lands at key 0.
        return DeviceAdapterItem.MODULE_TYPE.COMMON;
    }

    @Override
    public String getGroupName() {
        return "CommonModuleFuncGroup";
    }

    @Override
    @NonNull
    public ModuleFunc[][] getFuncTable() {
        return CommonModuleFuncs.table;
    }

    @Override
    public ModuleFunc getFunc(@CommonModuleFunc int funcType) {
        // Behaviour is the base lookup. The override only adds the CommonModuleFunc annotation so
        // lint flags codes outside this group.
        return super.getFunc(funcType);
    }

    public interface NameProvider extends ModuleFunc, ModuleFunc.Action {
        /**
         * get name.
         */
        String getName();
    }

    public interface StatusCallback extends ModuleFunc {
        /**
         * Receives the changed device type as a plain int.
         */
        void onStatusChanged(int devType);
    }

    public interface EnabledCheck extends ModuleFunc {
        /**
         * Whether allowed.
         */
        boolean isEnabled();
    }

    public interface ListCallback extends ModuleFunc {
        /**
         * Items are passed as varargs and read back as a List through getItems.
         */
        void setItems(String... items);

        List<String> getItems();
    }
}
