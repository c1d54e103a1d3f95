/*
 * Declares screen-mode switching and the creation, interruption and activity lookup for custom
 * external screens described by a PresentationConfig.
 */
package unnamed;

import android.app.Activity;

import com.autonavi.extscreen.dto.PresentationConfig;

public interface MultiScreenController {
    void changeScreenMode(int mode);

    boolean isCustomizeMultiScreen(PresentationConfig config);

    ExternalScreen createCustomizeMultiScreen(PresentationConfig config);

    boolean isRealDevices();

    int onInterruptMultiscreen(PresentationConfig config);

    Activity getInputAttachActivity(int displayId);
}
