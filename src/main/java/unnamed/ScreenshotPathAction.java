/*
 * Holds a screenshot file path and exposes it two ways: as an Intent tagged with type 10060 plus
 * the path extra, and as a response model. setScreenshotPath writes both the field and the model,
 * so the two match only when the path is set through it.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RspScreenshotPathModel;

public class ScreenshotPathAction extends TaskBase implements IntentProvider, ProtocolModelProvider {
    public String screenshotPath;
    public RspScreenshotPathModel screenshotModel = new RspScreenshotPathModel();

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10060);
        intent.putExtra("EXTRA_SCREENSHOT_PATH", getScreenshotPath());
        return intent;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        return this.screenshotModel;
    }

    public String getScreenshotPath() {
        return this.screenshotPath;
    }

    public void setScreenshotPath(String path) {
        this.screenshotModel.setScreenshotPath(path);
        this.screenshotPath = path;
    }
}
