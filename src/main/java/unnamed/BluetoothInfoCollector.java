/*
 * Gathers four Bluetooth facts and reports them as one bracketed string: whether the adapter is
 * on, how many devices are bonded, whether the device has Bluetooth LE, and whether a usable
 * adapter address exists. When the adapter is present but off, nothing is reported right away.
 * Instead stateReceiver is registered, and once the adapter turns on it unregisters itself and
 * runs collectBluetoothInfo again. reportBluetoothInfo is the single exit that formats the values,
 * logs them and hands them to StatisticsReporter.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.autonavi.amapauto.remotecontrol.RemoteControlManager;

import java.util.Locale;
import java.util.Set;

/**
 * 蓝牙信息收集
 */

public class BluetoothInfoCollector {

    /**
     * Each flag is an int of 0 or 1, and the count starts at 0. Any exception thrown along the way
     * is swallowed, so that run sends no report.
     */
    public void collectBluetoothInfo(Context context) {
        if (context == null) {
            return;
        }

        try {
            int bluetoothStateOn = 0;
            int pairedDevicesCount = 0;
            int isPhoneHasBluetoothLe = 0;
            int isPhoneBluetoothAddressExist = 0;
            // Without the Bluetooth system feature the report is still sent, with all four values
            // at 0.
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
                reportBluetoothInfo(
                        bluetoothStateOn,
                        pairedDevicesCount,
                        isPhoneHasBluetoothLe,
                        isPhoneBluetoothAddressExist);
                return;
            }

            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                // If getSystemService returns null, the dereference on the next line throws and
                // the catch below ends the call without a report.
                final BluetoothManager bluetoothManager =
                        (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                bluetoothAdapter = bluetoothManager.getAdapter();
            }

            if (bluetoothAdapter == null) {
                reportBluetoothInfo(
                        bluetoothStateOn,
                        pairedDevicesCount,
                        isPhoneHasBluetoothLe,
                        isPhoneBluetoothAddressExist);
                return;
            }

            // A disabled adapter produces no report now. The receiver calls this method again once
            // the adapter reaches STATE_ON, so this case is reported later.
            if (!bluetoothAdapter.isEnabled()) {
                registerStateReceiver(context);
                return;
            }

            bluetoothStateOn = 1;
            final Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
            // A null bonded set leaves the count at 0.
            if (devices != null) {
                pairedDevicesCount = devices.size();
            }

            final String address = RemoteControlManager.getInstance().getBluetoothAdapterAddress();
            // An empty address, or the fixed value 02:00:00:00:00:00 in any letter case, leaves
            // the address flag at 0.
            if (!TextUtils.isEmpty(address) && !"02:00:00:00:00:00".equalsIgnoreCase(address)) {
                isPhoneBluetoothAddressExist = 1;
            }

            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                isPhoneHasBluetoothLe = 1;
            } else {
                isPhoneHasBluetoothLe = 0;
            }

            reportBluetoothInfo(
                    bluetoothStateOn,
                    pairedDevicesCount,
                    isPhoneHasBluetoothLe,
                    isPhoneBluetoothAddressExist);
        } catch (Exception ignore) {
        }
    }

    public final void registerStateReceiver(Context context) {
        try {
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // This registers the shared stateReceiver instance. The same Context must be used to
            // unregister it.
            context.registerReceiver(stateReceiver, mIntentFilter);
        } catch (Exception ignore) {
        }
    }

    public final void unregisterStateReceiver(Context context) {
        try {
            // Android throws when the receiver is not registered, and that exception is ignored
            // here.
            context.unregisterReceiver(stateReceiver);
        } catch (Exception ignore) {
        }
    }

    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }

                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // A missing extra defaults to 0, which does not equal STATE_ON, so the intent
                    // is ignored.
                    int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    if (bluetoothState == BluetoothAdapter.STATE_ON) {
                        // Unregistering first makes the receiver fire once per enable. If the
                        // adapter is found off again, collectBluetoothInfo registers it anew.
                        unregisterStateReceiver(context);
                        collectBluetoothInfo(context);
                    }
                }
            }
        }
    };

    public final void reportBluetoothInfo(
            int bluetoothStateOn,
            int pairedDevicesCount,
            int isPhoneHasBluetoothLe,
            int isPhoneBluetoothAddressExist) {

        // For example, on with 3 bonded devices, LE and an address, this gives
        // "[100000001][4][1][3][1][1]". The same constant is also passed as the report id below.
        String collectionInfo = String.format(Locale.US, "[%s][4][%d][%d][%d][%d]",
                100000001,
                bluetoothStateOn,
                pairedDevicesCount,
                isPhoneHasBluetoothLe,
                isPhoneBluetoothAddressExist);

        Logger2.log("BluetoothInfoCollection", "collectionInfo = {?}", collectionInfo);

        StatisticsReporter.report(
                "AUTO_CONNECT",
                100000001,
                collectionInfo, 1);
    }
}
