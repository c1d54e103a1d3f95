/*
 * Replays a JSON protocol message through the ProtocolSender singleton. When enabled, it first
 * passes the message to a recording assertion callback, then overwrites the requestAuthor field
 * and sends the result. The constructor initialises ProtocolSender with the JNI context, so an
 * instance must exist before matches sends anything. getSimulateProtocolId settles which numeric
 * id is used to look up the model info for the assertion.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AidlJsonSimulator extends DefaultFlagBase {
   /**
    * Starts as a JsonProtocolAssert; if it is replaced by another TaskCallback, the model lookup
    * in matches is skipped but verify and notifyDone still run.
    */
   public TaskCallback recorder = new JsonProtocolAssert(true);

   public AidlJsonSimulator() {
      ProtocolSender.getInstance().init(JNIContext.getInstance().getContext());
   }

   /**
    * Returns true whether or not the content is valid JSON; invalid JSON is sent unmodified from
    * the catch block.
    */
   @Override
   public boolean matches(String protocolContent, String protocolIdText, String flag) {
      Logger2.log("[ALSimulate] AidlJsonSimulator", "doSimulate protocolContent = {?}", protocolContent);

      try {
         // Parsing happens before the enabled check, so invalid JSON skips the assertion entirely
         // and goes straight to the catch.
         JSONObject protocolJson = new JSONObject(protocolContent);
         if (this.isEnabled()) {
            Logger2.log("[ALSimulate] AidlJsonSimulator", "doSimulate isNeedAssert");
            int requestId = this.getSimulateProtocolId(protocolContent, protocolIdText, flag);
            TaskCallback taskCallback = this.recorder;
            if (taskCallback instanceof JsonProtocolAssert) {
               // Model class and name are set before verify so the assertion matches this id's
               // registered model; a null lookup leaves the values set by an earlier call.
               ModelNameAndClass modelInfo = ((JsonProtocolAssert)taskCallback).getModelInfo(requestId);
               if (modelInfo != null) {
                  ((JsonProtocolAssert)taskCallback).setModelClass(modelInfo.getModelClass());
                  ((JsonProtocolAssert)taskCallback).setModelName(modelInfo.getModelName());
               }
            }

            this.recorder.verify(protocolContent, "" + requestId, flag);
            this.recorder.notifyDone();
         }

         // put replaces any requestAuthor value already present in the message.
         protocolJson.put("requestAuthor", "com.amapauto.autonavi.jsonsimulate.client");
         String simulateJsonStringAfterUpdateAuthor = protocolJson.toString();
         Logger2.log("[ALSimulate] AidlJsonSimulator", "doSimulate simulateJsonStringAfterUpdateAuthor = {?}", simulateJsonStringAfterUpdateAuthor);
         ProtocolSender.getInstance().sendJson(simulateJsonStringAfterUpdateAuthor);
      } catch (JSONException e) {
         Logger2.log("[ALSimulate] AidlJsonSimulator", "doSimulate JSONException = {?}", e.toString());
         ProtocolSender.getInstance().sendJson(protocolContent);
      }

      return true;
   }

   /**
    * Inside the try, both returns give the JSON protocolId, or 0 when it is absent; e.g. text "5"
    * with JSON protocolId 7 returns 7. The parsed text id is returned only when an exception is
    * caught: non-numeric or null text leaves it 0, while numeric text with invalid JSON returns
    * the text's value.
    */
   public int getSimulateProtocolId(String protocolContent, String protocolIdInputStr, String originClassName) {
      int protocolIdInt = 0;
      try {
         protocolIdInt = Integer.parseInt(protocolIdInputStr);
         int protocolIdFromJson = 0;
         JSONObject protocolJson = new JSONObject(protocolContent);
         if (protocolJson.has("protocolId")) {
            protocolIdFromJson = protocolJson.optInt("protocolId");
         }

         Logger2.log("[ALSimulate] AidlJsonSimulator", "getSimulateProtocolId protocolIdFromJson = {?}, protocolIdInt = {?}", protocolIdFromJson, protocolIdInt);
         if (protocolIdFromJson == protocolIdInt && protocolIdFromJson != 0) {
            return protocolIdFromJson;
         }

         Logger2.log("[ALSimulate] AidlJsonSimulator", "getSimulateProtocolId protocolIdFromJson != protocolIdInt");
         return protocolIdFromJson;
      } catch (JSONException e) {
         Logger2.log("[ALSimulate] AidlJsonSimulator", "getSimulateProtocolId JSONException = {?}", e.toString());
      } catch (Exception e) {
         Logger2.log("[ALSimulate] AidlJsonSimulator", "getSimulateProtocolId Exception = {?}", e.toString());
      }

      return protocolIdInt;
   }
}
