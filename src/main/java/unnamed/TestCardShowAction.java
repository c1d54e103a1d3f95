/*
 * Passes a popup id and a test string from an Intent to the native test card call. Missing extras
 * give id 0 and a null parameter, the same values the no-argument constructor leaves.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

/**
 * 测试弹窗
 */
public class TestCardShowAction extends BaseAction {
    public int popupId;
    public String testParam;

    public TestCardShowAction() {
    }

    public TestCardShowAction(Intent intent) {
        popupId = intent.getIntExtra("POPUP_ID", 0);
        testParam = intent.getStringExtra("EXTRA_TEST_PARAM");
    }

    @Override
    public void doAction() {
        Logger2.debug("TestCardShowAction", "doAction popId:{?}, param:{?}", popupId, testParam);
        AndroidProtocolExe.nativeTestCardShow(popupId, testParam);
    }
}
