/*
 * Page-jump request whose page type comes from a PageJumpModel or from the intent extra
 * "EXTRA_VIEWTYPE", defaulting to -1; a type of 18 marks the jump as not allowed. doAction sends a
 * PageJumpModel through the protocol when AutoVersion.isAtLeast470 holds, and otherwise calls the
 * native page-jump operation with the request id. isJumpAllowed reports the flag set during
 * construction.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.PageJumpModel;

public class PageJumpAction extends BaseAction {
    /**
     * -1 is also what the Intent constructor uses when the extra is absent.
     */
    public int pageType = -1;
    public boolean jumpAllowed = true;

    /**
     * Leaves the page type at -1 and the jump allowed.
     */
    public PageJumpAction() {
    }

    /**
     * Create {@link PageJumpAction} from PageJumpModel
     *
     * @param model PageJumpModel
     */
    public PageJumpAction(PageJumpModel model) {
        pageType = model.getPageType();

        // Type 18 is the only value that disables the jump; this check is repeated in the Intent
        // constructor.
        if (18 == pageType) {
            jumpAllowed = false;
        }
    }

    /**
     * Create {@link PageJumpAction} from {@link Intent}
     *
     * @param intent JumpAction Intent
     */
    public PageJumpAction(Intent intent) {
        pageType = intent.getIntExtra("EXTRA_VIEWTYPE", -1);

        if (18 == pageType) {
            jumpAllowed = false;
        }

        Logger2.log("PageJumpAction",
                "[PageJumpAction]intent pageType:{?}", pageType);
    }

    @Override
    public void doAction() {
        Logger2.log("PageJumpAction", "[doAction] pageType:{?}", pageType);
        if (AutoVersion.isAtLeast470()) {
            PageJumpModel model = new PageJumpModel();
            model.setPageType(pageType);
            sendProtocolModel(model);
        } else {
            AndroidProtocolExe.nativePageJumpOperate(getRequestId(), pageType);
        }
    }

    @Override
    public boolean isJumpAllowed() {
        return jumpAllowed;
    }
}
