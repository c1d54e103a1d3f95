/*
 * Banner view that asks the user to turn on Wi-Fi or reports that it is connected, plus static
 * checks on how often it may appear. The instance side inflates its layout, starts with the
 * not-connected text, and on every setConnected call schedules a message 5 seconds later that
 * calls the listener's onExpired. The static side keeps a show count and a last-shown time in
 * shared preferences: recordShown updates both, and needsWifiGuide reads them together with the
 * current connectivity.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.common.CC;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.R;
import com.autonavi.navi.nightmode.widget.NightModeImageView;
import com.autonavi.navi.nightmode.widget.NightModeLinearLayout;
import com.autonavi.navi.nightmode.widget.NightModeTextView;

public class AutoWifiGuide extends NightModeLinearLayout {

	/**
	 * 86400 * 1000 = 86,400,000 ms, one day between showings.
	 */
	private static long wifiInterval = 86400 * 1000;
	private LayoutInflater inflater;
	private NightModeTextView titleText;
	private NightModeTextView bodyText;

	private boolean visible = false;
	public NightModeImageView closeButton;
	public Listener listener;
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Called on the main looper whatever the message contents, so listener must be set
			// before the first setConnected call has been pending for 5 seconds.
			listener.onExpired();

		}
	};
    private Context context;

    public AutoWifiGuide(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public AutoWifiGuide(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public AutoWifiGuide(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		inflater = LayoutInflater.from(context);
		// Inflated with no parent and then added as a single child, so the layout's root view sits
		// inside this LinearLayout.
		View view = inflater.inflate(R.layout.auto_wifi_guide, null);
		titleText = (NightModeTextView) view.findViewById(R.id.wifi_guide_title);
		bodyText = (NightModeTextView) view.findViewById(R.id.wifi_guide_text);
		closeButton = (NightModeImageView) view.findViewById(R.id.wifi_guide_close);
		setConnected(false);
		addView(view);
	}

	public final void setConnected(boolean isConnected) {
		if (isConnected) {
			titleText.setText("WIFI已连接");
			bodyText.setVisibility(GONE);
		} else {
			titleText.setText("打开WIFI");
			bodyText.setVisibility(VISIBLE);
		}
		// A new message is queued on every call and earlier ones are not removed, so each call
		// leads to its own onExpired.
		handler.sendEmptyMessageDelayed(1, 5000);
	}

	public static boolean isShowLimitReached() {
		MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
		int times = preference.getIntValue(MapSharePreference.SharePreferenceKeyEnum.showedWifiTimes, 0);
		// Three or more recorded showings reach the limit.
		if (times >= 3)
			return true;
		return false;
	}

	public static void recordShown() {
		MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
		int times = preference.getIntValue(MapSharePreference.SharePreferenceKeyEnum.showedWifiTimes, 0);
		times++;
		preference.putIntValue(MapSharePreference.SharePreferenceKeyEnum.showedWifiTimes, times);
		// The current time is stored so needsWifiGuide waits one interval before offering the
		// guide again.
		preference.putLongValue(MapSharePreference.SharePreferenceKeyEnum.wifitime, System.currentTimeMillis());
	}

	public static boolean needsWifiGuide() {
		if (isShowLimitReached()) return false;
		MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
		// With no saved time the default is 0, so the difference is far larger than one day and
		// this check passes.
		long lastShowTime = preference.getLongValue(MapSharePreference.SharePreferenceKeyEnum.wifitime, 0);
		long diff = System.currentTimeMillis() - lastShowTime;
		if (diff < wifiInterval)
			return false;
		// Only after the count and interval checks pass does connectivity decide: the guide is
		// needed only while offline.
		return !CC.isInternetConnected();
	}

	public interface Listener {
		void onExpired();
	}
}
