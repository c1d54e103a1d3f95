/*
 * Menu actions for one favorite held with its AutoSaveFragment: the top action toggles the pin
 * state from the POI's top time and reloads the list, and the edit action opens the edit page with
 * request 244, which the fragment's onFragmentResult answers by reloading.
 */
package com.autonavi.map.save.fragment;

import android.text.TextUtils;

import com.autonavi.common.model.POI;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import unnamed.FavoriteDataManager;
import unnamed.BehaviorLogger;
import unnamed.ToastHelper;
import unnamed.FavoriteMenu;

/**
 * 收藏点菜单回调：切换置顶状态，或打开编辑页面
 */

public final class PoiTopCallback implements FavoriteMenu.OnMenuClickListener {
    final FavoritePOI poi;
    final AutoSaveFragment fragment;

    public PoiTopCallback(AutoSaveFragment fragment, FavoritePOI poi) {
        this.fragment = fragment;
        this.poi = poi;
    }

    @Override
    public final void onTopClick() {
        String pidString = FavoriteDataManager.getInstance().getPoiId((POI) this.poi);
        String topTime = this.poi.getTopTime();
        boolean isTop = true;

        // Empty or below 1.0 counts as unpinned and gets pinned, e.g. "0" pins and "5" unpins;
        // non-numeric text makes parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(topTime) && !(Double.parseDouble(topTime) < 1.0D)) {
            BehaviorLogger.log("P00007", "B009");
            isTop = false;
            ToastHelper.show("已取消置顶");
        } else {
            BehaviorLogger.log("P00007", "B008");
            isTop = true;
            ToastHelper.show("已置顶");
        }

        FavoriteDataManager.getInstance().setTop(pidString, isTop);
        // Passes the in-action flag so the sync text refreshes after reload when a sync is
        // running.
        this.fragment.loadFavoritesAsync(FavoriteDataManager.getInstance().inAction);
    }

    @Override
    public final void onEditClick() {
        BehaviorLogger.log("P00007", "B010");
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("currentSelectedPoi", this.poi);
        this.fragment.startFragmentForResult(AutoEditFavorFragment.class, bundle, 244);
    }
}
