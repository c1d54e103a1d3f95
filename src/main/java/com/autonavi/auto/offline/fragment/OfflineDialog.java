/*
 * Shows a dialog page whose content view comes from a single static controller.
 * OfflineDialogController.show() claims the static slot and starts the page, and onCreate links
 * the controller to the instance. performCreateView then wraps the controller's view in an
 * inflated layout whose touch listener consumes every touch and may finish the page on release.
 * Back presses are ignored unless the controller allows them. dismiss() finishes the page and
 * frees the slot, and onDestroy also frees it if the controller still points at this instance.
 */
package com.autonavi.auto.offline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.autonavi.common.CC;
import com.autonavi.map.fragmentcontainer.DialogFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.minimap.R;

import java.lang.ref.WeakReference;

import unnamed.Logger2;

public class OfflineDialog extends DialogFragment {
	
	/**
	 * One shared slot: while any controller sits here, show() on another controller does nothing,
	 * so only one dialog of this kind is opened at a time.
	 */
	public static OfflineDialogController controller;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		Logger2.log("lmqDialog", "onCreate");
		// Links the controller to this instance so dismiss() can finish it. show() links it
		// already when it opens the page.
		if (null != controller) {
			controller.dialog = this;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger2.log("lmqDialog", "performCreateView");
		final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.auto_offline_dialog_layout, null);
		// The listener copies touchDismiss when it is built, so changing the flag after the view
		// exists has no effect on this layout.
		layout.setOnTouchListener(new OfflineTouchListener(this, controller));
		// With no controller the page shows only the empty inflated layout.
		if (null != controller) {
			layout.addView(controller.view);
		}
		return layout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger2.log("lmqDialog", "onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Logger2.log("lmqDialog", "onViewCreated");
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// The identity check keeps an older instance being destroyed from clearing a slot that a
		// newer controller already owns.
		if (null != controller && controller.dialog == this) {
			controller = null;
		}
		super.onDestroy();
	}

	@Override
	public NodeFragment.ON_BACK_TYPE onBackPressed() {
		// allowBack defaults to false, so back is swallowed unless the caller opted in before the
		// page was created.
		if (null != controller && !controller.allowBack) {
			return NodeFragment.ON_BACK_TYPE.TYPE_IGNORE;
		}
		return super.onBackPressed();
	}

	static final class OfflineTouchListener implements View.OnTouchListener {
		private boolean dismissOnTouch = false;
		/**
		 * The weak reference keeps the listener from holding the page alive after it is gone.
		 */
		private WeakReference<OfflineDialog> dialogRef;

		OfflineTouchListener(OfflineDialog dialog, OfflineDialogController controller) {
			super();
			dialogRef = new WeakReference<OfflineDialog>(dialog);
			if (null != controller) {
				dismissOnTouch = controller.touchDismiss;
			} else {
				dismissOnTouch = false;
			}
		}

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			Logger2.log("lmqDialog", " onTouch ");

			if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP && dialogRef != null && dialogRef.get() != null) {

				// Only finish if configured to do so
				dialogRef.get().finishFragment();
			}

			// Returning true consumes every touch on the layout, dismissing or not.
			return true;
		}
	}

	public static final class OfflineDialogController {
		public View view = null;
		public boolean allowBack = false;
		public boolean touchDismiss = false;
		OfflineDialog dialog = null;

		public final void show() {

			// Calling show() again while this controller is still in the slot does nothing.
			if (controller == null) {
				controller = this;
				dialog = (OfflineDialog) CC.startFragment(OfflineDialog.class);
			}
		}

		public final void dismiss() {
			// If the page was never started, dismiss() does nothing and the slot is left as it is.
			if (null != dialog) {
				dialog.finishFragment();
				controller = null;
			}

		}
	}

}
