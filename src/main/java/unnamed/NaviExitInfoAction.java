/*
 * Requests highway exit information and converts the answer into either a protocol model or a
 * reply intent. execute picks the route: an error response when the native side is not ready, a
 * RequestHighwayExitModel when AutoVersion.isAtLeast470, and otherwise a direct native call.
 * Answers arrive either as new-style JSON, parsed into HighwayExitModel, or as NaviExitInfoData
 * whose fields are copied across.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.NaviExitInfoData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.RequestHighwayExitModel;
import com.autonavi.amapauto.protocol.model.service.HighwayExitModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

public class NaviExitInfoAction extends BaseAction implements IntentProvider, ProtocolModelProvider {
   /**
    * 0 pairs with anyExit true; the model constructor sets 1 otherwise, and the intent constructor
    * defaults to 1.
    */
   public int exitInfoType;

   public NaviExitInfoAction() {
   }

   public NaviExitInfoAction(RequestHighwayExitModel model) {
      boolean anyExit = model.isAnyExit();
      this.exitInfoType = 0;
      if (!anyExit) {
         this.exitInfoType = 1;
      }

   }

   public NaviExitInfoAction(Intent intent) {
      this.exitInfoType = intent.getIntExtra("EXIT_INFO_TYPE", 1);
   }

   /**
    * Callers check that response data is non-null before calling this.
    */
   public final HighwayExitModel parseExitModel() {
      ALResponeData responseData = this.getResponseData();
      HighwayExitModel exitModel = new HighwayExitModel();
      JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);

      try {
         // When parsing throws, the empty model created above is returned in its place.
         exitModel = JsonLubeUtil.parseFromJson(jsonObject, HighwayExitModel.class);
         return exitModel;
      } catch (Exception e) {
         Logger2.logError("NaviExitInfoAction", e.getMessage(), e);
         return exitModel;
      }
   }

   /**
    * Maps native result codes to protocol codes: -2 to 10023, -1 to 10004, and 1 to 10000 with
    * success set. Other codes leave resultCode and isSuccessed untouched. A failed response yields
    * a ProtocolErrorModel carrying the mapped code.
    */
   @Override
   public ProtocolBaseModel getProtocolModel() {
      ProtocolBaseModel model = null;
      ALResponeData responseData = this.getResponseData();
      if (responseData == null) {
         Logger2.log("NaviExitInfoAction", "NaviExitInfoData == NULL");
         return model;
      } else {
         switch(responseData.resultCode) {
         case -2:
            this.resultCode = 10023;
            break;
         case -1:
            this.resultCode = 10004;
            break;
         case 1:
            this.resultCode = 10000;
            responseData.isSuccessed = true;
         }

         if (!responseData.isSuccessed) {
            model = new ProtocolErrorModel(this.resultCode);
         } else if (responseData.isNewJsonResult) {
            model = this.parseExitModel();
         } else {
            // Old-style responses are read as NaviExitInfoData, with each field copied into a
            // fresh model.
            NaviExitInfoData exitInfoData = (NaviExitInfoData)responseData;
            HighwayExitModel exitModel = new HighwayExitModel();
            exitModel.setExitSerialNumber(exitInfoData.exitSerialNumber);
            exitModel.setExitNumber(exitInfoData.exitNumber);
            exitModel.setDistance(exitInfoData.distance);
            exitModel.setTime(exitInfoData.time);
            exitModel.setExitDirection(exitInfoData.exitDirection);
            return exitModel;
         }

         return model;
      }
   }

   /**
    * JSON results reverse the protocol mapping: 10000 becomes 1, 10004 becomes -1 and 10023
    * becomes -2; any other code keeps the previous resultCode. For example, JSON code 10004 writes
    * EXIT_INFO_RESULT_STATE -1. Old-style data passes its own resultCode unchanged.
    */
   @Override
   public Intent createIntent() {
      ALResponeData responseData = this.getResponseData();
      if (responseData == null) {
         Logger2.log("NaviExitInfoAction", "NaviExitInfoData == NULL");
         return null;
      } else {
         Intent intent;
         if (responseData.isNewJsonResult) {
            HighwayExitModel exitModel = this.parseExitModel();
            switch(responseData.resultCode) {
            case 10000:
               this.resultCode = 1;
               break;
            case 10004:
               this.resultCode = -1;
               break;
            case 10023:
               this.resultCode = -2;
            }

            intent = new Intent();
            intent.putExtra("EXIT_INFO_RESULT_STATE", this.resultCode);
            intent.putExtra("EXIT_INFO_EXIT_NAME_NUM", exitModel.getExitNumber());
            intent.putExtra("EXIT_INFO_DIRECTION", exitModel.getExitDirection());
            intent.putExtra("EXIT_INFO_DISTANCE", exitModel.getDistance());
            intent.putExtra("EXIT_INFO_TIME", exitModel.getTime());
         } else {
            NaviExitInfoData exitInfoData = (NaviExitInfoData)responseData;
            intent = new Intent();
            intent.putExtra("EXIT_INFO_RESULT_STATE", exitInfoData.resultCode);
            intent.putExtra("EXIT_INFO_EXIT_NAME_NUM", exitInfoData.exitNumber);
            intent.putExtra("EXIT_INFO_DIRECTION", exitInfoData.exitDirection);
            intent.putExtra("EXIT_INFO_DISTANCE", exitInfoData.distance);
            intent.putExtra("EXIT_INFO_TIME", exitInfoData.time);
         }

         return intent;
      }
   }

   @Override
   public void execute() {
      // When native code is not ready, the action answers with error 10018 and sends nothing.
      if (!AndroidProtocolExe.getReadyStatus()) {
         this.responseError(10018);
      } else if (AutoVersion.isAtLeast470()) {
         RequestHighwayExitModel requestModel = new RequestHighwayExitModel();
         boolean anyExit;
         // Mirrors the model constructor's mapping, so type 0 always requests any exit and every
         // other value requests false.
         if (this.exitInfoType == 0) {
            anyExit = true;
         } else {
            anyExit = false;
         }

         requestModel.setAnyExit(anyExit);
         this.sendModel(requestModel);
      } else {
         AndroidProtocolExe.nativeRequestNaviExitInfo(this.getRequestId(), this.exitInfoType);
      }

   }

   /**
    * Returns true unconditionally, marking this action as one that expects a response.
    */
   @Override
   public boolean needsResponse() {
      return true;
   }
}
