package com.autonavi.amapauto.protocol.simulate.modelclient.interaction;

import com.autonavi.amapauto.protocol.model.client.PageJumpModel;
import com.autonavi.amapauto.protocol.model.client.SetSystemFontModel;
import com.autonavi.amapauto.protocol.model.client.ShowTrafficModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAutoThemeModel;
import com.autonavi.amapauto.protocol.model.client.ViewPoiModel;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolCallback;

/**
 * 地图操作相关
 *
 */
public interface IProtocolMapInterface {

    /**
     * 地图操作协议
     *
     * @param opera 操作类型，int范围：地图可操作范围内
     * @return 请求结果
     */
    int mapOpera(int opera, int value, int param2, IProtocolCallback callback);

    /**
     * Overload of mapOpera without param2. As with the four-argument form, opera must lie within
     * the range the map can operate on. The int is the send result, and the callback carries the
     * reply. MapOperaModel is registered at version 1 in ModelVersionProvider.
     */
    int mapOpera(int opera, int value, IProtocolCallback callback);

    /**
     * 显示我的位置
     *
     * @param mapScale 地图缩放等级
     * @return 请求结果
     */
    int showMyLocation(int mapScale, IProtocolCallback callback);

    /**
     * 切换主题
     *
     * @param model {@link SwitchAutoThemeModel}
     * @return 请求结果
     */
    int switchTheme(SwitchAutoThemeModel model, IProtocolCallback callback);

    /**
     * 显示交通信息
     *
     * @param showTrafficModel 发送模型参数信息
     * @param callback         回调信息
     * @return 请求结果
     */
    int showTraffic(ShowTrafficModel showTrafficModel, IProtocolCallback callback);

    /**
     * 页面跳转
     *
     * @param pageJumpModel 跳转信息模型
     * @return 发送结果
     */
    int pageJump(PageJumpModel pageJumpModel, IProtocolCallback callback);

    /**
     * 视图页面操作
     *
     * @param viewPoiModel 请求参数
     * @return 发送结果
     */
    int viewPoi(ViewPoiModel viewPoiModel, IProtocolCallback callback);

    /**
     * 通知车机返回地图页面
     *
     * @param backToMapMode
     * @return
     */
    int backToMap(int backToMapMode, IProtocolCallback callback);


    /**
     * 设置字体大小
     *
     * @param setSystemFontModel
     * @return
     */
    int setSystemFont(SetSystemFontModel setSystemFontModel, IProtocolCallback callback);

}
