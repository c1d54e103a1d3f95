/*
 * Defines the lifecycle function group with an empty repository, so it exposes no function
 * implementations. It identifies itself by a fixed tag and module type 2.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.lifecycle;

import android.support.annotation.NonNull;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.BaseModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.IAdapterFuncInterface;

/***
 * 生命周期 FunctionModule 函数接口组
 */
public class LifecycleModuleFuncGroup extends BaseModuleFuncGroup {
    @NonNull
    @Override
    public IAdapterFuncInterface[][] getFuncRepository() {
        // Returns a zero-length outer array instead of null, which satisfies the @NonNull
        // contract.
        return new IAdapterFuncInterface[0][];
    }

    @Override
    public String getTag() {
        return "LifecycleModuleFuncGroup";
    }

    @Override
    public int getModuleType() {
        return 2;
    }
}
