/*
 * Shows a prompt screen whose only handled action is the ignore button, which moves on to the
 * U-disk city list and forwards this fragment's pendingBundle to it.
 */
package com.autonavi.auto.udisk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.auto.udisk.citylist.UDiskCityListFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.view.custom.CustomBtnTopweakView;

public class UDiskNoEHPFragment extends AutoNodeFragment implements View.OnClickListener {
    private CustomBtnTopweakView ignoreButton;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_no_ehp_datafragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The cast requires cbt_ignore in the layout to be a CustomBtnTopweakView; the view must
        // exist, or setting the listener fails.
        this.ignoreButton = (CustomBtnTopweakView) view.findViewById(R.id.cbt_ignore);
        this.ignoreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only clicks whose id matches cbt_ignore open the city list; other ids are ignored.
        if (view.getId() == R.id.cbt_ignore) {
            AutoNodeFragment.openFragmentFrom(this, UDiskCityListFragment.class, this.pendingBundle);
        }
    }
}
