/*
 * Wraps a native request service behind a Java object that holds one long handle to it, plus a
 * flag saying whether this wrapper owns that native object. The public constructor creates the
 * native object and takes ownership; the protected one adopts an existing handle with a
 * caller-chosen ownership flag. Every forwarding method first checks the handle and throws
 * NullPointerException once it is zero, then calls a static native method, passing the handle and
 * this. delete frees an owned object and zeroes the handle, so later delete calls do nothing and
 * forwarding calls fail. The request methods share one shape: they pass a parameter object, the
 * callback's handle and the callback itself, and return the native long result unchanged.
 */
package com.autonavi.gbl.aosclient;

import com.autonavi.gbl.aosclient.model.BLAosCookie;
import com.autonavi.gbl.aosclient.model.CEtaRequestRequestParam;
import com.autonavi.gbl.aosclient.model.GAddressPredictRequestParam;
import com.autonavi.gbl.aosclient.model.GCancelSignPayRequestParam;
import com.autonavi.gbl.aosclient.model.GCarLtdBindRequestParam;
import com.autonavi.gbl.aosclient.model.GCarLtdCheckTokenRequestParam;
import com.autonavi.gbl.aosclient.model.GCarLtdQuickLoginRequestParam;
import com.autonavi.gbl.aosclient.model.GCarLtdQuickRegisterRequestParam;
import com.autonavi.gbl.aosclient.model.GCarLtdUnbindRequestParam;
import com.autonavi.gbl.aosclient.model.GDriveReportSmsRequestParam;
import com.autonavi.gbl.aosclient.model.GDriveReportUploadRequestParam;
import com.autonavi.gbl.aosclient.model.GFeedbackReportRequestParam;
import com.autonavi.gbl.aosclient.model.GHolidayListRequestParam;
import com.autonavi.gbl.aosclient.model.GLogUploadRequestParam;
import com.autonavi.gbl.aosclient.model.GMojiWeatherRequestParam;
import com.autonavi.gbl.aosclient.model.GNavigationEtaqueryRequestParam;
import com.autonavi.gbl.aosclient.model.GParkOrderCreateRequestParam;
import com.autonavi.gbl.aosclient.model.GParkOrderDetailRequestParam;
import com.autonavi.gbl.aosclient.model.GParkOrderListRequestParam;
import com.autonavi.gbl.aosclient.model.GParkPayStatusRequestParam;
import com.autonavi.gbl.aosclient.model.GParkServiceRequestParam;
import com.autonavi.gbl.aosclient.model.GPaymentBindAlipayRequestParam;
import com.autonavi.gbl.aosclient.model.GPaymentStatusRequestParam;
import com.autonavi.gbl.aosclient.model.GPaymentUnbindAlipayRequestParam;
import com.autonavi.gbl.aosclient.model.GQRCodeConfirmRequestParam;
import com.autonavi.gbl.aosclient.model.GQueryCarMsgRequestParam;
import com.autonavi.gbl.aosclient.model.GQueryPersentWeatherRequestParam;
import com.autonavi.gbl.aosclient.model.GQueryWeatherByLinkRequestParam;
import com.autonavi.gbl.aosclient.model.GRangeSpiderRequestParam;
import com.autonavi.gbl.aosclient.model.GReStrictedAreaRequestParam;
import com.autonavi.gbl.aosclient.model.GSendToPhoneRequestParam;
import com.autonavi.gbl.aosclient.model.GTrafficEventCommentRequestParam;
import com.autonavi.gbl.aosclient.model.GTrafficEventDetailRequestParam;
import com.autonavi.gbl.aosclient.model.GTrafficRestrictRequestParam;
import com.autonavi.gbl.aosclient.model.GUserDeviceRequestParam;
import com.autonavi.gbl.aosclient.model.GWorkdayListRequestParam;
import com.autonavi.gbl.aosclient.model.GWsAppConfAppUpdateRequestParam;
import com.autonavi.gbl.aosclient.model.GWsArchiveTrafficeventUpdateRequestParam;
import com.autonavi.gbl.aosclient.model.GWsDeviceAdiusRequestParam;
import com.autonavi.gbl.aosclient.model.GWsMapapiAutoSwitchRequestParam;
import com.autonavi.gbl.aosclient.model.GWsMapapiGeoCodeRequestParam;
import com.autonavi.gbl.aosclient.model.GWsMapapiPoiCodepointRequestParam;
import com.autonavi.gbl.aosclient.model.GWsMapapiPoiVoicesearchRequestParam;
import com.autonavi.gbl.aosclient.model.GWsPpAccountProfileUpdateRequestParam;
import com.autonavi.gbl.aosclient.model.GWsPpAutoWeixinQrcodeRequestParam;
import com.autonavi.gbl.aosclient.model.GWsPpAutoWeixinStatusRequestParam;
import com.autonavi.gbl.aosclient.model.GWsPpAutoWeixinUnbindRequestParam;
import com.autonavi.gbl.aosclient.model.GWsPpCarltdCheckbindRequestParam;
import com.autonavi.gbl.aosclient.model.GWsPpQrcodeUrlTranslateRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTransferAuthPoiVoiceinnaviRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamCreateRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamDismissRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamInfoGetRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamInfoUpdateRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamInviteRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamJoinRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamKickRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamQrRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamQuitRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamUserFriendsRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamUserStatusRequestParam;
import com.autonavi.gbl.aosclient.model.GWsTserviceTeamUserTnnUpdateRequestParam;
import com.autonavi.gbl.aosclient.observer.ICallBackAddressPredict;
import com.autonavi.gbl.aosclient.observer.ICallBackCancelSignPay;
import com.autonavi.gbl.aosclient.observer.ICallBackCarLtdBind;
import com.autonavi.gbl.aosclient.observer.ICallBackCarLtdCheckToken;
import com.autonavi.gbl.aosclient.observer.ICallBackCarLtdQuickLogin;
import com.autonavi.gbl.aosclient.observer.ICallBackCarLtdQuickRegister;
import com.autonavi.gbl.aosclient.observer.ICallBackCarLtdUnbind;
import com.autonavi.gbl.aosclient.observer.ICallBackDriveReportSms;
import com.autonavi.gbl.aosclient.observer.ICallBackDriveReportUpload;
import com.autonavi.gbl.aosclient.observer.ICallBackEtaRequest;
import com.autonavi.gbl.aosclient.observer.ICallBackFeedbackReport;
import com.autonavi.gbl.aosclient.observer.ICallBackHolidayList;
import com.autonavi.gbl.aosclient.observer.ICallBackLogUpload;
import com.autonavi.gbl.aosclient.observer.ICallBackMojiWeather;
import com.autonavi.gbl.aosclient.observer.ICallBackNavigationEtaquery;
import com.autonavi.gbl.aosclient.observer.ICallBackParkOrderCreate;
import com.autonavi.gbl.aosclient.observer.ICallBackParkOrderDetail;
import com.autonavi.gbl.aosclient.observer.ICallBackParkOrderList;
import com.autonavi.gbl.aosclient.observer.ICallBackParkPayStatus;
import com.autonavi.gbl.aosclient.observer.ICallBackParkService;
import com.autonavi.gbl.aosclient.observer.ICallBackPaymentBindAlipay;
import com.autonavi.gbl.aosclient.observer.ICallBackPaymentStatus;
import com.autonavi.gbl.aosclient.observer.ICallBackPaymentUnbindAlipay;
import com.autonavi.gbl.aosclient.observer.ICallBackQRCodeConfirm;
import com.autonavi.gbl.aosclient.observer.ICallBackQueryCarMsg;
import com.autonavi.gbl.aosclient.observer.ICallBackQueryPersentWeather;
import com.autonavi.gbl.aosclient.observer.ICallBackQueryWeatherByLink;
import com.autonavi.gbl.aosclient.observer.ICallBackRangeSpider;
import com.autonavi.gbl.aosclient.observer.ICallBackReStrictedArea;
import com.autonavi.gbl.aosclient.observer.ICallBackSendToPhone;
import com.autonavi.gbl.aosclient.observer.ICallBackTrafficEventComment;
import com.autonavi.gbl.aosclient.observer.ICallBackTrafficEventDetail;
import com.autonavi.gbl.aosclient.observer.ICallBackTrafficRestrict;
import com.autonavi.gbl.aosclient.observer.ICallBackUserDevice;
import com.autonavi.gbl.aosclient.observer.ICallBackWorkdayList;
import com.autonavi.gbl.aosclient.observer.ICallBackWsAppConfAppUpdate;
import com.autonavi.gbl.aosclient.observer.ICallBackWsArchiveTrafficeventUpdate;
import com.autonavi.gbl.aosclient.observer.ICallBackWsDeviceAdius;
import com.autonavi.gbl.aosclient.observer.ICallBackWsMapapiAutoSwitch;
import com.autonavi.gbl.aosclient.observer.ICallBackWsMapapiGeoCode;
import com.autonavi.gbl.aosclient.observer.ICallBackWsMapapiPoiCodepoint;
import com.autonavi.gbl.aosclient.observer.ICallBackWsMapapiPoiVoicesearch;
import com.autonavi.gbl.aosclient.observer.ICallBackWsPpAccountProfileUpdate;
import com.autonavi.gbl.aosclient.observer.ICallBackWsPpAutoWeixinQrcode;
import com.autonavi.gbl.aosclient.observer.ICallBackWsPpAutoWeixinStatus;
import com.autonavi.gbl.aosclient.observer.ICallBackWsPpAutoWeixinUnbind;
import com.autonavi.gbl.aosclient.observer.ICallBackWsPpCarltdCheckbind;
import com.autonavi.gbl.aosclient.observer.ICallBackWsPpQrcodeUrlTranslate;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTransferAuthPoiVoiceinnavi;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTserviceTeamCreate;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTserviceTeamDismiss;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTserviceTeamInfoGet;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTserviceTeamInfoUpdate;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTserviceTeamInvite;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTserviceTeamJoin;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTserviceTeamKick;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTserviceTeamQr;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTserviceTeamQuit;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTserviceTeamUserFriends;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTserviceTeamUserStatus;
import com.autonavi.gbl.aosclient.observer.ICallBackWsTserviceTeamUserTnnUpdate;
import com.autonavi.gbl.servicemanager.IService;

