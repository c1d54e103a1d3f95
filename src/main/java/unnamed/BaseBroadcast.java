package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * A message of the standard broadcast protocol that the app sends to the head unit and to other
 * apps. Each kind has its protocol id (KEY_TYPE); its intent carries that id and the extras set on
 * the message.
 */
public abstract class BaseBroadcast {
    public static final String ACTION_SEND = "AUTONAVI_STANDARD_BROADCAST_SEND";
    public static final String KEY_TYPE = "KEY_TYPE";

    private Bundle extras;

    /**
     * The protocol id (KEY_TYPE) of this kind of message.
     */
    public abstract int getId();

    public Bundle getExtras() {
        return this.extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * A new intent with the send action, the protocol id and the extras.
     */
    public Intent getIntent() {
        Intent intent = new Intent(ACTION_SEND);
        intent.putExtra(KEY_TYPE, getId());
        if (this.extras != null) {
            intent.putExtras(this.extras);
        }
        return intent;
    }
}
