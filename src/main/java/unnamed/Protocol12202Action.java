package unnamed;

import android.content.Intent;

/**
 * Clears the user data of the navigation app by broadcast (12202), as
 * ReqClearHistoryOperationRecordTask does; the broadcast carries no values.
 */
public class Protocol12202Action extends ReqClearHistoryOperationRecordTask {

    public Protocol12202Action(Intent intent) {
    }
}
