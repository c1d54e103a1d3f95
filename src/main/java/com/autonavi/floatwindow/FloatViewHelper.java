/*
 * Rebuilds a row of camera traffic-light indicators inside a floating view and shifts the
 * surrounding constraints to fit it. refreshLightsGroup finds the flexbox on the calling thread,
 * then posts all view work to the main handler. With lights, it turns each CameraLightInfo into an
 * ElecticCameraInfo, edits the speed container's constraints and refills the flexbox; without
 * lights, it empties the row and resets the constraints. Each private constraint helper clones the
 * parent's current constraints, edits them and applies them, so later calls build on earlier ones.
 * Drawable and colour tables come from FloatViewUtils.
 */
package com.autonavi.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.CameraLightInfo.CameraLightInfo;
import com.autonavi.amapauto.CameraLightInfo.CameraLightInfoWrapper;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.ConstraintLayoutView;
import unnamed.ConstraintSetEditor;
import unnamed.HandlerUtils;
import unnamed.Logger2;

/**
 * Subclasses FloatViewUtils to reach its package tables and ElecticCameraInfo. Its static methods
 * of the same names hide the parent's, so which version runs depends on the class named at the
 * call site.
 */
public class FloatViewHelper extends FloatViewUtils {
    private static final String TAG = "FloatViewHelper";

    public static int getLayoutId() {
        return R.layout.layout_float_view_new;
    }

