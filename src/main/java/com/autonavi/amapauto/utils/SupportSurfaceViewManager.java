/*
 * Decides once whether the current channel may use the special switch UI and caches the answer in
 * a static field. The two public wrappers apply an API 18 check before consulting it, returning
 * either a theme id or a flag.
 */
package com.autonavi.amapauto.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.autonavi.amapauto.R;

import unnamed.ChannelManager;

public class SupportSurfaceViewManager {

	private static final String TAG = "SurfaceViewManager";
	/**
	 * Null means not yet computed. Once set, it is never cleared, so later changes to the channel
	 * id or the system property are not seen.
	 */
	static Boolean sIsChannelSupported = null;
	private static final boolean DEBUG = true;
	
	/**
	 * 判断当前渠道是否在支持列表中; 不在时, 若系统属性 support_surfacemanager
	 * 等于列表第一项也视为支持。结果只计算一次并缓存。
	 */
	public static boolean isChannelSupported(Context context) {
		if (sIsChannelSupported == null) {
			sIsChannelSupported = false;
			String channels[] = context.getResources().getStringArray(
					R.array.sm_supported_channels);
			String channel = ChannelManager.getInstance().getChannelId();
			for (String polischannel : channels) {
				if (polischannel.equalsIgnoreCase(channel)) {
					sIsChannelSupported = true;
					break;
				}
			}
			// Fallback when the channel id is not listed. For example, if the array is {"A","B"}
			// and the property is "A", the result is true; "B" would not match.
			if (sIsChannelSupported == false && channels != null
					&& channels.length > 0) {
				String surfaceManager = SystemPropertiesUtil
						.get("support_surfacemanager");
				if (surfaceManager != null
						&& surfaceManager.equals(channels[0])) {
					sIsChannelSupported = true;
				}
			}
			Log.d(TAG, "isChannelSupported: " + channel);
			Log.d(TAG, "isChannelSupported: " + sIsChannelSupported);
		}
		return sIsChannelSupported;
	}

	/**
	 * 根据渠道返回切换UI使用的主题, 不支持时返回0
	 */
	public static int channelUsbTheme(Context context) {
		// Below API 18 the result is 0 and the cache is not filled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return isChannelSupported(context) ? R.style.Theme_Switch : 0;
		} else {
			return 0;
		}
	}
    /**当前渠道是否支持切换特殊UI (需API 18及以上)*/
	public static boolean channelSupport(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return isChannelSupported(context);
		} else {
			return false;
		}
	}
}
