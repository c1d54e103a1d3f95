/*
 * Turns a page-jump request into a protocol call. The page type comes from an int argument or an
 * Intent's EXTRA_TYPE extra, or otherwise stays -1. execute sends it as a PageJumpModel or through
 * AndroidProtocolExe.startPage, depending on AutoVersion.isAtLeast460().
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.PageJumpModel;

public class PageJumpCommand extends BaseAction {
    /**
     * -1 only comes from the no-argument constructor. The Intent path falls back to 0 when the
     * extra is missing.
     */
    public int pageType = -1;

    public PageJumpCommand() {
    }

    public PageJumpCommand(int type) {
        pageType = type;
    }

    public PageJumpCommand(Intent intent) {
        pageType = intent.getIntExtra("EXTRA_TYPE", 0);
        // map external page types 0..6 onto the protocol model's page types 7..13
        if (AutoVersion.isAtLeast460()) {
            // Values outside 0..6 stay as they are, for example 20 stays 20. On older versions no
            // mapping happens, so 3 stays 3 instead of becoming 10.
            switch (pageType) {
                case 0:
                    pageType = 7;
                    break;
                case 1:
                    pageType = 8;
                    break;
                case 2:
                    pageType = 9;
                    break;
                case 3:
                    pageType = 10;
                    break;
                case 4:
                    pageType = 11;
                    break;
                case 5:
                    pageType = 12;
                    break;
                case 6:
                    pageType = 13;
                    break;
            }
        }
    }


    @Override
    public boolean isExclusive() {
        return true;
    }

    @Override
    public void execute() {
        // Pairs with the constructor's check. When both checks pass, a mapped type goes into the
        // model; when both fail, the raw type goes to startPage.
        if(AutoVersion.isAtLeast460()){
            PageJumpModel pageJumpModel = new PageJumpModel();
            pageJumpModel.setPageType(pageType);
            sendProtocolModel(pageJumpModel);
        }else{
            AndroidProtocolExe.startPage(getProtocolId(), pageType);
        }

    }
}
