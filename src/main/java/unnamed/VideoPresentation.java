/*
 * External-screen renderer that streams video instead of drawing locally. It lazily builds a
 * CommonVedioSurfaceViewPresentation around an EncodeHandler sized from the PresentationConfig and
 * sending through a SendDataManager. The build happens in pause, and setRotation simply calls
 * pause.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.autonavi.extscreen.dto.PresentationConfig;

public class VideoPresentation extends ExternalScreen {
	
	public CommonVedioSurfaceViewPresentation videoStreamer;
	public final PresentationConfig config;

	public VideoPresentation(Context context, PresentationConfig config) {
		super(context);
		this.config = config;
	}

	@Override
	public MultiScreenType getRenderer() {
		return MultiScreenType.VIDEO_STREAM;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
		// The streamer is built only once. Later pause or setRotation calls do nothing while the
		// field is set.
		if (videoStreamer == null) {
			NetworkConfig networkConfig = new NetworkConfig();
	        // ============================= 构件VideoHandler =============================
	        EncodeHandler videoHandler = new EncodeHandler(context, 
	        		config.width, 
	        		config.height, 
	        		new SendDataManager(networkConfig));
	        videoStreamer = new CommonVedioSurfaceViewPresentation(config.deviceId, this, videoHandler);
	        videoStreamer.onCreate();
		}
	}

	@Override
	public void setRotation(int rotation) {
		pause();
	}

	@Override
	public void release() {
		// The field keeps its reference after onDestroy, so a later pause builds no new streamer.
		if (videoStreamer != null) {
			videoStreamer.onDestroy();
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
	}

}
