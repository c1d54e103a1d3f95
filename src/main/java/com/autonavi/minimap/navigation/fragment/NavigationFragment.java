package com.autonavi.minimap.navigation.fragment;

import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.mvp.MvpFragment;

import unnamed.PageBarConfig;
import unnamed.PageConfig;

public class NavigationFragment extends MvpFragment {

    /**
     * Both configs return null, so this page supplies neither a page config nor a page-bar config.
     */
    @Override
    protected final PageConfig createPageConfig(NodeFragment nodeFragment) {
        return null;
    }

    @Override
    protected final PageBarConfig createPageBarConfig(NodeFragment nodeFragment) {
        return null;
    }
}
