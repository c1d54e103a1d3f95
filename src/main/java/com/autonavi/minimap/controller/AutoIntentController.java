/*
 * Turns external requests into map, search, route and navigation actions on the main activity's
 * fragment stack. They arrive as androidauto-scheme intents through dispatch, or as calls from the
 * car adapter through the inner AmapAutoCallback, which the constructor registers with
 * AudioStreamConfig and onDestory unregisters. Each request is parsed into coordinates, keywords
 * or flags. Most UI work is then posted to a single main-looper Handler, so steps queued in order,
 * such as clearing the stack and then adding a fragment, also run in that order. Latitude and
 * longitude are turned into level-20 pixel GeoPoints, optionally passed through
 * Projection.offsetCoordinat when dev is 1.
 */
package com.autonavi.minimap.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.autonavi.adcode.AdCode;
import com.autonavi.amapauto.adapter.external.model.GasOilShortage;
import com.autonavi.auto.AutoRouteManager;
import com.autonavi.auto.CarMsgManager;
import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.auto.MapDefaultFragment;
import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.auto.search.fragment.AutoSearchFragment;
import com.autonavi.auto.storage_switch.AutoOfflineStorageSwitcher;
import com.autonavi.auto.view.AutoWebViewFragment;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.core.AutoMapContainer;
import com.autonavi.map.fragmentcontainer.FragmentContainer;
import com.autonavi.map.fragmentcontainer.MapInteractiveFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.manger.OfflineManager;
import com.autonavi.map.route.RouteCarResultMapFragment;
import com.autonavi.map.route.RouteResultFragment;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.map.save.fragment.AutoSaveFragment;
import com.autonavi.map.search.SearchCallback;
import com.autonavi.map.search.SearchType;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.MapApplication;
import com.autonavi.minimap.R;
import com.autonavi.minimap.favorites.SavePointController;
import com.autonavi.minimap.favorites.util.SaveUtils;
import com.autonavi.minimap.intent.BackSchemePile;
import com.autonavi.minimap.map.FPoint;
import com.autonavi.minimap.map.VirtualEarthProjection;
import com.autonavi.minimap.map.vmap.Projection;
import com.autonavi.minimap.net.manager.task.CarRouteTask;
import com.autonavi.minimap.offline.roadenlarge.F840_DM;
import com.autonavi.minimap.search.SearchManagerFactory;
import com.autonavi.minimap.search.dialog.PoiSearchUrlFactory;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.navi.AutoNaviFragment;
import com.autonavi.navi.nightmode.NightModeManager;
import com.autonavi.navi.tools.AutoNaviEngine;
import com.autonavi.sdk.location.LocationInstrument;
import com.autonavi.sdk.log.LogManager;
import com.iflytek.tts.TtsService.Tts;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoSetVoiceIdListener;
import unnamed.Logger2;
import unnamed.DataReporter;
import unnamed.StorageListenerHolder;
import unnamed.AutoOfflineCityInfo;
import unnamed.AdcodeCities;
import unnamed.PrefsUtil;
import unnamed.AutoVoiceDbHelper;
import unnamed.NaviPanel;
import unnamed.CarMsgPusher;
import unnamed.CarMessage;
import unnamed.CarAlongCityResult;
import unnamed.KeywordSearchListener;
import unnamed.AudioStreamConfig;
import unnamed.NaviRouteParams;
import unnamed.AutoAdapterCallback;
import unnamed.SavedPoiInfo;
import unnamed.StorageInfo;

public class AutoIntentController {

	/**
	 * Extra value under KEY_CALLER that makes dispatch handle the scheme at once instead of after
	 * the one-second delay.
	 */
	public static final String INTENT_CALL_FROMOWNER = "from_owner";
	public static final String KEY_CALLER = "key_caller";
	/**
	 * Extra value under KEY_CALLER that sends dispatch down the openFeature branch, which accepts
	 * only the featureName values auto and openUrl.
	 */
	public static final String VALUE_CALLER_PUSH = "value_caller_push";
	/**
	 * Scheme that dispatch and checkIsThirdIntent require; the comparison uses equals, so it is
	 * case-sensitive.
	 */
	public static final String AUTO_SCHEME = "androidauto";
	
	/**
	 * The host activity; several handlers cast it to MainMapActivity, so they assume that is its
	 * runtime type.
	 */
	private Activity activity;
	/**
	 * Bound to the main looper, so every posted Runnable runs on the UI thread in FIFO order;
	 * onDestory clears it, which also drops dispatches still waiting on their delay.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	
	
	
	/**
	 * Receives head-lamp changes forwarded from AmapAutoCallback.notifyHeadLampChanged; while it
	 * is null those notifications are ignored.
	 */
	private NightModeManager.OnLumpChangedListener onLumpChangedListener;
	
	
	
	public void setOnLumpChangedListener(NightModeManager.OnLumpChangedListener onLumpChangedListener) {
		this.onLumpChangedListener = onLumpChangedListener;
	}

	/**
	 * Host names matched in doSchemaNow; rootmap and the hosts from poi onward compare ignoring
	 * case, while route, myLocation, viewGeo and viewReGeo need an exact match.
	 */
	private static String HOST_ROOT_MAP 	   = "rootmap";
	private static String HOST_POI 			   = "poi";
	private static String HOST_ROUTE 		   = "route";
	private static String HOST_MYLOCATION 	   = "myLocation";
	private static String HOST_VIEW_REGEO      = "viewReGeo";
	private static String HOST_VIEW_GEO        = "viewGeo";
	private static String HOST_KEYWORD_NAVI    = "keywordNavi";
	private static String HOST_ARROUND_POI     = "arroundpoi";
	private static String HOST_NAVI 		   = "navi";
	private static String HOST_VIEW_MAP        = "viewMap";
	private static String HOST_MAP_OPERA       = "mapOpera";
	private static String HOST_NAVI_SPECIAL_DEST = "navi2SpecialDest";
	private static String HOST_NAVI_PREVIEW = "naviPreview";
	private static String HOST_NAVI_EXIT = "naviExit";
	private static String HOST_NAVI_ROUTE_PREFER = "naviRoutePrefer";
	private static String HOST_NAVI_ROUTE_PREFER_EX = "naviRoutePreferEx";
	private static String HOST_APP_EXIT = "appExit";
	private static String HOST_OPEN_FAVORITE = "openFavorite"; //打开收藏夹
	private static String HOST_LAUNCH_AUTO_ONLY = "launch_do_nothing";
	
	/**
	 * Values of the dest query parameter read by doSpecialDest(Uri); the company value is the
	 * literal string crop, so a request must send exactly that.
	 */
	private static String PARAMS_NAVI_DEST_HOME = "home";
	private static String PARAMS_NAVI_DEST_CORP = "crop";
	

	/**
	 * Builds the adapter callback around this controller and installs it as the AudioStreamConfig
	 * adapter callback, so car-side calls start reaching this instance as soon as construction
	 * finishes.
	 */
	public AutoIntentController(Activity activity) {
		super();
		this.activity = activity;
		
		AmapAutoCallback amapAutoCallback = new AmapAutoCallback(this);
		AudioStreamConfig.getInstance();
		AudioStreamConfig.setAdapterCallback(amapAutoCallback);
	}

