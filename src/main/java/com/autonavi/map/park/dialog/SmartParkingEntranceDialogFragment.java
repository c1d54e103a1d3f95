/*
 * Shows a welcome dialog when the car enters a smart-parking lot. onCreateView inflates the
 * layout, binds the confirm button, provider line and welcome text, and makes this fragment the
 * click listener. onViewCreated then reads the ParkPushBundle stored under "park_push_bundle" in
 * pendingBundle and fills in the provider line and the welcome message. The confirm button closes
 * the dialog with finishFragment().
 */
package com.autonavi.map.park.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.dhmi.custom_button.CustomMajorButton;
import com.autonavi.framework.fragmentcontainer.DialogFragment;
import com.autonavi.skin.view.SkinTextView;

import unnamed.DialogContract;
import unnamed.ParkPushBundle;
import unnamed.Logger;

public class SmartParkingEntranceDialogFragment extends DialogFragment
        implements DialogContract.InfoDialog, View.OnClickListener {
    private static final String TAG = "SmartParkingEntranceDialogFragment";
    /**
     * Bound in onCreateView; onViewCreated runs after it in the fragment lifecycle, so these
     * fields are already assigned when it writes text to them.
     */
    private CustomMajorButton confirmButton;
    private SkinTextView providerText;
    private TextView welcomeText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.auto_view_smartparking_entrance,
                viewGroup, false);
        this.confirmButton = (CustomMajorButton) inflate.findViewById(R.id.smartparking_confirm_button);
        this.providerText = (SkinTextView) inflate.findViewById(R.id.smartparking_service_provider_text);
        this.welcomeText = (TextView) inflate.findViewById(R.id.auto_smartparking_welcome_message_text);
        this.confirmButton.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // With no pendingBundle, or no ParkPushBundle inside it, both texts keep their layout
        // defaults and the provider line keeps its layout visibility.
        if (this.pendingBundle == null) {
            Logger.log(TAG, "Bundle is null. Missing key infomation for displaying UI.", new Object[0]);
        } else {
            ParkPushBundle parkPushBundle = (ParkPushBundle) this.pendingBundle.get("park_push_bundle");
            if (parkPushBundle != null) {
                String providerName = parkPushBundle.providerName;
                // The provider line is filled and shown only for a non-empty provider name; a null
                // or empty name leaves it as the layout defines it.
                if (!TextUtils.isEmpty(providerName)) {
                    String template = getString(R.string.smartparking_entrance_bottom_format_text);
                    // The formatted template is parsed as HTML, so markup in the template or in
                    // the provider name is rendered. Html.fromHtml(String) is deprecated from API
                    // 24 (N), so the flagged overload with FROM_HTML_MODE_COMPACT is used there.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        this.providerText.setText(Html.fromHtml(String.format(template, providerName)));
                    } else {
                        this.providerText.setText(Html.fromHtml(String.format(template, providerName), Html.FROM_HTML_MODE_COMPACT));
                    }
                    this.providerText.setVisibility(View.VISIBLE);
                }
                String lotName = parkPushBundle.lotName;
                // A null or empty lot name falls back to the generic parking_lot string, so the
                // welcome message always has a place name.
                if (TextUtils.isEmpty(lotName)) {
                    lotName = getString(R.string.parking_lot);
                }
                this.welcomeText.setText(getString(R.string.auto_smartparking_enter_message, lotName));
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Only the confirm button is registered with this listener, and the id check keeps any
        // other view from closing the dialog.
        if (view.getId() == R.id.smartparking_confirm_button) {
            finishFragment();
        }
    }

    /**
     * This dialog ignores park dialog events.
     */
    @Override
    public final void onParkDialogEvent() {}
}
