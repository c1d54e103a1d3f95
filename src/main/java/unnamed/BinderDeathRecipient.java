/*
 * Handles the death of the bound push service process. Under the manager's lock it unlinks and
 * drops the dead binder, then binds again while the death counter is below two. It counts every
 * death, whether or not a rebind happened.
 */
package unnamed;

import android.os.IBinder;

public class BinderDeathRecipient implements IBinder.DeathRecipient {
    public final MqttServiceConnection connection;

    public BinderDeathRecipient(MqttServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void binderDied() {
        MqttJniLogger.debug(MqttPushManager.TAG, "MQTT_SDK PushManager:: binderDied 1");
        MqttPushManager.getLock(this.connection.mqttPushManager).lock();
        MqttJniLogger.debug(MqttPushManager.TAG, "MQTT_SDK PushManager:: binderDied 2");
        if (this.connection.mqttPushManager.pushService != null) {
            MqttJniLogger.debug(MqttPushManager.TAG, "MQTT_SDK PushManager:: unlinkToDeath");
            // Unlinks the same recipient that MqttServiceConnection linked in onServiceConnected,
            // so it is fetched from that connection and not created anew.
            this.connection.mqttPushManager.pushService.asBinder().unlinkToDeath(MqttServiceConnection.getDeathRecipient(this.connection), 0);
            this.connection.mqttPushManager.pushService = null;
        }

        // rebind at most twice after the service process died
        if (MqttPushManager.getContext(this.connection.mqttPushManager) != null && MqttPushManager.getInstanceCount() < 2) {
            MqttPushManager.setBound(this.connection.mqttPushManager, false);
            this.connection.mqttPushManager.bindService(MqttPushManager.getContext(this.connection.mqttPushManager));
        }

        // The counter is static and shared by every manager, so the limit covers deaths across the
        // whole process rather than per binding.
        MqttPushManager.incrementInstanceCount();
        MqttPushManager.getLock(this.connection.mqttPushManager).unlock();
    }
}
