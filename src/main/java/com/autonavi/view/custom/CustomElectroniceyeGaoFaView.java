package com.autonavi.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinImageView;

import unnamed.SkinManager;

/**
 * 高发电子眼: the camera icon for a frequent-violation camera, with a second look for a newly
 * added camera.
 */
public class CustomElectroniceyeGaoFaView extends SkinImageView {

    public CustomElectroniceyeGaoFaView(Context context) {
        this(context, null);
    }

    public CustomElectroniceyeGaoFaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomElectroniceyeGaoFaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNewCamera(false);
        SkinManager.getInstance().register(this);
    }

    /** Shows the icon of a new camera or of a known one. */
    public void setNewCamera(boolean isNew) {
        if (isNew) {
            setImageResource(R.drawable.custom_electroniceye_gaofa_new_day, R.drawable.custom_electroniceye_gaofa_new_night);
        } else {
            setImageResource(R.drawable.custom_electroniceye_gaofa_day, R.drawable.custom_electroniceye_gaofa_night);
        }
    }
}
