/*
 * Shows a no-network screen whose layout and button wiring depend on two flags: the module service
 * adapter's boolean 13092, read through onBackClick, and LinkSDK's oldLinkVersion. onCreateView
 * inflates one of two layouts and attaches click handlers, and getDysmorphismColor reads the
 * background of the matching layout. Between resume and pause a network listener is held; when it
 * reports network type 1 to 4, the fragment removes itself through hideKeyboardAndRemove.
 */
package com.autonavi.map.main.checkNetAndMapData;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.common.view.statusbar.AutoMapStatusBarHelp;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.link.LinkSDK;

import unnamed.AppContextHolder;
import unnamed.ColorUtils;
import unnamed.FragmentContainerManager;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;

public class NoDataNoInternetFragment extends AutoNodeFragment {
    /**
     * Non-null only between onResume and onPause; onPause releases it and sets it back to null.
     */
    private AutoNetworkUtil.NetWorkListener networkMonitor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // The old-link layout is used only when onBackClick is false and the SDK reports an old
        // link version; every other case, including onBackClick true, uses the new-link layout.
        if (!onBackClick() && LinkSDK.getInstance().oldLinkVersion()) {
            view = inflater.inflate(R.layout.fragment_nonet_oldlink, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_nonet_newlink, container, false);
        }
        View sftvView;
        View buttonView;
        // With onBackClick true the new-link layout is reused with replaced texts, and its left
        // button becomes the shared handler set at the end of this method.
        if (onBackClick()) {
            sftvView = view.findViewById(R.id.sftv_nonet_newlink);
            buttonView = view.findViewById(R.id.cbm_nonet_newlink_left);
            ((TextView) view.findViewById(R.id.stv_text_nonet_newlink_left)).setText(R.string.nonet_newlink_text_nonet_newlink_right);
            ((TextView) view.findViewById(R.id.stv_text_nonet_newlink_subtitle)).setText(R.string.auto_nnnd_udisk_sub_title);
            ((TextView) view.findViewById(R.id.stv_text_nonet_newlink_right)).setText(R.string.auto_nnnd_udisk_pos_cap);
        } else if (LinkSDK.getInstance().oldLinkVersion()) {
            sftvView = view.findViewById(R.id.sftv_nonet_newlink);
            buttonView = view.findViewById(R.id.cbm_nonet_oldlink_left);
        } else {
            sftvView = view.findViewById(R.id.sftv_nonet_newlink);
            buttonView = view.findViewById(R.id.cbw_nonet_newlink_right);
        }
        if (onBackClick()) {
            // The right button removes this screen, then resolves the page class by name and
            // passes it to findFragment; a missing class is only logged.
            view.findViewById(R.id.cbw_nonet_newlink_right).setOnClickListener(v -> {
                hideKeyboardAndRemove();
                try {
                    findFragment(FragmentContainerManager.getInstance().getPageClass("com.autonavi.auto.udisk.fragment.UDiskMainFragment"));
                } catch (ClassNotFoundException e) {
                    Logger.logError(NoDataNoInternetFragment.class.getSimpleName(), "start UDiskMainFragment", e);
                }
            });
        } else if (!LinkSDK.getInstance().oldLinkVersion()) {
            // For the new-link layout without the onBackClick flag, the left button removes this
            // screen and then refreshes the user shown in the status bar.
            view.findViewById(R.id.cbm_nonet_newlink_left).setOnClickListener(v -> {
                hideKeyboardAndRemove();
                AutoMapStatusBarHelp.getInstance().refreshUser();
            });
        }
        sftvView.setOnClickListener(v -> hideKeyboardAndRemove());
        buttonView.setOnClickListener(v -> ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder.appContext).getService("module_service_adapter")).getBooleanValue(12045));
        return view;
    }

    @Override
    public int getDysmorphismColor() {

        View view = getView();
        // Returns Integer.MAX_VALUE when there is no view yet; otherwise the background ID follows
        // the same rule as the layout choice in onCreateView.
        if (view != null) {
            View bgView;
            if (onBackClick()) {
                bgView = view.findViewById(R.id.siv_bg_nonet_newlink);
            } else if (!LinkSDK.getInstance().oldLinkVersion()) {
                bgView = view.findViewById(R.id.siv_bg_nonet_newlink);
            } else {
                bgView = view.findViewById(R.id.siv_bg_nonet_oldlink);
            }
            return ColorUtils.getViewColor(bgView);
        }
        return Integer.MAX_VALUE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps a repeated resume without a pause from creating a second listener.
        if (networkMonitor == null) {
            networkMonitor = new AutoNetworkUtil.NetWorkListener(new AutoNetworkUtil.NetworkInfoListener() {
                @Override
                public void onWifiStateChanged(boolean isOpen) {

                }

                @Override
                public void onNetTypeChanged(int netType) {
                    switch (netType) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            // Removal is posted to the main looper, so it runs on the main thread
                            // whichever thread reports the change; other types do nothing.
                            new Handler(Looper.getMainLooper()).post(() -> hideKeyboardAndRemove());
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onLevelChanged(int netType) {

                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (networkMonitor != null) {
            networkMonitor.release();
            networkMonitor = null;
        }
    }

    private boolean onBackClick() {
        return ((ModuleServiceAdapter) getServiceByName("module_service_adapter")).getBooleanValue(13092);
    }
}
