// Stand-in for the phone link SDK's facade: holds the Bluetooth, Wi-Fi Direct, UDP Wi-Fi and device managers the app drives; no phone link is present, so nothing connects.
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;


public class AutoManager {
    private static final String TAG = "AutoManager";
    private static volatile AutoManager instance;

    public final BtManager btManager = new BtManager();
    public final DirectManager wifiDirectManager = new DirectManager();
    public final UdpWifiManager wifiManager = new UdpWifiManager();
    public final DeviceManager deviceManager = new DeviceManager();

    public static AutoManager getInstance() {
        if (instance == null) {
            synchronized (AutoManager.class) {
                if (instance == null) {
                    instance = new AutoManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, String logPath, boolean logEnabled) {
        DebugLog.d(TAG, "init logPath = {?}, log = {?}", logPath, logEnabled);
    }

    public void setEnabled(boolean enabled) {
    }

    public void setLibPath(String libPath) {
    }

    /** Version information the car sends to the phone in its handshake. */
    public String getExtraInfo() {
        return Build.VERSION.RELEASE;
    }

    public BtManager getBtManager() {
        return btManager;
    }

    public DirectManager getWifiDirectManager() {
        return wifiDirectManager;
    }

    public UdpWifiManager getWifiManager() {
        return wifiManager;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void release() {
        wifiManager.stop();
        wifiDirectManager.unInit();
        btManager.disconnect();
    }

    /** Bluetooth SPP link to the phone. */
    public static class BtManager {
        public void setOnBtStateChangeListener(OnBtStateChangeListener listener) {
        }

        public BluetoothAdapter getBluetoothAdapter() {
            return BluetoothAdapter.getDefaultAdapter();
        }

        public void startServer() {
        }

        public void connect(String deviceName) {
        }

        public void disconnect() {
        }
    }

    /** Wi-Fi Direct link to the phone. */
    public static class DirectManager {
        public WifiDirectManager.Callback callback;
        public int state;

        public void init(Context context, WifiDirectManager.Callback callback) {
            this.callback = callback;
        }

        public void unInit() {
            callback = null;
        }

        public int getState() {
            return state;
        }

        public void setEnabled(boolean enabled) {
        }

        /** Whether the current Wi-Fi network is the one the link made. */
        public boolean isLinkNetDevice(Context context) {
            return false;
        }

        public void resetOnBoot(Context context) {
            state = 0;
        }

        public void connect(DeviceRecord device) {
        }

        public void cancel() {
        }

        public void respond(DeviceRecord device, boolean accept, int type) {
            DebugLog.d(TAG, "respond accept = {?}, type = {?}", accept, type);
        }

        public void sendOneKeyNavi(int type) {
            DebugLog.d(TAG, "sendOneKeyNavi type = {?}", type);
        }

        /** This car as a Wi-Fi Direct device, named as the app's callback names it. */
        public DeviceRecord getLocalDevice() {
            if (callback == null) {
                return null;
            }
            DeviceRecord record = new DeviceRecord();
            record.displayName = callback.getDeviceName();
            record.deviceName = record.displayName;
            return record;
        }
    }

    /** UDP discovery of the phone on the shared Wi-Fi. */
    public static class UdpWifiManager {
        /** Starts listening for the phone; opening the discovery socket may fail (IOException). */
        public void start(OnUdpBroadcastListener listener) throws java.io.IOException {
        }

        public void stop() {
        }
    }

    /** The phone last paired over Wi-Fi Direct. */
    public static class DeviceManager {
        public DeviceRecord directDevice;

        public void setDirectDevice(DeviceRecord directDevice) {
            this.directDevice = directDevice;
        }

        public DeviceRecord getDirectDevice() {
            return directDevice;
        }
    }
}
