/*
 * Static dispatchers that each take one callback object and one response model and hand the
 * response to that object's onRecvAck, one method per callback type. No method checks its
 * arguments, so a null callback throws NullPointerException and a null response reaches onRecvAck
 * unchanged. For the plain ICallBackAddressPredict and ICallBackCancelSignPay classes, onRecvAck
 * forwards to their native onRecvAckNative and throws NullPointerException once delete() has
 * cleared the pointer; a subclass that overrides onRecvAck gets the response in Java instead. The
 * class holds no state, and swig_jni_init is the empty hook that those callback constructors call.
 */
package com.autonavi.gbl.aosclient.observer;

import com.autonavi.gbl.aosclient.model.CEtaRequestReponseParam;
import com.autonavi.gbl.aosclient.model.GAddressPredictResponseParam;
import com.autonavi.gbl.aosclient.model.GCancelSignPayResponseParam;
import com.autonavi.gbl.aosclient.model.GCarLtdBindResponseParam;
import com.autonavi.gbl.aosclient.model.GCarLtdCheckTokenResponseParam;
import com.autonavi.gbl.aosclient.model.GCarLtdQuickLoginResponseParam;
import com.autonavi.gbl.aosclient.model.GCarLtdQuickRegisterResponseParam;
import com.autonavi.gbl.aosclient.model.GCarLtdUnbindResponseParam;
import com.autonavi.gbl.aosclient.model.GDriveReportSmsResponseParam;
import com.autonavi.gbl.aosclient.model.GDriveReportUploadResponseParam;
import com.autonavi.gbl.aosclient.model.GFeedbackReportResponseParam;
import com.autonavi.gbl.aosclient.model.GHolidayListResponseParam;
import com.autonavi.gbl.aosclient.model.GLogUploadResponseParam;
import com.autonavi.gbl.aosclient.model.GMojiWeatherResponseParam;
import com.autonavi.gbl.aosclient.model.GNavigationEtaqueryResponseParam;
import com.autonavi.gbl.aosclient.model.GParkOrderCreateResponseParam;
import com.autonavi.gbl.aosclient.model.GParkOrderDetailResponseParam;
import com.autonavi.gbl.aosclient.model.GParkOrderListResponseParam;
import com.autonavi.gbl.aosclient.model.GParkPayStatusResponseParam;
import com.autonavi.gbl.aosclient.model.GParkServiceResponseParam;
import com.autonavi.gbl.aosclient.model.GPaymentBindAlipayResponseParam;
import com.autonavi.gbl.aosclient.model.GPaymentStatusResponseParam;
import com.autonavi.gbl.aosclient.model.GPaymentUnbindAlipayResponseParam;
import com.autonavi.gbl.aosclient.model.GQRCodeConfirmResponseParam;
import com.autonavi.gbl.aosclient.model.GQueryCarMsgResponseParam;
import com.autonavi.gbl.aosclient.model.GQueryPersentWeatherResponseParam;
import com.autonavi.gbl.aosclient.model.GQueryWeatherByLinkResponseParam;
import com.autonavi.gbl.aosclient.model.GRangeSpiderResponseParam;
import com.autonavi.gbl.aosclient.model.GReStrictedAreaResponseParam;
import com.autonavi.gbl.aosclient.model.GSendToPhoneResponseParam;
import com.autonavi.gbl.aosclient.model.GTrafficEventCommentResponseParam;
import com.autonavi.gbl.aosclient.model.GTrafficRestrictResponseParam;
import com.autonavi.gbl.aosclient.model.GUserDeviceResponseParam;
import com.autonavi.gbl.aosclient.model.GWorkdayListResponseParam;
import com.autonavi.gbl.aosclient.model.GWsAppConfAppUpdateResponseParam;
import com.autonavi.gbl.aosclient.model.GWsArchiveTrafficeventUpdateResponseParam;
import com.autonavi.gbl.aosclient.model.GWsDeviceAdiusResponseParam;
import com.autonavi.gbl.aosclient.model.GWsMapapiAutoSwitchResponseParam;
import com.autonavi.gbl.aosclient.model.GWsMapapiGeoCodeResponseParam;
import com.autonavi.gbl.aosclient.model.GWsMapapiPoiCodepointResponseParam;
import com.autonavi.gbl.aosclient.model.GWsMapapiPoiVoicesearchResponseParam;
import com.autonavi.gbl.aosclient.model.GWsPpAccountProfileUpdateResponseParam;
import com.autonavi.gbl.aosclient.model.GWsPpAutoWeixinQrcodeResponseParam;
import com.autonavi.gbl.aosclient.model.GWsPpAutoWeixinStatusResponseParam;
import com.autonavi.gbl.aosclient.model.GWsPpAutoWeixinUnbindResponseParam;
import com.autonavi.gbl.aosclient.model.GWsPpCarltdCheckbindResponseParam;
import com.autonavi.gbl.aosclient.model.GWsPpQrcodeUrlTranslateResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTransferAuthPoiVoiceinnaviResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamCreateResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamDismissResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamInfoGetResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamInfoUpdateResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamInviteResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamJoinResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamKickResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamQrResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamQuitResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamUserFriendsResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamUserStatusResponseParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamUserTnnUpdateResponseParam;

