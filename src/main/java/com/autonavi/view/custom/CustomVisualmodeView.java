package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;
import unnamed.VisualAngleController;

/**
 * 视角模式: the map view-mode button. Shows the icon of the mode (0 2D heading up, 1 2D north
 * up, 2 3D heading up); in the heading-up modes it turns against the car's heading so that it
 * keeps pointing north.
 */
public class CustomVisualmodeView extends SkinImageView {
    public static final int MODE_2D_HEAD_UP = 0;
    public static final int MODE_2D_NORTH_UP = 1;
    public static final int MODE_3D_HEAD_UP = 2;

    /** Turns the icon; without one the icon is turned at once. */
    public VisualAngleController controller;
    private int state = -1;

    public CustomVisualmodeView(Context context) {
        this(context, null);
    }

    public CustomVisualmodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVisualmodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateState(MODE_2D_HEAD_UP);
        SkinManager.getInstance().register(this);
    }

    /** Shows the icon of the mode. */
    public void updateState(int state) {
        this.state = state;
        switch (state) {
            case MODE_2D_NORTH_UP:
                setImageResource(R.drawable.custom_visualmode_2d_north_day, R.drawable.custom_visualmode_2d_north_night);
                break;
            case MODE_3D_HEAD_UP:
                setImageResource(R.drawable.custom_visualmode_3d_carup_day, R.drawable.custom_visualmode_3d_carup_night);
                break;
            default:
                setImageResource(R.drawable.custom_visualmode_2d_carup_day, R.drawable.custom_visualmode_2d_carup_night);
                break;
        }
    }

    /** Shows the mode and turns the icon for the car's heading, in degrees. */
    public void setState(int state, boolean animate, float carAngle) {
        if (state != this.state) {
            updateState(state);
        }
        float target = state == MODE_2D_NORTH_UP ? 0f : -carAngle;
        if (controller != null) {
            controller.rotate(this, target, animate);
        } else {
            setRotation(target);
        }
    }
}
