/*
 * Shows the unpaid fee and parking time of an order for a car still inside the lot, and lets the
 * user keep or cancel no-password payment for it. The order arrives either in pendingBundle when
 * the view is built or later through onNewNodeFragmentBundle. Both paths go through
 * showOrderDetail, which stores the order in parkOrderDetail and switches between the success,
 * failure and loading panels. Cancelling runs through a confirmation alert, then a progress
 * dialog, then registration of a CancelSignPayCallback with PayCallbackRegistry, then
 * UserEngineManager.requestCancelSignPay. The callback hops to the UI thread to close the progress
 * dialog and act on the result code.
 */
package com.autonavi.map.park.dialog;

import unnamed.ServiceRegistry;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.dhmi.custom_button.CustomMajorButton;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.DialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.widget.ProgressDlg;
import com.autonavi.gbl.user.personal.UserEngineManager;
import com.autonavi.gbl.user.personal.model.GParkOrderDetailResult;
import com.autonavi.gbl.user.personal.model.GRequestBase;
import com.autonavi.service.api.Account;
import com.autonavi.skin.view.SkinFontTextView;
import com.autonavi.skin.view.SkinTextView;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AppContextHolder2;
import unnamed.BuriedPointTracker;
import unnamed.DialogContract;
import unnamed.DurationFormatter;
import unnamed.LoginUtils;
import unnamed.ParkManager;
import unnamed.PayCallbackRegistry;
import unnamed.PfpUtils;
import unnamed.ThreadUtils;
import unnamed.Logger;

/**
 * 车在场内 免密切换额弹框
 */
public class SmartParkingInLotPFPDialogFragment extends DialogFragment implements DialogContract.ParkingDialogListener, View.OnClickListener {

    /**
     * Shared with the nested CancelSignPayCallback, which logs under the same tag.
     */
    private static final String TAG = "SmartParkingInLotPFPDialogFragment";

    private SkinTextView billingInfoView;
    private CustomMajorButton confirmButton;
    private SkinTextView doNotUsePfpView;
    private SkinFontTextView closeButton;
    private ProgressDlg progressDlg;

    private View successView;
    private View failureView;
    private View loadingView;
    private CustomMajorButton reloadButton;

    /**
     * The order currently shown, or null when none loaded. The cancel confirmation does nothing
     * beyond tracking while this is null. CancelSignPayCallback reads it again when the response
     * arrives.
     */
    GParkOrderDetailResult parkOrderDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with attachToRoot false, so the container only supplies layout params and the
        // framework attaches the view.
        View v = inflater.inflate(R.layout.auto_fragment_smartparking_parking_no_password, container, false);
        billingInfoView = v.findViewById(R.id.smartparking_billing_info);
        confirmButton = v.findViewById(R.id.smartparking_confirm_button);
        doNotUsePfpView = v.findViewById(R.id.smartparking_do_not_use_pfp);
        confirmButton.setOnClickListener(this);
        doNotUsePfpView.setOnClickListener(this);
        // The close button sits in the failure panel, but it uses the same click handler as the
        // other buttons.
        closeButton = v.findViewById(R.id.load_failure_view_close_button);
        closeButton.setOnClickListener(this);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        successView = view.findViewById(R.id.load_success_view);
        failureView = view.findViewById(R.id.load_failure_view);
        loadingView = view.findViewById(R.id.loading_view);
        //重新加载
        reloadButton = view.findViewById(R.id.reload_button);
        // Hides the failure panel and shows the spinner, then asks ParkManager to fetch the order
        // again. Nothing in this class leaves the loading state until showOrderDetail runs again.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failureView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);