	/**
	 * Undoes the constructor's registration by setting a null callback, then removes every pending
	 * Runnable and message, so queued fragment changes and delayed scheme dispatches never run
	 * after teardown.
	 */
	public void onDestory() {
		AudioStreamConfig.getInstance();
		AudioStreamConfig.setAdapterCallback((AutoAdapterCallback)null);
		
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Caller tag from the last dispatched intent; each dispatch overwrites it, and it becomes null
	 * when the extra is absent.
	 */
	private String intentCallOwner;//只用于本类内部
	
	/**
	 * Returns true only when the intent carries data whose scheme equals androidauto; a missing
	 * Uri or scheme gives false. It assumes a non-null intent.
	 */
	public static boolean checkIsThirdIntent(Intent intent){
		Uri uri = intent.getData();
        return !(uri == null || uri.getScheme() == null
                || !uri.getScheme().equals(AUTO_SCHEME));
	}
	
	/**
	 * Entry point for scheme intents; null intents and anything not on the androidauto scheme are
	 * ignored.
	 */
	public void dispatch(final Intent intent) {
		if(intent == null){
			return ;
		}
        Uri uri = intent.getData();
        if (uri == null || uri.getScheme() == null
                || !uri.getScheme().equals(AUTO_SCHEME)) {
            return;
        }
        
    	// The caller extra picks the path: push callers go through the openFeature branch,
    	// from_owner runs the host switch right away, and every other caller, including a missing
    	// extra, waits 1000 ms on the handler.
    	intentCallOwner = intent.getStringExtra(KEY_CALLER);
    	if(intentCallOwner != null && VALUE_CALLER_PUSH.equals(intentCallOwner)){
    		// For push callers only the openFeature host is handled, so any other host from a push
    		// caller is dropped silently.
    		if("openFeature".equals(uri.getHost())){
    			String featureName  = uri.getQueryParameter("featureName");
    			if("auto".equals(featureName)){
    				doSend2CarRoute(uri);
    			}else if("openUrl".equals(featureName)){
    				doOpenAutoUrl(uri, activity);
    			}
    		}
    		
    	}else{
    		if(intentCallOwner != null && INTENT_CALL_FROMOWNER.equals(intentCallOwner)){
    			doSchemaNow(intent);
    		}else{//其他来源延迟1秒处理
    			// The delayed Runnable keeps the original intent, so the Uri is read again when it
    			// fires; if onDestory runs first, the Runnable is removed and nothing happens.
    			mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						doSchemaNow(intent);
					}
				}, 1000);
    		}
    	}
	}
	
	/**
	 * Returns true for a null Uri and for any host it does not recognise, and false only when the
	 * host is empty; the return value does not show whether the action itself succeeded.
	 */
	private boolean doSchemaNow(Intent intent){
        Uri uri = intent.getData();
        if (uri == null) {
        	return true;
        }
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
        	return false;
        }
        // Several branches log an action event before handing off; the remaining handlers log
        // inside themselves or not at all.
        if (host.equalsIgnoreCase(HOST_ROOT_MAP)) {
            LogManager.actionLogAuto(
                    "P00050", "B001");
            doRootMap();
        } else if (host.equals(HOST_ROUTE)) {
            doRoute(uri);
        } else if (host.equals(HOST_MYLOCATION)) {
            LogManager.actionLogAuto(
                    "P00050", "B014");
            doMyLocation();
        } else if (host.equals(HOST_VIEW_GEO)) {//根据地址显示POI
            doViewGeo(uri);
        } else if (host.equals(HOST_VIEW_REGEO)) {//根据经纬度显示POI
            doViewReGeo(uri);
        } else if (host.equalsIgnoreCase(HOST_POI)) {//查询POI
            doPoiScheme(uri);
        } else if (host.equalsIgnoreCase(HOST_KEYWORD_NAVI)) {//关键字搜索
            doKeywordNavi(uri);
        } else if (host.equalsIgnoreCase(HOST_ARROUND_POI)) {//周边POI搜索
            doAroundPoi(uri);
        } else if (host.equalsIgnoreCase(HOST_NAVI)) {//导航到地点
            LogManager.actionLogAuto("P00050",
                    "B022");
            doNavi(uri);
        } else if (host.equalsIgnoreCase(HOST_VIEW_MAP)) {//在地图页绘制定点
            LogManager.actionLogAuto("P00050",
                    "B016");
            doViewMap(uri);
        } else if (host.equalsIgnoreCase(HOST_MAP_OPERA)) {//路况/缩放/切换地图模式
            doMapOpera(uri);
        } else if (host.equalsIgnoreCase(HOST_NAVI_SPECIAL_DEST)) {//导航到设定的专属地点
            doSpecialDest(uri);
        } else if (host.equalsIgnoreCase(HOST_NAVI_PREVIEW)) {//全程预览
            doNaviPreview(uri);
        } else if (host.equalsIgnoreCase(HOST_NAVI_EXIT)) {//退出导航
            LogManager.actionLogAuto("P00050",
                    "B021");
            doNaviExit();
        } else if (host.equalsIgnoreCase(HOST_NAVI_ROUTE_PREFER)) {//设置导航偏好
            LogManager.actionLogAuto("P00050",
                    "B020");
            doNaviRoutePrefer(uri);
        } else if (host.equalsIgnoreCase(HOST_NAVI_ROUTE_PREFER_EX)) {//设置导航偏好
            LogManager.actionLogAuto("P00050",
                    "B020");
            doNaviRoutePreferEx(uri);
        } else if (host.equalsIgnoreCase(HOST_APP_EXIT)) {//软件退出
            LogManager.actionLogAuto("P00050",
                    "B013");
            doAppExit();
        } else if (host.equalsIgnoreCase(HOST_OPEN_FAVORITE)) {//打开收藏夹
            LogManager.actionLogAuto("P00050",
                    "B015");
            doOpenFavorite();
        } else if (host.equalsIgnoreCase(HOST_LAUNCH_AUTO_ONLY)) {//只启动,什么都不做
        }

        return true;
	}

    /**
     * Builds the return-to-caller description from the backScheme, sourceApplication, backCategory
     * and backAction query parameters. It returns null unless backScheme is present. A missing
     * source name falls back to a string resource, and a missing category falls back to
     * Intent.CATEGORY_DEFAULT.
     */
    private BackSchemePile getBackSchemeHole(Uri uri) {
        if (uri != null) {
            Uri backUri = null;
            String backUrl = uri
                    .getQueryParameter("backScheme");
            if (!TextUtils.isEmpty(backUrl)) {
                backUri = Uri.parse(backUrl);
            }
            String sourceName = uri
                    .getQueryParameter("sourceApplication");
            String backCategory = uri
                    .getQueryParameter("backCategory");
            String backAction = uri.getQueryParameter("backAction");
            if (TextUtils.isEmpty(sourceName)) {
                sourceName = CC.getApplication().getString(
                        R.string.third_part);
            }
            if (TextUtils.isEmpty(backCategory)) {
                backCategory = Intent.CATEGORY_DEFAULT;
            }

            // Because backCategory has already been defaulted, only a missing backUri can make
            // this check fail.
            if (null != backUri && !TextUtils.isEmpty(backCategory)) {
                BackSchemePile backSchemePile = new BackSchemePile();
                backSchemePile.useful = true;
                backSchemePile.backUri = backUri;
                backSchemePile.backName = sourceName;
                backSchemePile.backCategory = backCategory;
                backSchemePile.backAction = backAction;
                return backSchemePile;
            }
        }
        return null;
    }

	/**
	 * Shorthand that starts the fragment with no bundle.
	 */
	private void startFragment(Class<? extends NodeFragment> clzz) {
	    startFragment(clzz, null);
    }

    /**
     * Posts the add so it runs after any stack clearing queued earlier on the same handler. If the
     * activity is not a FragmentContainerDelegater the add is skipped without any error.
     */
    private void startFragment(final Class<? extends NodeFragment> clz,
            final NodeFragmentBundle bundle) {
    	mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(getFragmentContainer() != null){
			        getFragmentContainer().addFragment(clz, bundle,
			        		-1, true, false);
				}
			}
		});
	}
	
	/**
	 * Posted so it runs in order with the other queued fragment work. When navigation is on top,
	 * the navigation fragment is told to finish on exit and to exit navigation rather than having
	 * fragments popped, so guidance ends through its own exit path.
	 */
	private void removeAllFragmentsWithoutRoot() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				NodeFragment currentFragment = CC.getLastFragment();
				if(currentFragment != null){
                    if(currentFragment instanceof AutoNaviFragment){
                        AutoNaviFragment.getInstance().finishOnExit = true;
                        AutoNaviFragment.getInstance().exitNavi();
                    }else{
                        currentFragment.finishAllFragmentsWithoutRoot();
                    }
				}
			}
		});
	}
	
	/**
	 * Yields null when the activity does not implement FragmentContainerDelegater; callers check
	 * for null before using the result.
	 */
	private FragmentContainer getFragmentContainer() {
		if (activity instanceof FragmentContainer.FragmentContainerDelegater) {
			return ((FragmentContainer.FragmentContainerDelegater) activity)
					.getFragmentContainer();
		}
		return null;
	}
	
	/**
	 * The instanceof test also screens out a null last fragment, so this returns either a real top
	 * fragment or null.
	 */
	private NodeFragment getTopFragment() {
		FragmentContainer fc = getFragmentContainer();
		if (fc != null) {
			NodeFragment aNode = fc.getLastFragment();
			if (aNode instanceof NodeFragment) {
				return (NodeFragment) aNode;
			}
		}
		return null;
	}

	/**
	 * Handles the push feature auto. A missing lon or lat gives parseDouble a null, and that
	 * exception is caught like a malformed number, so the method returns before routing or queuing
	 * any message.
	 */
	private void doSend2CarRoute(Uri uri) {
		Double lon;
		Double lat;
		try {
			lon = Double.parseDouble(uri.getQueryParameter("lon"));
			lat = Double.parseDouble(uri.getQueryParameter("lat"));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		String name = uri.getQueryParameter("name");
		// GeoPoint is built with longitude first, then latitude.
		POI endPoi = POIFactory.createPOI(name, new 
				GeoPoint(lon, lat));
		// Routing starts from the current location to the pushed point before the message is
		// queued, so the route request goes out even if building the car message fails later.
		AutoRouteManager.peekInstance().routeFromMyLocation(endPoi);
		
		CarMsgManager.getInstance(CC.getApplication());
		// The message is parsed from the same feature Uri and marked with msgType 1 before it is
		// handed to the pusher.
		CarMessage msg = CarMsgManager.parseFeatureUri(uri);
		msg.msgType = 1;
		CarMsgPusher.getInstance(CC.getApplication()).addMessage(msg);
	}
	
	private void doOpenAutoUrl(Uri uri, Activity activity) {
		// The actionUrl is passed to the web view fragment as given; a missing parameter passes
		// null under auto_webview_url.
		String actionUrl = uri.getQueryParameter("actionUrl");
        NodeFragmentBundle headerFragmentBundle = new NodeFragmentBundle();
        headerFragmentBundle.putObject("auto_webview_url", actionUrl);
        CC.startFragment(AutoWebViewFragment.class, headerFragmentBundle);

    }

    /**
     * Going back to the root map is done by clearing every fragment above the root.
     */
    private void doRootMap() {
        removeAllFragmentsWithoutRoot();
    }
	
	/**
	 * 通过外部uri请求线路规划
	 * @param uri
	 */
	private void doRoute(Uri uri) {
		// Requires slat, slon, dlat, dlon, dname and dev; sname may be empty, and m defaults to 0.
		// Any number that fails to parse is caught and logged, so a bad value cancels the whole
		// request with no feedback to the user.
		LogManager.actionLogAuto("P00050", "B019");
		String sourceLat = uri.getQueryParameter("slat");
		String sourceLon = uri.getQueryParameter("slon");
		String sourceName = uri.getQueryParameter("sname");
		String endLat = uri.getQueryParameter("dlat");
		String endLon = uri.getQueryParameter("dlon");
		String endName = uri.getQueryParameter("dname");
		String dev = uri.getQueryParameter("dev");
		String mStr = uri.getQueryParameter("m");
		if (TextUtils.isEmpty(sourceLat) || TextUtils.isEmpty(sourceLon)
				|| TextUtils.isEmpty(endLat) || TextUtils.isEmpty(endLon)
				|| TextUtils.isEmpty(endName) || TextUtils.isEmpty(dev)) {
			return;
		}
		try {
			double startLatD = Double.valueOf(sourceLat);
			double startLonD = Double.valueOf(sourceLon);
			double endLatD = Double.valueOf(endLat);
			double endLonD = Double.valueOf(endLon);

			int devCode = Integer.parseInt(dev);
			int methodCode = 0;
			if (!TextUtils.isEmpty(mStr)) {
				methodCode = Integer.parseInt(mStr);
			}
			// The checks that decide between an explicit start and the current location happen
			// later, inside the posted requestRoute.
			requestRoute(startLatD, startLonD, sourceName, endLatD, endLonD, endName, devCode, methodCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only a non-empty addr clears the stack and starts geocoding, so an empty request leaves the
	 * current screen as it is.
	 */
	public void doViewGeo(Uri uri) {
	    LogManager.actionLogAuto("P00050",
	    		"B011");
		String addr = uri.getQueryParameter("addr");
		if(!TextUtils.isEmpty(addr)){
	        removeAllFragmentsWithoutRoot();
			viewGeo(addr);
		}
	}
	
	/** 根据经纬度请求单个POI信息*/
	private void doViewReGeo(Uri uri) {
	    // Needs lat, lon and dev. Parsing comes before stack clearing, so a malformed request
	    // leaves the current screen untouched.
	    LogManager.actionLogAuto("P00050",
	    		"B012");
		String lat  = uri.getQueryParameter("lat");
		String lon  = uri.getQueryParameter("lon");
		String dev  = uri.getQueryParameter("dev");
		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)
				|| TextUtils.isEmpty(dev)) {
			return;
		}
		try {
			double latitude = Double.parseDouble(lat);
			double longitude = Double.parseDouble(lon);
			int    devCde    = Integer.parseInt(dev);
	        removeAllFragmentsWithoutRoot();
	        viewReGeo(latitude, longitude, devCde);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Opens the search fragment in scheme-POI mode with showType -1. Back-scheme keys are added
	 * only when getBackSchemeHole finds a backScheme parameter.
	 */
	private void doKeywordNavi(Uri uri) {
        LogManager.actionLogAuto("P00050",
        		"B023");
        String key = uri.getQueryParameter("keywords");
        if (!TextUtils.isEmpty(key)) {
            removeAllFragmentsWithoutRoot();
            NodeFragmentBundle bundle = new NodeFragmentBundle();
            bundle.putObject("searchFor", SearchType.SearchFor.SCHEME_POI);
            bundle.putString("keyWord", key);
            bundle.putInt("showType",
                    -1);

            BackSchemePile backSchemePile = getBackSchemeHole(uri);
            if (null != backSchemePile) {
                bundle.putObject("key_action",
                        "actiono_back_scheme");
                bundle.putObject(
                        "key_back_scheme_param",
                        backSchemePile);
            }
            startFragment(AutoSearchFragment.class, bundle);
        }
	}


    /**
     * Runs clear-then-show from inside a posted Runnable. Both inner calls post again, so the
     * removal is queued ahead of the new MapDefaultFragment and runs first.
     */
    private void showSinglePoi(final POI poi) {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				removeAllFragmentsWithoutRoot();

				NodeFragmentBundle bundle = new NodeFragmentBundle();
				
				bundle.putObject("poi", poi);
				
				bundle.putString("key_action", "action_show_poi");
				startFragment(MapDefaultFragment.class, bundle);
			}
		});
	}
	
	/**
	 * Same as the POI version, but passes a bare GeoPoint under geoPoint with the
	 * action_show_geopoint action.
	 */
	private void showSinglePoi(final GeoPoint geoPoint) {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				removeAllFragmentsWithoutRoot();

				NodeFragmentBundle bundle = new NodeFragmentBundle();
				
				bundle.putObject("geoPoint", geoPoint);
				
				bundle.putString("key_action", "action_show_geopoint");
				startFragment(MapDefaultFragment.class, bundle);
			}
		});
	}
	
	/**
	 * 通知加油
	 */
	public void noticeGasolineShortage(GasOilShortage gasOilShortage) {
		// The gas-shortage details are not read; if the top fragment is the default map fragment
		// it shows card 9, and otherwise the call does nothing.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if(getFragmentContainer() != null){
					NodeFragment aNode = getFragmentContainer().getLastFragment();
					if(aNode instanceof MapDefaultFragment){
						MapDefaultFragment mapDefaultFragment = (MapDefaultFragment) aNode;
						mapDefaultFragment.showCard(9);
					}
				}
			}
		});
	}
	
	/** 移动到当前位置*/
	public void doMyLocation() {
	    // Clears the stack and then opens the default map fragment with the action_move_to_current
	    // action.
	    mHandler.post(new Runnable() {
	        
            @Override
            public void run() {
                removeAllFragmentsWithoutRoot();
                NodeFragmentBundle bundle = new NodeFragmentBundle();
                bundle.putString("key_action",
                        "action_move_to_current");
                startFragment(MapDefaultFragment.class, bundle);
            }
        });
	}
	
	/**
	 * POI搜索
	 * @param uri
	 */
	private void doPoiScheme(Uri uri) {
		// Clears the stack before any parameter is read, so even a request with no keywords leaves
		// only the root before the search fragment opens.
		LogManager.actionLogAuto("P00050", "B024");
		removeAllFragmentsWithoutRoot();
		String keyWord  = uri.getQueryParameter("keywords");
		String lat1     = uri.getQueryParameter("lat1");
		String lon1     = uri.getQueryParameter("lon1");
		String lat2     = uri.getQueryParameter("lat2");
		String lon2     = uri.getQueryParameter("lon2");
		String dev      = uri.getQueryParameter("dev");
		String showType = uri.getQueryParameter("showType");

		NodeFragmentBundle bundle = new NodeFragmentBundle();
		
		// The search rectangle is added only when all four corner values are present. Each corner
		// becomes a level-20 pixel point, and with dev 1 both corners are passed through
		// offsetCoordinat.
		if (lat1 != null && lon1 != null && lat2 != null && lon2 !=null) {
			try {
				Point p1 = VirtualEarthProjection.LatLongToPixels(
						Double.parseDouble(lat1), Double.parseDouble(lon1), 20);
				Point p2 = VirtualEarthProjection.LatLongToPixels(
					Double.parseDouble(lat2), Double.parseDouble(lon2), 20);
				Rect searchRect = new Rect(p1.x, p1.y, p2.x, p2.y);
				if (!TextUtils.isEmpty(dev) && Integer.parseInt(dev) == 1) { // 偏移
					GeoPoint g1 = Projection.offsetCoordinat(p1.x, p1.y);
					GeoPoint g2 = Projection.offsetCoordinat(p2.x, p2.y);
					searchRect = new Rect(g1.x, g1.y, g2.x, g2.y);
				}
				bundle.putObject("searchRect", searchRect);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		bundle.putObject("searchFor", SearchType.SearchFor.SCHEME_POI);
		bundle.putString("keyWord", keyWord);
		
        // A missing, empty or non-numeric showType leaves -1; for example showType=abc is ignored
        // and -1 is sent.
        int iShowType = -1;
        if (showType != null && !showType.equals("")) {
        	try {
                iShowType = Integer.parseInt(showType);
    		} catch (NumberFormatException e) {
    		}
        }
        
        bundle.putInt("showType", iShowType);
		
        BackSchemePile backSchemePile1 = getBackSchemeHole(uri);
        if(null != backSchemePile1){
        	bundle.putObject("key_action", "actiono_back_scheme");
        	bundle.putObject("key_back_scheme_param", backSchemePile1);
        }
        
		startFragment(AutoSearchFragment.class, bundle);

	}
	
	/**
	 * The search center comes from lat and lon when both are present. The last known position is
	 * used instead when either is missing or fails to parse. With no center at all, nothing is
	 * searched.
	 */
	private void doAroundPoi(Uri uri) {
		LogManager.actionLogAuto("P00050", "B025");
		removeAllFragmentsWithoutRoot();
		String key = uri.getQueryParameter("keywords");
		String lat = uri.getQueryParameter("lat");
		String lon = uri.getQueryParameter("lon");
		GeoPoint center = null;
		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
			center = CC.getLatestPosition();
		} else {
			try {
				Point p = VirtualEarthProjection.LatLongToPixels(
						Double.valueOf(lat), Double.valueOf(lon), 20);
				String dev = uri.getQueryParameter("dev");
				// A dev value that is absent counts as 0, so only an explicit dev=1 applies the
				// offset.
				int devCode = 0;
				if (!TextUtils.isEmpty(dev)) {
					devCode = Integer.parseInt(dev);
				}
				if (devCode == 1) {
					center = Projection.offsetCoordinat(p.x, p.y);
				} else {
					center = new GeoPoint(p.x, p.y);
				}
			} catch (NumberFormatException e) {
				center = CC.getLatestPosition();
			}
		}

		if (center != null) {
			showArroundPoiReally(uri, center, key);
		}
	}

	/**
	 * Needs a top fragment to reach its map view. The map is centered at once, and the search box
	 * spans 100 level-20 pixel units each way from the center. For example, a center of (1000,
	 * 2000) gives Rect(900, 1900, 1100, 2100).
	 */
	private void showArroundPoiReally(Uri uri, GeoPoint center, String key) {
		NodeFragment nodeFragment = getTopFragment();
		if (nodeFragment != null) {
			NodeFragmentBundle nodePageBundle = null;
			BackSchemePile pile = getBackSchemeHole(uri);
			// The MapDefaultFragment carrying the back scheme is posted, so it is added after the
			// map has been centered and the search started.
			if(pile != null){
				nodePageBundle = new NodeFragmentBundle();
				nodePageBundle.putObject("key_action", "actiono_back_scheme");
				nodePageBundle.putObject("key_back_scheme_param", pile);
				startFragment(MapDefaultFragment.class, nodePageBundle);
			}
			nodeFragment.getMapView().setMapCenter(center.x, center.y);
			PoiSearchUrlWrapper wrapper = PoiSearchUrlFactory.arroundSearch(key, null, center, 0);
	        SearchManagerFactory.getInstance().getSearchManager()
	                .searchAround(wrapper, key, new Rect(center.x - 100, center.y - 100, center.x + 100, center.y + 100), -1, false, null);
		}
	}
	
	/**
	 * 关键字搜索
	 */
	public void searchByKeyword(final String tmpkeywords, final String tmpcenterLat, final String tmpcenterLon, 
			final String tmpdev, final String tmpcity,final String tmpmaxCount, final String tmpsortOrder) {
		// Posts the work so the fragment lookups and search start on the UI thread; maxCount and
		// sortOrder are passed along but the search path does not read them.
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
	    			doSearchByKeyword(tmpkeywords, tmpcenterLat, tmpcenterLon, tmpdev, tmpcity, tmpmaxCount, tmpsortOrder);
				}
			});
		}
	}

	
	/**
	 * 周边搜索
	 */
	
	public void searchByAround(final String tmpkeywords, final String tmpcenterLat, final String tmpcenterLon, 
			final String tmpdev, final String tmpcity, final String tmprange, final String tmpmaxCount, final String tmpsortOrder) {
		// Posts doSearchByAround with all the adapter's string arguments unchanged, so parsing
		// happens later on the UI thread.
		if (mHandler != null) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
	    			doSearchByAround(tmpkeywords, tmpcenterLat, tmpcenterLon, tmpdev, tmpcity, tmprange, tmpmaxCount, tmpsortOrder);
				}
			});
		}
	}
	
	/**
	 * Resolves a center and a city code, then starts a keyword search bounded by the current
	 * level-20 view rectangle. Without a top fragment or a center nothing is searched, although
	 * the stack has already been cleared.
	 */
	public void doSearchByKeyword(String keywords, String centerLat, String centerLon,
			String dev, String city, String maxCount, String sortOrder) {
		removeAllFragmentsWithoutRoot();

		NodeFragmentBundle bundle = new NodeFragmentBundle();
		
		// A missing or non-numeric dev falls back to 0, so no offset is applied.
		int devInt = 0;
		try {
		    devInt = Integer.parseInt(dev);
		} catch (Exception e) {
            
        }
		
		// When either coordinate is null, or a number fails to parse, the last known position
		// becomes the center.
		GeoPoint centerPoint = null;
		try {
		    if (centerLat != null && centerLon != null) {
                Point p = VirtualEarthProjection.LatLongToPixels(
                        Double.valueOf(centerLat), Double.valueOf(centerLon), 20);
                if (devInt == 1) {
                    centerPoint = Projection.offsetCoordinat(p.x, p.y);
                } else {
                    centerPoint = new GeoPoint(p.x, p.y);
                }
            } else {
                centerPoint = CC.getLatestPosition();
            }
		} catch (Exception e) {
            centerPoint = CC.getLatestPosition();
        }
		
		int adCode = 0;
		
		// The city name is looked up first. A result of -1 is treated like 0 so the next block
		// falls back to the adcode at the center point; for example, a city the offline data does
		// not know gives -1, then 0, then the adcode found for the center's longitude and
		// latitude.
		MapInterfaceFactory instance = MapInterfaceFactory.getInstance();
		if (instance != null) {
			OfflineManager offlineManager = instance.getOfflineManager();
			if (offlineManager != null) {
				adCode = offlineManager.cityNameToAdcode(city);
				if (adCode == -1) {
					adCode = 0;
				}
			}
		}
		
		if (adCode == 0) {
			AppManager instance2 = AppManager.getInstance();
			AdCode adCodeInst = instance2.getAdCodeInst();
			if (centerPoint != null && adCodeInst != null) {
				adCode = adCodeInst.getAdcode(centerPoint.getLongitude(),
						centerPoint.getLatitude());
			}
		}
		
		NodeFragment nodeFragment = getTopFragment();
		if (nodeFragment != null && centerPoint != null) {
			
			// The map fragment gets only the back-scheme action, with no back-scheme parameter.
			bundle.putObject("key_action",
        			"actiono_back_scheme");
			startFragment(MapDefaultFragment.class, bundle);
			
			// The search rectangle is read from the current top fragment's map view before the
			// posted fragment change, so it reflects the view at the time of the call.
			Rect rect20 = nodeFragment.getMapView().getPixel20Bound();
			PoiSearchUrlWrapper wrapper = PoiSearchUrlFactory.keywordSearch(keywords, rect20, false, 1, false);
			// The resolved adcode is sent as a decimal string and replaces whatever city the
			// factory set; 0 is sent when no code could be found.
			wrapper.city = String.valueOf(adCode);
			KeywordSearchListener cb = new KeywordSearchListener(nodeFragment, keywords);
			SearchCallback callback = new SearchCallback(CC.getLastFragment(), wrapper, keywords,
			        cb, SearchType.SearchFor.DEFAULT, null, rect20, null);
			
			CC.get(callback, wrapper);
		}
	}
	
	/**
	 * Works like doSearchByKeyword but runs an around search. The radius comes from sRange, the
	 * center is resolved the same way, and the search box spans 100 units each way from that
	 * center.
	 */
	public void doSearchByAround(String keyword, String slat, String slon, String sDev,
			String city, String sRange, String maxCount, String sortOrder) {
        removeAllFragmentsWithoutRoot();

        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        
        int devInt = 0;
        try {
            devInt = Integer.parseInt(sDev);
        } catch (Exception e) {
            
        }
        
        // 3000 stays when sRange is missing or not numeric, because a null string also makes
        // parseInt throw, and that exception is swallowed here.
        int range = 3000;
        try {
            range = Integer.parseInt(sRange);
        } catch (Exception e) {
            
        }
        
        int adCode = 0;
        GeoPoint searchPoint = null;
        try {
            if (slat != null && slon != null) {
                Point p = VirtualEarthProjection.LatLongToPixels(
                        Double.valueOf(slat), Double.valueOf(slon), 20);
                if (devInt == 1) {
                    searchPoint = Projection.offsetCoordinat(p.x, p.y);
                } else {
                    searchPoint = new GeoPoint(p.x, p.y);
                }
            } else {
                searchPoint = CC.getLatestPosition();
            }
        } catch (Exception e) {
            searchPoint = CC.getLatestPosition();
        }
        
        MapInterfaceFactory instance = MapInterfaceFactory.getInstance();
        if (instance != null) {
            OfflineManager offlineManager = instance.getOfflineManager();
            if (offlineManager != null) {
                adCode = offlineManager.cityNameToAdcode(city);
                if (adCode == -1) {
                    adCode = 0;
                }
            }
        }
        
        if (adCode == 0) {
            AppManager instance2 = AppManager.getInstance();
            AdCode adCodeInst = instance2.getAdCodeInst();
            if (searchPoint != null && adCodeInst != null) {
                adCode = adCodeInst.getAdcode(searchPoint.getLongitude(),
                        searchPoint.getLatitude());
            }
        }
        
        NodeFragment nodeFragment = getTopFragment();
        if (null != nodeFragment && searchPoint != null) {
            
            nodeFragmentBundle.putObject("key_action",
                    "actiono_back_scheme");
            
            startFragment(MapDefaultFragment.class, nodeFragmentBundle);
            
            // The factory is called with mode 2, and then city and range are written as strings,
            // for example range 3000 becomes the text 3000.
            PoiSearchUrlWrapper wrapper = PoiSearchUrlFactory.arroundSearch(keyword, null, searchPoint, 2);
            wrapper.city = String.valueOf(adCode);
            wrapper.range = String.valueOf(range);
            
            SearchManagerFactory.getInstance().getSearchManager().searchAround(wrapper, keyword, new Rect(
                    searchPoint.x - 100, searchPoint.y - 100,
                    searchPoint.x + 100, searchPoint.y + 100), -1, false, null);
        }
    }
	
    /** 导航到指定的poi*/
    private void doNavi (Uri uri) {
        
        // The whole Uri goes to the navigation fragment under its uriKey, so that fragment parses
        // the destination; only the back-scheme keys are read here.
        removeAllFragmentsWithoutRoot();
        
        NodeFragmentBundle bundle  = new NodeFragmentBundle();
        
        bundle.putObject(AutoNaviFragment.uriKey, uri);
        
        BackSchemePile backSchemePile1 = getBackSchemeHole(uri);
        if (null != backSchemePile1) {
            
            bundle.putObject("key_action",
                    "actiono_back_scheme");
            bundle.putObject("key_back_scheme_param",
                    backSchemePile1);
        }
        
        startFragment(AutoNaviFragment.class, bundle);

    }

	/**
	 * Needs lat, lon, poiname and dev. Parsing comes before stack clearing, so a bad value leaves
	 * the screen as it is.
	 */
	private void doViewMap(Uri uri) {
		String lat  = uri.getQueryParameter("lat");
		String lon  = uri.getQueryParameter("lon");
		String nam  = uri.getQueryParameter("poiname");
		String dev  = uri.getQueryParameter("dev");
		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)
				|| TextUtils.isEmpty(nam) || TextUtils.isEmpty(dev)) {
			return;
		}
		try {
			double latitude = Double.parseDouble(lat);
			double longitude = Double.parseDouble(lon);
			int    devCde    = Integer.parseInt(dev);
	        removeAllFragmentsWithoutRoot();
	        viewMap(nam, latitude, longitude, devCde);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Any mix of traffic, zoom and switchView may be in one Uri, and they are applied in that
	 * order. A present but non-numeric value throws out of this method.
	 */
	private void doMapOpera(Uri uri) {
		String trafficStr  = uri.getQueryParameter("traffic");
		String zoomStr = uri.getQueryParameter("zoom");
		String switchStr = uri.getQueryParameter("switchView");
		if (trafficStr != null) {
			int traffic = Integer.parseInt(trafficStr);
			if (traffic == 0) {
				LogManager.actionLogAuto("P00050",
						"B004");
			} else {
				LogManager.actionLogAuto("P00050",
						"B005");
			}
			// traffic 0 means turn traffic on; any other value turns it off.
			doTraffic(traffic);
		}
		if (zoomStr != null) {
			int zoom = Integer.parseInt(zoomStr);
			if (zoom == 0) {
				LogManager.actionLogAuto("P00050",
						"B002");
			} else {
				LogManager.actionLogAuto("P00050",
						"B003");
			}
			doZoom(zoom);
		}
		if (switchStr != null) {
			int switchView = Integer.parseInt(switchStr);
			// switchView 0, 1 and 2 log their own events; other values are still passed to
			// doSwitchView, which ignores them.
			switch (switchView) {
			case 0:
				LogManager.actionLogAuto("P00050", "B009");
				break;
			case 1:
				LogManager.actionLogAuto("P00050", "B008");
				break;
			case 2:
				LogManager.actionLogAuto("P00050", "B010");
				break;
			}
			doSwitchView(switchView);
		}
	}
	
	/**
	 * During navigation only the panel's traffic check box is set. Elsewhere, turning traffic on
	 * without network shows a toast and changes nothing, and the saved setting (true by default)
	 * is rewritten only when it differs from the request.
	 */
	private void doTraffic(final int traffic) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				boolean isOpenTrafiic = false;
				if (CC.getLastFragment() instanceof AutoNaviFragment) {
					AutoNaviFragment fragment = AutoNaviFragment.getInstance();
					if (fragment.naviPanel != null) {
						NaviPanel naviPanel = fragment.naviPanel;
						boolean checked = traffic == 0;
						if (naviPanel.trafficCheckBox != null) {
							naviPanel.trafficCheckBox.setChecked(checked);
						}
					}
				} else {
					AutoMapContainer mapContainer = ((MainMapActivity) activity).mapContainer;
					isOpenTrafiic = traffic == 0;
					if (!CC.isInternetConnected() && isOpenTrafiic) {
						String strNoNet = CC.getApplication().getResources()
								.getString(R.string.map_drawer_traffic_no_network);
						ToastHelper.showLongToast(strNoNet);
					} else {
						MapSharePreference mapSharePreference = new MapSharePreference(
								MapSharePreference.SharePreferenceName.SharedPreferences);
						boolean isOpenAmapTraffic = mapSharePreference.getBooleanValue(
								MapSharePreference.SharePreferenceKeyEnum.traffic, true);
						// The save and the check box refresh happen only on a real change, so
						// repeating the same request has no effect.
						if (isOpenAmapTraffic != isOpenTrafiic) {
							mapContainer.setTrafficStateAndSave(isOpenTrafiic, true);
							mapContainer.updateTrafficCheckBox();
						}
					}
				}
			}
		});
		
	}

	/**
	 * 0 zooms in and 1 zooms out, on the navigation map view during navigation or on the main map
	 * container otherwise; other values do nothing.
	 */
	private void doZoom(final int zoom) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (CC.getLastFragment() instanceof AutoNaviFragment) {
					AutoNaviFragment fragment = AutoNaviFragment.getInstance();
					if (zoom == 0) {
						// After zooming the navigation view, onZoomChanged is called so the
						// navigation fragment can react to the new level.
						fragment.naviMapView.zoomIn();
						fragment.onZoomChanged();
					} else if (zoom == 1) {
						fragment.naviMapView.zoomOut();
						fragment.onZoomChanged();
					}
				} else {
					if (zoom == 0) {
						((MainMapActivity) activity).mapContainer.zoomIn2();
					} else if (zoom == 1) {
						((MainMapActivity) activity).mapContainer.zoomOut2();
					}
				}
			}
		});
		
	}
	
	

	/**
	 * 0 is heading-up 2D, 1 is north-up 2D and 2 is heading-up 3D. Navigation gets the matching
	 * mode, the default map switches its container, and any other top fragment ignores the
	 * request.
	 */
	private void doSwitchView(final int switchView) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				NodeFragment topFragment = CC.getLastFragment();
				if (topFragment instanceof AutoNaviFragment) {
					AutoNaviFragment fragment = AutoNaviFragment.getInstance();
					switch (switchView) {
					case 0:
						fragment.setNaviMode(AutoNaviFragment.NaviMode.head2d);
						break;
					case 1:
						fragment.setNaviMode(AutoNaviFragment.NaviMode.north2d);
						break;
					case 2:
						fragment.setNaviMode(AutoNaviFragment.NaviMode.head3d);
						break;
					}
				} else if (topFragment instanceof MapDefaultFragment) {
					AutoMapContainer mapContainer = ((MainMapActivity) activity).mapContainer;
					MapSharePreference mapSharePreference = new MapSharePreference(
							MapSharePreference.SharePreferenceName.SharedPreferences);
					int carMode = 0;
					switch (switchView) {
					case 0:
						// The switch methods return the resulting car mode, which is saved to
						// preferences next and then shown by refreshing the car-mode view.
						carMode = mapContainer.switchToHeadUp2d(true, true);
						break;
					case 1:
						carMode = mapContainer.switchToNorthUp2d(true, true);
						break;
					case 2:
						carMode = mapContainer.switchToHeadUp3d(true, true);
						break;
					}
					mapSharePreference.putIntValue(MapSharePreference.SharePreferenceKeyEnum.carMode, carMode);
					if (mapContainer.carModeView != null) {
						mapContainer.carModeView.update();
					}
				} 
			}
		});
		
	}
	
	/** 预制目的地(家，公司)*/
	private void doSpecialDest(Uri uri) {
		// Only the two fixed dest values act, and both route directly from the current location
		// (directNavi 1); any other dest is ignored.
		String dest = uri.getQueryParameter("dest");
		if (PARAMS_NAVI_DEST_HOME.equals(dest)) {
		    LogManager.actionLogAuto("P00050",
		    		"B006");
			doNaviHome(1);
		} else if (PARAMS_NAVI_DEST_CORP.equals(dest)) {
		    LogManager.actionLogAuto("P00050",
		    		"B007");
			doNaviCompany(1);
		}
		
	}
	
	/**
	 * directNavi 0 builds an androidauto navi Uri with the home name encoded and dev=0, then hands
	 * it to doNavi; any other value clears the stack and routes from the current location. A home
	 * without a point shows a toast instead.
	 */
	private void doNaviHome(final int directNavi) {
		String uid      = SaveUtils.getCurrentUid();
		SavePointController controller = SavePointController.getInstance(uid);
        final POI savePoi = controller.getHome();
        if (savePoi != null && savePoi.getPoint() != null) {
        	if (directNavi == 0) {
        		// dev=0 here means doNavi's consumer receives the stored coordinates without the
        		// offset step.
        		String url = "androidauto://navi?sourceApplication=thirdProtocol" +
    					"&poiname=" + Uri.encode(savePoi.getName())
    					+ "&lat=" +  savePoi.getPoint().getLatitude() 
    					+"&lon=" +  savePoi.getPoint().getLongitude()  
    					+ "&dev=0" + "&style=2";
        		Uri uri = Uri.parse(url);
        		doNavi(uri);
        	} else {
        		removeAllFragmentsWithoutRoot();
        		AutoRouteManager.peekInstance().routeFromMyLocation(savePoi);
        	}
        } else {
        	ToastHelper.showToast("您未设置家");
        	return;
        }
	}
	
	/**
	 * Same flow as doNaviHome, using the saved company point and its own toast when none is set.
	 */
	private void doNaviCompany(final int directNavi) {
		String uid      = SaveUtils.getCurrentUid();
		SavePointController controller = SavePointController.getInstance(uid);
        final POI savePoi = controller.getCompany();
        if (savePoi != null && savePoi.getPoint() != null) {
        	if (directNavi == 0) {
        		String url = "androidauto://navi?sourceApplication=thirdProtocol" +
    					"&poiname=" + Uri.encode(savePoi.getName())
    					+ "&lat=" +  savePoi.getPoint().getLatitude()
    					+"&lon=" +  savePoi.getPoint().getLongitude()
    					+ "&dev=0" + "&style=2";
        		Uri uri = Uri.parse(url);
        		doNavi(uri);
        	} else {
        		removeAllFragmentsWithoutRoot();
        		AutoRouteManager.peekInstance().routeFromMyLocation(savePoi);
        	}
        } else {
        	ToastHelper.showToast("您未设置公司"); 
        	return;
        }
	}
	
	/**
	 * Reads the home POI for the current user without routing; it may return null.
	 */
	private POI getHomePoi(){
		String uid      	  = SaveUtils.getCurrentUid();
		SavePointController controller = SavePointController.getInstance(uid);
        return controller.getHome();
	}
	
	/**
	 * Reads the company POI for the current user; it may return null.
	 */
	private POI getCompanyPoi(){
		String uid      	  = SaveUtils.getCurrentUid();
		SavePointController controller = SavePointController.getInstance(uid);
        return controller.getCompany();
	}
	
	
	/** 全程预览*/
	private void doNaviPreview(Uri uri) {
		// Acts only while navigation is on top. A missing isShowPreview counts as 0, and a
		// non-numeric value throws from parseInt.
		NodeFragment nodeFragment = CC.getLastFragment();
		if (nodeFragment instanceof AutoNaviFragment) {
			String isPreview = uri.getQueryParameter("isShowPreview");
			int isShowPreview = 0;
			if (!TextUtils.isEmpty(isPreview)) {
				isShowPreview = Integer.parseInt(isPreview);
			}
			if (isShowPreview == 0) {
				LogManager.actionLogAuto(
						"P00050", "B017");
			} else {
				LogManager.actionLogAuto(
						"P00050", "B018");
			}
			naviPreview(isShowPreview);
		}
		
	}
	
	/**
	 * Sends the exit flag by adding AutoNaviFragment again with a bundle, and only while
	 * navigation is the last fragment; otherwise the call does nothing.
	 */
	private void doNaviExit() {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (CC.getLastFragment() instanceof AutoNaviFragment) {
					NodeFragmentBundle bundle = new NodeFragmentBundle();
					bundle.putBoolean("doNaviExit", true);
					startFragment(AutoNaviFragment.class, bundle);
				}
			}
		});
	}
	
	/**
	 * Each missing flag counts as 0, and a value of 0 becomes true in the bundle while any other
	 * number becomes false. For example, isAvoidJam=1 sends false.
	 */
	private void doNaviRoutePrefer(Uri uri) {
		NodeFragment nodeFragment = CC.getLastFragment();
		if (nodeFragment instanceof AutoNaviFragment) {
			String isAvoidJamStr = uri.getQueryParameter("isAvoidJam");
			String isVoidChargeStr = uri.getQueryParameter("isVoidCharge");
			String isAvoidHighwayStr = uri.getQueryParameter("isAvoidHighway");
			String usingHighwayStr = uri.getQueryParameter("usingHighway");
			
			int isAvoidJam = isAvoidJamStr != null ? Integer.parseInt(isAvoidJamStr) : 0; 
			int isVoidCharge = isVoidChargeStr != null ? Integer.parseInt(isVoidChargeStr) : 0; 
			int isAvoidHighway = isAvoidHighwayStr != null ? Integer.parseInt(isAvoidHighwayStr) : 0;
			int usingHighway = usingHighwayStr != null ? Integer.parseInt(usingHighwayStr) : 0;
			
			NodeFragmentBundle bundle = new NodeFragmentBundle();
			bundle.putBoolean("doNaviRoutePrefer", true);
			bundle.putBoolean("isAvoidJam", isAvoidJam == 0 ? true : false);
			bundle.putBoolean("isVoidCharge", isVoidCharge == 0 ? true : false);
			bundle.putBoolean("isAvoidHighway", isAvoidHighway == 0 ? true : false);
			bundle.putBoolean("usingHighway", usingHighway == 0 ? true : false);
			
			startFragment(AutoNaviFragment.class, bundle);
		}
	}
	
	/**
	 * Only an integer type is taken; naviRoutePrefer then splits it into the four flags.
	 */
	private void doNaviRoutePreferEx(Uri uri) {
		NodeFragment nodeFragment = CC.getLastFragment();
		if (nodeFragment instanceof AutoNaviFragment) {
			String autoRouteTypeStr = uri.getQueryParameter("type");
			if (!TextUtils.isEmpty(autoRouteTypeStr)) {
				int autoRouteType = Integer.parseInt(autoRouteTypeStr);
				naviRoutePrefer(autoRouteType);
			}
		}
	}
	
	/**
	 * Posted so it runs after fragment work already queued; beforeExit runs before finish, and it
	 * assumes the activity is a MainMapActivity.
	 */
	public void doAppExit() {
		if (null != mHandler) {
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					((MainMapActivity) activity).beforeExit();
					activity.finish();
				}
			});
		}
	}
	
	/**
	 * Cancels storage switching, destroys the offline manager keyed by the top activity's hash
	 * code, and then makes the reporter send with a null argument.
	 */
	public void accOff() {
		AutoOfflineStorageSwitcher.cancelAll();
		//离线取消下载
		MapInterfaceFactory instance = MapInterfaceFactory.getInstance();
		if (instance != null) {
			OfflineManager offlineManager = instance.getOfflineManager();
			if (offlineManager != null) {
				offlineManager.destroy(CC.getTopActivity().hashCode());
			}
		}
		DataReporter.getInstance().report((Object) null);
	}
	
	/**
	 * Clears the stack and then queues the favorites fragment; both steps are posted again from
	 * inside this Runnable, so they keep that order.
	 */
	public void doOpenFavorite() {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				removeAllFragmentsWithoutRoot();
				startFragment(AutoSaveFragment.class);
			}
		});
	}

	/**
	 * Zooms the main map container only when the top fragment is a map-interactive fragment, so a
	 * non-map screen ignores the request.
	 */
	public void doZoomIn() {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (getFragmentContainer() != null) {
					NodeFragment aNode = getFragmentContainer().getLastFragment();
					if(aNode instanceof MapInteractiveFragment){
						((MainMapActivity) activity).mapContainer.zoomIn2();
					}
				}
			}
		});
	}
	
	public void doZoomOut() {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (getFragmentContainer() != null) {
					NodeFragment aNode = getFragmentContainer().getLastFragment();
					if(aNode instanceof MapInteractiveFragment){
						((MainMapActivity) activity).mapContainer.zoomOut2();
					}
				}
			}
		});
	}
	
	/**
	 * Runs on the caller's thread, not through the handler, and affects only a map-interactive top
	 * fragment.
	 */
	public void isSettingNightMode(final boolean night){
		if (getFragmentContainer() != null) {
			NodeFragment aNode = getFragmentContainer().getLastFragment();
			if(aNode instanceof MapInteractiveFragment){
				((MapInteractiveFragment)aNode).isSettingNightMode(night);
			}
		}
	}
	
	/**
	 * Returns false when no map-interactive fragment is on top, so that case looks the same as a
	 * day-mode setting.
	 */
	public boolean isSettingNight(){
		if (getFragmentContainer() != null) {
			NodeFragment aNode = getFragmentContainer().getLastFragment();
			if(aNode instanceof MapInteractiveFragment){
				return ((MapInteractiveFragment)aNode).isSettingNight();
			}
		}
		return false;
	}
	
	/**
	 * applyPolicy reports whether night mode ended up active; when it did not, the top map
	 * fragment's setting is cleared to false as well.
	 */
	public void setNight(final boolean night) {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				NightModeManager manager = NightModeManager.getInstance();
				NightModeManager.NightModePolicy policy = night ? NightModeManager.NightModePolicy.NIGHT_MODE
						: NightModeManager.NightModePolicy.DAY_MODE;
				boolean isNightMode = manager.applyPolicy(policy);
				if (!isNightMode) {
					isSettingNightMode(false);
				}
			}
		});
	}
	
	/**
	 * During navigation the navigation fragment recenters itself; otherwise the main map moves to
	 * the car position, passing false to locateToCar.
	 */
	public void goCar() {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (getFragmentContainer() != null
						&& getFragmentContainer().getLastFragment() instanceof AutoNaviFragment) {
					((AutoNaviFragment) getFragmentContainer().getLastFragment()).recenterMap();
				} else if (activity != null && activity instanceof MainMapActivity) {
					((MainMapActivity) activity).mapContainer.locateToCar(false);
				}
			}
		});
	}
	
	/**
	 * Converts the latitude and longitude to a level-20 point, applying the offset when dev is 1,
	 * centers the main map there and refreshes the top fragment's UI. Nothing happens unless a
	 * map-interactive fragment is on top.
	 */
	public void moveMap(final double latitude, final double longitude, final int dev) {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				
				if (getFragmentContainer() != null) {
					NodeFragment aNode = getFragmentContainer().getLastFragment();
					if (aNode instanceof MapInteractiveFragment) {
						Point point = VirtualEarthProjection.LatLongToPixels(latitude, longitude, 20);
						GeoPoint geoPoint = null;
						if (1 == dev) {
							geoPoint = Projection.offsetCoordinat(point.x, point.y);
						}else {
							geoPoint = new GeoPoint(point.x, point.y);
						}
						((MainMapActivity) activity).mapContainer.getMapView().setMapCenter(geoPoint.x, geoPoint.y);
						moveMapRefreshUI(geoPoint);
					}
				}
			}
		});
	}
	
	/**
	 * Moves the map by a screen-pixel offset. The current center is turned into screen
	 * coordinates, shifted, and turned back: for example, a center at screen (400, 240) with
	 * offset (50, -20) becomes (450, 220), which is converted back to a map point and set as the
	 * new center.
	 */
	public void moveMapOffset(final int offsetx, final int offsety) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (getFragmentContainer() != null) {
					NodeFragment aNode = getFragmentContainer().getLastFragment();
					if (aNode instanceof MapInteractiveFragment) {
						Logger2.logTag("zs.d","moveMap(int offsetx,int offsety)offsetx = {?}  offsety = {?}",new Object[]{offsetx,offsety});
						GeoPoint geoPoint = ((MainMapActivity) activity).mapContainer.getMapView().getMapCenter();
						FPoint point =  ((MainMapActivity) activity).mapContainer.getMapView().getP20ToScreenPoint(geoPoint.x, geoPoint.y);
						point.x += offsetx;
						point.y += offsety;
						// The float screen point is cast to int, so any fractional offset is
						// truncated before conversion.
						GeoPoint geoPoint1 = ((MainMapActivity) activity).mapContainer.getMapView().fromPixels((int)point.x, (int)point.y);
						((MainMapActivity) activity).mapContainer.getMapView().setMapCenter(geoPoint1.x, geoPoint1.y);
						moveMapRefreshUI(geoPoint1);
					}
				}
			}
		});
	}
	
	/**
	 * Treats the given screen position as the new center; fractions are truncated by the int
	 * casts.
	 */
	public void moveMapScreen(final float screenX, final float screenY) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (getFragmentContainer() != null) {
					NodeFragment aNode = getFragmentContainer().getLastFragment();
					if (aNode instanceof MapInteractiveFragment) {
						Logger2.logTag("zs.d","moveMap(float screenX,float screenY) screenX = {?}  screenY = {?}",new Object[]{screenX,screenY});
						GeoPoint geoPoint = ((MainMapActivity) activity).mapContainer.getMapView().fromPixels((int)screenX, (int)screenY);
						((MainMapActivity) activity).mapContainer.getMapView().setMapCenter(geoPoint.x, geoPoint.y);
						moveMapRefreshUI(geoPoint);
					}
				}
			}
		});
	}
	
	/**
	 * On the default map this removes the old center mark, draws the new one, shows the point
	 * menu, puts the car overlay and container into preview and starts the car timeout. During
	 * navigation it calls handleMapInteraction while guidance is running and enterNaviView
	 * otherwise.
	 */
	private void moveMapRefreshUI(GeoPoint geoPoint) {
		if (getFragmentContainer() != null) {
			NodeFragment aNode = getFragmentContainer().getLastFragment();
			if(aNode instanceof MapDefaultFragment){
				((MapDefaultFragment) aNode).removeMapCenter();
				((MapDefaultFragment) aNode).drawLineAndCenter(geoPoint);
				((MapDefaultFragment) aNode).showPointMenu(geoPoint);
				if (((MainMapActivity)activity).mapContainer.getCarOverlay() != null) {
					((MainMapActivity)activity).mapContainer.getCarOverlay().setIsPreView(true);
				}
				((MainMapActivity)activity).mapContainer.setPreviewing(true);
				((MapDefaultFragment) aNode).startCarTimeout();
			} else if (aNode instanceof AutoNaviFragment){
				NaviRouteParams naviRouteParams = AutoNaviFragment.getInstance().routeParams;
				if(AutoNaviEngine.getInstance().isStartingNavi()){
					AutoNaviFragment.getInstance().handleMapInteraction();
				}else{
					AutoNaviFragment.getInstance().enterNaviView();
				}
			} 
		}
	}
	
	/**
	 * Geocodes the address through the locator and shows the result with showSinglePoi; any error
	 * shows a network-error toast.
	 */
	public void viewGeo(final String addr) {
		if(TextUtils.isEmpty(addr)) return;
		CC.Ext.getLocator().get(new Callback<POI>() {
			@Override
			public void callback(POI poi) {
				showSinglePoi(poi);
			}
			
			@Override
			public void error(Throwable throwable, boolean isFirstTime) {
				ToastHelper.showLongToast(MapApplication.getApplication().getString(com.autonavi.amapauto.R.string.ic_net_error_tipinfo));
			}
		}, addr, null);
	}

	/**
	 * A latitude or longitude of exactly 0.0 counts as absent and the request is dropped. The
	 * point is converted here on the caller's thread, and only the display is posted.
	 */
	public void viewReGeo(final double lat, final double lon, final int dev) {
		if (lat == 0.0 || lon == 0.0)
			return;
		
		Point point = VirtualEarthProjection.LatLongToPixels(lat, lon, 20);
		GeoPoint point1 = null;
		if (1 == dev) {
			point1 = Projection.offsetCoordinat(point.x, point.y);
		}else {
			point1 = new GeoPoint(point.x, point.y);
		}
		showSinglePoi(point1);
	}
	
	/**
	 * Builds a named POI at the converted point and shows it; unlike viewReGeo it does not reject
	 * zero coordinates.
	 */
	public void viewMap(String nam, double lat, double lon, int dev) {
		Point point = VirtualEarthProjection.LatLongToPixels(lat, lon, 20);
		GeoPoint geoPoint = null;
		if (1 == dev) {
			geoPoint = Projection.offsetCoordinat(point.x, point.y);
		}else {
			geoPoint = new GeoPoint(point.x, point.y);
		}
		POI poi = POIFactory.createPOI();
		poi.setName(nam);
		poi.setPoint(geoPoint);
		showSinglePoi(poi);
	}
	
	/**
	 * Posts the request to AudioStreamConfig.goHomePage. This is separate from the adapter
	 * callback's homePage, which starts the launcher intent itself.
	 */
	public void homePage() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				AudioStreamConfig.getInstance().goHomePage();
			}
		});
	}
	
	/**
	 * Operation 0 is traffic, 1 is zoom and 2 is view switching, with param passed on unchanged;
	 * any other operation is ignored.
	 */
	public void mapOpera(int opera, int param) {
		switch (opera) {
		case 0:
			doTraffic(param);
			break;
		case 1:
			doZoom(param);
			break;
		case 2:
			doSwitchView(param);
			break;
		}
	}
	
	/**
	 * 请求线路规划
	 */
	public void requestRoute(final double slat, final double slon, final String sname, 
			final double dlat, final double dlon, final String dname, 
			final int dev, final int m) {
		// Does nothing unless the destination has non-zero coordinates and a name. The start is
		// used only when it also has non-zero coordinates and a name; otherwise the route starts
		// from the current location.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (dlat != 0.0 && dlon != 0.0 && !TextUtils.isEmpty(dname)) {
					removeAllFragmentsWithoutRoot();
					POI p = POIFactory.createPOI();
					if (slat != 0.0 && slon != 0.0 && !TextUtils.isEmpty(sname)) {
						Point sPoint = VirtualEarthProjection.LatLongToPixels(slat, slon, 20);
						GeoPoint sGeoPoint = null;
						if (1 == dev) {
							sGeoPoint = Projection.offsetCoordinat(sPoint.x, sPoint.y);
						}else {
							sGeoPoint = new GeoPoint(sPoint.x, sPoint.y);
						}
						p.setName(sname);
						p.setPoint(sGeoPoint);
					} else {
						p = null;
					}
					
					POI endp = POIFactory.createPOI();
					// dname was already checked for emptiness above, so this branch always fills
					// the destination.
					if (!TextUtils.isEmpty(dname)) {
						Point dPoint = VirtualEarthProjection.LatLongToPixels(dlat, dlon, 20);
						GeoPoint dGeoPoint = null;
						if (1 == dev) {
							dGeoPoint = Projection.offsetCoordinat(dPoint.x, dPoint.y);
						}else {
							dGeoPoint = new GeoPoint(dPoint.x, dPoint.y);
						}
						endp.setName(dname);
						endp.setPoint(dGeoPoint);
					}
					
					// The style m is mapped to a route method and saved as the last routing choice
					// before the request, so the route planner picks it up.
					int method = CarRouteTask.getCarMethodByStyle(m);
					RouteUtil.putLastRoutingChoice(method);
					if (p != null) {
						AutoRouteManager.peekInstance().fromPoi = p;
						AutoRouteManager.peekInstance().setToPoi(endp);
						AutoRouteManager.peekInstance().requestRoute();
					}else{
						AutoRouteManager.peekInstance().routeFromMyLocation(endp);
					}
				}
			}
		});
	}
	
	/**
	 * 请求途径点线路规划
	 */
	public void requestRouteWithWayPoints(final double slat, final double slon, final String sname, 
			final double fmidlat, final double fmidlon, final String fmidname,
			final double smidlat, final double smidlon, final String smidname,
			final double tmidlat, final double tmidlon, final String tmidname,
			final double dlat, final double dlon, final String dname, 
			final int dev, final int m) {
		// Same start and destination rules as requestRoute, with up to three way points. The via
		// list is cleared before points are added, so way points from an earlier request are not
		// carried into this one.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (dlat != 0.0 && dlon != 0.0 && !TextUtils.isEmpty(dname)) {
					removeAllFragmentsWithoutRoot();
					POI p = POIFactory.createPOI();
					if (slat != 0.0 && slon != 0.0 && !TextUtils.isEmpty(sname)) {
						Point sPoint = VirtualEarthProjection.LatLongToPixels(slat, slon, 20);
						GeoPoint sGeoPoint = null;
						if (1 == dev) {
							sGeoPoint = Projection.offsetCoordinat(sPoint.x, sPoint.y);
						}else {
							sGeoPoint = new GeoPoint(sPoint.x, sPoint.y);
						}
						p.setName(sname);
						p.setPoint(sGeoPoint);
					} else {
						p = null;
					}
					
					POI endp = POIFactory.createPOI();
					if (!TextUtils.isEmpty(dname)) {
						Point dPoint = VirtualEarthProjection.LatLongToPixels(dlat, dlon, 20);
						GeoPoint dGeoPoint = null;
						if (1 == dev) {
							dGeoPoint = Projection.offsetCoordinat(dPoint.x, dPoint.y);
						}else {
							dGeoPoint = new GeoPoint(dPoint.x, dPoint.y);
						}
						endp.setName(dname);
						endp.setPoint(dGeoPoint);
					}
					
					int method = CarRouteTask.getCarMethodByStyle(m);
					RouteUtil.putLastRoutingChoice(method);
					if (p != null) {
						AutoRouteManager.peekInstance().fromPoi = p;
						AutoRouteManager.peekInstance().viaPois.clear();
						// Way points are added in first, second, third order, and each is skipped
						// unless its coordinates are non-zero and its name is set. For example, if
						// only the first and third are set, the list holds two entries in that
						// order.
						addMidPoint(fmidlat, fmidlon, fmidname, dev);
						addMidPoint(smidlat, smidlon, smidname, dev);
						addMidPoint(tmidlat, tmidlon, tmidname, dev);
						AutoRouteManager.peekInstance().setToPoi(endp);
						AutoRouteManager.peekInstance().requestRoute();
					}else{
						AutoRouteManager.peekInstance().viaPois.clear();
						addMidPoint(fmidlat, fmidlon, fmidname, dev);
						addMidPoint(smidlat, smidlon, smidname, dev);
						addMidPoint(tmidlat, tmidlon, tmidname, dev);
						AutoRouteManager.peekInstance().routeFromMyLocation(endp);
					}
				}
			}
		});
	}

	/**
	 * 添加途径点
	 */
	public void addMidPoint(double lat,double lon,String name,int dev){
		// Adds a way point only when its coordinates are non-zero and its name is set, then sets
		// viaPoiCount to the list size, so the count stays equal to the list length.
		if (lat != 0.0 && lon != 0.0 && !TextUtils.isEmpty(name)) {
			POI midPoi = POIFactory.createPOI();
			if (!TextUtils.isEmpty(name)) {
				Point midPointPix = VirtualEarthProjection.LatLongToPixels(lat, lon, 20);
				GeoPoint midPoint = null;
				if (1 == dev) {
					midPoint = Projection.offsetCoordinat(midPointPix.x, midPointPix.y);
				}else {
					midPoint = new GeoPoint(midPointPix.x, midPointPix.y);
				}
				midPoi.setName(name);
				midPoi.setPoint(midPoint);
			}
			AutoRouteManager manager = AutoRouteManager.peekInstance();
			manager.viaPois.add(midPoi);
			manager.viaPoiCount = manager.viaPois.size();
		}
	}
	
	/**
	 * Stopping guidance goes through the same path as the naviExit scheme.
	 */
	public void stopGuide() {
		doNaviExit();
	}
	
	public void repeatTTS() {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (CC.getLastFragment() instanceof AutoNaviFragment) {
					NodeFragmentBundle bundle = new NodeFragmentBundle();
					bundle.putBoolean("repeatTTS", true);
					startFragment(AutoNaviFragment.class, bundle);
				}
			}
		});
	}
	
	/** 预制目的地(家，公司)*/
	public void doSpecialDest(int type) {
		// Defaults directNavi to 1, which routes straight from the current location instead of
		// building a navi Uri.
		doSpecialDest(type, 1);
	}
	
	/**
	 * type 0 is home and 1 is company; any other type is posted but does nothing.
	 */
	public void doSpecialDest(final int type, final int directNavi) {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (type == 0) {
					doNaviHome(directNavi);
				} else if (type == 1) {
					doNaviCompany(directNavi);
				}
			}
		});
	}
	
	/** 全程預覽*/
	public void naviPreview(final int isShowPreview) {
        // isShowPreview 0 is sent as true and any other value as false; this takes effect only
        // while navigation is on top.
        if (null != mHandler) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (CC.getLastFragment() instanceof AutoNaviFragment) {
                        NodeFragmentBundle bundle = new NodeFragmentBundle();
                        bundle.putBoolean(
                                "doNaviPreview", true);
                        bundle.putBoolean(
                                "isShowPreview",
                                isShowPreview == 0 ? true : false);
                        startFragment(AutoNaviFragment.class, bundle);
                    }
                }
            });
        }
	}
	
	/**
	 * Each flag is taken from the route type by CarRouteTask.getCarMethodByStyle with indexes 0 to
	 * 3, in the order avoid jam, avoid charge, avoid highway, using highway.
	 */
	public void naviRoutePrefer(final int type) {
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (CC.getLastFragment() instanceof AutoNaviFragment) {
					NodeFragmentBundle bundle = new NodeFragmentBundle();
					bundle.putBoolean("doNaviRoutePrefer", true);
					bundle.putBoolean("isAvoidJam", CarRouteTask.getCarMethodByStyle(type, 0));
					bundle.putBoolean("isVoidCharge", CarRouteTask.getCarMethodByStyle(type, 1));
					bundle.putBoolean("isAvoidHighway", CarRouteTask.getCarMethodByStyle(type, 2));
					bundle.putBoolean("usingHighway", CarRouteTask.getCarMethodByStyle(type, 3));
					
					startFragment(AutoNaviFragment.class, bundle);
				}
			}
		});
	}

    /**
     * Works only when the route result page shows the car result map with a start handler. Pending
     * message 0 is removed and sent again at once, so any scheduled start happens now and only
     * once.
     */
    public void startNavi() {
    	mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if(CC.getLastFragment() instanceof RouteResultFragment){
					RouteResultFragment resultFragment = (RouteResultFragment) CC.getLastFragment();
					if(resultFragment.currentFragment != null && 
							resultFragment.currentFragment instanceof RouteCarResultMapFragment){
						if(((RouteCarResultMapFragment) resultFragment.currentFragment).startNaviHandler != null){
							((RouteCarResultMapFragment) resultFragment.currentFragment).startNaviHandler.removeMessages(0);
							((RouteCarResultMapFragment) resultFragment.currentFragment).startNaviHandler.sendEmptyMessage(0);
						}
					}
				}
			}
		});
    }
    
    /**
     * Passes inNormalMode under the key type to the navigation fragment, only while navigation is
     * on top.
     */
    public void naviAlongSearch(final int inNormalMode){
    	mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (CC.getLastFragment() instanceof AutoNaviFragment) {
					NodeFragmentBundle bundle = new NodeFragmentBundle();
					bundle.putBoolean("naviAlongSearch", true);
					bundle.putInt("type", inNormalMode);
					startFragment(AutoNaviFragment.class, bundle);
				}
			}
		});
    }
    /**
     * Runs on the caller's thread. Index 0 is the destination, 1 to 3 are way points at index
     * minus one, and 4 is the start; other indexes, a missing route or a non-navigation top
     * fragment give null. For example, index 2 with one way point gives null because the list size
     * 1 is less than 2.
     */
    public Bundle getRouteInfo(int index){
    	if(CC.getLastFragment() instanceof AutoNaviFragment){
    		Bundle bd = null;
    		NaviRouteParams params = AutoNaviFragment.getInstance().routeParams;
    		if(params != null){
    			POI p = null;
    			switch (index) {
				case 0:
					p = params.endPoi;
					break;
				case 1:
				case 2:
				case 3:
					ArrayList<POI> list = params.viaPois;
					// The way-point branch breaks only when the entry exists, so a short list
					// returns null instead of falling through.
					if(list != null && list.size() >= index){
						p = list.get(index -1);
						break;
					}
					return null;
				case 4:
					p = params.startPoi;
					break;
				default:
					return null;
				}
    			bd = new Bundle();	
    			bd.putString("name", p.getName());
    			bd.putDouble("lat", p.getPoint().getLatitude());
    			bd.putDouble("lon", p.getPoint().getLongitude());
    			return bd;
    		}
    	}
    	return null;
    }
    
    
    
    /**
     * Maps role 0 to 5 to a fixed subname and returns for any other role. It then looks for a
     * downloaded voice with that subname and makes it current, and a toast appears when none is
     * found or setting it fails.
     */
    public void setCurrentVoiceRole(int role) {
    	Logger2.logValue("setCurrentVoiceRole :   role = {?}" , role);
    	String name = "";
    	switch (role) {
			case 0:
				name = "morenyuyin";
				break;
			case 1:
				name = "putonghuanan";
				break;
			case 2:
				name = "zhouxx";
				break;
			case 3:
				name = "guangdonghua";
				break;
			case 4:
				name = "linzhilingyuyinauto";
				break;
			case 5:
				name = "guodegangyuyin";
				break;
			default:
				return;
		}
    	Logger2.log("setCurrentVoiceRole :   name = {?}" , new Object[]{name});
    	List<AutoVoice> list = AutoVoiceDbHelper.getInstance().getAllVoices();
		AutoVoice targetVoice = null;
		// The loop scans every voice without stopping, so when several share the subname, the last
		// match wins.
		for(AutoVoice voice:list){
			Logger2.log("getAllVoice  :  已下载的语音包名称 getAutoname = {?}" , new Object[]{voice.getVoicename()});
			Logger2.logValue("getAllVoice  :  该语音使用状态：未使用 0,使用中 1 usestatus = {?}" , voice.getUsestatus());
			Logger2.log("getAllVoice  :  方言名称 name = {?}", new Object[]{voice.getName()});
			Logger2.log("getAllVoice  :  方言别名 subname = {?}", new Object[]{voice.getSubname()});
			Logger2.log("getAllVoice  :  语音包描述信息 desc = {?}", new Object[]{voice.getDesc()});
			Logger2.log("getAllVoice  :   Auto项目展示的语音包名称 autoname = {?}", new Object[]{voice.getAutoname()});
			Logger2.log("getAllVoice  :   方言别名2 name2 = {?}", new Object[]{voice.getName2()});
			if(voice.getSubname().equals(name)){
				targetVoice = voice;
			}
		}
		if(targetVoice != null) {
			AutoVoiceManager.getInstance().setCurrentVoice(targetVoice, true,
					new AutoSetVoiceIdListener() {
						@Override
						public void complete(boolean b) {
							if (!b) {
								ToastHelper.showToast("未找到该语音包！");
							}
						}
					});
		}else{
			ToastHelper.showToast("未找到该语音包！");
			Logger2.log("targetVoice  为空", new Object[0]);
		}
	}

	/**
	 * Inner, non-static class, so it can reach the outer listener and helpers. Most methods
	 * forward to the controller and return a fixed value; because the work is posted, that value
	 * does not show whether the action succeeded.
	 */
	class AmapAutoCallback implements AutoAdapterCallback {
		AutoIntentController mAutoIntentController;
		
		public AmapAutoCallback(AutoIntentController AutoIntentController) {
			super();
			this.mAutoIntentController = AutoIntentController;
		}
		
		@Override
        public void backToMap(){
			
		};
		/**
		 * 根据坐标移动地图
		 * @param lat
		 * @param lon
		 * @param dev 0 lbs地位  1原始数据
		 */
		@Override
		public boolean moveMap(double lat, double lon, int dev) {
			// Always returns true; the move itself happens later on the handler.
			if (mAutoIntentController != null) {
				mAutoIntentController.moveMap(lat, lon, dev);
			}
			return true;
		}
		
		@Override
		public boolean moveMapOffset(int offsetx, int offsety) {
			if (mAutoIntentController != null) {
				mAutoIntentController.moveMapOffset(offsetx, offsety);
			}
			return true;
		}

		@Override
		public boolean moveMapScreen(float screenX, float screenY) {
			if (mAutoIntentController != null) {
				mAutoIntentController.moveMapScreen(screenX, screenY);
			}
			return true;
		}
		
		@Override
		public boolean goCar() {
			if (mAutoIntentController != null) {
				mAutoIntentController.goCar();
			}
			return true;
		}
		
		/**
		 * Returns false even though accOff runs synchronously.
		 */
		@Override
		public boolean accOff() {
			if (mAutoIntentController != null) {
				mAutoIntentController.accOff();
			}
			return false;
		}
		@Override
		public boolean openFavorite() {
			if (mAutoIntentController != null) {
				mAutoIntentController.doOpenFavorite();
			}
			return true;
		}
		@Override
		public boolean gasolineShortage(GasOilShortage gasOilShortage) {
			if (mAutoIntentController != null) {
				mAutoIntentController.noticeGasolineShortage(gasOilShortage);
			}
			return false;
		}

        /**
         * Reads the locator's latest location directly, or returns null when no locator exists.
         */
        @Override
        public Location getLocation() {
            if (CC.Ext.getLocator() != null) {
                return CC.Ext.getLocator().getLatestLocation();
            }
            return null;
        }
		
		@Override
		public boolean showMyLocation() {
			if (mAutoIntentController != null) {
				mAutoIntentController.doMyLocation();
			}
			return true;
		}
		
		@Override
		public boolean viewGeo(String addr){
			if (mAutoIntentController != null) {
				mAutoIntentController.viewGeo(addr);
			}
			return true;
		};

		/**
		 * 根据经纬度显示POI
		 * @param lat
		 * @param lon
		 * @param dev 0 lbs地位  1原始数据
		 */
		@Override
		public boolean viewReGeo(double lat, double lon, int dev) {
			// Returns true even when viewReGeo drops the request for zero coordinates.
			if (mAutoIntentController != null) {
				mAutoIntentController.viewReGeo(lat, lon, dev);
			}
			return true;
		}
		
		@Override
		public boolean viewMap(String nam, double lat, double lon, int dev){
			if (mAutoIntentController != null) {
				mAutoIntentController.viewMap(nam, lat, lon, dev);
			}
			return true;
		}

		/**
		 * Forwards to mapOpera, which uses 0 for traffic, 1 for zoom and 2 for view switching.
		 */
		@Override
		public boolean mapOpera(int type, int param){
			if (mAutoIntentController != null) {
				mAutoIntentController.mapOpera(type, param);
			}
			return true;
		}

		/**
		 * 返回系统桌面
		 */
		public boolean homePage() {
			// Starts the launcher with ACTION_MAIN and CATEGORY_HOME from the application context;
			// it does not call the controller's homePage.
			Intent shortCutIntent=new Intent();
			shortCutIntent.setAction(Intent.ACTION_MAIN);
			shortCutIntent.addCategory(Intent.CATEGORY_HOME);
			CC.getApplication().startActivity(shortCutIntent);
			return true;
		}
		
		/**
		 * 退出应用
		 */
		@Override
		public boolean exitApp() {
			// Forwards to doAppExit, which posts beforeExit and finish.
			if (mAutoIntentController != null) {
				mAutoIntentController.doAppExit();
			}	
			return true;
		}

		@Override
		public boolean notifyHeadLampChanged(boolean b){
			// Uses the outer class's listener, which may be set after construction; when it is
			// null the change is not passed on.
			if (onLumpChangedListener != null) {
				Logger2.log("zhangsan notifyHeadLampChanged b = {?}" + b, new Object[0]);
				onLumpChangedListener.onLumpChanged(b);
			}
			return true;
		}

		/**
		 * 关键字搜索
		 */
		public boolean searchByKeyword(String keywords, String centerLat, String centerLon, String dev, String city, String maxCount, String sortOrder) {
			// Forwards all seven string arguments to the controller's posted keyword search and
			// returns true.
			if (mAutoIntentController != null) {
				mAutoIntentController.searchByKeyword(keywords, centerLat, centerLon, dev, city, maxCount, sortOrder);
			}
			return true;
		}
		/**
		 * 周边搜索
		 */
		public boolean searchByAround(String keywords, String centerLat, String centerLon, String dev, String city,String range, String maxCount, String sortOrder) {
			// Forwards all eight string arguments, including range, to the controller's posted
			// around search.
			if (mAutoIntentController != null) {
				mAutoIntentController.searchByAround(keywords, centerLat, centerLon, dev, city,range, maxCount, sortOrder);
			}
			return true;
		}

		@Override
		public boolean requestRoute(double slat, double slon, String sname, 
				double dlat, double dlon, String dname, int dev, int m) {
			if (mAutoIntentController != null) {
				mAutoIntentController.requestRoute(slat, slon, sname, dlat, dlon, dname, dev, m);
			}
			return true;
		}

		/**
		 * The way-point overload returns false, unlike the simple route request, which returns
		 * true.
		 */
		@Override
		public boolean requestRoute(double slat, double slon, String sname,
				double fmidlat, double fmidlon, String fmidname,
				double smidlat, double smidlon, String smidname,
				double tmidlat, double tmidlon, String tmidname,
				double dlat, double dlon,
				String dname, int dev, int m) {
			if (mAutoIntentController != null) {
				mAutoIntentController.requestRouteWithWayPoints(slat, slon, sname,
						fmidlat, fmidlon,fmidname,
						smidlat, smidlon,smidname,
						tmidlat, tmidlon, tmidname,
						dlat, dlon,
						dname, dev, m);
			}
			return false;
		}

		@Override
		public boolean stopGuide() {
			if (mAutoIntentController != null) {
				mAutoIntentController.stopGuide();
			}
			return true;
		}

		@Override
		public boolean repeatTTS() {
			if (mAutoIntentController != null) {
				mAutoIntentController.repeatTTS();
			}
			return true;
		}
		@Override
		public boolean doSpecialDest(int type, int directNavi) {
			if (mAutoIntentController != null) {
				mAutoIntentController.doSpecialDest(type, directNavi);
			}
			return false;
		}

		@Override
		public boolean naviPreview(int isShowPreview) {
			if (mAutoIntentController != null) {
				mAutoIntentController.naviPreview(isShowPreview);
			}
			return false;
		}
		
		@Override
		public boolean naviRoutePrefer(int type) {
			if (mAutoIntentController != null) {
				mAutoIntentController.naviRoutePrefer(type);
			}
			return false;
		}

        @Override
        public boolean startNavi() {
            if (mAutoIntentController != null) {
                mAutoIntentController.startNavi();
            }
            return false;
        }

		@Override
		public boolean naviAlongSearch(int inNormalMode){
			if (mAutoIntentController != null) {
				mAutoIntentController.naviAlongSearch(inNormalMode);
			}
			return false;
		}
        @Override
        public Bundle getRouteInfo(int index){
        	if (mAutoIntentController != null) {
				return mAutoIntentController.getRouteInfo(index);
			}
    		return  null;
        };
        
        @Override
        public void setScreenXY(int screenX, int screenY){
        	
        }
        
        @Override
        public String getCurrentMapDataPath(){
        	return AutoOfflineCityInfo.getDataPath();
        };
        
        /**
         * Works only when Tts.getInitializeType() is 2. It sets the configured stream's volume to
         * type, showing the system volume UI, and falls back to the music stream if that call
         * throws. It returns false when the TTS type differs or there is no AudioManager.
         */
        @Override
        public boolean setVolume(int type) {
            boolean isSuccess = false;
            if (Tts.getInitializeType() == 2) {
                AudioManager audioManager = (AudioManager)CC.getApplication().getSystemService(
                        Context.AUDIO_SERVICE);

                if (audioManager == null) {
                    isSuccess = false;
                } else {
                    try {
                        audioManager.setStreamVolume(AudioStreamConfig.getInstance()
                                .getStreamType(), type, AudioManager.FLAG_SHOW_UI);
                    } catch (Throwable e) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                type, AudioManager.FLAG_SHOW_UI);
                    }
                    isSuccess = true;
                }
            }
            return isSuccess;
        }
        
        @Override
        public void setBitmapFPS(int iFPS){
        	
        }
        
        /**
         * The adcode lookup takes longitude first, so the arguments are passed in reverse order; 0
         * comes back when no city is found.
         */
        @Override
        public int getAdcityCode(double lat, double lon){
        	//取反给出的经纬度
        	int adcode = 0;
        	CarAlongCityResult result = AppManager.getInstance().getAdCodeInst().getAdCity(lon, lat);
        	if(result != null){
        		adcode = result.adcode.intValue();
        	}
        	return adcode;
        };
        
        @Override
        public List<String> adcodeToName(int adcode){
        	return AdcodeCities.getCityNames(adcode);
        };
        
        @Override
        public void setBgScreenEnable(int enable){
        	
        }
        
        @Override
        public void setCurrentVoiceRole(int role) {
        	if (mAutoIntentController != null) {
				mAutoIntentController.setCurrentVoiceRole(role);
			}
        }
        
        /**
         * type 0 reads home and 1 reads company; any other type, or a POI without a point, returns
         * null. The result copies name, city, coordinates, phone, city code and adcode.
         */
        public SavedPoiInfo getHomeOrCompanyPoi(int type) {
			SavedPoiInfo xPoint = null;
			POI savePoi = null;
			switch (type) {
			case 0:
				savePoi = AutoIntentController.this.getHomePoi();
				break;
			case 1:
				savePoi = AutoIntentController.this.getCompanyPoi();
				break;
			}
			if (savePoi != null && savePoi.getPoint() != null) {
				xPoint = new SavedPoiInfo(savePoi.getName(), savePoi.getCityName(), savePoi.getPoint().getLongitude(),
						savePoi.getPoint().getLatitude(), savePoi.getPhone(), 
						savePoi.getCityCode(), savePoi.getAdCode());
			}
			return xPoint;
		}
        
        @Override
        public void moveAmapAutoToBack(){
        	activity.moveTaskToBack(true);
        }
        
        @Override
		public void setMute(boolean mute) {

		}
		
		/**
		 * Removal of the current storage (status -1) while the activity is alive shows a toast,
		 * disables saving in F840_DM, clears the data path, stores a restart flag, sets
		 * restartOnExit and exits the app. Every other status, or storage that is not current,
		 * goes to the registered storage listener.
		 */
		@Override
		public void notifyStorageAction(StorageInfo anStorageInfo, boolean isCurrent) {
			if(anStorageInfo != null){
				if(anStorageInfo.status == -1 && isCurrent){ //-1表示移除
					Logger2.log("notifyStorageAction currentSdcard remove path = {?}", new Object[]{AutoOfflineCityInfo.getDataPath()});
					if (mAutoIntentController != null && mAutoIntentController.activity != null
							&& !mAutoIntentController.activity.isFinishing()) {
						Logger2.log("notifyStorageAction currentSdcard remove path = {?}, app restart!", new Object[]{AutoOfflineCityInfo.getDataPath()});
						ToastHelper.showToast(String.format(
								CC.getApplication().getApplicationContext().getString(R.string.auto_offline_use_sdcard_remove),
								AutoOfflineCityInfo.getDataPath()));
						// These steps run before doAppExit is posted, so the cleared path and the
						// restart flag are in place before the activity finishes.
						F840_DM.getInstance().setCanSave(false);
						AutoOfflineCityInfo.clearDataPath();
						PrefsUtil.putBoolean(
								CC.getApplication().getApplicationContext(), "IS_RESTART_BY_EJECT_SDCARD", true);
						MainMapActivity.restartOnExit = true;
						mAutoIntentController.doAppExit();
						return;
					} else {
						if (mAutoIntentController != null) {
							if (mAutoIntentController.activity != null) {
								Logger2.logValue("notifyStorageAction mAutoIntentController.activity.isFinishing() = {?}",
										mAutoIntentController.activity.isFinishing());
							} else {
								Logger2.log("notifyStorageAction mAutoIntentController.activity is null", new Object[0]);
							}
						} else {
							Logger2.log("notifyStorageAction mAutoIntentController is null", new Object[0]);
						}
					}
				}else{
					Logger2.logValue("notifyStorageAction isCurrent = {?}", isCurrent);
					if(StorageListenerHolder.listener != null){
						StorageListenerHolder.listener.onStorageAction(anStorageInfo);
					}
				}
			}
		}
		
		@Override
		public void outputLog(String content, Object... args) {
			Logger2.logTag("tag_adapter", content, args);
		}
		
		@Override
		public void setDayNightModeType(int i) {
			
		}

		@Override
		public void recThirdMsgCardNotify(Bundle bd) {
			
		}

        @Override
        public void setAutoGoBackNavi(boolean auto) {
        }

        @Override
        public void doSearchAlongTheWay(int searchType){
        }

        @Override
        public void changeRoad(int type) {
            
        }

        @Override
        public void showHalfScreen(boolean isHalf) {
        }

        /**
         * Sends a back key down and then up to the activity, in that order, so it behaves like a
         * full press of the back button.
         */
        @Override
		public void goBack() {
            KeyEvent key2 = new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_BACK);
            activity.dispatchKeyEvent(key2);
            KeyEvent key3 = new KeyEvent(KeyEvent.ACTION_UP,
                    KeyEvent.KEYCODE_BACK);
            activity.dispatchKeyEvent(key3);
		}

		/**
		 * Saves through the activity first and then has LocationInstrument store its latest
		 * location.
		 */
		@Override
		public void saveMyLocation() {
			((MainMapActivity) activity).saveMyLocation();
			LocationInstrument.getInstance().saveLatestLocation();
		}
    }
	
    /**
     * Runnable whose body can be cancelled before it runs; the flag is volatile so a cancel from
     * another thread is seen by the thread that runs it.
     */
    abstract class DelayTask implements Runnable {
        private volatile boolean canceled = false;

        private DelayTask() {
        }

        @Override
        public void run() {
            // run does nothing once cancel has been called, so a cancelled task that stays queued
            // is harmless.
            if (!canceled) {
                runTask();
            }
        }

        /**
         * Runs the delayed task
         */
        public abstract void runTask();

        /**
         * Cancels the delayed task.
         */
        public void cancel() {
            // Cancelling only sets the flag; the task stays queued and turns into a no-op when it
            // runs.
            canceled = true;
        }
    }
	
}
