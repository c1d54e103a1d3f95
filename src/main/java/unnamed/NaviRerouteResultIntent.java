/*
 * Wraps a reroute success flag in an intent tagged with type 12103.
 */
package unnamed;

import android.content.Intent;

public class NaviRerouteResultIntent extends TaskBase implements IntentProvider {
    public boolean rerouteResult;

    public NaviRerouteResultIntent(boolean reRouteResult) {
        this.rerouteResult = reRouteResult;
    }

    @Override
    public Intent createIntent() {
        Intent mIntent = new Intent();
        mIntent.putExtra("KEY_TYPE", 12103);
        // The boolean is stored as is under a fixed extra key.
        mIntent.putExtra("EXTRA_NAVI_REROUTE_RESULT", this.rerouteResult);
        return mIntent;
    }
}
