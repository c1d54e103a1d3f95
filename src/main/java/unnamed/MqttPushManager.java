/*
 * Singleton bridge between the in-process PushClient and a PushAidlInterface obtained by binding
 * PushService. bindService stores the context, hands pushManagerListener to PushClient and starts
 * the bind. MqttServiceConnection later fills pushService, and the stub pushCallback relays
 * service events back to PushClient. The ReentrantLock is shared with MqttServiceConnection,
 * ProcessBindRunnable and BinderDeathRecipient, so uninit, bind processing and death handling run
 * one at a time.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import com.autonavi.mqtt.PushClient;
import com.autonavi.mqtt.service.PushService;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Process-wide bridge between PushClient and the PushAidlInterface bound from PushService. Calls into
 * the service are skipped while no binder is held, and RemoteExceptions are logged instead of
 * rethrown.
 */
public class MqttPushManager {
    /**
     * Single shared manager, created by the first getInstance call.
     */
    public static MqttPushManager instance = null;
    /**
     * Process-wide count of service deaths. BinderDeathRecipient increments it and compares it
     * against 2 to decide whether to rebind.
     */
    public static int instanceCount = 0;
    public static final String TAG = "[MQTT] " + MqttPushManager.class.getSimpleName();
    /**
     * Handed to PushClient in bindService; PushClient's calls arrive here and are forwarded to the
     * bound service.
     */
    public MqttService pushManagerListener = new MqttService() {
        @Override
        public int publish(String topicName, String message) {
            MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::mqttPublishMessage topicName ={?},message ={?}", new Object[]{topicName, message});
            int result = 0;

            try {
                // Read once into a local, so a concurrent clear by binderDied cannot slip in
                // between the null check and the call.
                PushAidlInterface service = MqttPushManager.this.pushService;
                if (service != null) {
                    // Publishing goes through the service's queryStatus; 0 is also what comes back
                    // when no service is bound or the call fails.
                    result = service.queryStatus(topicName, message);
                }
            } catch (RemoteException e) {
                MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::mqttPublishMessage exception {?}", e.getMessage());
            }

            return result;
        }

        @Override
        public void mqttUninit() {
            MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::mqttUninit begin");

            try {
                // Held for the whole uninit, so it cannot overlap bind processing or death
                // handling, which take the same lock.
                MqttPushManager.getLock(MqttPushManager.this).lock();
                if (MqttPushManager.this.pushService != null) {
                    MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::CALL mPushService.mqttUninit() begin");
                    MqttPushManager.this.pushService.mqttUninit();
                    MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::CALL mPushService.mqttUninit() end");
                }
            } catch (RemoteException e) {
                MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::mqttUninit exception e:{?} getMessage:{?} toString:{?}", e, e.getMessage(), e.toString());
            } finally {
                // Released on every path, so the next waiter can proceed.
                MqttPushManager.getLock(MqttPushManager.this).unlock();
            }

            MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::mqttUninit end");
        }

        @Override
        public boolean subscribe(int key, String value) {
            MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::setOptString key ={?},value ={?}", new Object[]{key, value});
            boolean result = false;

            try {
                PushAidlInterface service = MqttPushManager.this.pushService;
                if (service != null) {
                    // String options go through checkFeature; ProcessBindRunnable uses the same
                    // call with key 8 to pass the client id.
                    result = service.checkFeature(key, value);
                }
            } catch (RemoteException e) {
                MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::setOptString exception {?}", e.getMessage());
            }

            return result;
        }

        @Override
        public boolean mqttStart() {
            MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::mqttStart");
            boolean result = false;

            try {
                PushAidlInterface service = MqttPushManager.this.pushService;
                if (service != null) {
                    result = service.mqttStart();
                }
            } catch (RemoteException e) {
                MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::mqttStart exception {?}", e.getMessage());
            }

            return result;
        }

        @Override
        public boolean setOptInt(int key, int value) {
            MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::setOptInt key ={?},value ={?}", new Object[]{key, value});
            boolean result = false;

            try {
                PushAidlInterface service = MqttPushManager.this.pushService;
                if (service != null) {
                    result = service.setOptInt(key, value);
                }
            } catch (RemoteException e) {
                MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::setOptInt exception {?}", e.getMessage());
            }

            return result;
        }

        @Override
        public boolean initialize(String tid, String password, String address, String extraInfo) {
            // the password is masked so that it never reaches the log
            MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::mqttInit tid ={?},password ={?},address ={?},extraInfo ={?}", new Object[]{tid, "***", address, extraInfo});
            boolean result = false;

            try {
                PushAidlInterface service = MqttPushManager.this.pushService;
                if (service != null) {
                    // The callback is registered before authorize, so pushCallback is already in
                    // place when authorization runs on the service side.
                    service.registerCallback(MqttPushManager.this.pushCallback);
                    result = service.authorize(tid, password, address, extraInfo);
                }
            } catch (RemoteException e) {
                MqttJniLogger.debug(TAG, "MQTT_SDK PushManager::mqttInit exception {?}", e.getMessage());
            }

            return result;
        }
    };
    /**
     * Set by bindService; BinderDeathRecipient only rebinds while it is non-null.
     */
    public Context context;
    /**
     * Filled by onServiceConnected and cleared by binderDied; while it is null, listener calls
     * return their defaults.
     */
    public PushAidlInterface pushService;
    /**
     * Passed to the service as option 8 by ProcessBindRunnable; it stays empty until setClientId
     * is called.
     */
    public String clientId = "";
    public PushClient pushClient;
    public MqttALObserver observer = null;
    /**
     * Shared with the connection, the bind threads and the death recipient; each holder checks
     * pushService again after taking it.
     */
    public ReentrantLock lock = new ReentrantLock();
    public ServiceConnection serviceConnection = new MqttServiceConnection(this);

