/*
 * Checks a model's JSON string against the fields of the configured model class through the
 * inherited assertParams. It reports success only when both class and name are set and no
 * exception escapes.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelAssert extends ParamAssert {

    public ModelAssert(final boolean isNativeProtocol) {
        super(isNativeProtocol);
        this.baseTag = "ModelProtocolAssert";
        updateLogTag();
    }

    @Override
    public boolean verify(final String modelStr, final String jsonStr, final String aidlClassName) {
        try {
            if (modelClass != null && modelName != null) {
                // Cleared on each call so errors from an earlier verification are not mixed into
                // this one.
                errorModels.clear();
                JSONObject jsonObj = new JSONObject(modelStr);
                List fieldList = getClassFields(modelClass);
                assertParams(jsonStr, modelName, jsonObj, fieldList);
                return true;
            } else {
                Logger.d(logTag, "doAssert modelClass == null || modelName == null");
            }
        } catch (JSONException e) {
            Logger.e(logTag, e.getMessage(), e);
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage(), e);
        }

        return false;
    }
}
