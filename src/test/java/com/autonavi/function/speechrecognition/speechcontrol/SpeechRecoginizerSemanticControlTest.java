package com.autonavi.function.speechrecognition.speechcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.autonavi.function.speechrecognition.speechmodel.SpeechRequestParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SpeechResultListener;

/** Voice search: the speech server's answer reaches the voice page as result, "road not found", failure or error. */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecoginizerSemanticControlTest {

    private final StringBuilder events = new StringBuilder();
    private JSONObject result;
    private SpeechRequestParams resultParams;

    private void answer(SpeechRequestParams params, String json) throws Exception {
        SpeechRecoginizerSemanticControl control = new SpeechRecoginizerSemanticControl(params.keywords, params);
        control.listener = new SpeechResultListener() {
            @Override
            public void onSuccess(JSONObject json, SpeechRequestParams p) {
                events.append("success;");
                result = json;
                resultParams = p;
            }

            @Override
            public void onRouteNotFound() {
                events.append("noroute;");
            }

            @Override
            public void onFailed() {
                events.append("failed;");
            }

            @Override
            public void onError() {
                events.append("error;");
            }
        };
        control.callback(json.getBytes("UTF-8"));
    }

    @Test
    public void answerCodesReachTheVoicePage() throws Exception {
        SpeechRequestParams params = new SpeechRequestParams();
        params.keywords = "gas station";
        answer(params, "{\"code\":1,\"poi_list\":[{\"name\":\"Station A\"}]}");
        assertSame(params, resultParams);
        assertEquals("Station A", result.getJSONArray("poi_list").getJSONObject(0).getString("name"));

        answer(params, "{\"code\":7,\"voice_result\":{\"route_not_found\":\"0\"}}");
        answer(params, "{\"code\":3}");
        answer(params, "not json");
        assertEquals("success;noroute;failed;error;", events.toString());
    }
}
