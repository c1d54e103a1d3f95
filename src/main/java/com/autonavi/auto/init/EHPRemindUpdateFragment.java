/*
 * Shows a reminder to update data, with a network route when online and a USB route otherwise. The
 * network state read in onViewCreated sets the two button texts, and onClick later compares those
 * texts with their string resources to pick a branch, so texts and branches must stay in step.
 * Every button except the checkbox first saves the no-longer-prompt choice.
 */
package com.autonavi.auto.init;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.auto.offline.cityhome.OfflineDataListFragment;
import com.autonavi.auto.udisk.main.UDiskMainFragment;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.skin.view.SkinFontTextView;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnMajorView;
import com.autonavi.view.custom.CustomBtnRadio1View;
import com.autonavi.view.custom.CustomBtnWeak1View;

import unnamed.AppContextHolder2;
import unnamed.ModuleServiceAdapter;
import unnamed.PreferenceStore2;
import unnamed.ServiceRegistry;

public class EHPRemindUpdateFragment extends AutoNodeFragment implements View.OnClickListener {

    private CustomBtnRadio1View noLongerPromptButton;

    private CustomBtnMajorView updateButton;

    private SkinTextView retryLeftText;

    private CustomBtnWeak1View nextButton;

    private SkinTextView nextText;

    private SkinFontTextView updateFontText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ehp_update_remind_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        noLongerPromptButton = (CustomBtnRadio1View) view.findViewById(R.id.cbr_no_longer_prompt);
        updateButton = (CustomBtnMajorView) view.findViewById(R.id.cbm_update);
        retryLeftText = (SkinTextView) view.findViewById(R.id.stv_text_auto_loadpath_retry_left);
        nextButton = (CustomBtnWeak1View) view.findViewById(R.id.cbw_next);
        nextText = (SkinTextView) view.findViewById(R.id.stv_text_next);
        updateFontText = (SkinFontTextView) view.findViewById(R.id.sftv_update);

        noLongerPromptButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        updateFontText.setOnClickListener(this);

        noLongerPromptButton.setSelected(false);
        // Both texts depend on the connection state at view creation only; later changes in
        // connectivity do not update them.
        retryLeftText.setText(AutoNetworkUtil.isNetworkConnected(getHostContext()) ? R.string.offline_ehp_remind_update_net: R.string.offline_ehp_remind_update_usb);
        nextText.setText(AutoNetworkUtil.isNetworkConnected(getHostContext()) ? R.string.offline_ehp_remind_update_cancel: R.string.offline_ehp_remind_update_connect_net);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cbm_update) {
            onBackClick();
            // The label picks the route: the network text opens the offline data list, and any
            // other text opens the USB disk page.
            if (TextUtils.equals(retryLeftText.getText().toString(), getResString(R.string.offline_ehp_remind_update_net))) {
                AutoNodeFragment.openFragmentLegacy(OfflineDataListFragment.class, null);
            } else {
                AutoNodeFragment.openFragmentLegacy(UDiskMainFragment.class, null);
            }
        } else if (v.getId() == R.id.cbw_next) {
            onBackClick();
            // The cancel text is set only when online at creation, and that case just calls
            // hideKeyboardAndRemove.
            if (TextUtils.equals(nextText.getText().toString(), getResString(R.string.offline_ehp_remind_update_cancel))) {
                hideKeyboardAndRemove();
            } else {
                // The label asked the user to connect, so connectivity is checked again. If the
                // device is now online, the offline data list opens instead.
                if(AutoNetworkUtil.isNetworkConnected(getHostContext())){
                    AutoNodeFragment.openFragmentLegacy(OfflineDataListFragment.class, null);
                } else {
                    ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService("module_service_adapter")).getBooleanValue(12045);
                    hideKeyboardAndRemove();
                }
            }
        } else if (v.getId() == R.id.sftv_update) {
            onBackClick();
            hideKeyboardAndRemove();
        } else if (v.getId() == R.id.cbr_no_longer_prompt) {
            // Toggles the button by setting its selection to the opposite of its current checked
            // state.
            noLongerPromptButton.setSelected(!noLongerPromptButton.isChecked());
        }
    }

    private void onBackClick() {
        // The button is null before the view is created; otherwise its checked state is stored
        // under map_ehp_remind_no_longer each time a button that leaves the page is pressed.
        if (noLongerPromptButton != null) {
            PreferenceStore2.putBoolean(getHostContext(), "map_ehp_remind_no_longer", noLongerPromptButton.isChecked());
        }
    }
}
