package com.autonavi.minimap.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain message dialog: a title, a message and up to two buttons. A button's click goes to its
 * listener; the listener closes the dialog itself when it should close.
 */
public class CustomDialog extends Dialog {
    private final TextView titleView;
    private final TextView msgView;
    private final Button positiveButton;
    private final Button negativeButton;

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        msgView = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(titleView);
        root.addView(msgView);
        root.addView(buttons);
        setContentView(root);
    }

    public CustomDialog setDlgTitle(int resId) {
        titleView.setText(resId);
        return this;
    }

    public CustomDialog setMsg(int resId) {
        msgView.setText(resId);
        return this;
    }

    public CustomDialog setPositiveButton(int resId, View.OnClickListener listener) {
        return setButton(positiveButton, resId, listener);
    }

    public CustomDialog setNegativeButton(int resId, View.OnClickListener listener) {
        return setButton(negativeButton, resId, listener);
    }

    private CustomDialog setButton(Button button, int resId, View.OnClickListener listener) {
        button.setText(resId);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        return this;
    }
}
