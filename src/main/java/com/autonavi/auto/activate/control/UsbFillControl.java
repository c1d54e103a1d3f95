package com.autonavi.auto.activate.control;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.activate.UsbFillFragment;
import com.autonavi.auto.activate.inter.IUsbFillControl;

/**
 * The views of the USB fill and activation page (layout fragment_usb_fill): a title, a message, a
 * progress bar and up to four buttons. Each show* method sets them for one state of the page; the
 * clicks go to the page's {@link UsbFillClickListener}, which acts on the page's current state.
 */
public class UsbFillControl implements IUsbFillControl, View.OnClickListener {

    /** The clicks of the page's buttons. */
    public interface UsbFillClickListener {
        void onMainBtnClick();

        void onLeftBtnClick();

        void onRightBtnClick();

        void onNetActivateBtnClick();
    }

    private final Context context;
    private final UsbFillClickListener listener;
    private final TextView titleText;
    private final TextView messageText;
    private final ProgressBar progressBar;
    private final TextView progressText;
    private final TextView mainButton;
    private final TextView leftButton;
    private final TextView rightButton;
    private final TextView netActivateButton;

    public UsbFillControl(UsbFillFragment fragment, UsbFillClickListener listener) {
        this.listener = listener;
        View root = fragment.getView();
        this.context = root.getContext();
        titleText = (TextView) root.findViewById(R.id.usb_fill_title);
        messageText = (TextView) root.findViewById(R.id.usb_fill_message);
        progressBar = (ProgressBar) root.findViewById(R.id.usb_fill_progress);
        progressText = (TextView) root.findViewById(R.id.usb_fill_progress_text);
        mainButton = (TextView) root.findViewById(R.id.usb_fill_btn_main);
        leftButton = (TextView) root.findViewById(R.id.usb_fill_btn_left);
        rightButton = (TextView) root.findViewById(R.id.usb_fill_btn_right);
        netActivateButton = (TextView) root.findViewById(R.id.usb_fill_btn_net_activate);
        mainButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        netActivateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == mainButton) {
            listener.onMainBtnClick();
        } else if (v == leftButton) {
            listener.onLeftBtnClick();
        } else if (v == rightButton) {
            listener.onRightBtnClick();
        } else if (v == netActivateButton) {
            listener.onNetActivateBtnClick();
        }
    }

    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(context.getString(R.string.fill_progress_percent, progress));
    }

    /**
     * One state of the page: its title and message, whether the progress shows, the main button's
     * text (0: none) and whether the left/right pair (manual activation / retry) and the network
     * activation button show.
     */
    private void show(int title, String message, boolean progress, int mainText, boolean leftRight, boolean netActivate) {
        titleText.setText(title);
        messageText.setText(message);
        progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
        progressText.setVisibility(progress ? View.VISIBLE : View.GONE);
        if (mainText != 0) {
            mainButton.setText(mainText);
            mainButton.setVisibility(View.VISIBLE);
        } else {
            mainButton.setVisibility(View.GONE);
        }
        leftButton.setVisibility(leftRight ? View.VISIBLE : View.GONE);
        rightButton.setVisibility(leftRight ? View.VISIBLE : View.GONE);
        netActivateButton.setVisibility(netActivate ? View.VISIBLE : View.GONE);
    }

    private void show(int title, int message, boolean progress, int mainText, boolean leftRight, boolean netActivate) {
        show(title, context.getString(message), progress, mainText, leftRight, netActivate);
    }

    @Override
    public void showFindingIncompatible() {
        show(R.string.fill_title_data, R.string.fill_finding_incompatible, false, 0, false, false);
    }

    @Override
    public void showFindingUdisk() {
        show(R.string.fill_title_data, R.string.fill_finding_udisk, false, 0, false, false);
    }

    @Override
    public void showDeletingIncompatible() {
        show(R.string.fill_title_data, R.string.fill_deleting_incompatible, true, 0, false, false);
    }

    @Override
    public void showCopyingDataFile() {
        show(R.string.fill_title_data, R.string.fill_copying_data, true, 0, false, false);
    }

    @Override
    public void showNetActivating() {
        show(R.string.fill_title_activate, R.string.fill_net_activating, false, 0, false, false);
    }

    @Override
    public void showCopyingActivateFile() {
        show(R.string.fill_title_activate, R.string.fill_copying_activate_file, false, 0, false, false);
    }

    @Override
    public void showCanUpdateData() {
        show(R.string.fill_title_data, R.string.fill_can_update_data, false, R.string.fill_btn_start, false, false);
    }

    @Override
    public void showUnfoundUdisk() {
        show(R.string.fill_title_activate, R.string.fill_unfound_udisk, false, 0, true, true);
    }

    @Override
    public void showUnfoundUdiskData() {
        show(R.string.fill_title_data, R.string.fill_unfound_udisk_data, false, R.string.fill_btn_search_again, false, false);
    }

    @Override
    public void showIncompleteData() {
        show(R.string.fill_title_data, R.string.fill_incomplete_data, false, R.string.fill_btn_search_again, false, false);
    }

    @Override
    public void showIncompatibleData() {
        show(R.string.fill_title_data, R.string.fill_incompatible_data, false, R.string.fill_btn_search_again, false, false);
    }

    @Override
    public void showUnfoundActivateFile() {
        show(R.string.fill_title_activate, R.string.fill_unfound_activate_file, false, 0, true, true);
    }

    @Override
    public void showDeviceNotMatch(String deviceId, int errorCode) {
        show(R.string.fill_title_activate, context.getString(R.string.fill_device_not_match, deviceId, errorCode), false, 0, true, true);
    }

    @Override
    public void showActivateFailNetError() {
        show(R.string.fill_title_activate, R.string.fill_activate_net_error, false, 0, true, false);
    }

    @Override
    public void showActivateFailNotMatch(String deviceId, int errorCode) {
        show(R.string.fill_title_activate, context.getString(R.string.fill_activate_not_match, deviceId, errorCode), false, 0, true, false);
    }

    @Override
    public void showFillingProgress() {
        show(R.string.fill_title_data, R.string.fill_filling, true, 0, false, false);
    }

    @Override
    public void showRetryFilling() {
        show(R.string.fill_title_data, R.string.fill_retry_filling, false, R.string.fill_btn_search_again, false, false);
    }

    @Override
    public void showDeletingFailFile() {
        show(R.string.fill_title_data, R.string.fill_deleting_fail_file, true, 0, false, false);
    }

    @Override
    public void showActivateInvalid() {
        show(R.string.fill_title_activate, R.string.fill_activate_invalid, false, R.string.fill_btn_exit, false, false);
    }
}
