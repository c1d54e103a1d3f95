/*
 * Sets the system font by one of two routes chosen in execute. When AutoVersion.isAtLeast500 is
 * true the whole model is sent; otherwise the non-empty font paths collected by the constructor go
 * to a native call with the request id. getProtocolModel later turns the response into a success
 * or error model.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.SetSystemFontModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolSuccessModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置系统字体action
 */
public class SetSystemFontAction extends BaseAction implements ProtocolModelProvider {
    public SetSystemFontModel mSystemFontModel = null;
    public List mFontPathList = new ArrayList();

    /**
     * Keeps at most three paths, in the order 1, 2, 3, skipping null or empty ones; for example
     * paths "", "a", "b" give the list [a, b].
     */
    public SetSystemFontAction(SetSystemFontModel setSystemFontModel) {
        mSystemFontModel = setSystemFontModel;
        if (!TextUtils.isEmpty(mSystemFontModel.getSysFontPath1())) {
            mFontPathList.add(mSystemFontModel.getSysFontPath1());
        }

        if (!TextUtils.isEmpty(mSystemFontModel.getSysFontPath2())) {
            mFontPathList.add(mSystemFontModel.getSysFontPath2());
        }

        if (!TextUtils.isEmpty(mSystemFontModel.getSysFontPath3())) {
            mFontPathList.add(mSystemFontModel.getSysFontPath3());
        }
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData responeData = getResponseData();
        // Success requires a response that reports success; in every other case the inherited
        // errorCode is wrapped instead.
        if (responeData != null && responeData.isSuccessed) {
            return new ProtocolSuccessModel(mSystemFontModel);
        }
        return new ProtocolErrorModel(errorCode);
    }

    @Override
    public void execute() {
        if (AutoVersion.isAtLeast500()) {
            sendModel(mSystemFontModel);
            return;
        }

        // The empty-path check applies only on the older route; the isAtLeast500 route sends the
        // model even when all three paths are empty.
        if (mFontPathList.isEmpty()) {
            notifyError(10001);
            return;
        }
        AndroidProtocolExe.nativeSetSystemFont(getRequestId(), mFontPathList);
    }

    @Override
    public boolean hasFontPaths() {
        return !mFontPathList.isEmpty();
    }
}
