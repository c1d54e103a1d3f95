/*
 * Shows the in-lot parking bill, which has three panels: loaded, failed and loading. onViewCreated
 * binds views and passes pendingBundle to refreshUi, and onNewNodeFragmentBundle calls refreshUi
 * again for later bundles. refreshUi stores the GParkOrderDetailResult from "park_order_bundle" in
 * orderDetail and fills in the entry time, fee and stay time. It then shows either a pay message
 * or a pay panel with an Alipay button. The Alipay button, and an optional automatic step driven
 * by "go_to_next_page", pass orderDetail to payOrder, which opens a ParkManager page with it. The
 * reload button switches to the loading panel and asks ParkManager to submit again.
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.DialogContract;
import unnamed.BuriedPointTracker;
import unnamed.DurationFormatter;
import unnamed.ParkManager;
import unnamed.PfpUtils;
import unnamed.ThreadUtils;
import unnamed.Logger;

public class SmartParkingInLotDialogFragment extends DialogFragment
        implements DialogContract.PaymentDialog, View.OnClickListener {
    private static final String TAG = "SmartParkingInLotDialogFragment";
    private SkinFontTextView closeButton;
    private SkinFontTextView closeFailureButton;
    private SkinTextView enterTimeText;
    private SkinTextView paymentAmountText;
    private SkinTextView stayTimeText;
    private View loadSuccessView;
    private View loadFailureView;
    private View loadingView;
    private CustomMajorButton reloadButton;
    /**
     * The pattern gives year.month.day and a 24-hour hour:minute, using the default locale.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    private View payMessageStub;
    private View payPanelStub;
    /**
     * alipayButton and payHintText are looked up inside payPanelStub and may be null, so refreshUi
     * checks each one before use.
     */
    @Nullable
    private CustomMajorButton alipayButton;
    @Nullable
    private SkinTextView payHintText;
    /**
     * The last order read by refreshUi. Each refresh replaces it, possibly with null, and payOrder
     * reads it through onClick and the auto-pay runnable.
     */
    private GParkOrderDetailResult orderDetail;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Views are bound in onViewCreated, not here, because onCreateView only returns the
        // inflated root.
        return layoutInflater.inflate(R.layout.auto_fragment_smartparking_parking_pay_fee,
                viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.loadSuccessView = view.findViewById(R.id.load_success_view);
        this.loadFailureView = view.findViewById(R.id.load_failure_view);
        this.loadingView = view.findViewById(R.id.loading_view);
        this.reloadButton = (CustomMajorButton) view.findViewById(R.id.reload_button);
        // Reload switches to the loading panel and submits request code 101 when
        // isPaymentEnabled(status) is true, otherwise 102. The loading panel stays up until
        // refreshUi runs again with a bundle.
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

        this.closeButton = (SkinFontTextView) view.findViewById(R.id.close_button);
        this.closeFailureButton = (SkinFontTextView) view.findViewById(R.id.load_failure_view_close_button);
        this.enterTimeText = (SkinTextView) view.findViewById(R.id.smartparking_inlot_enter_time);
        this.paymentAmountText = (SkinTextView) view.findViewById(R.id.smartparking_inlot_payment_amount);
        this.stayTimeText = (SkinTextView) view.findViewById(R.id.smartparking_inlot_stay_time);
        this.closeButton.setOnClickListener(this);
        this.closeFailureButton.setOnClickListener(this);
        // getView() returns the root built in onCreateView, the same view passed in here.
        this.payMessageStub = this.getView().findViewById(R.id.auto_smartparking_inlot_pay_message_stub);
        this.payPanelStub = this.getView().findViewById(R.id.auto_smartparking_inlot_pay_panel_stub);
        this.alipayButton = (CustomMajorButton) this.payPanelStub.findViewById(R.id.pay_with_alipay_button);
        this.payHintText = (SkinTextView) this.payPanelStub.findViewById(R.id.pay_hint);

        if (this.pendingBundle == null) {
            Logger.log(TAG, "Bundle is null. Missing key infomation for displaying UI.", new Object[0]);
        } else {
            // refreshUi must run first, because it sets the orderDetail that is checked just
            // below.
            refreshUi(this.pendingBundle);

            // "go_to_next_page" defaults to false. When it is true and an order was loaded,
            // payment is started through ThreadUtils.post rather than inline. The runnable reads
            // orderDetail when it runs, so a refresh in between changes which order it pays.
            boolean needOpenPaymentPage = this.pendingBundle.getBoolean("go_to_next_page", false);
            if (this.orderDetail != null) {
                if (needOpenPaymentPage) {
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public final void run() {
                            SmartParkingInLotDialogFragment.payOrder(SmartParkingInLotDialogFragment.this.orderDetail);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected final void onNewNodeFragmentBundle(NodeFragmentBundle bundle) {
        super.onNewNodeFragmentBundle(bundle);
        // A null bundle is ignored and the current panels stay as they are.
        if (bundle != null) {
            refreshUi(bundle);
        }
    }

    private void refreshUi(NodeFragmentBundle nodeFragmentBundle) {
        if (nodeFragmentBundle != null) {
            // A missing order makes orderDetail null, which selects the failure panel below.
            this.orderDetail = (GParkOrderDetailResult) nodeFragmentBundle.getObject("park_order_bundle");
            // The flag defaults to true when the bundle lacks it. It decides between the pay
            // message and the pay panel, and whether the pay hint shows.
            boolean showFreeTime = nodeFragmentBundle.getBoolean("show_free_park_time", true);
            GParkOrderDetailResult order = this.orderDetail;
            if (order != null) {
                this.loadSuccessView.setVisibility(View.VISIBLE);
                this.loadFailureView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                int freeParkDuration = order.getFreeParkDuration();
                double unpaidFee = order.getUnpaidFee();
                int parkDuration = order.getParkDuration();
                // The duration is split as minutes: 135 gives hours 2 and minutes 15 for
                // DurationFormatter.
                int hours = parkDuration / 60;
                int minutes = parkDuration % 60;
                Date parseTime = PfpUtils.parseTime(order.getEnterTime());
                // If the enter time cannot be parsed, enterTimeText keeps its previous text.
                if (parseTime != null) {
                    this.enterTimeText.setText(String.format(getString(R.string
                            .smartparking_enter_lot_time_text_format), this.timeFormat.format(parseTime)));
                }

                // Formats with the currency of Locale.CHINA, for example 12.5 shows as 12.50 with
                // that currency's sign.
                this.paymentAmountText.setText(NumberFormat.getCurrencyInstance(Locale.CHINA).format(unpaidFee));

                this.stayTimeText.setText(DurationFormatter.format(this.getNodeContext(), hours, minutes));

                // The message replaces the pay panel only when the flag is set and there is no
                // free time left. With the flag on and 0 free minutes, the message shows. With 15
                // free minutes, the pay panel shows with a hint built from 15. With the flag off,
                // the pay panel shows and the hint is hidden.
                boolean showPayMessage = showFreeTime && freeParkDuration <= 0;
                if (showPayMessage) {
                    this.payMessageStub.setVisibility(View.VISIBLE);
                    this.payPanelStub.setVisibility(View.GONE);
                } else {
                    this.payMessageStub.setVisibility(View.GONE);
                    this.payPanelStub.setVisibility(View.VISIBLE);

                    NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.CHINA);

                    if (this.alipayButton != null) {
                        // The button is disabled when the unpaid fee is 0 or less, and its title
                        // is "支付" followed by the formatted fee.
                        this.alipayButton.setEnabled(unpaidFee > 0.0d);
                        this.alipayButton.setTitleText(String.format("支付" + "%1$s", currencyInstance.format(unpaidFee)));
                        // The listener is set again on every refresh, and clicks reach the pay
                        // branch of onClick.
                        this.alipayButton.setOnClickListener(this);
                    }

                    if (this.payHintText != null) {
                        if (!showFreeTime) {
                            this.payHintText.setVisibility(View.GONE);
                        } else {
                            this.payHintText.setVisibility(View.VISIBLE);
                            this.payHintText.setText(String.format(getString(R.string.smartparking_inlot_pay_hint_text_format), freeParkDuration));
                        }
                    }
                }
            } else {
                this.loadSuccessView.setVisibility(View.GONE);
                this.loadFailureView.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both the normal close button and the one on the failure panel dismiss the dialog.
        if (id == R.id.close_button || id == R.id.load_failure_view_close_button) {
            finishFragment();
        } else if (id == R.id.pay_with_alipay_button) {
            // This pays whatever orderDetail holds at click time; payOrder logs and does nothing
            // more when it is null.
            payOrder(this.orderDetail);
        }
    }

    /**
     * Records a tracking event, one pair of codes when ParkManager status is -101 and another pair
     * for any other status, even when the order is null. For a non-null order, it wraps the order
     * in a new bundle under "park_order_bundle" and opens ParkManager page -106.
     */
    private static void payOrder(GParkOrderDetailResult detailResult) {
        int status = ParkManager.Holder.getInstance().status;
        if (status == -101) {
            BuriedPointTracker.track("P00103", "B003");
        } else {
            BuriedPointTracker.track("P00104", "B002");
        }

        if (detailResult != null) {
            NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
            nodeFragmentBundle.putObject("park_order_bundle", detailResult);
            ParkManager.Holder.getInstance().openPage(nodeFragmentBundle, -106, true, false);
        } else {
            Logger.log(TAG, "[pay] order detail is null, unable to pay.", new Object[0]);
        }
    }

    /**
     * This dialog ignores park dialog events.
     */
    @Override
    public final void onParkDialogEvent() {}
}
