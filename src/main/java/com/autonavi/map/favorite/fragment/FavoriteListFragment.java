/*
 * Favorite list page on the MVP base: createView supplies a FavoriteListView and createPresenter a
 * FavoriteListPresenter, both bound to the same host fragment.
 */
package com.autonavi.map.favorite.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.FavoriteListPresenter;
import unnamed.FavoriteListView;

public class FavoriteListFragment extends MvpFragment {
    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new FavoriteListView(fragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new FavoriteListPresenter(fragment);
    }
}