/**
 * An IService implementation whose whole Java state is the handle and the ownership flag. The
 * handle also marks whether the object is live: isRecycled and every guarded forwarding method
 * read it. Apart from the constructors, only delete changes the handle.
 */
public class IBLAosService implements IService {
	
	/**
	 * Adopts a handle without creating anything, and cMemoryOwn decides whether delete will
	 * destroy it. With false, this wrapper is only a view and never frees the native side. With a
	 * handle of 0, the wrapper is recycled from the start, and every guarded method throws on its
	 * first call.
	 */
	protected IBLAosService(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Maps a null wrapper to 0 so callers can pass an optional service straight into native
	 * signatures. It reads the field directly, so it also yields 0 for a wrapper that has been
	 * deleted.
	 */
	public static long getCPtr(IBLAosService obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }
	
	/**
	 * True once delete has run, or when the object was built with a handle of 0. No other path in
	 * this class zeroes the handle.
	 */
	@Override
	public boolean isRecycled()
	{
		return swigCPtr == 0;
	}
	
	/**
	 * Unlike the forwarding methods, this accessor does not throw after delete; it returns 0,
	 * which lets IService callers test liveness without catching an exception.
	 */
	@Override
	public long getPtr() {
		return swigCPtr;
	}

	/**
	 * Empty lifecycle hook: the native object is created in the constructor, not here, so calling
	 * this has no effect on the handle or the ownership flag.
	 */
	@Override
	public void onCreate() {
	}
	
	/**
	 * Also empty, and it does not call delete. After this hook the native object stays allocated
	 * until delete is invoked explicitly, because destroyNativeObj is reached only through delete.
	 */
	@Override
	public void onDestroy() {
	}

	/**
	 * Synchronized so that two threads deleting at once cannot both pass the nonzero check and
	 * free the same native object twice. For example, with a nonzero handle and ownership true,
	 * the first call clears the flag, frees the native object and sets the handle to 0. A second
	 * call then sees 0 and returns without doing anything.
	 */
	@Override
	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Only an owning wrapper frees native memory. A wrapper adopted with cMemoryOwn false
			// skips straight to forgetting the handle, and the native object stays with whoever
			// owns it.
			if (swigCMemOwn) {
				// The flag is dropped before the native release, so this object never reports
				// ownership of memory that has already gone to destroyNativeObj.
				swigCMemOwn = false;
				destroyNativeObj(swigCPtr);
			}
			// Zeroing happens whether or not the object was owned. From here isRecycled returns
			// true, getPtr returns 0, and every guarded method throws NullPointerException.
			swigCPtr = 0;
		}
	}
	
	/**
	 * True when this wrapper must destroy the native object in delete. It is protected, so
	 * subclasses can read it or hand ownership off. It is transient, so Java serialization leaves
	 * it out.
	 */
	protected transient boolean swigCMemOwn;
	/**
	 * Handle of the native object, with 0 meaning none. It is private, so subclasses reach it only
	 * through getPtr or getCPtr. It is also transient: were the object serialized and read back,
	 * the handle would come back as 0 and the copy would act as recycled.
	 */
	private transient long swigCPtr;
	
	/**
	 * Creates a fresh native service and takes ownership, so delete on this wrapper will free it.
	 * The handle from createNativeObj is stored as is; a 0 result would leave the wrapper recycled
	 * from the start.
	 */
	public IBLAosService() {
		this(IBLAosService.createNativeObj(), true);
	}

	/**
	 * Forwards the uninit request only. The handle and the ownership flag are untouched, so delete
	 * is still needed afterwards to release the native object, and the guarded methods keep
	 * working until then.
	 */
	public void unInit() {
		// This guard recurs in every forwarding method below. A zero handle means the wrapper was
		// deleted or never held an object, so the call fails in Java instead of handing a null
		// pointer to native code.
		if (swigCPtr == 0) 
			throw new NullPointerException();
		// this is passed with the handle even though the native method is static; the handle alone
		// identifies the native object.
		IBLAosService.unInitNative(swigCPtr, this);
	}
	
	/**
	 * Each call crosses into native code and returns its string as is; the Java side caches
	 * nothing.
	 */
	public String getVersion() {
		if (swigCPtr == 0) 
			throw new NullPointerException();
		return IBLAosService.getVersionNative(swigCPtr, this);
	}
	
	/**
	 * The int goes through untouched as the native parameter named level. There is no range check
	 * on the Java side, so any value reaches native code.
	 */
	public void logSwitch(int switchFlag) {
		if (swigCPtr == 0) 
			throw new NullPointerException();
		IBLAosService.logSwitchNative(swigCPtr, this, switchFlag);
	}
	
	/**
	 * Read from native code on every call rather than kept in a field, and the handle check means
	 * it cannot be read after delete.
	 */
	public int getServiceID() {
		if (swigCPtr == 0) 
			throw new NullPointerException();
		return IBLAosService.getServiceIDNative(swigCPtr, this);
	}

	/**
	 * Returns an int, not a boolean, because that is the IService signature it overrides. The
	 * native value is passed through without being mapped to true or false.
	 */
	@Override
	public int isInit() {
		if (swigCPtr == 0)
			throw new NullPointerException();
		return IBLAosService.isInitNative(swigCPtr, this);
	}
	
	/**
	 * Each call builds a separate BLAosCookie around the pointer native code returns, passing true
	 * as the second argument, which mirrors the ownership flag of this class's own constructor.
	 */
	public BLAosCookie getCookie() {
		if (swigCPtr == 0) 
			throw new NullPointerException();
		return new BLAosCookie(IBLAosService.getCookieNative(swigCPtr, this), true);
	}
	
	/**
	 * The cookie's handle and the cookie object are passed together, so the Java object stays
	 * reachable for the length of the native call. The boolean result is native code's answer,
	 * returned unchanged.
	 */
	public boolean setCookie(BLAosCookie cookie) {
		if (swigCPtr == 0) 
			throw new NullPointerException();
		return IBLAosService.setCookieNative(swigCPtr, this, BLAosCookie.getCPtr(cookie), cookie);
	}
	
	/**
	 * The id is forwarded unchanged and the int status comes from native code. Nothing on the Java
	 * side records which requests are outstanding, so nothing here checks whether the id is known.
	 */
	public int abortRequest(long requestID) {
		if (swigCPtr == 0)
			throw new NullPointerException();
		return IBLAosService.abortRequestNative(swigCPtr, this, requestID);
	}
	
	
	/**
	 * All request methods from here on follow this pattern. The wrapper passes a literal 0 in the
	 * native requestID slot, the request parameters as a Java object, the callback's handle from
	 * its static getCPtr, and the callback object itself. The long result is whatever native code
	 * returns; nothing here stores it or ties it to the callback.
	 */
	protected long sendReqNavigationEtaquery(GNavigationEtaqueryRequestParam param, ICallBackNavigationEtaquery callback) {
		if (swigCPtr == 0) 
			throw new NullPointerException();
		// The callback is sent twice, as its native handle and as the Java reference, so native
		// code receives both forms of the same listener in one call.
		return IBLAosService.sendReqNavigationEtaqueryNative(swigCPtr, this, 0, param, ICallBackNavigationEtaquery.getCPtr(callback), callback);
	}
	
	/**
	 * Protected, like every request method except sendReqTrafficEventDetail. It is callable from
	 * subclasses and from code in the com.autonavi.gbl.aosclient package; anywhere else, a caller
	 * must go through a subclass.
	 */
	protected long sendReqRangeSpider(GRangeSpiderRequestParam param, ICallBackRangeSpider callback) {
		if (swigCPtr == 0) 
			throw new NullPointerException(); 
		return IBLAosService.sendReqRangeSpiderNative(swigCPtr, this, 0, param, ICallBackRangeSpider.getCPtr(callback), callback);
	}
	
	/**
	 * If delete has already run, the guard throws before getCPtr is called on the callback, so
	 * neither argument is touched on a recycled wrapper.
	 */
	protected long sendReqQueryWeatherByLink(GQueryWeatherByLinkRequestParam param, ICallBackQueryWeatherByLink callback) {
		if (swigCPtr == 0) 
			throw new NullPointerException();
		return IBLAosService.sendReqQueryWeatherByLinkNative(swigCPtr, this, 0, param, ICallBackQueryWeatherByLink.getCPtr(callback), callback);
	}
	
	/**
	 * Unlike the service and the callback, the request parameter is never converted to a handle;
	 * param reaches native code as an ordinary Java reference.
	 */
	protected long sendReqQueryPersentWeather(GQueryPersentWeatherRequestParam param, ICallBackQueryPersentWeather callback) {
		if (swigCPtr == 0) 
			throw new NullPointerException();
		return IBLAosService.sendReqQueryPersentWeatherNative(swigCPtr, this, 0, param, ICallBackQueryPersentWeather.getCPtr(callback), callback);
	}
	
	
	/**
	 * The parameter type here begins with C instead of G, the only request type in this class that
	 * does. Otherwise the call has the same shape as the others.
	 */
	protected long sendReqEtaRequestRequest(CEtaRequestRequestParam param, ICallBackEtaRequest callback) {
		if (swigCPtr == 0) 
			throw new NullPointerException(); 
		return IBLAosService.sendReqEtaRequestRequestNative(swigCPtr, this, 0, param, ICallBackEtaRequest.getCPtr(callback), callback);
	}
        
    /**
     * The Java side validates neither param nor callback; the only precondition checked before
     * native code runs is a live handle.
     */
    protected long sendReqAddressPredict(GAddressPredictRequestParam param, ICallBackAddressPredict callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException(); 
        return IBLAosService.sendReqAddressPredictNative(swigCPtr, this,0,  param, ICallBackAddressPredict.getCPtr(callback), callback);
    }
    
    /**
     * The wrapper keeps no reference to the callback after returning. Any list of pending
     * requests, if one exists, lives on the native side.
     */
    protected long sendReqHolidayList(GHolidayListRequestParam  param, ICallBackHolidayList callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException(); 
        return IBLAosService.sendReqHolidayListNative(swigCPtr, this,0,  param, ICallBackHolidayList.getCPtr(callback), callback);
    }

    /**
     * Every request method in this class passes the constant 0 as requestID, so the Java layer
     * never picks request ids itself.
     */
    protected long sendReqMojiWeather(GMojiWeatherRequestParam  param, ICallBackMojiWeather callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException(); 
        return IBLAosService.sendReqMojiWeatherNative(swigCPtr, this,0,  param, ICallBackMojiWeather.getCPtr(callback), callback);
    }
    
    /**
     * Each request method maps to exactly one native entry point: the same name with the suffix
     * Native. Parameter and callback types are paired per request, so passing the wrong pair fails
     * at compile time.
     */
    protected long sendReqReStrictedArea(GReStrictedAreaRequestParam  param, ICallBackReStrictedArea callback) {
         if (swigCPtr == 0) 
             throw new NullPointerException(); 
         return IBLAosService.sendReqReStrictedAreaNative(swigCPtr, this,0,  param, ICallBackReStrictedArea.getCPtr(callback), callback);
    }
    
    protected long sendReqWorkdayList(GWorkdayListRequestParam  param, ICallBackWorkdayList callback) {
         if (swigCPtr == 0) 
             throw new NullPointerException(); 
         return IBLAosService.sendReqWorkdayListNative(swigCPtr, this,0,  param, ICallBackWorkdayList.getCPtr(callback), callback);
    }
    
    /**
     * Its native declaration sits earlier in the list below than this method's position suggests.
     * Declaration order has no effect, because native methods are bound by name and signature.
     */
    protected long sendReqWsMapapiPoiVoicesearch(GWsMapapiPoiVoicesearchRequestParam  param, ICallBackWsMapapiPoiVoicesearch  callback) {
         if (swigCPtr == 0) 
             throw new NullPointerException(); 
         return IBLAosService.sendReqWsMapapiPoiVoicesearchNative(swigCPtr, this,0,  param, ICallBackWsMapapiPoiVoicesearch.getCPtr(callback), callback);
    }
    
    /**
     * The native long is the only value this method produces. A caller that ignores it keeps
     * nothing from the call but the callback it passed in.
     */
    protected long sendReqWsMapapiPoiCodepoint(GWsMapapiPoiCodepointRequestParam  param, ICallBackWsMapapiPoiCodepoint  callback) {
         if (swigCPtr == 0) 
             throw new NullPointerException(); 
         return IBLAosService.sendReqWsMapapiPoiCodepointNative(swigCPtr, this,0,  param, ICallBackWsMapapiPoiCodepoint.getCPtr(callback), callback);
    }
    
    /**
     * There is no Java-side retry or timeout; if native code rejects the request, the caller
     * learns of it only through the returned long or the callback.
     */
    protected long sendReqWsAppConfAppUpdate(GWsAppConfAppUpdateRequestParam  param, ICallBackWsAppConfAppUpdate  callback) {
         if (swigCPtr == 0) 
             throw new NullPointerException(); 
         return IBLAosService.sendReqWsAppConfAppUpdateNative(swigCPtr, this,0,  param, ICallBackWsAppConfAppUpdate.getCPtr(callback), callback);
    }
    
    /**
     * Same guard-then-forward contract as the requests above. The callback type is specific to
     * this request, so callbacks cannot be shared across request kinds.
     */
    protected long sendReqWsMapapiGeoCode(GWsMapapiGeoCodeRequestParam  param, ICallBackWsMapapiGeoCode callback) {
         if (swigCPtr == 0) 
             throw new NullPointerException(); 
         return IBLAosService.sendReqWsMapapiGeoCodeNative(swigCPtr, this,0,  param, ICallBackWsMapapiGeoCode.getCPtr(callback), callback);
    }
    
    protected long sendReqWsTransferAuthPoiVoiceinnavi(GWsTransferAuthPoiVoiceinnaviRequestParam  param, ICallBackWsTransferAuthPoiVoiceinnavi callback) {
         if (swigCPtr == 0) 
             throw new NullPointerException(); 
         return IBLAosService.sendReqWsTransferAuthPoiVoiceinnaviNative(swigCPtr, this,0,  param, ICallBackWsTransferAuthPoiVoiceinnavi.getCPtr(callback), callback);
    }
    
    /**
     * Like every request here, this is not synchronized, unlike delete. The wrapper adds no
     * locking of its own around the native call.
     */
    protected long sendReqWsMapapiAutoSwitch(GWsMapapiAutoSwitchRequestParam  param, ICallBackWsMapapiAutoSwitch callback) {
         if (swigCPtr == 0) 
             throw new NullPointerException(); 
         return IBLAosService.sendReqWsMapapiAutoSwitchNative(swigCPtr, this,0,  param, ICallBackWsMapapiAutoSwitch.getCPtr(callback), callback);
    }
    
    /**
     * A deleted wrapper causes NullPointerException rather than IllegalStateException, as in every
     * other guarded method, so callers that catch one exception type must catch that one.
     */
    protected long sendReqCancelSignPay(GCancelSignPayRequestParam param, ICallBackCancelSignPay callback) {
    	if (swigCPtr == 0)
    		throw new NullPointerException();
    	return IBLAosService.sendReqCancelSignPayNative(swigCPtr, this, 0, param, ICallBackCancelSignPay.getCPtr(callback), callback);
    }
    
    protected long sendReqFeedbackReport(GFeedbackReportRequestParam param, ICallBackFeedbackReport callback) {
    	if (swigCPtr == 0)
    		throw new NullPointerException();
    	return IBLAosService.sendReqFeedbackReportNative(swigCPtr, this, 0, param, ICallBackFeedbackReport.getCPtr(callback), callback);
    }
    
    /**
     * This and the following park requests are separate native entry points, and the wrapper
     * imposes no order among them. Any sequence, such as creating an order before querying it, is
     * up to the caller.
     */
    protected long sendReqParkService(GParkServiceRequestParam param, ICallBackParkService callback){
    	if (swigCPtr == 0)
    		throw new NullPointerException();
    	return IBLAosService.sendReqParkServiceNative(swigCPtr, this, 0, param, ICallBackParkService.getCPtr(callback), callback);
    }
    
    protected long sendReqParkOrderCreate(GParkOrderCreateRequestParam param, ICallBackParkOrderCreate callback){
    	if (swigCPtr == 0)
    		throw new NullPointerException();
    	return IBLAosService.sendReqParkOrderCreateNative(swigCPtr, this, 0, param, ICallBackParkOrderCreate.getCPtr(callback), callback);
    }
    
    protected long sendReqParkOrderDetail(GParkOrderDetailRequestParam param, ICallBackParkOrderDetail callback){
    	if (swigCPtr == 0)
    		throw new NullPointerException();
    	return IBLAosService.sendReqParkOrderDetailNative(swigCPtr, this, 0, param, ICallBackParkOrderDetail.getCPtr(callback), callback);
    }
    
    protected long sendReqParkOrderList(GParkOrderListRequestParam param, ICallBackParkOrderList callback){
    	if (swigCPtr == 0)
    		throw new NullPointerException();
    	return IBLAosService.sendReqParkOrderListNative(swigCPtr, this, 0, param, ICallBackParkOrderList.getCPtr(callback), callback);
    }
    
    protected long sendReqParkPayStatus(GParkPayStatusRequestParam param, ICallBackParkPayStatus callback){
    	if (swigCPtr == 0)
    		throw new NullPointerException();
    	return IBLAosService.sendReqParkPayStatusNative(swigCPtr, this, 0, param, ICallBackParkPayStatus.getCPtr(callback), callback);
    }
     
    /**
     * The indentation changes around here, but the contract does not: guard, then a straight
     * pass-through to the matching native method.
     */
    protected long sendReqTrafficEventComment(GTrafficEventCommentRequestParam param, ICallBackTrafficEventComment callback) {
    	if (swigCPtr == 0)
    		throw new NullPointerException();
		return IBLAosService.sendReqTrafficEventCommentNative(swigCPtr, this, 0, param, ICallBackTrafficEventComment.getCPtr(callback), callback);
	}
    
    /**
     * The only public request method in this class, so code outside the package and outside
     * subclasses can issue this request directly. Every other request needs a subclass or code in
     * the same package.
     */
    public long sendReqTrafficEventDetail(GTrafficEventDetailRequestParam param, ICallBackTrafficEventDetail callback) {
    	if (swigCPtr == 0) 
    		throw new NullPointerException();
		return IBLAosService.sendReqTrafficEventDetailNative(swigCPtr, this, 0, param, ICallBackTrafficEventDetail.getCPtr(callback), callback);
	}
    
    /**
     * The parameter object is passed by reference during the call. Whether native code keeps it
     * afterwards is not visible from here, so it is safest not to mutate it while the request is
     * pending.
     */
    protected long sendReqUserDevice(GUserDeviceRequestParam param, ICallBackUserDevice callback) {
    	if (swigCPtr == 0) 
    		throw new NullPointerException();
		return IBLAosService.sendReqUserDeviceNative(swigCPtr, this, 0, param, ICallBackUserDevice.getCPtr(callback), callback);
	}
    
    protected long sendReqQRCodeConfirm(GQRCodeConfirmRequestParam param, ICallBackQRCodeConfirm callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqQRCodeConfirmNative(swigCPtr, this, 0, param, ICallBackQRCodeConfirm.getCPtr(callback), callback);
    }
    
    protected long sendReqWsArchiveTrafficeventUpdate(GWsArchiveTrafficeventUpdateRequestParam param, ICallBackWsArchiveTrafficeventUpdate callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsArchiveTrafficeventUpdateNative(swigCPtr, this, 0, param, ICallBackWsArchiveTrafficeventUpdate.getCPtr(callback), callback);
    }
    
    protected long sendReqWsPpAccountProfileUpdate(GWsPpAccountProfileUpdateRequestParam param, ICallBackWsPpAccountProfileUpdate callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsPpAccountProfileUpdateNative(swigCPtr, this, 0, param, ICallBackWsPpAccountProfileUpdate.getCPtr(callback), callback);
    }
    
    /**
     * Bind, unbind, token check, quick login and quick register, here and below, are five
     * independent native calls. None of them reads or changes the cookie reached through getCookie
     * and setCookie on the Java side.
     */
    protected long sendReqCarLtdBind(GCarLtdBindRequestParam param, ICallBackCarLtdBind callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqCarLtdBindNative(swigCPtr, this, 0, param, ICallBackCarLtdBind.getCPtr(callback), callback);
    }
    
    protected long sendReqCarLtdUnbind(GCarLtdUnbindRequestParam param, ICallBackCarLtdUnbind callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqCarLtdUnbindNative(swigCPtr, this, 0, param, ICallBackCarLtdUnbind.getCPtr(callback), callback);
    }
    
    protected long sendReqCarLtdCheckToken(GCarLtdCheckTokenRequestParam param, ICallBackCarLtdCheckToken callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqCarLtdCheckTokenNative(swigCPtr, this, 0, param, ICallBackCarLtdCheckToken.getCPtr(callback), callback);
    }
    
    protected long sendReqCarLtdQuickLogin(GCarLtdQuickLoginRequestParam param, ICallBackCarLtdQuickLogin callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqCarLtdQuickLoginNative(swigCPtr, this, 0, param, ICallBackCarLtdQuickLogin.getCPtr(callback), callback);
    }
    
    protected long sendReqCarLtdQuickRegister(GCarLtdQuickRegisterRequestParam param, ICallBackCarLtdQuickRegister callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqCarLtdQuickRegisterNative(swigCPtr, this, 0, param, ICallBackCarLtdQuickRegister.getCPtr(callback), callback);
    }
    
    /**
     * These payment requests keep no Java-side state either. Nothing in this class links a status
     * query to an earlier bind or unbind call.
     */
    protected long sendReqPaymentBindAlipay(GPaymentBindAlipayRequestParam param, ICallBackPaymentBindAlipay callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqPaymentBindAlipayNative(swigCPtr, this, 0, param, ICallBackPaymentBindAlipay.getCPtr(callback), callback);
    }
    
    protected long sendReqPaymentStatus(GPaymentStatusRequestParam param, ICallBackPaymentStatus callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqPaymentStatusNative(swigCPtr, this, 0, param, ICallBackPaymentStatus.getCPtr(callback), callback);
    }
    
    protected long sendReqPaymentUnbindAlipay(GPaymentUnbindAlipayRequestParam param, ICallBackPaymentUnbindAlipay callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqPaymentUnbindAlipayNative(swigCPtr, this, 0, param, ICallBackPaymentUnbindAlipay.getCPtr(callback), callback);
    }
    
    /**
     * Same six-argument native call as the rest. The Java wrapper adds nothing beyond fetching the
     * callback handle and checking its own handle.
     */
    protected long sendReqWsPpAutoWeixinQrcode(GWsPpAutoWeixinQrcodeRequestParam param, ICallBackWsPpAutoWeixinQrcode callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsPpAutoWeixinQrcodeNative(swigCPtr, this, 0, param, ICallBackWsPpAutoWeixinQrcode.getCPtr(callback), callback);
    }
    
    protected long sendReqWsPpAutoWeixinUnbind(GWsPpAutoWeixinUnbindRequestParam param, ICallBackWsPpAutoWeixinUnbind callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsPpAutoWeixinUnbindNative(swigCPtr, this, 0, param, ICallBackWsPpAutoWeixinUnbind.getCPtr(callback), callback);
    }
    
    protected long sendReqWsPpAutoWeixinStatus(GWsPpAutoWeixinStatusRequestParam param, ICallBackWsPpAutoWeixinStatus callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsPpAutoWeixinStatusNative(swigCPtr, this, 0, param, ICallBackWsPpAutoWeixinStatus.getCPtr(callback), callback);
    }
    
    /**
     * Behaves the same way as the requests above: a live handle is the only precondition checked
     * before native code is entered.
     */
    protected long sendReqWsPpQrcodeUrlTranslate(GWsPpQrcodeUrlTranslateRequestParam param, ICallBackWsPpQrcodeUrlTranslate callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsPpQrcodeUrlTranslateNative(swigCPtr, this, 0, param, ICallBackWsPpQrcodeUrlTranslate.getCPtr(callback), callback);
    }
    
    protected long sendReqWsPpCarltdCheckbind(GWsPpCarltdCheckbindRequestParam param, ICallBackWsPpCarltdCheckbind callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsPpCarltdCheckbindNative(swigCPtr, this, 0, param, ICallBackWsPpCarltdCheckbind.getCPtr(callback), callback);
    }
    
    protected long sendReqDriveReportSms(GDriveReportSmsRequestParam param, ICallBackDriveReportSms callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqDriveReportSmsNative(swigCPtr, this, 0, param, ICallBackDriveReportSms.getCPtr(callback), callback);
    }
    
    protected long sendReqTrafficRestrict(GTrafficRestrictRequestParam param, ICallBackTrafficRestrict callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqTrafficRestrictNative(swigCPtr, this, 0, param, ICallBackTrafficRestrict.getCPtr(callback), callback);
    }
    
    /**
     * The Java method name drops the word Upload that appears in its parameter and callback types,
     * while its native entry point, sendReqDriveReportNative, matches the Java name.
     */
    protected long sendReqDriveReport(GDriveReportUploadRequestParam param, ICallBackDriveReportUpload callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqDriveReportNative(swigCPtr, this, 0, param, ICallBackDriveReportUpload.getCPtr(callback), callback);
    }
    
    protected long sendReqLogUpload(GLogUploadRequestParam param, ICallBackLogUpload callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqLogUploadNative(swigCPtr, this, 0, param, ICallBackLogUpload.getCPtr(callback), callback);
    }
    
    /**
     * Nothing distinguishes this query from an update at the Java level; both are a single
     * forwarded call whose result is returned unchanged.
     */
    protected long sendReqQueryCarMsg(GQueryCarMsgRequestParam param, ICallBackQueryCarMsg callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqQueryCarMsgNative(swigCPtr, this, 0, param, ICallBackQueryCarMsg.getCPtr(callback), callback);
    }
    
    protected long sendReqSendToPhone(GSendToPhoneRequestParam param, ICallBackSendToPhone callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqSendToPhoneNative(swigCPtr, this, 0, param, ICallBackSendToPhone.getCPtr(callback), callback);
    }
    
    /**
     * The team requests from here on are twelve separate calls. The wrapper enforces no membership
     * order among them, such as joining before quitting; each goes straight to its own native
     * entry point.
     */
    protected long sendReqWsTserviceTeamCreate(GWsTserviceTeamCreateRequestParam param, ICallBackWsTserviceTeamCreate callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsTserviceTeamCreateNative(swigCPtr, this, 0, param, ICallBackWsTserviceTeamCreate.getCPtr(callback), callback);
    }
    
    protected long sendReqWsTserviceTeamUserStatus(GWsTserviceTeamUserStatusRequestParam param, ICallBackWsTserviceTeamUserStatus callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsTserviceTeamUserStatusNative(swigCPtr, this, 0, param, ICallBackWsTserviceTeamUserStatus.getCPtr(callback), callback);
    }
    
    protected long sendReqWsTserviceTeamJoin(GWsTserviceTeamJoinRequestParam param, ICallBackWsTserviceTeamJoin callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsTserviceTeamJoinNative(swigCPtr, this, 0, param, ICallBackWsTserviceTeamJoin.getCPtr(callback), callback);
    }
    
    protected long sendReqWsTserviceTeamUserFriends(GWsTserviceTeamUserFriendsRequestParam param, ICallBackWsTserviceTeamUserFriends callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsTserviceTeamUserFriendsNative(swigCPtr, this, 0, param, ICallBackWsTserviceTeamUserFriends.getCPtr(callback), callback);
    }
    
    protected long sendReqWsTserviceTeamQr(GWsTserviceTeamQrRequestParam param, ICallBackWsTserviceTeamQr callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsTserviceTeamQrNative(swigCPtr, this, 0, param, ICallBackWsTserviceTeamQr.getCPtr(callback), callback);
    }
    
    protected long sendReqWsTserviceTeamInvite(GWsTserviceTeamInviteRequestParam param, ICallBackWsTserviceTeamInvite callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsTserviceTeamInviteNative(swigCPtr, this, 0, param, ICallBackWsTserviceTeamInvite.getCPtr(callback), callback);
    }
    
    /**
     * Like the other team requests, a failure in native code surfaces only through the long result
     * or the callback; the Java wrapper throws only for a deleted handle.
     */
    protected long sendReqWsTserviceTeamInfoGet(GWsTserviceTeamInfoGetRequestParam param, ICallBackWsTserviceTeamInfoGet callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsTserviceTeamInfoGetNative(swigCPtr, this, 0, param, ICallBackWsTserviceTeamInfoGet.getCPtr(callback), callback);
    }
    
    protected long sendReqWsTserviceTeamKick(GWsTserviceTeamKickRequestParam param, ICallBackWsTserviceTeamKick callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsTserviceTeamKickNative(swigCPtr, this, 0, param, ICallBackWsTserviceTeamKick.getCPtr(callback), callback);
    }
    
    protected long sendReqWsTserviceTeamQuit(GWsTserviceTeamQuitRequestParam param, ICallBackWsTserviceTeamQuit callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsTserviceTeamQuitNative(swigCPtr, this, 0, param, ICallBackWsTserviceTeamQuit.getCPtr(callback), callback);
    }
    
    protected long sendReqWsTserviceTeamDismiss(GWsTserviceTeamDismissRequestParam param, ICallBackWsTserviceTeamDismiss callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsTserviceTeamDismissNative(swigCPtr, this, 0, param, ICallBackWsTserviceTeamDismiss.getCPtr(callback), callback);
    }
    
    protected long sendReqWsTserviceTeamInfoUpdate(GWsTserviceTeamInfoUpdateRequestParam param, ICallBackWsTserviceTeamInfoUpdate callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsTserviceTeamInfoUpdateNative(swigCPtr, this, 0, param, ICallBackWsTserviceTeamInfoUpdate.getCPtr(callback), callback);
    }
    
    /**
     * Same pattern again, and the callback handle is fetched only after the service handle passes
     * the check.
     */
    protected long sendReqWsTserviceTeamUserTnnUpdate(GWsTserviceTeamUserTnnUpdateRequestParam param, ICallBackWsTserviceTeamUserTnnUpdate callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsTserviceTeamUserTnnUpdateNative(swigCPtr, this, 0, param, ICallBackWsTserviceTeamUserTnnUpdate.getCPtr(callback), callback);
    }
    
    /**
     * The last request method. Like the rest it adds only the handle check, so any further
     * validation of param happens in native code, if anywhere.
     */
    protected long sendReqWsDeviceAdius(GWsDeviceAdiusRequestParam param, ICallBackWsDeviceAdius callback) {
        if (swigCPtr == 0) 
            throw new NullPointerException();
        return IBLAosService.sendReqWsDeviceAdiusNative(swigCPtr, this, 0, param, ICallBackWsDeviceAdius.getCPtr(callback), callback);
    }
	
    /**
     * All natives are static and take the service handle explicitly, so none of them reads fields
     * of this class. createNativeObj takes no handle because it produces one, and the public
     * constructor is its only caller.
     */
    private native static long createNativeObj();
    /**
     * Receives the request id exactly as abortRequest was given it and returns the native status.
     */
    private native static int  abortRequestNative(long cPtr, IBLAosService self, long requestID);
	private native static void unInitNative(long cPtr, IBLAosService self);
	private native static String getVersionNative(long cPtr, IBLAosService self);
	/**
	 * The native side names this parameter level, while the Java method calls it switchFlag; the
	 * value passes through unchanged.
	 */
	private native static void logSwitchNative(long cPtr, IBLAosService self, int level);
	private native static int  getServiceIDNative(long cPtr, IBLAosService self);
	private native static int  isInitNative(long cPtr, IBLAosService self);
	/**
	 * Returns a raw pointer that getCookie wraps in a new BLAosCookie; it is never handed to
	 * callers as a bare long.
	 */
	private native static long getCookieNative(long cPtr, IBLAosService self);
	/**
	 * Receives the cookie as both a handle and an object, the same pairing the request natives use
	 * for callbacks.
	 */
	private native static boolean setCookieNative(long cPtr, IBLAosService self, long AosCookiePtr, BLAosCookie visitor);
	/**
	 * Every request native shares six parameters in this order: service handle, wrapper, request
	 * id, parameter object, callback handle and callback object.
	 */
	private native static long sendReqNavigationEtaqueryNative(long cPtr, IBLAosService self, long requestID, GNavigationEtaqueryRequestParam param, long callbackPtr, ICallBackNavigationEtaquery callback);
	private native static long sendReqRangeSpiderNative(long cPtr, IBLAosService self, long requestID, GRangeSpiderRequestParam param, long callbackPtr, ICallBackRangeSpider callback);
	private native static long sendReqQueryWeatherByLinkNative(long cPtr, IBLAosService self, long requestID, GQueryWeatherByLinkRequestParam param, long callbackPtr, ICallBackQueryWeatherByLink callback);
	private native static long sendReqQueryPersentWeatherNative(long cPtr, IBLAosService self, long requestID, GQueryPersentWeatherRequestParam param, long callbackPtr, ICallBackQueryPersentWeather callback);
	
	/**
	 * Only delete calls this, and only while it owns a nonzero handle. Unlike the other natives
	 * for an existing object, it takes no self argument.
	 */
	private native static void destroyNativeObj(long cPtr);
	/**
	 * The native for the one request whose parameter type begins with C; its signature otherwise
	 * matches the request natives around it.
	 */
	private native static long sendReqEtaRequestRequestNative(long cPtr, IBLAosService self, long requestID, CEtaRequestRequestParam param, long callbackPtr, ICallBackEtaRequest callback);
        private native static long sendReqAddressPredictNative(long cPtr, IBLAosService self, long requestID, GAddressPredictRequestParam param, long callbackPtr, ICallBackAddressPredict callback);
        private native static long sendReqWsMapapiPoiVoicesearchNative(long cPtr, IBLAosService self, long requestID, GWsMapapiPoiVoicesearchRequestParam param, long callbackPtr, ICallBackWsMapapiPoiVoicesearch callback);
        private native static long sendReqHolidayListNative(long cPtr, IBLAosService self, long requestID, GHolidayListRequestParam param, long callbackPtr, ICallBackHolidayList callback);
        private native static long sendReqMojiWeatherNative(long cPtr, IBLAosService self, long requestID, GMojiWeatherRequestParam param, long callbackPtr, ICallBackMojiWeather callback);
        private native static long sendReqReStrictedAreaNative(long cPtr, IBLAosService self, long requestID, GReStrictedAreaRequestParam param, long callbackPtr, ICallBackReStrictedArea callback);
        private native static long sendReqWorkdayListNative(long cPtr, IBLAosService self, long requestID, GWorkdayListRequestParam param, long callbackPtr, ICallBackWorkdayList callback);
        private native static long sendReqWsMapapiPoiCodepointNative(long cPtr, IBLAosService self, long requestID, GWsMapapiPoiCodepointRequestParam param, long callbackPtr, ICallBackWsMapapiPoiCodepoint callback);
        private native static long sendReqWsAppConfAppUpdateNative(long cPtr, IBLAosService self, long requestID, GWsAppConfAppUpdateRequestParam param, long callbackPtr, ICallBackWsAppConfAppUpdate callback);
        private native static long sendReqWsMapapiGeoCodeNative(long cPtr, IBLAosService self, long requestID, GWsMapapiGeoCodeRequestParam param, long callbackPtr, ICallBackWsMapapiGeoCode callback);
        private native static long sendReqWsTransferAuthPoiVoiceinnaviNative(long cPtr, IBLAosService self, long requestID, GWsTransferAuthPoiVoiceinnaviRequestParam param, long callbackPtr, ICallBackWsTransferAuthPoiVoiceinnavi callback);
        private native static long sendReqWsMapapiAutoSwitchNative(long cPtr, IBLAosService self, long requestID, GWsMapapiAutoSwitchRequestParam param, long callbackPtr, ICallBackWsMapapiAutoSwitch callback);
        private native static long sendReqCancelSignPayNative(long cPtr, IBLAosService self, long requestID, GCancelSignPayRequestParam param, long callbackPtr, ICallBackCancelSignPay callback);
        private native static long sendReqFeedbackReportNative(long cPtr, IBLAosService self, long requestID, GFeedbackReportRequestParam param, long callbackPtr, ICallBackFeedbackReport callback);
        private native static long sendReqParkServiceNative(long cPtr, IBLAosService self, long requestID, GParkServiceRequestParam param, long callbackPtr, ICallBackParkService callback);
        private native static long sendReqParkOrderCreateNative(long cPtr, IBLAosService self, long requestID, GParkOrderCreateRequestParam param, long callbackPtr, ICallBackParkOrderCreate callback);
        private native static long sendReqParkOrderDetailNative(long cPtr, IBLAosService self, long requestID, GParkOrderDetailRequestParam param, long callbackPtr, ICallBackParkOrderDetail callback);
        private native static long sendReqParkOrderListNative(long cPtr, IBLAosService self, long requestID, GParkOrderListRequestParam param, long callbackPtr, ICallBackParkOrderList callback);
        private native static long sendReqParkPayStatusNative(long cPtr, IBLAosService self, long requestID, GParkPayStatusRequestParam param, long callbackPtr, ICallBackParkPayStatus callback);
        private native static long sendReqTrafficEventCommentNative(long cPtr, IBLAosService self, long requestID, GTrafficEventCommentRequestParam param, long callbackPtr, ICallBackTrafficEventComment callback);
        /**
         * The native behind the one public request method. Because it is private, the Java
         * wrapper's handle check runs before every call to it.
         */
        private native static long sendReqTrafficEventDetailNative(long cPtr, IBLAosService self, long requestID, GTrafficEventDetailRequestParam param, long callbackPtr, ICallBackTrafficEventDetail callback);
        private native static long sendReqUserDeviceNative(long cPtr, IBLAosService self, long requestID, GUserDeviceRequestParam param, long callbackPtr, ICallBackUserDevice callback);
        private native static long sendReqQRCodeConfirmNative(long cPtr, IBLAosService self, long requestID, GQRCodeConfirmRequestParam param, long callbackPtr, ICallBackQRCodeConfirm callback);
        private native static long sendReqWsTserviceTeamCreateNative(long cPtr, IBLAosService self, long requestID, GWsTserviceTeamCreateRequestParam param, long callbackPtr, ICallBackWsTserviceTeamCreate callback);
        private native static long sendReqWsTserviceTeamInfoGetNative(long cPtr, IBLAosService self, long requestID, GWsTserviceTeamInfoGetRequestParam param, long callbackPtr, ICallBackWsTserviceTeamInfoGet callback);
        private native static long sendReqWsTserviceTeamQuitNative(long cPtr, IBLAosService self, long requestID, GWsTserviceTeamQuitRequestParam param, long callbackPtr, ICallBackWsTserviceTeamQuit callback);
        private native static long sendReqWsArchiveTrafficeventUpdateNative(long cPtr, IBLAosService self, long requestID, GWsArchiveTrafficeventUpdateRequestParam param, long callbackPtr, ICallBackWsArchiveTrafficeventUpdate callback);
        private native static long sendReqWsPpAccountProfileUpdateNative(long cPtr, IBLAosService self, long requestID, GWsPpAccountProfileUpdateRequestParam param, long callbackPtr, ICallBackWsPpAccountProfileUpdate callback);
        private native static long sendReqCarLtdBindNative(long cPtr, IBLAosService self, long requestID, GCarLtdBindRequestParam param, long callbackPtr, ICallBackCarLtdBind callback);
        private native static long sendReqCarLtdUnbindNative(long cPtr, IBLAosService self, long requestID, GCarLtdUnbindRequestParam param, long callbackPtr, ICallBackCarLtdUnbind callback);
        private native static long sendReqCarLtdCheckTokenNative(long cPtr, IBLAosService self, long requestID, GCarLtdCheckTokenRequestParam param, long callbackPtr, ICallBackCarLtdCheckToken callback);
        private native static long sendReqCarLtdQuickLoginNative(long cPtr, IBLAosService self, long requestID, GCarLtdQuickLoginRequestParam param, long callbackPtr, ICallBackCarLtdQuickLogin callback);
        private native static long sendReqCarLtdQuickRegisterNative(long cPtr, IBLAosService self, long requestID, GCarLtdQuickRegisterRequestParam param, long callbackPtr, ICallBackCarLtdQuickRegister callback);
        private native static long sendReqPaymentBindAlipayNative(long cPtr, IBLAosService self, long requestID, GPaymentBindAlipayRequestParam param, long callbackPtr, ICallBackPaymentBindAlipay callback);
        private native static long sendReqPaymentStatusNative(long cPtr, IBLAosService self, long requestID, GPaymentStatusRequestParam param, long callbackPtr, ICallBackPaymentStatus callback);
        private native static long sendReqPaymentUnbindAlipayNative(long cPtr, IBLAosService self, long requestID, GPaymentUnbindAlipayRequestParam param, long callbackPtr, ICallBackPaymentUnbindAlipay callback);
        private native static long sendReqWsPpAutoWeixinQrcodeNative(long cPtr, IBLAosService self, long requestID, GWsPpAutoWeixinQrcodeRequestParam param, long callbackPtr, ICallBackWsPpAutoWeixinQrcode callback);
        private native static long sendReqWsPpAutoWeixinUnbindNative(long cPtr, IBLAosService self, long requestID, GWsPpAutoWeixinUnbindRequestParam param, long callbackPtr, ICallBackWsPpAutoWeixinUnbind callback);
        private native static long sendReqWsPpAutoWeixinStatusNative(long cPtr, IBLAosService self, long requestID, GWsPpAutoWeixinStatusRequestParam param, long callbackPtr, ICallBackWsPpAutoWeixinStatus callback);
        private native static long sendReqWsPpQrcodeUrlTranslateNative(long cPtr, IBLAosService self, long requestID, GWsPpQrcodeUrlTranslateRequestParam param, long callbackPtr, ICallBackWsPpQrcodeUrlTranslate callback);
        private native static long sendReqWsPpCarltdCheckbindNative(long cPtr, IBLAosService self, long requestID, GWsPpCarltdCheckbindRequestParam param, long callbackPtr, ICallBackWsPpCarltdCheckbind callback);
        private native static long sendReqDriveReportSmsNative(long cPtr, IBLAosService self, long requestID, GDriveReportSmsRequestParam param, long callbackPtr, ICallBackDriveReportSms callback);
        private native static long sendReqTrafficRestrictNative(long cPtr, IBLAosService self, long requestID, GTrafficRestrictRequestParam param, long callbackPtr, ICallBackTrafficRestrict callback);
        /**
         * Takes the Upload parameter and callback types even though its name, like the Java method
         * that calls it, leaves Upload out.
         */
        private native static long sendReqDriveReportNative(long cPtr, IBLAosService self, long requestID, GDriveReportUploadRequestParam param, long callbackPtr, ICallBackDriveReportUpload callback);
        private native static long sendReqLogUploadNative(long cPtr, IBLAosService self, long requestID, GLogUploadRequestParam param, long callbackPtr, ICallBackLogUpload callback);
        private native static long sendReqQueryCarMsgNative(long cPtr, IBLAosService self, long requestID, GQueryCarMsgRequestParam param, long callbackPtr, ICallBackQueryCarMsg callback);
        private native static long sendReqSendToPhoneNative(long cPtr, IBLAosService self, long requestID, GSendToPhoneRequestParam param, long callbackPtr, ICallBackSendToPhone callback);
        private native static long sendReqWsTserviceTeamUserStatusNative(long cPtr, IBLAosService self, long requestID, GWsTserviceTeamUserStatusRequestParam param, long callbackPtr, ICallBackWsTserviceTeamUserStatus callback);
        private native static long sendReqWsTserviceTeamJoinNative(long cPtr, IBLAosService self, long requestID, GWsTserviceTeamJoinRequestParam param, long callbackPtr, ICallBackWsTserviceTeamJoin callback);
        private native static long sendReqWsTserviceTeamUserFriendsNative(long cPtr, IBLAosService self, long requestID, GWsTserviceTeamUserFriendsRequestParam param, long callbackPtr, ICallBackWsTserviceTeamUserFriends callback);
        private native static long sendReqWsTserviceTeamQrNative(long cPtr, IBLAosService self, long requestID, GWsTserviceTeamQrRequestParam param, long callbackPtr, ICallBackWsTserviceTeamQr callback);
        private native static long sendReqWsTserviceTeamInviteNative(long cPtr, IBLAosService self, long requestID, GWsTserviceTeamInviteRequestParam param, long callbackPtr, ICallBackWsTserviceTeamInvite callback);
        private native static long sendReqWsTserviceTeamKickNative(long cPtr, IBLAosService self, long requestID, GWsTserviceTeamKickRequestParam param, long callbackPtr, ICallBackWsTserviceTeamKick callback);
        private native static long sendReqWsTserviceTeamDismissNative(long cPtr, IBLAosService self, long requestID, GWsTserviceTeamDismissRequestParam param, long callbackPtr, ICallBackWsTserviceTeamDismiss callback);
        private native static long sendReqWsTserviceTeamInfoUpdateNative(long cPtr, IBLAosService self, long requestID, GWsTserviceTeamInfoUpdateRequestParam param, long callbackPtr, ICallBackWsTserviceTeamInfoUpdate callback);
        private native static long sendReqWsTserviceTeamUserTnnUpdateNative(long cPtr, IBLAosService self, long requestID, GWsTserviceTeamUserTnnUpdateRequestParam param, long callbackPtr, ICallBackWsTserviceTeamUserTnnUpdate callback);
        /**
         * The last request native. Every sendReq method above has exactly one matching declaration
         * in this list, whatever their relative order.
         */
        private native static long sendReqWsDeviceAdiusNative(long cPtr, IBLAosService self, long requestID, GWsDeviceAdiusRequestParam param, long callbackPtr, ICallBackWsDeviceAdius callback);
}
