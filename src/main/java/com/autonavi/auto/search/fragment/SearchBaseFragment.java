/*
 * Base for search pages: it sets the host window's soft-input mode before the superclass onCreate
 * runs.
 */
package com.autonavi.auto.search.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.autonavi.framework.NodeFragment;

public abstract class SearchBaseFragment extends NodeFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // From Honeycomb (API 11) on, the window is not adjusted when the keyboard opens; older
        // versions pan the window instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getHostActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        } else {
            getHostActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        super.onCreate(savedInstanceState);
    }
}
