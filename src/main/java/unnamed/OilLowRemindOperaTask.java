/*
 * Runs a low-oil reminder operation whose type comes from the incoming model, and turns the reply
 * into a search-result model. execute sends a fresh OilLowRemindOperaModel through sendRequest
 * when AutoVersion.isAtLeast470 holds. Otherwise it calls the native protocol entry with the
 * request id, the type and two -1 arguments. The constructor marks the task as needing a response,
 * which getProtocolModel then reads.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.OilLowRemindOperaModel;

public class OilLowRemindOperaTask extends BaseAction implements ProtocolModelProvider {
   public int operaType;

   public OilLowRemindOperaTask(OilLowRemindOperaModel model) {
      this.setNeedResponse(true);
      this.operaType = model.getOperaType();
   }

   @Override
   public ProtocolBaseModel getProtocolModel() {
      ALResponeData result = this.getResponseData();
      if (result == null) {
         return null;
      } else if (result.isNewJsonResult) {
         return ProtocolModelUtils.buildSearchResultModelFromJson(result.jsonString, this.resultType);
      } else {
         // Legacy replies are cast to SearchResultData and converted with type 3; JSON replies use
         // resultType instead.
         return ProtocolModelUtils.toSearchResultModelByType((SearchResultData)this.getResponseData(), 3);
      }
   }

   @Override
   public void execute() {
      if (AutoVersion.isAtLeast470()) {
         OilLowRemindOperaModel oilLowRemindOperaModel = new OilLowRemindOperaModel();
         oilLowRemindOperaModel.setOperaType(this.operaType);
         this.sendRequest(oilLowRemindOperaModel);
      } else {
         AndroidProtocolExe.nativeOilLowRemindOpera(this.getRequestId(), this.operaType, -1, -1);
      }

   }
}
