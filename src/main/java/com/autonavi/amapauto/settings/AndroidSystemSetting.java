/*
 * Static bridge between native code and Android system services: it opens system settings screens
 * through implicit intents, reports the Wi-Fi name and system time, passes native HTTP responses
 * and last-kilometre info to Java helpers, and keeps one process-wide time-change receiver. Most
 * entry points first ask ChannelManager about a channel key, and when that returns true the
 * default behaviour is skipped so the channel side handles it. Time updates flow from the receiver
 * through notifyTimeChange into native code. The receiver must be registered before unregistering
 * has any effect.
 */
package com.autonavi.amapauto.settings;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.HttpResponseData;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;

import unnamed.AutoNetworkUtil;
import unnamed.ChannelManager;
import unnamed.HttpRequestManager;
import unnamed.JNIContext;
import unnamed.LastOneKmHelper;
import unnamed.Logger;
import unnamed.TimeUtil;

public class AndroidSystemSetting
{
  private static final String TAG = "AndroidSystemSetting";
  /**
   * Set only by setNoaStatus and read by getNoaStatus; it stays false until something sets it.
   */
  private static boolean mNoaIsStatus;
  /**
   * One shared receiver; it is non-null from the first registration attempt until
   * unRegisterTimeChangeReceiver runs.
   */
  private static TimeBroadcastReceiver mTimeBroadcastReceiver;
  
  public static void callApplicationDetailSetting()
  {
    try
    {
      // When key 10039 is true the channel handles this request and no intent is sent.
      if (ChannelManager.getInstance().getBooleanValue(10039))
      {
        Logger.info("AndroidSystemSetting", "channel disposed call app detail seting");
        return;
      }
      Logger.info("AndroidSystemSetting", "default call app detail seting");
      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      // Needed when the returned context is not an Activity, since Android rejects startActivity
      // from such a context without this flag.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // The "package" scheme URI points the details screen at this app's own package.
      intent.setData(Uri.fromParts("package", JNIContext.getInstance().getPackageName2(), null));
      JNIContext.getInstance().getContext().startActivity(intent);
    }
    catch (Exception e)
    {
      // Any failure, such as no activity resolving the action, is logged and swallowed, so callers
      // never see an exception.
      Logger.info("AndroidSystemSetting", "callApplicationDetailSetting Exception ", e);
    }
  }
  
  public static void callSystemApp(int appType)
  {
    switch (appType)
    {
      case 1: 
        ChannelManager.getInstance().getBooleanValue(10007);
        break;
      case 2: 
        ChannelManager.getInstance().getBooleanValue(10008);
        break;
    }
  }
  
  public static void callSystemGPSSetting()
  {
    try
    {
      if (ChannelManager.getInstance().getBooleanValue(10058))
      {
        Logger.info("AndroidSystemSetting", "channel disposed call system GPS setting");
        return;
      }
      Intent intent = new Intent();
      intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      JNIContext.getInstance().getContext().startActivity(intent);
    }
    catch (Exception e)
    {
      Logger.info("AndroidSystemSetting", "callSystemGPSSetting Exception ", e);
    }
  }
  
  public static void callSystemNetworkSetting()
  {
    Logger.info("AndroidSystemSetting", "callSystemNetworkSetting");
    ChannelManager.getInstance().getBooleanValue(10001);
  }
  
  public static void callSystemSetting()
  {
    try
    {
      if (ChannelManager.getInstance().getBooleanValue(10051))
      {
        Logger.info("AndroidSystemSetting", "channel disposed call system setting");
        return;
      }
      Logger.info("AndroidSystemSetting", "default call system setting");
      Intent intent = new Intent();
      intent.setAction("android.settings.SETTINGS");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      JNIContext.getInstance().getContext().startActivity(intent);
    }
    catch (Exception e)
    {
      Logger.info("AndroidSystemSetting", "callSystemSetting Exception ", e);
    }
  }
  
