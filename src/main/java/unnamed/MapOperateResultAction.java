/*
 * Carries the outcome of a map operation: it exposes a response model and converts the operation
 * type and success flag into Intent extras tagged with KEY_TYPE 12005.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspMapOperateResultModel;

public class MapOperateResultAction extends TaskBase implements IntentProvider, ProtocolModelProvider {

    public RspMapOperateResultModel response;
    public int operateType;
    public boolean success;

    public MapOperateResultAction(RspMapOperateResultModel response) {
        // The empty model is overwritten at once, so a null argument makes getProtocolModel return
        // null and leaves operateType 0 and success false.
        this.response = new RspMapOperateResultModel();
        this.response = response;
        if (response != null) {
            this.operateType = response.getOperateType();
            this.success = response.getIsSuccess();
        }
    }

    public MapOperateResultAction(int operateType, boolean success) {
        // Here getProtocolModel returns an empty model, and only the Intent reflects the
        // arguments.
        this.response = new RspMapOperateResultModel();
        this.operateType = operateType;
        this.success = success;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.response;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 12005);
        // Types 1 and 2 give request id 1 with true and false, and types 3 and 4 give id 0 with
        // true and false, so type 3 yields id 0 and true; any other type adds neither extra, only
        // KEY_TYPE and the result.
        switch (this.operateType) {
            case 1:
                intent.putExtra("EXTRA_REQUEST_ID", 1);
                intent.putExtra("EXTRA_REQUEST_IS_WHAT", true);
                break;
            case 2:
                intent.putExtra("EXTRA_REQUEST_ID", 1);
                intent.putExtra("EXTRA_REQUEST_IS_WHAT", false);
                break;
            case 3:
                intent.putExtra("EXTRA_REQUEST_ID", 0);
                intent.putExtra("EXTRA_REQUEST_IS_WHAT", true);
                break;
            case 4:
                intent.putExtra("EXTRA_REQUEST_ID", 0);
                intent.putExtra("EXTRA_REQUEST_IS_WHAT", false);
                break;
        }
        intent.putExtra("EXTRA_REQUEST_RESULT", this.success);
        return intent;
    }
}
