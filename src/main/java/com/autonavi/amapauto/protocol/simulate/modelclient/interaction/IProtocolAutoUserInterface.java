package com.autonavi.amapauto.protocol.simulate.modelclient.interaction;

import com.autonavi.amapauto.protocol.model.client.user.AckRequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.CarVehicleInfoModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteCurrentPoiModel;
import com.autonavi.amapauto.protocol.model.client.user.FavoriteTypeModel;
import com.autonavi.amapauto.protocol.model.client.user.GetNaviMuteModel;
import com.autonavi.amapauto.protocol.model.client.user.GoToHomeOrCopType;
import com.autonavi.amapauto.protocol.model.client.user.LogoutUserModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestBindUserModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestFavoritePoiModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestSilentAutoLoginModel;
import com.autonavi.amapauto.protocol.model.client.user.RequestUnionAutoUserModel;
import com.autonavi.amapauto.protocol.model.client.user.SetNaviMuteModel;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolCallback;

/**
 * 账号登录相关
 *
 */
public interface IProtocolAutoUserInterface {

    /**
     * 发送静默登录信息
     *
     * @param requestSilentAutoLoginInfoModel 静默登录信息
     * @return 发送结果
     */
    int requestSilentAutoLogin(RequestSilentAutoLoginModel requestSilentAutoLoginInfoModel,
                               IProtocolCallback callback);

    /**
     * 请求绑定账号
     *
     * @param requestBindUserModel
     * @return
     */
    int requestBindAutoUser(RequestBindUserModel requestBindUserModel, IProtocolCallback callback);

    /**
     * 请求登出账号
     *
     * @param logoutUserModel
     * @return
     */
    int logoutAutoAccount(LogoutUserModel logoutUserModel, IProtocolCallback callback);

    /**
     * 请求soc收藏指定poi
     *
     * @param requestFavoritePoiModel
     * @return
     */
    int setFavoritePoi(RequestFavoritePoiModel requestFavoritePoiModel,
                       IProtocolCallback callback);

    /**
     * 通知车机车辆信息
     *
     * @param carVehicleInfoModel
     * @return
     */
    int notifyCarVehicleInfo(CarVehicleInfoModel carVehicleInfoModel,
                             IProtocolCallback callback);

    /**
     * 通知收藏当前页面poi
     *
     * @param favoriteCurrentPoiModel
     * @return
     */
    int favoriteCurrentPoi(FavoriteCurrentPoiModel favoriteCurrentPoiModel,
                           IProtocolCallback callback);

    /**
     * 设置静音状态
     *
     * @param setNaviMuteModel
     * @return
     */
    int setNaviMute(SetNaviMuteModel setNaviMuteModel, IProtocolCallback callback);

    /**
     * 获取静音状态
     *
     * @param getNaviMuteModel
     * @return
     */
    int getNaviMute(GetNaviMuteModel getNaviMuteModel, IProtocolCallback callback);

    /**
     * 回收绑定车机账号
     *
     * @param requestUnionAutoUserModel
     * @return
     */
    int startUnionLoginAutoUser(RequestUnionAutoUserModel requestUnionAutoUserModel,
                                IProtocolCallback callback);

    /**
     * 回收车机端账号，修改账号状态
     *
     * @param ackRequestBindUserModel
     * @return
     */
    int ackRequestBindAutoUser(AckRequestBindUserModel ackRequestBindUserModel,
                               IProtocolCallback callback);

    /**
     * 通知车机执行去home or 公司操作
     *
     * @param goToHomeOrCopType
     * @return
     */
    int gotoHomeOrCompanyPage(GoToHomeOrCopType goToHomeOrCopType, IProtocolCallback callback);

    /**
     * 请求收藏，poi类型
     *
     * @param favoriteTypeModel
     * @return
     */
    int requestFavoriteByType(FavoriteTypeModel favoriteTypeModel, IProtocolCallback callback);
}
