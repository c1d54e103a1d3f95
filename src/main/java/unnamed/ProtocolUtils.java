package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.common.ProtocolVersionModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import java.util.Map;

import org.json.JSONObject;

/**
 * The version handshake of the protocol simulator's model client: it sends its version and model
 * versions to the navigation app (protocol 99999) and keeps the navigation app's answer, so that
 * a model the navigation app does not know is refused before it is sent.
 */
public abstract class ProtocolUtils {
    private static final String TAG = "[ALSimulate] ProtocolUtils";

    /** Version of this client; the part after the last dot is its date. */
    public static final String CLIENT_VERSION = "4.0.0.20200410";

    /** Navigation apps dated from this day on accept clients newer than themselves. */
    private static final long COMPATIBLE_SINCE = 20200410L;

    private static volatile String serverVersion = "";
    private static volatile Map<String, Integer> serverModelVersions;
    private static volatile boolean modelCheckEnabled;

    /**
     * Sends this client's version and runs {@code callback} once the navigation app has answered,
     * or once the request failed.
     */
    public static void post(final Runnable callback) {
        ProtocolVersionModel model = new ProtocolVersionModel(CLIENT_VERSION, ModelVersionRegistry.getModelVersions());
        AutoProtocolManager.getInstance().sendProtocolModel(model, new ProtocolCallback3() {
            @Override
            public void onError(ProtocolErrorModel protocolErrorModel) {
                Logger2.log(TAG, "requestVersion error:{?}", protocolErrorModel);
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onJsonResult(JSONObject jSONObject) {
            }

            @Override
            public void onResult(ProtocolBaseModel protocolBaseModel) {
                storeVersion(protocolBaseModel);
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    /** Whether models are checked against the navigation app's model list before they are sent. */
    public static boolean isModelCheckEnabled() {
        return modelCheckEnabled;
    }

    /** The navigation app's version of the model class, or -1 when it does not know it. */
    public static int indexOfModel(String modelName) {
        Map<String, Integer> versions = serverModelVersions;
        if (versions != null) {
            Integer version = versions.get(modelName);
            if (version != null) {
                return version;
            }
        }
        return -1;
    }

    public static String getServerVersion() {
        return serverVersion;
    }

    private static void storeVersion(ProtocolBaseModel model) {
        if (!(model instanceof ProtocolVersionModel)) {
            return;
        }
        ProtocolVersionModel versionModel = (ProtocolVersionModel) model;
        serverVersion = versionModel.getVersionName();
        serverModelVersions = versionModel.getMapServiceModelVersion();
        modelCheckEnabled = dateOf(serverVersion) >= COMPATIBLE_SINCE;
        Logger2.log(TAG, "clientVersion:{?} serverVersion:{?} modelCheck:{?}", CLIENT_VERSION, serverVersion, modelCheckEnabled);
    }

    /** The date part of a version name such as "4.0.0.20200410"; 0 when there is none. */
    private static long dateOf(String version) {
        if (version == null || version.lastIndexOf('.') < 0) {
            return 0;
        }
        try {
            return Long.parseLong(version.substring(version.lastIndexOf('.') + 1));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
