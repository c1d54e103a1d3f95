/*
 * Base version of the floating-view light row, with the same flow as FloatViewHelper's:
 * refreshLightsGroup posts its work to the main handler, maps each CameraLightInfo to an
 * ElecticCameraInfo, edits and applies the speed container's constraints, then refills the
 * flexbox. It anchors the row to stv_street_name for cameraType 0 or below and never resizes
 * cl_electronic_eye. With the road name hidden and more than two entries, it moves the flexbox to
 * a fixed auto_dimen2_90 start margin. The static tables and ElecticCameraInfo are also read by
 * FloatViewHelper.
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

public class FloatViewUtils {
    private static final String TAG = "FloatViewUtils";
    /**
     * Background per light type. TEXT_TYPE_COLORS below is indexed the same way, so both allow
     * type 0 to 2, and types 1 and 2 look the same.
     */
    static final int[] TYPE_BGS;
    static final int[] TEXT_TYPE_COLORS;
    /**
     * Arrow per direction, 1 to 3; index 0 holds 0 rather than a drawable id.
     */
    static final int[] TYPE_DIRECTIONS;

    public FloatViewUtils() {
    }

    /**
     * Layout for this base version; FloatViewHelper.getLayoutId hides it with another.
     */
    public static int getLayoutId() {
        return R.layout.layout_widget_cruise_tbt_info_navigation_widget_asevtwev;
    }

    /**
     * FloatViewHelper also uses this id for the road-name placeholder it shows and hides.
     */
    public static int getRoadNamePlaceId() {
        return R.id.stv_street_name_place;
    }

    /**
     * Returns at once: the captured final parameters are used later by a main-thread Runnable, so
     * view changes land after the call returns.
     */
    public static void refreshLightsGroup(final View root, final Context context, final CameraLightInfoWrapper cameraLightInfoWrapper, final int cameraType) {
        final FlexboxLayout flexboxLayout = (FlexboxLayout) root.findViewById(R.id.flexbox_layout);
        // There is no early return here: any null wrapper, null list or empty list clears the row,
        // whatever cameraType is.
        if (cameraLightInfoWrapper != null && cameraLightInfoWrapper.lightInfoList != null && cameraLightInfoWrapper.lightInfoList.size() != 0) {
            HandlerUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    List<FloatViewUtils.ElecticCameraInfo> electicCameraInfoList = new LinkedList();
                    Iterator it = cameraLightInfoWrapper.lightInfoList.iterator();

                    int marginLeft;
                    while (it.hasNext()) {
                        FloatViewUtils.ElecticCameraInfo cameraInfo = null;
                        CameraLightInfo info = (CameraLightInfo) it.next();
                        // Same mapping as in FloatViewHelper, also writing into the caller's
                        // object. Status 0 sets countdown to -1, giving empty text; countdown 8
                        // gives "8" and 0 gives "通行".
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
                    Logger2.debug(FloatViewUtils.TAG, "refreshLightsGroup electicCameraInfoList:{?},cameraType:{?}", electicCameraInfoList, Integer.valueOf(cameraType));
                    ConstraintLayoutView parent = (ConstraintLayoutView) root.findViewById(R.id.cl_speed_content_container);
                    final ConstraintSetEditor set = new ConstraintSetEditor();
                    // The clone carries over the current constraints, so only the sides connected
                    // below change.
                    set.cloneFrom(parent);
                    if (cameraType <= 0) {
                        // Here the anchor is stv_street_name itself, not its placeholder.
                        set.connect(R.id.flexbox_layout, 6, R.id.stv_street_name, 6, 0);
                    } else {
                        // Types 4 to 7 use the auto_dimen2_10 margin and pin their ce_*_first view
                        // by side 3; type 1 and unlisted types use margin 0.
                        switch (cameraType) {
                            case 1:
                                marginLeft = 0;
                                break;
                            case 4:
                                marginLeft = context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_10);
                                FloatViewUtils.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_three), root.findViewById(R.id.ce_three_first), true);
                                break;
                            case 5:
                                marginLeft = context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_10);
                                FloatViewUtils.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_two), root.findViewById(R.id.ce_two_first), true);
                                break;
                            case 6:
                                marginLeft = context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_10);
                                FloatViewUtils.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_one), root.findViewById(R.id.ce_one_first), true);
                                break;
                            case 7:
                                marginLeft = context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_10);
                                FloatViewUtils.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_two), root.findViewById(R.id.ce_two_first), true);
                                break;
                            default:
                                marginLeft = 0;
                        }

                        // With three or more entries the margin is always 0: cameraType 4 with
                        // three lights attaches to cl_electronic_eye at 0, not at auto_dimen2_10.
                        if (electicCameraInfoList.size() > 2) {
                            set.connect(R.id.flexbox_layout, 6, R.id.cl_electronic_eye, 6, 0);
                        } else if (marginLeft == 0) {
                            // Two or fewer entries with margin 0 pin side 6 to the parent, id 0,
                            // at auto_dimen2_80.
                            set.connect(R.id.flexbox_layout, 6, 0, 6, context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_80));
                        } else {
                            set.connect(R.id.flexbox_layout, 6, R.id.cl_electronic_eye, 6, marginLeft);
                        }
                    }

                    // Applied before the road-name step, which clones the container again and must
                    // see these edits.
                    set.applyTo(parent);
                    if (cameraType <= 0) {
                        root.findViewById(FloatViewUtils.getRoadNamePlaceId()).setVisibility(View.VISIBLE);
                        // Visibility 8 is View.GONE. A hidden street name lets the row fill the
                        // parent vertically, while any other state keeps it under cl_speed.
                        if (root.findViewById(R.id.stv_street_name).getVisibility() == 8) {
                            FloatViewUtils.applyCameraLightsConstraint(context, parent, flexboxLayout, false, electicCameraInfoList.size() > 2);
                        } else {
                            FloatViewUtils.applyCameraLightsConstraint(context, parent, flexboxLayout, true, electicCameraInfoList.size() > 2);
                        }
                    } else {
                        // Positive types always take the road-name-shown layout.
                        FloatViewUtils.applyCameraLightsConstraint(context, parent, flexboxLayout, true, electicCameraInfoList.size() > 2);
                    }

                    // Removing the old views first keeps repeated refreshes from stacking
                    // indicators.
                    flexboxLayout.removeAllViews();
                    Iterator it2 = electicCameraInfoList.iterator();

                    while (it2.hasNext()) {
                        FloatViewUtils.ElecticCameraInfo cameraInfo = (FloatViewUtils.ElecticCameraInfo) it2.next();
                        ImageView iv = new ImageView(context);
                        // A type outside 0 to 2 or a direction outside 0 to 3 throws
                        // ArrayIndexOutOfBoundsException inside the Runnable.
                        iv.setBackgroundResource(FloatViewUtils.TYPE_BGS[cameraInfo.type]);
                        iv.setImageResource(FloatViewUtils.TYPE_DIRECTIONS[cameraInfo.direction]);
                        iv.setScaleType(ImageView.ScaleType.CENTER);
                        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        boolean isPortraitMode = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                        params.setMargins(0, 0, 0, 0);
                        flexboxLayout.addView(iv, params);
                        // Text is added only when non-empty, so lights with status 0 show the icon
                        // alone.
                        if (!TextUtils.isEmpty(cameraInfo.desc)) {
                            params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 0, 0, 0);
                            params.r(1);
                            TextView tv = new TextView(context);
                            tv.setText(cameraInfo.desc);
                            tv.setTextColor(FloatViewUtils.TEXT_TYPE_COLORS[cameraInfo.type]);
                            // The pixel size divided by 3, given in sp: if auto_dimen2_21 is 63
                            // px, portrait gives 21 sp.
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (isPortraitMode ? context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_21) : context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_27)) / 3.0F);
                            flexboxLayout.addView(tv, params);
                        }
                    }

                }
            });
        } else {
            Logger2.debug(TAG, "refreshLightsGroup is empty data~", new Object[0]);
            // Posted like the main path, so it keeps its place in the main-thread queue.
            HandlerUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    flexboxLayout.removeAllViews();
                    Logger2.debug(FloatViewUtils.TAG, "removeAllViews", new Object[0]);
                    root.findViewById(FloatViewUtils.getRoadNamePlaceId()).setVisibility(View.GONE);
                    // Types 4 to 7 tie their ce_*_first view at both sides 3 and 4, undoing the
                    // side-3-only pin of the lit path.
                    switch (cameraType) {
                        case 4:
                            FloatViewUtils.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_three), root.findViewById(R.id.ce_three_first), false);
                            break;
                        case 5:
                        case 7:
                            FloatViewUtils.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_two), root.findViewById(R.id.ce_two_first), false);
                            break;
                        case 6:
                            FloatViewUtils.applyNewConstraint((ConstraintLayoutView) root.findViewById(R.id.cl_one), root.findViewById(R.id.ce_one_first), false);
                    }

                }
            });
        }

    }

    /**
     * Each call makes its own clone and applyTo, so it can run before or after edits to another
     * container. Side 3 is always tied to the parent; side 4 only when isShow is false.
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
     * With the road name hidden, the view fills the parent on sides 3 and 4. With more than two
     * entries it also clears side 6 and pins the flexbox's side 6 to the parent at auto_dimen2_90,
     * replacing the anchor set in refreshLightsGroup. With the road name shown, only side 4
     * follows cl_speed at auto_dimen2_27.
     */
    private static void applyCameraLightsConstraint(Context context, ConstraintLayoutView parent, View childview, boolean isShowRoadName, boolean hasTwoMoreCameraInfo) {
        ConstraintSetEditor set = new ConstraintSetEditor();
        set.cloneFrom(parent);
        Logger2.debug("FloatViewUtils", "applyCameraLightsConstraint roadNameShowing:" + isShowRoadName, new Object[0]);
        if (!isShowRoadName) {
            set.clear(childview.getId(), 3);
            set.clear(childview.getId(), 4);
            set.connect(childview.getId(), 3, 0, 3, 0);
            set.connect(childview.getId(), 4, 0, 4, 0);
            if (hasTwoMoreCameraInfo) {
                // In refreshLightsGroup's calls childview is the flexbox, so this clear and the
                // connect below act on the same view.
                set.clear(childview.getId(), 6);
                set.connect(R.id.flexbox_layout, 6, 0, 6, context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_90));
            }
        } else {
            set.clear(childview.getId(), 3);
            set.clear(childview.getId(), 4);
            set.connect(childview.getId(), 4, R.id.cl_speed, 4, context.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_27));
        }

        set.applyTo(parent);
    }

    static {
        // Filled once when the class initialises, so FloatViewHelper's refresh sees the same
        // tables.
        TYPE_BGS = new int[]{R.drawable.red_night, R.drawable.green_night, R.drawable.green_night};
        TEXT_TYPE_COLORS = new int[]{-1027759, -13252510, -13252510};
        TYPE_DIRECTIONS = new int[]{0, R.drawable.left_night, R.drawable.straight_night, R.drawable.right_night};
    }

    /**
     * Display data for one light: desc is the countdown or pass text, type selects the background
     * and text colour, and direction selects the arrow. toString feeds the debug log.
     */
    public static class ElecticCameraInfo {
        String desc;
        int type;
        int direction;

        public ElecticCameraInfo(String desc, int type, int direction) {
            this.desc = desc;
            this.type = type;
            this.direction = direction;
        }

        public String toString() {
            return "ElecticCameraInfo{desc='" + this.desc + '\'' + ", direction=" + this.direction + ", type=" + this.type + '}';
        }
    }
}
