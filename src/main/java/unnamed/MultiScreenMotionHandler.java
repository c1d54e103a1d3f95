/*
 * Routes touch events from a bound remote touch service to listeners keyed by display id.
 * bindService binds to the service with a fixed action, package and class name. On connection the
 * handler stores the service interface and registers touchEventStub with it. The service then
 * calls dispatchTouch, which looks up the display's listener under the touchDelegates lock and
 * forwards the event. getInstance returns one shared instance.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.MotionEvent;

import java.util.TreeMap;

public class MultiScreenMotionHandler {

    public boolean bound = false;
    /**
     * Maps display id to TouchListener; a TreeMap is not thread-safe, so every access synchronizes
     * on the map itself.
     */
    public TreeMap touchDelegates = new TreeMap();
    public MultiscreenTouchListener touchEventStub = new MultiscreenTouchListener.TouchListenerStub() {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean dispatchTouch(int displayId, MotionEvent motionEvent) {
            TouchListener listener;
            synchronized (MultiScreenMotionHandler.this.touchDelegates) {
                // Only the lookup holds the lock; onTouch runs outside it, so a slow listener does
                // not block registrations.
                listener = (TouchListener) MultiScreenMotionHandler.this.touchDelegates.get(displayId);
            }
            if (listener == null) {
                // False when no listener is registered for that display.
                return false;
            } else {
                return listener.onTouch(motionEvent);
            }
        }
    };
    public TouchManagerService service = null;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            Log.d("MultiScreen:MultiScreenMotionHandler", "mServiceConnection onServiceConnected componentName:" + componentName);
            MultiScreenMotionHandler.this.service = TouchManagerService.TouchManagerStub.asInterface(iBinder);
            MultiScreenMotionHandler.this.bound = true;
            try {
                // Registering the stub is what lets the service start calling dispatchTouch; a
                // RemoteException is only printed, which leaves bound true with no stub
                // registered.
                MultiScreenMotionHandler.this.service.sendTouchEvent(touchEventStub);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the flag is cleared and the old service reference stays, so a later bindService
            // call binds again.
            MultiScreenMotionHandler.this.bound = false;
            Log.d("MultiScreen:MultiScreenMotionHandler", "mServiceConnection onServiceDisconnected componentName:" + componentName);
        }
    };


    public static MultiScreenMotionHandler getInstance() {
        return MultiScreenMotionHandler.SingletonHolder.get2();
    }

    public abstract static class SingletonHolder {
        /**
         * The holder class delays creating the instance until getInstance first runs, and class
         * initialization guarantees it is created once.
         */
        public static final MultiScreenMotionHandler INSTANCE = new MultiScreenMotionHandler();
        public static MultiScreenMotionHandler get2() {
            return INSTANCE;
        }
    }


    public MultiScreenMotionHandler() {
    }


    public MultiScreenMotionHandler addTouchEventDelegateListener(int displayId, TouchListener touchListener) {
        synchronized (this.touchDelegates) {
            // A second listener for the same display replaces the first.
            this.touchDelegates.put(displayId, touchListener);
        }
        Logger2.debug("MultiScreen:MultiScreenMotionHandler", "addTouchEventDelegateListener displayId:{?}, mTouchEventDelegateListener:{?}", displayId, touchListener);
        // Returns this so that registrations can be chained.
        return this;
    }


    public void bindService(Context context) {
        if (!this.bound) {
            Log.d("MultiScreen:MultiScreenMotionHandler", "bindService");
            Intent intent = new Intent();
            intent.setAction("me.efficient.tool.baselib.services.MultiScreenMotionService");
            intent.setPackage("me.efficient.tool.virtualdisplay");
            intent.setClassName("me.efficient.tool.virtualdisplay", "me.efficient.tool.baselib.services.MultiScreenMotionService");
            // BIND_AUTO_CREATE starts the service if it is not already running.
            context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }
}
