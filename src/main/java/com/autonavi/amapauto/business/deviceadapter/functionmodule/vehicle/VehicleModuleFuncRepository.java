package com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.BaseModuleFuncRepository;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.IAdapterFuncInterface;

/**
 * 车身模块功能仓储
 */
public class VehicleModuleFuncRepository extends BaseModuleFuncRepository {
    // 功能方法仓储桶
    public static final IAdapterFuncInterface[][] FUNC_GROUP = new IAdapterFuncInterface[][]{
            // 车灯工作模式设置
            SetLampStatusFuncRepository.SET_LAMP_STATUS_FUNCS,
            // ACC状态相关功能
            AccOffOnFuncRepository.FUNCS,
            // 扩展仪表功能
            ExtDashBoardFuncRepository.FUNCS,
    };
}
