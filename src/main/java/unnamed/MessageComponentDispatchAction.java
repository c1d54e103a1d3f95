/*
 * Builds one JSON string in message through a set* method, and createIntent then packs status and
 * message into an Intent tagged with KEY_TYPE 13004. Every setter except setMessage and setStatus
 * rebuilds message from scratch with a MESSAGE_COMPONENT_TYPE field: 3 for plain text, 4 for
 * home/company ETA, 5 for traffic restriction, and a caller-chosen type otherwise. Only
 * setComponentType also resets status, to 0. Otherwise status keeps whatever setStatus last
 * stored. So a caller sets status and one message, then calls createIntent.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;

import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.protocol.model.service.ResponseHomeCompany;
import com.autonavi.amapauto.protocol.model.service.RouteTMCSegment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageComponentDispatchAction extends TaskBase implements IntentProvider {
  /**
   * Sent as MESSAGE_COMPONENT_SHOW_OR_DISMISS; it is 0 until setStatus or setComponentType changes
   * it.
   */
  public int status;
  /**
   * Usually a JSON object string, but setMessage stores any text as given.
   */
  public String message;
  
  @Override
  public Intent createIntent() {
    Logger.log("MessageComponentDiaptachAction", "setTrafficRestrictData pareseToIntent mStatus = {?} mMessage = {?}", new Object[] { Integer.valueOf(this.status), this.message });
    Intent intent = new Intent();
    intent.putExtra("KEY_TYPE", 13004);
    intent.putExtra("MESSAGE_COMPONENT_SHOW_OR_DISMISS", this.status);
    intent.putExtra("MESSAGE_COMPONENT_RESULT", this.message);
    return intent;
  }
  
  public void setComponentType(int type) {
    // Clears status along with the message, so a later setStatus call must come after this one.
    this.status = 0;
    JSONObject json = new JSONObject();
    try {
      json.put("MESSAGE_COMPONENT_TYPE", type);
    } catch (JSONException e) {
      Logger.logError("MessageComponentDiaptachAction", "exception:", e);
    } 
    // If the put fails, message becomes "{}", with no type field.
    this.message = json.toString();
  }
  
  public void setHomeCompanyData(HomeCompanyDispatchData homeCompanyData) {
    Resources resources = JNIContext.getInstance().getContext().getResources();
    JSONObject json = new JSONObject();
    try {
      JSONArray segmentArray = new JSONArray();
      json.put("MESSAGE_COMPONENT_TYPE", 4);
      json.put("HOME_COMPANY_RESULT", homeCompanyData.type);
      String trafficInfo = "";
      String result;
      // Prediction text has no ETA argument. Type 0 picks the home_* string, type 1 the company_*
      // string, and any other type sends an empty result.
      if (homeCompanyData.isPrediction) {
        if (homeCompanyData.type == 0) {
          result = resources.getString(StringIds.home_prediction);
        } else if (homeCompanyData.type == 1) {
          result = resources.getString(StringIds.company_prediction);
        } else {
          result = "";
        } 
      } else if (homeCompanyData.type == 0) {
        result = resources.getString(StringIds.home_eta, new Object[] { homeCompanyData.strEta });
      } else if (homeCompanyData.type == 1) {
        result = resources.getString(StringIds.company_eta, new Object[] { homeCompanyData.strEta });
      } else {
        result = "";
      } 
      json.put("MESSAGE_COMPONENT_RESULT", result);
      // The config flag chooses the traffic format: a single status name when true, or a JSON
      // array of every segment when false.
      if (ConfigManager2.getInstance().getBoolean(ConfigManager2.trafficStatusTextKey, false)) {
        // Only the worst traffic status of the route is sent, as text
        TmcInfoData[] segments = homeCompanyData.routeTMCSegmentData;
        // Starting at 0 means a null or empty segment list, or statuses that are all negative,
        // yields index 0. For example, statuses {1, 3, 2} give maxStatus 3.
        int maxStatus = 0;
        if (segments != null) {
          for (int i = 0; i < segments.length; i++) {
            if (maxStatus < segments[i].status)
              maxStatus = segments[i].status; 
          } 
        } 
        String[] statusNames = resources.getStringArray(TrafficLevelArrayIds.traffic_status_names);
        // When the highest status is past the end of the names array, trafficInfo stays "".
        if (maxStatus < statusNames.length)
          trafficInfo = statusNames[maxStatus]; 
      } else {
        TmcInfoData[] segments = homeCompanyData.routeTMCSegmentData;
        if (segments != null) {
          Object[] logArgs = { Integer.valueOf(segments.length) };
          Logger.log("MessageComponentDiaptachAction", "setHomeCompanyData tmcSegmentData length:{?}", logArgs);
          for (int i = 0; i < segments.length; i++) {
            JSONObject segmentJson = new JSONObject();
            TmcInfoData segment = segments[i];
            segmentJson.put("tmc_segment_number", segment.number);
            segmentJson.put("tmc_status", segment.status);
            segmentJson.put("tmc_percent", segment.percent);
            segmentArray.put(segmentJson);
          } 
        } else {
          Logger.log("MessageComponentDiaptachAction", "homeCompanyData.routeTMCSegmentData is null");
        } 
        // With null segments this is "[]", not an absent key.
        trafficInfo = segmentArray.toString();
      } 
      json.put("MESSAGE_COMPONENT_TRAFFIC_INFO", trafficInfo);
    } catch (JSONException e) {
      e.printStackTrace();
    } 
    this.message = json.toString();
  }
  
  /**
   * Builds the same JSON as setHomeCompanyData, but reads from the ResponseHomeCompany getters
   * instead of the JNI data fields. Changes to one format must be mirrored in the other.
   */
  public void setHomeCompanyResponse(ResponseHomeCompany homeCompany) {
    Resources resources = JNIContext.getInstance().getContext().getResources();
    JSONObject json = new JSONObject();
    try {
      JSONArray segmentArray = new JSONArray();
      json.put("MESSAGE_COMPONENT_TYPE", 4);
      json.put("HOME_COMPANY_RESULT", homeCompany.getType());
      String trafficInfo = "";
      String result;
      if (homeCompany.isPrediction()) {
        if (homeCompany.getType() == 0) {
          result = resources.getString(StringIds.home_prediction);
        } else if (homeCompany.getType() == 1) {
          result = resources.getString(StringIds.company_prediction);
        } else {
          result = "";
        } 
      } else if (homeCompany.getType() == 0) {
        result = resources.getString(StringIds.home_eta, new Object[] { homeCompany.getStrEta() });
      } else if (homeCompany.getType() == 1) {
        result = resources.getString(StringIds.company_eta, new Object[] { homeCompany.getStrEta() });
      } else {
        result = "";
      } 
      json.put("MESSAGE_COMPONENT_RESULT", result);
      if (ConfigManager2.getInstance().getBoolean(ConfigManager2.trafficStatusTextKey, false)) {
        // Only the worst traffic status of the route is sent, as text
        RouteTMCSegment[] segments = homeCompany.getRouteTMCSegments();
        // The worst status wins, found the same way as in setHomeCompanyData; index 0 is used when
        // there are no segments.
        int maxStatus = 0;
        if (segments != null) {
          for (int i = 0; i < segments.length; i++) {
            RouteTMCSegment segment = segments[i];
            if (maxStatus < segment.getStatus())
              maxStatus = segment.getStatus(); 
          } 
        } 
        String[] statusNames = resources.getStringArray(TrafficLevelArrayIds.traffic_status_names);
        // Guards the array index; an out-of-range status leaves trafficInfo as "".
        if (maxStatus < statusNames.length)
          trafficInfo = statusNames[maxStatus]; 
      } else {
        RouteTMCSegment[] segments = homeCompany.getRouteTMCSegments();
        if (segments != null) {
          Object[] logArgs = { Integer.valueOf(segments.length) };
          Logger.log("MessageComponentDiaptachAction", "setHomeCompanyData tmcSegmentData length:{?}", logArgs);
          for (int i = 0; i < segments.length; i++) {
            JSONObject segmentJson = new JSONObject();
            RouteTMCSegment segment = segments[i];
            segmentJson.put("tmc_segment_number", segment.getNumber());
            segmentJson.put("tmc_status", segment.getStatus());
            segmentJson.put("tmc_percent", segment.getPercent());
            segmentArray.put(segmentJson);
          } 
        } else {
          Logger.log("MessageComponentDiaptachAction", "homeCompanyData.routeTMCSegmentData is null");
        } 
        // Yields "[]" when the response has no segments.
        trafficInfo = segmentArray.toString();
      } 
      json.put("MESSAGE_COMPONENT_TRAFFIC_INFO", trafficInfo);
    } catch (JSONException e) {
      e.printStackTrace();
    } 
    this.message = json.toString();
  }
  
  public void setMessage(String message) {
    // Stored raw, with no JSON wrapping and no type field, unlike the other setters.
    this.message = message;
  }
  
  public void setTextMessage(String text) {
    JSONObject json = new JSONObject();
    try {
      json.put("MESSAGE_COMPONENT_TYPE", 3);
      json.put("MESSAGE_COMPONENT_RESULT", text);
    } catch (JSONException e) {
      e.printStackTrace();
    } 
    this.message = json.toString();
  }
  
  public void setOilNotAvailableData(int type, String text) {
    Logger.log("MessageComponentDiaptachAction", "setOilNotAvailableData before type = {?}, message = {?}", new Object[] { Integer.valueOf(type), text });
    JSONObject json = new JSONObject();
    try {
      // The component type comes from the caller here, unlike the fixed types in setTextMessage
      // and setTrafficRestrictData.
      json.put("MESSAGE_COMPONENT_TYPE", type);
      json.put("MESSAGE_COMPONENT_RESULT", text);
    } catch (JSONException e) {
      e.printStackTrace();
    } 
    this.message = json.toString();
    Logger.log("MessageComponentDiaptachAction", "setOilNotAvailableData after mMessage = {?}", new Object[] { this.message });
  }
  
  public void setStatus(int status) {
    this.status = status;
  }
  
  public void setTrafficRestrictData(String text) {
    Logger.log("MessageComponentDiaptachAction", "setTrafficRestrictData before message = {?}", new Object[] { text });
    JSONObject json = new JSONObject();
    try {
      json.put("MESSAGE_COMPONENT_TYPE", 5);
      json.put("MESSAGE_COMPONENT_RESULT", text);
    } catch (JSONException e) {
      e.printStackTrace();
    } 
    // If a put fails, message keeps only the fields written before the failure.
    this.message = json.toString();
    Logger.log("MessageComponentDiaptachAction", "setTrafficRestrictData after mMessage = {?}", new Object[] { this.message });
  }
}
