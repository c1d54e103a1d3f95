/*
 * Shows a dialog whose content and behaviour come from the static PendingDialogConfig, which is
 * set before the fragment is created. onCreate links the config back to this instance,
 * performCreateView places the config's customView into the inflated layout with a touch handler,
 * and onViewCreated copies the click listener. The config is cleared when its own dialog is
 * destroyed or when dismissDialog runs.
 */
package com.autonavi.auto.offline.download.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.autonavi.framework.fragmentcontainer.DialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;

import java.lang.ref.WeakReference;

import unnamed.LogUtil;

public class OfflineDialog extends DialogFragment {

    /**
     * Shared by all instances. It must be set before onCreate, because onCreate, performCreateView
     * and onViewCreated each read it.
     */
    public static PendingDialogConfig config = null;
    private NodeAlertDialogFragment.DialogClickListener alertListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d("pqrDialog", "onCreate", new Object[0]);
        // This back-link lets dismissDialog close the instance and lets onDestroy check ownership.
        if(config != null) config.dialog = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View performCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        LogUtil.d("pqrDialog", "performCreateView", new Object[0]);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.auto_offline_dialog_layout, null);
        // The touch handler copies dismissOnTouch when it is built, so later changes to the config
        // do not affect it.
        linearLayout.setOnTouchListener(new TouchDismissListener(this, config));

        if(config != null) {
            // Android's addView throws if customView already has a parent, so a customView must
            // not be attached elsewhere.
            linearLayout.addView(config.customView);
        }

        return linearLayout;
    }


    /**
     * 点任一处时通知监听器，并按配置关闭对话框
     */
    static final class TouchDismissListener implements View.OnTouchListener {
        /**
         * Holding the dialog weakly keeps the listener from keeping the fragment alive.
         */
        private WeakReference<OfflineDialog> dialogRef;
        private boolean dismissOnTouch = false;

        TouchDismissListener(OfflineDialog dialogRef, PendingDialogConfig config) {
            this.dialogRef = new WeakReference<OfflineDialog>(dialogRef);
            if(config != null) dismissOnTouch = config.dismissOnTouch;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {

            LogUtil.d("pqrDialog", " onTouch ", new Object[0]);

            if (dialogRef != null && event.getAction() == MotionEvent.ACTION_UP) {
                OfflineDialog dialog = dialogRef.get();
                if (dialog != null) {
                    NodeAlertDialogFragment.DialogClickListener listener = dialog.alertListener;
                    if(listener != null) listener.onClick();

                    // Dismissal happens after the click listener has run.
                    if(dismissOnTouch) dialog.finishFragment();
                }
            }
            // Every touch event is consumed, and the click listener runs once per tap, on the up
            // event.
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("pqrDialog", "onCreateView", new Object[0]);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtil.d("pqrDialog", "onViewCreated", new Object[0]);
        // Takes the listener from config when the view is created; a null config leaves it unset.
        if(OfflineDialog.config != null) alertListener = OfflineDialog.config.listener;
    }

    @Override
    public void onDestroy() {
        // Only clears the config when it belongs to this instance, so a config already prepared
        // for a newer dialog survives.
        if(config != null && config.dialog == this) config = null;
        super.onDestroy();
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE onBackPressed() {
        // A non-cancelable config blocks back. With no config, the base class decides.
        if(config != null && !config.cancelable) return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;

        return super.onBackPressed();
    }

    /**
     * 对话框预配置
     */
    public static final class PendingDialogConfig {
        NodeAlertDialogFragment.DialogClickListener listener;
        public View customView = null;
        public boolean cancelable = false;
        public boolean dismissOnTouch = false;
        OfflineDialog dialog = null;

        /**
         * Closes the linked dialog and clears the static config. It does nothing if no dialog has
         * linked itself yet.
         */
        public final void dismissDialog(){
            if(dialog != null) {
                dialog.finishFragment();
                dialog = null;
                config = null;
            }

        }

    }

}
