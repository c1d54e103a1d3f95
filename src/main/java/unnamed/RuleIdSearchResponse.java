package unnamed;

import com.autonavi.map.route.ruleid.RuleIdData;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's reply to a restriction rule search: the header, then the rule's data
 * ("data": "ruleid", "policyname").
 */
public class RuleIdSearchResponse extends BaseResponser {
    /** The rule found, null when the reply had none. */
    public RuleIdData data;

    @Override
    public void parser(byte[] bytes) throws UnsupportedEncodingException, JSONException {
        JSONObject object = parseHeader(bytes);
        if (object == null || !isSuccessRequest()) {
            return;
        }
        JSONObject dataObject = object.optJSONObject("data");
        if (dataObject == null) {
            return;
        }
        RuleIdData ruleIdData = new RuleIdData();
        ruleIdData.ruleId = dataObject.optString("ruleid", "");
        ruleIdData.policyName = dataObject.optString("policyname", "");
        data = ruleIdData;
    }

    @Override
    public String getErrorDesc(int code) {
        return code == CODE_SUCCESS ? "" : "restriction rule search failed (" + code + ")";
    }
}
