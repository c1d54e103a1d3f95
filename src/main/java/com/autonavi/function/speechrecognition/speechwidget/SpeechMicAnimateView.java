package com.autonavi.function.speechrecognition.speechwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The microphone of the voice page: while listening a ripple spreads from it and a pulse follows
 * the speaker's volume (volumeState.scale); while the speech is being processed a progress bar
 * turns. Touching it counts as an interaction of the page (animateListener).
 */
public class SpeechMicAnimateView extends FrameLayout {

    /** Told when the user touches the microphone. */
    public interface AnimateListener {
        boolean onInteraction();
    }

    /** The speaker's volume as a level between baseLevel and 0.7, and the pulse scale it gives. */
    public static final class VolumeState {
        public float baseLevel = 0.1f;
        public float currentLevel = 0.1f;
        public float scale = 1.0f;

        public void reset() {
            currentLevel = baseLevel;
            scale = 1.0f;
        }
    }

    public AnimateListener animateListener;
    public final VolumeState volumeState = new VolumeState();
    public View rippleView;
    public View pulseView;
    public Animation rippleAnimation;
    public Animation pulseAnimation;
    private ProgressBar progressBar;

    public SpeechMicAnimateView(Context context) {
        this(context, null);
    }

    public SpeechMicAnimateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rippleView = circle(context, 0x552A8CF0);
        pulseView = circle(context, 0xAA2A8CF0);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(rippleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(pulseView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rippleView.setVisibility(INVISIBLE);
        pulseView.setVisibility(INVISIBLE);

        AnimationSet ripple = new AnimationSet(true);
        ripple.addAnimation(new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        ripple.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        ripple.setDuration(1200L);
        ripple.setRepeatCount(Animation.INFINITE);
        for (Animation a : ripple.getAnimations()) {
            a.setRepeatCount(Animation.INFINITE);
        }
        rippleAnimation = ripple;

        pulseAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                float s = volumeState.scale;
                t.getMatrix().setScale(s, s, pulseView.getWidth() / 2f, pulseView.getHeight() / 2f);
            }
        };
        pulseAnimation.setDuration(200L);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
    }

    private static View circle(Context context, int color) {
        View view = new View(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        view.setBackground(drawable);
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (animateListener != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            animateListener.onInteraction();
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Ends the ripple and the pulse. */
    public void stopListening() {
        rippleView.clearAnimation();
        pulseView.clearAnimation();
        rippleView.setVisibility(INVISIBLE);
        pulseView.setVisibility(INVISIBLE);
        volumeState.reset();
    }

    public void showProcesBar() {
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProcesBar() {
        progressBar.setVisibility(GONE);
    }
}
