/*
 * A Uri-built traffic query that stays in direct mode but reports needsResult false.
 */
package unnamed;

import android.net.Uri;

public class TrafficQueryAction extends TrafficConditionAction {
    public TrafficQueryAction(Uri uri) {
        super(uri);
    }

    @Override
    public boolean isDirectMode() {
        return true;
    }

    @Override
    public boolean needsResult() {
        return false;
    }
}
