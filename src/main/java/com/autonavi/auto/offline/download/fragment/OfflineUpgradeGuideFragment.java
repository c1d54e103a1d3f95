/*
 * Shows an upgrade guide panel with a close icon and two text buttons, each of which finishes the
 * fragment when tapped. The only branching is the left button's label, chosen once in
 * onViewCreated from the network state. When the device is connected, the button gets one label
 * and reuses closeListener; when it is not, it gets another label and its own listener, which also
 * finishes the fragment. The layout is inflated with no parent, so the container supplies no
 * layout parameters to the root.
 */
package com.autonavi.auto.offline.download.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.common.auto_utils.AutoNetworkUtil;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;

import unnamed.ShadowHelper;

public class OfflineUpgradeGuideFragment extends NodeFragment {
    TextView leftButton;
    TextView rightButton;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.offline_upgrade_guide, null);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ShadowHelper.applyShadow(getHostContext(), view.findViewById(R.id.ll_offline_upgradeguide_shadow));
        // closeListener is a field initializer, so it is already set when onViewCreated runs.
        view.findViewById(R.id.iv_upgrade_close).setOnClickListener(this.closeListener);
        this.leftButton = (TextView) view.findViewById(R.id.upgrade_guide_left_button);
        this.rightButton = (TextView) view.findViewById(R.id.upgrade_guide_right_button);
        // Connectivity is read only here, so the label does not update if the network state
        // changes while the panel is open.
        if (AutoNetworkUtil.isNetworkConnected(getHostContext())) {
            this.leftButton.setText("下次再说");
            this.leftButton.setOnClickListener(this.closeListener);
        } else {
            this.leftButton.setText("先联网使用");
            this.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    OfflineUpgradeGuideFragment.this.finish();
                }
            });
        }
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OfflineUpgradeGuideFragment.this.finish();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Used by the close icon and, when the device is online, by the left button.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            OfflineUpgradeGuideFragment.this.finish();
        }
    };
}
