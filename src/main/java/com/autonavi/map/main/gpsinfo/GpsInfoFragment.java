/*
 * Shows a GPS status screen made of one of three lazily inflated panels (location off, locating,
 * located), a satellite bar graph, a sky view and per-constellation counts. A GpsLocationManager
 * is built in onCreate. onResume registers it for GPS status, location, settings, NMEA and
 * provider-change events, and onPause unregisters it. Its events reach LocationStateListener,
 * which calls updateLocationStatus. That method picks a panel from gpsState (1 off, 2 locating, 3
 * located) and inflates the panel's stub the first time it is needed; onInflate stores the panel's
 * views and calls updateLocationStatus again. Every pass ends in updateSatellites, and in the
 * located state a reverse geocode fills the address, one request at a time.
 */
package com.autonavi.map.main.gpsinfo;

import android.content.Intent;
import android.content.IntentFilter;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.api.Locator;
import com.autonavi.view.custom.CustomCardView;
import com.autonavi.view.custom.CustomGpsBarGraphView;
import com.autonavi.view.custom.CustomGpsSateliteView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder2;
import unnamed.ChannelValueConstants;
import unnamed.GpsStatusNotifier;
import unnamed.LocationChangeListener;
import unnamed.ModuleServiceAdapter;
import unnamed.PoiReverseGeocoder;
import unnamed.SatelliteBarParam;
import unnamed.SatelliteInfo;
import unnamed.ServiceRegistry;
import unnamed.ToastUtil;

/**
 * Implements OnInflateListener so that all three panel stubs report to the one onInflate method,
 * which tells them apart by reference.
 */
public class GpsInfoFragment extends AutoNodeFragment implements ViewStub.OnInflateListener {
    private TextView glonassCountView;
    private TextView beidouCountView;
    private TextView otherCountView;
    private ViewStub locatedStub;
    private ViewStub closeGpsStub;
    private ViewStub locatingStub;
    private View locatedView;
    private View closeGpsView;
    private View locatingView;
    private View gpsItem;
    private View galileoItem;
    private View beidouItem;
    private View otherItem;
    private PoiReverseGeocoder reverseGeocoder;
    private GpsLocationManager locationManager;
    private CustomGpsSateliteView satelliteView;
    private TextView speedView;
    private TextView courseView;
    private TextView satelliteNumberView;
    private TextView locateFailedView;
    private TextView loadingTextView;
    private View loadingIconView;
    TextView addressView;
    private TextView accuracyView;
    private TextView gpsCountView;
    private final String tag = getClass().getSimpleName();
    private CustomGpsBarGraphView barGraphView = null;
    /**
     * Compared with the manager's gpsState in onLocationUpdated. It starts at -1, which matches
     * none of the states 1 to 3 used in this class.
     */
    int lastGpsState = -1;
    /**
     * Each flag is set just before its stub's inflate() call, so each stub is inflated at most
     * once per view. A ViewStub replaces itself when inflated and cannot be inflated a second
     * time.
     */
    private boolean closeGpsStubInflated = false;
    private boolean locatingStubInflated = false;
    private boolean locatedStubInflated = false;
    /**
     * True while a reverse geocode is outstanding. The success and error callbacks both clear it,
     * so a later located update can start another lookup.
     */
    boolean requestingAddress = false;
    /**
     * Handed to the manager in onResume and taken back in onPause, so manager events reach the
     * screen only while it is resumed.
     */
    LocationStateListener callback = new LocationStateListener();

    final class LocationStateListener implements GpsStatusNotifier.Listener {
        @Override
        public final void onLocationUpdated() {
            // Posts a refresh to the UI thread unless the state is 2 and equal to lastGpsState.
            // Any other combination, such as a change to state 3, triggers a refresh.
            if (locationManager.gpsState != lastGpsState || locationManager.gpsState != 2) {
                runOnUi(new Runnable() {
                    @Override
                    public final void run() {
                        updateLocationStatus();
                    }
                });
            }
        }

        @Override
        public final void onStatusChanged() {
            // Calls updateLocationStatus directly rather than posting it through runOnUi as
            // onLocationUpdated does.
            updateLocationStatus();
        }

