/*
 * Carries one operation on search results (item index, page turning, screen turning and operation
 * type), filled from a request model or from intent extras. execute forwards it in one of two
 * ways. When AutoVersion.isAtLeast460 holds, it sends a model that includes operateType; otherwise
 * it calls the native method, which takes no operation type.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqSearchResultOperateModel;

/**
 * 对搜索结果进行操作
 */
public class SearchResultOperate extends BaseAction {

    public int screenTurning;
    public int pageTurning;
    public int poiIndex;
    // 操作类型
    public int operateType;

    public SearchResultOperate() {

    }

    public SearchResultOperate(ReqSearchResultOperateModel operateModel) {
        poiIndex = operateModel.getPoiIndex();
        pageTurning = operateModel.getPageTurning();
        screenTurning = operateModel.getScreenTurning();
        operateType = operateModel.getOperateType();
    }

    public SearchResultOperate(Intent intent) {
        // Missing extras default to -1 for the index and turning fields and to 0 for the operation
        // type.
        poiIndex = intent.getIntExtra("EXTRA_CHOICE", -1);
        pageTurning = intent.getIntExtra("EXTRA_PAGE_TURNING", -1);
        screenTurning = intent.getIntExtra("EXTRA_SCREEN_TURNING", -1);
        operateType = intent.getIntExtra("EXTRA_PAGE_OPERATETYPE", 0);
    }


    @Override
    public void execute() {
        if (AutoVersion.isAtLeast460()) {
            // The model takes its arguments in a different order from the fields: screen turning,
            // operation type, index, page turning.
            sendModel(new ReqSearchResultOperateModel(screenTurning, operateType, poiIndex, pageTurning));
        } else {
            // The native call takes the request id but no operation type, so operateType has no
            // effect on this path.
            AndroidProtocolExe.nativeSearchResultOperate(getRequestId(), poiIndex, pageTurning, screenTurning);
        }
    }
}
