package com.autonavi.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.autonavi.minimap.R;

/**
 * Loading dialog: a spinner beside a message, with an optional close button that cancels the
 * dialog (so the owner's OnCancelListener runs).
 */
public class ProgressDlg extends Dialog {

    /** The optional buttons of the dialog. */
    public enum ButtonId {
        BUTTON_CLOSE
    }

    private final TextView messageView;
    private final TextView closeButton;

    public ProgressDlg(Context context) {
        this(context, null);
    }

    public ProgressDlg(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.progress_dlg_padding);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundResource(R.drawable.progress_dlg_bg);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar);

        messageView = new TextView(context);
        messageView.setTextColor(context.getResources().getColor(R.color.progress_dlg_text, null));
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.leftMargin = padding;
        content.addView(messageView, messageParams);

        closeButton = new TextView(context);
        closeButton.setText(R.string.progress_dlg_close);
        closeButton.setTextColor(context.getResources().getColor(R.color.progress_dlg_text, null));
        closeButton.setPadding(padding, 0, 0, 0);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        content.addView(closeButton);

        setContentView(content);
        setMessage(message);
    }

    /** Sets the message; an empty one hides the text. */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void updateMessage(String message) {
        setMessage(message);
    }

    /** Sets the message and shows the dialog if hidden. */
    public void showMessage(String message) {
        setMessage(message);
        if (!isShowing()) {
            show();
        }
    }

    public void setButton(ButtonId buttonId) {
        showButton(buttonId);
    }

    /** Shows the given button. */
    public void showButton(ButtonId buttonId) {
        if (buttonId == ButtonId.BUTTON_CLOSE) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }
}
