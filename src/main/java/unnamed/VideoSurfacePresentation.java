/*
 * Ties a map view id and display config to a surface provider: on create it builds an encoding
 * handler for the view and hands it the provider's surface, and on destroy it notifies the handler
 * and stops the provider.
 */
package unnamed;

import android.view.Surface;

public class VideoSurfacePresentation {
    /**
     * 地图索引编号
     */
    public int viewId;

    /**
     * 显示配置
     */
    public ExternalScreen config;

    /**
     * 提供输出Surface
     */
    public SurfaceProvider surfaceView = null;

    /**
     * 视频编码处理
     */
    public VideoPresentationMapView encodeHandler = null;

    /**
     * 参数初始化
     *
     * @param viewId 地图索引编号
     * @param config 显示配置
     * @param surfaceView 提供输出Surface
     */
    public VideoSurfacePresentation(int viewId, ExternalScreen config, SurfaceProvider surfaceView) {
        this.viewId = viewId;
        this.config = config;
        this.surfaceView = surfaceView;
    }

    /**
     * create事件
     */
    public void onCreate() {
        Logger2.log("VedioSurfaceViewPresentation", " onCreate");
        // 创建视频编码处理器
        encodeHandler = new VideoPresentationMapView(viewId);
        // The handler is created even without a surface; only when a surface is available is it
        // bound to config, after which the provider is prepared and then started, in that order.
        if (surfaceView != null) {
            Surface surface = surfaceView.getSurface();
            if (surface != null) {
                encodeHandler.onSurfaceCreated(surface, config);
                surfaceView.prepare();
                surfaceView.start();
            } else {
                Logger2.log("VedioSurfaceViewPresentation", " onCreate mEncodeHandler surface==null");
            }
        }
        Logger2.log("VedioSurfaceViewPresentation", " vedioPresentationMapView: " + encodeHandler);
    }

    /**
     * destroy事件
     */
    public void onDestroy() {
        Logger2.log("VedioSurfaceViewPresentation", "onDestroy start");
        if (encodeHandler != null) {
            // 释放资源
            Logger2.log("VedioSurfaceViewPresentation", " onDestroy vedioPresentationMapView!=null");
            // The handler is not cleared afterwards, so a second onDestroy notifies it again.
            encodeHandler.onSurfaceDestroyed();
        }
        if (surfaceView != null) {
            surfaceView.stop();
        }
        Logger2.log("VedioSurfaceViewPresentation", "onDestroy end");
    }
}
