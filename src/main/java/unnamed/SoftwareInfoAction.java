/*
 * Holds the version, channel and data-version strings for software info. These go out either as an
 * Intent with key type 10041 or as the RspSoftwareInfoNotifyModel. The strings and the model are
 * separate: the setters change only what createIntent sends.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspSoftwareInfoNotifyModel;

public class SoftwareInfoAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public RspSoftwareInfoNotifyModel softwareInfo;
    public String versionNum;
    public String channelNum;
    public String dataVer;

    /**
     * The strings stay null until the setters run, so by default the Intent carries null extras.
     */
    public SoftwareInfoAction() {
        this.softwareInfo = new RspSoftwareInfoNotifyModel();
    }

    public SoftwareInfoAction(RspSoftwareInfoNotifyModel sdkModel) {
        this.softwareInfo = new RspSoftwareInfoNotifyModel();
        // The caller's model replaces the fresh one. If it is null, getProtocolModel returns null
        // and the three strings stay null.
        this.softwareInfo = sdkModel;
        if (this.softwareInfo != null) {
            this.versionNum = this.softwareInfo.getVersionNum();
            this.channelNum = this.softwareInfo.getChannelNum();
            this.dataVer = this.softwareInfo.getDataVer();
        }
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.softwareInfo;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10041);
        intent.putExtra("VERSION_NUM", this.versionNum);
        intent.putExtra("CHANNEL_NUM", this.channelNum);
        intent.putExtra("DATA_VERSION", this.dataVer);
        return intent;
    }

    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }

    public void setDataVer(String dataVer) {
        this.dataVer = dataVer;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }
}
