/*
 * Receives Android date and time broadcasts and forwards the current system time and format code
 * to native code through AndroidSystemSetting.notifyTimeChange; AndroidSystemSetting also calls
 * notifyTimeChanged directly right after registering it.
 */
package com.autonavi.amapauto.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger;
import unnamed.TimeUtil;

public class TimeBroadcastReceiver extends BroadcastReceiver
{
  public final String tag;
  
  public TimeBroadcastReceiver()
  {
    tag = "TimeBroadcastReceiver";
  }
  
  public void notifyTimeChanged()
  {
    // Both values are read from TimeUtil at call time, not taken from the intent.
    int timeType = TimeUtil.getTimeFormatCode();
    String time = TimeUtil.getSystemTime();
    Logger.info("TimeBroadcastReceiver", "notifyAL time={?}; type={?}", time, timeType);
    AndroidSystemSetting.notifyTimeChange(time, timeType);
  }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (intent == null)
    {
      Logger.info("TimeBroadcastReceiver", "[onReceive] intent == null");
      return;
    }
    String action = intent.getAction();
    Logger.info("TimeBroadcastReceiver", "onReceive action={？}", action);
    if ("android.intent.action.DATE_CHANGED".equals(action)) {}
    // Only TIME_SET triggers a push; a DATE_CHANGED broadcast is logged and does nothing else.
    if ("android.intent.action.TIME_SET".equals(action)) {
      notifyTimeChanged();
    }
  }
}
