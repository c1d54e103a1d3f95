package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;

import java.util.Locale;

/**
 * MVP 页面的 presenter 基类。页面（MvpFragment）在自己的生命周期里依次调用这些方法；
 * 默认实现什么也不做，子类按需覆写。
 *
 * @param <V> 对应的视图
 */
public abstract class BasePresenter2<V> {

    /** 页面交给它的视图。 */
    public V view;

    public void setView(V view) {
        this.view = view;
    }

    /**
     * 视图与 presenter 互相关联之后调用一次。
     */
    public void init() {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /**
     * 页面销毁时最后调用，释放 presenter 持有的资源。
     */
    public void release() {
    }

    /**
     * 页面收到新的参数包。
     */
    public void onReceiveBundle(NodeFragmentBundle bundle) {
    }

    /**
     * 打开的页面返回了结果。
     */
    public void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle bundle) {
    }

    public NodeFragment.ON_BACK_TYPE getBackType() {
        return NodeFragment.ON_BACK_TYPE.TYPE_NORMAL;
    }

    /**
     * 处理返回键；返回 true 表示已处理。
     */
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        return false;
    }

    public void onNightModeChanged(int nightMode) {
    }

    public void onLocaleChanged(Locale locale) {
    }

    /**
     * 应用窗口尺寸变了，oldCard 是变化前的尺寸。
     */
    public void onScreenChanged(CardData oldCard) {
    }
}
