/*
 * Wraps a navigation status code, plus optional details, as a task that can be sent two ways.
 * getProtocolModel translates the status into the protocol's own status number and packs it into a
 * ProtocolAutoStatusModel. createIntent puts the raw, untranslated values into an Intent. Both
 * read the same two final fields set by the constructors, so one instance describes exactly one
 * status. The translation is a fixed table of explicit codes, with a version-dependent rule for
 * codes the table does not list.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolAutoStatusModel;

public class AutoStatusAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    /**
     * Extra detail sent alongside the status; it is -1 when the one-argument constructor is used.
     */
    public final int statusDetails;
    /**
     * Status code in this program's numbering; it is translated only inside getProtocolModel.
     */
    public final int statusType;

    /**
     * Always reports support, so no status value is rejected at this stage; unlisted values are
     * handled in getProtocolModel.
     */
    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Status without details; statusDetails becomes -1, and both output methods still send it as
     * -1.
     */
    public AutoStatusAction(int type) {
        this.statusType = type;
        this.statusDetails = -1;
    }

    public AutoStatusAction(int type, int details) {
        this.statusType = type;
        this.statusDetails = details;
    }

    /**
     * Builds a new model on each call. The status goes through the if chain first, then the
     * switch, and the first match decides the number; statusDetails is copied unchanged. Returns
     * null only for an unlisted status below 2000 when AutoVersion.isAtLeast460() is false.
     */
    @Override
    public ProtocolBaseModel getProtocolModel() {
        ProtocolAutoStatusModel protocolAutoStatusModel = new ProtocolAutoStatusModel();
        int status = this.statusType;
        int protocolStatus;
        // Some listed codes map to themselves (3001 gives 3001) and others to unrelated numbers (5
        // gives 13, 61 gives 2), so the table cannot be replaced by a single offset.
        if (status == 0) {
            protocolStatus = 7;
        } else if (status == 1) {
            protocolStatus = 8;
        } else if (status == 2) {
            protocolStatus = 9;
        } else if (status == 3) {
            protocolStatus = 10;
        } else if (status == 4) {
            protocolStatus = 11;
        } else if (status == 5) {
            protocolStatus = 13;
        } else if (status == 6) {
            protocolStatus = 14;
        } else if (status == 7) {
            protocolStatus = 15;
        } else if (status == 61) {
            protocolStatus = 2;
        } else if (status == 62) {
            protocolStatus = 3;
        } else if (status == 202) {
            protocolStatus = 43;
        } else if (status == 203) {
            protocolStatus = 44;
        } else if (status == 3001) {
            protocolStatus = 3001;
        } else if (status == 3002) {
            protocolStatus = 3002;
        } else if (status == 3005) {
            protocolStatus = 3005;
        } else if (status == 3006) {
            protocolStatus = 3006;
        } else {
            // Only statuses not caught by the chain above reach this switch.
            switch (status) {
                case 7:
                    protocolStatus = 15;
                    break;
                case 8:
                    protocolStatus = 16;
                    break;
                case 9:
                    protocolStatus = 17;
                    break;
                case 10:
                    protocolStatus = 33;
                    break;
                case 11:
                    protocolStatus = 34;
                    break;
                case 12:
                    protocolStatus = 35;
                    break;
                case 13:
                    protocolStatus = 1013;
                    break;
                case 14:
                    protocolStatus = 1014;
                    break;
                case 15:
                    protocolStatus = 20;
                    break;
                case 16:
                    protocolStatus = 19;
                    break;
                case 17:
                    protocolStatus = 27;
                    break;
                case 18:
                    protocolStatus = 26;
                    break;
                case 19:
                    protocolStatus = 25;
                    break;
                case 20:
                    protocolStatus = 23;
                    break;
                case 21:
                    protocolStatus = 24;
                    break;
                case 22:
                    protocolStatus = 21;
                    break;
                case 23:
                    protocolStatus = 22;
                    break;
                case 24:
                    protocolStatus = 28;
                    break;
                case 25:
                    protocolStatus = 29;
                    break;
                case 37:
                    protocolStatus = 30;
                    break;
                case 38:
                    protocolStatus = 32;
                    break;
                case 39:
                    protocolStatus = 18;
                    break;
                case 40:
                    protocolStatus = 12;
                    break;
                case 70:
                    protocolStatus = 40;
                    break;
                case 71:
                    protocolStatus = 41;
                    break;
                case 72:
                    protocolStatus = 42;
                    break;
                case 101:
                    protocolStatus = 101;
                    break;
                case 102:
                    protocolStatus = 102;
                    break;
                case 103:
                    protocolStatus = 0;
                    break;
                case 104:
                    protocolStatus = 104;
                    break;
                case 107:
                    protocolStatus = 107;
                    break;
                case 108:
                    protocolStatus = 108;
                    break;
                case 109:
                    protocolStatus = 109;
                    break;
                case 110:
                    protocolStatus = 5;
                    break;
                case 111:
                    protocolStatus = 6;
                    break;
                // 116 and 200 are swapped: 116 gives 200 and 200 gives 116.
                case 116:
                    protocolStatus = 200;
                    break;
                case 200:
                    protocolStatus = 116;
                    break;
                // Codes 501 to 507 become 1501 to 1507 by adding 1000.
                case 501:
                    protocolStatus = 1501;
                    break;
                case 502:
                    protocolStatus = 1502;
                    break;
                case 503:
                    protocolStatus = 1503;
                    break;
                case 504:
                    protocolStatus = 1504;
                    break;
                case 505:
                    protocolStatus = 1505;
                    break;
                case 506:
                    protocolStatus = 1506;
                    break;
                case 507:
                    protocolStatus = 1507;
                    break;
                case 3029:
                    protocolStatus = 3029;
                    break;
                case 3033:
                    protocolStatus = 3033;
                    break;
                default:
                    // Trace for an unlisted code: 300 becomes 1300 on 460 or later and null
                    // otherwise; 2500 stays 2500 in both cases.
                    if (AutoVersion.isAtLeast460()) {
                        // Unmapped statuses below 2000 are shifted into the 1000 range
                        protocolStatus = status < 2000 ? status + 1000 : status;
                    } else if (status < 2000) {
                        // No model is built for this status, so callers of getProtocolModel must
                        // expect null.
                        Logger2.log("AutoStatusDisAction", "autoStatus:{?} not match ProtocolAutoStatusType", Integer.valueOf(this.statusType));
                        return null;
                    } else {
                        protocolStatus = status;
                    }
                    break;
            }
        }
        // Logs the translated number, not the original status.
        Logger2.log("AutoStatusDisAction", "setAutoStatus ={?}", Integer.valueOf(protocolStatus));
        protocolAutoStatusModel.setAutoStatus(protocolStatus);
        protocolAutoStatusModel.setStatusDetails(this.statusDetails);
        return protocolAutoStatusModel;
    }

    /**
     * Unlike getProtocolModel, the intent carries the untranslated statusType and is never null;
     * the constant 10019 is stored under KEY_TYPE.
     */
    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10019);
        intent.putExtra("EXTRA_STATE", this.statusType);
        intent.putExtra("EXTRA_STATUS_DETAILS", this.statusDetails);
        return intent;
    }
}
