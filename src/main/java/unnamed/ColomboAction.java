package unnamed;

import android.net.Uri;

import com.autonavi.amapauto.jni.GAdaAndroid;

/**
 * Scheme host "colombo": asks the navigation side for its message for the link partner; the
 * message comes back through GAdaAndroid.notifyColomboMsg.
 */
public class ColomboAction extends BaseAction3 {
    public Uri uri;

    public ColomboAction(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void execute() {
        Logger2.log("ColomboAction", "requestId:{?} uri:{?}", getRequestId(), uri);
        GAdaAndroid.nativeGetColomboMsg(getRequestId());
    }
}
