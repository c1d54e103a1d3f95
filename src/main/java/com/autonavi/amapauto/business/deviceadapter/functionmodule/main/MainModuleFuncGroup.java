/*
 * A function group for the main flow. It reports module type MAIN and serves its functions from
 * MainModuleFuncs.table. Its MainModuleFunc codes are the only ids that lint accepts for getFunc.
 * The nested interfaces give the shapes of main-flow hooks: a readiness check, an activity
 * handler, and a callback.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.main;

import android.app.Activity;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.autonavi.amapauto.business.deviceadapter.data.DeviceAdapterItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.MainModuleFuncs;
import unnamed.ModuleFunc;
import unnamed.ModuleFuncGroup;

/**
 * 主流程 group.
 */
public class MainModuleFuncGroup extends ModuleFuncGroup {
    /**
     * 主流程可选功能 Main Module Func.
     */
    @IntDef({MainModuleFunc.SHOW_NETWORK_SETTING, MainModuleFunc.DYSMORPHISM_ADAPTER, MainModuleFunc.MAP_OPERATE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MainModuleFunc {
        /**
         * Show network setting
         */
        int SHOW_NETWORK_SETTING = 0;
        /**
         * 变形定制相关
         */
        int DYSMORPHISM_ADAPTER = 1;
        /**
         * 地图操作
         */
        int MAP_OPERATE = 2;
    }

    @Override
    public int getModuleType() {
        // MAIN is 1, so this group is stored at key 1 of the module array.
        return DeviceAdapterItem.MODULE_TYPE.MAIN;
    }

    @Override
    public String getGroupName() {
        return "MainModuleFuncGroup";
    }

    @Override
    @NonNull
    public ModuleFunc[][] getFuncTable() {
        return MainModuleFuncs.table;
    }

    @Override
    public ModuleFunc getFunc(@MainModuleFunc int funcType) {
        // Same lookup as the base. The annotation limits callers to the MainModuleFunc codes.
        return super.getFunc(funcType);
    }

    public interface MainStateProvider extends ModuleFunc {
        boolean isReady();
    }

    /**
     * Adds ModuleFunc.ActivityAware to the base contract, so implementations are also activity
     * aware.
     */
    public interface MainHandler extends ModuleFunc, ModuleFunc.ActivityAware {
        boolean isMainHandled();

        /**
         * Receives the activity together with a flag that tells whether this is the first show.
         */
        void handleActivity(Activity activity, boolean isFirstShow);
    }

    public interface MainCallback extends ModuleFunc, ModuleFunc.Action {
    }
}
