/*
 * Delegate that mostly forwards to its base class. It adds log lines around startup, cleanup and
 * received broadcasts, and classifies satellites by their numeric id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class SatelliteInteraction extends BasePreassembleDelegateImpl {
    public Context appContext;

    /**
     * The application context is looked up through the JNIContext singleton at construction, so
     * that singleton must already hold an application when this object is created.
     */
    public SatelliteInteraction() {
        appContext = JNIContext.getInstance().getApplication().getApplicationContext();
    }


    @Override
    public boolean cleanup() {
        Logger2.log("Changcheng_V2_EC01_InteractionImpl", "Changcheng_V2_EC01_InteractionImpl cleanup run");
        return super.cleanup();
    }

    @Override
    public boolean getBooleanValue(int key) {
        return super.getBooleanValue(key);
    }

    @Override
    public int getIntValue(int key) {
        return super.getIntValue(key);
    }

    @Override
    public int getSatelliteType(int satelliteId) {
        // Ids of 160 and above map to TYPE_B and lower ids map to TYPE_A; for example, 159 gives
        // TYPE_A and 160 gives TYPE_B.
        return satelliteId >= 160 ? SatelliteTypes.TYPE_B : SatelliteTypes.TYPE_A;
    }

    @Override
    public String getStringValue(int key) {
        return super.getStringValue(key);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // The base handler always runs first; the log line is written only when the intent is
        // non-null and has a non-empty action.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            Logger2.log("Changcheng_V2_EC01_InteractionImpl", "onReceive: action={?}", intent.getAction());
        }
    }

    @Override
    public boolean startup() {
        super.startup();
        Logger2.log("Changcheng_V2_EC01_InteractionImpl", "Changcheng_V2_EC01_InteractionImpl startup run");
        // Reports success whatever the base startup returned.
        return true;
    }
}
