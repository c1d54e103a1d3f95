/*
 * Android service that widget clients bind to through an AIDL-style stub, from which they can
 * fetch a shared map bitmap and register or unregister callbacks. Each lifecycle hook logs and
 * then calls reportLifecycleEvent with a fixed code (1 create, 2 start, 3 start command, 4 bind, 5
 * rebind, 6 unbind, 7 destroy, 8 low memory, 9 trim memory). That method wraps the code in a
 * WidgetBroadcastEvent and sends it to the adapter module found in the ServiceRegistry.
 * onStartCommand returns START_STICKY, so the system restarts the service after killing it.
 */
package com.autonavi.autowidget.framework.aidlserver;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.autonavi.core.utils.Logger;

import unnamed.AppContextHolder2;
import unnamed.GlobalPoiHolder;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.WidgetBroadcastEvent;
import unnamed.WidgetCallback;
import unnamed.WidgetRemoteInterface;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 * <p/>
 */
public class WidgetRemoteIntentService extends IntentService {
    private static final String TAG = "TAG_ADAPTER";

    /**
     * Public and static, and overwritten on every getBitmap call, including with null when no
     * global bitmap is set.
     */
    public static Bitmap sharedBitmap;
    /**
     * Static, so all instances of this service share one registry. RemoteCallbackList drops a
     * client's entry when its process dies.
     */
    static final RemoteCallbackList<WidgetCallback> widgetCallbacks = new RemoteCallbackList<>();

    public WidgetRemoteIntentService() {
        super("WidgetRemoteIntentService");
        Logger.logDebug(TAG,"WidgetRemoteIntentService");
    }

    /**
     * Every bind returns this single stub instance, so every client shares the same callback
     * registry and bitmap.
     */
    private final WidgetRemoteInterface.Stub binder = new WidgetRemoteInterface.Stub() {

        @Override
        public void basicTypes() throws RemoteException {
            Logger.logDebug(TAG,"basicTypes");
        }

        @Override
        public Bitmap getBitmap() throws RemoteException {
            Logger.logDebug(TAG,"getBitmap");
            sharedBitmap = GlobalPoiHolder.getGlobalBitmap();
            // A recycled Bitmap can be neither drawn nor written to a Parcel, so clients receive
            // null both when no bitmap exists and when it has been recycled.
            if(sharedBitmap != null && !sharedBitmap.isRecycled()){
                Logger.logDebug(TAG,"GlobalPoi.globalBitmap!=null && !GlobalPoi.globalBitmap.isRecycled()");
                return sharedBitmap;
            }
            else
                return null;
        }

        @Override
        public void unregisterCallback(WidgetCallback widgetCallback) throws RemoteException {
            Logger.logDebug(TAG,"unregisterCallback");
            // A null callback is ignored rather than passed to RemoteCallbackList. The register
            // method below applies the same rule.
            if(widgetCallback != null){
                Logger.logDebug(TAG,"unregisterCallback widgetCallback != null");
                widgetCallbacks.unregister(widgetCallback);
            }
        }

        @Override
        public void registerCallback(WidgetCallback widgetCallback) throws RemoteException {
            Logger.logDebug(TAG,"registerCallback");
            if(widgetCallback != null){
                Logger.logDebug(TAG,"registerCallback widgetCallback != null");
                widgetCallbacks.register(widgetCallback);
            }
        }

    };

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.autonavi.autowidget.action.FOO".equals(action)) {
                intent.getStringExtra("com.autonavi.autowidget.extra.PARAM1");
                intent.getStringExtra("com.autonavi.autowidget.extra.PARAM2");
                throw new UnsupportedOperationException("Not yet implemented");
            } else if ("com.autonavi.autowidget.action.BAZ".equals(action)) {
                intent.getStringExtra("com.autonavi.autowidget.extra.PARAM1");
                intent.getStringExtra("com.autonavi.autowidget.extra.PARAM2");
                throw new UnsupportedOperationException("Not yet implemented");
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.logDebug(TAG,"onCreate");
        reportLifecycleEvent(1);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Logger.logDebug(TAG,"onStart");
        reportLifecycleEvent(2);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logDebug(TAG,"onStartCommand");
        reportLifecycleEvent(3);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.logDebug(TAG,"onDestroy");
        reportLifecycleEvent(7);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        Logger.logDebug(TAG,"onLowMemory");
        reportLifecycleEvent(8);
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Logger.logDebug(TAG,"onTrimMemory level = {?}", level);
        // The trim level is only logged. The adapter receives code 9 for every level.
        reportLifecycleEvent(9);
        super.onTrimMemory(level);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.logDebug(TAG,"onUnbind");
        reportLifecycleEvent(6);
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        Logger.logDebug(TAG,"onRebind");
        reportLifecycleEvent(5);
        super.onRebind(intent);
    }

    @Override public IBinder onBind(Intent intent) {
        Logger.logDebug(TAG,"onBind");
        reportLifecycleEvent(4);
        return binder;
    }

    // Forwards the service lifecycle stage to the adapter module.
    private void reportLifecycleEvent(int event){
        // The event carries the application context rather than the service itself, together with
        // the numeric stage code.
        WidgetBroadcastEvent widgetBroadcastEvent= new WidgetBroadcastEvent();
        widgetBroadcastEvent.context = getApplicationContext();
        widgetBroadcastEvent.eventType = event;
        // The application object must implement ServiceRegistry, and "module_service_adapter" must
        // resolve to a ModuleServiceAdapter, or the casts throw ClassCastException.
        ModuleServiceAdapter moduleAdapter = (ModuleServiceAdapter)((ServiceRegistry)AppContextHolder2.application).getService("module_service_adapter");
        moduleAdapter.sendBroadcast(widgetBroadcastEvent);
    }
}
