/*
 * Hosts the POI search home screen as an MVP fragment: createView builds an AutoSearchHomeView and
 * createPresenter an AutoSearchHomePresenter, and the two overrides here read and set that
 * presenter's fields directly. A back press either closes an open drawer or starts an exit
 * animation, and then asks SearchPageUtils to navigate back. Results from pages opened with
 * request codes go one of three ways: back to this fragment's own caller as a "result_poi" bundle,
 * into a flow that saves a favorite, or into presenter state (needsRefresh, cityChanged, destPoi
 * and the view's city name).
 */
package com.autonavi.auto.search.fragment;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.core.utils.task.TaskExector;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.mvp.MvpFragment;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import unnamed.AnimUtils;
import unnamed.AutoSearchHomePresenter;
import unnamed.AutoSearchHomeView;
import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.CancelListener;
import unnamed.BackCallback;
import unnamed.ConfirmListener;
import unnamed.ExitCallback;
import unnamed.FavoriteBLManager;
import unnamed.OfflineAddressInfo;
import unnamed.SearchPageUtils;
import unnamed.PoiFactory;
import unnamed.SaveFavoriteTask;
import unnamed.SearchTaskExecutor;
import unnamed.StatisticsLogger2;

/**
 * POI搜索
 */
public class AutoSearchHomeFragment extends MvpFragment {