    /**
     * Set true only after ProcessBindRunnable has passed the client id; cleared on disconnect,
     * before a rebind after death, and on unbind.
     */
    public boolean bound = false;

    /**
     * Registered with the service in initialize; the service calls these methods, and most of them
     * forward to PushClient when one is set.
     */
    public PushListener pushCallback = new PushListener.PushListenerStub() {
        @Override
        public void onMessage(String topic, String payload, String payload2, String payload3, String payload4) {
            MqttJniLogger.debug("MQTT_SDK Server", "onSendNotify");
            MqttPushManager.notifyObserver(MqttPushManager.this);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int getState() {
            MqttJniLogger.debug("MQTT_SDK Server", "mainProc isRunningBackGround begin pid:" + Process.myPid());
            // Read once into a local so that a concurrent setObserver(null) cannot turn into a
            // null call.
            MqttALObserver currentObserver = MqttPushManager.this.observer;
            if (currentObserver != null) {
                boolean runningBackground = currentObserver.isRunningBackground();
                MqttJniLogger.debug("MQTT_SDK Server", "mainProc isRunningBackGround return:" + runningBackground);
                // Encodes background as 1 and foreground as 2; 0 (below) means no observer is set.
                return runningBackground ? 1 : 2;
            } else {
                return 0;
            }
        }

        @Override
        public void connectionLost() {
            MqttJniLogger.debug("MQTT_SDK Server", "connectionLost");
            if (MqttPushManager.getPushClient(MqttPushManager.this) != null) {
                MqttPushManager.getPushClient(MqttPushManager.this).connectionLost();
            }

        }

        @Override
        public int registerTopic(String topic, String message) {
            MqttJniLogger.debug("MQTT_SDK Server", "messageArrived");
            // Returns PushClient's own result for the arrived message, or 0 when no client is set.
            return MqttPushManager.getPushClient(MqttPushManager.this) != null ? MqttPushManager.getPushClient(MqttPushManager.this).messageArrived(topic, message) : 0;
        }

        @Override
        public boolean isReady() {
            MqttJniLogger.debug("MQTT_SDK Server", "isInternetConnect");
            MqttPushManager.notifyObserver(MqttPushManager.this);
            // Always answers false, whatever the connection state.
            return false;
        }

        @Override
        public void connectionSuccess() {
            MqttJniLogger.debug("MQTT_SDK Server", "connectionSuccess");
            if (MqttPushManager.getPushClient(MqttPushManager.this) != null) {
                MqttPushManager.getPushClient(MqttPushManager.this).connectionSuccess();
            }

        }
    };

    public static ReentrantLock getLock(MqttPushManager manager) {
        return manager.lock;
    }

    public static Context getContext(MqttPushManager manager) {
        return manager.context;
    }

    public static int getInstanceCount() {
        return instanceCount;
    }

    public static int incrementInstanceCount() {
        // Returns the count before the increment, in the manner of a postfix ++.
        int previous = instanceCount;
        ++instanceCount;
        return previous;
    }

    public static boolean setBound(MqttPushManager manager, boolean bound) {
        manager.bound = bound;
        // Returns the value just stored, so the call can be used as an expression.
        return bound;
    }

    public static PushClient getPushClient(MqttPushManager manager) {
        return manager.pushClient;
    }

    public static MqttEventObserver notifyObserver(MqttPushManager mqttPushManager) {
        return null;
    }

    public void setObserver(MqttALObserver observer) {
        MqttJniLogger.debug("MQTT_SDK", "setMqttALObserver pid:" + Process.myPid());
        this.observer = observer;
        if (observer == null) {
            MqttJniLogger.debug("MQTT_SDK", "set mqttALObserver = null");
        }

    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
        // The returned instance is not kept; only the id is stored here.
        PushClient.getInstance();
    }

    /**
     * Creates the manager on first use and returns the same object afterwards.
     */
    public static MqttPushManager getInstance() {
        if (instance == null) {
            instance = new MqttPushManager();
        }

        return instance;
    }

    /**
     * Must run before any listener call can reach the service. It stores the context, wires
     * PushClient to pushManagerListener and starts the asynchronous bind; pushService is filled
     * later in MqttServiceConnection. A null context only logs and leaves every field as it was.
     */
    public void bindService(Context context) {
        MqttJniLogger.debug(TAG, "_bindService start");
        if (context == null) {
            MqttJniLogger.debug(TAG, "error context == null");
        } else {
            MqttJniLogger.debug("MQTT_SDK", "mbinded=" + this.bound);
            MqttJniLogger.debug("MQTT_SDK", "mPushService=" + this.pushService);

            this.context = context;
            MqttJniLogger.debug("MQTT_SDK", "mPushClient=null");
            this.pushClient = PushClient.getInstance();
            this.pushClient.setPushManagerListener(this.pushManagerListener);
            Intent intent = new Intent(this.context, PushService.class);
            // BIND_AUTO_CREATE starts the service if it is not running; the outcome arrives later
            // through serviceConnection.
            this.context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);

            // When a binder is already held, bind processing is rerun on a worker thread here
            // instead of waiting for a new connection callback.
            if (this.pushService != null) {
                MqttJniLogger.debug("MQTT_SDK", "new Thread(new Runnable()");
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Thread.currentThread().setName("mqttProcBind");
                        MqttPushManager.getLock(MqttPushManager.this).lock();
                        try {
                        // Checked again under the lock because binderDied may have cleared the
                        // binder after the outer check.
                        if (MqttPushManager.this.pushService != null) {
                            MqttJniLogger.debug("MQTT_SDK", "processBind begin again");
                            PushClient.getInstance().processBind();
                            MqttJniLogger.debug("MQTT_SDK", "processBind end again");
                        }
                        } finally {
                            MqttPushManager.getLock(MqttPushManager.this).unlock();
                        }
                    }
                })).start();
            }
            MqttJniLogger.debug(TAG, "_bindService end");
        }
    }

    /**
     * Needs the context stored by bindService; unbinding leaves pushService as it was, so listener
     * calls can still reach it until binderDied clears it.
     */
    public void unbindService() {
        MqttJniLogger.debug("MQTT_SDK", "unbindServcie begin");
        this.bound = false;
        new Intent(this.context, PushService.class);

        this.context.unbindService(this.serviceConnection);
        MqttJniLogger.debug("MQTT_SDK", "unbindServcie end");
    }

    public interface MqttEventObserver {
    }
}
