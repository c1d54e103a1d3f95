/*
 * Interface for reading vehicle data from the car side. Implementers supply every getter; saving a
 * favorite has a default that needs no car data.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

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

    /**
     * 保存常用地址(家、公司)到收藏, 返回 0 为成功
     */
    default int updateCommonFavorite(FavoritePOI poi) {
        // Forwards to the shared map selection manager, so implementers that keep this default
        // pass its return code through unchanged.
        return MapSelectionManager.getInstance().saveFavorite(poi);
    }
}
