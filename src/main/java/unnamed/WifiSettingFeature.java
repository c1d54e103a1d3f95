/*
 * Answers key 10001 by broadcasting a Wi-Fi settings intent through the inherited context and
 * returning true; other keys go to AutoLiteChannel.
 */
package unnamed;

import android.content.Intent;

public class WifiSettingFeature extends AutoLiteChannel {
   @Override
   public boolean getBooleanValue(int key) {
      if (key == 10001) {
         this.context.sendBroadcast(new Intent("action.dudu.launcher.startWifiSetting"));
         return true;
      } else {
         return super.getBooleanValue(key);
      }
   }
}
