/*
 * Keeps one process-wide client connection to a bound remote service and starts or stops listening
 * through it. getInstance creates the object, and its constructor binds at once. The
 * ServiceConnection callbacks store the service stub and report through handleConnectResult, which
 * informs the NaviStatusListener. On success it replays the last remembered start request; on
 * failure it rebinds up to five times. startForegroundMvw, stopMvw and release share lastMvwIds,
 * foregroundFlag and startMode under lock, so a start requested before the connection exists is
 * replayed once the service arrives. Wake-up events come back through mvwCallback to the listener.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;
import java.util.UUID;

public class MvwSessionManager
{
    public static String TAG = "CustomMvwSession";
    /**
     * Defaults to the package name, or to a random UUID when no context is given, and is sent with
     * every remote call to identify this client.
     */
    public String clientId = null;
    public ICustomMvwService mvwService;
    /**
     * Set true only by onServiceConnected when it receives a non-null binder.
     */
    public boolean serviceConnected = false;
    public static MvwSessionManager instance = null;
    /**
     * True while a bindService request is pending; it stops bindMvwService from issuing a second
     * request.
     */
    public boolean binding = false;
    /**
     * True once bindService has returned true, which tells release that unbindService is still
     * owed even if no connection ever arrived.
     */
    private boolean bound = false;
    public Context context = null;
    /**
     * Guards the remembered request fields and the remote start and stop calls; bindMvwService
     * uses the object's own monitor instead.
     */
    public Object lock = new Object();
    public ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            Log.d(MvwSessionManager.getTag(), "Service Connected");

            // Resetting the retry counter on every connection gives later failures a fresh five
            // rebinding attempts.
            MvwSessionManager.setBinding(MvwSessionManager.this, false);
            MvwSessionManager.setRetryCount(MvwSessionManager.this, 0);
            MvwSessionManager.setService(MvwSessionManager.this, ICustomMvwService.CustomMvwServiceStub.asInterface(service));
            // A null binder is reported as failure code 1, which makes handleConnectResult try to
            // rebind.
            if (service == null)
            {
                Log.d(MvwSessionManager.getTag(), "Service connected failed");
                MvwSessionManager.setServiceConnected(MvwSessionManager.this, false);
                MvwSessionManager.notifyConnectResult(MvwSessionManager.this, false, 1);
                return;

            }

            MvwSessionManager.setServiceConnected(MvwSessionManager.this, true);
            MvwSessionManager.notifyConnectResult(MvwSessionManager.this, true, 0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            Log.i(MvwSessionManager.getTag(), "Service onServiceDisconnected");
            // Clears the connected flag, the stub and the binding flag before reporting, so the
            // rebind it triggers is not skipped as already connected or in progress.
            MvwSessionManager.setServiceConnected(MvwSessionManager.this, false);
            MvwSessionManager.setService(MvwSessionManager.this, null);
            MvwSessionManager.setBinding(MvwSessionManager.this, false);
            MvwSessionManager.notifyConnectResult(MvwSessionManager.this, false, 1);

        }
    };

    /**
     * Forwards service events to the current listener; the null check runs on each event because
     * setCallback can replace or clear the listener.
     */
    public MvwCallback mvwCallback = new MvwCallback.MvwCallbackStub()
    {
        @Override
        public void onVwInited(boolean success, int errId)
        {
            Log.d(MvwSessionManager.getTag(), "custom mvw onVwInited errId is " + errId);
            if (MvwSessionManager.getCallback(MvwSessionManager.this) != null)
                MvwSessionManager.getCallback(MvwSessionManager.this).onFirstStatus(success, errId);
        }

        @Override
        public void onVwWakeup(int mvwId, int nMvwScore)
        {
            Log.d(MvwSessionManager.getTag(), "custom mvw wakeup:mvwId is " + mvwId + "; nMvwScore is " + nMvwScore);
            if (MvwSessionManager.getCallback(MvwSessionManager.this) != null)
                MvwSessionManager.getCallback(MvwSessionManager.this).onCodeChanged(mvwId, nMvwScore);
        }
    };
    /**
     * Remembered arguments of the last start request, set by every startForegroundMvw call whether
     * it succeeds or fails, cleared by stopMvw and release, and replayed by restartLastMvw.
     */
    public List lastMvwIds = null;
    public boolean foregroundFlag = false;
    /**
     * A value of 0 replays through startMvw; any other value replays through registerListener.
     */
    public int startMode = 0;
    public NaviStatusListener callback;
    /**
     * Counts consecutive failed connects; handleConnectResult stops rebinding once this reaches 5.
     */
    public int retryCount = 0;
    public MvwSessionManager(Context context, NaviStatusListener callback)
    {
        // The UUID is created on every construction but used only when context is null.
        UUID uuid = UUID.randomUUID();
        if (context != null)
            this.clientId = context.getPackageName();
        else {
            this.clientId = uuid.toString();
        }
        Log.d(TAG, "CustomMvwSession------------cliendId=" + this.clientId);
        this.context = context;
        this.retryCount = 0;
        this.callback = callback;

        bindMvwService();
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static accessors let the anonymous ServiceConnection and callback stub read and write
     * instance fields.
     */
    public static void setServiceConnected(MvwSessionManager instance, boolean connected) {
        instance.serviceConnected = connected;
    }

    public static void setService(MvwSessionManager instance, ICustomMvwService service) {
        instance.mvwService = service;
    }

    public static void setBinding(MvwSessionManager instance, boolean binding) {
        instance.binding = binding;
    }

    public static void notifyConnectResult(MvwSessionManager instance, boolean success, int errorCode)
    {
        instance.handleConnectResult(success, errorCode);
    }

    public static void setRetryCount(MvwSessionManager instance, int retryCount) {
        instance.retryCount = retryCount;
    }

    public static NaviStatusListener getCallback(MvwSessionManager instance) {
        return instance.callback;
    }

    /**
     * Returns null for a null context. The first call creates the shared instance and binds; later
     * calls only swap the listener and keep the first context.
     */
    public static MvwSessionManager getInstance(Context context, NaviStatusListener callback)
    {
        if (context == null) {
            return null;
        }
        if (instance == null)
            instance = new MvwSessionManager(context, callback);
        else {
            instance.setCallback(callback);
        }
        return instance;
    }

    public final void restartLastMvw()
    {
        synchronized (this.lock) {
            // Does nothing until both a remembered request and a live stub exist; it runs from
            // handleConnectResult after a successful connect.
            if ((this.lastMvwIds != null) && (!this.lastMvwIds.isEmpty()) && (this.mvwService != null))
                try {
                    if (this.startMode == 0) {
                        // The package name is read back through PackageManager, and a
                        // NameNotFoundException is only logged, the same way as a remote failure.
                        String packageName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).packageName;
                        this.mvwService.startMvw(this.clientId, this.lastMvwIds, this.foregroundFlag, packageName, this.mvwCallback);
                    } else {
                        this.mvwService.registerListener(this.clientId, this.lastMvwIds, this.foregroundFlag, this.mvwCallback);
                    }
                } catch (RemoteException ex) {
                    Log.d(TAG, "Fail to start last background ivw");
                } catch (PackageManager.NameNotFoundException nnfe) {
                	Log.d(TAG, "Fail to start last background ivw");
				}
        }
    }

    /**
     * Uses the matching service when exactly one resolves for the action; with zero or several
     * matches it pins a fixed component, because bindService needs an explicit intent.
     */
    public final Intent resolveServiceIntent(Intent serviceIntent) {
        PackageManager pm = this.context.getPackageManager();
        List resolveInfoList = pm.queryIntentServices(serviceIntent, 0);

        Intent execiutable_Intent = new Intent(serviceIntent);

        if ((resolveInfoList == null) || (resolveInfoList.size() != 1)) {
            ComponentName component = new ComponentName("com.iflytek.cutefly.speechclient", "com.iflytek.CustomMVWService");

            execiutable_Intent.setComponent(component);
        }
        else {
            ResolveInfo serviceInfo = (ResolveInfo)resolveInfoList.get(0);
            ComponentName component = new ComponentName(serviceInfo.serviceInfo.packageName, serviceInfo.serviceInfo.name);
            execiutable_Intent.setComponent(component);
        }
        return execiutable_Intent;
    }

    /**
     * When already connected it reports success again, which also replays the last request; when a
     * bind is pending it returns without doing anything.
     */
    public synchronized void bindMvwService()
    {
        if ((this.serviceConnected) && (this.mvwService != null))
        {
            Log.d(TAG, "service already connected");
            handleConnectResult(true, 0);
            return;
        }
        if (this.binding) {
            return;
        }
        Intent serviceIntent = new Intent("com.iflytek.CustomMVWService");
        serviceIntent = resolveServiceIntent(serviceIntent);
        try {
            // Set before bindService so that both failure paths below can clear it again.
            this.binding = true;
            if (!this.context.bindService(serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE)) {
                Log.d(TAG, "bindService failed");
                this.binding = false;
                this.serviceConnected = false;
                // Code 2 marks bindService returning false, and code 1 marks exceptions and lost
                // or null connections. Each failure goes through handleConnectResult, which can
                // call back into this method, so the recursion is bounded by the retry limit.
                handleConnectResult(false, 2);
            }
            else
            {
                this.bound = true;
                // binding stays set until a connection callback clears it.
            }
        } catch (Exception e) {
            Log.e(TAG, "Custom MVW Bind service failed.");
            e.printStackTrace();
            this.serviceConnected = false;
            this.binding = false;
            handleConnectResult(false, 1);
        }
    }

    /**
     * Clears the remembered request so no replay follows. When connected, it stops listening,
     * unbinds and returns 0; a RemoteException from stopMvw is ignored and the unbind still
     * happens. Otherwise it unbinds any bind that was made and returns 1.
     */
    public int release() {
        Log.d(TAG, "start release");
        synchronized (this.lock) {
            this.lastMvwIds = null;
            this.foregroundFlag = false;
            this.startMode = 0;
            int ret = 1;
            if ((this.serviceConnected) && (this.mvwService != null)) {
                try {
                    ret = this.mvwService.stopMvw(this.clientId);
                }
                catch (RemoteException re) {
                }
                Log.d(TAG, "stop release mvw ret=" + ret);
                Log.d(TAG, "start unbindService");
                this.context.unbindService(this.serviceConnection);
                this.bound = false;
                this.serviceConnected = false;
                this.mvwService = null;
                return 0;
            }
            // A bind that succeeded but never connected must still be unbound to release the
            // ServiceConnection.
            if (this.bound) {
                this.context.unbindService(this.serviceConnection);
                this.bound = false;
                this.binding = false;
            }

            Log.d(TAG, "release return REMOTE_EXCEPTION");
            return 1;
        }
    }

    public void setCallback(NaviStatusListener callback) {
        this.callback = callback;
    }

    public int startForegroundMvw(List mvwIds, boolean enableVw) {
        Log.d(TAG, "startForegroundMvw------------>");
        synchronized (this.lock) {
            int ret = 0;
            // Without a stub the request is remembered, a bind is started and 1 is returned; the
            // request is replayed after the connection arrives.
            if (this.mvwService == null)
            {
                ret = 1;
                Log.d(TAG, "startForegroundMvw4------------ret=");
                this.lastMvwIds = mvwIds;
                this.foregroundFlag = enableVw;
                this.startMode = 0;
                if (!this.binding)
                {
                    bindMvwService();
                }
                
                return ret;
            }
            try {
                String packageName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).packageName;
                ret = this.mvwService.startMvw(this.clientId, mvwIds, enableVw, packageName, this.mvwCallback);

                // The arguments are remembered on success and on both failure paths, so the next
                // successful connect replays them.
                this.lastMvwIds = mvwIds;
                this.foregroundFlag = enableVw;
                this.startMode = 0;
                Log.d(TAG, "startForegroundMvw1------------ret=" + ret);
            } catch (RemoteException e) {
                ret = 1;
                Log.d(TAG, "startForegroundMvw2------------ret=" + e.getMessage());
                this.lastMvwIds = mvwIds;
                this.foregroundFlag = enableVw;
                this.startMode = 0;
            } catch (PackageManager.NameNotFoundException ex) {
            	ret = 1;
                Log.d(TAG, "startForegroundMvw3------------ret=" + ex.getMessage());
                this.lastMvwIds = mvwIds;
                this.foregroundFlag = enableVw;
                this.startMode = 0;
			}
            return ret;
        }
    }

    /**
     * Runs from the connection callbacks and from bindMvwService. The listener is told first. Then
     * success replays the last request, and failure rebinds while retryCount is below 5. For
     * example, failures with counts 0 to 4 each rebind and raise the count to 5, so the sixth
     * consecutive failure stops retrying.
     */
    public final void handleConnectResult(boolean success, int errId)
    {
        if (this.callback != null) {
            this.callback.onSecondStatus(success, errId);
        }
        if (success) {
            restartLastMvw();
        } else if (this.retryCount < 5) {
            this.retryCount += 1;
            bindMvwService();
        }
    }

    /**
     * Clears the remembered request before the remote call so a later reconnect will not restart
     * it. Returns 1 when there is no stub, otherwise the service's result, or 1 if the remote call
     * throws.
     */
    public int stopMvw()
    {
        Log.d(TAG, "start stop custom Mvw");
        synchronized (this.lock) {
            int ret = 1;
            this.lastMvwIds = null;

            this.foregroundFlag = false;
            this.startMode = 0;
            if (this.mvwService != null)
                try {
                    ret = this.mvwService.stopMvw(this.clientId);
                }
                catch (RemoteException re) {
                }
            else {
                return 1;
            }

            Log.d(TAG, "stop mvw ret=" + ret);
            return ret;
        }
    }
}
