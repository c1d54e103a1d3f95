/*
 * Wraps the app's screen layout on devices whose flags mark them as dysmorphism devices. When an
 * activity that implements DysmorphismHost is created, its content view is put inside an inflated
 * RelativeLayout, with a side strip on each edge sized from the device screen info. Later calls to
 * updateDysmorphismView decide whether the strips show and which color they take. That color comes
 * from the visible fragments above the topmost AutoNodeFragment, and translucent dialog colors are
 * alpha-blended over what lies below. The strip views are stored by onActivityCreate; until then,
 * updates change nothing.
 */
package com.autonavi.amapauto.business.devices.factory;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.business.devices.factory.base.BaseAfterAssembleDelegateImpl;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.framework.fragmentcontainer.DialogFragment;
import com.autonavi.framework.fragmentcontainer.NodeFragmentActivity;

import java.util.List;

import unnamed.DysmorphismAdapter2;
import unnamed.DysmorphismColorProvider;
import unnamed.DysmorphismHost;

public class DysmorphismAdapter extends DysmorphismAdapter2.Base {

    /**
     * Source of every device flag and strip width this class reads.
     */
    BaseAfterAssembleDelegateImpl mDeviceImpl;
    /**
     * The two strip views and the host content stay null until initDysmorphismView runs; the null
     * check in the private updateDysmorphismView depends on this.
     */
    private View mViewDysmorphismLeft;
    private View mViewDysmorphismRight;
    private View mDysmorphismContent;

    public DysmorphismAdapter(BaseAfterAssembleDelegateImpl mDeviceImpl) {
        this.mDeviceImpl = mDeviceImpl;
    }

    @Override
    public boolean isDysmorphismDevice() {
        // When this flag is false, both onActivityCreate and updateDysmorphismView return before
        // touching any view.
        return mDeviceImpl.getBooleanValue(15102);
    }

    @Override
    public boolean isInDysmorphismState() {
        // Decides whether the strips are shown; it is read again on every update rather than
        // cached.
        return mDeviceImpl.getBooleanValue(15119);
    }

    @Override
    public int getDysmorphismLeftWidth() {
        // Used as the layout width of the left strip when the container is built.
        return mDeviceImpl.deviceScreenInfo.getDysmorphismLeftViewWidth();
    }

    @Override
    public int getDysmorphismRightWidth() {
        return mDeviceImpl.deviceScreenInfo.getDysmorphismRightViewWidth();
    }

    @Override
    public void updateDysmorphismView(DysmorphismColorProvider colorProvider) {
        // The parent class handles its part first; the strip logic below runs only on dysmorphism
        // devices.
        super.updateDysmorphismView(colorProvider);
        if (!isDysmorphismDevice()) {
            return;
        }
        if (isInDysmorphismState()) {
            // The provider must also be a support Fragment here so its lifecycle state can be
            // checked.
            Fragment fragment = (Fragment) colorProvider;
            // Only a resumed, visible fragment may recolor the strips, and an AutoNodeFragment
            // must also be the active one, so a fragment in the background cannot overwrite the
            // foreground color.
            if (fragment.isResumed() && fragment.isVisible()) {
                if (!(fragment instanceof com.autonavi.framework.fragmentcontainer.AutoNodeFragment) ||
                        ((com.autonavi.framework.fragmentcontainer.AutoNodeFragment) fragment).isActiveFragment()) {
                    updateDysmorphismView(true, calDysmorphismColor(colorProvider));
                }
            }
        } else {
            // Outside the state the strips are hidden, and the color argument is ignored on that
            // path.
            updateDysmorphismView(false, 0);
        }
    }

    /**
     * Scans backward for the highest AutoNodeFragment; for [Auto, Dialog, Dialog] it returns 0,
     * and with no AutoNodeFragment the loop runs out and returns -1.
     */
    private int getLastAutoNodeFragmentIndex(List<NodeFragment> fragments) {
        int index = fragments.size() - 1;
        for (; index >= 0; --index) {
            NodeFragment fragment = fragments.get(index);
            if (fragment instanceof com.autonavi.framework.fragmentcontainer.AutoNodeFragment) {
                return index;
            }
        }
        return index;
    }

