/*
 * Carries a manufacture-info model back to the client. Every constructor turns the callback off,
 * and sendResponse sends the held model as is.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.RspGetManufactureInfoModel;

public class GetManufactureInfoAction extends BaseAction {
    public RspGetManufactureInfoModel manufactureInfoModel = new RspGetManufactureInfoModel();

    public GetManufactureInfoAction(RspGetManufactureInfoModel rspGetManufactureInfoModel) {
        setNeedCallback(false);
        this.manufactureInfoModel = rspGetManufactureInfoModel;
    }

    @Override
    public void sendResponse() {
        this.sendModel(this.manufactureInfoModel);
    }

    @Override
    public boolean shouldSkipResponse() {
        // The response is never skipped.
        return false;
    }

    public GetManufactureInfoAction() {
        setNeedCallback(false);
    }

    /**
     * Reads the int extra "manufactureInfo"; when it is absent, -1 is stored and logged.
     */
    public GetManufactureInfoAction(Intent intent) {
        setNeedCallback(false);
        int manufactureInfo = intent.getIntExtra("manufactureInfo", -1);
        this.manufactureInfoModel.setManufactureInfo(manufactureInfo);
        Logger.log("GetManufactureInfoAction", "[onReceive] receiveClientRequest GetManufactureInfoAction Intent manufactureInfo = {?}", Integer.valueOf(manufactureInfo));
    }
}
