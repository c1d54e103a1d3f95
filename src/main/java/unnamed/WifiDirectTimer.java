/*
 * Runs a once-per-second tick on the main looper and passes it to every registered listener.
 * startTimer clears the handler's queue and posts message 1. Each message 1 notifies the listeners
 * and, unless another 1 is already queued, schedules the next one 1000 ms later. stopTimer posts
 * message 2, which clears the queue and ends the loop. Listeners are kept in a copy-on-write list,
 * so they can be added or removed during a tick.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WifiDirectTimer {

    /**
     * Created on the first getInstance call and then reused.
     */
    public static WifiDirectTimer instance;
    public Handler handler;
    public List<TimerListener> listeners;

    public WifiDirectTimer() {
        this.listeners = new CopyOnWriteArrayList();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case 1:
                        WifiDirectTimer.notifyTick(WifiDirectTimer.this);
                        // Locks the same monitor as startTimer, so its remove-and-post cannot
                        // interleave with this check-and-schedule.
                        synchronized (WifiDirectTimer.this) {
                            // Skips scheduling when startTimer has already posted a new message 1,
                            // so two tick loops never run at once.
                            if (!WifiDirectTimer.getHandler(WifiDirectTimer.this).hasMessages(1)) {
                                WifiDirectTimer.getHandler(WifiDirectTimer.this).sendEmptyMessageDelayed(1, 1000);
                            }
                        }
                        return;
                    case 2:
                        WifiDirectTimer.getHandler(WifiDirectTimer.this).removeCallbacksAndMessages(null);
                        return;
                    default:
                        return;
                }
            }
        };
    }

    public static void notifyTick(WifiDirectTimer timer) {
        timer.dispatchTick();
    }

    public static Handler getHandler(WifiDirectTimer timer) {
        return timer.handler;
    }

    public final void dispatchTick() {
        for (TimerListener onTick : this.listeners) {
            if (onTick != null) {
                onTick.onTick();
            }
        }
    }

    public static WifiDirectTimer getInstance() {
        if (instance == null) {
            instance = new WifiDirectTimer();
        }
        return instance;
    }

    public void addListener(TimerListener timer) {
        // Null and already-registered listeners are ignored, so each listener is ticked at most
        // once per tick.
        if (timer != null && !this.listeners.contains(timer)) {
            this.listeners.add(timer);
        }
    }

    public void removeListener(TimerListener timer) {
        if (timer != null && this.listeners.contains(timer)) {
            this.listeners.remove(timer);
        }
    }

    public void startTimer() {
        Logger3.d("WifiDirectTimer", "startTimer");
        synchronized (this) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler.sendEmptyMessage(1);
        }
    }

    public void stopTimer() {
        Logger3.d("WifiDirectTimer", "stopTimer");
        // Posted through the queue, so the stop takes effect when message 2 is handled on the main
        // looper; a tick already due before it still runs.
        this.handler.sendEmptyMessage(2);
    }

    public interface TimerListener {
        void onTick();
    }
}
