package unnamed;

import android.content.Intent;

/**
 * An operation on the voice chat of a driving team by broadcast (60019): operationType fills the
 * model of ReqFleetIMOperationTask.
 */
public class Protocol60019Action extends ReqFleetIMOperationTask {

    public Protocol60019Action(Intent intent) {
        request.setOperationType(intent.getIntExtra("operationType", 0));
    }
}
