/*
 * A function group for user features. It reports module type USER and serves its functions from
 * UserModuleFuncs.table. It defines one code, SHOW_CAR_ENTERPRISE_LOGIN, and a LoginStateProvider
 * interface whose implementations report whether a user is logged in.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.user;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.autonavi.amapauto.business.deviceadapter.data.DeviceAdapterItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ModuleFunc;
import unnamed.ModuleFuncGroup;
import unnamed.UserModuleFuncs;

/**
 * 用户功能Group.
 */
public class UserModuleFuncGroup extends ModuleFuncGroup {
    /**
     * 用户功能枚举
     */
    @IntDef({UserModuleFunc.SHOW_CAR_ENTERPRISE_LOGIN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserModuleFunc {
        /**
         * 主页面是否需要进行车企登录
         */
        int SHOW_CAR_ENTERPRISE_LOGIN = 0;
    }

    @Override
    public int getModuleType() {
        // USER is 4, which becomes this group's key in createModuleFuncGroups.
        return DeviceAdapterItem.MODULE_TYPE.USER;
    }

    @Override
    public String getGroupName() {
        return "UserModuleFuncGroup";
    }

    @NonNull
    @Override
    public ModuleFunc[][] getFuncTable() {
        return UserModuleFuncs.table;
    }

    public interface LoginStateProvider extends ModuleFunc {
        /**
         * Returns the login state as a boolean.
         */
        boolean isLoggedIn();
    }
}
