package unnamed;

import android.content.Intent;

/**
 * Broadcast 10064 (traffic-dog state): the cruise report policy of the account (which reports
 * the traffic dog speaks), in EXTRA_STATE.
 */
public class CruiseReportPolicyBroadcast extends BaseBroadcast {
    public static final int ID = 10064;

    private int policy;

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public int getPolicy() {
        return policy;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("EXTRA_STATE", policy);
        return intent;
    }

    @Override
    public int getId() {
        return ID;
    }
}
