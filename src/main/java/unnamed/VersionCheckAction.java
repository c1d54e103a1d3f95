/*
 * Handles a client's protocol-version handshake. The constructor copies the client's version name,
 * package name and per-model version map from the incoming model. execute logs these, stores them
 * through StringEquals.saveClientVersion, then calls notifyResult. getProtocolModel answers with
 * this side's fixed version string and the registered model types.
 */
package unnamed;

import android.util.Log;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.common.ProtocolVersionModel;

import java.util.Map;
import java.util.Set;

public class VersionCheckAction extends BaseAction implements ProtocolModelProvider {
    public String clientVersionName;
    public String clientPackageName;
    /**
     * Raw map taken from the client model. It may be null; execute then skips listing entries but
     * still passes null on to saveClientVersion.
     */
    public Map mapClientModelVersion;

    public VersionCheckAction(ProtocolVersionModel protocolVersionModel) {
        this.clientVersionName = protocolVersionModel.getVersionName();
        this.clientPackageName = protocolVersionModel.getPackageName();
        this.mapClientModelVersion = protocolVersionModel.getMapClientModelVersion();
        Log.i("VersionCheckAction", "clientVersion=" + this.clientVersionName + ",packageName=" + this.clientPackageName);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        // A new model is built on each call rather than cached.
        return new ProtocolVersionModel("4.0.0.20200410", ModelTypeRegistry.getModelTypes());
    }

    @Override
    public void execute() {
        Logger2.info("VersionCheckAction", "serverVersion:{?}", "4.0.0.20200410");
        Logger2.info("VersionCheckAction", "clientVersion:{?}={?}", this.clientPackageName, this.clientVersionName);
        Log.i("VersionCheckAction", "clientVersion=" + this.clientVersionName + ",serverVersion=4.0.0.20200410");
        Log.i("VersionCheckAction", "mapClientModelVersion=" + this.mapClientModelVersion);
        if (this.mapClientModelVersion != null) {
            Logger2.info("VersionCheckAction", "client Model Version");
            for (Map.Entry entry : (Set<Map.Entry>) this.mapClientModelVersion.entrySet()) {
                Logger2.info("VersionCheckAction", "{?}:{?}", entry.getKey(), entry.getValue());
            }
        }
        StringEquals.saveClientVersion(this.clientPackageName, this.clientVersionName, this.mapClientModelVersion);
        notifyResult();
    }
}
