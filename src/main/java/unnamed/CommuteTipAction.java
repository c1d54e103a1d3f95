/*
 * Carries a commute tip request model holding an operation type, and on execute hands that model
 * to sendResponse. No response is awaited, and isNeedCallback returns false.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqControlCommuteTipShowOrNotModel;

public class CommuteTipAction extends BaseAction
{
  public ReqControlCommuteTipShowOrNotModel requestModel = new ReqControlCommuteTipShowOrNotModel();

  public CommuteTipAction(Intent intent) {
    setNeedResponse(false);
    // Defaults to operation type 1 when the intent lacks the extra.
    int operationType = intent.getIntExtra("operationType", 1);
    this.requestModel.setOperationType(operationType);
    Logger2.log("ControlCommuteTipShowOrNotAction", "[onReceive] receiveClientRequest ControlCommuteTipShowOrNotAction Intent operationType = {?}", Integer.valueOf(operationType));
  }

  public CommuteTipAction(ReqControlCommuteTipShowOrNotModel requestModel) {
    setNeedResponse(false);
    this.requestModel = requestModel;
  }

  /**
   * Keeps the field-initialized empty model.
   */
  public CommuteTipAction() {
    setNeedResponse(false);
  }

  @Override
  public boolean isNeedCallback()
  {
    return false;
  }

  @Override
  public void execute()
  {
    sendResponse(this.requestModel);
  }
}
