/*
 * Declares the outgoing navigation requests: route queries, route selection and start, guidance
 * and traffic queries, parking, special POI, highway exit, range, jam, trip sharing, via-point,
 * preference and low-fuel operations. Each method receives either a request model or plain int
 * values, plus an IProtocolCallback. Replies come back through that callback as onSuccess,
 * onJSONResult or onFail, while the returned int reports the immediate send or request result.
 * IProtocolBaseInterface inherits every method here, so an implementation of the aggregate must
 * provide all of them.
 */
package com.autonavi.amapauto.protocol.simulate.modelclient.interaction;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.AvoidJamOperaModel;
import com.autonavi.amapauto.protocol.model.client.ContinueNaviOperaModel;
import com.autonavi.amapauto.protocol.model.client.ModifyNaviViaModel;
import com.autonavi.amapauto.protocol.model.client.OilLowRemindOperaModel;
import com.autonavi.amapauto.protocol.model.client.ParkOperaModel;
import com.autonavi.amapauto.protocol.model.client.ReportNaviModel;
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.SpecialPoiNaviModel;
import com.autonavi.amapauto.protocol.model.client.TSRInfoModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.RegisterActiveDialogueModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.ShareTripByTelNumModel;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolCallback;

/**
 * 导航相关
 *
 */
public interface IProtocolDriveInterface {

    /**
     * 请求所有算路结果
     *
     * @return 请求结果
     */
    int requestRouteInfo(ProtocolBaseModel protocolBaseModel, IProtocolCallback callback);

    /**
     * 请求导航信息
     *
     * @return 请求结果
     */
    int requestGuideInfo(RequestGuideInfoModel model, IProtocolCallback callback);

    /**
     * 获取路况信息
     *
     * @return 请求结果
     */
    int requestFrontTrafficRadio(RequestFrontTrafficRadioModel model,
                                 IProtocolCallback callback);

    /**
     * 选择路径
     *
     * @param routeIndex 路线索引
     * @return 发送结果
     */
    int selectRoute(int routeIndex, IProtocolCallback callback);

    /**
     * 发起导航
     *
     * @param requestRouteExModel 算路信息
     * @return 发送结果
     */
    int requestRouteEx(RequestRouteExModel requestRouteExModel,
                       IProtocolCallback callback);

    /**
     * 通知客户端TSR信息
     *
     * @param tsrInfoModel tsrInfo
     * @return 发送结果
     */
    int notifyTSRInfo(TSRInfoModel tsrInfoModel, IProtocolCallback callback);

    /**
     * 停车场推荐
     *
     * @param carPortRecommendModel 协议参数
     * @return 发送结果
     */
    int parkRecommendOpera(ParkOperaModel carPortRecommendModel,
                           IProtocolCallback callback);

    /**
     * 设置通用导航
     *
     * @param reportNaviModel 协议参数
     * @return 发送结果
     */
    int setReportNaviModel(ReportNaviModel reportNaviModel,
                           IProtocolCallback callback);

    /**
     * 收藏特殊poi搜索
     *
     * @param specialPoiNaviModel 参数
     * @return 发送结果
     */
    int specialPoiNavi(SpecialPoiNaviModel specialPoiNaviModel,
                       IProtocolCallback callback);

    /**
     * Int-only overload of specialPoiNavi that takes the search status and common type directly
     * instead of a SpecialPoiNaviModel. A call with two ints and a callback resolves to this
     * signature, and it has no home/company type argument.
     */
    int specialPoiNavi(int naviSearchStatus, int commonType, IProtocolCallback callback);

    /**
     * Three-int overload that adds homeCompanyType between naviSearchStatus and commonType. All
     * three parameters are int, so passing them in the wrong order still compiles and silently
     * swaps their meanings.
     */
    int specialPoiNavi(int naviSearchStatus, int homeCompanyType, int commonType,
                       IProtocolCallback callback);

    /**
     * 请求下一匝道口信息
     *
     * @param requestHighwayExitmodel 参数
     * @return 发送结果
     */
    int requestHighwayExit(RequestHighwayExitModel requestHighwayExitmodel,
                           IProtocolCallback callback);

    /**
     * 导航操作相关
     *
     * @param opera
     * @param value
     * @return
     */
    int naviOpera(int opera, int value, IProtocolCallback callback);

    /**
     * 续航信息操作
     *
     * @param continueNaviOperaModel
     * @return
     */
    int continueNaviOpera(ContinueNaviOperaModel continueNaviOperaModel,
                          IProtocolCallback callback);

    /**
     * 注册车机主动询问用户注册
     *
     * @param registerActiveDialogueModel
     * @return
     */
    int registerActiveDialogue(RegisterActiveDialogueModel registerActiveDialogueModel,
                               IProtocolCallback callback);

    /**
     * 路况面板操作
     *
     * @param avoidJamOperaModel
     * @return
     */
    int avoidJamOpera(AvoidJamOperaModel avoidJamOperaModel, IProtocolCallback callback);

    /**
     * 通知soc端分享当前行程
     *
     * @param shareTripByTelNumModel
     * @return
     */
    int shareTripByTelNum(ShareTripByTelNumModel shareTripByTelNumModel,
                          IProtocolCallback callback);


    /**
     * 修改路线
     *
     * @param modifyNaviViaModel
     * @return
     */
    int modifyNaviVia(ModifyNaviViaModel modifyNaviViaModel, IProtocolCallback callback);

    /**
     * 改变当前导航偏好
     *
     * @param prefer
     * @return
     */
    int changeNaviRoutePrefer(int prefer, IProtocolCallback callback);

    /**
     * Low-fuel reminder operation, with no doc comment of its own; OilLowRemindOperaModel is
     * listed at structure version 0 in ModelVersionProvider.
     */
    int oilLowRemindOpera(OilLowRemindOperaModel oilLowRemindOperaModel,
                          IProtocolCallback callback);
}
