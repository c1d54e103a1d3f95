/*
 * Wraps a one-way request to show or hide the continue-navigation tip: each constructor marks the
 * task as needing no response and fills the request model, dispatch sends that model, and
 * shouldReply returns false.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.client.ReqControlContinueNaviTipShowOrNotModel;

/**
 * 请求控制是否显示继续导航提醒
 */
public class ReqControlContinueNaviTipTask extends BaseAction {
    public ReqControlContinueNaviTipShowOrNotModel request;

    // request
    public ReqControlContinueNaviTipTask(ReqControlContinueNaviTipShowOrNotModel request) {
        setNeedResponse(false);
        this.request = request;
    }

    public ReqControlContinueNaviTipTask() {
        setNeedResponse(false);
        request = new ReqControlContinueNaviTipShowOrNotModel();
    }

    public ReqControlContinueNaviTipTask(Intent intent) {
        setNeedResponse(false);

        request = new ReqControlContinueNaviTipShowOrNotModel();
        // A missing operationType extra becomes -1 and is stored in the model unchanged.
        int operationType = intent.getIntExtra("operationType", -1);
        request.setOperationType(operationType);

        Logger2.debug("ControlContinueNaviTipShowOrNotAction", "[onReceive] receiveClientRequest ControlContinueNaviTipShowOrNotAction Intent " +
                "operationType = {?}", operationType);
    }

    @Override
    public void dispatch() {
        sendModel(request);
    }

    /**
     * 无需返回结果、无返回处理方法
     */
    @Override
    public boolean shouldReply() {
        return false;
    }
}