        @Override
        public final void onLocationEnabledChanged(boolean enabled) {
            // Only the disabled case is handled here. The panel is refreshed, and any outstanding
            // address lookup is cancelled.
            if (!enabled) {
                updateLocationStatus();
                if (requestingAddress) {
                    reverseGeocoder.cancel();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.reverseGeocoder = new PoiReverseGeocoder(getFragmentContainer());
        this.locationManager = new GpsLocationManager();
        // The manager's fields are set by hand. container must be assigned first, because the
        // locator and the system LocationManager are both read through it.
        GpsLocationManager gpsLocationManager = this.locationManager;
        gpsLocationManager.container = getFragmentContainer();
        gpsLocationManager.locator = (Locator) gpsLocationManager.container.getService("locator_service");
        gpsLocationManager.systemLocationManager = (LocationManager) gpsLocationManager.container.getContext().getSystemService("location");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_gps, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.locatedStub = (ViewStub) view.findViewById(R.id.ct_gps_located);
        this.locatingStub = (ViewStub) view.findViewById(R.id.ct_gps_locating);
        this.closeGpsStub = (ViewStub) view.findViewById(R.id.ct_gps_closegps);
        // Clears every reference into a previous view and resets the inflated flags. When the view
        // is recreated, this makes the new stubs inflate again instead of leaving updates aimed at
        // detached panels.
        this.requestingAddress = false;
        this.locatedView = null;
        this.addressView = null;
        this.speedView = null;
        this.courseView = null;
        this.locatedStubInflated = false;
        this.locatingView = null;
        this.loadingTextView = null;
        this.loadingIconView = null;
        this.locatingStubInflated = false;
        this.closeGpsView = null;
        this.locateFailedView = null;
        this.closeGpsStubInflated = false;
        // The listeners are attached before any inflate() call below, so onInflate captures the
        // views of whichever panel is shown first.
        this.locatedStub.setOnInflateListener(this);
        this.locatingStub.setOnInflateListener(this);
        this.closeGpsStub.setOnInflateListener(this);
        this.barGraphView = (CustomGpsBarGraphView) view.findViewById(R.id.cgbg_gpsinfo_bar_graph);
        this.satelliteView = (CustomGpsSateliteView) view.findViewById(R.id.cgs_gps_satelite_graph);
        this.satelliteNumberView = (TextView) view.findViewById(R.id.stv_text_number);
        this.accuracyView = (TextView) view.findViewById(R.id.stv_text_distance);
        ((CustomCardView) view.findViewById(R.id.cc_gps)).setIsShowShadow(false);
        this.accuracyView = (TextView) view.findViewById(R.id.stv_text_distance);
        // When boolean setting 12083 is false, the accuracy value, its unit label and its caption
        // are hidden. The caption becomes INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        if (!((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getBooleanValue(12083)) {
            this.accuracyView.setVisibility(View.GONE);
            view.findViewById(R.id.stv_text_m).setVisibility(View.GONE);
            view.findViewById(R.id.stv_text_positioningaccuracy).setVisibility(View.INVISIBLE);
        }
        this.gpsItem = view.findViewById(R.id.cl_gps_item);
        this.galileoItem = view.findViewById(R.id.cl_galileo_item);
        this.beidouItem = view.findViewById(R.id.cl_beidou_item);
        this.otherItem = view.findViewById(R.id.cl_other_item);
        this.gpsCountView = (TextView) this.gpsItem.findViewById(R.id.stv_text_gps_usa);
        this.glonassCountView = (TextView) this.galileoItem.findViewById(R.id.stv_text_gps_glonass);
        this.beidouCountView = (TextView) this.beidouItem.findViewById(R.id.stv_text_gps_beidou);
        this.otherCountView = (TextView) this.otherItem.findViewById(R.id.stv_text_gps_other);
        // Picks the first panel. It is the located panel if the arguments carry gpslocation=true
        // or the manager already has a valid fix. Otherwise it is the off panel (state 1) when
        // location is disabled, or the locating panel (state 2). Each inflate() calls onInflate,
        // which refreshes the screen at once.
        if (!this.pendingBundle.getBoolean("gpslocation", false) && !this.locationManager.hasValidLocation()) {
            if (!this.locationManager.isLocationEnabled()) {
                this.locationManager.setGpsState(1);
                if (!this.closeGpsStubInflated) {
                    this.closeGpsStubInflated = true;
                    this.closeGpsStub.inflate();
                }
            } else {
                this.locationManager.setGpsState(2);
                if (!this.locatingStubInflated) {
                    this.locatingStubInflated = true;
                    this.locatingStub.inflate();
                }
            }
        } else {
            this.locationManager.markLocated();
            this.locationManager.setGpsState(3);
            if (!this.locatedStubInflated) {
                this.locatedStubInflated = true;
                this.locatedStub.inflate();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GpsLocationManager gpsLocationManager = this.locationManager;
        // Registers the manager for five sources: satellite status, location fixes, changes of the
        // allowed-providers setting, NMEA sentences when supported, and PROVIDERS_CHANGED
        // broadcasts. onPause removes the same five.
        gpsLocationManager.locator.addGpsStatusListener((GpsStatus.Listener) gpsLocationManager);
        gpsLocationManager.locator.addLocationListener((LocationChangeListener) gpsLocationManager);
        gpsLocationManager.container.getContext().getContentResolver().registerContentObserver(Settings.Secure.getUriFor("location_providers_allowed"), false, gpsLocationManager);
        if (gpsLocationManager.nmeaSupported) {
            gpsLocationManager.systemLocationManager.addNmeaListener(gpsLocationManager);
        }
        gpsLocationManager.container.getContext().registerReceiver(gpsLocationManager.providersChangedReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        this.locationManager.callback = this.callback;
    }

    @Override
    public void onPause() {
        super.onPause();
        GpsLocationManager gpsLocationManager = this.locationManager;
        gpsLocationManager.locator.removeGpsStatusListener((GpsStatus.Listener) gpsLocationManager);
        gpsLocationManager.locator.removeLocationListener(gpsLocationManager);
        gpsLocationManager.container.getContext().getContentResolver().unregisterContentObserver(gpsLocationManager);
        if (gpsLocationManager.nmeaSupported) {
            gpsLocationManager.systemLocationManager.removeNmeaListener(gpsLocationManager);
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this call depends on onResume having registered it first.
        gpsLocationManager.container.getContext().unregisterReceiver(gpsLocationManager.providersChangedReceiver);
        this.locationManager.callback = null;
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // Removes the fragment itself and returns TYPE_IGNORE.
        hideKeyboardAndRemove();
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public void onDestroy() {
        // Cancels any outstanding reverse geocode when the fragment is destroyed.
        if (this.reverseGeocoder != null) {
            this.reverseGeocoder.cancel();
        }
        super.onDestroy();
    }

    private void updateSatellites() {
        // Concatenates the status list and the NMEA list without removing duplicates. Example: 8
        // status entries and 4 NMEA entries give 12; under the channel filter only entries of
        // constellation 0 or 2 remain.
        List list = new ArrayList();
        if (this.locationManager.getSatelliteList() != null && this.locationManager.getSatelliteList().size() > 0) {
            list.addAll(this.locationManager.getSatelliteList());
        }
        if (this.locationManager.getNmeaSatelliteList() != null && this.locationManager.getNmeaSatelliteList().size() > 0) {
            list.addAll(this.locationManager.getNmeaSatelliteList());
        }
        // On this channel only GPS (0) and BeiDou (2) satellites are shown
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getIntValue(17009) == ChannelValueConstants.GPS_AND_BEIDOU_ONLY) {
            List filtered = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                SatelliteInfo satellite = (SatelliteInfo) list.get(i);
                int constellation = satellite.constellation;
                if (constellation == 0 || constellation == 2) {
                    filtered.add(satellite);
                    // Only this branch assigns iconResId. In the unfiltered branch, each satellite
                    // keeps whatever iconResId it already had.
                    satellite.iconResId = getSatelliteIconRes(satellite.constellation);
                }
            }
            list = filtered;
        } else {
            Logger.logDebug(this.tag, "getUsedSatellites: size = {?}", Integer.valueOf(list.size()));
        }
        int satelliteCount = list.size();
        Logger.logDebug(this.tag, "updateUsedSatelliteNum: satelliteCount = {?}", Integer.valueOf(satelliteCount));
        this.satelliteNumberView.setText(String.valueOf(satelliteCount));
        Location location = null;
        if (this.locationManager.hasValidLocation()) {
            location = this.locationManager.getLastLocation();
        }
        if (location != null) {
            // Accuracy is in meters, rounded up and capped at 200: 12.3 becomes 13, and 350.0
            // becomes 200. With no valid fix, the previous text stays on screen.
            int ceil = location != null ? (int) Math.ceil(location.getAccuracy()) : 0;
            if (ceil > 200) {
                ceil = 200;
            }
            this.accuracyView.setText(String.valueOf(ceil));
        }
        CustomGpsBarGraphView customGpsBarGraphView = this.barGraphView;
        // getSatellitesParams sorts list in place by prn, so the sky view below receives the same
        // list already ordered by prn.
        customGpsBarGraphView.histogramParams = getSatellitesParams(list);
        if (customGpsBarGraphView.histogramParams == null) {
            customGpsBarGraphView.histogramParams = new ArrayList();
        }
        customGpsBarGraphView.invalidate();
        Logger.logDebug(this.tag, "updateSatellitesInfo:size = {?}", Integer.valueOf(list.size()));
        CustomGpsSateliteView customGpsSateliteView = this.satelliteView;
        customGpsSateliteView.satellites = list;
        if (customGpsSateliteView.satellites == null) {
            customGpsSateliteView.satellites = new ArrayList();
        }
        customGpsSateliteView.invalidate();
        // The per-constellation counts come from the manager, keyed 0 to 3 as in
        // getSatelliteIconRes. A null map or a missing key is shown as 0.
        Map<Integer, Integer> counts = this.locationManager.getConstellationCounts();
        Integer gpsCount = 0;
        Integer glonassCount = 0;
        Integer beidouCount = 0;
        Integer otherCount = 0;
        if (counts != null) {
            Integer gpsValue = counts.get(0);
            Integer glonassValue = counts.get(1);
            Integer beidouValue = counts.get(2);
            Integer otherValue = counts.get(3);
            gpsCount = gpsValue == null ? 0 : gpsValue.intValue();
            glonassCount = glonassValue == null ? 0 : glonassValue.intValue();
            beidouCount = beidouValue == null ? 0 : beidouValue.intValue();
            otherCount = otherValue == null ? 0 : otherValue.intValue();
        }
        this.gpsCountView.setText(gpsCount.toString());
        this.glonassCountView.setText(glonassCount.toString());
        this.beidouCountView.setText(beidouCount.toString());
        this.otherCountView.setText(otherCount.toString());
        // Under the same 17009 setting, the rows for keys 1 and 3 are hidden to match the
        // filtering above. Otherwise they are made visible again, because the setting is read
        // again on every update.
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getIntValue(17009) == ChannelValueConstants.GPS_AND_BEIDOU_ONLY) {
            this.galileoItem.setVisibility(View.GONE);
            this.otherItem.setVisibility(View.GONE);
            return;
        }
        this.galileoItem.setVisibility(View.VISIBLE);
        this.otherItem.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new list of the satellites used in the fix. It filters them to constellations 0 and
     * 2 under the same 17009 setting that updateSatellites uses.
     */
    private List<SatelliteInfo> getUsedSatellites() {
        List<SatelliteInfo> satellites = new ArrayList<>();
        if (this.locationManager.getUsedSatelliteList() != null && this.locationManager.getUsedSatelliteList().size() > 0) {
            satellites.addAll(this.locationManager.getUsedSatelliteList());
        }
        if (((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getIntValue(17009) == ChannelValueConstants.GPS_AND_BEIDOU_ONLY) {
            List<SatelliteInfo> filtered = new ArrayList<>();
            for (int i = 0; i < satellites.size(); i++) {
                SatelliteInfo satellite = satellites.get(i);
                int constellation = satellite.constellation;
                if (constellation == 0 || constellation == 2) {
                    filtered.add(satellite);
                }
            }
            return filtered;
        }
        return satellites;
    }

    // Builds at most 11 bar graph entries, sorted satellites first, padded with used ones
    private List<SatelliteBarParam> getSatellitesParams(List<SatelliteInfo> list) {
        List<SatelliteBarParam> bars = new ArrayList<>();
        new ArrayList<>();
        // sortSatellites reorders the caller's list in place. After that, used satellites are
        // appended to a copy, and some may already be in it. Example: 7 sorted plus 6 used gives 13,
        // of which the first 11 are kept.
        List<SatelliteInfo> sortSatellites = new ArrayList<>(sortSatellites(list));
        // Padding happens only when fewer than 11 satellites are present. With 11 or more, no used
        // satellites are added.
        if (sortSatellites.size() < 11) {
            sortSatellites.addAll(getUsedSatellites());
        }
        // subList is a view over the padded copy and is only read by the loop below.
        if (sortSatellites.size() > 11) {
            sortSatellites = sortSatellites.subList(0, 11);
        }
        for (int i = 0; i < sortSatellites.size(); i++) {
            SatelliteBarParam param = new SatelliteBarParam();
            // The int cast drops any fractional part of the SNR. The icon is worked out again from
            // the constellation rather than taken from the satellite's iconResId.
            param.snr = (int) sortSatellites.get(i).snr;
            param.prn = sortSatellites.get(i).prn;
            param.iconResId = getSatelliteIconRes(sortSatellites.get(i).constellation);
            param.usedInFix = sortSatellites.get(i).usedInFix;
            param.constellation = sortSatellites.get(i).constellation;
            bars.add(param);
        }
        Logger.logDebug(this.tag, "makeHistogramParam: mHistogramParam = {?}\uff0csize = {?}", bars, Integer.valueOf(list.size()));
        return bars;
    }

    /**
     * Maps a constellation key to a small icon. Keys 0, 1 and 2 each have their own icon; 3 and
     * any other value share the other icon.
     */
    public static int getSatelliteIconRes(int constellation) {
        switch (constellation) {
            case 0:
                return R.drawable.ic_usa_satellite_small;
            case 1:
                return R.drawable.ic_russia_satellite_small;
            case 2:
                return R.drawable.ic_chian_satellite_small;
            case 3:
                return R.drawable.ic_other_satellite_small;
            default:
                return R.drawable.ic_other_satellite_small;
        }
    }

    private void updateLocationStatus() {
        // For the current state, shows that state's panel and hides the others. If the panel is
        // not inflated yet, its stub is inflated; onInflate then calls this method again with the
        // view set, and the flag prevents a second inflate. updateSatellites runs on every call,
        // so it runs twice during an inflation.
        int gpsState = this.locationManager.gpsState;
        Logger.logDebug(this.tag, "updateLocationStatus:gpsState = {?}", Integer.valueOf(gpsState));
        switch (gpsState) {
            case 1:
                if (this.locatedView != null) {
                    this.locatedView.setVisibility(View.GONE);
                }
                if (this.locatingView != null) {
                    this.locatingView.setVisibility(View.GONE);
                }
                if (this.closeGpsView != null) {
                    this.closeGpsView.setVisibility(View.VISIBLE);
                    String closedText = getString(R.string.system_location_closed);
                    if (this.locateFailedView != null) {
                        TextView textView = this.locateFailedView;
                        int color = getHostResources().getColor(R.color.gps_info_no_location);
                        int length = closedText.length();
                        SpannableString spannableString = new SpannableString(closedText);
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The color covers exactly
                        // the whole message and does not spread to text inserted at either end.
                        spannableString.setSpan(new ForegroundColorSpan(color), 0, length, 33);
                        textView.setText(spannableString);
                    }
                    break;
                }
                // Reached only when the off panel does not exist yet. Its onInflate call has
                // already refreshed the screen by the time this break runs.
                if (!this.closeGpsStubInflated) {
                    this.closeGpsStubInflated = true;
                    this.closeGpsStub.inflate();
                }
                break;
            case 2:
                if (this.locatedView != null) {
                    this.locatedView.setVisibility(View.GONE);
                }
                if (this.locatingView != null) {
                    this.locatingView.setVisibility(View.VISIBLE);
                    // The locating message is two string resources joined with no separator
                    // between them.
                    String loadingText = getString(R.string.dolocating) + getString(R.string.drive_to_wideplace);
                    if (this.loadingTextView != null) {
                        this.loadingTextView.setText(loadingText);
                    }
                } else if (!this.locatingStubInflated) {
                    this.locatingStubInflated = true;
                    this.locatingStub.inflate();
                }
                if (this.closeGpsView != null) {
                    this.closeGpsView.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (this.locatedView != null) {
                    this.locatedView.setVisibility(View.VISIBLE);
                    Location location = this.locationManager.getLastLocation();
                    if (location != null) {
                        if (this.speedView != null) {
                            String speedText = "-- km/h";
                            if (location != null && !TextUtils.isEmpty("" + location.getSpeed())) {
                                // Formats the speed with at most one decimal: 12.34 becomes
                                // "12.3km/h" and 5.0 becomes "5km/h". The result fills the
                                // gpsinfo_speed template.
                                speedText = new DecimalFormat("#.#").format(location.getSpeed()) + "km/h";
                            }
                            this.speedView.setText(getString(R.string.gpsinfo_speed, speedText));
                        }
                        if (this.courseView != null) {
                            String directionText = "--";
                            if (location != null && !TextUtils.isEmpty("" + location.getBearing())) {
                                // The bearing is truncated to an int before the sector tests.
                                // Cardinal directions cover 30-degree sectors centred on 0, 90,
                                // 180 and 270, and the diagonals cover the 60 degrees between
                                // them. Example: 100.7 becomes 100, which is east; 120 is
                                // southeast; 350 is north.
                                int abs = Math.abs((int) location.getBearing());
                                if (abs >= 75 && abs < 105) {
                                    directionText = getString(R.string.direction_east);
                                } else if (abs >= 255 && abs < 285) {
                                    directionText = getString(R.string.direction_west);
                                } else if (abs >= 165 && abs < 195) {
                                    directionText = getString(R.string.direction_south);
                                } else if ((abs >= 0 && abs < 15) || (abs >= 345 && abs <= 360)) {
                                    directionText = getString(R.string.direction_north);
                                } else if (abs >= 15 && abs < 75) {
                                    directionText = getString(R.string.northeast);
                                } else if (abs >= 285 && abs < 345) {
                                    directionText = getString(R.string.northwest);
                                } else if (abs >= 105 && abs < 165) {
                                    directionText = getString(R.string.southeast);
                                } else if (abs >= 195 && abs < 255) {
                                    directionText = getString(R.string.southwest);
                                }
                            }
                            this.courseView.setText(getString(R.string.gpsinfo_direction, directionText));
                        }
                    }
                    // Starts at most one lookup at a time; the next lookup can begin only after
                    // the previous answer or error arrives. GeoPoint is given the longitude before
                    // the latitude here.
                    if (!this.requestingAddress && this.locationManager.getLastLocation() != null) {
                        this.requestingAddress = true;
                        Location lastLocation = this.locationManager.getLastLocation();
                        this.reverseGeocoder.reverseGeocode(new GeoPoint(lastLocation.getLongitude(), lastLocation.getLatitude()), new Callback<POI>() {
                            @Override
                            public void callback(POI poi) {
                                // The flag is cleared before the null checks, so a null POI or a
                                // missing address view still allows a new request later.
                                requestingAddress = false;
                                if (poi != null && addressView != null) {
                                    String addressText;
                                    String indoorText = AppContextHolder.getContext().getString(R.string.indoor_mappoint_description);
                                    // Chooses the address text. With no indoor description or no
                                    // POI name, the address is used. A name equal to the indoor
                                    // description shows the current-location string instead. Any
                                    // other name is shown as is.
                                    if (TextUtils.isEmpty(indoorText) || TextUtils.isEmpty(poi.getName())) {
                                        addressText = poi.getAddr();
                                    } else if (indoorText.equals(poi.getName())) {
                                        addressText = AppContextHolder.getContext().getString(R.string.current_location);
                                    } else {
                                        addressText = poi.getName();
                                    }
                                    addressView.setText(addressText);
                                }
                            }

                            @Override
                            public void error(Throwable th, boolean z) {
                                // On failure, only the flag is reset and the address text is left
                                // unchanged.
                                requestingAddress = false;
                            }
                        });
                    }
                } else if (!this.locatedStubInflated) {
                    this.locatedStubInflated = true;
                    this.locatedStub.inflate();
                }
                if (this.locatingView != null) {
                    this.locatingView.setVisibility(View.GONE);
                }
                if (this.closeGpsView != null) {
                    this.closeGpsView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        updateSatellites();
    }

    // Sorts the list in place by satellite number
    private static List<SatelliteInfo> sortSatellites(List<SatelliteInfo> list) {
        // An exchange sort: for each position i, any later element with a smaller prn is swapped
        // into i, so i ends up holding the minimum of the rest. Example: prns 9, 3, 5 become 3, 9,
        // 5 after i=0, then 3, 5, 9 after i=1.
        if (list == null) {
            return null;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int start = i + 1;
            for (int j = start; j < size; j++) {
                if (list.get(j).prn < list.get(i).prn) {
                    SatelliteInfo satellite = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, satellite);
                }
            }
        }
        return list;
    }

    @Override
    public void onInflate(ViewStub viewStub, View view) {
        // Each branch stores its panel's views into fields. Then updateLocationStatus, at the end
        // of this method, fills them in.
        if (viewStub == this.closeGpsStub) {
            Logger.logDebug(this.tag, "onInflate:mViewUnPosition ");
            this.closeGpsView = view;
            this.locateFailedView = (TextView) view.findViewById(R.id.stv_text_located_faild);
            View settingsCaption = view.findViewById(R.id.stv_text_set);
            View settingsButton = view.findViewById(R.id.cbt_set);
            // When boolean setting 17001 is false, the settings button and its caption are hidden.
            // The click listener is still attached.
            if (!((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getBooleanValue(17001)) {
                settingsButton.setVisibility(View.GONE);
                settingsCaption.setVisibility(View.GONE);
            }
            settingsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    // Opens the system location-source settings in a new task. If starting the
                    // activity throws, for example because no activity matches, a toast is shown
                    // instead.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getHostContext().startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.show(getString(R.string.no_permission_open_setting));
                    }
                }
            });
        } else if (viewStub == this.locatingStub) {
            Logger.logDebug(this.tag, "onInflate:mViewPositioning ");
            this.locatingView = view;
            this.loadingTextView = (TextView) view.findViewById(R.id.stv_text_loading);
            this.loadingIconView = view.findViewById(R.id.siv_loading);
            // Spins the loading icon about its own centre once per second, forever, at constant
            // speed.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000L);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            this.loadingIconView.startAnimation(rotateAnimation);
        } else if (viewStub == this.locatedStub) {
            Logger.logDebug(this.tag, "onInflate:mViewPositioned ");
            this.locatedView = view;
            this.addressView = (TextView) view.findViewById(R.id.stv_text_address);
            this.speedView = (TextView) view.findViewById(R.id.stv_text_speed);
            this.courseView = (TextView) view.findViewById(R.id.stv_text_course);
            // When boolean setting 13071 is false, the speed view is hidden. updateLocationStatus
            // still sets its text.
            if (!((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getBooleanValue(13071)) {
                this.speedView.setVisibility(View.GONE);
            }
        }
        updateLocationStatus();
    }

    @Override
    public final void onNightModeChanged(int mode) {
        super.onNightModeChanged(mode);
        // The bar graph recolours itself for the new mode. It is null until onViewCreated has run.
        if (this.barGraphView != null) {
            CustomGpsBarGraphView customGpsBarGraphView = this.barGraphView;
            customGpsBarGraphView.updateColors();
            customGpsBarGraphView.invalidate();
        }
    }
}
