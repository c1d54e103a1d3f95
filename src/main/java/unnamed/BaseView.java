package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * MVP 页面的视图。页面（MvpFragment）创建它，交给它 presenter，由它生成页面的根视图。
 *
 * @param <P> 对应的 presenter
 */
public interface BaseView<P> {

    void setPresenter(P presenter);

    /**
     * 生成页面的根视图。
     */
    View inflateView();

    /**
     * 屏幕尺寸变化重建页面时，返回按保存的状态恢复的根视图。
     */
    View restoreView();

    /**
     * 保存视图状态，供 {@link #restoreView()} 使用。
     */
    void saveState(Bundle outState);

    void release();

    void trackTouch(MotionEvent event);

    /**
     * 为 true 时页面不响应返回键。
     */
    boolean isBackBlocked();

    /**
     * 异形屏补色的颜色；Integer.MAX_VALUE 表示没有指定。
     */
    int getDysmorphismColor();
}
