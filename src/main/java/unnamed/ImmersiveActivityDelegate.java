/*
 * Keeps an activity's window in immersive fullscreen. The flags are applied when the lifecycle
 * callback reports state 3 and whenever the window regains focus, and a listener reapplies them
 * when the system clears the fullscreen bit.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class ImmersiveActivityDelegate extends BaseInteraction {
   public final void enterImmersiveMode(Window window) {
      final View decorView = window.getDecorView();
      // 5894: sticky immersive, fullscreen layout with hidden status and navigation bars
      decorView.setSystemUiVisibility(5894);
      // Each call installs a new listener, replacing the previous one on the same decor view.
      decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
         @Override
         public void onSystemUiVisibilityChange(int visibility) {
            LogUtil.log(ImmersiveActivityDelegate.this.tag, "onSystemUiVisibilityChange: visibility=0x{?}" + Integer.toHexString(visibility));
            // Bit 4 is View.SYSTEM_UI_FLAG_FULLSCREEN; once the system clears it, e.g. when the
            // bars are revealed, the full flag set is restored.
            if ((visibility & 4) == 0) {
               decorView.setSystemUiVisibility(5894);
            }

         }
      });
   }

   @Override
   public void onActivityLifecycleChanged(Activity activity, int lifecycle) {
      super.onActivityLifecycleChanged(activity, lifecycle);
      if (lifecycle == 3) {
         this.enterImmersiveMode(activity.getWindow());
      }

   }

   @Override
   public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
      super.onWindowFocusChanged(activity, hasFocus);
      // Losing focus changes nothing; the flags are reapplied only on regaining it.
      if (hasFocus) {
         this.enterImmersiveMode(activity.getWindow());
      }

   }
}
