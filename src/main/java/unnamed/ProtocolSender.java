package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * A client of the navigation app's JSON protocol service, for the protocol simulator: it binds to
 * the service, registers a callback under the simulator's name, and sends JSON requests. Requests
 * made before the service is connected are sent once it is.
 */
public class ProtocolSender {
    private static final String TAG = "[ALSimulate] ProtocolSender";
    private static final String REQUEST_AUTHOR = "com.amapauto.autonavi.jsonsimulate.client";
    private static final String SERVICE_CLASS = "com.autonavi.amapauto.protocol.service.JsonProtocolService";

    private static final ProtocolSender INSTANCE = new ProtocolSender();

    private Context context;
    private AidlCallbacks service;
    private boolean binding;
    private final List<String> pending = new ArrayList<>();

    private final ClientCallback.Stub callback = new ClientCallback.Stub() {
        @Override
        public void sendAsync(String json) {
            Logger2.log(TAG, "received:{?}", json);
        }

        @Override
        public String sendSyncRequest(String json) {
            Logger2.log(TAG, "receivedSync:{?}", json);
            return null;
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            List<String> toSend;
            synchronized (ProtocolSender.this) {
                service = AidlCallbacks.Stub.asInterface(binder);
                binding = false;
                toSend = new ArrayList<>(pending);
                pending.clear();
            }
            Logger2.log(TAG, "onServiceConnected pending:{?}", toSend.size());
            try {
                service.registerReceive(REQUEST_AUTHOR, callback);
            } catch (RemoteException e) {
                Logger2.logError(TAG, "registerReceive", e);
            }
            for (String json : toSend) {
                sendJson(json);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (ProtocolSender.this) {
                service = null;
            }
            Logger2.log(TAG, "onServiceDisconnected");
        }
    };

    public static ProtocolSender getInstance() {
        return INSTANCE;
    }

    /** Keeps the context and binds to the service; false without a context. */
    public synchronized boolean init(Context context) {
        if (context == null) {
            return false;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return bind();
    }

    /** Sends a JSON request; it waits for the connection when the service is not bound yet. */
    public void sendJson(String json) {
        AidlCallbacks current;
        synchronized (this) {
            current = service;
            if (current == null) {
                pending.add(json);
                bind();
                return;
            }
        }
        try {
            current.receiveClientRequest(REQUEST_AUTHOR, json);
        } catch (RemoteException e) {
            Logger2.logError(TAG, "sendJson", e);
        }
    }

    private boolean bind() {
        if (service != null || binding || context == null) {
            return service != null || binding;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), SERVICE_CLASS));
        try {
            binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Logger2.logError(TAG, "bindService", e);
            binding = false;
        }
        Logger2.log(TAG, "bindService:{?}", binding);
        return binding;
    }
}
