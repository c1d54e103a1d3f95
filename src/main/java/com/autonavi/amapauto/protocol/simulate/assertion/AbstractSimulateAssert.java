/*
 * Holds the error list that the subclass checks fill, and shows it: showAssertUI joins each
 * ErrorAssertModel's toString with a newline, logs the text and shows it as a single toast. An
 * empty list only logs.
 */
package com.autonavi.amapauto.protocol.simulate.assertion;

import com.autonavi.amapauto.protocol.simulate.assertion.model.ErrorAssertModel;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议数据校验基类，主要是异常信息的展示等
 */
public class AbstractSimulateAssert implements ISimulateAssert {
    /**
     * This list is state shared with subclasses. BroadcastAssert and ModelProtocolAssert clear it
     * before a check, so it holds only the latest run's errors.
     */
    List<ErrorAssertModel> errorAssertModelList = new ArrayList<>();
    private static final String TAG = "[ALSimulate] ProtocolAssert";

    @Override
    public boolean doAssert(String protocolId, String protocolModelName, String protocolData) {
        // The base check does nothing and reports failure. Subclasses override it and record their
        // errors in errorAssertModelList.
        return false;
    }


    @Override
    public void showAssertUI() {
        if (errorAssertModelList != null && errorAssertModelList.size() > 0) {
            Logger.d(TAG, "showAssertUI errorAssertModelList.size() = {?}", errorAssertModelList.size());
            StringBuffer stringBuffer = new StringBuffer();
            for (ErrorAssertModel errorAssertModel : errorAssertModelList) {
                stringBuffer.append(errorAssertModel.toString() + "\n");
            }
            Logger.d(TAG, "showAssertUI errorAssertModelList = \n{?}", stringBuffer.toString());
            ToastHelper.showToast(stringBuffer.toString(), 0, false, false, 4, 0, 0);
        } else {
            Logger.d(TAG, "showAssertUI errorAssertModelList==null || errorAssertModelList.size()<0");
        }
    }


}
