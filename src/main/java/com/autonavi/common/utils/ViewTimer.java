/*
 * Lazily created singleton that calls every registered TimeTickListener from a Handler. While the
 * app is in the foreground it ticks about once a minute, aligned to minute boundaries; while
 * AppState reports paused or stopped it ticks once a second. startTimer cancels any pending tick,
 * schedules message 1 and notifies listeners at once, and handleMessage then notifies and
 * reschedules itself. Time and time-zone change broadcasts re-run startTimer so ticks re-align to
 * the new clock.
 */
package com.autonavi.common.utils;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.autonavi.core.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.AppState;
import unnamed.AppContextHolder2;

public final class ViewTimer
{
  public static ViewTimer instance;
  private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
  /**
   * The tick code iterates this list directly, so adding or removing listeners from inside onTick
   * would throw ConcurrentModificationException.
   */
  public List<TimeTickListener> listeners = new ArrayList();
  /**
   * The no-argument Handler constructor binds to the Looper of the thread that first calls
   * getInstance.
   */
  public Handler handler = new Handler()
  {
    public final void handleMessage(Message message)
    {
      super.handleMessage(message);
      if (message.what == 1)
      {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext())
        {
          ViewTimer.TimeTickListener listener = (ViewTimer.TimeTickListener)iterator.next();
          if (listener != null)
            listener.onTick();
        }
        // The paused/stopped check runs after listeners are notified, so a change of state takes
        // effect at the next reschedule.
        if ((AppState.paused) || (AppState.stopped))
        {
          handler.sendEmptyMessageDelayed(1, 1000L);
          return;
        }
        handler.sendEmptyMessageDelayed(1, 60000L);
      }
    }
  };
  public DataChangeReceiver timeChangeReceiver = new DataChangeReceiver();

  /**
   * Registers the time-change receiver once, when the singleton is created.
   */
  private ViewTimer()
  {
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.TIME_SET");
    filter.addAction("android.intent.action.TIMEZONE_CHANGED");
    AppContextHolder2.appContext.registerReceiver(this.timeChangeReceiver, filter);
  }

  public static ViewTimer getInstance()
  {
	  if (instance == null) {
		  instance = new ViewTimer();
	  }
    return instance;
  }

  public final void addListener(TimeTickListener listener)
  {
    if ((listener == null) || (this.listeners.contains(listener)))
      return;
    this.listeners.add(listener);
  }

  public final void removeListener(TimeTickListener listener)
  {
    if ((listener == null) || (!this.listeners.contains(listener)))
      return;
    this.listeners.remove(listener);
  }

  public final void startTimer()
  {
    if ((!AppState.paused) && (!AppState.stopped))
    {
      // Align the first tick with the start of the next minute
      Date date = new Date(System.currentTimeMillis());
      String[] parts = this.timeFormat.format(date).split(":");
      if ((parts != null) && (parts.length == 3))
      {
        // At 10:15:42 the seconds field is 42, so the next tick fires in (60 - 42) * 1000 = 18000
        // ms, exactly on the minute. The delay always lies between 1000 and 60000.
        int delayMs = (60 - Integer.parseInt(parts[2])) * 1000;
        // Clearing first keeps a single tick chain alive; without it, each call would add another
        // repeating message.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.sendEmptyMessageDelayed(1, delayMs);
        if (delayMs > 0)
        {
          Runnable tick = new Runnable()
          {
            public final void run()
            {
              Iterator iterator = listeners.iterator();
              while (iterator.hasNext())
              {
                ViewTimer.TimeTickListener listener = (ViewTimer.TimeTickListener)iterator.next();
                if (listener != null)
                  listener.onTick();
              }
            }
          };
          // The immediate post lets listeners refresh now instead of waiting for the minute
          // boundary.
          this.handler.post(tick);
        }
      }
    }
    else
    {
      // While paused or stopped, the tick fires immediately and handleMessage keeps it on the
      // 1-second cadence.
      this.handler.removeCallbacksAndMessages(null);
      this.handler.sendEmptyMessage(1);
    }
    Logger.logTag("{?} startTimer", new Object[] { this });
  }

  // True unless the system time setting is explicitly "24".
  public static boolean is24HourFormat()
  {
    ContentResolver resolver = AppContextHolder2.appContext.getContentResolver();
    String hourSetting = Settings.System.getString(resolver, "time_12_24");
    if ((hourSetting == null) || (!"24".equals(hourSetting)))
      return true;
    return false;
  }

  public static abstract interface TimeTickListener
  {
    public abstract void onTick();
  }

  public class DataChangeReceiver extends BroadcastReceiver
  {
    public void onReceive(Context context, Intent intent)
    {
      if (("android.intent.action.TIME_SET".equals(intent.getAction())) || ("android.intent.action.TIMEZONE_CHANGED".equals(intent.getAction())))
      {
        Logger.logDebug("chz.d", "时间发生变化。。。", new Object[0]);
        // Posting to the handler runs startTimer on the handler's thread, the same thread that
        // processes the tick messages it reschedules.
        handler.post(new Runnable()
        {
          public final void run()
          {
            ViewTimer.this.startTimer();
          }
        });
      }
    }
  }
}
