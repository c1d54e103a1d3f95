/*
 * Tracks the device's GPS state and a snapshot of its satellites for a GPS-info page. Location
 * status from the locator (onChanged), location-setting changes (onChange and the
 * providers-changed receiver), GpsStatus events and NMEA sentences all update one object.
 * refreshSatellites rebuilds the satellite lists and the per-category counts on a background
 * thread and swaps them in under the object's lock. BeiDou satellites parsed from BDGSV sentences
 * go to a separate list, which joins the counts only when filterHighPrn is set. gpsState moves
 * between 1, 2 and 3, and after each change the callback, if set, is notified. locator and
 * systemLocationManager are assigned from outside before use.
 */
package com.autonavi.map.main.gpsinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.autonavi.core.utils.Logger;
import com.autonavi.service.api.Locator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContextHolder2;
import unnamed.AutoActivity;
import unnamed.ChannelValueConstants;
import unnamed.GpsStatusNotifier;
import unnamed.LocationChangeListener;
import unnamed.ModuleServiceAdapter;
import unnamed.SatelliteInfo;
import unnamed.ServiceRegistry;
import unnamed.TaskExecutor;

public final class GpsLocationManager extends ContentObserver implements GpsStatus.Listener, GpsStatus.NmeaListener, GpsStatusNotifier, LocationChangeListener {
    /**
     * Receives state and status notifications. Every place that notifies checks it for null first,
     * so it may stay unset.
     */
    GpsStatusNotifier.Listener callback;

    /** The activity of the page that shows the GPS state. */
    public AutoActivity container;

    /** Whether the system sends NMEA sentences (BeiDou satellites are read from them). */
    public boolean nmeaSupported = true;

    /**
     * Source of the latest location and of the GpsStatus read in refreshSatellites.
     * refreshSatellites and onChanged use it without a null check, so it must be set before any
     * refresh runs or any status arrives.
     */
    Locator locator;

    /* When set, satellites with a PRN of 160 or more are left out and the NMEA-parsed list is counted instead */
    boolean filterHighPrn = false;
    /**
     * 1 means the location setting is off, 2 means it is on with no GPS fix, and 3 means located
     * by the gps provider, going by the log tags where each value is set.
     */
    int gpsState = 1;

    /**
     * Satellite being filled while BeiDou sentences are parsed. It is kept between calls, so a
     * later BDGSA sentence can overwrite the prn of the last one built.
     */
    SatelliteInfo currentSatellite = null;

    /**
     * Keys are 0 GPS, 1 GLONASS, 2 BeiDou and 3 other. The same map instance is cleared and
     * refilled and is never replaced.
     */
    private ConcurrentHashMap<Integer, Integer> satelliteTypeCounts = new ConcurrentHashMap<>();
    /**
     * Message number of the last BDGSV sentence parsed, used to skip repeats. It is reset to 0
     * when all satellites in view fit in one sentence.
     */
    private int lastMessageNumber = 0;
    /**
     * These lists are replaced whole and never edited in place. Each is null until the first
     * refresh and becomes null again when location is turned off.
     */
    private List<SatelliteInfo> usedSatellites = null;
    private List<SatelliteInfo> unusedSatellites = null;
    private List<SatelliteInfo> nmeaSatellites = null;
    LocationManager systemLocationManager;
    ModuleServiceAdapter mapAdapter;
    /**
     * Re-checks the location setting on every broadcast, the same way onChange does.
     */
    GpsStatusReceiver providersChangedReceiver = new GpsStatusReceiver();

