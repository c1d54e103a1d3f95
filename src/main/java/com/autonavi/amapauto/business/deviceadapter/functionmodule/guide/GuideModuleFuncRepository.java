/*
 * Collects the guidance-related function arrays into FUNC_GROUP; its only row is
 * StopGuideFuncRepository.FUNCS, so both stop-guidance strategies are reached through index 0.
 */
package com.autonavi.amapauto.business.deviceadapter.functionmodule.guide;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.BaseModuleFuncRepository;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.IAdapterFuncInterface;

/**
 * 导航引导相关 FunctionModule 函数功能调用仓库
 */
public class GuideModuleFuncRepository extends BaseModuleFuncRepository {

    public static final IAdapterFuncInterface[][] FUNC_GROUP = {
            StopGuideFuncRepository.FUNCS
    };
}
