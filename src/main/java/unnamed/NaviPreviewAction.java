package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqWhetherBackOverviewStatusModel;

public class NaviPreviewAction extends BaseAction {
    public boolean autoBackNavi;
    public ReqWhetherBackOverviewStatusModel request;

    public NaviPreviewAction() {
        this.request = new ReqWhetherBackOverviewStatusModel();
        setNeedsResult(false);
    }

    public NaviPreviewAction(Intent intent) {
        this.request = new ReqWhetherBackOverviewStatusModel();
        // autoBack is the inverted extra. autoBackNavi gets the inverse and the model gets the
        // extra's own value. A missing extra gives autoBackNavi true and a model value of false.
        boolean autoBack = true ^ intent.getBooleanExtra("EXTRA_AUTO_BACK_NAVI_DATA", false);
        this.autoBackNavi = autoBack;
        this.request.setAutoBackNaviData(true ^ autoBack);
    }

    public NaviPreviewAction(ReqWhetherBackOverviewStatusModel reqWhetherBackOverviewStatusModel) {
        this.request = new ReqWhetherBackOverviewStatusModel();
        setNeedsResult(false);
        // These two constructors leave autoBackNavi false, which only matters for the native path.
        this.request = reqWhetherBackOverviewStatusModel;
    }

    @Override
    public void doAction() {
        // When isAtLeast490() holds, the model is sent. Otherwise the native call uses
        // autoBackNavi.
        if (AutoVersion.isAtLeast490()) {
            sendModel(this.request);
        } else {
            AndroidProtocolExe.nativeNaviPreview(getRequestId(), this.autoBackNavi);
        }
    }

    @Override
    public boolean isDirectMode() {
        return false;
    }
}
