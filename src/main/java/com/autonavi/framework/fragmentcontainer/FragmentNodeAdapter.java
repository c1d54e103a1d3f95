/*
 * Feeds a node-based pager from the NodeFragmentStack singleton: count, items and positions all
 * come from that shared stack, and getItem and getItemPosition first check that they run on the UI
 * thread.
 */
package com.autonavi.framework.fragmentcontainer;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.NodeAdapter;
import android.view.ViewGroup;

import unnamed.NodeFragmentStack;

public final class FragmentNodeAdapter extends NodeAdapter {
    FragmentNodeAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public final int getCount() {
        return NodeFragmentStack.getInstance().fragments.size();
    }

    public final NodeFragment getItem(int index) {
        checkOnUiThread("getItem " + index);
        return NodeFragmentStack.getInstance().getFragment(index);
    }

    public final void finishUpdate(ViewGroup viewGroup) {
        super.finishUpdate(viewGroup);
    }

    public final int getItemPosition(Object object) {
        checkOnUiThread("getItemPosition " + object);
        return NodeFragmentStack.getInstance().positionOf(object);
    }
}
