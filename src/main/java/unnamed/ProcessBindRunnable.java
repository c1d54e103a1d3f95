/*
 * Runs once a PushService binder arrives. Under the manager's lock it passes the client id to the
 * service as option 8, marks the manager bound and then lets PushClient process the bind.
 */
package unnamed;

import android.os.RemoteException;

import com.autonavi.mqtt.PushClient;

public class ProcessBindRunnable implements Runnable {
    public final MqttServiceConnection connection;

    public ProcessBindRunnable(MqttServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        Thread.currentThread().setName("mqttProcBind2");
        MqttPushManager.getLock(this.connection.mqttPushManager).lock();
        try {
        // Checked again under the lock, since binderDied may have cleared the binder before this
        // thread started.
        if (this.connection.mqttPushManager.pushService != null) {
            try {
                MqttJniLogger.debug("MQTT_SDK", "setOptString(MQTT_SO_PATH)");
                this.connection.mqttPushManager.pushService.checkFeature(8, this.connection.mqttPushManager.clientId);
                // Marked bound only after the client id call succeeded; a RemoteException leaves
                // the flag as it was and skips processBind.
                MqttPushManager.setBound(this.connection.mqttPushManager, true);
                MqttJniLogger.debug("MQTT_SDK", "processBind begin");
                PushClient.getInstance().processBind();
                MqttJniLogger.debug("MQTT_SDK", "processBind end");
                MqttPushManager.notifyObserver(this.connection.mqttPushManager);
            } catch (RemoteException e) {
                e.printStackTrace();
                MqttJniLogger.debug("MQTT_SDK", "onServiceConnected exception {?}", e.getMessage());
            }
        }

        } finally {
        // Placed in finally so the lock is freed on every path.
        MqttPushManager.getLock(this.connection.mqttPushManager).unlock();
        }
    }
}
