/*
 * Drives a once-a-minute tick shared by the whole process. Registered TimeTickListeners are called
 * near each wall-clock minute boundary, once right after startTimer, and again whenever the system
 * time or time zone changes. Message 1 on the handler runs every listener and reschedules itself
 * 60 seconds later, while startTimer aligns the first message to the next minute. Listeners run on
 * the Looper thread the handler was created on, which is the thread that first calls getInstance.
 */
package com.autonavi.auto.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.autonavi.common.CC;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.Logger2;

public final class ViewTimer
{
    /**
     * Created by the first getInstance call; later calls return the same object.
     */
    public static ViewTimer instance;

    /** listener_TimeTick的列表 */
    public List<TimeTickListener> listeners = new ArrayList<TimeTickListener>();

    /** 使用handler来周期发消息更新Msg来隔一分钟而触发一次timeTickTimer铃事件->顺序执行所有listener_TimeTick的onTimeTick()方法. */
    public Handler handler = new Handler()
    {
        @Override
        public final void handleMessage(final Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                // Each tick schedules the next one 60000 ms after it is handled, so the alignment
                // from startTimer slowly drifts by the time spent in listeners and in the queue.
                // Calling startTimer again realigns it.
                case 1:
                    // Listeners must not add or remove themselves inside onTimeTick, because the
                    // list is iterated directly while they run.
                    for (final TimeTickListener listener : listeners)
                    {
                        if (listener != null)
                        {
                            listener.onTimeTick();
                        }
                    }
                    // 循环往复
                    handler.sendEmptyMessageDelayed(1, 60000);
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Used only to pull the current second out of the clock for the alignment in startTimer.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Registered in the constructor. It ticks the same listener list through the same handler as
     * the periodic tick.
     */
    public DataChangeReceiver dataChangeReceiver = new DataChangeReceiver();

    /**
     * Runs once, through getInstance. The receiver is registered on the application context, so it
     * is not tied to any activity.
     */
    private ViewTimer()
    {
        final IntentFilter timeUpdateFilter = new IntentFilter();
        timeUpdateFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeUpdateFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        CC.getApplication().registerReceiver(dataChangeReceiver, timeUpdateFilter);
    }

    // 单例
    public static ViewTimer getInstance()
    {
        if (instance == null) instance = new ViewTimer();

        return instance;
    }

    /**
     * 当一个view关注timeTickTimer的时候，就把自己的listener_TimeTick添加进来
     * 
     * @param listener_TimeTick
     */
    public final void addListener(final TimeTickListener listener_TimeTick)
    {
        // Null listeners and ones already present are ignored, so each listener gets one call per
        // tick however often it is added.
        if (listener_TimeTick != null && !listeners.contains(listener_TimeTick))
        {
            listeners.add(listener_TimeTick);
        }
    }

    /**
     * 当某个view的主动不再关注timeTickTimer得时候调用它remove自己的listener_TimeTick
     * 
     * @param listener_TimeTick
     */
    public final void removeListener(final TimeTickListener listener_TimeTick)
    {
        // Removing a null or unknown listener does nothing.
        if (listener_TimeTick != null && listeners.contains(listener_TimeTick))
        {
            listeners.remove(listener_TimeTick);
        }
    }

    /**
     * 对齐到下一分钟开始发送消息，从而周期更新timeTickTimer
     */
    public final void startTimer()
    {
        final Date currentTime = new Date(System.currentTimeMillis());
        final String timeFormatStr = timeFormat.format(currentTime);
        final String[] timeArr = timeFormatStr.split(":");
        // The delay runs to the next full minute. At 12:34:45 the seconds field is 45, giving (60
        // - 45) * 1000 = 15000 ms; at exactly :00 it gives a full 60000 ms. Seconds run from 0 to
        // 59, so the delay is always between 1000 and 60000 ms.
        if (timeArr != null && timeArr.length == 3)
        {
            // ms
            final int delayTime = (60 - Integer.parseInt(timeArr[2])) * 1000;
            // 先清除消息队列中已有的消息和 Runnable
            handler.removeCallbacksAndMessages(null);
            // Clearing the queue first keeps repeated startTimer calls from running several tick
            // chains side by side. It also drops any immediate refresh that is still pending.
            handler.sendEmptyMessageDelayed(1, delayTime);
            if (delayTime > 0)
            {
                // Listeners also get one tick right away. It runs from the handler queue after
                // startTimer returns, so views refresh now instead of waiting up to a minute.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        for (final TimeTickListener listener : listeners)
                        {
                            if (listener != null)
                            {
                                listener.onTimeTick();
                            }
                        }
                    }
                });
            }
        }
        Logger2.log("{?} startTimer", this);
    }

    /**
     * A listener interface to listen for minute changed
     */
    public interface TimeTickListener
    {
        public void onTimeTick();
    }

    /**
     * Whether show time with 12Hour format
     * 
     * @return the flag show time with 12Hour format or not
     */
    public static boolean is12HourFormat()
    {
        final String s = Settings.System.getString(CC.getApplication().getContentResolver(), Settings.System.TIME_12_24);
        // A null setting (never set) or any value other than "24" counts as 12-hour format.
        return s == null || !s.equals("24");
    }

    /*
     * 用来接收系统时间变化的广播
     */
    public class DataChangeReceiver extends BroadcastReceiver
    {

        public DataChangeReceiver()
        {
            super();
        }

        /**
         * Only time and time-zone changes trigger a tick. Listeners are called through the
         * handler, but the minute schedule is not realigned; that takes a call to startTimer.
         */
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction()))
            {
                Logger2.log("jdoe.d", "时间发生变化。。。", new Object[0]);
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        for (final TimeTickListener listener : listeners)
                        {
                            if (listener != null)
                            {
                                listener.onTimeTick();
                            }
                        }
                    }
                });
            }

        }

    }

}
