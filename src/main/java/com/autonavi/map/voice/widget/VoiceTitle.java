package com.autonavi.map.voice.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.VoiceController;

/**
 * The title bar of a voice page: the recognised words (or the recognizing/loading hint), a close
 * button that goes to the page (TitleListener), and the states the page drives: active (the
 * session may listen), feedback (a feedback message covers the content), correcting (the user
 * tapped the words to correct them). The timer counts the seconds the title is shown.
 */
public class VoiceTitle extends LinearLayout {
    public interface TitleListener {
        void onTitleCloseBtnClick();
    }

    public TitleListener titleListener;
    public VoiceController voiceController;
    public String titleText;
    public boolean feedbackShowing;

    private final TextView textView;
    private final TextView closeView;
    private boolean active = true;
    private boolean correcting;
    private long timerStart;
    private long shownMillis;
    private boolean timerRunning;

    public VoiceTitle(Context context) {
        this(context, null);
    }

    public VoiceTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        closeView = new TextView(context);
        closeView.setText("X");
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleListener != null) {
                    titleListener.onTitleCloseBtnClick();
                }
            }
        });
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (active && !feedbackShowing) {
                    correcting = true;
                    if (voiceController != null) {
                        voiceController.cancel();
                    }
                }
            }
        });
    }

    public void setTitleText(String text) {
        titleText = text;
        textView.setText(text);
    }

    public void setActive(boolean active) {
        this.active = active;
        textView.setEnabled(active);
    }

    /** Shows or hides the words (the close button stays). */
    public void setContentVisibility(int visibility) {
        textView.setVisibility(visibility);
    }

    public void enterFeedbackState() {
        feedbackShowing = true;
    }

    public void exitFeedbackState() {
        feedbackShowing = false;
    }

    public boolean isCorrecting() {
        return correcting;
    }

    public void resetCorrection() {
        correcting = false;
    }

    public void startTimer() {
        if (timerRunning) {
            return;
        }
        timerRunning = true;
        timerStart = SystemClock.elapsedRealtime();
    }

    public void stopTimer() {
        if (timerRunning) {
            shownMillis += SystemClock.elapsedRealtime() - timerStart;
        }
        timerRunning = false;
    }
}
