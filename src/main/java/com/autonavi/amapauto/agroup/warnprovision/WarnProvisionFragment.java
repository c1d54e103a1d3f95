/*
 * Shows a warning provision screen whose only wired control is the back button in its title bar,
 * which hides the keyboard and removes this fragment.
 */
package com.autonavi.amapauto.agroup.warnprovision;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.view.custom.CustomBarTitleView;

public class WarnProvisionFragment extends AutoNodeFragment {
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            WarnProvisionFragment.this.hideKeyboardAndRemove();
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with the host context and no parent view, so the layout root's own layout
        // parameters are not applied.
        View view = LayoutInflater.from(getHostContext()).inflate(R.layout.fragment_warnprovision, null);
        ((CustomBarTitleView) view.findViewById(R.id.cbt_warnprovision)).findViewById(R.id.sftv_back).setOnClickListener(this.backClickListener);
        return view;
    }
}
