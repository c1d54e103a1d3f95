/*
 * Looks up administrative area details for a coordinate and returns them either as a protocol
 * model or as intent extras. execute sends the request model through sendRequest when
 * AutoVersion.isAtLeast480 holds, and otherwise passes the latitude and longitude fields to the
 * native entry. Replies arrive either as JSON, parsed into RspGetAreaInfoModel, or as legacy
 * AreaInfoData. createIntent maps both to the same extra keys and picks the key set by protocol
 * id.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.AreaInfoData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.ReqGetAreaInfoModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.RspGetAreaInfoModel;

import org.json.JSONObject;

public class ReqGetAreaInfoTask extends BaseAction implements IntentProvider, ProtocolModelProvider {
   /**
    * Read only by the native path in execute; the model constructor leaves both at 0.0.
    */
   public double latitude = 0.0D;
   public double longitude = 0.0D;
   public ReqGetAreaInfoModel request;

   public ReqGetAreaInfoTask() {
   }

   public ReqGetAreaInfoTask(Intent intent) {
      // A missing extra reads as 0.0.
      this.latitude = intent.getDoubleExtra("EXTRA_LAT", 0.0D);
      this.longitude = intent.getDoubleExtra("EXTRA_LON", 0.0D);
      this.request = new ReqGetAreaInfoModel(this.latitude, this.longitude);
   }

   public ReqGetAreaInfoTask(ReqGetAreaInfoModel model) {
      this.request = model;
   }

   /**
    * A parse failure is logged and an empty RspGetAreaInfoModel is returned, so null means only
    * that no reply arrived.
    */
   public final RspGetAreaInfoModel parseResponseModel() {
      ALResponeData result = this.getResponseData();
      if (result == null) {
         return null;
      } else {
         RspGetAreaInfoModel rsp = new RspGetAreaInfoModel();
         JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(result.jsonString);

         try {
            rsp = JsonLubeUtil.parseFromJson(jsonObject, RspGetAreaInfoModel.class);
         } catch (Exception e) {
            Logger2.error("GetAreaInfoAction", e.getMessage(), e);
         }

         return rsp;
      }
   }

   @Override
   public ProtocolBaseModel getProtocolModel() {
      Logger2.debug("GetAreaInfoAction", "parseToAidlModel");
      ALResponeData result = this.getResponseData();
      // Without a reply the error model carries 10032; with a reply but success false it carries
      // the reply's resultCode.
      return this.success && result != null ? this.parseResponseModel() : new ProtocolErrorModel(result == null ? 10032 : result.resultCode);
   }

   @Override
   public Intent createIntent() {
      ALResponeData result = this.getResponseData();
      if (result == null) {
         return null;
      } else if (result.isNewJsonResult) {
         RspGetAreaInfoModel rsp = this.parseResponseModel();
         // Protocol id 10029 is rewritten to 10030 on the task itself, so both take the AREA_NAME
         // branch and later calls see 10030. For example, id 10029 gives PROVINCE_NAME, CITY_NAME,
         // AREA_NAME and AREA_CODE. Id 10077 gives DISTRICT_NAME, AREA_CODE and COUNTRY_NAME
         // instead of AREA_NAME, and any other id gives only the province and the city.
         if (10029 == this.getProtocolId()) {
            this.setProtocolId(10030);
         }

         Intent resultIntent = new Intent();
         if (rsp != null) {
            resultIntent.putExtra("PROVINCE_NAME", rsp.getProvinceName());
            resultIntent.putExtra("CITY_NAME", rsp.getCityName());
            if (10077 == this.getProtocolId()) {
               resultIntent.putExtra("DISTRICT_NAME", rsp.getDistricyName());
               resultIntent.putExtra("AREA_CODE", rsp.getAreaCode());
               resultIntent.putExtra("COUNTRY_NAME", rsp.getCountryName());
            } else if (10030 == this.getProtocolId()) {
               resultIntent.putExtra("AREA_NAME", rsp.getDistricyName());
               resultIntent.putExtra("AREA_CODE", rsp.getAreaCode());
            }
         }

         return resultIntent;
      } else {
         // In the legacy branch the non-JSON reply is cast to AreaInfoData, and the same key
         // mapping applies.
         AreaInfoData rsp = (AreaInfoData)this.getResponseData();
         if (10029 == this.getProtocolId()) {
            this.setProtocolId(10030);
         }

         Intent resultIntent = new Intent();
         if (rsp != null) {
            resultIntent.putExtra("PROVINCE_NAME", rsp.provice);
            resultIntent.putExtra("CITY_NAME", rsp.city);
            if (10077 == this.getProtocolId()) {
               resultIntent.putExtra("DISTRICT_NAME", rsp.district);
               resultIntent.putExtra("AREA_CODE", rsp.areaCode);
               resultIntent.putExtra("COUNTRY_NAME", rsp.country);
            } else if (10030 == this.getProtocolId()) {
               resultIntent.putExtra("AREA_NAME", rsp.district);
               resultIntent.putExtra("AREA_CODE", rsp.areaCode);
            }
         }

         return resultIntent;
      }
   }

   @Override
   public void execute() {
      if (AutoVersion.isAtLeast480()) {
         this.sendRequest(this.request);
      } else {
         AndroidProtocolExe.getAreaInfoAction(this.getRequestId(), this.latitude, this.longitude);
      }

   }

   @Override
   public boolean isSupported() {
      // Reports support unconditionally; execute picks its path by version instead.
      return true;
   }
}