                String carNumber = PfpUtils.getCarNumber();
                int pfpState = ParkManager.Holder.getInstance().pfpState;
                int type;
                // The request type follows the stored no-password state: 101 when
                // ParkManager.isPfpStateEnabled accepts pfpState, otherwise 102.
                if (ParkManager.isPfpStateEnabled(pfpState)) {
                    type = 101;
                } else {
                    type = 102;
                }
                ParkManager.Holder.getInstance().reloadPfpOrder(carNumber, type);
            }
        });

        // Without a bundle, all three panels keep their layout visibility, because showOrderDetail
        // is never called.
        NodeFragmentBundle bundle = pendingBundle;
        if (bundle == null) {
            Logger.log(TAG, "Bundle is null. Missing key infomation for displaying UI.", new Object[0]);
        } else {
            // A missing or null "park_order_bundle" entry makes showOrderDetail show the failure
            // panel.
            GParkOrderDetailResult orderDetail = (GParkOrderDetailResult) bundle.get("park_order_bundle");
            showOrderDetail(orderDetail);

            // When "go_to_next_page" is true, the cancel confirmation opens at once through
            // ThreadUtils.postOnUiThread rather than by a direct call. The order detail has
            // already been stored by then, so the confirm button can act on it.
            if (bundle.getBoolean("go_to_next_page", false)) {
                ThreadUtils.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCancelNoPasswordDialog();
                    }
                });
            }
        }
    }

    /**
     * A later bundle replaces the shown order. A null bundle leaves the current order and panels
     * untouched, while a bundle without the key clears the order and shows the failure panel. This
     * relies on the panel views already being bound by onViewCreated.
     */
    @Override
    protected final void onNewNodeFragmentBundle(NodeFragmentBundle bundle) {
        super.onNewNodeFragmentBundle(bundle);
        if (bundle != null) {
            parkOrderDetail = (GParkOrderDetailResult) bundle.getObject("park_order_bundle");
            showOrderDetail(parkOrderDetail);
        }
    }

    /**
     * Always overwrites parkOrderDetail, even with null, so the field and the visible panel stay
     * in step.
     */
    private void showOrderDetail(@Nullable GParkOrderDetailResult orderDetailResult) {
        parkOrderDetail = orderDetailResult;
        if (orderDetailResult != null) {
            successView.setVisibility(View.VISIBLE);
            failureView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            // The value goes to the currency formatter unchanged, with no division. For example,
            // 12.5 is rendered as a CNY amount with two decimals.
            double feeInCent = orderDetailResult.getUnpaidFee();
            int allSeconds = orderDetailResult.getParkDuration();
            // The duration is split into whole minutes and leftover seconds. For example, 125
            // seconds gives minutes 2 and seconds 5.
            int minutes = allSeconds / 60;
            int seconds = allSeconds % 60;

            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.CHINA);
            String formatFee = numberFormat.format(feeInCent);
            String formatParkDuration = DurationFormatter.format(getNodeContext(), minutes, seconds);

            // The format string takes the fee first and the duration second.
            final String billingInfo = String.format(getString(R.string.smartparking_billing_info_format_text), formatFee, formatParkDuration);
            billingInfoView.setText(billingInfo);
        } else {
            successView.setVisibility(View.GONE);
            failureView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The confirm button and the failure-panel close button both just close this dialog. Only "do
     * not use" leads to the cancel flow.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.smartparking_do_not_use_pfp) {
            showCancelNoPasswordDialog();
        } else if (viewId == R.id.smartparking_confirm_button) {
            finishFragment();
        } else if (viewId == R.id.load_failure_view_close_button) {
            finishFragment();
        }
    }

    /**
     * Builds a cancelable alert. Each outcome reports the same tracking event with a different
     * type: 1 for confirm, 2 for the cancel button, 3 for back or outside dismissal.
     */
    private void showCancelNoPasswordDialog() {

        NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.auto_smartparking_cancel_no_pwd_pay_hint));
        NodeAlertDialogFragment.Builder dialog = builder.setMessage(getResources().getString(R.string.auto_smartparking_cash_or_voucher)).setPositiveButton(R.string.ok, new NodeAlertDialogFragment.OnButtonClickListener() {
            @Override
            public void onClick(NodeAlertDialogFragment fragment) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "1");
                BuriedPointTracker.track("P00103", "B008", map);

                // Skips the request when no order is loaded or this fragment is no longer active.
                // The tracking above has already been sent either way.
                if (parkOrderDetail != null && isActiveFragment()) {
                    // The progress dialog is created once and reused. dismiss runs before
                    // setMessage and show so that a dialog still on screen from an earlier attempt
                    // is reset.
                    if (progressDlg == null) {
                        progressDlg = new ProgressDlg(getHostActivity());
                        progressDlg.showButton(ProgressDlg.ButtonId.BUTTON_CLOSE);
                    }
                    progressDlg.dismiss();
                    progressDlg.setMessage(getResources().getString(R.string.auto_smartparking_cancelled_no_pwd_pay));
                    progressDlg.show();
                    PayCallbackRegistry registry = PayCallbackRegistry.getInstance();
                    String orderId = parkOrderDetail.getOrderId();
                    // The callback holds only a weak reference, so a pending request does not keep
                    // this fragment alive.
                    CancelSignPayCallback callback = new CancelSignPayCallback(SmartParkingInLotPFPDialogFragment.this, parkOrderDetail.getOrderId());
                    Logger.log("[User].UserBLEngineManger", "requestCancelSignPay orderId = {?}", new Object[]{orderId});
                    // The callback is registered under key 22 before the request is sent, so it is
                    // in place whatever the moment the response comes back.
                    registry.callbacks.put(22, callback);
                    UserEngineManager.getInstance().requestCancelSignPay(orderId);
                }
            }
        }).setNegativeButton(R.string.cancel, new NodeAlertDialogFragment.OnButtonClickListener() {
            @Override
            public void onClick(NodeAlertDialogFragment fragment) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "2");
                BuriedPointTracker.track("P00103", "B008", map);

                // Closes only the alert, and this dialog stays open.
                fragment.finishFragment();
            }
        });

        dialog.cancelCallback = new NodeAlertDialogFragment.OnCancelCallback() {
            @Override
            public void onCancel() {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "3");
                BuriedPointTracker.track("P00103", "B008", map);
            }
        };

        dialog.cancelable = true;
        showAlertDialog(dialog);
    }

    /**
     * Receives the cancel-sign-pay result. If the fragment has already been collected, the result
     * is dropped without touching any UI.
     */
    static final class CancelSignPayCallback implements Callback {
        private WeakReference<SmartParkingInLotPFPDialogFragment> fragmentRef;
        private String orderId;

        public CancelSignPayCallback(SmartParkingInLotPFPDialogFragment fragment, String orderId) {
            fragmentRef = new WeakReference<>(fragment);
            this.orderId = orderId;
        }

        @Override
        public void callback(Object o) {
            final GRequestBase object = (GRequestBase) o;
            final SmartParkingInLotPFPDialogFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // UI work is moved to the UI thread, since the engine may call back on another
                // thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.dismissProgress();
                        if (object != null) {
                            int result = object.getCode();
                            Logger.log(TAG, "[CancelSignPayCallback] resut code = {?}", new Object[]{result});
                            // Code 1 means cancelled: the local no-password state is cleared, a
                            // ParkManager event is dispatched with the order, and the dialog
                            // closes. Code 14 shows the kick-out toast and logs the user out. Any
                            // other code shows the failure alert.
                            if (result == 1) {
                                ToastHelper.showToast(R.string.auto_smartparking_cancel_no_psw_pay_success);
                                PfpUtils.clearNoPasswordPayState();
                                // This passes fragment.parkOrderDetail as it stands at response
                                // time, which can differ from the order the request was sent for
                                // if a new bundle arrived meanwhile.
                                ParkManager.Holder.getInstance().dispatchPfpEvent(-104, 101, fragment.parkOrderDetail);
                                fragment.finishFragment();
                            } else if (result == 14) {
                                ToastHelper.showToast(R.string.auto_login_kick_out);
                                Account accountService = (Account) ((ServiceRegistry) AppContextHolder2.services).getService("account_service");
                                if (accountService != null) {
                                    accountService.logout();
                                }
                                LoginUtils.clearLoginState();
                                LoginUtils.notifyLogout();
                                // In this branch the dialog is neither closed nor given the
                                // failure alert; only login state and ParkManager are reset.
                                ParkManager.Holder.getInstance().notifyStateChanged(0L, null);
                            } else {
                                fragment.showCancelFailDialog();
                            }
                        } else {
                            //请求异常
                            Logger.log(TAG, "[CancelSignPayCallback] resut NULL", new Object[0]);
                            fragment.showCancelFailDialog();
                        }
                    }
                });
            }
        }

        @Override
        public void error(Throwable throwable, boolean b) {
            final SmartParkingInLotPFPDialogFragment fragment = fragmentRef.get();
            if (fragment != null) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.dismissProgress();
                        fragment.showCancelFailDialog();
                    }
                });
            }
        }
    }

    /**
     * This is a no-op when the cancel flow never created the progress dialog.
     */
    public final void dismissProgress() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
    }

    /**
     * Its single button closes only the alert, so the user returns to this dialog and can try
     * again.
     */
    public final void showCancelFailDialog() {
        NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.auto_smartparking_cancel_no_psw_pay_fail_title));
        NodeAlertDialogFragment.Builder dialog = builder.setMessage(getResources().getString(R.string.auto_smartparking_cancel_no_psw_pay_fail_message)).setPositiveButton(R.string.acknowledged, new NodeAlertDialogFragment.OnButtonClickListener() {
            @Override
            public void onClick(NodeAlertDialogFragment fragment) {
                fragment.finishFragment();
            }
        });

        dialog.cancelable = true;
        showAlertDialog(dialog);
    }

    /**
     * Dialog dismissal needs no extra work here.
     */
    @Override
    public final void onDismissed() {
    }
}