    /**
     * 通过获取最上层AutoNodeFragment的所有子Fragment的颜色，
     * 计算此AutoNodeFragment中变形区域的最适合颜色
     */
    private int calDysmorphismColor(DysmorphismColorProvider colorProvider) {
        // Starts as 0, fully transparent, which is the result when no fragment contributes a
        // color.
        int dysmorphismColor = 0;
        if (colorProvider instanceof AutoNodeFragment) {
            AutoNodeFragment root = (AutoNodeFragment) colorProvider;
            Logger.logDebug("DysmorphismAdapter", "calDysmorphismColor fragment = {?}", root.getClass().getSimpleName());
            // Later entries in this list are treated as higher layers.
            List<NodeFragment> fragmentList = root.getFragmentContainer().getFragmentContainerManager().getFragments();
            int lastAutoNodeFragmentIndex = getLastAutoNodeFragmentIndex(fragmentList);
            // Walks from the topmost AutoNodeFragment to the end, so each later fragment either
            // replaces or blends over the result so far.
            for (int index = lastAutoNodeFragmentIndex, size = fragmentList.size(); index < size; index++) {
                NodeFragment fragment = fragmentList.get(index);
                // Skips fragments that supply no color or are not resumed and visible.
                if (!((fragment instanceof DysmorphismColorProvider) && fragment.isResumed() && fragment.isVisible())) {
                    continue;
                }
                int tempColor = ((DysmorphismColorProvider) fragment).getDysmorphismColor();
                // Integer.MAX_VALUE marks a provider that defines no color; it leaves the result
                // unchanged.
                if (tempColor == Integer.MAX_VALUE) {
                    Logger.logDebug("DysmorphismAdapter", "calDysmorphismColor fragment = {?}, color is undefine", fragment.getClass().getSimpleName());
                    continue;
                }
                // An opaque color hides everything beneath it, so it replaces the result outright.
                if (Color.alpha(tempColor) == 255) {
                    dysmorphismColor = tempColor;
                } else if (fragment instanceof DialogFragment) {
                    dysmorphismColor = getColorBlendResult(dysmorphismColor, tempColor);
                } else {
                    // A translucent color from a fragment that is not a dialog replaces the result
                    // without blending.
                    dysmorphismColor = tempColor;
                }
            }
        } else {
            // Providers that are not AutoNodeFragments give the color directly, with no stack
            // walk.
            dysmorphismColor = colorProvider.getDysmorphismColor();
        }
        return dysmorphismColor;
    }

    /**
     * Source-over blend with color1 as the bottom layer and color2 as the top, done on channels
     * scaled to 0..1. For example, blending 0x80FFFFFF over the starting 0 gives alpha and each
     * channel of roughly 128, because the RGB result is not divided by the combined alpha.
     */
    private int getColorBlendResult(int color1, int color2) {
        float alpha1 = Color.alpha(color1) / 255.0f;//底部颜色
        float alpha2 = Color.alpha(color2) / 255.0f;//顶部颜色

        //混合后的结果
        float r, g, b, a;

        // f(a1,a2)=1 − (1 − a1) * (1 − a2)
        // c = c2 * a2 + c1 * a1 * (1 - a2)
        a = getBlend1Alpha(alpha2, alpha1);
        r = getBlend1RGB(alpha2, alpha1, Color.red(color2) / 255.0f, Color.red(color1) / 255.0f);
        g = getBlend1RGB(alpha2, alpha1, Color.green(color2) / 255.0f, Color.green(color1) / 255.0f);
        b = getBlend1RGB(alpha2, alpha1, Color.blue(color2) / 255.0f, Color.blue(color1) / 255.0f);

        // Each blended float is scaled back to 0..255 and truncated by the int cast.
        return Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
    }

    /**
     * 根据实际需求，选择混合公式1 请在此函数中返回
     *
     * @param a1 前景层透明度
     * @param a2 背景层透明度
     * @return 返回混合结果后的透明度
     */
    private float getBlend1Alpha(float a1, float a2) {
        // Reaches 1 when either layer is opaque; two layers at 0.5 give 1 - 0.5 * 0.5 = 0.75.
        return 1 - (1 - a1) * (1 - a2);
    }

