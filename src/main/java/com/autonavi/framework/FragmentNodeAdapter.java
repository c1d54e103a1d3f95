/*
 * Feeds pages to a pager straight from the shared FragmentContainerManager's fragment list, so
 * count, items and positions reflect that list as it stands at each call rather than a copy.
 */
package com.autonavi.framework;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.NodeAdapter;
import android.view.ViewGroup;

import unnamed.FragmentContainerManager;

/**
 * 节点页面适配器
 *
 */
public final class FragmentNodeAdapter extends NodeAdapter {

    /**
     * Constructor.
     *
     * @param fm      manager
     */
    public FragmentNodeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return FragmentContainerManager.getInstance().fragments.size();
    }

    @Override
    public final NodeFragment getItem(int position) {
        checkOnUiThread("getItem " + position);
        FragmentContainerManager fragmentManager = FragmentContainerManager.getInstance();
        // A position at or past the end yields null instead of throwing; for example, position 3
        // with two pages returns null.
        if (position >= fragmentManager.fragments.size()) {
            return null;
        }
        return fragmentManager.fragments.get(position);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public final int getItemPosition(Object object) {
        checkOnUiThread("getItemPosition " + object);
        FragmentContainerManager fragmentManager = FragmentContainerManager.getInstance();
        for (int i = 0; i < fragmentManager.fragments.size(); ++i) {
            Object fragment = fragmentManager.fragments.get(i);
            // Matching is by identity against the recorded item. An item now at index 3 but
            // recorded at position 1 returns 3, so the pager moves it.
            if (fragment == ((BaseViewPager.ItemInfo) object).item) {
                // -1: 位置未变, -2: 已不存在
                return (i == ((BaseViewPager.ItemInfo) object).position ? -1 : i);
            }
        }
        return -2;
    }

}
