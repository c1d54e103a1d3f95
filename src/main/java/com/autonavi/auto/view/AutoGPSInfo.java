/*
 * Fragment that shows live GPS status: fix time, speed, heading, accuracy, the number of
 * satellites used per constellation, a reverse-geocoded place name, and satellite drawings in
 * three custom views. onResume registers it with the shared Locator for GPS status events and
 * location status callbacks, and onPause removes it. Those callbacks only store state in fields
 * (location, satellite arrays, counts, the GPS-provider flag and accuracy) and post message 1 or 2
 * to the handler. The handler then redraws the views from those fields. createZeroGSatellite must
 * run before mVisibleSatellites is read, because it fills that field as a side effect.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PaintFlagsDrawFilter;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.auto.util.ViewTimer;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.service.api.Locator;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.Logger2;
import unnamed.PoiUtils;
import unnamed.ReversePoiManager;

public class AutoGPSInfo extends NodeFragment implements android.location.GpsStatus.Listener, Callback<Locator.Status>
{
    /**
     * Holds the same text as the argument key that onViewCreated reads with a literal.
     */
    public static final String GPS_LOCATION = "gpslocation";
    /**
     * getSatelliteType returns one of these four codes, which select the counter in
     * satelliteNumStatistics and the drawable in getImageByCno.
     */
    public static final int SATELLITE_TYPE_CH = 2;
    public static final int SATELLITE_TYPE_OTHER = 3;
    public static final int SATELLITE_TYPE_RS = 1;
    public static final int SATELLITE_TYPE_US = 0;
    private static final String TAG = "chz.d AutoGPSInfo";
    /**
     * The handler switches on the literals 1 and 2, which match these two codes.
     */
    private static final int UPDATE_GPS_VIEW = 1;
    private static final int UPDATE_SATELLITES_VIEW = 2;
    private AutoCompassView mAutoCompassView;
    private AutoGPSSource mAutoGPSSource;
    private TextView mChSatelliteNum;
    private TextView mGpsAngle;
    private TextView mGpsConnect;
    private TextView mGpsMyLocation;
    private TextView mGpsSettings;
    private TextView mGpsSpeed;
    private TextView mGpsTime;
    private Location mLocation;
    private LocationManager mLocationManager;
    private TextView mOtherSatelliteNum;
    private TextView mPositionAccuracy;
    private ReversePoiManager mReversePoiManager;
    private TextView mRsSatelliteNum;
    /**
     * Satellites that the latest GpsStatus reports as used in the fix; null after initGpsInfo.
     */
    private GpsSatellite[] mUsedSatellites = null;
    private TextView mUsSatelliteNum;
    private View mViewPositioned;
    private View mViewPositioning;
    private View mViewUnPosition;
    /**
     * Satellites seen but not used in the fix; createZeroGSatellite replaces this array each time
     * it runs.
     */
    private GpsSatellite[] mVisibleSatellites = null;
    private AutoGPSInfoView mAutoGPSInfoView = null;
    /**
     * Number of used satellites counted by the last createZeroGSatellite call; shown only while
     * mUsedSatellites is non-null.
     */
    private int satelliteCount = 0;
    /**
     * True only after an ON_LOCATION_OK status from the "gps" provider, or when the fragment
     * argument asks for it; time, speed and heading are shown only while this is true.
     */
    private boolean isGpsLocation = false;
    /**
     * Accuracy in whole meters, truncated from the location's float; 0 displays as "--" and is
     * reset on every status callback.
     */
    private int positionAccuracy = 0;
    /**
     * These four per-constellation counters are zeroed and recounted by satelliteNumStatistics on
     * each updateLocation.
     */
    private int usSatelliteNum = 0;
    private int rsSatelliteNum = 0;
    private int chSatelliteNum = 0;
    private int otherSatelliteNum = 0;
    /**
     * Refreshes the location panel when the system location-provider setting changes; it is added
     * by registerLocationProvidersAllowed and removed by unregisterLocationProvidersAllowed.
     */
    private final ContentObserver mGpsMonitor = new ContentObserver(null)
    {
        @Override
        public final void onChange(boolean selfChange)
        {
            super.onChange(selfChange);
            AutoGPSInfo.this.updateMyLocation();
            Logger2.debug("chz.d", "ContentObserver = {?}", new Object[]{Boolean.valueOf(selfChange)});
        }
    };
    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * builds the fragment. Message 1 does a full refresh that includes reverse geocoding; message
     * 2 redraws satellites and text only.
     */
    Handler handler = new Handler()
    {
        @Override
        public final void dispatchMessage(Message message)
        {
            switch (message.what)
            {
                case 1:
                    AutoGPSInfo.this.updateGpsInfo();
                    break;
                case 2:
                    AutoGPSInfo.this.updateSatellitesInfo();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Keeps at most one reverse-geocode request in flight; both the success and the error
     * callbacks clear it, so a request that never returns blocks further lookups.
     */
    boolean isReversePoiLoading = false;

    /**
     * Registers this fragment both as a GpsStatus listener and as the status callback. It must be
     * paired with removeGpsListener, which onPause calls.
     */
    public void addGpsListener() {
        CC.Ext.getLocator().addGpsStatusListener(this);
        CC.Ext.getLocator().addStatusCallback(this, this);
    }

    /**
     * Shows only the "positioning" panel and colors just the leading "定位中..." part; the span ends
     * at that prefix's length, so the driving hint keeps its default color.
     */
    private void doNoLocation() {
        this.mViewPositioned.setVisibility(View.GONE);
        this.mViewPositioning.setVisibility(View.VISIBLE);
        this.mViewUnPosition.setVisibility(View.GONE);
        String message = new StringBuilder().append("定位中...").append("  请将车行驶到开阔地带").toString();
        this.mGpsMyLocation.setText(setTextColor(message, getContext().getResources().getColor(R.color.gps_info_no_location), 0, "定位中...".length()));
    }

    /**
     * Maps a heading to one of eight labels. The four cardinal sectors are 30 degrees wide (for
     * example, east is 75 to 104), and the diagonal sectors fill the 60-degree gaps between them.
     * The absolute value mirrors negative input, so -90 reads as east. Exactly 360 counts as
     * north, and anything above 360 falls through to "--". Example: 200 is not below 195..255's
     * lower bound, so it returns the southwest label.
     */
    private String getBearing(int degrees)
    {
        Logger2.debug("chz.d", "AutoGPSInfo getBearing= {?}", new Object[]{Integer.valueOf(degrees)});
        int absDegrees = Math.abs(degrees);
        String direction = "--";
        if (absDegrees >= 75 && absDegrees < 105) {
            direction = "东";
        } else if (absDegrees >= 255 && absDegrees < 285) {
            direction = "西";
        } else if (absDegrees >= 165 && absDegrees < 195) {
            direction = "南";
        } else if (absDegrees >= 0 && absDegrees < 15 || absDegrees >= 345 && absDegrees <= 360) {
            direction = "北";
        } else if (absDegrees >= 15 && absDegrees < 75) {
            direction = "东北";
        } else if (absDegrees >= 285 && absDegrees < 345) {
            direction = "西北";
        } else if (absDegrees >= 105 && absDegrees < 165) {
            direction = "东南";
        } else if (absDegrees >= 195 && absDegrees < 255) {
            direction = "西南";
        }
        return direction;
    }

    /**
     * Valid only after createZeroGSatellite has run; before that it is null.
     */
    private GpsSatellite[] getVisibleSatellite() {
        return mVisibleSatellites;
    }

    /**
     * Clears the location and both satellite arrays, then redraws. updateLocation therefore shows
     * placeholders for time, speed and heading, and "0" for the satellite count, because
     * mUsedSatellites is null.
     */
    private void initGpsInfo() {
        Logger2.debug("chz.d", "AutoGPSInfo initGpsInfo", new Object[0]);
        this.mUsedSatellites = null;
        this.mVisibleSatellites = null;
        this.mLocation = null;
        this.isGpsLocation = false;
        updateSatellitesView();
        updateLocation();
    }

    /**
     * inPurgeable lets the decoded pixels be released under memory pressure. Any decode failure,
     * including OutOfMemoryError, yields null, so callers receive null rather than an exception.
     */
    public static Bitmap loadImage(Context context, int resId) {
        Bitmap bitmap = null;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        } catch (OutOfMemoryError e) {
            bitmap = null;
        } catch (Exception e) {
            bitmap = null;
        }

        return bitmap;
    }

    private void registerLocationProvidersAllowed() {
        // The false argument means changes to descendant URIs of this setting do not trigger the
        // observer.
        this.getContext().getContentResolver().registerContentObserver(Settings.Secure.getUriFor("location_providers_allowed"), false, this.mGpsMonitor);
    }

    public void removeGpsListener() {
        CC.Ext.getLocator().removeStatusCallback(this);
        CC.Ext.getLocator().removeGpsStatusListener(this);
    }

    /**
     * Only used satellites are counted; with a null array all four counters stay 0. The default
     * branch adds to "other", just as type 3 does.
     */
    private void satelliteNumStatistics() {
        usSatelliteNum = 0;
        rsSatelliteNum = 0;
        chSatelliteNum = 0;
        otherSatelliteNum = 0;
        if (mUsedSatellites != null) {
            GpsSatellite[] usedSatellites = mUsedSatellites;
            int length = usedSatellites.length;

            for (int i = 0; i < length; ++i) {
                GpsSatellite satellite = usedSatellites[i];
                switch (getSatelliteType(satellite.getPrn())) {
                    case SATELLITE_TYPE_US:
                        ++usSatelliteNum;
                        break;
                    case SATELLITE_TYPE_RS:
                        ++rsSatelliteNum;
                        break;
                    case SATELLITE_TYPE_CH:
                        ++chSatelliteNum;
                        break;
                    case SATELLITE_TYPE_OTHER:
                        ++otherSatelliteNum;
                        break;
                    default:
                        ++otherSatelliteNum;
                        break;
                }
            }
        }
    }

    /**
     * Orders in place by PRN ascending, not by signal, and returns the same array (null stays
     * null). Each outer pass swaps any smaller later PRN into slot i. Example: PRNs [12, 3, 70]:
     * i=0 swaps 12 and 3, giving [3, 12, 70], and no later swaps occur. The SNR and PRN logging is
     * skipped for entries whose PRN is 0.
     */
    public static GpsSatellite[] sortCno(GpsSatellite[] gpsSatellite) {
        if(gpsSatellite == null) {
            gpsSatellite = null;
        } else {
            int length = gpsSatellite.length;

            for(int i = 0; i < length; ++i) {
                if(gpsSatellite[i].getPrn() != 0) {
                    Logger2.debug("chz.d", "GpsSatellite satellites[i].getSnr() = {?}", new Object[]{Float.valueOf(gpsSatellite[i].getSnr())});
                    Logger2.debug("chz.d", "GpsSatellite satellites[i].getPrn() = {?}", new Object[]{Integer.valueOf(gpsSatellite[i].getPrn())});
                }

                for(int j = i + 1; j < length; ++j) {
                    if(gpsSatellite[i].getPrn() > gpsSatellite[j].getPrn()) {
                        GpsSatellite temp = gpsSatellite[i];
                        gpsSatellite[i] = gpsSatellite[j];
                        gpsSatellite[j] = temp;
                    }
                }
            }
        }

        return gpsSatellite;
    }

    private void unregisterLocationProvidersAllowed() {
        this.getContext().getContentResolver().unregisterContentObserver(this.mGpsMonitor);
    }

    private void updateLocation() {
        // Time, speed and heading each require a non-null location and the GPS-provider flag. The
        // string emptiness checks on concatenated numbers never fail, so those two conditions
        // decide.
        if(this.mLocation != null && !TextUtils.isEmpty("" + this.mLocation.getTime()) && this.isGpsLocation) {
            long time = this.mLocation.getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat timeFormat;
            // Follows the system 12/24-hour setting; the date always appends after the time.
            if(ViewTimer.is12HourFormat()) {
                timeFormat = new SimpleDateFormat("hh:mm:ss");
            } else {
                timeFormat = new SimpleDateFormat("HH:mm:ss");
            }

            String date = dateFormat.format(new Date(time));
            String timeNow = timeFormat.format(new Date(time)) + " , " + date;
            this.mGpsTime.setText(timeNow);
        } else {
            this.mGpsTime.setText("--:--:--, ----年--月--日");
        }

        if(this.mLocation != null && !TextUtils.isEmpty("" + this.mLocation.getSpeed()) && this.isGpsLocation) {
            DecimalFormat format = new DecimalFormat("#.#");
            // Converts meters per second to kilometers per hour: 10 m/s becomes 36, shown as
            // "36Km/h". The "#.#" pattern keeps at most one decimal and drops a trailing zero.
            double speed = this.mLocation.getSpeed() * 3.6D;
            this.mGpsSpeed.setText(format.format(speed) + "Km/h");
        } else {
            this.mGpsSpeed.setText("-- Km/h");
        }

        if(this.mLocation != null && !TextUtils.isEmpty("" + this.mLocation.getBearing()) && this.isGpsLocation) {
            // The cast truncates the float bearing, so 104.9 becomes 104 and still reads as east.
            String bearing = this.getBearing((int) this.mLocation.getBearing());
            Logger2.debug("chz.d", "AutoGPSInfo getBearing= {?}", new Object[]{bearing});
            this.mGpsAngle.setText(bearing);
        } else {
            this.mGpsAngle.setText("--");
        }

        int color = this.getContext().getResources().getColor(R.color.gps_info_satellites);
        if(this.mUsedSatellites != null && this.satelliteCount != 0) {
            String countString = this.satelliteCount + " 颗";
            // Only the digits are colored: for 12 satellites the span covers characters 0 to 2 of
            // "12 颗".
            this.mGpsConnect.setText(setTextColor(countString, color, 0, String.valueOf(this.satelliteCount).length()));
        } else {
            this.mGpsConnect.setText(setTextColor("0 颗", color, 0, 1));
        }

        if(this.positionAccuracy == 0) {
            // The span end of 2 covers exactly the "--" placeholder.
            this.mPositionAccuracy.setText(setTextColor("-- 米", color, 0, 2));
        } else {
            String accuracyString = this.positionAccuracy + " 米";
            this.mPositionAccuracy.setText(setTextColor(accuracyString, color, 0, String.valueOf(this.positionAccuracy).length()));
        }

        // Must run before the four setText calls below, which read the freshly recounted fields.
        this.satelliteNumStatistics();
        this.mUsSatelliteNum.setText(String.format(this.getString(R.string.gps_info_gps_num), Integer.valueOf(this.usSatelliteNum)));
        this.mRsSatelliteNum.setText(String.format(this.getString(R.string.gps_info_glonass_num), Integer.valueOf(this.rsSatelliteNum)));
        this.mChSatelliteNum.setText(String.format(this.getString(R.string.gps_info_china_num), Integer.valueOf(this.chSatelliteNum)));
        this.mOtherSatelliteNum.setText(String.format(this.getString(R.string.gps_info_other_num), Integer.valueOf(this.otherSatelliteNum)));
    }


    /**
     * Does nothing further when checkGPSUseable fails, because that method has already switched
     * panels and reset state. On success it shows the positioned panel and reverse-geocodes CC's
     * latest position, not mLocation.
     */
    private void updateMyLocation() {
        if(this.checkGPSUseable()) {
            this.mViewPositioned.setVisibility(View.VISIBLE);
            this.mViewPositioning.setVisibility(View.GONE);
            this.mViewUnPosition.setVisibility(View.GONE);
            if(!this.isReversePoiLoading) {
                this.isReversePoiLoading = true;
                GeoPoint latestPosition = CC.getLatestPosition();
                this.mReversePoiManager.reverseGeocode(latestPosition, new Callback<POI>() {
                    @Override
                    public void callback(POI poi) {
                        AutoGPSInfo.this.isReversePoiLoading = false;
                        // Usability is rechecked because GPS may be lost while the request is
                        // pending. The POI name is preferred, and the address is used when the
                        // name is empty.
                        if(AutoGPSInfo.this.checkGPSUseable() && poi != null) {
                            if(!TextUtils.isEmpty(poi.getName())) {
                                AutoGPSInfo.this.mGpsMyLocation.setText(poi.getName());
                            } else {
                                AutoGPSInfo.this.mGpsMyLocation.setText(poi.getAddr());
                            }
                        }

                    }

                    @Override
                    public void error(Throwable throwable, boolean callbackError) {
                        AutoGPSInfo.this.isReversePoiLoading = false;
                    }
                });
            }
        }

    }



    private SpannableString setTextColor(String text, int color, int start, int end) {
        // Returns a new string with one foreground color over the half-open range [start, end).
        SpannableString spannable = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // The end passed in must not exceed the text length, or
        // setSpan throws.
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** Returns the 11 satellites with the strongest signal; partially sorts the given array by SNR. */
    public GpsSatellite[] subSatellite(GpsSatellite[] satellites) {
        // Requires at least 11 input elements, or satellites[i] overflows; updateSatellitesView
        // calls this only when the length exceeds 11.
        int size = 11;
        GpsSatellite[] result = new GpsSatellite[size];

        // Each outer pass swaps the strongest remaining SNR into slot i, so slots 0 to 10 end in
        // descending SNR. The caller's array is reordered in place, which also reorders the
        // mUsedSatellites or mVisibleSatellites field it came from.
        for(int i = 0; i < 11; ++i) {
            for(int j = i + 1; j < satellites.length; ++j) {
                if(satellites[i].getSnr() < satellites[j].getSnr()) {
                    GpsSatellite temp = satellites[i];
                    satellites[i] = satellites[j];
                    satellites[j] = temp;
                }
            }

            result[i] = satellites[i];
        }

        return result;
    }

    private void gotoLocationSourceSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an
            // Activity. If the settings screen cannot be opened, the catch shows a toast instead.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.getContext().startActivity(intent);
        } catch (Exception e) {
            ToastHelper.showLongToast("应用无打开设置的权限");
        }
    }
    /**
     * PRN 1 to 64 is type US, 65 to 90 is RS, and 91 to 160 is OTHER. Every remaining value,
     * including 0, negatives and anything above 160, returns CH; for example, 200 yields CH.
     */
    public static int getSatelliteType(int prn) {
        if(prn > 0 && prn <= 64) {
            return SATELLITE_TYPE_US;
        } else {
            if(prn > 64 && prn <= 90) {
                return SATELLITE_TYPE_RS;
            }

            if(prn > 90 && prn <= 160) {
                return SATELLITE_TYPE_OTHER;
            }
        }
        return SATELLITE_TYPE_CH;
    }


    /**
     * May return null, because loadImage returns null when decoding fails.
     */
    public static Bitmap getImageByCno(Context context, int prn) {
        int resId;
        switch(getSatelliteType(prn)) {
        case SATELLITE_TYPE_US:
            resId = R.drawable.ic_usa_satellite;
            break;
        case SATELLITE_TYPE_RS:
            resId = R.drawable.ic_russia_satellite;
            break;
        case SATELLITE_TYPE_CH:
            resId = R.drawable.ic_chian_satellite;
            break;
        case SATELLITE_TYPE_OTHER:
            resId = R.drawable.ic_other_satellite;
            break;
        default:
            resId = R.drawable.ic_other_satellite;
            break;
        }
        return loadImage(context, resId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mLocationManager = ((LocationManager) getContext().getSystemService("location"));
        // The reverse-geocode manager is built once here and reused for every updateMyLocation
        // lookup.
        this.mReversePoiManager = new ReversePoiManager(this, getContext());
        Logger2.debug("chz.d", "AutoGPSInfo onCreate", new Object[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Logger2.debug("chz.d", "AutoGPSInfo onCreateView", new Object[0]);
        // Inflated without a parent, so the layout's root layout parameters are not applied from a
        // container.
        return inflater.inflate(R.layout.auto_gpsinfo, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The event type is ignored: every GPS status event rebuilds both satellite arrays from the
     * Locator's current status.
     */
    @Override
    public void onGpsStatusChanged(int event) {
        Logger2.debug("chz.d", "AutoGPSInfo onGpsStatusChanged", new Object[0]);
        GpsSatellite[] usedSatellites = createZeroGSatellite();
        onSatellitesUpdate(usedSatellites);
    }

    /**
     * Accepts null, which callback passes on failure. The handler's full refresh then finds no
     * location and shows the "positioning" state.
     */
    public void onLocationUpdate(Location location)
    {
        this.mLocation = location;
        handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Unregistering here stops Locator callbacks from posting redraws while the fragment is
        // not visible.
        removeGpsListener();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger2.debug("chz.d", "AutoGPSInfo onResume", new Object[0]);
        addGpsListener();
        // Refreshes the panel immediately rather than waiting for the first callback.
        updateMyLocation();
    }

    public void onSatellitesUpdate(GpsSatellite[] usedSatellites)
    {
        this.mUsedSatellites = usedSatellites;
        GpsSatellite[] visibleSatellites = getVisibleSatellite();
        // Skips a redraw only when no satellite is used and the visible array is null. After
        // createZeroGSatellite, the visible array is always non-null, so calls from
        // onGpsStatusChanged always post.
        if (usedSatellites.length != 0 || visibleSatellites != null)
            handler.obtainMessage(2).sendToTarget();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2.debug("chz.d", "AutoGPSInfo onViewCreated", new Object[0]);
        View leftBar = view.findViewById(R.id.general_left_bar);
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                finishFragment();
            }
        };
        leftBar.setOnClickListener(backListener);
        // Every view must be bound before doNoLocation and updateGpsInfo run below, because both
        // write to these fields.
        this.mViewPositioned = view.findViewById(R.id.rl_auto_gps_info_positioned);
        mViewPositioning = view.findViewById(R.id.rl_auto_gps_info_positioning);
        mViewUnPosition = view.findViewById(R.id.ll_auto_gos_info_unposition);
        mAutoGPSInfoView = ((AutoGPSInfoView) view.findViewById(R.id.GpsInfoView));
        mAutoGPSSource = ((AutoGPSSource) view.findViewById(R.id.gps_source_view));
        mAutoCompassView = ((AutoCompassView) view.findViewById(R.id.compassView));
        mGpsTime = ((TextView) view.findViewById(R.id.tv_time));
        mGpsSpeed = ((TextView) view.findViewById(R.id.tv_speed));
        mGpsAngle = ((TextView) view.findViewById(R.id.tv_bearing));
        mGpsConnect = ((TextView) view.findViewById(R.id.tv_the_num_of_satellite));
        mGpsMyLocation = ((TextView) view.findViewById(R.id.tv_my_location));
        mGpsSettings = ((TextView) view.findViewById(R.id.tv_goto_gps_settings));
        TextView settingsView = mGpsSettings;
        View.OnClickListener settingsListener = new View.OnClickListener()
        {
            @Override
            public final void onClick(View clickedView)
            {
                gotoLocationSourceSettings();
            }
        };
        settingsView.setOnClickListener(settingsListener);
        mPositionAccuracy = ((TextView) view.findViewById(R.id.tv_position_accuracy));
        mUsSatelliteNum = ((TextView) view.findViewById(R.id.tv_auto_gps_info_us_num));
        mRsSatelliteNum = ((TextView) view.findViewById(R.id.tv_auto_gps_info_rs_num));
        mChSatelliteNum = ((TextView) view.findViewById(R.id.tv_auto_gps_info_ch_num));
        mOtherSatelliteNum = ((TextView) view.findViewById(R.id.tv_auto_gps_info_other_num));
        doNoLocation();
        Logger2.debug("chz.d", "AutoGPSInfo onViewCreated", new Object[0]);
        // When the caller says a GPS fix already exists, the Locator's latest location is adopted
        // so the first draw can show it.
        this.isGpsLocation = getNodeFragmentArguments().getBoolean("gpslocation", false);
        if (this.isGpsLocation)
            this.mLocation = CC.Ext.getLocator().getLatestLocation();
        // Seeds both satellite arrays and the used count before the first full refresh.
        this.mUsedSatellites = createZeroGSatellite();
        updateGpsInfo();
    }

    @Override
    public void callback(Locator.Status status) {
        // Accuracy is cleared first, so any non-GPS or failed status leaves it showing "--".
        positionAccuracy = 0;
        if (status == Locator.Status.ON_LOCATION_OK) {
            Location locationInfo = CC.Ext.getLocator().getLatestLocation();
            // Only the "gps" provider counts as a fix. Example: an accuracy of 8.7 m is stored as
            // 8.
            if (locationInfo != null && locationInfo.getProvider().equals("gps")) {
                Logger2.debug("chz.d", "AutoGPSInfo GPS_PROVIDER", new Object[0]);
                isGpsLocation = true;
                mUsedSatellites = this.createZeroGSatellite();
                positionAccuracy = (int) locationInfo.getAccuracy();
                onLocationUpdate(locationInfo);
            } else {
                Logger2.debug("chz.d", "AutoGPSInfo NETWORK_PROVIDER", new Object[0]);
                // A network fix clears the flag without posting a redraw, so the screen changes
                // only at the next refresh.
                isGpsLocation = false;
            }
        } else {
            Logger2.debug("chz.d", "AutoGPSInfo Locator.Status.ON_LOCATION_FAILE", new Object[0]);
            onLocationUpdate(null);
            isGpsLocation = false;
        }
    }

    /**
     * Order matters: updateMyLocation may call initGpsInfo to clear state, and updateLocation then
     * writes the text from whatever state remains.
     */
    public void updateGpsInfo()
    {
        updateSatellitesView();
        updateMyLocation();
        updateLocation();
    }

    /**
     * Same as updateGpsInfo but without the reverse-geocode step; used for satellite-only events.
     */
    public void updateSatellitesInfo()
    {
        updateSatellitesView();
        updateLocation();
    }

    public void updateSatellitesView()
    {
        GpsSatellite[] visibleSatellites = this.mVisibleSatellites;
        GpsSatellite[] usedSatellites = this.mUsedSatellites;
        // More than 11 satellites are first cut to the 11 strongest, then ordered by PRN, for the
        // two list-style views. The compass below receives the untrimmed mUsedSatellites.
        if ((this.mUsedSatellites != null) && (this.mUsedSatellites.length > 11))
            usedSatellites = subSatellite(this.mUsedSatellites);
        if ((this.mVisibleSatellites != null) && (this.mVisibleSatellites.length > 11))
            visibleSatellites = subSatellite(this.mVisibleSatellites);
        if (usedSatellites != null)
            usedSatellites = sortCno(usedSatellites);
        if (visibleSatellites != null)
            visibleSatellites = sortCno(visibleSatellites);
        this.mAutoGPSInfoView.satellites = usedSatellites;
        this.mAutoGPSInfoView.backupSatellites = visibleSatellites;
        this.mAutoGPSInfoView.invalidate();
        AutoCompassView compassView = this.mAutoCompassView;
        GpsSatellite[] compassSatellites = this.mUsedSatellites;
        Logger2.debug("chz.d", "{?}+AutoGPSInfo setSatellites", new Object[]{compassView.getClass().getName()});
        compassView.satellites = compassSatellites;
        compassView.initialize();
        if (compassSatellites != null)
        {
            // Projects each satellite onto the compass canvas. Its distance from the origin is
            // radius × elevation / 90, so elevation 0 sits at the origin and 90 sits at the rim.
            // Example: radius 100, azimuth 90, elevation 45 gives x = 100 + 1 × 50 = 150 and y = 0
            // + 100 = 100, which is the bitmap's top-left corner.
            float radius = compassView.centerX - (7.0F * compassView.density + 0.5F) + 10.0F;
            int count = 0;
            if (compassView.satellites != null)
                count = compassView.satellites.length;
            for (int j = 0; j < count; j++)
            {
                GpsSatellite satellite = compassView.satellites[j];
                satellite.getSnr();
                int prn = satellite.getPrn();
                float azimuth = satellite.getAzimuth();
                float elevation = satellite.getElevation();
                PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
                compassView.canvas.setDrawFilter(drawFilter);
                double x = radius + Math.sin(Math.toRadians(azimuth)) * (radius * elevation / 90.0F);
                double y = Math.cos(Math.toRadians(azimuth)) * (elevation * radius / 90.0F) + radius;
                compassView.canvas.drawBitmap(getImageByCno(compassView.context, prn), (float) x, (float) y,
                        compassView.paint);
            }
        }
        compassView.invalidate();
        this.mAutoGPSSource.satellites = usedSatellites;
        this.mAutoGPSSource.backupSatellites = visibleSatellites;
        this.mAutoGPSSource.invalidate();
    }

    /**
     * Returns true only when system location service is on, the GPS flag is set and a location
     * exists. Each failing case also switches the panels and calls initGpsInfo, so callers must
     * not redo that work.
     */
    private boolean checkGPSUseable()
    {
        // System location service is switched off
        if(!PoiUtils.isLocationServiceEnabled(getContext()))
        {
            mGpsMyLocation.setText(setTextColor("系统位置服务关闭", getContext().getResources().getColor(R.color.gps_info_no_location), 0, "系统位置服务关闭".length()));
            mViewPositioned.setVisibility(View.GONE);
            mViewPositioning.setVisibility(View.GONE);
            mViewUnPosition.setVisibility(View.VISIBLE);
            initGpsInfo();
            return false;
        }

        // No valid GPS location yet
        if(!isGpsLocation || mLocation == null)
        {
            doNoLocation();
            initGpsInfo();
            return false;
        }
        return true;
    }

    /**
     * Locator status errors are ignored, and the display keeps its last state.
     */
    @Override
    public void error(Throwable throwable, boolean callbackError)
    {
    }

    /**
     * Reads the current GpsStatus from the Locator and splits its satellites into used and visible
     * lists. The visible list goes into mVisibleSatellites and the used count into satelliteCount,
     * and the used array is returned. The loop bound counts only used satellites, so visible ones
     * never stop the iteration.
     */
    private GpsSatellite[] createZeroGSatellite() {
        GpsStatus gpsStatus = CC.Ext.getLocator().getGpsStatus((GpsStatus)null);
        int maxSatellites = gpsStatus.getMaxSatellites();
        Iterator<GpsSatellite> iterator = gpsStatus.getSatellites().iterator();
        List<GpsSatellite> usedList = new ArrayList<>();
        List<GpsSatellite> visibleList = new ArrayList<>();
        int count = 0;
        while (iterator.hasNext() && count <= maxSatellites) {
            GpsSatellite satellite = iterator.next();
            Logger2.debug("chz.d", "AutoGPSInfo count = {?} ", new Object[]{Integer.valueOf(count)});
            if (satellite.usedInFix()) {
                usedList.add(satellite);
                ++count;
            } else {
                visibleList.add(satellite);
            }
        }
        this.satelliteCount = count;
        Logger2.debug("chz.d", "AutoGPSInfo satelliteCount = {?} ", new Object[]{Integer.valueOf(satelliteCount)});
        GpsSatellite[] satellites = usedList.toArray(new GpsSatellite[usedList.size()]);
        Logger2.debug("chz.d", "AutoGPSInfo allSatellites.length = {?} ", new Object[]{Integer.valueOf(satellites.length)});
        this.mVisibleSatellites = visibleList.toArray(new GpsSatellite[visibleList.size()]);
        return satellites;
    }
}
