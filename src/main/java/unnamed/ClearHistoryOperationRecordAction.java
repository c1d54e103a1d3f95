package unnamed;

import com.autonavi.amapauto.protocol.model.client.ReqClearHistoryOperationRecordModel;

/**
 * Clearing the user data (80042) as the model service hands it on:
 * ReqClearHistoryOperationRecordTask with the client's model.
 */
public class ClearHistoryOperationRecordAction extends ReqClearHistoryOperationRecordTask {

    public ClearHistoryOperationRecordAction(ReqClearHistoryOperationRecordModel request) {
        super(request);
    }
}
