/*
 * Base for assertion checkers that collect ErrorAssertModel entries and report them when a task
 * finishes. notifyDone posts to the main thread, which logs a timestamped report of all entries
 * and, outside simulate mode, shows it in a floating window. The log tag is prefix plus baseTag
 * and is recomputed only by updateLogTag.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AssertBase implements TaskCallback {

    public String baseTag = "ProtocolAssert";

    public FloatingResultWindow assertWindow = new FloatingResultWindow();

    public List<ErrorAssertModel> errorModels = new ArrayList<ErrorAssertModel>();

    public boolean simulate = true;

    public String prefix;

    public String logTag;

    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");


    public AssertBase(boolean simulate) {
        this.simulate = simulate;
        if (simulate) {
            prefix = "[ALSimulate][Assert] ";
        } else {
            prefix = "[ALNormalAssert] ";
        }
        updateLogTag();
    }

    @Override
    public boolean verify(String expect, String actual, String desc) {
        // Returns false for any input and leaves errorModels untouched.
        return false;
    }

    @Override
    public void notifyDone() {

        // 弹出界面展示
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty list produces only a log line; no window is shown.
                if (errorModels == null || errorModels.size() <= 0) {
                    Logger2.log(logTag, "showAssertUI errorAssertModelList==null || errorAssertModelList.size()<0");
                    return;
                }

                Logger2.log(logTag, "showAssertUI errorAssertModelList.size() = {?}", errorModels.size());

                StringBuffer sb = new StringBuffer();
                sb.append(timeFormat.format(new Date()) + "\n");
                for (ErrorAssertModel model : errorModels) {
                    sb.append(model.toString() + "\n");
                }

                Logger2.log(logTag, "showAssertUI errorAssertModelList = \n{?}", sb.toString());

                if (!simulate && assertWindow != null) {
                    // Shows the window on the current activity only when it is not already
                    // showing, then replaces its content with the new report.
                    if (!assertWindow.isShowing()) {
                        assertWindow.dismiss();
                        assertWindow.show(JNIContext.getInstance().getActivity());
                    }
                    assertWindow.showResult(sb.toString());
                }
            }
        });
    }

    /**
     * Call again after changing prefix or baseTag, since logTag is stored, not derived when read.
     */
    public void updateLogTag() {
        logTag = prefix + baseTag;
    }
}
