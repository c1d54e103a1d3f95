/*
 * Turns three location event sources into calls on a single StatusListener: satellite status
 * events from the locator, location status callbacks, and a content observer on the
 * allowed-location-providers setting. Between events it keeps two pieces of state: the kind of the
 * last fix in mGpsStatus and the number of satellites used in the fix in satelliteCount.
 * registerListener must run before any event can arrive, and unregisterListener undoes all three
 * registrations. setCallBack replays the current state to a newly set listener, so it does not
 * have to wait for the next event.
 */
package com.autonavi.auto.util;

import android.database.ContentObserver;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Handler;
import android.provider.Settings;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.service.api.Locator;

import java.util.Iterator;

import unnamed.Logger2;
import unnamed.PoiUtils;

/**
 * Gps状态监听
 * 
 */
public class GpsStatusUtil extends ContentObserver implements GpsStatus.Listener, Callback<Locator.Status>
{
    /** GPS信号 */
    public static final int GPS_STATE_LOCATION = 1;

    /** 网络定位 */
    public static final int GPS_STATE_NET_LOCATION = 2;

    /** 无信号 */
    public static final int GPS_STATE_NO_LOCAIONT = 3;

    /**
     * Last reported number of satellites used in the fix. It starts at -1 so that the first
     * computed count, even 0, differs from it and reaches the listener.
     */
    int satelliteCount = -1;

    /**
     * Kind of fix from the latest status callback, one of the three GPS_STATE constants. onChange
     * forces it back to no-signal when location is switched off, and checkCallBack replays it.
     */
    private int mGpsStatus = GPS_STATE_NO_LOCAIONT;

    /**
     * Single receiver of all notifications, replaced by setCallBack. Every use is null-checked, so
     * an event that arrives with no listener set only updates state.
     */
    StatusListener listener;

    private static final String TAG = "jdoe.d GpsStatusUtil";

    /**
     * Notifications for the one registered listener. onLocationStateChanged takes one of the
     * GPS_STATE constants, onGpsSwitchChanged reports whether location is enabled in system
     * settings, and onSatelliteCountChanged carries the new used-in-fix count only when it differs
     * from the last one reported.
     */
    public interface StatusListener
    {
        /**
         * Gps位置状态发生变化
         * 
         * @param status
         */
        public void onLocationStateChanged(int status);

        /**
         * Gps开关状态发生变化
         * 
         * @param enable
         */
        public void onGpsSwitchChanged(boolean enable);

        /**
         * 卫星个数发生变化
         * 
         * @param count
         */
        public void onSatelliteCountChanged(int count);
    }

    /**
     * The handler goes to ContentObserver, which uses it to pick the thread that onChange runs on.
     */
    public GpsStatusUtil(Handler handler)
    {
        super(handler);
    }

    public void setCallBack(StatusListener l)
    {
        listener = l;
        // Replays the current state at once, so the new listener does not wait for the next
        // location or settings event.
        checkCallBack();
    }

    /**
     * Sends exactly one notification: switch-off when location is disabled in settings, otherwise
     * the stored mGpsStatus. It does nothing while no listener is set.
     */
    public void checkCallBack()
    {
        if (listener != null)
        {
            if (!PoiUtils.isLocationEnabled(CC.getApplication()))
            {
                listener.onGpsSwitchChanged(false);
            } else
            {
                listener.onLocationStateChanged(mGpsStatus);
            }
        }
    }