    @Override
    public final NodeFragment.ON_BACK_TYPE getBackType() {
        // The presenter field has the base presenter type, so it is cast to the type that
        // createPresenter builds. This cast holds only while createPresenter returns an
        // AutoSearchHomePresenter.
        AutoSearchHomePresenter presenter = (AutoSearchHomePresenter) this.presenter;
        StatisticsLogger2.log("P00004", "B019");
        AutoSearchHomeView homeView = presenter.view;
        boolean intercepted = false;
        // An open drawer takes the press: it is closed with animation, and the exit animation is
        // skipped.
        if (homeView.drawer.isOpen()) {
            homeView.drawer.close(true);
            intercepted = true;
        }
        if (!intercepted) {
            // cityMode 3 or 4 takes the city exit animation with ExitCallback; any other value
            // takes the plain back animation with BackCallback.
            if (presenter.cityMode == 3 || presenter.cityMode == 4) {
                AnimUtils.animateBackCity(homeView.rootView, new ExitCallback(presenter));
            } else {
                AnimUtils.animateBack(homeView.rootView, new BackCallback(presenter));
            }
        }
        // This runs on every press, including one that only closed the drawer.
        SearchPageUtils.navigateBack(presenter.context);
        // TYPE_IGNORE is returned in every branch; the calls above do the navigation.
        return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle bundle) {
        super.onResult(requestCode, resultType, bundle);
        // Results that are not OK are dropped before any request code is checked, so every branch
        // below works only with OK results.
        if (NodeFragment.ResultType.OK != resultType) {
            return;
        }
        // Each POI-returning branch passes the picked POI to this fragment's own caller under
        // "result_poi" and then closes this page. A null POI leaves the page open and sends no
        // result.
        if (requestCode == 240) {
            POI originalPoi = AutoSearchHomePresenter.extractPoi(resultType, bundle);
            if (originalPoi != null) {
                NodeFragmentBundle fragmentBundle = new NodeFragmentBundle();
                fragmentBundle.putObject("result_poi", originalPoi);
                setResult(NodeFragment.ResultType.OK, fragmentBundle);
                hideKeyboardAndRemove();
            }
        } else if (requestCode == 1011
                || requestCode == 245) {
            // Only code 1011 also clears needsRefresh; code 245 takes the same forwarding path and
            // leaves the flag alone.
            if (requestCode == 1011) {
                ((AutoSearchHomePresenter) presenter).needsRefresh = false;
            }
            POI originalPoi = AutoSearchHomePresenter.extractPoi(resultType, bundle);
            if (originalPoi != null) {
                NodeFragmentBundle fragmentBundle = new NodeFragmentBundle();
                fragmentBundle.putObject("result_poi", originalPoi);
                setResult(NodeFragment.ResultType.OK, fragmentBundle);
                hideKeyboardAndRemove();
            }
        } else if (requestCode == 1021) {
            POI originalPoi = AutoSearchHomePresenter.extractPoi(resultType, bundle);
            if (originalPoi != null) {
                NodeFragmentBundle fragmentBundle = new NodeFragmentBundle();
                fragmentBundle.putObject("result_poi", originalPoi);
                setResult(NodeFragment.ResultType.OK, fragmentBundle);
                hideKeyboardAndRemove();
            }
        } else if (requestCode == 1001
                || requestCode == 1002) {
            POI originalPoi = AutoSearchHomePresenter.extractPoi(resultType, bundle);
            if (originalPoi != null) {
                AutoSearchHomePresenter presenter = (AutoSearchHomePresenter) this.presenter;
                // 选点成功添加收藏点
                FavoritePOI poi = originalPoi.as(FavoritePOI.class);
                // A POI that is already a favorite needs confirmation first. The confirm listener
                // gets the POI and the request code, and a touch outside dismisses the dialog. A
                // POI that is not yet a favorite is saved at once by a SaveFavoriteTask on the
                // SEARCH executor.
                if (FavoriteBLManager.getInstance().isFavorite(originalPoi)) {
                    NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(presenter.context)
                            .setTitle(R.string.auto_search_save_point_dlg_title)
                            .setPositiveButton(R.string.auto_search_confirm,
                                    new ConfirmListener(presenter, poi, requestCode))
                            .setNegativeButton(R.string.auto_search_cancel,
                                    new CancelListener(presenter));
                    builder.dismissOnTouch = true;
                    createAlertDialog(builder);
                } else {
                    SearchTaskExecutor.getExecutor(TaskExector.SEARCH)
                            .execute(new SaveFavoriteTask(presenter, requestCode, poi));
                }
            }
        } else if (requestCode == 3001) {
            // This branch acts only while offline: a missing bundle or a connected network returns
            // with no change.
            if (bundle == null || AutoNetworkUtil.isNetworkConnected(getHostContext())) {
                return;
            }
            OfflineAddressInfo cityInfo = (OfflineAddressInfo) bundle.getObject(
                    "key_city");
            AutoSearchHomePresenter presenter = (AutoSearchHomePresenter) this.presenter;
            // A bundle without "key_city" changes nothing, not even cityChanged.
            if (cityInfo != null) {
                presenter.view.setCityName(cityInfo.cityName);
                // In cityMode 3 or 4 only the shown city name changes. In any other mode destPoi
                // is also replaced by a POI at the city's latitude and longitude.
                if (presenter.cityMode != 3 && presenter.cityMode != 4) {
                    GeoPoint point = new GeoPoint(cityInfo.latitude, cityInfo.longitude);
                    presenter.destPoi = PoiFactory
                            .createPoi((presenter.context.getString(
                                    R.string.auto_dest_selecte_point)), point);
                }
                presenter.cityChanged = true;
            }
        } else if (requestCode == 2001) {
            // A missing bundle or a missing "BACK_PATH" counts as 0, so needsRefresh ends true;
            // only 1000 leaves it false.
            int backPath = 0;
            if (bundle != null) {
                backPath = bundle.getInt("BACK_PATH", 0);
            }
            if (backPath == 1000) {
                AutoSearchHomePresenter presenter = (AutoSearchHomePresenter) this.presenter;
                presenter.needsRefresh = false;
            } else {
                AutoSearchHomePresenter presenter = (AutoSearchHomePresenter) this.presenter;
                presenter.needsRefresh = true;
            }
        }
    }

    @Override
    public final BaseView createView(AutoNodeFragment delegate) {
        return new AutoSearchHomeView(delegate);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment delegate) {
        // The presenter gets this fragment itself, while the view gets the delegate.
        return new AutoSearchHomePresenter(this);
    }

}
