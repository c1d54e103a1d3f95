/*
 * Channel variant that answers key 10001 by opening a specific Wi-Fi settings activity and defers
 * every other boolean key to AutoLiteChannel.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

public class NetworkSettingsLauncher extends AutoLiteChannel {
   public AutoLiteChannel asBaseProvider() {
      return this;
   }

   @Override
   public boolean getBooleanValue(int key) {
      // Returns true even when the launch throws, because the exception is only logged.
      if (key == 10001) {
         try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setComponent(new ComponentName("com.android.settings", "com.banyac.midrive.connectionsettings.activity.WifiActivity"));
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // Application context, not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            JNIContext.getInstance().getApplication().startActivity(intent);
         } catch (Exception e) {
            Logger.debug("", "SHOW_NETWORK_SETTING {?}", e);
         }

         return true;
      } else {
         return super.getBooleanValue(key);
      }
   }
}
