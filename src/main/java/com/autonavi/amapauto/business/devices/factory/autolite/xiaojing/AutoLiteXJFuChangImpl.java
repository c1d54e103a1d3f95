/*
 * Variant of AutoLiteXiaoJingImpl that replaces the screen geometry with a 600x320 normal and a
 * 1000x320 wide landscape size, plus 140-pixel left and right Dysmorphism view widths. It returns
 * itself from createRealChannelImpl, so the parent's model and properties lookup for another
 * channel is skipped.
 */
package com.autonavi.amapauto.business.devices.factory.autolite.xiaojing;

import android.content.Context;

import com.autonavi.annotaion.ChannelAnnotation;

import unnamed.ProjectInteractionImpl;

@ChannelAnnotation("C08010017016")
public class AutoLiteXJFuChangImpl extends AutoLiteXiaoJingImpl {
    private static final int LANDSCAPE_WIDTH = 600;
    private static final int LANDSCAPE_HEIGHT = 320;

    private static final int LANDSCAPE_WIDE_WIDTH = 1000;
    private static final int LANDSCAPE_WIDE_HEIGHT = 320;

    private static final int DYSMORPHISM_LEFT_WIDTH = 140;
    private static final int DYSMORPHISM_RIGHT_WIDTH = 140;

    public AutoLiteXJFuChangImpl(Context context) {
        super(context);

        deviceScreenInfo.setLandscapeWidth(LANDSCAPE_WIDTH);
        deviceScreenInfo.setLandscapeHeight(LANDSCAPE_HEIGHT);

        deviceScreenInfo.setLandscapeWideWidth(LANDSCAPE_WIDE_WIDTH);
        deviceScreenInfo.setLandscapeWideHeight(LANDSCAPE_WIDE_HEIGHT);

        // Both side widths are 140 here; the LeiJia and YingMingT99 variants pair the same
        // landscape sizes with 110.
        deviceScreenInfo.setDysmorphismLeftViewWidth(DYSMORPHISM_LEFT_WIDTH);
        deviceScreenInfo.setDysmorphismRightViewWidth(DYSMORPHISM_RIGHT_WIDTH);
    }

    @Override
    public ProjectInteractionImpl createRealChannelImpl() {
        return this;
    }
}
