/*
 * Shows why a parking payment failed, with a service phone number and an optional re-pay button.
 * The phone text is first filled from PfpUtils.getServicePhone(null), then replaced with the
 * order's number when the bundle carries an order detail. The error message and re-pay visibility
 * also come from the bundle. Re-pay hands the same pendingBundle back to ParkManager.openPfpPage.
 */
package com.autonavi.map.park.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.user.personal.model.GParkOrderDetailResult;

import unnamed.DialogContract;
import unnamed.ParkManager;
import unnamed.PfpUtils;

public class SmartParkingPayFailFragment extends AutoNodeFragment implements DialogContract.ParkingDialogListener, View.OnClickListener {

    private TextView reasonText;
    private TextView servicePhoneText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.autonavi.amapauto.R.layout.view_smartparking_pay_fail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The default number is filled in before the bundle is read, so the phone text is never
        // left empty, even without a bundle or an order.
        final String defaultPhone = PfpUtils.getServicePhone(null);

        reasonText = view.findViewById(R.id.text_pay_fail_reason);
        servicePhoneText = view.findViewById(R.id.text_service_phone);
        servicePhoneText.setText(getString(R.string.smartparking_pay_failure_callback, defaultPhone));

        View closeButton = view.findViewById(R.id.text_close);
        closeButton.setOnClickListener(this);
        View rePayButton = view.findViewById(R.id.button_re_pay);
        rePayButton.setOnClickListener(this);

        NodeFragmentBundle bundle = pendingBundle;
        if (bundle != null) {
            // The order's phone number still goes through PfpUtils.getServicePhone, which also
            // receives null for the default above.
            if (bundle.containsKey("park_order_bundle")) {
                GParkOrderDetailResult orderDetailResult = (GParkOrderDetailResult) bundle.getObject("park_order_bundle");
                if (orderDetailResult != null) {
                    String servicePhone = PfpUtils.getServicePhone(orderDetailResult.getServicePhone());
                    servicePhoneText.setText(getString(R.string.smartparking_pay_failure_callback, servicePhone));
                }
            }

            // If "error_message" is missing, a built-in "service request failed, please retry"
            // text is shown.
            String errorMessage = bundle.getString("error_message", "服务请求异常，请重试");
            reasonText.setText(errorMessage);

            // The re-pay button is hidden unless "show_pay_button" is true. Without a bundle it
            // keeps its layout visibility.
            boolean needRepay = bundle.getBoolean("show_pay_button", false);
            if (needRepay) {
                rePayButton.setVisibility(View.VISIBLE);
            } else {
                rePayButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.text_close) {
            finishFragment();
        } else if (viewId == R.id.button_re_pay) {
            // Re-pay passes pendingBundle as it is at click time, together with -106, true and
            // false, and does not close this page.
            ParkManager.Holder.getInstance().openPfpPage(pendingBundle, -106, true, false);
        }
    }
}
