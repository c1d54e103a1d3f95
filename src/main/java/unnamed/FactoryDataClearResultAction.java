/*
 * Carries the result of clearing history records and reports it either as the protocol model or as
 * an intent of type 12206 with the code and a success flag.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspReturnStatesofClearHistoryRecordModel;

public class FactoryDataClearResultAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    /**
     * The int constructor leaves this default model in place, so getProtocolModel returns it
     * without the result code.
     */
    public RspReturnStatesofClearHistoryRecordModel model = new RspReturnStatesofClearHistoryRecordModel();
    public int resultCode;

    public FactoryDataClearResultAction(int resultCode) {
        this.resultCode = resultCode;
    }

    public FactoryDataClearResultAction(RspReturnStatesofClearHistoryRecordModel model) {
        this.model = model;
        this.resultCode = model.getClearHistoryResultCode();
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        Logger2.debug("FactoryDataClearResultAction", "parseToAidlModel");
        return this.model;
    }

    @Override
    public Intent createIntent() {
        Intent globalIntent = new Intent();
        globalIntent.putExtra("KEY_TYPE", 12206);
        globalIntent.putExtra("EXTRA_CLEAR_HISTORY_RESULT_CODE", this.resultCode);
        // Only code 0 counts as success; for example, -1 or 1 sends false.
        globalIntent.putExtra("EXTRA_CLEAR_HISTORY_STATE", this.resultCode == 0 ? true : false);
        return globalIntent;
    }
}
