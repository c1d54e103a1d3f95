/*
 * Chooses the Chery model-specific CarServiceApi when the channel is created. It first reads
 * Build.DEVICE, two Settings.System entries, a system property and a marker file. It then tests
 * them in a fixed order: the first matching rule wins, and an unmatched device gets the FX11
 * implementation. Each call to createRealChannelImpl repeats the reads and returns a new instance.
 */
package com.autonavi.amapauto.business.factory.preassemble.chery;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

import unnamed.BasePreassembleDelegateImpl;
import unnamed.CarServiceApi;
import unnamed.JNIContext;
import unnamed.Logger2;
import unnamed.SystemPropertiesReader;

public class Chery_DefaultInteractionImpl extends BasePreassembleDelegateImpl {
    private static final String KEY_VEHICLE_TYPE = "key_vehicle_type";
    private static final String TAG = "Chery_DefaultInteractionImpl ChannelAdaptor";

    /**
     * Each test puts the literal first, so a null setting or property fails to match instead of
     * throwing. For example, with no marker file, ro.build.citos.product "t1a_2021" and
     * Build.DEVICE "S51", the T1A rule fires first and returns CheryT1AAVM_InteractionImpl,
     * although the S51 rule would also match.
     */
    private CarServiceApi getInteractionDelagate() {
        Logger2.log(TAG, "carType android.os.Build.DEVICE = {?}", new Object[]{Build.DEVICE});
        String carType = Build.DEVICE;
        Context context = JNIContext.getInstance().getApplication().getApplicationContext();
        String vehicleType = Settings.System.getString(context.getContentResolver(), KEY_VEHICLE_TYPE);
        Logger2.log(TAG, "carType vehicleType = {?}", new Object[]{vehicleType});
        String vehicleTypeT1A = SystemPropertiesReader.getSystemProperty("ro.build.citos.product");
        // Build.PRODUCT is only logged and takes no part in the choice.
        Logger2.log(TAG, "carType vehicleTypeT1A = {?}   PRODUCT = {?}", new Object[]{vehicleTypeT1A, Build.PRODUCT});
        String vehicleTypeT19EVFLHigh = Settings.System.getString(context.getContentResolver(), "car_model");
        Logger2.log(TAG, "carType vehicleTypeT19EVFLHigh = {?}", new Object[]{vehicleTypeT19EVFLHigh});
        // A marker file on the sdcard forces the T19EVFL-H implementation
        File qiruisubdic = new File("/sdcard/amapauto9/qiruisubdic1.txt");
        Logger2.log(TAG, "carType device " + carType + " exists " + qiruisubdic.exists());

        // The marker file outranks every other rule, including the later car_model test that
        // returns the same class.
        if(qiruisubdic.exists()) {
            return  new CherryT19EVFLHigh_InteractionImpl(context);
        }else if ("T1A_AVM".equalsIgnoreCase(vehicleTypeT1A) || "M1DFL2".equalsIgnoreCase(vehicleTypeT1A) || "T1A_2021".equalsIgnoreCase(vehicleTypeT1A)) {
            Logger2.log(TAG, "carType T1A_AVM");
            return new CheryT1AAVM_InteractionImpl(context);
        } else {
            if ("FX11".equalsIgnoreCase(carType)) {
                return new CheryFX11_InteractionImpl(context);
            }
            if ("FX11E".equalsIgnoreCase(carType)) {
                return new CheryFX11E_InteractionImpl(context);
            }
            if ("m01".equalsIgnoreCase(carType)) {
                return new CheryFX11M01_InteractionImpl(context);
            }
            if ("m01ev".equalsIgnoreCase(carType)) {
                return new CheryFX11M01EV_InteractionImpl(context);
            }
            // Only this name is compared case-sensitively, so a device reported as "t1e" misses
            // every later rule and ends at the FX11 default.
            if ("T1E".equals(carType)) {
                return new CheryT1E_InteractionImpl(context);
            }
            if ("k23x3-ba440".equalsIgnoreCase(carType)) {
                Logger2.log(TAG, "carType s61");
                return new CheryHJS61_InteractionImpl(context);
            }
            // This rule and the car_model rule below test settings values, so they are reached
            // only after every earlier device-name rule has failed.
            if ("T19EVFL".equalsIgnoreCase(vehicleType)) {
                Logger2.log(TAG, "carType T19 EVFL");
                return new CheryHJT19EVFL_InteractionImpl(context);
            }
            if ("X70-M".equalsIgnoreCase(carType) || "X70-L".equalsIgnoreCase(carType)) {
                Logger2.log(TAG, "carType Jietu x70");
                return new CherryJTX70_InteractionImpl(context);
            }
            if ("HJ-3QR27".equalsIgnoreCase(vehicleTypeT19EVFLHigh)) {
                Logger2.log(TAG, "carType T19EVFL-H");
                return new CherryT19EVFLHigh_InteractionImpl(context);
            }
            if ("GS11".equalsIgnoreCase(carType)) {
                Logger2.log(TAG, "carType GS11");
                return new CheryGS11_InteractionImpl(context);
            }
            if ("S51".equalsIgnoreCase(carType)) {
                Logger2.log(TAG, "carType S51");
                return new CheryS51EV_InteractionImpl(context);
            } else {
                Logger2.log(TAG, "carType getInteractionDelagate default");
                return new CheryFX11_InteractionImpl(context);
            }
        }
    }

    @Override
    public CarServiceApi createRealChannelImpl() {
        return getInteractionDelagate();
    }
}
