package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.extscreen.ExScreenRenderModel;

/**
 * Reports the render status of an external screen window (window id, display mode, status).
 */
public class ExScreenRenderEvent extends TaskBase implements ProtocolModelProvider {
    public final int window;
    public final int mode;
    public final int status;

    public ExScreenRenderEvent(int window, int mode, int status) {
        this.window = window;
        this.mode = mode;
        this.status = status;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ExScreenRenderModel model = new ExScreenRenderModel();
        model.setScreenWindow(window);
        model.setScreenMode(mode);
        model.setScreenStatus(status);
        return model;
    }
}
