/*
 * A function group for guidance. It reports module type GUIDE and serves its functions from
 * GuideModuleFuncs.table. It defines one code, STOP_GUIDE, and a GuideCallback interface that
 * merges ModuleFunc with ModuleFunc.Action.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.guide;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.autonavi.amapauto.business.deviceadapter.data.DeviceAdapterItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.GuideModuleFuncs;
import unnamed.ModuleFunc;
import unnamed.ModuleFuncGroup;

/**
 * 导航功能Group.
 */
public class GuideModuleFuncGroup extends ModuleFuncGroup {
    @Override
    public int getModuleType() {
        // GUIDE is 3, so createModuleFuncGroups stores this group at key 3.
        return DeviceAdapterItem.MODULE_TYPE.GUIDE;
    }

    @Override
    public String getGroupName() {
        return "GuideModuleFuncGroup";
    }

    /**
     * 导航功能枚举
     */
    @IntDef({GuideModuleFunc.STOP_GUIDE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GuideModuleFunc {
        /**
         * 停止导航
         */
        int STOP_GUIDE = 0;
    }

    @NonNull
    @Override
    public ModuleFunc[][] getFuncTable() {
        return GuideModuleFuncs.table;
    }

    /**
     * Declares no methods of its own. All its contract comes from its two parent interfaces.
     */
    public interface GuideCallback extends ModuleFunc, ModuleFunc.Action {

    }
}
