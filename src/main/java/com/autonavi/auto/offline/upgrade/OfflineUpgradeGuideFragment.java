/*
 * Shows a guide screen whose left button opens the offline download selection screen and records a
 * preference flag. The close view and, when a network is connected, the right button only remove
 * this fragment. The right button's text and action are chosen from the network state at the
 * moment onViewCreated runs, and this class never sets them again.
 */
package com.autonavi.auto.offline.upgrade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.offline.downloadchoice.OfflineDownloadSelectFragment;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import unnamed.ModuleServiceAdapter;
import unnamed.PreferenceStore2;
import unnamed.ServiceRegistry;

public class OfflineUpgradeGuideFragment extends AutoNodeFragment {
    /**
     * Shared by the close view and, when online, by the right button. It removes this fragment and
     * writes no preference, unlike the left button.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            OfflineUpgradeGuideFragment.this.hideKeyboardAndRemove();
        }
    };
    private View leftButton;
    private View rightButton;
    private TextView rightText;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null root, so layout parameters on the layout's root element are not
        // resolved against a parent container.
        return layoutInflater.inflate(R.layout.fragment_offline_upgradeguide, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        view.findViewById(R.id.sftv_upgradeguide).setOnClickListener(this.clickListener);
        this.leftButton = view.findViewById(R.id.cbm_offline_upgradeguide_left);
        this.rightButton = view.findViewById(R.id.cbw_offline_upgradeguide_right);
        this.rightText = (TextView) view.findViewById(R.id.stv_text_offline_upgradeguide_right);
        // Online, the right button gets one text resource and closes the screen. Offline, it gets
        // a different text and its click asks the module service adapter for a boolean instead of
        // closing.
        if (AutoNetworkUtil.isNetworkConnected(getHostContext())) {
            this.rightText.setText(getResources().getString(R.string.offline_init_talk_later));
            this.rightButton.setOnClickListener(this.clickListener);
        } else {
            this.rightText.setText(getResources().getString(R.string.offline_init_connect_net_first));
            this.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ((ModuleServiceAdapter) ((ServiceRegistry) OfflineUpgradeGuideFragment.this.getHostContext()).getServiceByName("module_service_adapter")).getBooleanValue(12045);
                }
            });
        }
        // Removes this guide, starts the download selection screen and finishes this fragment,
        // then sets the flag_click_guide_upgrade_manual preference to true through the host
        // context.
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfflineUpgradeGuideFragment.this.hideKeyboardAndRemove();
                OfflineUpgradeGuideFragment.this.startFragment(OfflineDownloadSelectFragment.class);
                OfflineUpgradeGuideFragment.this.finishFragment();
                PreferenceStore2.putBoolean(OfflineUpgradeGuideFragment.this.getHostContext(), "flag_click_guide_upgrade_manual", true);
            }
        });
    }
}