    /**
     * Returns at once: every view change happens later in a posted Runnable, so callers must not
     * expect the row to be updated on return. The parameters are final because the Runnables
     * capture them.
     */
    public static void refreshLightsGroup(final View root, final Context context, final CameraLightInfoWrapper cameraLightInfoWrapper, final int cameraType) {
        final FlexboxLayout flexboxLayout = (FlexboxLayout) root.findViewById(R.id.flexbox_layout);
        Logger2.debug(TAG, "refreshLightsGroup cameraType:" + cameraType + ",cameraLightInfoWrapper=" + cameraLightInfoWrapper, new Object[0]);
        // No data for these camera types: leave the current views untouched
        if (cameraLightInfoWrapper == null && cameraType <= 0 && (cameraType == -8 || cameraType == -4 || cameraType == 0)) {
            // Any other cameraType with a null wrapper, such as 5 or -1, goes on to the clearing
            // branch below.
            return;
        }
        // Only a non-null, non-empty light list builds indicators; a null wrapper, a null list or
        // an empty list falls to the else branch.
        if (cameraLightInfoWrapper != null && cameraLightInfoWrapper.lightInfoList != null && cameraLightInfoWrapper.lightInfoList.size() != 0) {
            HandlerUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    List<FloatViewUtils.ElecticCameraInfo> electicCameraInfoList = new LinkedList();
                    Iterator it = cameraLightInfoWrapper.lightInfoList.iterator();

                    int marginLeft;
                    while (it.hasNext()) {
                        FloatViewUtils.ElecticCameraInfo cameraInfo = null;
                        CameraLightInfo info = (CameraLightInfo) it.next();
                        // Status 0 overwrites countdown on the caller's CameraLightInfo. The text
                        // then follows countdown: status 1 with countdown 12 gives "12" and
                        // countdown 0 gives "通行". Status 0, or any negative countdown, gives an
                        // empty string, which later means no text view.
                        if (info.status == 0) {
                            info.countdown = -1;
                        }
                        String dis = "";
                        if (info.countdown > 0) {
                            dis = String.valueOf(info.countdown);
                        } else if (info.countdown == 0) {
                            dis = "通行";
                        }
                        cameraInfo = new FloatViewUtils.ElecticCameraInfo(dis, info.type, info.direction);
                        electicCameraInfoList.add(cameraInfo);
                    }
                    Logger2.debug(FloatViewHelper.TAG, "refreshLightsGroup electicCameraInfoList:{?},cameraType:{?}", electicCameraInfoList, Integer.valueOf(cameraType));
                    ConstraintLayoutView parent = (ConstraintLayoutView) root.findViewById(R.id.cl_speed_content_container);
                    ConstraintSetEditor set = new ConstraintSetEditor();
                    // Cloning first keeps every constraint that the edits below do not touch.
                    set.cloneFrom(parent);
                    if (cameraType <= 0) {
                        // For cameraType 0 or below, the flexbox's side 6 lines up with the
                        // street-name placeholder's side 6, with no margin.
                        set.connect(R.id.flexbox_layout, 6, R.id.stv_street_name_place, 6, 0);
                    } else {
                        // Types 4 to 7 take the auto_dimen2_10 margin and pin the matching
                        // ce_*_first view by its side 3 only. Type 1 and unlisted types get margin
                        // 0 and change no other view.
                        switch (cameraType) {
                            case 1:
                                marginLeft = 0;
                                break;
                            case 4:
                                marginLeft = context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_10);
                                FloatViewHelper.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_three), root.findViewById(R.id.ce_three_first), true);
                                break;
                            case 5:
                                marginLeft = context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_10);
                                FloatViewHelper.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_two), root.findViewById(R.id.ce_two_first), true);
                                break;
                            case 6:
                                marginLeft = context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_10);
                                FloatViewHelper.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_one), root.findViewById(R.id.ce_one_first), true);
                                break;
                            case 7:
                                marginLeft = context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_10);
                                FloatViewHelper.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_two), root.findViewById(R.id.ce_two_first), true);
                                break;
                            default:
                                marginLeft = 0;
                                break;
                        }
                        // True only with three or more entries whose third has text. Example: with
                        // three lights whose third has status 0, the text is empty, so this is
                        // false, the width is auto_dimen2_120 and the side-7 margin is
                        // auto_dimen2_30.
                        boolean maxCameras = electicCameraInfoList.size() > 2 && !TextUtils.isEmpty(electicCameraInfoList.get(2).desc);
                        int widgetId = R.id.cl_electronic_eye;
                        set.constrainWidth(widgetId, context.getResources().getDimensionPixelSize(maxCameras ? R.dimen.auto_dimen2_150 : R.dimen.auto_dimen2_120));
                        set.setMargin(widgetId, 7, context.getResources().getDimensionPixelSize(maxCameras ? R.dimen.auto_dimen2_60 : R.dimen.auto_dimen2_30));
                        // Three or more entries, or a non-zero margin, hang the flexbox off
                        // cl_electronic_eye. With two or fewer entries and margin 0 (type 1 and
                        // unlisted types), it is pinned to the parent, id 0, at auto_dimen2_80.
                        if (electicCameraInfoList.size() > 2) {
                            set.connect(R.id.flexbox_layout, 6, widgetId, 6, marginLeft);
                        } else if (marginLeft == 0) {
                            set.connect(R.id.flexbox_layout, 6, 0, 6, context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_80));
                        } else {
                            set.connect(R.id.flexbox_layout, 6, widgetId, 6, marginLeft);
                        }
                    }
                    // Applied before applyCameraLightsConstraint, whose own clone must start from
                    // these edits.
                    set.applyTo(parent);
                    // Positive types always treat the road name as showing.
                    if (cameraType > 0) {
                        FloatViewHelper.applyCameraLightsConstraint(context, parent, flexboxLayout, true, electicCameraInfoList.size() > 2);
                    } else {
                        // The street name's visibility then picks
                        // the vertical anchoring: GONE (8) anchors sides 3 and 4, otherwise only
                        // side 4 is anchored below cl_speed.
                        root.findViewById(FloatViewUtils.getRoadNamePlaceId()).setVisibility(View.VISIBLE);
                        if (root.findViewById(R.id.stv_street_name).getVisibility() == 8) {
                            FloatViewHelper.applyCameraLightsConstraint(context, parent, flexboxLayout, false, electicCameraInfoList.size() > 2);
                        } else {
                            FloatViewHelper.applyCameraLightsConstraint(context, parent, flexboxLayout, true, electicCameraInfoList.size() > 2);
                        }
                    }
                    // Emptying first stops repeated refreshes from stacking old indicators.
                    flexboxLayout.removeAllViews();
                    Iterator it2 = electicCameraInfoList.iterator();

                    // The outer loop runs once: it returns as soon as the inner loop has used up
                    // the list.
                    while (true) {
                        while (it2.hasNext()) {
                            FloatViewUtils.ElecticCameraInfo cameraInfo = (FloatViewUtils.ElecticCameraInfo) it2.next();
                            ImageView iv = new ImageView(context);
                            // type indexes arrays of three entries and direction indexes one of
                            // four, so a type outside 0 to 2 or a direction outside 0 to 3 throws
                            // ArrayIndexOutOfBoundsException.
                            iv.setBackgroundResource(TYPE_BGS[cameraInfo.type]);
                            iv.setImageResource(TYPE_DIRECTIONS[cameraInfo.direction]);
                            iv.setScaleType(ImageView.ScaleType.CENTER);
                            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                            boolean isPortraitMode = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                            params.setMargins(0, 0, 0, 0);
                            flexboxLayout.addView(iv, params);
                            // Entries with empty text get only the icon.
                            if (!TextUtils.isEmpty(cameraInfo.desc)) {
                                params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, 0, 0, 0);
                                params.r(1);
                                TextView tv = new TextView(context);
                                tv.setText(cameraInfo.desc);
                                tv.setTextColor(TEXT_TYPE_COLORS[cameraInfo.type]);
                                // The size is the dimension's pixel value divided by 3, given in
                                // sp: if auto_dimen2_27 is 63 px, landscape gives 21 sp. Portrait
                                // uses auto_dimen2_21 instead.
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (isPortraitMode ? context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_21) : context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_27)) / 3.0F);
                                flexboxLayout.addView(tv, params);
                            }
                        }
                        return;
                    }
                }
            });
        } else {
            Logger2.debug(TAG, "refreshLightsGroup is empty data~", new Object[0]);
            // Also posted, so it runs after any refresh already queued on the main handler.
            HandlerUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    flexboxLayout.removeAllViews();
                    Logger2.debug(FloatViewHelper.TAG, "removeAllViews", new Object[0]);
                    // Hides the road-name placeholder, which the lit path with cameraType 0 or
                    // below makes visible.
                    root.findViewById(FloatViewUtils.getRoadNamePlaceId()).setVisibility(View.GONE);
                    // Types 4 to 7 pin their ce_*_first view on both sides 3 and 4 again; other
                    // types leave those containers as they are.
                    switch (cameraType) {
                        case 4:
                            FloatViewHelper.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_three), root.findViewById(R.id.ce_three_first), false);
                            break;
                        case 5:
                        case 7:
                            FloatViewHelper.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_two), root.findViewById(R.id.ce_two_first), false);
                            break;
                        case 6:
                            FloatViewHelper.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_one), root.findViewById(R.id.ce_one_first), false);
                    }

                }
            });
        }

    }

    /**
     * Clears the child's sides 3 and 4 and always ties side 3 to the parent, id 0. When isShow is
     * false, side 4 is tied to the parent too, so cameraType 4 with lights leaves ce_three_first
     * tied only at side 3.
     */
    private static void applyNewConstraint(ConstraintLayoutView parent, View childview, boolean isShow) {
        ConstraintSetEditor set = new ConstraintSetEditor();
        set.cloneFrom(parent);
        Logger2.debug("FloatViewUtils", "applyNewConstraint cameraLightsShowing:" + isShow, new Object[0]);
        if (!isShow) {
            set.clear(childview.getId(), 3);
            set.clear(childview.getId(), 4);
            set.connect(childview.getId(), 3, 0, 3, 0);
            set.connect(childview.getId(), 4, 0, 4, 0);
        } else {
            set.clear(childview.getId(), 3);
            set.clear(childview.getId(), 4);
            set.connect(childview.getId(), 3, 0, 3, 0);
        }

        set.applyTo(parent);
    }

    /**
     * hasTwoMoreCameraInfo only reaches the log here. With the road name hidden, the view is tied
     * to the parent on sides 3 and 4; with it shown, only side 4 is tied to cl_speed's side 4,
     * with an auto_dimen2_27 margin.
     */
    private static void applyCameraLightsConstraint(Context context, ConstraintLayoutView parent, View childview, boolean isShowRoadName, boolean hasTwoMoreCameraInfo) {
        ConstraintSetEditor set = new ConstraintSetEditor();
        set.cloneFrom(parent);
        Logger2.debug("FloatViewUtils", "applyCameraLightsConstraint roadNameShowing:" + isShowRoadName + ",maxCameras:" + hasTwoMoreCameraInfo, new Object[0]);
        if (!isShowRoadName) {
            set.clear(childview.getId(), 3);
            set.clear(childview.getId(), 4);
            set.connect(childview.getId(), 3, 0, 3, 0);
            set.connect(childview.getId(), 4, 0, 4, 0);
        } else {
            set.clear(childview.getId(), 3);
            set.clear(childview.getId(), 4);
            set.connect(childview.getId(), 4, R.id.cl_speed, 4, context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_27));
        }

        set.applyTo(parent);
    }
}
