/*
 * Receives the PushService binder for MqttPushManager. It stores the service interface, starts
 * bind processing on a worker thread and links a death recipient, so a service death leads to a
 * rebind. On disconnection it clears the bound flag and tells PushClient.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.autonavi.mqtt.PushClient;

public class MqttServiceConnection implements ServiceConnection {
    public final MqttPushManager mqttPushManager;
    public IBinder.DeathRecipient deathRecipient;

    public MqttServiceConnection(MqttPushManager mqttPushManager) {
        this.mqttPushManager = mqttPushManager;
        // One recipient per connection, reused by BinderDeathRecipient so it unlinks exactly what
        // was linked here.
        this.deathRecipient = new BinderDeathRecipient(this);
    }

    public static IBinder.DeathRecipient getDeathRecipient(MqttServiceConnection connection) {
        return connection.deathRecipient;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        MqttJniLogger.debug("MQTT_SDK", "onServiceConnected entry");
        // asInterface may return null, for example for a null binder; in that case nothing is
        // started or linked.
        mqttPushManager.pushService = PushAidlInterface.PushAidlStub.asInterface(binder);
        if (mqttPushManager.pushService != null) {
            MqttJniLogger.debug("MQTT_SDK", "new Thread(new Runnable()");
            (new Thread(new ProcessBindRunnable(this))).start();

            try {
                MqttJniLogger.debug("MQTT_SDK", "linkToDeath");
                binder.linkToDeath(this.deathRecipient, 0);
            } catch (RemoteException e) {
                MqttJniLogger.error(MqttPushManager.TAG, "linkToDeath RemoteException", e);
            }
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        MqttJniLogger.debug("MQTT_SDK", "onServiceDisconnected");
        // Only the flag is cleared here; pushService stays set until binderDied runs.
        MqttPushManager.setBound(mqttPushManager, false);
        PushClient.getInstance().onServiceDisconnected();
    }
}
