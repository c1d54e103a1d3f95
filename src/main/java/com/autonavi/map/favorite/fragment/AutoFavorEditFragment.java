/*
 * Favorite edit page on the MVP base: createView supplies a FavoriteEditView and createPresenter a
 * FavoriteEditPresenter, both bound to the same host fragment.
 */
package com.autonavi.map.favorite.fragment;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.BasePresenter2;
import unnamed.BaseView;
import unnamed.FavoriteEditPresenter;
import unnamed.FavoriteEditView;

public class AutoFavorEditFragment extends MvpFragment {
    @Override
    public final BaseView createView(AutoNodeFragment fragment) {
        return new FavoriteEditView(fragment);
    }

    @Override
    public final BasePresenter2 createPresenter(AutoNodeFragment fragment) {
        return new FavoriteEditPresenter(fragment);
    }
}
