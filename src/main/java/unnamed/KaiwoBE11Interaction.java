/*
 * Adapts a vehicle head unit to the navigation engine's delegate hooks by answering a few
 * attribute queries and forwarding USB storage events to native code. The constructor registers a
 * receiver on the application context for the mount and unmount broadcasts, and the receiver
 * reports each path to native code. cleanup unregisters that receiver and drops the reference, so
 * it belongs after construction. The attribute getters handle a fixed set of ids and pass every
 * other id to the base class. Location conversion and map-match feedback are delegated to
 * LocationUtils.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.media.AudioAttributes;
import android.provider.Settings;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KaiwoBE11Interaction extends BasePreassembleDelegateImpl {

    /**
     * Handles the two USB broadcasts registered in the constructor and tells native code that a
     * storage path appeared (1) or went away (-1).
     */
    public class UsbMountReceiver extends BroadcastReceiver {
        public UsbMountReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                Logger.i("KaiwoBE11InteractionImpl", "onReceive: intent=null or intent.getAction=null");
                return;
            }
            String path = intent.getStringExtra("path");
            Logger.i("KaiwoBE11InteractionImpl", "onReceive: action={?},path={?}", intent.getAction(), path);
            if (TextUtils.isEmpty(path)) {
                // without a mount path there is nothing to report
                return;
            }
            // Actions other than the two known ones are only logged. A Throwable from the native
            // call is caught, so a native failure does not escape onReceive.
            if ("sky.car.action.usb.device.mounted".equals(intent.getAction())) {
                try {
                    Logger.i("KaiwoBE11InteractionImpl", "onReceive: udisk MOUNT path={?}", path);
                    GAdaAndroid.nativeStorageActionChange(1, path);
                } catch (Throwable e) {
                    Logger.e("KaiwoBE11InteractionImpl", "Throwable", e);
                }
            } else if ("sky.car.action.usb.device.unmounted".equals(intent.getAction())) {
                try {
                    Logger.i("KaiwoBE11InteractionImpl", "onReceive: udisk UNMOUNT path={?}", path);
                    GAdaAndroid.nativeStorageActionChange(-1, path);
                } catch (Throwable e) {
                    Logger.e("KaiwoBE11InteractionImpl", "Throwable", e);
                }
            }
        }
    }

    public UsbMountReceiver usbReceiver;

    public KaiwoBE11Interaction() {
        Logger.i("KaiwoBE11InteractionImpl", "KaiwoBE11InteractionImpl");
        this.usbReceiver = new UsbMountReceiver();
        // A registration failure is only logged and leaves usbReceiver set but unregistered, so
        // the later unregisterReceiver in cleanup throws and that exception is caught there.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("sky.car.action.usb.device.mounted");
            filter.addAction("sky.car.action.usb.device.unmounted");
            JNIContext.getInstance().getApplication().registerReceiver(this.usbReceiver, filter);
        } catch (Throwable t) {
            Logger.e("KaiwoBE11InteractionImpl", "registerReceiver Throwable:", t);
        }
    }

    @Override
    public boolean cleanup() {
        try {
            JNIContext.getInstance().getApplication().unregisterReceiver(this.usbReceiver);
        } catch (Exception e) {
            Logger.i("KaiwoBE11InteractionImpl", "unregisterReceiver {?}", e);
        }
        // From here on the instance no longer holds the receiver. The method reports true even
        // when unregistering failed.
        this.usbReceiver = null;
        return true;
    }

    @Override
    public boolean getBooleanValue(int attr) {
        // Attribute 10001 opens the system settings app's Wi-Fi activity. FLAG_ACTIVITY_NEW_TASK
        // is needed because the start comes from the application context and not from an activity.
        // The method returns true even if the launch throws.
        switch (attr) {
            case 10001:
                try {
                    Intent intent = new Intent("com.skyworth.car.systemsettings.action.WIFI");
                    intent.setPackage("com.skyworth.car.systemsettings");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    JNIContext.getInstance().getApplication().startActivity(intent);
                } catch (Exception ex) {
                    Logger.i("KaiwoBE11InteractionImpl", "SHOW_NETWORK_SETTING Exception ", ex);
                }
                return true;
            default:
                return super.getBooleanValue(attr);
        }
    }

    @Override
    public AudioAttributes getCustomAudioAttribute(int direction, AudioAttributes defaultAudioAttributes) {
        // The direction and the default attributes are ignored, so every request gets the same
        // attributes: usage 12 and content type 2.
        Logger.i("KaiwoBE11InteractionImpl", "getCustomAudioAttribute setUsage:{?} setContentType:{?}", 12, 2);
        return new AudioAttributes.Builder().setUsage(12).setContentType(2).build();
    }

    @Override
    public int getIntValue(int attr) {
        int value;
        switch (attr) {
            case 10012:
                // Reads the system setting "light_mode", and 0 is returned when that setting is
                // absent.
                value = Settings.System.getInt(JNIContext.getInstance().getApplication().getContentResolver(), "light_mode", 0);
                Logger.i("KaiwoBE11InteractionImpl", "GET_HEAD_LAMPS_ON light_mode = {?}", value);
                return value;
            default:
                return super.getIntValue(attr);
        }
    }

    @Override
    public LocDrPos getLocationInfo(Location myLocation) {
        return LocationUtils.fromLocation(myLocation);
    }

    @Override
    public String getMapMatchFeedbackInfo(LocMMFeedbackInfo locMMFeedbackInfo) {
        return LocationUtils.buildMapMatchFeedbackJson(locMMFeedbackInfo);
    }

    @Override
    public String getStringValue(int attr) {
        String uuid;
        switch (attr) {
            case 40003:
                // Without an application the result is the empty string; otherwise it is the
                // "sys.special.uuid" property. Either value is logged and returned.
                if (JNIContext.getInstance().getApplication() != null) {
                    uuid = SystemPropertiesReflect.getProperty("sys.special.uuid");
                } else {
                    uuid = "";
                }
                Logger.i("KaiwoBE11InteractionImpl", "[getStringValue]uuid:{?}", uuid);
                return uuid;
            default:
                return super.getStringValue(attr);
        }
    }

    @Override
    public List getUsbUpdataPath() {
        // Collects writable subdirectories of /mnt/media_rw, skipping "sdcard", as candidate USB
        // update roots. listFiles gives null when the directory is missing or unreadable, which
        // yields an empty list. An exception ends the scan but keeps entries already added. For
        // example, children "sdcard" and a writable "X" give ["/mnt/media_rw/X"].
        final File mountDir = new File("/mnt/media_rw");
        List<String> list = new ArrayList<>();
        try {
            final File[] files = mountDir.listFiles();
            if (files != null && files.length > 0) {
                for (final File file : files) {
                    if (file.isDirectory() && file.canWrite()
                            && !"sdcard".equals(file.getName())
                            && !"/".equals(file.getName())) {
                        String uDiskPath = file.getPath();
                        list.add(uDiskPath);
                        Logger.i("KaiwoBE11InteractionImpl", "getUsbUpdataPath uDiskPath={?}", uDiskPath);
                    }
                }
            }
        } catch (Exception e) {
            Logger.e("KaiwoBE11InteractionImpl", "getUsbUpdataPath Exception:", e);
        }
        return list;
    }
}
