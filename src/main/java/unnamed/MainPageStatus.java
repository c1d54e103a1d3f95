/*
 * Reports main-screen state: the map render status, which can also be set, plus read-only flags
 * for fragment visibility, initialization completion, being on the main page and the warning
 * check.
 */
package unnamed;

public interface MainPageStatus {
    /**
     * 获取主界面地图渲染状态
     */
    MainPageStatus.MapRenderStatus getMapRenderStatus();

    /**
     * 获取主界面IndexFragment显示状态
     */
    boolean isIndexFragmentForeground();

    /**
     * 获取前期初始化任务完成状态
     */
    boolean isInitFinished();

    /**
     * 设置主界面地图渲染状态
     */
    void setMapRenderStatus(MapRenderStatus status);

    /**
     * 是否主界面
     */
    boolean isMainPage();

    /**
     * 是否已经显示安全提示页面
     */
    boolean isWarnChecked();

    /**
     * 主界面地图渲染状态
     */
    enum MapRenderStatus {
        Destroyed,
        Created,
        Swapped;
    }
}
