package com.autonavi.amapauto.adapter.internal.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.adapter.internal.config.ConfigManager;
import com.autonavi.common.global.AutoActivityManager;
import com.autonavi.core.utils.Logger;

import de.greenrobot.event.EventBus;

import unnamed.CustomerHandleRequest;

/**
 * 启动Scheme utilities.
 *
 */
public class AutoLauchSchemeUtil {
	
	final private static String TAG = "[standardReceiver] AutoLauchSchemeUtil";
	
	/**
	 * Set once at class load from the customer handle for request 4003. A null result means the
	 * switch is not customised and turns it on; any other result must be a Boolean, whose unboxed
	 * value is used.
	 */
	public final static boolean IS_START_ACTIVITY_DO_SCHEME;
	
	static {
		/*
		 * 客户定制一个 是否启动Activity的去执行Scheme的开关，未定制时默认开启
		 */
		Object isStartActivity = ConfigManager.getInstance().getProjectInteractionImpl().customerHandle(new CustomerHandleRequest(4003));
		IS_START_ACTIVITY_DO_SCHEME = (isStartActivity == null || (boolean)isStartActivity);
	}
	
	/**
	 * 启动交通播报
	 * 
	 */
	public static void startTrafficReport(Context context, int reportType, int eventType) {
		doScheme(context, Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "androidauto://trafficReport?" + "&reportType=" + reportType + "&eventType=" + eventType);
	}
	
	/**
	 * 搜索关键字
	 * 
	 */
	public static void keyWordSearchInAuto(Context context, String keywords, int com, String protocol) {
		doScheme(context, Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "androidauto://keywordNavi?" + "sourceApplication=" + (TextUtils.isEmpty(protocol) ? "unkonwn" : protocol)
				+ "&keywords=" + keywords + "&style=" + com);
	}
	
	/**
	 * 返回自带地图主界面 main page
	 * 
	 */
	public static void gotoMap(Context context) {
		// Calls startActivity directly and bypasses IS_START_ACTIVITY_DO_SCHEME, so this always
		// launches even when schemes are routed through EventBus.
		startActivity(context, Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "androidauto://rootmap?sourceApplication=standradBrocastReceiver".toString());
	}
	
	/**
	 * 直接导航 
	 * 
	 */
	public static void derectNavi(Context context, String poiname, String protocol, double lat, double lon, int dev, int com) {
		// poiname is URL encoded so that '&', '=', '#' or spaces stay inside the value, and a null
		// poiname becomes the text "null".
		doScheme(context, Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "androidauto://navi?sourceApplication=" + (TextUtils.isEmpty(protocol) ? "unkonwn" : protocol) + "&poiname="
				+ Uri.encode(poiname) + "&lat=" + lat + "&lon=" + lon + "&dev=" + dev + "&style=" + com);
	}
	
	/**
	 * 在地图上标注点 
	 * 
	 */
	public static void mapLabel(Context context, String auto_so, String poiNAme, double lat, double lon, int dev) {
		StringBuilder bulider = new StringBuilder();
		bulider.append("androidauto://viewMap?sourceApplication=").append(TextUtils.isEmpty(auto_so) ? "unkonwn" : auto_so);
		// The poiname parameter is left out entirely when null or empty, while lat, lon and dev
		// are always appended.
		if (!TextUtils.isEmpty(poiNAme)) {
			bulider.append("&poiname=");
			bulider.append(Uri.encode(poiNAme));
		}
		bulider.append("&lat=").append(lat).append("&lon=").append(lon).append("&dev=").append(dev);
		
		doScheme(context, Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, bulider.toString());
	}
	
	/**
	 * 周边搜索
	 * 
	 */
	public static void aroundSearchInAuto(Context context, String auto_so, String keywords, double lat, double lon, int dev) {
		doScheme(context, Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "androidauto://arroundpoi?sourceApplication=" + (TextUtils.isEmpty(auto_so) ? "unkonwn" : auto_so) + "&keywords="
				+ keywords + "&lat=" + lat + "&lon=" + lon + "&dev=" + dev);
	}
	
	/**
	 * 模拟导航
	 * 
	 */
	public static void derectSimuNavi(Context context, String auto_so, double slat, double slon, String sname, double fmidlat, double fmidlon, String fmidname, double smidlat, double smidlon,
			String smidname, double tmidlat, double tmidlon, String tmidname, double dlat, double dlon, String dname, int dev, int usemap, boolean recynavi, int routeid) {
		// All three mid waypoints (fmid, smid, tmid) are always written into the URI. recynavi
		// becomes 1 or 0, and routeid is sent under the key m.
		doScheme(context, Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "androidauto://derectSimuNavi?" + "sourceApplication=" + (TextUtils.isEmpty(auto_so) ? "unkonwn" : auto_so) + "&sname=" + sname + "&slat=" + slat + "&slon=" + slon
				+ "&fmidname=" + fmidname + "&fmidlat=" + fmidlat + "&fmidlon=" + fmidlon + "&smidname="
				+ smidname + "&smidlat=" + smidlat + "&smidlon=" + smidlon + "&tmidname=" + tmidname + "&tmidlat=" + tmidlat + "&tmidlon=" + tmidlon + "&dname=" + dname + "&dlat=" + dlat + "&dlon="
				+ dlon + "&dev=" + dev + "&m=" + routeid + "&recynavi=" + (recynavi ? 1 : 0));
	}

	/**
	 * 不在前台时启动Auto
	 *
	 */
	public static void launchAuto(Context context) {
		// Returns without launching when the app is already in the foreground.
		if (AutoActivityManager.INSTANCE.isAutoForeground()) {
			Logger.logDebug(TAG,"判断当前在前台，不做启动操作");
			return;
		}
		startActivity(context, Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "androidauto://launch_do_nothing?sourceApplication=AutoStandradProtocal");
	}
	
	/**
	 * 执行Scheme <br/>
	 * 可以通过客户定制开关去获取到intent，然后EventBus发带出去执行startActivity <br/>
	 */
	private static void doScheme(Context context, String action, String category, String scheme) {
		if(IS_START_ACTIVITY_DO_SCHEME) {
			startActivity(context, action, category, scheme);
		}else {
			// The posted intent carries only the action and data; no category, flags or package
			// are set on it.
			Intent it = new Intent(action, Uri.parse(scheme));
			EventBus.getDefault().post(new SchemeEventData(it));
		}
	}
	
	/**
	 * 启动ACTIVITY
	 * 
	 */
	public static void startActivity(Context context, String action, String category, String scheme) {
		// The target package comes from project config id 18015, so the intent is resolved inside
		// that package.
		String pck = ConfigManager.getInstance().getProjectInteractionImpl().getStringValue(18015);
		Intent it = new Intent(action);
		// 新任务启动，并清除目标之上的Activity
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.addCategory(category);
		it.setData(Uri.parse(scheme));
		it.setPackage(pck);
		// Both catches only log, so callers get no signal that the scheme was not handled.
		try {
			context.startActivity(it);
		} catch (ActivityNotFoundException e) {
			Logger.logError(TAG, e.getMessage(), e);
		} catch (Exception e) {
			Logger.logError(TAG, e.getMessage(), e);
		}
	}

}
