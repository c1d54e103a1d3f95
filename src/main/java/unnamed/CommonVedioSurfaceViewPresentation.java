/*
 * Adds debug log lines around the VideoSurfacePresentation create and destroy callbacks and
 * otherwise leaves behavior to the superclass.
 */
package unnamed;

public class CommonVedioSurfaceViewPresentation extends VideoSurfacePresentation {
    public CommonVedioSurfaceViewPresentation(int mapIndex, ExternalScreen externalScreen, SurfaceProvider surfaceProvider) {
        super(mapIndex, externalScreen, surfaceProvider);
    }

    @Override
    public void onCreate() {
        // The superclass runs first, so the message is logged only once the base step has
        // returned.
        super.onCreate();
        Logger2.debug("CommonVedioSurfaceViewPresentation", "CommonVedioSurfaceViewPresentation onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug("CommonVedioSurfaceViewPresentation", "CommonVedioSurfaceViewPresentation onDestroy");
    }
}
