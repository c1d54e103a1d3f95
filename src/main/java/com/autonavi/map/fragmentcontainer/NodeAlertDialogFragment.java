package com.autonavi.map.fragmentcontainer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragmentBundle;

import java.lang.ref.WeakReference;

/**
 * 提示对话框页面：标题、内容（文字或自定义视图）与至多两个按钮。由 {@link Builder} 描述，
 * 以参数包的 "builder" 键交给本页面。点按钮先回调按钮的监听，再关闭对话框。
 */
public class NodeAlertDialogFragment extends DialogFragment {

    /**
     * 按钮的点击回调。
     */
    public interface NodeDialogFragmentOnClickListener {
        void onClick(NodeAlertDialogFragment dialog);
    }

    /**
     * 对话框的内容。可以在对话框显示后用 {@link #dismissDlg()} 关闭它。
     */
    public static final class Builder {
        private final Context context;
        CharSequence title;
        CharSequence message;
        View view;
        CharSequence positiveText;
        NodeDialogFragmentOnClickListener positiveListener;
        CharSequence negativeText;
        NodeDialogFragmentOnClickListener negativeListener;
        boolean canceledOnTouchOutside;
        NodeDialogFragmentOnClickListener cancelListener;
        /** Gravity of the message text; 0 keeps the layout's. */
        int gravity;
        WeakReference<NodeAlertDialogFragment> shown;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        /**
         * 以自定义视图代替文字内容。
         */
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, NodeDialogFragmentOnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, NodeDialogFragmentOnClickListener listener) {
            return setPositiveButton(context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, NodeDialogFragmentOnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, NodeDialogFragmentOnClickListener listener) {
            return setNegativeButton(context.getText(textId), listener);
        }

        /** Told when the dialog is closed by a touch outside it (a cancel, not a button). */
        public Builder setOnCancelListener(NodeDialogFragmentOnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * 为 true 时点对话框以外的地方关闭对话框。
         */
        /** Aligns the message text (android.view.Gravity flags). */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * 关闭按本描述显示的对话框；没有显示时什么也不做。
         */
        public void dismissDlg() {
            NodeAlertDialogFragment dialog = shown == null ? null : shown.get();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private Builder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NodeFragmentBundle arguments = getNodeFragmentArguments();
        builder = arguments == null ? null : (Builder) arguments.getObject("builder");
        if (builder != null) {
            builder.shown = new WeakReference<NodeAlertDialogFragment>(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.node_alert_dialog_fragment, container, false);
        if (builder == null) {
            return root;
        }
        TextView title = (TextView) root.findViewById(R.id.alertTitle);
        bindText(title, builder.title);
        TextView message = (TextView) root.findViewById(R.id.message);
        bindText(message, builder.message);
        if (builder.gravity != 0) {
            message.setGravity(builder.gravity);
        }
        FrameLayout custom = (FrameLayout) root.findViewById(R.id.custom);
        if (builder.view != null) {
            ViewGroup oldParent = (ViewGroup) builder.view.getParent();
            if (oldParent != null) {
                oldParent.removeView(builder.view);
            }
            custom.addView(builder.view);
            custom.setVisibility(View.VISIBLE);
        } else {
            custom.setVisibility(View.GONE);
        }
        root.findViewById(R.id.icon).setVisibility(View.GONE);
        root.findViewById(R.id.button3).setVisibility(View.GONE);
        root.findViewById(R.id.btDriver_right).setVisibility(View.GONE);
        Button negative = (Button) root.findViewById(R.id.button1);
        Button positive = (Button) root.findViewById(R.id.button2);
        bindButton(negative, builder.negativeText, builder.negativeListener);
        bindButton(positive, builder.positiveText, builder.positiveListener);
        boolean both = builder.negativeText != null && builder.positiveText != null;
        root.findViewById(R.id.btDriver_left).setVisibility(both ? View.VISIBLE : View.GONE);
        return root;
    }

    private static void bindText(TextView view, CharSequence text) {
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void bindButton(Button button, CharSequence text, final NodeDialogFragmentOnClickListener listener) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(NodeAlertDialogFragment.this);
                }
                dismiss();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (builder != null && builder.canceledOnTouchOutside && event.getAction() == MotionEvent.ACTION_UP) {
            if (builder.cancelListener != null) {
                builder.cancelListener.onClick(this);
            }
            dismiss();
        }
        return true;
    }

    /**
     * 关闭对话框。
     */
    public void dismiss() {
        if (builder != null) {
            builder.shown = null;
        }
        finishFragment();
    }
}
