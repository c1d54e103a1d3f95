package unnamed;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;

/**
 * A preview contract: activity binding, the SurfaceView for the video stream, its renderer, and an
 * overlay for views drawn over the stream.
 */
public interface PreviewController {

    /**
     * 绑定activity
     *
     * @param activity 绑定上的activity
     */
    void bindActivity(Activity activity);

    /**
     * 获得预览Surface
     *
     * @return
     */
    SurfaceView getPreviewSurface();

    /**
     * 获得当前显示方向
     *
     * @return 0,90,180,270
     */
    int getPreviewOrientation();

    /**
     * 获取预览Render
     *
     * @return MapViewCbLinkView对象
     */
    MapViewCbLinkView getRenderer();

    /**
     * 重置
     */
    void reset();

    /**
     * 设置预览OverlayView，可以显示除预览视频流之外的View
     *
     * @param view
     */
    void setOverlayView(View view);

    /**
     * 获得预览状态
     *
     * @return
     */
    int getPreviewState();
}
