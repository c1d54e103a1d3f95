/*
 * Wraps a request model as an action that sends it through sendProtocolModel when run. Every
 * constructor turns off the foreground requirement, and only a model with request type 0 makes
 * isBringToFront report true.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqBringAutoToForegroundModel;

public class BringToFrontAction extends BaseAction {

    public ReqBringAutoToForegroundModel model = new ReqBringAutoToForegroundModel();
    public boolean bringToFront = false;

    public BringToFrontAction(Intent intent) {
        setNeedForeground(false);
    }

    @Override
    public void run() {
        sendProtocolModel(this.model);
    }

    @Override
    public boolean isBringToFront() {
        return this.bringToFront;
    }

    public BringToFrontAction(ReqBringAutoToForegroundModel model) {
        this.setNeedForeground(false);
        // A null model or any request type other than 0 leaves bringToFront false, yet the field
        // below still takes the argument as given.
        if (model != null && model.getRequestType() == 0) {
            this.bringToFront = true;
        }

        this.model = model;
    }

    public BringToFrontAction() {
        this.setNeedForeground(false);
    }
}