/**
 * Holds no fields; every member is static and no dispatcher depends on another, so they can be
 * called in any order.
 */
public class AosObserverJNI {
    /**
     * Returns nothing; whatever ICallBackAddressPredict.onRecvAck does with the
     * GAddressPredictResponseParam, including throwing, reaches the caller directly.
     */
    public static void SwigDirector_ICallBackAddressPredict_onRecvAck(ICallBackAddressPredict self, GAddressPredictResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays a GCancelSignPayResponseParam; on a deleted ICallBackCancelSignPay base object the
     * call throws NullPointerException from onRecvAck.
     */
    public static void SwigDirector_ICallBackCancelSignPay_onRecvAck(ICallBackCancelSignPay self, GCancelSignPayResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays the GCarLtdBindResponseParam reference to the bind callback without inspecting it.
     */
    public static void SwigDirector_ICallBackCarLtdBind_onRecvAck(ICallBackCarLtdBind self, GCarLtdBindResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Unbind counterpart of the bind dispatcher above, taking GCarLtdUnbindResponseParam.
     */
    public static void SwigDirector_ICallBackCarLtdUnbind_onRecvAck(ICallBackCarLtdUnbind self, GCarLtdUnbindResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays the GCarLtdCheckTokenResponseParam to ICallBackCarLtdCheckToken.onRecvAck.
     */
    public static void SwigDirector_ICallBackCarLtdCheckToken_onRecvAck(ICallBackCarLtdCheckToken self, GCarLtdCheckTokenResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays the quick-login response; a null self throws NullPointerException here, before
     * onRecvAck runs.
     */
    public static void SwigDirector_ICallBackCarLtdQuickLogin_onRecvAck(ICallBackCarLtdQuickLogin self, GCarLtdQuickLoginResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GCarLtdQuickRegisterResponseParam to the quick-register callback unchanged.
     */
    public static void SwigDirector_ICallBackCarLtdQuickRegister_onRecvAck(ICallBackCarLtdQuickRegister self, GCarLtdQuickRegisterResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GDriveReportSmsResponseParam to its callback.
     */
    public static void SwigDirector_ICallBackDriveReportSms_onRecvAck(ICallBackDriveReportSms self, GDriveReportSmsResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Takes CEtaRequestReponseParam, the only response type here whose name starts with C rather
     * than G; the call itself matches the others.
     */
    public static void SwigDirector_ICallBackEtaRequest_onRecvAck(ICallBackEtaRequest self, CEtaRequestReponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GFeedbackReportResponseParam to ICallBackFeedbackReport.onRecvAck.
     */
    public static void SwigDirector_ICallBackFeedbackReport_onRecvAck(ICallBackFeedbackReport self, GFeedbackReportResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays the holiday-list response; WorkdayList further down is the matching workday
     * dispatcher.
     */
    public static void SwigDirector_ICallBackHolidayList_onRecvAck(ICallBackHolidayList self, GHolidayListResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GLogUploadResponseParam to the log-upload callback.
     */
    public static void SwigDirector_ICallBackLogUpload_onRecvAck(ICallBackLogUpload self, GLogUploadResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GMojiWeatherResponseParam; the two other weather dispatchers follow under
     * QueryPersentWeather and QueryWeatherByLink.
     */
    public static void SwigDirector_ICallBackMojiWeather_onRecvAck(ICallBackMojiWeather self, GMojiWeatherResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GNavigationEtaqueryResponseParam, a different response type from the
     * CEtaRequestReponseParam taken by the EtaRequest dispatcher.
     */
    public static void SwigDirector_ICallBackNavigationEtaquery_onRecvAck(ICallBackNavigationEtaquery self, GNavigationEtaqueryResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GParkServiceResponseParam; the ParkOrder and ParkPayStatus dispatchers after it each
     * take their own response type.
     */
    public static void SwigDirector_ICallBackParkService_onRecvAck(ICallBackParkService self, GParkServiceResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays the park-order creation response to ICallBackParkOrderCreate.
     */
    public static void SwigDirector_ICallBackParkOrderCreate_onRecvAck(ICallBackParkOrderCreate self, GParkOrderCreateResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GParkOrderDetailResponseParam to its callback unchanged.
     */
    public static void SwigDirector_ICallBackParkOrderDetail_onRecvAck(ICallBackParkOrderDetail self, GParkOrderDetailResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GParkOrderListResponseParam to ICallBackParkOrderList.onRecvAck.
     */
    public static void SwigDirector_ICallBackParkOrderList_onRecvAck(ICallBackParkOrderList self, GParkOrderListResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GParkPayStatusResponseParam, a separate type from the GPaymentStatusResponseParam
     * used by PaymentStatus.
     */
    public static void SwigDirector_ICallBackParkPayStatus_onRecvAck(ICallBackParkPayStatus self, GParkPayStatusResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GPaymentBindAlipayResponseParam to the Alipay bind callback.
     */
    public static void SwigDirector_ICallBackPaymentBindAlipay_onRecvAck(ICallBackPaymentBindAlipay self, GPaymentBindAlipayResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GPaymentStatusResponseParam to ICallBackPaymentStatus.onRecvAck.
     */
    public static void SwigDirector_ICallBackPaymentStatus_onRecvAck(ICallBackPaymentStatus self, GPaymentStatusResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Unbind counterpart of PaymentBindAlipay, taking GPaymentUnbindAlipayResponseParam.
     */
    public static void SwigDirector_ICallBackPaymentUnbindAlipay_onRecvAck(ICallBackPaymentUnbindAlipay self, GPaymentUnbindAlipayResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GQRCodeConfirmResponseParam to ICallBackQRCodeConfirm.onRecvAck.
     */
    public static void SwigDirector_ICallBackQRCodeConfirm_onRecvAck(ICallBackQRCodeConfirm self, GQRCodeConfirmResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GQueryCarMsgResponseParam to its callback.
     */
    public static void SwigDirector_ICallBackQueryCarMsg_onRecvAck(ICallBackQueryCarMsg self, GQueryCarMsgResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GQueryPersentWeatherResponseParam; the callback and the response type both use the
     * spelling Persent.
     */
    public static void SwigDirector_ICallBackQueryPersentWeather_onRecvAck(ICallBackQueryPersentWeather self, GQueryPersentWeatherResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GQueryWeatherByLinkResponseParam to ICallBackQueryWeatherByLink.
     */
    public static void SwigDirector_ICallBackQueryWeatherByLink_onRecvAck(ICallBackQueryWeatherByLink self, GQueryWeatherByLinkResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GRangeSpiderResponseParam to ICallBackRangeSpider.onRecvAck.
     */
    public static void SwigDirector_ICallBackRangeSpider_onRecvAck(ICallBackRangeSpider self, GRangeSpiderResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GReStrictedAreaResponseParam; note the capital S in ReStrictedArea, which sets it
     * apart from TrafficRestrict below.
     */
    public static void SwigDirector_ICallBackReStrictedArea_onRecvAck(ICallBackReStrictedArea self, GReStrictedAreaResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GSendToPhoneResponseParam to the send-to-phone callback.
     */
    public static void SwigDirector_ICallBackSendToPhone_onRecvAck(ICallBackSendToPhone self, GSendToPhoneResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GTrafficRestrictResponseParam; its callback type is separate from
     * ICallBackReStrictedArea.
     */
    public static void SwigDirector_ICallBackTrafficRestrict_onRecvAck(ICallBackTrafficRestrict self, GTrafficRestrictResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GTrafficEventCommentResponseParam to its callback.
     */
    public static void SwigDirector_ICallBackTrafficEventComment_onRecvAck(ICallBackTrafficEventComment self, GTrafficEventCommentResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GUserDeviceResponseParam; WsDeviceAdius further down uses a different response type.
     */
    public static void SwigDirector_ICallBackUserDevice_onRecvAck(ICallBackUserDevice self, GUserDeviceResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWorkdayListResponseParam, the workday counterpart of HolidayList.
     */
    public static void SwigDirector_ICallBackWorkdayList_onRecvAck(ICallBackWorkdayList self, GWorkdayListResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GDriveReportUploadResponseParam; it sits apart from DriveReportSms but follows the
     * same pattern.
     */
    public static void SwigDirector_ICallBackDriveReportUpload_onRecvAck(ICallBackDriveReportUpload self, GDriveReportUploadResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * The Ws-prefixed dispatchers start here and run to the end; this one relays
     * GWsMapapiPoiVoicesearchResponseParam.
     */
    public static void SwigDirector_ICallBackWsMapapiPoiVoicesearch_onRecvAck(ICallBackWsMapapiPoiVoicesearch self, GWsMapapiPoiVoicesearchResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsMapapiPoiCodepointResponseParam to ICallBackWsMapapiPoiCodepoint.
     */
    public static void SwigDirector_ICallBackWsMapapiPoiCodepoint_onRecvAck(ICallBackWsMapapiPoiCodepoint self, GWsMapapiPoiCodepointResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsAppConfAppUpdateResponseParam to its callback.
     */
    public static void SwigDirector_ICallBackWsAppConfAppUpdate_onRecvAck(ICallBackWsAppConfAppUpdate self, GWsAppConfAppUpdateResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsMapapiGeoCodeResponseParam to ICallBackWsMapapiGeoCode.onRecvAck.
     */
    public static void SwigDirector_ICallBackWsMapapiGeoCode_onRecvAck(ICallBackWsMapapiGeoCode self, GWsMapapiGeoCodeResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsTransferAuthPoiVoiceinnaviResponseParam to its callback.
     */
    public static void SwigDirector_ICallBackWsTransferAuthPoiVoiceinnavi_onRecvAck(ICallBackWsTransferAuthPoiVoiceinnavi self, GWsTransferAuthPoiVoiceinnaviResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsPpAccountProfileUpdateResponseParam to the profile-update callback.
     */
    public static void SwigDirector_ICallBackWsPpAccountProfileUpdate_onRecvAck(ICallBackWsPpAccountProfileUpdate self, GWsPpAccountProfileUpdateResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsArchiveTrafficeventUpdateResponseParam; it is separate from the
     * TrafficEventComment dispatcher.
     */
    public static void SwigDirector_ICallBackWsArchiveTrafficeventUpdate_onRecvAck(ICallBackWsArchiveTrafficeventUpdate self, GWsArchiveTrafficeventUpdateResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * First of the three AutoWeixin dispatchers (Qrcode, Unbind, Status), each with its own
     * response type.
     */
    public static void SwigDirector_ICallBackWsPpAutoWeixinQrcode_onRecvAck(ICallBackWsPpAutoWeixinQrcode self, GWsPpAutoWeixinQrcodeResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsPpAutoWeixinUnbindResponseParam to its callback.
     */
    public static void SwigDirector_ICallBackWsPpAutoWeixinUnbind_onRecvAck(ICallBackWsPpAutoWeixinUnbind self, GWsPpAutoWeixinUnbindResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsPpAutoWeixinStatusResponseParam to its callback.
     */
    public static void SwigDirector_ICallBackWsPpAutoWeixinStatus_onRecvAck(ICallBackWsPpAutoWeixinStatus self, GWsPpAutoWeixinStatusResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsPpQrcodeUrlTranslateResponseParam, a different type from
     * GWsPpAutoWeixinQrcodeResponseParam despite the similar name.
     */
    public static void SwigDirector_ICallBackWsPpQrcodeUrlTranslate_onRecvAck(ICallBackWsPpQrcodeUrlTranslate self, GWsPpQrcodeUrlTranslateResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * First of the Tservice team dispatchers; relays GWsTserviceTeamCreateResponseParam.
     */
    public static void SwigDirector_ICallBackWsTserviceTeamCreate_onRecvAck(ICallBackWsTserviceTeamCreate self, GWsTserviceTeamCreateResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsTserviceTeamUserStatusResponseParam to its callback.
     */
    public static void SwigDirector_ICallBackWsTserviceTeamUserStatus_onRecvAck(ICallBackWsTserviceTeamUserStatus self, GWsTserviceTeamUserStatusResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays the team join response to ICallBackWsTserviceTeamJoin.
     */
    public static void SwigDirector_ICallBackWsTserviceTeamJoin_onRecvAck(ICallBackWsTserviceTeamJoin self, GWsTserviceTeamJoinResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsTserviceTeamUserFriendsResponseParam to its callback.
     */
    public static void SwigDirector_ICallBackWsTserviceTeamUserFriends_onRecvAck(ICallBackWsTserviceTeamUserFriends self, GWsTserviceTeamUserFriendsResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsTserviceTeamQrResponseParam to its callback.
     */
    public static void SwigDirector_ICallBackWsTserviceTeamQr_onRecvAck(ICallBackWsTserviceTeamQr self, GWsTserviceTeamQrResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays the team invite response to ICallBackWsTserviceTeamInvite.
     */
    public static void SwigDirector_ICallBackWsTserviceTeamInvite_onRecvAck(ICallBackWsTserviceTeamInvite self, GWsTserviceTeamInviteResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsTserviceTeamInfoGetResponseParam; InfoUpdate further down has its own type.
     */
    public static void SwigDirector_ICallBackWsTserviceTeamInfoGet_onRecvAck(ICallBackWsTserviceTeamInfoGet self, GWsTserviceTeamInfoGetResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays the kick response to ICallBackWsTserviceTeamKick.
     */
    public static void SwigDirector_ICallBackWsTserviceTeamKick_onRecvAck(ICallBackWsTserviceTeamKick self, GWsTserviceTeamKickResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays the quit response; Dismiss, next, is a separate callback.
     */
    public static void SwigDirector_ICallBackWsTserviceTeamQuit_onRecvAck(ICallBackWsTserviceTeamQuit self, GWsTserviceTeamQuitResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsTserviceTeamDismissResponseParam to its callback.
     */
    public static void SwigDirector_ICallBackWsTserviceTeamDismiss_onRecvAck(ICallBackWsTserviceTeamDismiss self, GWsTserviceTeamDismissResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsTserviceTeamInfoUpdateResponseParam to its callback.
     */
    public static void SwigDirector_ICallBackWsTserviceTeamInfoUpdate_onRecvAck(ICallBackWsTserviceTeamInfoUpdate self, GWsTserviceTeamInfoUpdateResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsTserviceTeamUserTnnUpdateResponseParam, a type that adds no members to
     * BLResponseBase, so onRecvAck sees only the base fields.
     */
    public static void SwigDirector_ICallBackWsTserviceTeamUserTnnUpdate_onRecvAck(ICallBackWsTserviceTeamUserTnnUpdate self, GWsTserviceTeamUserTnnUpdateResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsDeviceAdiusResponseParam to ICallBackWsDeviceAdius.
     */
    public static void SwigDirector_ICallBackWsDeviceAdius_onRecvAck(ICallBackWsDeviceAdius self, GWsDeviceAdiusResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Relays GWsPpCarltdCheckbindResponseParam; note Carltd here versus CarLtd in the earlier bind
     * dispatchers.
     */
    public static void SwigDirector_ICallBackWsPpCarltdCheckbind_onRecvAck(ICallBackWsPpCarltdCheckbind self, GWsPpCarltdCheckbindResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Last dispatcher; relays GWsMapapiAutoSwitchResponseParam.
     */
    public static void SwigDirector_ICallBackWsMapapiAutoSwitch_onRecvAck(ICallBackWsMapapiAutoSwitch self, GWsMapapiAutoSwitchResponseParam response_param) {
        self.onRecvAck(response_param);
    }

    /**
     * Does nothing; a call from a callback constructor only makes the JVM load and initialize this
     * class if it has not done so already.
     */
    static void swig_jni_init() {
    }
}
