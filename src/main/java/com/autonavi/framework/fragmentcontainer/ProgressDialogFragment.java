/*
 * Shows a progress dialog with a looping frame animation, a message and an optional close button.
 * The settings live in a Builder. A Builder setter also pushes the change into a fragment that
 * already exists, and onViewCreated applies the Builder's values when the view is built. A close
 * click removes the dialog, then calls the CloseListener and then the Builder's ConfirmListener.
 * The animation starts in onViewCreated and stops in onDestroyView.
 */
package com.autonavi.framework.fragmentcontainer;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinFontTextView;
import com.autonavi.skin.view.SkinImageView;

import unnamed.ColorUtils;

/**
 * <strong>进度对话框</strong>
 * <ul>
 * <li>可以设置任意提示信息 {@link Builder#setMessage(CharSequence)}</li>
 * </ul>
 */
public class ProgressDialogFragment extends FunctionDialogFragment implements View.OnClickListener {

    /**
     * <strong>关闭按钮监听</strong>
     */
    public interface CloseListener {

        /**
         * 关闭按钮点击时的回调
         */
        void onCloseClicked();
    }

    /**
     * Holds the dialog settings before a view exists. Its values are read again in onViewCreated,
     * so a value set early is not lost.
     */
    public static final class Builder extends DialogBuilder {

        /**
         * Starts as true, so the close button shows unless hideCloseButton is called.
         */
        protected boolean closeEnabled = true;

        protected CloseListener closeListener;

        protected CharSequence message;

        public Builder(Context context) {
            super(context, 1);
        }

        public Builder(Context context, CharSequence message) {
            super(context, 1);
            this.message = message;
        }

        public final Builder setMessage(CharSequence message) {
            this.message = message;

            // fragmentRef may be null or already cleared. When the fragment is live, the text is
            // updated at once. If that fragment's view is not built yet, the call does nothing,
            // and onViewCreated applies the stored message later.
            if (fragmentRef != null && fragmentRef.get() != null) {
                ((ProgressDialogFragment) fragmentRef.get()).setMessage(message);
            }

            return this;
        }

        public final Builder hideCloseButton() {
            this.closeEnabled = false;

            if (fragmentRef != null && fragmentRef.get() != null) {
                ((ProgressDialogFragment) fragmentRef.get()).setCloseVisible(false);
            }

            return this;
        }

        /**
         * Despite its name, this stores the CloseListener. onClick calls it before the Builder's
         * confirmListener.
         */
        public final Builder setConfirmListener(CloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }
    }

    private SkinFontTextView closeButton;
    private SkinConstraintLayout contentLayout;
    private SkinImageView loadingImage;
    private TextView messageView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout_* attributes on the layout's root are not
        // applied against any parent.
        return inflater.inflate(R.layout.fragment_dialog_progress, null);
    }

    @Override
    public int getDysmorphismColor() {
        // Takes the colour from the mask view. getView() must be non-null, so this is only valid
        // after onCreateView has returned a view.
        return ColorUtils.colorOf(getView().findViewById(R.id.siv_mongolia_dialog));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentLayout = (SkinConstraintLayout) getView().findViewById(R.id.cl_dialog_progress);
        loadingImage = (SkinImageView) contentLayout.findViewById(R.id.siv_custom_loading);
        closeButton = (SkinFontTextView) contentLayout.findViewById(R.id.sftv_close);
        closeButton.setOnClickListener(this);
        messageView = (TextView) contentLayout.findViewById(R.id.stv_message);

        // With no builder, the close button and the message keep whatever the layout sets.
        if (builder != null){
            setCloseVisible(((Builder) builder).closeEnabled);
            setMessage(((Builder) builder).message);

            // The message's maximum width is capped only when the close button is enabled;
            // otherwise no cap is set here.
            if (((Builder) builder).closeEnabled) {
                messageView.setMaxWidth((int) getHostContext().getResources().getDimension(R.dimen.auto_dimen2_416));
            }
        }

        loadingImage.setBackgroundResource(R.drawable.frame_animation_animation_list_custom_loading);
        // The cast relies on the drawable set just above being an animation-list, which inflates
        // to an AnimationDrawable.
        AnimationDrawable anim = (AnimationDrawable) loadingImage.getBackground();
        anim.start();
    }

    public final void setMessage(CharSequence message) {
        // The null check lets a Builder call this before the view exists, with no effect.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public final void setCloseVisible(boolean visible) {
        if (closeButton != null) {
            closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // loadingImage is null if the view was never created, so stopping is skipped in that case.
        if (loadingImage != null){
            AnimationDrawable anim = (AnimationDrawable) loadingImage.getBackground();
            anim.stop();
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            // The dialog is removed before either listener runs. Both listeners are called when
            // both are set.
            hideKeyboardAndRemove();
            if (builder != null) {
                CloseListener listener = ((Builder) builder).closeListener;
                if (listener != null) {
                    listener.onCloseClicked();
                }
                ConfirmListener confirmListener = ((Builder) builder).confirmListener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        }
    }

    @Override
    public final boolean onKeyBack(int keyCode, KeyEvent event) {
        // Declared final, so subclasses cannot change back-key handling; it only passes the call
        // to the parent class.
        return super.onKeyBack(keyCode, event);
    }
}
