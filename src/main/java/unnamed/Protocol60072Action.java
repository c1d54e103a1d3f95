package unnamed;

import android.content.Intent;

/**
 * Whether the user allowed the use of personal information, by broadcast (60072):
 * authorizationStatus fills the model of RspUserPersonalInformationAuthorizedTask.
 */
public class Protocol60072Action extends RspUserPersonalInformationAuthorizedTask {

    public Protocol60072Action(Intent intent) {
        model.setAuthorizationStatus(intent.getIntExtra("authorizationStatus", 0));
    }
}
