/*
 * Stepper with a seek bar. The minus and plus views move currentValue by one within [minValue,
 * maxValue], the seek bar can set it directly, and the off view reports its own tap. setProgress
 * stores the value, and updateButtons syncs the seek bar and enables or disables the step views at
 * either end. Callers set the range with setRange and must call setDeferred before any seek bar
 * moves are reported.
 */
package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinConstraintLayout;

import unnamed.SkinManager;

/**
 * 可拖动按钮
 */
public class CustomBtnDragView extends SkinConstraintLayout {
    public interface StateCallback {
    }

    /**
     * Set by the caller; valueListener receives value and off events and may be left null.
     */
    public CustomBtnDragView.StateCallback stateCallback;
    public CustomBtnDragView.ValueListener valueListener;
    private TextView reduceView;
    private TextView offView;
    private TextView plusView;
    int currentValue;
    int maxValue;
    int minValue;
    private CustomBtnDragView.SeekListener seekListener;
    private SeekBar seekBar;

    public CustomBtnDragView(Context context) {
        this(context, null);
    }

    public CustomBtnDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBtnDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_btn_drag, this);
        seekBar = (SeekBar) findViewById(R.id.sb_drag);
        reduceView = (TextView) findViewById(R.id.sftv_reduce);
        plusView = (TextView) findViewById(R.id.sftv_plus);
        offView = (TextView) findViewById(R.id.sftv_off);
        // Steps down by one only while above minValue; at the minimum the value stays and the
        // listener still gets it. Example: range 0..10, value 1 becomes 0, then moveToMin disables
        // this view.
        reduceView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                CustomBtnDragView customBtnDragView = CustomBtnDragView.this;
                if (customBtnDragView.currentValue > customBtnDragView.minValue) {
                    customBtnDragView.currentValue--;
                }
                customBtnDragView.setProgress(customBtnDragView.currentValue);
                if (customBtnDragView.valueListener != null) {
                    customBtnDragView.valueListener.onReduceClick(customBtnDragView.currentValue);
                }
            }
        });
        // Mirrors the minus view. With max 10 and value 9, a tap gives 10 and moveToMax disables
        // plus.
        plusView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                CustomBtnDragView customBtnDragView = CustomBtnDragView.this;
                if (customBtnDragView.currentValue < customBtnDragView.maxValue) {
                    customBtnDragView.currentValue++;
                }
                customBtnDragView.setProgress(customBtnDragView.currentValue);
                if (customBtnDragView.valueListener != null) {
                    customBtnDragView.valueListener.onPlusClick(customBtnDragView.currentValue);
                }
            }
        });
        // Only notifies; currentValue and the seek bar are left as they are.
        offView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (CustomBtnDragView.this.valueListener != null) {
                    CustomBtnDragView.this.valueListener.onOffClick();
                }
                if (CustomBtnDragView.this.stateCallback != null) {
                    CustomBtnDragView.StateCallback stateCallback = CustomBtnDragView.this.stateCallback;
                }
            }
        });
        SkinManager.getInstance().register(this);
    }
    public interface ValueListener {

        void onOffClick();

        void onPlusClick(int value);

        void onSeekProgress(int value, boolean fromUser);

        void onReduceClick(int value);
    }

    /**
     * When deferred, seek changes are reported only once tracking stops.
     */
    public final void setDeferred(boolean deferred) {
        // Created on first call and reused, so later calls only switch deferring and keep its
        // tracking fields.
        if (this.seekListener == null) {
            this.seekListener = new CustomBtnDragView.SeekListener();
        }
        this.seekListener.deferring = deferred;
        this.seekBar.setOnSeekBarChangeListener(this.seekListener);
    }

    /**
     * Stores the value and then syncs the buttons and seek bar. It does no clamping, so callers
     * pass a value inside the range.
     */
    public final void setProgress(int progress) {
        this.currentValue = progress;
        updateButtons();
    }

    /**
     * A value strictly inside the range enables both step views; a value equal to max or min
     * disables the matching one. A value outside the range matches no case. Example: with range
     * 2..10, a value of 12 changes only currentValue.
     */
    private void updateButtons() {
        if (this.currentValue < this.maxValue && this.currentValue > this.minValue) {
            enableBothButtons();
        } else if (this.currentValue == this.maxValue) {
            moveToMax();
        } else if (this.currentValue == this.minValue) {
            moveToMin();
        }
    }

    public final void moveToMax() {
        this.currentValue = this.maxValue;
        this.reduceView.setEnabled(true);
        this.plusView.setEnabled(false);
        this.seekBar.setProgress(this.maxValue);
    }

    public final void moveToMin() {
        this.currentValue = this.minValue;
        this.reduceView.setEnabled(false);
        this.plusView.setEnabled(true);
        this.seekBar.setProgress(this.minValue);
    }

    private void enableBothButtons() {
        this.reduceView.setEnabled(true);
        this.plusView.setEnabled(true);
        this.seekBar.setProgress(this.currentValue);
    }

    /**
     * Arguments are max, then min. Only the maximum is given to the seek bar; minValue limits the
     * minus view and the enable checks.
     */
    public final void setRange(int max, int min) {
        this.maxValue = max;
        this.minValue = min;
        this.seekBar.setMax(max);
    }

    public final void setOffSelected(boolean isOff) {
        if (this.offView != null) {
            this.offView.setSelected(isOff);
        }
    }

    /**
     * Two modes. With deferring off, each change goes straight to valueListener, and user moves
     * also update currentValue. With it on, user moves are collected and the last one is reported
     * once, when the touch ends.
     */
    final class SeekListener implements SeekBar.OnSeekBarChangeListener {
        int lastValue = 0;
        boolean pendingChange = false;
        boolean userDragging = false;
        boolean deferring = false;

        private SeekListener() {
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!this.deferring) {
                if (CustomBtnDragView.this.valueListener != null) {
                    CustomBtnDragView.this.valueListener.onSeekProgress(progress, fromUser);
                }
                if (fromUser) {
                    // Skipping changes made by code keeps setProgress, which itself calls
                    // seekBar.setProgress, from re-entering here.
                    CustomBtnDragView.this.setProgress(progress);
                }
            } else {
                this.userDragging = fromUser;
                // Pending only if the change came from the user and differs from the last value
                // seen. Example: a drag starts at 4, goes to 6, then back to 4; it reports 4 with
                // pendingChange true.
                if (fromUser && this.lastValue != progress) {
                    this.pendingChange = true;
                    this.lastValue = progress;
                }
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
            // Resets tracking at the start of each deferred drag, so an earlier drag's value is
            // not reported again.
            if (this.deferring) {
                this.pendingChange = false;
                this.lastValue = seekBar.getProgress();
                this.userDragging = true;
            }
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            // Sends the last collected value once per drag. pendingChange is set only on the
            // deferred path.
            if (this.pendingChange) {
                if (CustomBtnDragView.this.valueListener != null) {
                    CustomBtnDragView.this.valueListener.onSeekProgress(this.lastValue, this.userDragging);
                }
                if (this.userDragging) {
                    CustomBtnDragView.this.setProgress(this.lastValue);
                }
            }
        }
    }
}
