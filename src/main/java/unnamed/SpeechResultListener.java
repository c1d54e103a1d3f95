package unnamed;

import com.autonavi.function.speechrecognition.speechmodel.SpeechRequestParams;

import org.json.JSONObject;

/**
 * The outcome of a voice semantic search (SpeechRecoginizerSemanticControl): the answer with the
 * parameters it was asked with, no route found, a failed answer (a code other than success), or a
 * failed request.
 */
public interface SpeechResultListener {
    void onSuccess(JSONObject result, SpeechRequestParams params);

    void onRouteNotFound();

    void onFailed();

    void onError();
}
