/*
 * Keeps a binding to an external TTS service over AIDL and forwards speak and stop requests to it.
 * initService stores the client, context and stream type, resolves the one matching service and
 * binds. onServiceConnected wraps the binder and registers a callback listener with that stream
 * type. Binding state lives in static flags shared by the singleton. After a disconnect, a failed
 * bind or certain error codes, startAidlCheckThread unbinds and rebinds in the background every
 * five seconds while connected is false. Text that could not be spoken is kept in pendingText for
 * retrySpeak.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;

public class TtsServiceAgent {

    /**
     * Created lazily by getInstance.
     */
    public static TtsServiceAgent instance = null;
    public TtsServiceAidl ttsService = null;
    /**
     * The last text that could not be sent; cleared only when registerCallback returns 0.
     */
    public String pendingText = null;
    /**
     * The callback listener handed to the service. It is cleared on disconnect and rebuilt on the
     * next connection.
     */
    public TtsAgentListener params = null;
    public int streamType;

    public Context context = null;
    public static boolean bound = false;
    public static boolean binding = false;
    public static boolean connected = false;
    public InputStateListener client = null;
    /**
     * Keeps more than one check thread from being started.
     */
    public static boolean checkThreadRunning = false;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i("TtsServiceAgent", "----->onServiceConnected");
            ttsService = TtsServiceAidl.Stub.asInterface(service);

            // 只有在前一个aidlServer服务断开的时候，params == null，此时新建一个params
            if (params == null)
                params = new TtsClientListener(client, context);

            try {
                if (ttsService != null) {
                    // streamType is the value stored by the most recent initService.
                    ttsService.setCallbackMode(params, streamType);
                }
            } catch (RemoteException e) {
                Log.e("TtsServiceAgent", "registerClient error");
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("TtsServiceAgent", "e = " + e.toString());
            }

        }

        public void onServiceDisconnected(ComponentName className) {
            Log.i("TtsServiceAgent", "----->onServiceDisconnected");
            binding = false;
            connected = false;
            ttsService = null;
            params = null;
            // The state is reset first, so the check thread sees an unbound agent and starts a
            // fresh bind.
            startAidlCheckThread();
        }
    };

    public static TtsServiceAgent getInstance() {
        if (instance == null) {
            instance = new TtsServiceAgent();
        }
        return instance;
    }

    /**
     * Turns the implicit action intent into an explicit one naming the single matching service.
     * Zero or several matches return null, and initService then gives up. It reads the context
     * field, so initService sets that field before calling it.
     */
    public final Intent resolveServiceIntent(Intent sIntent) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(sIntent, 0);
        if (services != null && services.size() == 1) {
            ServiceInfo sinfo = services.get(0).serviceInfo;
            String pkgName = sinfo.packageName;
            String sName = sinfo.name;
            ComponentName cName = new ComponentName(pkgName, sName);
            Intent intent = new Intent(sIntent);
            intent.setComponent(cName);
            return intent;
        } else {
            Log.e("TTS Agent", "不存在TTS服务，或者存在多个TTS服务！");
            return null;
        }
    }

    public boolean initService(InputStateListener client, Context context, int streamType) {
        Log.i("TtsServiceAgent", "----->initService, streameType = " + streamType);
        if (null == client) {
            Log.i("TtsServiceAgent", "initService, client == null!");
            return false;
        }
        if (null == context) {
            Log.i("TtsServiceAgent", "initService, context == null!");
            return false;
        }
        this.client = client;
        this.streamType = streamType;
        this.context = context;

        // Already connected: the new client and settings are stored, but no new bind is made.
        if (isConnected()) {
            Log.i("TtsServiceAgent", "is connected");
            return true;
        }
        // While a bind is in progress or a service is already held, this returns the last bound
        // value unchanged.
        if (!binding) {
            // 还没启动tts进程
            if (ttsService == null) {
                binding = true;
                Intent sIntent = new Intent("com.iflytek.adapter.ttsservice.TtsService");
                Intent intentNew = resolveServiceIntent(sIntent);
                if (intentNew == null) {
                    Log.i("TtsServiceAgent", "intent == null");
                    binding = false;
                    return false;
                }
                // true only means the bind request was accepted; the service arrives later in
                // onServiceConnected.
                bound = context.bindService(intentNew, serviceConnection, Context.BIND_AUTO_CREATE);
                Log.i("TtsServiceAgent", "bindService: " + bound);
                if (!bound) {
                    binding = false;
                    // A rejected bind hands retrying over to the check thread.
                    startAidlCheckThread();
                }
            }
        }

        return bound;
    }

    public boolean isConnected() {
        return connected;
    }

    public final synchronized void startAidlCheckThread() {
        // The client is notified on every call, even when a check thread is already running.
        if (null != client)
            client.onCancel();
        
        if (checkThreadRunning) {
            Log.i("TtsServiceAgent", "aidlCheckThreadRunning = true");
            return;
        }
        checkThreadRunning = true;
        // 增加一个线程用来定时检查tts服务连接状态
        Thread aidlCheckThread = new Thread("aidlCheckThread") {
            @Override
            public void run() {
                super.run();

                // The loop reads the static connected flag. While a bind is pending it polls every
                // 300 ms; otherwise it drops any binding, clears the service state, calls
                // initService and waits five seconds before checking again.
                while (!connected) {
                    checkThreadRunning = true;
                    Log.i("TtsServiceAgent", "isConnected == false, threadId = " + Thread.currentThread().getId());
                    if (binding) {
                        Log.i("TtsServiceAgent", "tts aidl is binding... waiting 300ms");
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    // Unbinds only when a bind succeeded, because unbindService throws for a
                    // connection that was never registered.
                    if (context != null && serviceConnection != null && bound) {
                        Log.i("TtsServiceAgent", "unbindService");
                        context.unbindService(serviceConnection);
                        bound = false;
                    }
                    params = null;
                    ttsService = null;
                    connected = false;
                    Log.i("TtsServiceAgent", "start bind service...");
                    initService(client, context, streamType);
                    Log.i("TtsServiceAgent", "----->check connection status in 5s...");
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                Log.i("TtsServiceAgent", "connect success");
                // The flag is cleared only after the loop exits.
                checkThreadRunning = false;
            }
        };
        aidlCheckThread.start();
    }

    public void retrySpeak() {
        Log.i("TtsServiceAgent", "----->speakRetry");
        if (pendingText == null)
            return;
        try {
            // The RemoteException is printed; pendingText is then updated according to
            // startSpeak's result.
            startSpeak(pendingText);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1002 when no service is held (and starts a bind if client and context are set), and
     * -2000 when the service reports 10000 or -1001 (and starts the check thread). Otherwise it
     * returns the service's own code. Any nonzero outcome keeps the text pending; for example,
     * 10000 sets pendingText and returns -2000.
     */
    public int startSpeak(String text) throws RemoteException {
        Log.i("TtsServiceAgent", "----->startSpeak");
        int errorCode = 0;
        if (ttsService == null) {
            Log.i("TtsServiceAgent", "startSpeak, mTtsService == null");
            pendingText = text;
            connected = false;
            if (null != client && null != context) {
                initService(client, context, streamType);
            }
            return -1002;
        }
        // A RemoteException from the service propagates to the caller and leaves pendingText
        // unchanged.
        errorCode = ttsService.registerCallback(params, text);
        if (errorCode == 0)
            pendingText = null;
        else if (errorCode == 10000 || errorCode == -1001) {
            Log.i("startSpeak fail", "Retrying...");
            pendingText = text;
            startAidlCheckThread();
            return -2000;
        } else
            pendingText = text;
        Log.i("TtsServiceAgent", "startSpeak, errorCode = " + errorCode);
        return errorCode;
    }

    /**
     * Uses the same return codes and reconnect steps as startSpeak, but never touches pendingText.
     */
    public int stopSpeak() throws RemoteException {
        Log.i("TtsServiceAgent", "----->stopSpeak");
        int errorCode = 0;
        if (ttsService == null) {
            Log.i("TtsServiceAgent", "stopSpeak, mTtsService == null");
            connected = false;
            if (null != client && null != context) {
                initService(this.client, this.context, this.streamType);
            }
            return -1002;
        }

        errorCode = ttsService.unregisterCallback(params);
        if (errorCode == 10000 || errorCode == -1001) {
            Log.i("stopSpeak fail", "Retrying...");
            startAidlCheckThread();
            return -2000;
        }
        Log.i("TtsServiceAgent", "stopSpeak, errorCode = " + errorCode);
        return errorCode;
    }
}
