/*
 * Shows a live-traffic detail page over the map. The arguments supply a longitude, a latitude and
 * an array of traffic text lines; onViewCreated joins the lines into one text view and also
 * records the user's saved traffic-layer setting. onResume forces the traffic layer on and centres
 * the map on the passed point at zoom 13. onPause puts the layer back to the recorded setting, so
 * this page's forced setting lasts only while the page is in front.
 */
package com.autonavi.map.voice.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.R;
import com.autonavi.minimap.map.overlayholder.OverlayPage;

import unnamed.VoiceConfig;

/**
 * 语音页面的实时路况-路况详情模块
 */
@OverlayPage.OverlayPageProperty(overlays = {@OverlayPage.OvProperty(clickable = false, moveToFocus = true, overlay = OverlayPage.UvOverlay.GpsOverlay, visible = true), @OverlayPage.OvProperty(clickable = false, moveToFocus = true, overlay = OverlayPage.UvOverlay.MapPointOverlay, visible = true)})
public class TrafficFragment extends VoiceSearchMapBaseFragment {
    private TextView trafficTextView;

    private double longitude;
    private double latitude;

    // The user's saved traffic-layer setting, read in onViewCreated and written back to the map in
    // onPause; it is false when nothing is stored.
    private boolean trafficEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.voice_traffic_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        trafficTextView = (TextView) view.findViewById(R.id.route_situation_text);
        getMapContainer().gpsController.unLockGpsButton();
        getMapCustomizeManager().disableView(2241);
        // 获取是否有开启实时交通
        MapSharePreference mapSharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
        // Read here, before onResume forces the layer on, so that onPause restores the user's own
        // choice and not this page's override.
        trafficEnabled = mapSharePreference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.traffic, false);
        final NodeFragmentBundle nodeFragmentArguments = getNodeFragmentArguments();//获取传递过来的参数
        // Missing coordinates default to 0.0, and onResume then uses that point as the map centre.
        longitude = nodeFragmentArguments.getDouble("longitude", 0.0);//经度
        latitude = nodeFragmentArguments.getDouble("latitude", 0.0);//纬度
        String[] trafficTexts = (String[]) nodeFragmentArguments.getObject("traffic_text");// 实时路况数据
        if (trafficTexts != null && trafficTexts.length > 0) {//若路况文字详情信息不为空，设置路况信息TextView可见
            StringBuilder trafficDetails = new StringBuilder();
            // Puts a newline between lines but not after the last, which is appended after the
            // loop; for example {"A","B"} gives "A\nB".
            for (int i = 0; i < trafficTexts.length - 1; i++) {
                trafficDetails.append(trafficTexts[i]).append("\n");
            }
            trafficDetails.append(trafficTexts[trafficTexts.length - 1]);//路况文字详情
            trafficTextView.setVisibility(View.VISIBLE);
            //设置路况文本信息
            trafficTextView.setText(trafficDetails.toString());
        } else {
            // A null or empty array hides and clears the text view, so no earlier text is left
            // showing.
            trafficTextView.setVisibility(View.GONE);
            trafficTextView.setText("");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Traffic is forced on while the page is visible, whatever the saved setting; onPause
        // undoes this.
        getMapView().setTrafficState(true);
        if (VoiceConfig.DEBUG) {
            Log.i("VoiceTraffic-onResume", "onResume");
        }
        // The GeoPoint is built from longitude then latitude, and its x and y are what the map
        // centre takes.
        GeoPoint geoPoint = new GeoPoint(longitude, latitude);//设置地图中心点为传入的经纬度
        getMapView().setMapCenter(geoPoint.x, geoPoint.y);
        getMapView().setZoomLevel(13f);
        getMapContainer().refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the setting captured in onViewCreated.
        getMapView().setTrafficState(trafficEnabled);
        if (VoiceConfig.DEBUG) {
            Log.i("VoiceTraffic-OnPause", String.valueOf(trafficEnabled));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTitleCloseBtnClick() {
        super.onTitleCloseBtnClick();
        // In the feedback branch the base class sets the title active again, so this call leaves
        // it inactive instead; in the other branch the pages are already being finished.
        mVoiceTitle.setActive(false);
    }
}
