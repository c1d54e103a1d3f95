/*
 * Asks for the route overview. The Intent and Uri constructors read an is-show flag that defaults
 * to 0, and showPreview is true exactly when that flag is 0. When AutoVersion.isAtLeast490 holds,
 * execute sends the request through sendResponse; otherwise it calls the native preview with the
 * action's intent and showPreview.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqRouteOverviewModel;

public class RouteOverviewAction extends BaseAction {
    public ReqRouteOverviewModel request = new ReqRouteOverviewModel();
    public boolean showPreview;

    public RouteOverviewAction() {
        setResponseEnabled(false);
    }

    public RouteOverviewAction(ReqRouteOverviewModel reqRouteOverviewModel) {
        setResponseEnabled(false);
        this.request = reqRouteOverviewModel;
    }

    public RouteOverviewAction(Intent intent) {
        int isShow = intent.getIntExtra("EXTRA_IS_SHOW", 0);
        this.showPreview = isShow == 0;
        this.request.setIsShow(isShow);
    }

    public RouteOverviewAction(Uri uri) {
        int isShow = 0;
        // isShowPreview=1 gives isShow 1 and showPreview false; an absent or empty parameter keeps
        // 0 and showPreview true.
        String isShowPreview = uri.getQueryParameter("isShowPreview");
        boolean isEmpty = TextUtils.isEmpty(isShowPreview);
        if (!isEmpty) {
            isShow = DataConvertUtil.parseIntOrDefault(isShowPreview, 0);
        }
        this.showPreview = isShow == 0;
        this.request.setIsShow(isShow);
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast490()) {
            sendResponse(this.request);
        } else {
            AndroidProtocolExe.nativeNaviPreview(getIntent(), this.showPreview);
        }
    }
}
