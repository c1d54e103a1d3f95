/*
 * Shows the dialog for a stay in the lot that has run past its limit, with three panels: loaded,
 * failed and loading. onCreateView inflates the layout, binds views and wires the close and reload
 * buttons. onViewCreated passes the order from pendingBundle to refreshUi, which fills in the
 * unpaid fee and the exceeded time. It then picks a message from the "no_password_pay_on" flag.
 * onNewNodeFragmentBundle only refreshes the fee and time. The exceeded minutes come from
 * pendingBundle's "exceed_time_min" when it is present, otherwise from ParkManager's
 * exceedTimeMin.
 */
package com.autonavi.map.park.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.dhmi.custom_button.CustomMajorButton;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.DialogFragment;
import com.autonavi.gbl.user.personal.model.GParkOrderDetailResult;
import com.autonavi.skin.view.SkinFontTextView;
import com.autonavi.skin.view.SkinTextView;

import java.text.NumberFormat;
import java.util.Locale;

import unnamed.DialogContract;
import unnamed.DurationFormatter;
import unnamed.ParkManager;
import unnamed.PfpUtils;
import unnamed.Logger;

public class SmartParkingInLotExceedTimeDialogFragment extends DialogFragment
        implements DialogContract.InfoDialog, View.OnClickListener {
    private static final String TAG = "SmartParkingInLotExceedTimeDialogFragment";
    private SkinFontTextView closeButton;
    private SkinFontTextView closeFailureButton;
    private SkinTextView paymentAmountText;
    private SkinTextView stayTimeText;
    private SkinTextView messageText;
    private View loadSuccessView;
    private View loadFailureView;
    private View loadingView;
    private CustomMajorButton reloadButton;

    /**
     * This dialog ignores park dialog events.
     */
    @Override
    public final void onParkDialogEvent() {}

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(R.layout.auto_fragment_smartparking_in_lot_exceed_stay_time,
                viewGroup, false);
        this.closeButton = (SkinFontTextView) inflate.findViewById(R.id.close_button);
        this.closeFailureButton = (SkinFontTextView) inflate.findViewById(R.id.load_failure_view_close_button);
        this.paymentAmountText = (SkinTextView) inflate.findViewById(R.id.smartparking_inlot_exceed_payment_amount);
        this.stayTimeText = (SkinTextView) inflate.findViewById(R.id.smartparking_inlot_exceed_stay_time);
        this.messageText = (SkinTextView) inflate.findViewById(R.id.auto_smartparking_inlot_exceed_stay_time_message);
        this.closeButton.setOnClickListener(this);
        this.closeFailureButton.setOnClickListener(this);

        this.loadSuccessView = inflate.findViewById(R.id.load_success_view);
        this.loadFailureView = inflate.findViewById(R.id.load_failure_view);
        this.loadingView = inflate.findViewById(R.id.loading_view);
        this.reloadButton = (CustomMajorButton) inflate.findViewById(R.id.reload_button);
        // Reload switches to the loading panel and submits request code 101 when
        // isPaymentEnabled(status) is true, otherwise 102. The loading panel stays up until
        // refreshUi gets an order.
        this.reloadButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // 重新加载UI
                loadSuccessView.setVisibility(View.GONE);
                loadFailureView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);

                String userId = PfpUtils.getUserId();
                int status = ParkManager.Holder.getInstance().status;
                int id = ParkManager.Holder.getInstance().isPaymentEnabled(status) ? 101 : 102;
                ParkManager.Holder.getInstance().submit(userId, id);

            }
        });

        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Defaults to false, so a null pendingBundle gets the message for the flag being off.
        boolean noPasswordPay = false;

        if (this.pendingBundle == null) {
            Logger.log(TAG, "Bundle is null. Missing key infomation for displaying UI.", new Object[0]);
        } else {
            // A null order here selects the failure panel.
            refreshUi((GParkOrderDetailResult) this.pendingBundle.get("park_order_bundle"));
            noPasswordPay = this.pendingBundle.getBoolean("no_password_pay_on", false);
        }

        // The message is set only once, here; later bundles in onNewNodeFragmentBundle do not
        // change it.
        if (noPasswordPay) {
            this.messageText.setText(R.string.auto_smart_parking_in_lot_exceed_stay_time_message_pfp_on);
        } else {
            this.messageText.setText(R.string.auto_smart_parking_in_lot_exceed_stay_time_message_pfp_off);
        }
    }

    @Override
    protected final void onNewNodeFragmentBundle(NodeFragmentBundle bundle) {
        super.onNewNodeFragmentBundle(bundle);
        if (bundle != null) {
            // Only the order comes from the new bundle. refreshUi still reads exceed minutes from
            // pendingBundle, not from this bundle.
            refreshUi((GParkOrderDetailResult) bundle.getObject("park_order_bundle"));
        }
    }

    private void refreshUi(GParkOrderDetailResult detailResult) {
        if (detailResult != null) {
            this.loadSuccessView.setVisibility(View.VISIBLE);
            this.loadFailureView.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.GONE);
            double unpaidFee = detailResult.getUnpaidFee();

            NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.CHINA);
            this.paymentAmountText.setText(currencyInstance.format(unpaidFee));

            int exceedMinutes;
            // An "exceed_time_min" value in pendingBundle takes priority over ParkManager's
            // exceedTimeMin.
            if (this.pendingBundle != null && this.pendingBundle.containsKey("exceed_time_min")) {
                exceedMinutes = this.pendingBundle.getInt("exceed_time_min");
            } else {
                exceedMinutes = ParkManager.Holder.getInstance().exceedTimeMin;
            }

            // For example, 75 minutes gives hours 1 and minutes 15 for DurationFormatter.
            int hours = exceedMinutes / 60;
            int minutes = exceedMinutes % 60;
            this.stayTimeText.setText(DurationFormatter.format(this.getNodeContext(), hours, minutes));
        } else {
            this.loadSuccessView.setVisibility(View.GONE);
            this.loadFailureView.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the two close buttons use this listener; the reload button has its own.
        if (id == R.id.close_button || id == R.id.load_failure_view_close_button) {
            finishFragment();
        }
    }
}
