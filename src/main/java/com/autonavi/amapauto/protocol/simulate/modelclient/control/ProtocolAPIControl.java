/*
 * Forwards client requests to an AutoProtocolManager, with one public method per request kind.
 * Most methods take a ready-made model, or build one from int arguments. They hand it with the
 * caller's callback to sendProtocolModelData and return that call's int unchanged. Two methods use
 * sendSyncGetAutoData instead and return the resulting ProtocolModel. The only state is the
 * manager given to the constructor. When it is null, each method skips sending and returns a fixed
 * fallback: 10026 for most int methods, 10031 for four of them, and null for the two synchronous
 * ones.
 */
package com.autonavi.amapauto.protocol.simulate.modelclient.control;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.client.AvoidJamOperaModel;
import com.autonavi.amapauto.protocol.model.client.BackToMapModel;
import com.autonavi.amapauto.protocol.model.client.ContinueNaviOperaModel;
import com.autonavi.amapauto.protocol.model.client.CruisePlayTypeModel;
import com.autonavi.amapauto.protocol.model.client.MapOperaModel;
import com.autonavi.amapauto.protocol.model.client.ModifyNaviViaModel;
import com.autonavi.amapauto.protocol.model.client.NaviOperaModel;
import com.autonavi.amapauto.protocol.model.client.NaviRoutePreferModel;
import com.autonavi.amapauto.protocol.model.client.OilLowRemindOperaModel;
import com.autonavi.amapauto.protocol.model.client.PageJumpModel;
import com.autonavi.amapauto.protocol.model.client.ParkOperaModel;
import com.autonavi.amapauto.protocol.model.client.ReportNaviModel;
import com.autonavi.amapauto.protocol.model.client.RequestFrontTrafficRadioModel;
import com.autonavi.amapauto.protocol.model.client.RequestGuideInfoModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.client.RequestRouteExModel;
import com.autonavi.amapauto.protocol.model.client.SelectRouteModel;
import com.autonavi.amapauto.protocol.model.client.SetSpecialPoiModel;
import com.autonavi.amapauto.protocol.model.client.SetSystemFontModel;
import com.autonavi.amapauto.protocol.model.client.ShowMyLocationModel;
import com.autonavi.amapauto.protocol.model.client.ShowTrafficModel;
import com.autonavi.amapauto.protocol.model.client.SpecialPoiNaviModel;
import com.autonavi.amapauto.protocol.model.client.SwitchAutoThemeModel;
import com.autonavi.amapauto.protocol.model.client.TSRInfoModel;
import com.autonavi.amapauto.protocol.model.client.ViewPoiModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.RegisterActiveDialogueModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.ShareTripByTelNumModel;
import com.autonavi.amapauto.protocol.model.client.search.AlongTheWaySearchModel;
import com.autonavi.amapauto.protocol.model.client.search.AroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.FrequentPoisModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;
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
import com.autonavi.amapauto.protocol.model.service.ResponseOilVolume;
import com.autonavi.amapauto.protocol.simulate.modelclient.AutoProtocolManager;
import com.autonavi.amapauto.protocol.simulate.modelclient.interaction.IProtocolBaseInterface;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolCallback;

/**
 * Methods do not call one another, apart from the mapOpera and specialPoiNavi overloads, which
 * each funnel into a single sending method. So a change to one request kind does not affect the
 * others.
 */
public class ProtocolAPIControl implements IProtocolBaseInterface {
    /**
     * Every method copies this into a local before testing it, so the null check and the send use
     * the same reference. It is assigned only in the constructor, so an instance never switches
     * between sending and falling back during its life.
     */
    private AutoProtocolManager mProtocolManager = null;
    
    /**
     * No null check is made here. Passing null still builds a usable object, whose methods all
     * return their fallback codes or null instead of throwing.
     */
    public ProtocolAPIControl(AutoProtocolManager autoProtocolManager) {
        this.mProtocolManager = autoProtocolManager;
    }

