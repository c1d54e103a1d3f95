package unnamed;

import org.json.JSONObject;

/**
 * Turns the "data" object of a JSON protocol request or reply into its protocol model, the same
 * way as JsonLubeUtil. Callers handle a failed conversion as a WrappedException.
 */
public final class JsonModelConverter {
    private JsonModelConverter() {
    }

    public static <T> T parseModel(JSONObject data, Class<T> cls) throws WrappedException {
        return JsonLubeUtil.parseOrThrow(data, cls);
    }

    public static <T> T parseFromJson(JSONObject json, Class<T> cls) throws WrappedException {
        return JsonLubeUtil.parseOrThrow(json, cls);
    }
}
