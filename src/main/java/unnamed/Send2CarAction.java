/*
 * When run with a non-null URI, parses it through NotificationHelper into a send-to-car message
 * and hands that to AndroidUserControl; a null URI does nothing.
 */
package unnamed;

import android.net.Uri;

import com.autonavi.amapauto.user.AndroidUserControl;

public class Send2CarAction extends BaseAction {

    public final String actionName = "Send2CarAction";

    public Uri uri;

    public Send2CarAction(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void doAction() {
        if(uri == null){
            return;
        }
        Logger2.log(actionName,"doAction uri={?}",uri.toString());
        AndroidUserControl.setSend2CarMessage(NotificationHelper.parseSend2CarMessage(uri));
    }
}
