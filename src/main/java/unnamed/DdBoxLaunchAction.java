/*
 * Handles key 10013 by opening the com.glsx.ddbox launcher activity when that package is
 * installed. It falls back to callSystemLauncher when the package is missing or the start throws.
 * Every other key goes to BaseInteraction.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

public class DdBoxLaunchAction extends BaseInteraction {
    public final boolean isDdBoxInstalled() {
        try {
            // 128 is PackageManager.GET_META_DATA. The call only tests whether the package exists,
            // and a missing package lands in the catch.
            JNIContext.getInstance().getApplication().getPackageManager().getApplicationInfo("com.glsx.ddbox", 128);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // unnamed.BaseInteraction
    public boolean getBooleanValue(int key) {
        if (key == 10013) {
            if (isDdBoxInstalled()) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.glsx.ddbox", "com.glsx.launcher.activity.LauncherActivity"));
                    intent.setFlags(276824064);
                    JNIContext.getInstance().getApplication().startActivity(intent);
                } catch (Exception e) {
                    // A failed start, for example when the activity is not exported or not found,
                    // still opens the system launcher.
                    e.printStackTrace();
                    callSystemLauncher();
                }
            } else {
                callSystemLauncher();
            }
            // Key 10013 always counts as handled, whichever launcher ended up opening.
            return true;
        }
        return super.getBooleanValue(key);
    }
}
