/*
 * A full-screen dialog fragment whose content view is supplied through a Builder object passed in
 * the pending bundle. onCreate takes the Builder and gives it a weak link back to the fragment,
 * and onCreateView inflates the frame and finds its container. onViewCreated then places the
 * provider's view in the container and installs a touch listener on the root view. On finger-up,
 * that listener calls the Builder's optional TouchUpCallback and then removes the fragment, so the
 * steps must run in this order for a Builder to take effect.
 */
package com.autonavi.auto.offline.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.DialogFragment;

import java.lang.ref.WeakReference;

import unnamed.AppConfig2;
import unnamed.DriveViewUtil;
import unnamed.ViewProvider;

public class FullCustomDialogFragment extends DialogFragment {
    private View rootView;
    private LinearLayout container;
    private Builder builder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The Builder is read under the key "builder"; without a pending bundle the builder stays
        // null and onViewCreated sets nothing up.
        NodeFragmentBundle arguments = this.pendingBundle;
        if (arguments != null) {
            this.builder = (Builder) arguments.getObject("builder");
            // Held weakly, so the Builder does not keep the fragment reachable once the fragment
            // is removed.
            this.builder.fragmentRef = new WeakReference(this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root keeps no parent-derived layout params.
        this.rootView = inflater.inflate(R.layout.layout_fullcustom_dialog, null);
        this.container = (LinearLayout) this.rootView.findViewById(R.id.cl_fullcustom_dialog_container);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null builder skips setup silently, but a builder without a contentProvider throws
        // IllegalArgumentException, so setView must come before the fragment starts.
        if (this.builder != null) {
            if (this.builder.contentProvider != null) {
                ViewProvider viewProvider = this.builder.contentProvider;
                getHostContext();
                View contentView = viewProvider.getView();
                if (this.container != null) {
                    this.container.removeAllViews();
                    // The content fills the container.
                    this.container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Runs after the content is added, so the content's views are part of the tree
                    // passed to applyColor along with the current card colour.
                    DriveViewUtil.applyColor(this.rootView, AppConfig2.configHolder.get().currentCard.color);
                }
                if (this.rootView != null) {
                    // The listener is installed only when a builder exists, which lets the
                    // listener read builder.listener without a null check.
                    this.rootView.setOnTouchListener(new OutsideTouchListener(this));
                    return;
                }
                return;
            }
            throw new IllegalArgumentException("must invoke setView before starFragment");
        }
    }

    public interface TouchUpCallback {
        void onTouchUp();
    }

    /**
     * contentProvider is required, listener is optional and is called on finger-up, and
     * fragmentRef is filled in by onCreate.
     */
    public static final class Builder {
        public ViewProvider contentProvider = null;
        public WeakReference<FullCustomDialogFragment> fragmentRef;
        public TouchUpCallback listener = null;
    }

    /** Consumes all touches on the root view and closes the dialog when the finger is lifted. */
    final static class OutsideTouchListener implements View.OnTouchListener {
        private WeakReference<FullCustomDialogFragment> fragmentRef;
        private boolean valid = false;

        OutsideTouchListener(FullCustomDialogFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
            this.valid = true;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Once the fragment is gone, touches are still consumed but do nothing.
            if (this.fragmentRef == null || this.fragmentRef.get() == null) {
                return true;
            }
            // The callback runs before removal, so it still sees the dialog
            // in place.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                TouchUpCallback touchUpCallback = this.fragmentRef.get().builder.listener;
                if (touchUpCallback != null) {
                    touchUpCallback.onTouchUp();
                }
                if (this.valid && this.fragmentRef != null && this.fragmentRef.get() != null) {
                    this.fragmentRef.get().hideKeyboardAndRemove();
                }
            }
            // Consuming every action, including ACTION_DOWN, keeps the later events of the gesture
            // coming here, so ACTION_UP is seen.
            return true;
        }
    }

}
