/*
 * Reports the native screen size and density to native layout code whenever window focus changes,
 * and supplies its own AR camera controller.
 */
package unnamed;

import android.app.Activity;

import com.autonavi.amapauto.jni.GAdaAndroid;

public class AiMiInteraction extends BaseInteraction {
    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        super.onWindowFocusChanged(activity, hasFocus);

        int width = GAdaAndroid.jniGetDeviceScreenWidth();
        int height = GAdaAndroid.jniGetDeviceScreenHeight();
        Logger2.info(tag, "width " + width + " height " + height + " form AiMiInteractionImpl");
        // This runs on focus loss as well as on focus gain, and densityDpi comes from the
        // application's resources.
        GAdaAndroid.nativeOnLayoutChange(width, height, JNIContext.getInstance().getApplication().getResources().getDisplayMetrics().densityDpi);
    }

    @Override
    public ArCameraController getArCamera() {
        return new AimiCamera2();
    }
}
