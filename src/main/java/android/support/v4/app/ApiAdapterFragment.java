package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面基类与 support Fragment 之间的适配层。它放在 support 包里，才能覆写并公开 Fragment 包内可见的
 * perform* 生命周期入口，让页面框架决定哪些页面真正走生命周期；同时提供替换根视图所需的容器访问。
 */
public abstract class ApiAdapterFragment extends Fragment {

    @Override
    protected void performCreate(Bundle savedInstanceState) {
        super.performCreate(savedInstanceState);
    }

    @Override
    public View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.performCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void performStart() {
        super.performStart();
    }

    @Override
    protected void performResume() {
        super.performResume();
    }

    @Override
    public void performPause() {
        super.performPause();
    }

    @Override
    protected void performStop() {
        super.performStop();
    }

    @Override
    protected void performDestroyView() {
        super.performDestroyView();
    }

    @Override
    protected void performDestroy() {
        super.performDestroy();
    }

    /**
     * 页面根视图所在的容器；视图还没有加入容器时为 null。
     */
    public final ViewGroup getContainer() {
        return mContainer;
    }

    /**
     * 把页面的根视图换成 view。调用方负责把新视图加入容器、把旧视图移出容器。
     */
    public final void resetRootView(View view) {
        mView = view;
        mInnerView = view;
    }
}
