/*
 * Answers a few vendor-specific queries from system settings and reacts to a car-mode broadcast,
 * on top of the base delegate. startup first reads the device name through reflection on
 * SystemProperties and then hands over to the base startup. getBooleanValue and getStringValue
 * answer selected ids and pass all other ids to the superclass. onReceive copies the "car_mode"
 * setting into the native headlamp status. appContext is taken once in the constructor from the
 * JNI context singleton, and isCarModeOn, getUUID and onReceive all read settings through it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CarModeModule extends BasePreassembleDelegateImpl {
    /**
     * Default device name, kept whenever the reflective lookup in loadDeviceModel fails.
     */
    public String deviceModel = "bonauto_re";
    public Context appContext;

    public CarModeModule() {
        appContext = JNIContext.getInstance().getApplication().getApplicationContext();
    }

    @Override
    public boolean cleanup() {
        return super.cleanup();
    }

    public final void loadDeviceModel(){
        try{
            // 通过反射调用获取Device的设备名
            Method method = Class.forName("android.os.SystemProperties").getMethod("get", new Class[]{String.class});
            // SystemProperties.get is static, so the receiver is null; if any reflective step
            // throws, the exception is printed and deviceModel keeps its earlier value.
            deviceModel = (String) method.invoke((Object) null, new Object[]{"ro.product.device"});
            Logger2.log("VENDOR_CARMODE", "startup mCarMode = {?}",deviceModel);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    public boolean isCarModeOn(){
        // A missing setting reads as 0, and only the exact value 1 counts as on.
        return Settings.System.getInt(appContext.getContentResolver(), "car_mode", 0) == 1;
    }

    @Override
    public boolean getBooleanValue(int id) {
        boolean value = false;

        switch (id) {
            // Only id 10012 is answered locally; every other id falls through to the base
            // implementation.
            case 10012:
                value = isCarModeOn();
                break;
            default:
                value = super.getBooleanValue(id);
        }
        return value;
    }

    @Override
    public String getStringValue(int id) {
       switch (id){
            case 40003:
                return getUUID();
            case 15111:
                // A fixed string constant is returned for id 15111 instead of a settings value.
                return "C04010250013";
            default:
                return super.getStringValue(id);
        }
    }

    public String getUUID(){
        // Settings.System.getString returns null when the "uuid" setting is absent, so callers can
        // receive null.
        String uuid= android.provider.Settings.System.getString(appContext.getContentResolver(), "uuid");
        Logger2.log("vendor", "getUUID uuid = {?}",uuid);
        return uuid;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action =intent.getAction();
        Logger2.log("vendor", "vendor onReceive action = "+action);
        // Only this action updates the headlamp status, passing 0 and the raw car_mode value,
        // which is 0 when the setting is missing.
        if (action.equals("com.bonauto.action.carmodechange")) {
            AndroidProtocolExe.setHeadLampStatus(0, Settings.System.getInt(appContext.getContentResolver(), "car_mode", 0));
        }

    }

    @Override
    public boolean startup() {
        // The device model is loaded before the base startup runs.
        loadDeviceModel();
        return super.startup();
    }
}
