package unnamed;

import android.content.Intent;

/**
 * The account the client is signed in with, by broadcast (60040): accountID and accountRole fill
 * the model of RspGetAccountInfoTask.
 */
public class Protocol60040Action extends RspGetAccountInfoTask {

    public Protocol60040Action(Intent intent) {
        model.setAccountID(intent.getStringExtra("accountID"));
        model.setAccountRole(intent.getIntExtra("accountRole", 0));
    }
}