    class GpsStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.logDebug("chz.d", "GpsStatusReceiver");
            GpsLocationManager.this.refreshGpsState();
        }
    }

    public GpsLocationManager() {
        // With a null Handler, ContentObserver delivers onChange on the thread that sends the
        // notification.
        super(null);
    }

    /**
     * Returns the live map. The lock covers only this read, so a caller iterating the
     * ConcurrentHashMap can see it empty or partly filled while a refresh runs.
     */
    public final synchronized Map<Integer, Integer> getConstellationCounts() {
        return this.satelliteTypeCounts;
    }

    /**
     * Only the reference is read under the lock. The returned list is the stored one, which later
     * refreshes replace rather than change.
     */
    public final synchronized List<SatelliteInfo> getUsedSatelliteList() {
        return this.usedSatellites;
    }

    public final synchronized List<SatelliteInfo> getSatelliteList() {
        return this.unusedSatellites;
    }

    public final synchronized List<SatelliteInfo> getNmeaSatelliteList() {
        return this.nmeaSatellites;
    }

    public final Location getLastLocation() {
        return this.locator.getLatestLocation();
    }

    public final boolean isLocationEnabled() {
        if (this.systemLocationManager != null) {
            // Returns false when systemLocationManager was never set.
            return this.systemLocationManager.isProviderEnabled("gps");
        }
        return false;
    }

    public final void refreshSatellites() {
        // The work runs on a background thread, so this method returns before the lists and counts
        // change.
        TaskExecutor.runInBackground(new Runnable() {
            @Override
            public final void run() {
                List<SatelliteInfo> usedList = new ArrayList<>();
                List<SatelliteInfo> cellInfos = new ArrayList<>();
                GpsStatus gpsStatus = GpsLocationManager.this.locator.getGpsStatus();
                int maxSatellites = gpsStatus.getMaxSatellites();
                int k = 0;
                Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
                // k counts only used satellites, including those the PRN filter drops, so the loop
                // stops after maxSatellites + 1 of them. Unused satellites never end the loop.
                while (it.hasNext() && k <= maxSatellites) {
                    SatelliteInfo info = new SatelliteInfo();
                    GpsSatellite next = it.next();
                    if (next.usedInFix()) {
                        // When filterHighPrn is set, a used satellite with PRN 160 or more is left
                        // out here. For example, PRN 201 is skipped but still raises k.
                        if (next.getPrn() < 160 || !GpsLocationManager.this.filterHighPrn) {
                            int prn = next.getPrn();
                            // In the adapter's satellite mode the displayed PRN is remapped, while
                            // classification still uses the raw PRN.
                            if (adapter().getIntValue(17009) == ChannelValueConstants.SATELLITE_MODE) {
                                prn = adapter().getSatellitePrnForShow(prn);
                            }
                            info.update(next, true, GpsLocationManager.classifySatellite(next.getPrn()), prn);
                            info.iconResId = GpsInfoFragment.getSatelliteIconRes(info.constellation);
                            usedList.add(info);
                        }
                        k++;
                    } else {
                        // Unused satellites get no PRN filter and no icon.
                        int prn = next.getPrn();
                        if (adapter().getIntValue(17009) == ChannelValueConstants.SATELLITE_MODE) {
                            prn = adapter().getSatellitePrnForShow(prn);
                        }
                        info.update(next, false, GpsLocationManager.classifySatellite(next.getPrn()), prn);
                        cellInfos.add(info);
                    }
                }
                // Both lists are swapped under one lock, so a reader never sees a new used list
                // together with an old unused one.
                synchronized (GpsLocationManager.this) {
                    GpsLocationManager.this.usedSatellites = usedList;
                    GpsLocationManager.this.unusedSatellites = cellInfos;
                }
                Logger.logDebug("chz.d", "AutoGPSInfo count = {?}", Integer.valueOf(k));
                List<SatelliteInfo> list = new ArrayList<>();
                synchronized (GpsLocationManager.this) {
                    if (GpsLocationManager.this.usedSatellites != null) {
                        list.addAll(GpsLocationManager.this.usedSatellites);
                    }
                    // When filterHighPrn is set, BeiDou satellites from the NMEA list are counted
                    // alongside the GpsStatus satellites that passed the filter.
                    if (GpsLocationManager.this.filterHighPrn && GpsLocationManager.this.nmeaSatellites != null) {
                        list.addAll(GpsLocationManager.this.nmeaSatellites);
                    }
                }
                int otherCount = 0;
                int glonassCount = 0;
                int beidouCount = 0;
                int gpsCount = 0;
                for (SatelliteInfo satelliteInfo : list) {
                    // In satellite mode the category already stored on each entry is used.
                    // Otherwise the PRN is classified again. Case 3 and default both count as
                    // other.
                    if (adapter().getIntValue(17009) == ChannelValueConstants.SATELLITE_MODE) {
                        switch (satelliteInfo.constellation) {
                            case 0:
                                gpsCount++;
                                continue;
                            case 1:
                                glonassCount++;
                                continue;
                            case 2:
                                beidouCount++;
                                continue;
                            case 3:
                                otherCount++;
                                continue;
                            default:
                                otherCount++;
                                continue;
                        }
                    } else {
                        switch (GpsLocationManager.classifySatellite(satelliteInfo.prn)) {
                            case 0:
                                gpsCount++;
                                break;
                            case 1:
                                glonassCount++;
                                break;
                            case 2:
                                beidouCount++;
                                break;
                            case 3:
                                otherCount++;
                                break;
                            default:
                                otherCount++;
                                break;
                        }
                    }
                }
                synchronized (GpsLocationManager.this) {
                    // Clear and put run under the lock, but callers of getConstellationCounts
                    // don't take it, so they may see the map empty between these steps.
                    GpsLocationManager.this.satelliteTypeCounts.clear();
                    GpsLocationManager.this.satelliteTypeCounts.put(0, Integer.valueOf(gpsCount));
                    GpsLocationManager.this.satelliteTypeCounts.put(1, Integer.valueOf(glonassCount));
                    GpsLocationManager.this.satelliteTypeCounts.put(2, Integer.valueOf(beidouCount));
                    GpsLocationManager.this.satelliteTypeCounts.put(3, Integer.valueOf(otherCount));
                }
            }
        });
    }

    /** Whether the locator has a fix from the "gps" provider. */
    public final boolean hasValidLocation() {
        Location location = this.locator != null ? this.locator.getLatestLocation() : null;
        return location != null && "gps".equals(location.getProvider());
    }

    /** The page shows the car as located: the satellites of the fix are read. */
    public final void markLocated() {
        // Only queues a satellite refresh; gpsState is not changed here.
        refreshSatellites();
    }

    /** The module service adapter of the app (the device's configuration). */
    static ModuleServiceAdapter adapter() {
        // Looked up on every call. The cast requires the application context to implement
        // ServiceRegistry.
        return (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter");
    }

    public final boolean isLocated() {
        return this.gpsState == 3;
    }

    public final void setGpsState(int state) {
        Logger.logDebug("chz.d", "GpsState setGpsState= {?}", Integer.valueOf(state));
        this.gpsState = state;
    }

    @Override
    public final void onChanged(Object obj) {
        Locator.Status status = (Locator.Status) obj;
        Logger.logDebug("chz.d", "GpsState getDepinfo result= {?}", status);
        // Only these two statuses, with a location from the gps provider, count as located. A fix
        // from any other provider goes to handleNotLocated.
        if (status == Locator.Status.ON_LOCATION_OK || status == Locator.Status.ON_LOCATION_GPS_OK) {
            Logger.logDebug("chz.d", "GpsState ON_LOCATION_OK");
            if ("gps".equals(this.locator.getLatestLocation().getProvider())) {
                // The refresh is asynchronous, so the callback below may still read the previous
                // lists and counts.
                refreshSatellites();
                Logger.logDebug("chz.d", "GpsState GPS_STATE_LOCATED");
                this.gpsState = 3;
                if (this.callback != null) {
                    this.callback.onLocationUpdated();
                    return;
                }
                return;
            }
            handleNotLocated();
            return;
        }
        handleNotLocated();
    }

    /* Maps a PRN to a satellite category: 0, 1, 2 or 3 */
    private static int classifySatellite(int prn) {
        if (adapter().getIntValue(17009) == ChannelValueConstants.SATELLITE_MODE) {
            // The adapter decides the category from the PRN. Any type other than GPS, BeiDou or
            // GLONASS becomes 3.
            int satelliteType = adapter().getSatelliteType(prn);
            if (satelliteType == ChannelValueConstants.SATELLITE_TYPE_GPS) {
                return 0;
            }
            if (satelliteType == ChannelValueConstants.SATELLITE_TYPE_BEIDOU) {
                return 2;
            }
            if (satelliteType == ChannelValueConstants.SATELLITE_TYPE_GLONASS) {
                return 1;
            }
            return 3;
        } else if (prn > 0 && prn <= 64) {
            return 0;
        } else {
            if (prn > 64 && prn <= 90) {
                return 1;
            }
            if (prn <= 90 || prn > 160) {
                return 2;
            }
            return 3;
        }
    }

    @Override
    public final void onGpsStatusChanged(int event) {
        // Any GpsStatus event, whatever its type, queues a full refresh. The callback then fires
        // before that refresh finishes.
        refreshSatellites();
        if (this.callback != null) {
            this.callback.onStatusChanged();
        }
    }

    private void handleNotLocated() {
        Logger.logDebug("chz.d", "GpsState doNotLocated");
        // An enabled setting without a GPS fix gives 2; a disabled setting gives 1. The callback
        // is told in both cases.
        if (isLocationEnabled()) {
            Logger.logDebug("chz.d", "GpsState GPS_STATE_NOT_LOCATED");
            this.gpsState = 2;
        } else {
            Logger.logDebug("chz.d", "GpsState GPS_STATE_SETTING_CLOSE");
            this.gpsState = 1;
        }
        if (this.callback != null) {
            this.callback.onLocationUpdated();
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        refreshGpsState();
        super.onChange(selfChange);
    }

    private void refreshGpsState() {
        // Only the disabled case changes state: lists and counts are dropped and gpsState becomes
        // 1. When location is enabled, gpsState keeps its value until the next location status
        // arrives.
        if (!isLocationEnabled()) {
            synchronized (this) {
                this.satelliteTypeCounts.clear();
                this.usedSatellites = null;
                this.unusedSatellites = null;
                this.nmeaSatellites = null;
            }
            Logger.logDebug("chz.d", "GpsState GPS_STATE_SETTING_CLOSE");
            this.gpsState = 1;
        }
        if (this.callback != null) {
            this.callback.onLocationEnabledChanged(isLocationEnabled());
        }
    }

    @Override
    public final void onNmeaReceived(long timestamp, String nmea) {
        int groupCount;
        boolean shouldParse;
        Logger.logDebug("chz.d", "onNmeaReceived mNmeaStr l= {?}", Long.valueOf(timestamp));
        Logger.logDebug("chz.d", "onNmeaReceived mNmeaStr s= {?}", nmea);
        // Only BeiDou GSA and GSV sentences are handled. Sentences of any other talker or type are
        // ignored.
        if ((nmea.contains("BDGSA") || nmea.contains("BDGSV")) && nmea != null) {
            Logger.logDebug("chz.d", "Nmea mNmeaStr = {?}", nmea.substring(0, nmea.indexOf("*")));
            Logger.logDebug("chz.d", "Nmea mNmeaStr s.length() = {?}", Integer.valueOf(nmea.length()));
            String[] fields = nmea.split(",");
            if (nmea.contains("BDGSA")) {
                Logger.logDebug("chz.d", "BDGSA mNmeaStr = {?}", nmea);
                // Field 3 of a BDGSA sentence overwrites the prn of currentSatellite, the last
                // satellite built from a BDGSV sentence, if one exists.
                if (!TextUtils.isEmpty(fields[3]) && this.currentSatellite != null) {
                    this.currentSatellite.prn = Integer.parseInt(fields[3]);
                }
            }
            ArrayList<SatelliteInfo> parsedSatellites = null;
            if (nmea.contains("BDGSV")) {
                Logger.logDebug("chz.d", "BDGSV mNmeaStr = {?}", nmea);
                String[] gsvFields = nmea.split(",");
                // At 4 or fewer satellites in view, one sentence holds them all, so it is always parsed.
                // Otherwise a sentence is parsed only if its message number differs from the last
                // one, which skips repeats.
                if (Integer.parseInt(gsvFields[3]) <= 4) {
                    this.lastMessageNumber = 0;
                    shouldParse = true;
                } else {
                    // For example, after message 2 has been parsed, message 3 is parsed, while a
                    // repeated message 2 is skipped.
                    shouldParse = Integer.parseInt(gsvFields[2]) != this.lastMessageNumber;
                }
                if (shouldParse) {
                    String[] sentenceFields = nmea.split(",");
                    if (!TextUtils.isEmpty(sentenceFields[2])) {
                        this.lastMessageNumber = Integer.parseInt(sentenceFields[2]);
                    }
                    Logger.logDebug("chz.d", "BDGSV mNmeaStr bdgsv[2]= {?}", sentenceFields[2]);
                    // Only message number 1 creates a new list. For sentences numbered 2 or more,
                    // parsedSatellites stays null: satellites are parsed into currentSatellite but
                    // not collected.
                    if (!TextUtils.isEmpty(sentenceFields[2]) && Integer.parseInt(sentenceFields[2]) == 1) {
                        parsedSatellites = new ArrayList<>();
                        this.currentSatellite = new SatelliteInfo();
                    }
                    // The loop count is the number of four-field satellite groups after index 3.
                    // An empty field 1 or no group parses nothing.
                    if (!(TextUtils.isEmpty(sentenceFields[1]) || (groupCount = (sentenceFields.length - 4) / 4) <= 0)) {
                        // For example, 20 fields give (20 - 4) / 4 = 4 groups. 17 fields give 3,
                        // and the incomplete group is ignored.
                        for (int i = 0; i < groupCount; i++) {
                            this.currentSatellite = new SatelliteInfo();
                            // Each satellite takes four fields, starting at index 4
                            int previousIndex = ((i + 1) * 4) - 1;
                            int prnIndex = previousIndex + 1;
                            // For i = 0 the fields read are PRN at 4, elevation at 5, azimuth at 6
                            // and SNR at 7. For i = 1 they are 8, 9, 10 and 11. The last SNR field
                            // carries "*checksum", which is cut off before parsing.
                            if (!(TextUtils.isEmpty(sentenceFields[prnIndex]) || this.currentSatellite == null)) {
                                this.currentSatellite.prn = Integer.parseInt(sentenceFields[prnIndex]);
                            }
                            String snrText = sentenceFields[prnIndex + 3];
                            // The asterisk and what follows are cut only when present. A field
                            // without one is parsed as it is.
                            if (!(TextUtils.isEmpty(snrText) || !snrText.contains("*"))) {
                                snrText = snrText.substring(0, snrText.indexOf("*"));
                            }
                            if (!(TextUtils.isEmpty(snrText) || this.currentSatellite == null)) {
                                Logger.logDebug("chz.d", " mNmeaStr bdgsv[7]= {?}", snrText);
                                this.currentSatellite.snr = Float.parseFloat(snrText);
                            }
                            int azimuthIndex = prnIndex + 2;
                            if (!(TextUtils.isEmpty(sentenceFields[azimuthIndex]) || this.currentSatellite == null)) {
                                Logger.logDebug("chz.d", " mNmeaStr bdgsv[6]= {?}", sentenceFields[azimuthIndex]);
                                this.currentSatellite.azimuth = Float.parseFloat(sentenceFields[azimuthIndex]);
                            }
                            int elevationIndex = prnIndex + 1;
                            if (!(TextUtils.isEmpty(sentenceFields[elevationIndex]) || this.currentSatellite == null)) {
                                Logger.logDebug("chz.d", " mNmeaStr bdgsv[5]= {?}", sentenceFields[elevationIndex]);
                                this.currentSatellite.elevation = Float.parseFloat(sentenceFields[elevationIndex]);
                            }
                            // Every satellite parsed here is marked as used in the fix and given
                            // category 2, whatever the sentence says.
                            this.currentSatellite.usedInFix = true;
                            this.currentSatellite.constellation = 2;
                            if (parsedSatellites != null) {
                                this.currentSatellite.iconResId = GpsInfoFragment.getSatelliteIconRes(this.currentSatellite.constellation);
                                parsedSatellites.add(this.currentSatellite);
                            }
                        }
                    }
                    synchronized (this) {
                        // Only a non-null list replaces nmeaSatellites, so sentences other than
                        // number 1 leave the stored list unchanged.
                        if (parsedSatellites != null) {
                            this.nmeaSatellites = parsedSatellites;
                        }
                    }
                }
            }
        }
    }
}
