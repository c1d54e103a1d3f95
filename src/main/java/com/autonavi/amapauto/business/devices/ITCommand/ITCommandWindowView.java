/*
 * Full-screen overlay view that registers itself with SkinManager when built and closes its own
 * window through the ITCommandWindowManager singleton when tapped.
 */
package com.autonavi.amapauto.business.devices.ITCommand;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.SkinManager;

public class ITCommandWindowView extends FrameLayout implements View.OnClickListener {

    public ITCommandWindowView(Context context) {
        super(context);
        onCreate();
    }

    public void onCreate() {
        SkinManager.getInstance().register(this);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == this) {
            // 关闭悬浮窗口
            ITCommandWindowManager.getInstance().removeWindow();
        }
    }
}
