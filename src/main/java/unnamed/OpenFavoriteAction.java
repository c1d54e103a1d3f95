/*
 * Opens the saved places. When AutoVersion.isAtLeast480 holds, the request model goes to
 * handleRequest; otherwise AndroidProtocolExe.openFavorite runs with the request id. The
 * model-taking constructor turns the response off.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.user.ReqOpenSavesModel;

public class OpenFavoriteAction extends BaseAction {
    public ReqOpenSavesModel request = new ReqOpenSavesModel();

    public OpenFavoriteAction() {
    };

    /**
     * 执行action
     */
    @Override
    public void execute() {
        if (AutoVersion.isAtLeast480()) {
            handleRequest(request);
        }else {
            AndroidProtocolExe.openFavorite(getRequestId());
        }
    };

    @Override
    public boolean isAvailable() {
        return true;
    }

    public OpenFavoriteAction(ReqOpenSavesModel request) {
        setNeedResponse(false);
        this.request = request;
        Logger2.l("OpenFavoriteAction", "[OpenFavoriteAction]ReqOpenSavesModel");
    };
}
