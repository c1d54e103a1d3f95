/*
 * Tracks, for each client package, a version string and an optional map of model names to model
 * versions, kept in two static maps. saveClientVersion records both, persists the version map as
 * JSON in the protocol_client_version preferences and logs model differences against
 * ModelTypeRegistry. getClientVersions reloads that JSON into memory when the map is empty. The
 * query methods answer from the in-memory maps.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StringEquals {
    /**
     * Maps package name to version string; shared static state filled by saveClientVersion and
     * getClientVersions.
     */
    public static Map clientVersions = new HashMap();
    /**
     * Maps package name to a map from model name to Integer version; only saveClientVersion fills
     * it, so it is not restored from preferences.
     */
    public static Map clientModelVersions = new HashMap();

    // Drops the last dotted part and joins the remaining digits, e.g. "3.1.0.5" -> 310
    public static int parseVersion(String version) {
        // A string with no dot makes substring throw, and null throws as well, so both give 0;
        // "1.2" keeps "1" and gives 1.
        try {
            return Integer.parseInt(version.substring(0, version.lastIndexOf(".")).replace(".", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isVersion3(String packageName) {
        return parseVersion((String) clientVersions.get(packageName)) / 100 == 3;
    }

    public static int getModelVersion(String packageName, String modelName) {
        Map modelVersions = (Map) clientModelVersions.get(packageName);
        if (modelVersions == null) {
            return -1;
        }
        Integer version = (Integer) modelVersions.get(modelName);
        return version != null ? version.intValue() : -1;
    }

    public static boolean isModelSupported(String packageName, String modelName) {
        Map modelVersions = (Map) clientModelVersions.get(packageName);
        // An unknown package or an empty model map counts as supporting every model.
        return modelVersions == null || modelVersions.isEmpty() || modelVersions.containsKey(modelName);
    }

    public static void logModelDiff(Map clientModels, Map serviceModels) {
        StringBuilder stringBuilder = new StringBuilder();
        String format;
        for (Map.Entry entry : (Set<Map.Entry>) clientModels.entrySet()) {
            Integer serviceVersion = (Integer) serviceModels.get(entry.getKey());
            // Entries are written as name:client|service, with null printed for a missing side;
            // client {a:2} against service {a:3, b:1} logs "[a:2|3], [b:null|1], ".
            format = String.format(Locale.getDefault(), "%s:%d|%d", new Object[]{entry.getKey(), entry.getValue(), serviceVersion});
            if (serviceVersion == null || ((Integer) entry.getValue()).intValue() != serviceVersion.intValue()) {
                stringBuilder.append('[');
                stringBuilder.append(format);
                stringBuilder.append("], ");
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) serviceModels.entrySet()) {
            Integer clientVersion = (Integer) clientModels.get(entry.getKey());
            if (clientVersion == null) {
                format = String.format(Locale.getDefault(), "%s:%d|%d", new Object[]{entry.getKey(), clientVersion, entry.getValue()});
                stringBuilder.append('[');
                stringBuilder.append(format);
                stringBuilder.append("], ");
            }
        }
        Logger2.log("[Protocol] VersionUtil", "diff model, format:[modelName:clientVersion|serviceVersion]");
        Logger2.log("[Protocol] VersionUtil", "diff model, {?}", stringBuilder.toString());
    }

    public static Map getClientVersions() {
        // Preferences are read only while the in-memory map is empty; once any entry exists, the
        // map is returned as it is.
        if (clientVersions != null && clientVersions.size() > 0) {
            return clientVersions;
        }
        String oldServiceVersion = new PreferenceStore("protocol_client_version").getString("key_clientverion", "");
        if (TextUtils.isEmpty(oldServiceVersion)) {
            Log.i("[Protocol] VersionUtil", "getClientVersion isEmpty");
            return clientVersions;
        }
        try {
            JSONObject jsonObject = new JSONObject(oldServiceVersion);
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String packageName = String.valueOf(keys.next());
                Logger2.log("ProtocolAPIControl", "clientVersion key = {?}", packageName);
                Log.i("[Protocol] VersionUtil", "clientVersion key = " + packageName);
                if (!(TextUtils.isEmpty(packageName) || clientVersions == null)) {
                    clientVersions.put(packageName, jsonObject.optString(packageName));
                }
            }
        } catch (JSONException e) {
            // A malformed stored string is only logged, and the map is returned without new
            // entries.
            e.printStackTrace();
        }
        return clientVersions;
    }

    public static void saveClientVersion(String packageName, String clientVersion, Map modelVersions) {
        Log.i("[Protocol] VersionUtil", "saveClientVersion, packagename=" + packageName + ",clientversion=" + clientVersion);
        clientVersions.put(packageName, clientVersion);
        // Each save rewrites the whole map to preferences, not just the new entry.
        JSONObject localJsonObject = new JSONObject(clientVersions);
        new PreferenceStore("protocol_client_version").putString("key_clientverion", localJsonObject.toString());
        Log.i("[Protocol] VersionUtil", "saveClientVersion, preferencesUtil.put:key_clientverion=" + localJsonObject.toString());
        // Model versions are stored and compared only when supplied; a null map keeps any earlier
        // model map for the package.
        if (modelVersions != null) {
            clientModelVersions.put(packageName, modelVersions);
            Logger2.log("[Protocol] VersionUtil", "client apk:{?}", packageName);
            Log.i("[Protocol] VersionUtil", "client apk:" + packageName);
            logModelDiff(modelVersions, ModelTypeRegistry.getModelTypes());
        }
    }
}
