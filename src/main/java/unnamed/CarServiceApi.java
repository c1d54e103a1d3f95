/*
 * Declares one combined car-service contract that merges many capability interfaces and adds its
 * own lifecycle, keyed-value, broadcast, notification and app-focus methods. Values are read and
 * written through int keys, either by typed getters or boxed in OptionalValue. App focus is
 * tracked per app type, with a change listener and an ownership callback. The interface itself
 * fixes no call order.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.autonavi.amapauto.jni.AutoCarAppFocusManager;

import java.util.Map;

public interface CarServiceApi extends GnssLocationProvider, SocolToggle, AppExitManager.LifecycleListener, CarServiceFeature, SystemInfoProvider, ISLListener, CarInfoProvider, EnergyInfoChannel, NzpRouteCallback, CarServiceExtension, MultiScreenController, SurfaceLockProvider, LastOneKmCallback, ArCameraProvider, SplitScreenProvider, CarServiceCapability, WakeUpController {

    /**
     * Mutable box that counts as empty when it holds null. booleanValue and its aliases are true
     * only for Boolean.TRUE, so a String "true" or an Integer 1 reads as false.
     */
    public static class OptionalValue {
        public Object value;

        public OptionalValue(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return this.value;
        }

        public boolean hasValue() {
            return this.value != null;
        }

        public void setValue(Object value) {
            this.value = value;
        }

        /** True only when the value held is Boolean.TRUE. */
        public boolean booleanValue() {
            return Boolean.TRUE.equals(this.value);
        }

        /** Same as booleanValue. */
        public boolean getBooleanValue() {
            return booleanValue();
        }

        /** Same as booleanValue. */
        public boolean isEnabled() {
            return booleanValue();
        }

        /** Same as hasValue. */
        public boolean isPresent() {
            return hasValue();
        }
    }

    /**
     * An OptionalValue that always holds an int.
     */
    public static class IntOption extends OptionalValue {
        /**
         * Boxes the int so getInt can unbox it. If setValue later stores a non-Integer, getInt
         * throws ClassCastException; if it stores null, getInt throws NullPointerException.
         */
        public IntOption(int value) {
            super(Integer.valueOf(value));
        }

        public int getInt() {
            return ((Integer) this.value).intValue();
        }
    }

    boolean cleanup();

    void clearSliceNotification();

    boolean getBooleanValue(int key);

    ActivityOptions getCustomActivityOptions();

    float getFloatValue(int key);

    int getIntValue(int key);

    OptionalValue getOptionalValue(int key);

    Map getSpecPermissions();

    String getStringValue(int key);

    boolean onKeyDown(int keyCode, KeyEvent keyEvent);

    void onReceive(Context context, Intent intent);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void sendBroadcast(Intent intent);

    void sendSliceNotification(int notificationId);

    void setOptionalValue(int key, OptionalValue optionalValue);

    boolean startup();

    void addAppFocusChange(int appType, AutoCarAppFocusManager.OnAppFocusChangedListener listener);

    void abandonAppFocus(int appType);

    void cancelSliceNotification(int notificationId);

    void removeAppFocusChange(AutoCarAppFocusManager.OnAppFocusChangedListener listener);

    void requestAppFocus(int appType, AutoCarAppFocusManager.OnAppFocusOwnershipCallback callback);
}
