/*
 * Shows a dialog fragment whose body comes from the static state, which a caller fills in before
 * the fragment is created. onCreate links that state to this instance. performCreateView places
 * state.content in the inflated layout and adds a touch listener, and onViewCreated copies the
 * touch callback. Back presses are ignored unless backAllowed is set, and onDestroy clears the
 * static state only while it still points to this dialog.
 */
package com.autonavi.auto.offline.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.DialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeFragment;

import java.lang.ref.WeakReference;

import unnamed.Logger;

/**
 * 自定义对话框
 */
public class OfflineDialog extends DialogFragment {
    private NodeAlertDialogFragment.TouchCallback touchCallback;
    /**
     * Settings for the next dialog. backAllowed and closeOnTouch start false, so a fresh state
     * blocks back presses and keeps the dialog open when it is touched.
     */
    public static final class DialogState {
        public View content = null;
        public boolean backAllowed = false;
        public boolean closeOnTouch = false;
        
        // 触摸时的回调
        NodeAlertDialogFragment.TouchCallback callback = null;
        
        OfflineDialog dialog = null;
        
        /**
         * 手动取消对话框
         */
        public final void dismissDialog() {
            // Does nothing until onCreate has linked a dialog. After closing, it empties the
            // static state field, whatever state that field holds at that moment.
            if (dialog != null) {
                dialog.closeDialog();
                dialog = null;
                state = null;
            }
        }
    };
    
    public static OfflineDialog.DialogState state = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("lmqDialog", "onCreate", new Object[0]);
        if (state != null) {
            state.dialog = this;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View performCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
    	Logger.debug("lmqDialog", "performCreateView", new Object[0]);
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.auto_offline_dialog_layout, null);
        // The listener copies closeOnTouch here, so changing it on the state after the view is
        // built has no effect.
        linearLayout.setOnTouchListener(new DialogTouchListener(this, state));
        if (state != null) {
            linearLayout.addView(state.content);
        }
        return linearLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.debug("lmqDialog", "onCreateView", new Object[0]);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    
    
    
    //对外接口回调
    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Logger.debug("lmqDialog", "onViewCreated", new Object[0]);
		// Takes the callback from state when it is still set. The callback is kept on the
		// instance because the touch listener reads it there.
		touchCallback = state != null ? state.callback : null;
	}


    @Override
    public void onDestroy() {
        // The identity check stops an older dialog's destruction from wiping a state that a newer
        // dialog has already claimed.
        if (state != null && state.dialog == this) {
            state = null;
        }
        super.onDestroy();
    }

    @Override
    public final NodeFragment.ON_BACK_TYPE onBackPressed() {
        if (state != null && !state.backAllowed) {
            return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
        } else {
            return super.onBackPressed();
        }
    }
    
    /**
     * 对话框响应触摸事件监听器，对应配置的弱引用
     */
    static final class DialogTouchListener implements View.OnTouchListener {
        /**
         * A weak reference lets the dialog be collected even while the inflated view still holds
         * this listener.
         */
        private WeakReference<OfflineDialog> dialogRef;

        private boolean closeOnTouch = false;
        
        DialogTouchListener(OfflineDialog dialog, OfflineDialog.DialogState state) {
            this.dialogRef = new WeakReference<OfflineDialog>(dialog);
            if (state != null) {
                closeOnTouch = state.closeOnTouch;
            }
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
        	Logger.debug("lmqDialog", " onTouch ", new Object[0]);
            // Acts only on ACTION_UP, so one tap fires the callback once, and the callback runs
            // before any close on touch.
            if (dialogRef != null && event.getAction() == MotionEvent.ACTION_UP) {
                OfflineDialog dialog = dialogRef.get();
                if (dialog != null) {
                    if (dialog.touchCallback != null) {
                        dialog.touchCallback.onTouched();
                    }
                    if (closeOnTouch) {
                        dialog.closeDialog();
                    }
                }
            }
            // Returning true consumes every event, so parent views never handle touches that land
            // on this layout.
            return true;
        }
    }
}
