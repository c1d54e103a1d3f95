package unnamed;

import android.util.Log;

import com.autonavi.amapauto.protocol.model.base.ModelJsonMapper;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Builds a protocol model from its JSON form. A model with a generated parser
 * ({@code <Model>_JsonLubeParser.parse(JSONObject)} in the model's package) is read by it; any
 * other model field by field, one key per field name (ModelJsonMapper). Null JSON gives null.
 */
public final class JsonLubeUtil {
    private static final String TAG = "JsonLubeUtil";

    private JsonLubeUtil() {
    }

    public static <T> T parseFromJson(JSONObject json, Class<T> cls) {
        try {
            return parseOrThrow(json, cls);
        } catch (WrappedException e) {
            Log.w(TAG, "parser of " + cls.getName() + " failed", e);
            return null;
        }
    }

    /** As parseFromJson, but a failing parser reaches the caller (JsonModelConverter) as a WrappedException. */
    @SuppressWarnings("unchecked")
    static <T> T parseOrThrow(JSONObject json, Class<T> cls) throws WrappedException {
        if (json == null || cls == null) {
            return null;
        }
        Method parse = findParser(cls);
        if (parse != null) {
            try {
                return (T) parse.invoke(null, json);
            } catch (Exception e) {
                throw new WrappedException(e);
            }
        }
        return ModelJsonMapper.fromJson(json, cls);
    }

    public static <T> T fromJson(JSONObject json, Class<T> cls) {
        return parseFromJson(json, cls);
    }

    private static Method findParser(Class<?> cls) {
        try {
            Class<?> parser = Class.forName(cls.getName() + "_JsonLubeParser", true, cls.getClassLoader());
            Method method = parser.getMethod("parse", JSONObject.class);
            return cls.isAssignableFrom(method.getReturnType()) ? method : null;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }
}