    /**
     * 根据实际需求，选择混合公式1 请在此函数中返回
     *
     * @param a1 前景层透明度
     * @param a2 背景层透明度
     * @param c1 前景层颜色值分量
     * @param c2 背景层颜色值分量
     * @return 返回混合的颜色值分量
     */
    private float getBlend1RGB(float a1, float a2, float c1, float c2) {
        // Components are turned back into integer 0..255 values before weighting, and the sum is
        // truncated. For example, c1 = 1, a1 = 0.5, c2 = 0, a2 = 1 gives (int)(255 * 0.5) = 127,
        // which is returned as 127 / 255.
        return ((int) ((int) (c1 * 255) * a1 + (int) (c2 * 255) * a2 * (1 - a1))) / 255.0f;
    }

    /**
     * Does nothing until onActivityCreate has stored all three views.
     */
    private void updateDysmorphismView(boolean visibility, int color) {
        if (mViewDysmorphismLeft == null || mViewDysmorphismRight == null || mDysmorphismContent == null) {
            return;
        }
        if (visibility) {
            // Both strips always share one color.
            mViewDysmorphismLeft.setBackgroundColor(color);
            mViewDysmorphismRight.setBackgroundColor(color);
            mViewDysmorphismLeft.setVisibility(View.VISIBLE);
            mViewDysmorphismRight.setVisibility(View.VISIBLE);
        } else {
            mViewDysmorphismLeft.setVisibility(View.GONE);
            mViewDysmorphismRight.setVisibility(View.GONE);
        }
        // Asks for a new layout so the content is measured again against the strips it is
        // positioned between.
        mDysmorphismContent.requestLayout();
    }

    /**
     * Works only on dysmorphism devices whose activity implements DysmorphismHost; the content
     * reference is stored even when null, and the view is wrapped only when it is not null.
     */
    public void onActivityCreate(Activity activity) {
        if (!isDysmorphismDevice()) {
            return;
        }
        if (activity instanceof DysmorphismHost) {
            mDysmorphismContent = ((DysmorphismHost) activity).getDysmorphismContent();
            if (mDysmorphismContent != null) {
                initDysmorphismView(mDysmorphismContent, activity);
            }
        }
    }

    private void initDysmorphismView(View contentViewGroup, Activity activity) {
        // The content must already sit in a ViewGroup parent; its index is recorded so the wrapper
        // can take the same place among its siblings.
        ViewGroup parentView = (ViewGroup) contentViewGroup.getParent();
        int index = parentView.indexOfChild(contentViewGroup);
        // The content is removed first because an Android view can have only one parent, and it is
        // added to the new container below.
        parentView.removeView(contentViewGroup);

        Context context = activity.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with the old parent but with attachToRoot set to false, so layout params match
        // that parent while attaching waits until the content is inside.
        RelativeLayout containerView = (RelativeLayout) inflater.inflate(R.layout.layout_dysmorphism_fragment_container, parentView, false);
        mViewDysmorphismLeft = containerView.findViewById(R.id.v_dysmorphism_left);
        ViewGroup.LayoutParams params = mViewDysmorphismLeft.getLayoutParams();
        // Strip widths come from the device screen info through the getters above.
        params.width = getDysmorphismLeftWidth();
        mViewDysmorphismLeft.setLayoutParams(params);

        mViewDysmorphismRight = containerView.findViewById(R.id.v_dysmorphism_right);
        params = mViewDysmorphismRight.getLayoutParams();
        params.width = getDysmorphismRightWidth();
        mViewDysmorphismRight.setLayoutParams(params);

        // The content fills the space between the two strips by being anchored right of the left
        // one and left of the right one.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.addRule(RelativeLayout.RIGHT_OF, R.id.v_dysmorphism_left);
        contentParams.addRule(RelativeLayout.LEFT_OF, R.id.v_dysmorphism_right);

        containerView.addView(contentViewGroup, contentParams);
        // Inserted at the recorded index so the view order in the parent is unchanged.
        parentView.addView(containerView, index);
    }

    /**
     * References are cleared only when a NodeFragmentActivity is destroyed; other activities leave
     * them in place.
     */
    public void onActivityDestroy(Activity activity) {
        if (activity instanceof NodeFragmentActivity) {
            mViewDysmorphismLeft = null;
            mViewDysmorphismRight = null;
            mDysmorphismContent = null;
        }
    }
}