    /**
     * Convenience overload that fills extra with 0. For example, mapOpera(1, 2, cb) sends new
     * MapOperaModel(1, 2, 0) through the four-argument overload, which holds the only manager
     * check for this request.
     */
    public int mapOpera(int operaType, int operaValue, IProtocolCallback iProtocolCallback) {
        return mapOpera(operaType, operaValue, 0, iProtocolCallback);
    }

    /**
     * A new MapOperaModel is built per call, so no model object is shared between requests. The
     * three ints are passed through without any range checks.
     */
    public int mapOpera(int operaType, int operaValue, int extra, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(new MapOperaModel(operaType, operaValue, extra), iProtocolCallback);
        }
        // Fallback when there is no manager. The callback is not touched in this branch, so a
        // caller that waits only on the callback must also act on this returned code.
        return 10026;
    }

    /**
     * The model is forwarded as given, with no null check here. Any handling of a null or
     * incomplete model is left to sendProtocolModelData.
     */
    public int keywordSearch(KeyWordSearchModel keyWordSearchModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(keyWordSearchModel, iProtocolCallback);
        }
        return 10026;
    }

    public int aroundSearch(AroundSearchModel aroundSearchModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(aroundSearchModel, iProtocolCallback);
        }
        return 10026;
    }

    public int alongTheWaySearch(AlongTheWaySearchModel alongTheWaySearchModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(alongTheWaySearchModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Takes the same KeyWordSearchModel type and follows exactly the same path as keywordSearch.
     * The request that reaches the manager differs only by what the caller put in the model.
     */
    public int districtSearch(KeyWordSearchModel keyWordSearchModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(keyWordSearchModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Same pass-through shape: the returned int is the manager's return value passed straight
     * back, and the callback is handed over untouched.
     */
    public int rquestFrequentPois(FrequentPoisModel frequentPoisModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(frequentPoisModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Wraps the single int in a new BackToMapModel. The value is not checked here, so any type the
     * constructor accepts is sent.
     */
    public int backToMap(int type, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(new BackToMapModel(type), iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Same shape as backToMap, but the int goes into a ShowMyLocationModel.
     */
    public int showMyLocation(int type, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(new ShowMyLocationModel(type), iProtocolCallback);
        }
        return 10026;
    }

    public int showTraffic(ShowTrafficModel showTrafficModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(showTrafficModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Builds the model from the two ints and delegates to the model overload, so the manager and
     * null checks live in one place. The strategy stays at whatever the SpecialPoiNaviModel
     * constructor leaves it as.
     */
    public int specialPoiNavi(int poiType, int naviType, IProtocolCallback iProtocolCallback) {
        return specialPoiNavi(new SpecialPoiNaviModel(poiType, naviType), iProtocolCallback);
    }

    /**
     * Sets the strategy after construction and then takes the same path. For example,
     * specialPoiNavi(1, 0, 2, cb) sends a model built from (1, 0) whose strategy is then set to 2.
     */
    public int specialPoiNavi(int poiType, int naviType, int strategy, IProtocolCallback iProtocolCallback) {
        SpecialPoiNaviModel specialPoiNaviModel = new SpecialPoiNaviModel(poiType, naviType);
        specialPoiNaviModel.setStrategy(strategy);
        return specialPoiNavi(specialPoiNaviModel, iProtocolCallback);
    }

    /**
     * Checks the manager before the model. With no manager, a null model still yields 10026; 10020
     * is returned only when a manager exists and the model is null.
     */
    public int specialPoiNavi(SpecialPoiNaviModel specialPoiNaviModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            // The only method here that rejects a null model itself. Both int overloads always
            // pass a freshly built model, so only direct callers of this overload can reach this
            // branch.
            if (specialPoiNaviModel == null) {
                return 10020;
            }
            return autoProtocolManager.sendProtocolModelData(specialPoiNaviModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * The caller's model is forwarded untouched, so any fields it leaves unset are sent as they
     * are.
     */
    public int requestRouteEx(RequestRouteExModel requestRouteExModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(requestRouteExModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * routeIndex goes into a new SelectRouteModel with no bounds check here. A negative or
     * too-large index is sent as given.
     */
    public int selectRoute(int routeIndex, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(new SelectRouteModel(routeIndex), iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Like the four-argument mapOpera, a fresh model is built per call from the two ints. It has
     * no extra field and no shorter overload.
     */
    public int naviOpera(int operaType, int operaValue, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(new NaviOperaModel(operaType, operaValue), iProtocolCallback);
        }
        return 10026;
    }

    public int modifyNaviVia(ModifyNaviViaModel modifyNaviViaModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(modifyNaviViaModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * The preference int is wrapped in a NaviRoutePreferModel without validation.
     */
    public int changeNaviRoutePrefer(int prefer, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(new NaviRoutePreferModel(prefer), iProtocolCallback);
        }
        return 10026;
    }

    public int requestGuideInfo(RequestGuideInfoModel requestGuideInfoModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(requestGuideInfoModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Unlike most methods, the no-manager fallback here is 10031 rather than 10026. Callers that
     * test for a missing manager must allow for both codes.
     */
    public int shareTripByTelNum(ShareTripByTelNumModel shareTripByTelNumModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(shareTripByTelNumModel, iProtocolCallback);
        }
        // This is one of four methods whose fallback is 10031.
        return 10031;
    }

    /**
     * Accepts any ProtocolBaseModel, so the request kind actually sent is decided by the model the
     * caller passes, not by this method's name.
     */
    public int requestRouteInfo(ProtocolBaseModel protocolBaseModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(protocolBaseModel, iProtocolCallback);
        }
        return 10026;
    }

    public int parkRecommendOpera(ParkOperaModel parkOperaModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(parkOperaModel, iProtocolCallback);
        }
        return 10026;
    }

    public int avoidJamOpera(AvoidJamOperaModel avoidJamOperaModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(avoidJamOperaModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Also returns 10031, not 10026, when no manager is set.
     */
    public int oilLowRemindOpera(OilLowRemindOperaModel oilLowRemindOperaModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(oilLowRemindOperaModel, iProtocolCallback);
        }
        return 10031;
    }

    /**
     * Fallback is 10031 here as well.
     */
    public int continueNaviOpera(ContinueNaviOperaModel continueNaviOperaModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(continueNaviOperaModel, iProtocolCallback);
        }
        return 10031;
    }

    /**
     * The fourth and last method whose no-manager fallback is 10031.
     */
    public int registerActiveDialogue(RegisterActiveDialogueModel registerActiveDialogueModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(registerActiveDialogueModel, iProtocolCallback);
        }
        return 10031;
    }

    /**
     * This is the callback form for RequestHighwayExitModel. getAutoData sends the same model type
     * through the synchronous path and returns a model instead of a code.
     */
    public int requestHighwayExit(RequestHighwayExitModel requestHighwayExitModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(requestHighwayExitModel, iProtocolCallback);
        }
        return 10026;
    }

    public int requestFrontTrafficRadio(RequestFrontTrafficRadioModel requestFrontTrafficRadioModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(requestFrontTrafficRadioModel, iProtocolCallback);
        }
        return 10026;
    }

    public int setSpecialPOI(SetSpecialPoiModel setSpecialPoiModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(setSpecialPoiModel, iProtocolCallback);
        }
        return 10026;
    }

    public int setCruisePlayType(CruisePlayTypeModel cruisePlayTypeModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(cruisePlayTypeModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Goes through sendSyncGetAutoData and returns its ProtocolModel directly, rather than an int
     * code. No callback is involved.
     */
    public ProtocolModel getAutoData(RequestHighwayExitModel requestHighwayExitModel) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendSyncGetAutoData(requestHighwayExitModel);
        }
        // With no manager this path returns null, so callers must null-check the result instead of
        // reading an error code.
        return null;
    }

    /**
     * The account methods from here on follow the plain pass-through shape with fallback 10026.
     */
    public int requestBindAutoUser(RequestBindUserModel requestBindUserModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(requestBindUserModel, iProtocolCallback);
        }
        return 10026;
    }

    public int ackRequestBindAutoUser(AckRequestBindUserModel ackRequestBindUserModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(ackRequestBindUserModel, iProtocolCallback);
        }
        return 10026;
    }

    public int logoutAutoAccount(LogoutUserModel logoutUserModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(logoutUserModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Despite sending data, this uses the same synchronous path as getAutoData. The
     * ResponseOilVolume is sent, and the manager's ProtocolModel reply is returned, or null when
     * there is no manager.
     */
    public ProtocolModel sendOilVolume(ResponseOilVolume responseOilVolume) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendSyncGetAutoData(responseOilVolume);
        }
        return null;
    }

    /**
     * The favorite type travels inside the caller's model; this method only forwards it.
     */
    public int requestFavoriteByType(FavoriteTypeModel favoriteTypeModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(favoriteTypeModel, iProtocolCallback);
        }
        return 10026;
    }

    public int setFavoritePoi(RequestFavoritePoiModel requestFavoritePoiModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(requestFavoritePoiModel, iProtocolCallback);
        }
        return 10026;
    }

    public int favoriteCurrentPoi(FavoriteCurrentPoiModel favoriteCurrentPoiModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(favoriteCurrentPoiModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Mute changes are sent like any other request, and the int returned is only the manager's
     * send result.
     */
    public int setNaviMute(SetNaviMuteModel setNaviMuteModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(setNaviMuteModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Returns only the send code. The mute state itself is not part of this method's return value.
     */
    public int getNaviMute(GetNaviMuteModel getNaviMuteModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(getNaviMuteModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Pass-through with fallback 10026; the model is not inspected here.
     */
    public int startUnionLoginAutoUser(RequestUnionAutoUserModel requestUnionAutoUserModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(requestUnionAutoUserModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * The vehicle data is sent as supplied; no fields are checked or copied here.
     */
    public int notifyCarVehicleInfo(CarVehicleInfoModel carVehicleInfoModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(carVehicleInfoModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Takes a GoToHomeOrCopType instance as the model and forwards it unchanged.
     */
    public int gotoHomeOrCompanyPage(GoToHomeOrCopType goToHomeOrCopType, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(goToHomeOrCopType, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Despite the set prefix, no state is stored in this object. The model is only forwarded to
     * the manager.
     */
    public int setReportNaviModel(ReportNaviModel reportNaviModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(reportNaviModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Forwards the POI model as given; a null model is not caught here.
     */
    public int viewPoi(ViewPoiModel viewPoiModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(viewPoiModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * The theme choice travels inside the caller's model, which is forwarded unchanged.
     */
    public int switchTheme(SwitchAutoThemeModel switchAutoThemeModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(switchAutoThemeModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * The jump target is carried by the caller's model; this method adds no data of its own.
     */
    public int pageJump(PageJumpModel pageJumpModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(pageJumpModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Forwards the font model unchanged and returns the manager's int.
     */
    public int setSystemFont(SetSystemFontModel setSystemFontModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(setSystemFontModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Passes the caller's model and callback straight to the manager.
     */
    public int notifyTSRInfo(TSRInfoModel tSRInfoModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(tSRInfoModel, iProtocolCallback);
        }
        return 10026;
    }

    /**
     * Last pass-through method. A new request kind would follow the same shape: copy the field to
     * a local, null-check it, send the model with the callback, and otherwise return a fallback
     * code.
     */
    public int requestSilentAutoLogin(RequestSilentAutoLoginModel requestSilentAutoLoginModel, IProtocolCallback iProtocolCallback) {
        AutoProtocolManager autoProtocolManager = this.mProtocolManager;
        if (autoProtocolManager != null) {
            return autoProtocolManager.sendProtocolModelData(requestSilentAutoLoginModel, iProtocolCallback);
        }
        return 10026;
    }
}
