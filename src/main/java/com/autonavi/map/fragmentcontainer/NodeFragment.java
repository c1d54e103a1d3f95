package com.autonavi.map.fragmentcontainer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.WindowManager;

import android.support.v4.app.FragmentActivity;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.map.core.AutoMapContainer;
import com.sydedex.minimap.map.gmap.GLMapView;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import unnamed.AutoActivity;
import unnamed.FragmentContainerManager;

/**
 * 较早的页面接口：页面用 getNodeFragmentArguments 取打开参数，用 startFragment/startFragmentForResult
 * 打开页面，用 finishFragment 关闭自己，在 onFragmentResult 里收结果、在 onNewNodeFragmentBundle 里收新参数包。
 * 这些页面与其他页面在同一个页面栈里。
 */
public class NodeFragment extends AutoNodeFragment {

    private NodeFragmentBundle nodeFragmentArguments;
    /** 以 startFragmentForResult 打开的页面类，按请求码记下，结果回来时交给 onFragmentResult。 */
    private final SparseArray<Class<?>> resultSources = new SparseArray<Class<?>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 打开页面时带的参数包是页面的参数，不再作为新参数包交给 onNewNodeFragmentBundle
        if (nodeFragmentArguments == null && hasPendingBundle) {
            nodeFragmentArguments = pendingBundle;
            hasPendingBundle = false;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 打开本页面时带的参数包；没有时为 null。
     */
    public final NodeFragmentBundle getNodeFragmentArguments() {
        return nodeFragmentArguments;
    }

    public final void setNodeFragmentBundleArguments(NodeFragmentBundle arguments) {
        this.nodeFragmentArguments = arguments;
    }

    public final com.autonavi.framework.NodeFragment startFragment(
            Class<? extends com.autonavi.framework.NodeFragment> fragmentClass, NodeFragmentBundle bundle) {
        return FragmentContainerManager.getInstance().openFrom(this, fragmentClass, bundle);
    }

    /**
     * 打开参数包指定的页面（见 {@link NodeFragmentBundle#getFragmentName()}）。
     */
    public final com.autonavi.framework.NodeFragment startFragment(NodeFragmentBundle bundle) {
        return FragmentContainerManager.getInstance().startFragment(bundle);
    }

    public final com.autonavi.framework.NodeFragment startFragmentForResult(
            Class<? extends com.autonavi.framework.NodeFragment> fragmentClass, int requestCode) {
        return startFragmentForResult(fragmentClass, null, requestCode);
    }

    /**
     * 打开页面并等待它的结果：它以 setResult 给出的结果在 onFragmentResult 里交回。
     */
    public final com.autonavi.framework.NodeFragment startFragmentForResult(
            Class<? extends com.autonavi.framework.NodeFragment> fragmentClass, NodeFragmentBundle bundle,
            int requestCode) {
        resultSources.put(requestCode, fragmentClass);
        com.autonavi.framework.NodeFragment fragment = FragmentContainerManager.getInstance().openFrom(this,
                fragmentClass, bundle);
        fragment.requestCode = requestCode;
        return fragment;
    }

    /**
     * 打开参数包指定的页面并等待它的结果。
     */
    public final com.autonavi.framework.NodeFragment startFragmentForResult(NodeFragmentBundle bundle,
                                                                         int requestCode) {
        com.autonavi.framework.NodeFragment fragment = FragmentContainerManager.getInstance().startFragment(bundle);
        if (fragment != null) {
            resultSources.put(requestCode, fragment.getClass());
            fragment.requestCode = requestCode;
            fragment.resultTarget = new java.lang.ref.WeakReference<com.autonavi.framework.NodeFragment>(this);
        }
        return fragment;
    }

    /**
     * 打开新页面并关闭本页面。
     */
    public final com.autonavi.framework.NodeFragment replaceFragment(
            Class<? extends com.autonavi.framework.NodeFragment> fragmentClass) {
        return replaceFragment(fragmentClass, null);
    }

    public final com.autonavi.framework.NodeFragment replaceFragment(
            Class<? extends com.autonavi.framework.NodeFragment> fragmentClass, NodeFragmentBundle bundle) {
        return FragmentContainerManager.getInstance().replace(this, fragmentClass, bundle, -1);
    }

    /**
     * 关闭根页面之上的所有页面。
     */
    public void finishAllFragmentsWithoutRoot() {
        popToRoot();
    }

    /**
     * 关闭本页面。
     */
    public final void finishFragment() {
        FragmentContainerManager manager = FragmentContainerManager.getInstance();
        if (manager.removeFragment(this)) {
            manager.container.refresh();
        }
    }

    /**
     * The map of the map activity that hosts this page (one map, shared by every page); null when
     * the page is not attached to the map activity.
     */
    public AutoMapContainer getMapContainer() {
        FragmentActivity host = getHostActivity();
        return host instanceof MainMapActivity ? ((MainMapActivity) host).mapContainer : null;
    }

    /**
     * The map view of {@link #getMapContainer()}; null when there is no map container.
     */
    public GLMapView getMapView() {
        AutoMapContainer mapContainer = getMapContainer();
        return mapContainer != null ? mapContainer.getMapView() : null;
    }

    public final boolean isActive() {
        return isActiveFragment();
    }

    /**
     * 是否是地图页面（地图页面的基类返回 true）。
     */
    public boolean isMapFragment() {
        return false;
    }

    /**
     * 本页面是否接受多指手势（地图页面返回 true）。
     */
    public boolean isEnableMultiTouch() {
        return false;
    }

    /**
     * 本页面发起的请求（请求码 requestCode）已结束；由子类处理。
     */
    public void onRequestFinished(int requestCode) {
    }

    /**
     * 宿主的资源（同 getHostResources）。
     */
    public final Resources getNodeResources() {
        return getHostResources();
    }

    /**
     * 承载页面栈和地图的 Activity。
     */
    public final AutoActivity getPageContext() {
        return getFragmentContainer();
    }

    /**
     * 页面栈顶的页面；栈为空时为 null。
     */
    public final com.autonavi.framework.NodeFragment getTopFragment() {
        return FragmentContainerManager.getInstance().getTopFragment();
    }

    /**
     * 按名称取应用注册的服务（见 {@link #getServiceByName(String)}）。
     */
    public final Object getService(String serviceName) {
        return getServiceByName(serviceName);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int requestCode, ResultType resultType, NodeFragmentBundle resultBundle) {
        super.onResult(requestCode, resultType, resultBundle);
        Class<?> source = resultSources.get(requestCode);
        resultSources.remove(requestCode);
        onFragmentResult((Class<? extends NodeFragment>) source, requestCode, resultType, resultBundle);
    }

    /**
     * 以 startFragmentForResult 打开的页面给出了结果。fragmentClass 是给出结果的页面类（按请求码记下的）。
     */
    public void onFragmentResult(Class<? extends NodeFragment> fragmentClass, int requestCode,
                                 ResultType resultType, NodeFragmentBundle resultBundle) {
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        super.onReceiveBundle(bundle);
        onNewNodeFragmentBundle(bundle);
    }

    /**
     * 页面已打开后又收到新的参数包。
     */
    protected void onNewNodeFragmentBundle(NodeFragmentBundle bundle) {
    }

    @Override
    public ON_BACK_TYPE getBackType() {
        return onBackPressed();
    }

    /**
     * 返回键的处理方式。
     */
    public ON_BACK_TYPE onBackPressed() {
        return ON_BACK_TYPE.TYPE_NORMAL;
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        return onKeyDown(keyCode, event);
    }

    /**
     * 处理按键；返回 true 表示已处理。
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 本页面显示期间保持屏幕常亮（on 为 true）或恢复正常（on 为 false）。
     */
    public final void requestScreenOn(boolean on) {
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * 设置宿主 Activity 的屏幕方向（ActivityInfo.SCREEN_ORIENTATION_* 的取值）。
     */
    public final void requestScreenOrientation(int orientation) {
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * 在宿主 Activity 上注册广播接收者；页面未添加时不注册。
     */
    protected final void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        registerSafeReceiver(receiver, filter);
    }

    /**
     * 注销以 {@link #registerReceiver} 注册的接收者；receiver 为 null 时什么也不做。
     */
    protected final void unregisterReceiver(BroadcastReceiver receiver) {
        unregisterSafeReceiver(receiver);
    }
}