    /**
     * Subscribes this object to satellite status events and to location status callbacks, where it
     * is passed as both arguments. It also watches the LOCATION_PROVIDERS_ALLOWED secure setting;
     * false means URIs below that one are not watched.
     */
    public void registerListener()
    {
        // 注册卫星状态广播
        CC.Ext.getLocator().addGpsStatusListener(this);
        // 注册LOCATION状态回调
        CC.Ext.getLocator().addStatusCallback(this, this);
        // 注册定位开关设置监听
        CC.getApplication().getContentResolver()
                .registerContentObserver(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED),
                        false, this);

    }

    /**
     * Removes each of the three registrations made by registerListener, so the locator and the
     * content resolver stop calling back into this object.
     */
    public void unregisterListener()
    {
        // 卸载LOCATION状态回调
        CC.Ext.getLocator().removeStatusCallback(this);

        // 卸载卫星状态广播
        CC.Ext.getLocator().removeGpsStatusListener(this);

        // 卸载定位开关设置监听
        CC.getApplication().getContentResolver().unregisterContentObserver(this);

    }

    @Override
    public void onChange(boolean selfChange)
    {
        // The setting is read fresh for the log line and again in each step below, instead of
        // relying on selfChange, which says nothing about the new value.
        Logger2.log(TAG, "GPS 设置开关 = {？}", new Object[]{PoiUtils.isLocationEnabled(CC.getApplication())});

        if (listener != null)
        {
            listener.onGpsSwitchChanged(PoiUtils.isLocationEnabled(CC.getApplication()));
        }

        // 定位开关关闭时重置为无信号状态
        if (!PoiUtils.isLocationEnabled(CC.getApplication()))
        {
            // No location-state call is made here. The listener already got
            // onGpsSwitchChanged(false), and checkCallBack keeps reporting switch-off until
            // location is enabled again.
            mGpsStatus = GPS_STATE_NO_LOCAIONT;
        }
        super.onChange(selfChange);

    }

    /**
     * Every GPS status event type, not only satellite updates, triggers a full recount.
     */
    @Override
    public void onGpsStatusChanged(int event)
    {
        setGpsCount();
    }

    public int getGpsCount()
    {
        return satelliteCount;
    }

    public void setGpsCount()
    {
        GpsStatus status = CC.Ext.getLocator().getGpsStatus(null);
        // count stays 0 when the locator returns no status, so a missing status is reported as
        // zero satellites.
        int count = 0;
        if (status != null)
        {
            // 得到当前定位信息
            // 最大的卫星数目
            int maxStaellite = status.getMaxSatellites();
            Iterator<GpsSatellite> iters = status.getSatellites().iterator();
            if (iters != null)
            {
                while (iters.hasNext() && count <= maxStaellite)
                {
                    GpsSatellite gpsSatellite = iters.next();
                    // Only satellites that took part in the current fix are counted, not every
                    // visible one.
                    if (gpsSatellite.usedInFix())
                    {
                        count++;
                    }
                }
            }
        }

        Logger2.log(TAG, "GPS 卫星个数变化 mGpsCount = {?},count ={?}", new Object[]{satelliteCount, count});

        // 卫星个数有变化且回调不为空时才回调
        if (satelliteCount == count || listener == null) return;
        {
            Logger2.log(TAG, "GPS 卫星个数变化 = {?}", new Object[]{count});
            listener.onSatelliteCountChanged(count);
            // The stored count changes only after a listener has been told. While no listener is
            // set it keeps its old value, so the first recount after setCallBack reports the
            // current number even if that number has not changed.
            satelliteCount = count;

        }
    }

    @Override
    public void callback(Locator.Status t)
    {
        // ON_LOCATION_OK is split by the provider of the latest location. "gps" gives
        // GPS_STATE_LOCATION; any other provider, and also a null latest location, gives
        // GPS_STATE_NET_LOCATION.
        if (t == Locator.Status.ON_LOCATION_OK)
        {
            Location currentLoc = CC.Ext.getLocator().getLatestLocation();
            if (currentLoc != null && currentLoc.getProvider().equals("gps"))
            {
                // Gps信号正常
                setGpsCount();
                Logger2.log(TAG, "GPS 已定位", new Object[0]);
                mGpsStatus = GPS_STATE_LOCATION;
                if (listener != null)
                {
                    listener.onLocationStateChanged(GPS_STATE_LOCATION);
                }
            } else
            {
                // wifi信号回调
                Logger2.log(TAG, "WIFI 已定位", new Object[0]);
                mGpsStatus = GPS_STATE_NET_LOCATION;
                if (listener != null)
                {
                    listener.onLocationStateChanged(GPS_STATE_NET_LOCATION);
                }
            }
        } else
        {
            // Gps未定位
            Logger2.log(TAG, "GPS 未定位", new Object[0]);
            // Every other status recounts satellites and drops to no-signal. checkCallBack then
            // reports either switch-off or GPS_STATE_NO_LOCAIONT, depending on the setting.
            setGpsCount();
            mGpsStatus = GPS_STATE_NO_LOCAIONT;
            checkCallBack();
        }

    }

    /**
     * Locator errors are ignored, so the state stays as the last callback left it.
     */
    @Override
    public void error(Throwable ex, boolean isOnCallback)
    {
    }
}
