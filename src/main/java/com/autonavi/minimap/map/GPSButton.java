package com.autonavi.minimap.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The map's locate button. It keeps the GPS switch and the locate state: 1 located, 4 map centred
 * on the position, 5 centred in 3D following the heading, 7 back to the flat view; the previous
 * state tells what the next press animates to.
 */
public class GPSButton extends ImageButton {
    public static final int STATE_CENTER_LOCKED = 4;
    public static final int STATE_CENTER_3D_LOCKED = 5;

    private boolean gpsOn;
    private int state;
    private int lastState;
    /** The last state that was not a centring state (4, 5 or 7). */
    private int fixState;

    public GPSButton(Context context) {
        super(context);
    }

    public GPSButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isGpsON() {
        return gpsOn;
    }

    public void setGpsOn(boolean on) {
        this.gpsOn = on;
        setSelected(on);
    }

    /** Sets the locate state; the state it had becomes the last state. */
    public void setGpsState(int newState) {
        this.lastState = this.state;
        this.state = newState;
        if (newState != STATE_CENTER_LOCKED && newState != STATE_CENTER_3D_LOCKED && newState != 7) {
            fixState = newState;
        }
        setImageLevel(newState);
    }

    /** Leaves any centring state: the button shows the last fix state again. */
    public void setLastFixState() {
        setGpsState(fixState);
    }

    public int getGpsState() {
        return state;
    }

    public int getLastState() {
        return lastState;
    }

    public boolean isGpsCenterLocked() {
        return state == STATE_CENTER_LOCKED;
    }

    public boolean isGpsCenter3DLocked() {
        return state == STATE_CENTER_3D_LOCKED;
    }
}
