/*
 * Presents an external screen as a video stream whose frames go into an EncodeHandler sized from
 * the PresentationConfig. A VideoSurfacePresentation is created and started lazily on pause and
 * destroyed on release. The release step nulls the field, so those two calls can alternate any
 * number of times. RTP connection state changes are passed on to the encoder; a config with
 * createSurfaceWhenInit set to 1 marks it prepared during construction.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.autonavi.extscreen.dto.PresentationConfig;

public class HarmanVideoScreen extends ExternalScreen {
    public VideoSurfacePresentation rtpStreamer;
    public final PresentationConfig presentationConfig;
    public final EncodeHandler videoSurface;

    public HarmanVideoScreen(Context context, PresentationConfig presentationConfig) {
        super(context);
        this.presentationConfig = presentationConfig;
        // The encoder lives as long as this screen and is shared with every presentation that
        // pause creates.
        this.videoSurface = new EncodeHandler(this.context, presentationConfig.width, presentationConfig.height, null);
        if (presentationConfig.createSurfaceWhenInit == 1) {
            onRtpConnectStateChange(1);
        }
    }

    @Override // unnamed.ExternalScreen
    public MultiScreenType getRenderer() {
        return MultiScreenType.VIDEO_STREAM;
    }

    @Override // unnamed.ExternalScreen
    public void initialize() {
    }

    @Override // unnamed.ExternalScreen
    public void onTouchEvent(MotionEvent motionEvent) {
    }

    @Override // unnamed.ExternalScreen
    public void resume() {
    }

    @Override // unnamed.ExternalScreen
    public void pause() {
        Logger2.log("HarmanVideoScreen", "startRender");
        // A guard keeps at most one presentation alive, so repeated calls do nothing until release
        // clears the field.
        if (this.rtpStreamer == null) {
            this.rtpStreamer = new VideoSurfacePresentation(this.presentationConfig.deviceId, this, this.videoSurface);
            this.rtpStreamer.onCreate();
        }
    }

    @Override // unnamed.ExternalScreen
    public void setRotation(int mode) {
        // A rotation builds no new presentation if one already exists. It only starts one when
        // none is running.
        pause();
    }

    @Override // unnamed.ExternalScreen
    public void release() {
        Logger2.log("HarmanVideoScreen", "stopRender");
        if (this.rtpStreamer != null) {
            this.rtpStreamer.onDestroy();
            // Clearing the field lets the next pause build a fresh presentation instead of reusing
            // the destroyed one.
            this.rtpStreamer = null;
        }
    }

    public void onRtpConnectStateChange(int state) {
        Logger2.log("HarmanVideoScreen", "onRtpConnectStateChange state:{?}", Integer.valueOf(state));
        if (this.videoSurface != null) {
            this.videoSurface.setRtpPrepared(state);
        }
    }
}
