package unnamed;

import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocMountAngle;

import org.json.JSONObject;

/**
 * 定位
 */
public interface GnssLocationProvider {

    /**
     * 自定义设置 起始 预估车速
     *
     * @param newSpeed m/s
     * @return true 带入 用户设置car_speed;false 默认 预估车速
     */
    boolean setSpeedoMeter(float newSpeed);

    /**
     * 获取车速
     *
     * @param speed 原始车速
     * @return 车速
     */
    float getSpeedoMeter(float speed);

    /**
     * V2 GNSS 处理（含预处理脏粗数据）
     *
     * @param iLocation 定位数据模型
     */
    void setGpsInfoV2(LocationCopy iLocation);

    /**
     * 获取处理 GNSS 之后的结果（V2 GNSS）
     * </p>
     * <i><b>注:</b>传入参数不能修改,返回定位结果.</i>
     * <p/>
     *
     * @param myLocationCopy 定位数据模型
     * @return 定位结果
     */
    LocDrPos getLocationInfoV2(LocationCopy myLocationCopy);

    /**
     * Map matching feedback information.
     * <p/>
     *
     * @param pInfo 位置
     * @return null ,调用 Location 静态方法 传入更多信息
     */
    String getMapMatchFeedbackInfo(LocMMFeedbackInfo pInfo);

    /**
     * 获取谷歌卫星参数类型,并自定义指定类型颜色
     * </p>
     *
     * @param satellitePrn 卫星prn号
     * @return
     */
    int getSatelliteType(final int satellitePrn);

    /**
     * 获取卫星编号
     *
     * @param satellitePrn 卫星prn号
     * @return
     */
    int getSatellitePrnForShow(final int satellitePrn);

    /**
     * 是否启用 定制type
     *
     * @return true 则返回builtSatelliteType
     */
    boolean isCustomSatelliteTypeForN();

    /**
     * 卫星type
     *
     * @param satellitePrn 编号
     * @return satellite type , define in SatelliteTypes
     */
    int getSatelliteTypeForN(final int satellitePrn);

    /**
     * 卫星 snr
     *
     * @param satellitePrn   编号
     * @param originalSignal 原始snr
     * @return snr 放大0～100
     */
    int getSNRForShow(final int satellitePrn, final float originalSignal);

    /**
     * gps status callback type 定制
     *
     * @return
     */
    int getGnssStatusCallbackType();

    /**
     * 获取车身 安装角度
     *
     * @return LocMountAngle 返回 对象 ，则调用自定义安置角度；返回null，则默认系统服务安置角度
     */
    LocMountAngle getMountAngleInfo();

    /**
     * 处理 DR 信息
     *
     * @param gyrData 原始数据
     * @return 数据  ，返回null 调用 系统服务 计算融合航向; 数据定义 参考 android 底侧api <EngineCallback>
     */
    JSONObject handleDrGyr(JSONObject gyrData);

    /**
     * 处理 DR 信息
     *
     * @param pulseData 原始数据
     * @return 数据  ，返回null 调用 系统服务 计算融合车速; 数据定义 参考 android 底侧api <EngineCallback>
     */
    JSONObject handleDrPulse(JSONObject pulseData);

    /**
     * 处理 DR 信息
     *
     * @param a3d 原始数据
     * @return 数据  ，返回null 不应用到 系统服务 <EngineCallback>
     */
    JSONObject handleDrA3d(JSONObject a3d);

}
