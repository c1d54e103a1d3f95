package unnamed;

import android.content.Context;

import com.autonavi.extscreen.dto.PresentationConfig;

/**
 * Video-stream screen of the dual-view (two-display) head unit. It streams like VideoPresentation;
 * the RTP session it sends on waits for the heartbeat server, which MultiScreenManager starts
 * before creating this screen.
 */
public class DualViewVideoScreen extends VideoPresentation {
    public DualViewVideoScreen(Context context, PresentationConfig config) {
        super(context, config);
    }
}