  public static boolean getNoaStatus()
  {
    return mNoaIsStatus;
  }
  
  public static String getSystemWifiName()
  {
    Logger.info("AndroidSystemSetting", "[getSystemWifiName]start");
    // Any value present for option 60001 returns an empty string without checking Wi-Fi, so
    // callers see "" in that case, null when Wi-Fi is not connected, and the SSID otherwise.
    if (ChannelManager.getInstance().getOptionalValue(60001).isPresent())
    {
      return "";
    }
    if (AutoNetworkUtil.isWifiConnected(JNIContext.getInstance().getContext()))
    {
      String wifiName = AutoNetworkUtil.getConnectedWifiSsid();
      Logger.info("AndroidSystemSetting", "[getSystemWifiName]end, wifiName:{?}", wifiName);
      return wifiName;
    }
    Logger.info("AndroidSystemSetting", "[getSystemWifiName]end,wifi no connect,return null ");
    return null;
  }
  
  public static String getTime()
  {
    return TimeUtil.getSystemTime();
  }
  
  public static int getTimeType()
  {
    return TimeUtil.getTimeFormatCode();
  }
  
  public static void jniDispatchLastOneKmInfo(LastOneKmInfoData data)
  {
    // A null data argument throws here on toString before anything is dispatched.
    Logger.info("AndroidSystemSetting", "[jniDispatchLastOneKmInfo]{?}", data.toString());
    LastOneKmHelper.dispatchLastOneKmInfo(data);
  }
  
  public static void jniHttpRequestCallback(HttpResponseData data)
  {
    Logger.info("AndroidSystemSetting", "[jniHttpRequestCallback] {?}", data.toString());
    HttpRequestManager.getInstance().handleResponse(data);
  }
  
  public static native void nativeHttpRequest(HttpRequestParam param);
  
  public static native void notifyTimeChange(String time, int timeType);
  
  public static void registerTimeChangeReceiver()
  {
    // When key 10045 is true the channel supplies its own time-change receiver, so none is
    // registered here.
    if (ChannelManager.getInstance().getBooleanValue(10045))
    {
      Logger.info("AndroidSystemSetting", "[registerTimeChangeReceiver]notice: adapter custom timeChange receiver.");
      return;
    }
    if (mTimeBroadcastReceiver == null)
    {
      mTimeBroadcastReceiver = new TimeBroadcastReceiver();
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.intent.action.DATE_CHANGED");
      filter.addAction("android.intent.action.TIME_SET");
      try
      {
        JNIContext.getInstance().getApplication().registerReceiver(mTimeBroadcastReceiver, filter);
      }
      catch (Exception e)
      {
        Logger.warn("AndroidSystemSetting", "[registerTimeChangeReceiver]Exception", e);
      }
      // Pushes the current time once right away so native code has a value before any broadcast
      // arrives; this also runs when registration threw.
      mTimeBroadcastReceiver.notifyTimeChanged();
      return;
    }
    // A second call while a receiver exists only logs; unRegisterTimeChangeReceiver must run first
    // to register again.
    Logger.info("AndroidSystemSetting", "TimeBroadcastReceiver have already registered！");
  }
  
  public static void setNoaStatus(boolean noaIsStatus)
  {
    Logger.info("AndroidSystemSetting", "setNoaStatus: noaIsStatus={?}", noaIsStatus);
    mNoaIsStatus = noaIsStatus;
  }
  
  public static void unRegisterTimeChangeReceiver()
  {
    if (mTimeBroadcastReceiver != null)
    {
      try
      {
        JNIContext.getInstance().getApplication().unregisterReceiver(mTimeBroadcastReceiver);
      }
      catch (Exception e)
      {
        Logger.warn("AndroidSystemSetting", "[unRegisterTimeChangeReceiver]unregisterReceiver", e);
      }
      // Cleared even when unregistering threw, so a later register call creates and registers a
      // fresh receiver.
      mTimeBroadcastReceiver = null;
    }
  }
}
