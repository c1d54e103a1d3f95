package unnamed;

import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;

/**
 * 获取车辆相关信息
 */

public interface CarInfoProvider {

    /**
     * 返回巡航距离
     */
    int getCruisingDis();

    /**
     * 获取网络状态
     */
    int getNetWorkState();

    /**
     * 获取二维码使能flag
     */
    boolean isQREnableFlag();

    /**
     * 获取车辆油品类型
     */
    int getOilType();

    /**
     * 获取车辆企业用户信息
     */
    CarEnterpriseUserInfoData getCarEnterpriseUserInfo();
}
