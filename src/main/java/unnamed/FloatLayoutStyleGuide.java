/*
 * Shows a floating navigation window that picks its layout through VersionConfig, keeps its child
 * views in a GuideViews holder, and switches between overlays for locating, rerouting, arrival and
 * guidance through setState. Guidance data comes in through refreshNaviInfo (speed limit, camera
 * cards, turn icon and remaining distance) and through updateLaneInfo (lane strip, where toll
 * gates are grouped by groupLanes, shrunk by mergeTollGates and expanded back by toLaneTypes).
 * When the 620 version check passes, the lane image also arrives through handle from
 * RoadMapInteract. The TMC bar cursor is placed by updateCursor from routeLength, tmcViewLength
 * and tmcCursor, and updateTmcBar, onLayoutChange and setRouteLength all update these values. The
 * card and lane views are only looked up on the first GUIDE_REFRESH. Once the arrivals flag is
 * set, setState, refreshNaviInfo, updateLaneInfo and onDetachView all return early.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.autonavi.amapauto.CameraLightInfo.CameraLightInfoWrapper;
import com.autonavi.amapauto.jni.RoadMapInteract;
import com.autonavi.amapauto.jni.RoadMapVisibleRequest;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.autofloat.views.HorizionalLaneBarView;
import com.autonavi.autofloat.views.HorizionalLaneBarViewAfv;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomCardSuspensionView;
import com.autonavi.view.custom.CustomElectroniceyeGaoFaView;
import com.autonavi.view.custom.CustomElectroniceyeView;
import com.autonavi.view.custom.CustomLoadingView;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航悬浮窗视图
 */
public class FloatLayoutStyleGuide extends FloatWindowBase implements View.OnLayoutChangeListener, RoadMapInteract.RoadMapImgHandler {


    /**
     * Receives a raw lane image from RoadMapInteract, which calls this handler after
     * onAddedToWindow or onLayoutChange registers it as floatHandler. The work only runs when the
     * 620 check passes, and it is posted to the main handler because it changes views. The bytes
     * are read as w*h ARGB_8888 pixels at four bytes per pixel, so a 200x40 image needs 32000
     * bytes. A null or empty image changes nothing on screen.
     */
    @Override
    public void handle(byte[] img, int w, int h) {
        // Logs a length of 0 when img is null, so the log line itself cannot throw.
        Logger2.debug("FloatLayoutStyleGuide", "onReceived img:{?},width:{?},height:{?}", null == img ? 0 : img.length, w, h);
        if (VersionConfig.matchesVersion(620)) {
            UiHandlerHolder.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Checked at run time on the main thread because the window may have been torn
                    // down since the post, or the lane views may not exist yet: laneLayout and
                    // driveWaysContainer are only looked up on the first GUIDE_REFRESH.
                    if (null == views || null == views.laneLayout || null == views.driveWaysContainer) {
                        return;
                    }
                    //如果当前无车道数据，结束逻辑
                    if (null != img && img.length > 0) {
                        // Removes the native lane strip or an earlier image so that the container
                        // holds only the newest picture.
                        views.driveWaysContainer.removeAllViews();
                        // The hint is only needed until the first image arrives.
                        views.laneHint.setVisibility(View.GONE);  //底图来了去掉引导
                        Logger2.debug("FloatLayoutStyleGuide", "execute in new version~  true config:{?}", "ARGB_8888");
                        Bitmap.Config config = Bitmap.Config.ARGB_8888;
                        // Bitmap.createBitmap throws IllegalArgumentException when w or h is zero
                        // or negative, so the sizes from the sender must be positive.
                        Bitmap sourceImg = Bitmap.createBitmap(w, h, config);
                        if (null != sourceImg) {
                            try {
                                // Wrapping and rewinding places the buffer at position zero, so
                                // the pixels are copied from the first byte in row order.
                                sourceImg.copyPixelsFromBuffer(ByteBuffer.wrap(img).rewind());
                                if (w > 0 && h > 0 && config != null) {
                                    Logger2.debug("FloatLayoutStyleGuide", "Bitmap.createBitmap width={?},height={?}", w, h);
                                }
                            } catch (IllegalStateException e) {
                                // The error is only logged. The bitmap is still shown below with
                                // whatever pixels it holds.
                                Logger2.error("FloatLayoutStyleGuide", "occur an error~", e);
                            }
                        }
                        // The image view is created and added even when no bitmap could be set, so
                        // the container is still replaced.
                        SkinImageView imageView = new SkinImageView(getContext());
                        if (null != sourceImg && !sourceImg.isRecycled()) {
                            // Draws a rounded copy at the source size; the rounded copy is the one
                            // that gets displayed.
                            Bitmap round = RoadMapInteract.getCustomRoundBitmap(sourceImg, sourceImg.getWidth(), sourceImg.getHeight());
                            imageView.setBackgroundDrawable(null);
                            imageView.setImageBitmap(round);
                            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        }

                        //添加底图
                        views.driveWaysContainer.setGravity(Gravity.CENTER);
                        // Centered in the container, filling it through the MATCH_PARENT
                        // parameters set above.
                        views.driveWaysContainer.addView(imageView);
                        views.laneLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Leaving for the app reports the speed event with setting 1 and then stops the float service.
     * The close button in initData reports 0 instead.
     */
    @Override
    public void onClickBackToApp() {
        sendSpeedEvent(1);
        FloatActionController.getInstance().stopFloatService(getmContext());
    }

    /**
     * Holds references to the window's child views, filled in stages. initView sets the
     * first-layer views, the TMC bar and icons, and the stubs. setState inflates the stubs lazily
     * and fills the gps, arrival and guide fields. The card, camera and lane fields are filled on
     * the first GUIDE_REFRESH, and the gaoFa fields only when isAfvStyle() holds. Any field can be
     * null until its stage has run.
     */
    public static class GuideViews {
        /* 卡片区 */
        public ViewGroup laneContainer;
        public LinearLayout driveWaysContainer;
        public SkinImageView directionIcon;
        public SkinConstraintLayout cardLayout;
        public CustomCardSuspensionView cardSuspensionView;
        public CustomElectroniceyeView electronicEye;
        public SkinTextView limitSpeedText;

        public CustomElectroniceyeGaoFaView gaoFaEye;
        public SkinTextView gaoFaText;
        public SkinTextView gaoFaUnitText;
        public SkinConstraintLayout gaoFaLayout;

        public CustomElectroniceyeView electronicEyeSecondary;
        public SkinTextView distanceText;
        public SkinTextView distanceUnitText;
        public SkinConstraintLayout secondaryLayout;

        public CustomElectroniceyeView electronicEyeTertiary;
        public SkinTextView turnDistanceText;
        public SkinTextView turnUnitText;
        public SkinConstraintLayout turnLayout;

        public CustomElectroniceyeView electronicEyeQuaternary;
        public SkinTextView cameraText;

        public SkinConstraintLayout laneLayout;
        /**
         * Cast in updateLaneInfo to HorizionalLaneBarViewAfv or HorizionalLaneBarView, depending
         * on isAfvStyle().
         */
        public View laneBarView;
        public View laneHint;

        /* 底部条区 */

        public TmcHorizontalBarView tmcBar;
        public SkinImageView tmcIcon;
        public ViewGroup tmcContainer;

        /**
         * A ViewStub can be inflated only once, so setState keeps the inflated view in gpsView,
         * arrivalView or guideView and uses a null test on that field to decide whether to
         * inflate.
         */
        public ViewStub gpsStub;
        public ViewStub arrivalStub;
        public ViewStub secondaryStub;
        public ViewStub guideStub;
        public View hiddenView;

        public ViewGroup guideContainer;
        public SkinImageView guideImage;
        public SkinImageView turnIcon;
        public SkinTextView tmcTextPrimary;
        public SkinTextView tmcTextSecondary;
        public SkinTextView tmcTextTertiary;
        public SkinTextView guideTitle;

        public SkinImageView tmcIconAlt;
        public View yawView;

        /* 浮层 */
        public View gpsView;
        public SkinTextView gpsText;
        public CustomLoadingView gpsLoading;

        public View guideView;

        public View arrivalView;
    }

    /**
     * Created by initView if absent. Most methods read it without a null check, so initView must
     * run first.
     */
    public GuideViews views;
    /**
     * Total route length used as the divisor in updateCursor. Zero means unknown, and updateTmcBar
     * and onLayoutChange then skip the cursor update.
     */
    public int routeLength;
    /**
     * Width in pixels used for the TMC bar. onLayoutChange sets it from the width of the view it
     * listens to, and setRouteLength sets it from the bar's measured width while it is still 0.
     */
    public int tmcViewLength;
    /**
     * Last currentPos given to updateTmcBar, kept so that onLayoutChange can place the cursor
     * again after a resize.
     */
    public int tmcCursor;

    /**
     * Last cursor x position computed by updateCursor.
     */
    public float cursorPos;
    /**
     * Once true, setState, refreshNaviInfo, updateLaneInfo and onDetachView return at once, and
     * updateCursor pins the cursor to a fixed value.
     */
    public boolean arrivals;
    /**
     * Last state applied by setState. onRemovedFromWindow sets it back to null.
     */
    public GuideState state;

    /**
     * 导航视图状态
     */
    public enum GuideState {
        /**
         * Each constant carries a code from 0 to 4 in declaration order.
         */
        GPS_LOCATING(0),
        YAW_REROUTING(1),
        ARRIVAL_DESTINATION(2),
        GUIDE_REFRESH(3),
        GPS_LOCATED(4);

        GuideState(int code) {
            this.code = code;
        }
        /**
         * Builds a new array on each call in declaration order, so a caller can change it without
         * affecting other callers.
         */
        public static GuideState[] getAllStates() {
            return new GuideState[]{GPS_LOCATING, YAW_REROUTING, ARRIVAL_DESTINATION, GUIDE_REFRESH, GPS_LOCATED};
        }

        public int code;
    }

    /**
     * Road speed limit kept across refreshNaviInfo calls. An update reporting 0 or 255 leaves the
     * previous value in place.
     */
    public int limitedSpeed = 0;

    //********************************* 常量 *********************************/

    public static int LONG_LANE_THRESHOLD = 3;
    /**
     * mergeTollGates keeps merging until the toll-gate strip needs at most MAX_GATE_COUNT slots. A
     * run is a merge candidate only when it is longer than LONG_LANE_THRESHOLD gates. Both fields
     * are static and not final.
     */
    public static int MAX_GATE_COUNT = 7;
    /**
     * toLaneTypes writes these values into its output. groupLanes compares against LANE_OFF (2) to
     * decide each run's fee flag.
     */
    public static int LANE_ON = 1; //开
    public static int LANE_OFF = 2; //关
    public static int LANE_SEPARATOR = 3; //分隔符

    public FloatLayoutStyleGuide(Context context) {
        super(context);
    }

    //********************************* 事件回调/用户交互 *********************************/

    /**
     * 埋点上报
     */
    public final void sendSpeedEvent(int setting) {
        // Sends an event string with setting in the third bracket and zeros elsewhere; for
        // example, setting 1 gives "[100000264][5][0][1][0][0][0]".
        GAdaCollector.collectDataEx("AUTO_BASE", 100000264,
                String.format("[100000264][5][%d][%d][%d][%d][%d]", 0, setting, 0, 0, 0), 10);
    }

    /**
     * Looks up the views that exist before any overlay is inflated. The card, lane and camera
     * views wait for the GUIDE_REFRESH branch of setState.
     */
    @Override
    public void initView() {

        if (null == views) views = new GuideViews();
        /**
         * 第一层
         */
        views.laneContainer = (ViewGroup) findViewById(ViewIds.LANE_CONTAINER);
        views.directionIcon = (SkinImageView) findViewById(ViewIds.DIRECTION_ICON);

        /**
         * 第二层
         */
        //主视图
        views.tmcBar = (TmcHorizontalBarView) findViewById(ViewIds.TMC_BAR);

        // Both stub fields are set here because setState changes the visibility of each stub even
        // before it is inflated.
        views.gpsStub = (ViewStub) findViewById(ViewIds.GPS_STUB);
        views.secondaryStub = (ViewStub) findViewById(ViewIds.GPS_STUB);
        views.arrivalStub = (ViewStub) findViewById(ViewIds.ARRIVAL_STUB);
        views.guideStub = (ViewStub) findViewById(ViewIds.GUIDE_STUB);

        views.tmcContainer = (ViewGroup) findViewById(ViewIds.TMC_CONTAINER);
        views.hiddenView = findViewById(ViewIds.HIDDEN_VIEW);
        views.yawView = findViewById(ViewIds.YAW_VIEW);
        // yawView starts visible. setState keeps it visible for every state except GPS_LOCATED.
        views.yawView.setVisibility(VISIBLE);

        //底部细tmc条
        if (views.tmcBar != null) {
            // tmcViewLength is usually still 0 at this point. It is set later by onLayoutChange or
            // setRouteLength.
            Logger2.debug("WidgetHorizionalTmcBarView", "mTmcViewLength :{?}", tmcViewLength);

            //tmc游标
            views.tmcIcon = (SkinImageView) findViewById(ViewIds.TMC_ICON);
            views.tmcIconAlt = (SkinImageView) findViewById(ViewIds.TMC_ICON_ALT);
            // The alternate cursor icon is shown only by the ARRIVAL_DESTINATION branch of
            // setState.
            views.tmcIconAlt.setVisibility(GONE);

            Logger2.debug("WidgetHorizionalTmcBarView", "mTmcBarView :GONE");
            // The bar and its cursor stay hidden until updateTmcBar receives data with success
            // set.
            views.tmcBar.setVisibility(GONE);
            views.tmcIcon.setVisibility(GONE);
        }
    }

    /**
     * When the 620 check passes, registers this view as RoadMapInteract.floatHandler so that
     * handle receives lane images. It then sends a visibility request with b = true, a = 1, and
     * the lane width and height dimensions in c and d.
     */
    @Override
    public void onAddedToWindow() {
        Logger2.debug("FloatLayoutStyleGuide", "onShow");
        if (VersionConfig.matchesVersion(620)) {
            RoadMapInteract.floatHandler = this;
            RoadMapVisibleRequest visibleRequest = new RoadMapVisibleRequest();
            visibleRequest.b = true;
            visibleRequest.a = 1;
            visibleRequest.c = ResourceUtils.getDimensionInt(DimenIds.LANE_WIDTH);
            visibleRequest.d = ResourceUtils.getDimensionInt(DimenIds.LANE_HEIGHT);
            RoadMapInteract.sendRoadMapVisibleImpl(visibleRequest);
        }
    }
    
    /**
     * Clears state and, when the 620 check passes, unregisters the handler and sends the matching
     * request with b = false and the same a.
     */
    @Override
    public void onRemovedFromWindow() {
        Logger2.debug("FloatLayoutStyleGuide", "onHide");
        state = null;
        if (VersionConfig.matchesVersion(620)) {
            RoadMapInteract.floatHandler = null;
            RoadMapVisibleRequest visibleRequest = new RoadMapVisibleRequest();
            visibleRequest.b = false;
            visibleRequest.a = 1;
            RoadMapInteract.sendRoadMapVisibleImpl(visibleRequest);
        }
    }


    /**
     * The checks run in a fixed order: 620, then fixed drive-way width, then isAfvStyle(), then
     * the default layout. A configuration that matches several checks gets the first one.
     */
    @Override
    public int getFloatLayoutId() {

        if (VersionConfig.matchesVersion(620)) {
            return LayoutIds.LAYOUT_V620;
        }
        if (VersionConfig.useFixedDriveWayWidth()) {
            return LayoutIds.LAYOUT_V530;
        }
        if (VersionConfig.isAfvStyle()) {
            return LayoutIds.LAYOUT_V500;
        }
        return LayoutIds.LAYOUT_DEFAULT;
    }

    /**
     * Posted to the main thread because it calls setState, which changes views. Losing location
     * switches to GPS_LOCATING unless tmcIconAlt is visible. Only the arrival state shows
     * tmcIconAlt, so the arrival overlay is not replaced.
     */
    @Override
    public void onVisibilityChanged(final boolean located) {
        ThreadUtils2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!located) {
                    if (views.tmcIconAlt.getVisibility() != View.VISIBLE) {
                        setState(GuideState.GPS_LOCATING);
                    }
                } else {
                    setState(GuideState.GPS_LOCATED);
                }
            }
        });
    }

    /**
     * Clears and hides the lane strip. updateLaneInfo calls it when DriveWayView reports nothing
     * to draw. With isAfvStyle() the card background changes back to the no-lane drawable, the
     * reverse of what updateLaneInfo sets. Arrival leaves everything as it is.
     */
    @Override
    public void onDetachView() {
        if (isArrivals()) {
            return;
        }

        if (null != views && null != views.laneLayout) {
            views.driveWaysContainer.removeAllViews();
            views.laneLayout.setVisibility(View.GONE);

            if (VersionConfig.isAfvStyle()) {
                this.views.cardSuspensionView.setBackground(getResources().getDrawable(ResourceIds5.CARD_BG_NO_LANE));
            }
        }
    }


    @Override
    public void updateCameraLightInfo(CameraLightInfoWrapper cameraLightInfoWrapper) {

    }

    /**
     * The direction icon acts as a close button. The click stops the float service first and then
     * reports two events, the second being the speed event with setting 0.
     */
    @Override
    public void initData() {

        this.views.directionIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger2.debug("FloatLayoutStyleGuide", "AL关闭服务悬浮窗 from:浮动窗口按钮");
                FloatActionController.getInstance().stopFloatService(getmContext());
                GAdaCollector.collectDataEx("AUTO_NAVI", 100000031,
                        String.format("[100000031][1][%d]", Integer.valueOf(1)), 10);
                sendSpeedEvent(0);
            }
        });

    }

    /**
     * 更新车道信息
     */
    @Override
    public void updateLaneInfo(LaneInfo laneInfo) {

        // Rebuilds the lane strip from laneInfo. When type is 1 the toll gates in tollGate drive
        // the strip. Otherwise backLane, frontLane and recommend do, and no gate types are passed
        // to DriveWayView. Nothing happens after arrival or before the lane views are looked up.
        if (isArrivals()) {
            return;
        }
        // Only type 1 uses the toll-gate path. Every other type counts lanes from backLane.
        final boolean innerLaneInfoValid = 1 == laneInfo.type;

        if (null != views && null != views.laneLayout) {
            // When the 620 check passes and there are no toll gates, the native strip is hidden
            // and the image that handle supplies stays as the only lane display.
            if (!innerLaneInfoValid && VersionConfig.matchesVersion(620)) {
                //车道无效，屏蔽原生车道，仅显示底图
                if (null != views.laneBarView) {
                    views.laneBarView.setVisibility(View.GONE);
                }
                return;
            }
            int[] orginTollGates = null;
            List<MergeNode> mergeNodes = null;

            // Cleared before building, so a failed build below leaves the container empty and
            // onDetachView then hides it.
            views.driveWaysContainer.removeAllViews();

            if (innerLaneInfoValid) {
                // groupLanes rewrites laneInfo.tollGate in place, turning every value except 2
                // into 1. mergeNodes is null only when tollGate is null or empty, and in that case
                // the raw array is used as is.
                mergeNodes = mergeTollGates(laneInfo.tollGate);
                orginTollGates = mergeNodes == null ? laneInfo.tollGate : toLaneTypes(mergeNodes);
            }

            int margin;
            int driveWayWidth;
            int driveWayHeight;
            int gateViewWidth = (int) JNIContext.getInstance().getContext().getResources().getDimension(DimenIds.LANE_WIDTH);
            int gateViewHeight = (int) JNIContext.getInstance().getContext().getResources().getDimension(DimenIds.LANE_HEIGHT);

            // For toll gates this counts the slots after merging. For example, one merged run plus
            // two single gates gives 3 + 1 + 1 = 5. A null array counts as 0.
            int laneNum = laneInfo.type == 1 ? (laneInfo.tollGate != null ? orginTollGates.length : 0) : (laneInfo
                    .backLane != null?laneInfo.backLane.length:0);
            // At least 7, which keeps the divisor below at 1 or more.
            int maxLaneNum = laneNum > 7 ? laneNum : 7;
            float driveWayHorizonalMaxMargin = JNIContext.getInstance().getContext().getResources()
                    .getDimensionPixelSize(DimenIds.LANE_ICON_SIZE) * 2;

            // The horizontal margin shrinks as the lane count grows past 6. With an icon size of
            // 20 px the numerator is 40, so 7 lanes give 40 / 1 = 40 and 10 lanes give 40 / 4 =
            // 10.
            margin = (int) (driveWayHorizonalMaxMargin / (maxLaneNum - 6.0f));
            float onedp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, JNIContext.getInstance()
                    .getContext().getResources().getDisplayMetrics());

            Logger2.debug("FloatLayoutStyleGuide", "floatTest onShowNaviLaneInfo laneNumSize:{?} margin:{?},oneDP:{?}", laneNum, margin, onedp);
            // A margin no larger than one dp, rounded up, is dropped. At density 2.0 a margin of 2
            // becomes 0.
            if (margin <= Math.ceil(onedp)) {
                margin = 0;
            }

            // With fixed width, drive ways take DRIVE_WAY_WIDTH_ALT, toll gates share
            // gateViewWidth evenly, and the margin is zero. Otherwise each lane gets an equal
            // share minus the margin; for example, 280 / 7 - 10 = 30.
            if (VersionConfig.useFixedDriveWayWidth()) {
                driveWayWidth = (int) JNIContext.getInstance().getContext().getResources().getDimension(DimenIds
                        .DRIVE_WAY_WIDTH_ALT);
                if (1 == laneInfo.type) {
                    driveWayWidth = (int) ((gateViewWidth * 1.0f / maxLaneNum) * 1.0f);
                }
                margin = 0;
            } else {
                driveWayWidth = (int) ((gateViewWidth * 1.0f / maxLaneNum) * 1.0f) - margin;
            }

            driveWayHeight = (int) JNIContext.getInstance().getContext().getResources().getDimension(DimenIds
                    .DRIVE_WAY_HEIGHT);

            final DriveWayView innerGateViewContainer = new DriveWayView(JNIContext.getInstance().getContext(),
                    driveWayWidth, driveWayHeight, margin);

            // A false result means DriveWayView has nothing to draw, so the strip is torn down
            // instead of showing an empty container.
            boolean refreshUI = innerGateViewContainer.showDriveWayView(laneInfo
                    .backLane, laneInfo.frontLane,  laneInfo.type ==1 ? orginTollGates : null, laneInfo.extFlags, laneInfo.recommend, gateViewWidth,
                    gateViewHeight, true);

            if (!refreshUI) {
                onDetachView();
                return;
            }

            // The view is measured and laid out at its own reported size before it is added, so it
            // has its final dimensions at the time it is added.
            int viewWidth = innerGateViewContainer.getDriveWaysWidth();
            int viewHeight = innerGateViewContainer.getDriveWaysHeight();
            innerGateViewContainer.measure(viewWidth, viewHeight);
            innerGateViewContainer.layout(0, 0, viewWidth, viewHeight);
            //添加车道信息
            views.driveWaysContainer.setGravity(Gravity.CENTER);
            views.driveWaysContainer.addView(innerGateViewContainer);
            views.laneLayout.setVisibility(View.VISIBLE);
            // With isAfvStyle() the card background switches to the with-lane drawable.
            // onDetachView switches it back.
            if(VersionConfig.isAfvStyle()){
                this.views.cardSuspensionView.setBackground(getResources().getDrawable(ResourceIds5.CARD_BG_WITH_LANE));
            }

            // Merged toll-gate runs go to the lane bar together with the margin used for the
            // strip, so both line up. The isAfvStyle() bar also receives true.
            if (null != mergeNodes) {
                if (VersionConfig.isAfvStyle()) {
                    ((HorizionalLaneBarViewAfv) views.laneBarView).setLaneData
                            (mergeNodes, margin, true);
                } else {
                    ((HorizionalLaneBarView) views.laneBarView).setLaneData(mergeNodes, margin);
                }
                views.laneBarView.setVisibility(VISIBLE);
            } else {
                // Builds one single-lane node per recommend entry. Only recommended lanes get a
                // laneType: 2 when they follow another recommended lane (3 if this is the last
                // lane and there are at least 7 lanes), and 1 when they start a run. A run that
                // starts on the first lane gets 2 if there are at least 7 lanes. A run that starts
                // on the last lane gets 0 if there are at least 7 lanes. For example, recommend
                // [false, true, true, false] over 4 lanes gives types 1 and 2 at indexes 1 and 2.
                if(VersionConfig.showRecommendLanes() && null !=laneInfo.recommend){
                    List<MergeNode> es = new ArrayList<>();
                    MergeNode prev = null;
                    for (int i = 0; i < laneInfo.recommend.length; i++) {
                        MergeNode merge = new MergeNode();
                        merge.startIndex = i;
                        merge.endIndex = i;
                        merge.fee = false;
                        merge.merged = false;
                        merge.recommended = laneInfo.recommend[i];
                        merge.active = true;
                        if (merge.recommended) {
                            if (null != prev && prev.recommended) {
                                if (laneInfo.backLane.length >= 7 && i == laneInfo.backLane.length - 1){
                                    merge.laneType = 3;
                                }else {
                                    merge.laneType = 2;
                                }
                            } else if (i == 0){  //首个车道
                                merge.laneType = laneInfo.backLane.length<7 ? 1 : 2;
                            }else {
                                if(i == laneInfo.backLane.length - 1){
                                    merge.laneType = laneInfo.backLane.length<7 ? 1 : 0;
                                }else {
                                    merge.laneType = 1;
                                }
                            }
                        }
                        // prev is the node just added, which lets the next lane see whether a
                        // recommended run is continuing.
                        es.add(merge);
                        prev = merge;
                    }

                    ((HorizionalLaneBarViewAfv)views.laneBarView).setLaneData(es, margin, false);
                    // The bar receives false here, unlike the toll-gate call above.
                    views.laneBarView.setVisibility(VISIBLE);
                } else {
                    views.laneBarView.setVisibility(GONE);
                }
            }

        }
    }

    /**
     * Expands nodes into one gate type per slot: LANE_ON for fee nodes and LANE_OFF otherwise. A
     * node with cost 1 or 2 fills that many slots. A longer unmerged node fills its full cost, and
     * a merged one fills three: type, LANE_SEPARATOR, type. The array is sized by
     * MergeNode.totalCost, which must count a merged node as three slots for the writes to fit.
     * For example, a merged fee node of cost 5 followed by an off node of cost 2 gives [1, 3, 1,
     * 2, 2].
     */
    public final int[] toLaneTypes(List<MergeNode> nodes) {
        int[] types = new int[MergeNode.totalCost(nodes)];
        int i = 0;
        for (MergeNode node : nodes) {
            int type = node.fee ? LANE_ON : LANE_OFF;
            switch (node.getCost()) {
                case 1:
                    types[i] = type;
                    i++;
                    break;
                case 2:
                    types[i++] = type;
                    types[i++] = type;
                    break;
                default:
                    if (!node.merged) for (int j = 0; j < node.getCost(); j++) types[i++] = type;
                    else {
                        types[i++] = type;
                        types[i++] = LANE_SEPARATOR;
                        types[i++] = type;
                    }
                    break;
            }
        }
        return types;
    }

    /**
     * 车道总数大于7个时，对车道进行合并处理
     *
     * @param gates 原始未合并车道
     * @return 返回合并后的车道
     */
    public final List<MergeNode> mergeTollGates(int[] gates) {
        // The map's true key holds fee runs and the false key holds type-2 runs. Either key may be
        // missing. The combined list shares its node objects with both groups, so a mark made
        // through lanesIn or lanesOff changes totalCost(lanes).
        Map<Boolean, List<MergeNode>> group = groupLanes(gates);
        if (group == null) 
            return null;
        List<MergeNode> lanesIn = group.get(true);
        List<MergeNode> lanesOff = group.get(false);
        List<MergeNode> lanes = new ArrayList<>();
        for (Map.Entry<Boolean, List<MergeNode>> entry : group.entrySet()) {
            lanes.addAll(entry.getValue());
        }
        int increment = 0;
        // Each pass marks one long run, trying fee runs first. increment cycles through 0 to 3:
        // the last node, the first node, the last unmerged node, then the first unmerged node.
        // Modes 0 and 1 may hit an end node that is already merged and shrink nothing, but modes 2
        // and 3 always mark one when hasMergeableGate holds, so the loop keeps making progress. It
        // stops early once no run longer than 3 is left.
        while (MergeNode.totalCost(lanes) > MAX_GATE_COUNT) {
            if (hasMergeableGate(lanesIn)) {
                markGate(lanesIn, increment);
            } else if (hasMergeableGate(lanesOff)) {
                markGate(lanesOff, increment);
            } else {
                break;
            }
            increment++;
            increment = increment % 4;
        }
        // The HashMap iteration put the groups in either order, so sorting by MergeNode's natural
        // ordering restores a single sequence.
        Collections.sort(lanes);
        Logger2.debug("FloatLayoutStyleGuide", " in getMergeTollGates tollGates:{?}", lanes);
        return lanes;
    }

    /**
     * 判断道路是否需要合并，规则为当车道数目大于3，时需要对车道进行合并展示
     */
    public final boolean hasMergeableGate(List<MergeNode> es) {
        // True when some node is not yet merged and is longer than LONG_LANE_THRESHOLD. A null
        // list, meaning that kind of gate is absent, is false.
        if (null == es) {
            return false;
        }
        for (int i = 0; i < es.size(); i++) {
            MergeNode aNode = es.get(i);
            if (!aNode.merged && aNode.getCost() > LONG_LANE_THRESHOLD) {
                return true;
            }
        }
        return false;
    }
    /**
     * Marks at most one node in the mode chosen by increment and returns the list's new total
     * cost. Modes 0 and 1 read the end nodes directly, so the list must not be empty;
     * mergeTollGates only calls this after hasMergeableGate found a node.
     */
    public final int markGate(List<MergeNode> nodes, int increment) {
        if (nodes == null) 
            return 0;

        switch (increment) {
            case 0:
                int lastIndex = nodes.size() - 1;
                if (nodes.get(lastIndex).getCost() > LONG_LANE_THRESHOLD) {
                    nodes.get(lastIndex).merged = true;
                }
                break;
            case 1:
                if (nodes.get(0).getCost() > LONG_LANE_THRESHOLD) {
                    nodes.get(0).merged = true;
                }
                break;
            case 2:
                for (int i = nodes.size() - 1; i >= 0; i--) {
                    if (!nodes.get(i).merged && nodes.get(i).getCost() > LONG_LANE_THRESHOLD) {
                        nodes.get(i).merged = true;
                        break;
                    }
                }
                break;
            case 3:
                for (int i = 0; i < nodes.size(); i++) {
                    if (!nodes.get(i).merged && nodes.get(i).getCost() > LONG_LANE_THRESHOLD) {
                        nodes.get(i).merged = true;
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return MergeNode.totalCost(nodes);
    }


    /**
     * Splits the gate array into runs of equal type, keyed by fee flag (type != LANE_OFF). The
     * caller's array is changed first, so every value except 2 becomes 1. Null or empty input
     * returns null.
     */
    public Map<Boolean, List<MergeNode>> groupLanes(int[] tollgates) {
        if (tollgates == null) 
            return null;

        //非2的类型统一按1处理
        for (int i = 0; i < tollgates.length; i++) {
            if (tollgates[i] != 2) {
                tollgates[i] = 1;
            }
        }

        if (tollgates != null && tollgates.length > 0) {
            // A single gate gives a map with one node covering index 0, under the key of its own
            // fee flag.
            if (tollgates.length == 1) {
                List<MergeNode> lanes = new ArrayList<>(1);
                MergeNode lane = new MergeNode();
                lane.startIndex = 0;
                lane.endIndex = 0;
                lane.fee = tollgates[0] != LANE_OFF;
                lanes.add(lane);
                Map<Boolean, List<MergeNode>> map = new HashMap<>();
                map.put(lane.fee, lanes);
                return map;
            } else {
                MergeNode node = null;
                Map<Boolean, List<MergeNode>> lanes = new HashMap<Boolean, List<MergeNode>>(6);
                int last = -1;
                // last holds the previous type. A run is closed when the type changes, giving
                // endIndex i - 1, and the new run starts at i. At the final index, a matching type
                // extends the open run to the end, and a different type adds a one-gate run. For
                // example, [1, 1, 2, 2, 2] gives true: [0-1] and false: [2-4].
                for (int i = 0; i < tollgates.length; i++) {
                    int type = tollgates[i];
                    if (node == null)
                        node = new MergeNode();
                    if (node.startIndex == -1) {
                        node.startIndex = i;
                        node.fee = type != LANE_OFF;
                    }
                    if (-1 != last) {
                        if (last != type || i == (tollgates.length - 1)) {
                            boolean add = true;
                            if (last != type) {
                                node.endIndex = i - 1;
                            } else if (i == tollgates.length - 1) {
                                add = false;
                            } else {
                                node.endIndex = i;
                            }
                            if (add) {
                                // A list is created the first time a fee flag is seen, so a key
                                // exists only when at least one run has that flag.
                                List<MergeNode> es = lanes.get(node.fee);
                                if (es == null) {
                                    es = new ArrayList<>(6);
                                    es.add(node);
                                    lanes.put(node.fee, es);
                                } else {
                                    es.add(node);
                                }
                            }
                            if (i != tollgates.length - 1) {
                                node = new MergeNode();
                                node.startIndex = i;
                                node.fee = type != LANE_OFF;
                            } else if (i == tollgates.length - 1) {
                                if (last != type) {
                                    node = new MergeNode();
                                    node.startIndex = i;
                                    node.endIndex = i;
                                    node.fee = type != LANE_OFF;
                                    List<MergeNode> es = lanes.get(node.fee);
                                    if (es == null) {
                                        es = new ArrayList<>(6);
                                        es.add(node);
                                        lanes.put(node.fee, es);
                                    } else {
                                        es.add(node);
                                    }
                                } else {
                                    node.endIndex = i;
                                    List<MergeNode> es = lanes.get(node.fee);
                                    if (es == null) {
                                        es = new ArrayList<>(6);
                                        es.add(node);
                                        lanes.put(node.fee, es);
                                    } else {
                                        es.add(node);
                                    }
                                }
                            }
                        }
                    }
                    // last is updated after the checks, so each comparison above sees the previous
                    // gate's type.
                    last = type;
                }
                return lanes;
            }
        } else
            return null;
    }

    /**
     * Layout视图变化，底图获取分辨率
     */
    @Override
    public void onLayoutChange( final View  v,final int left,final int top,final int right,final int bottom,
                               final int oldLeft,final int oldTop,final int oldRight,final int oldBottom){
        // Registered on the card suspension view in setState, so it runs only after the first
        // GUIDE_REFRESH. Work is done only when the bounds actually changed. The resource strings
        // looked up here are used only in the log.
        if(left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            int resIds = ResourceUtils.getResources2().getIdentifier("resources", "string", getContext().getPackageName());
            int resIdsP = ResourceUtils.getResources2().getIdentifier("resources_portrait", "string", getContext().getPackageName());
            String resource = "";
            try {
                if (0 != resIds) {
                    resource = ResourceUtils.getString2(resIds);
                } else if (0 != resIdsP) {
                    resource = ResourceUtils.getString2(resIdsP);
                }
            } catch (Resources.NotFoundException e) {
                Logger2.debug("FloatLayoutStyleGuide", "occur Resources.NotFoundException~~");
            }
            Logger2.debug("FloatLayoutStyleGuide", "onLayoutChange width:{?},resources:{?},density:{?}",right - left, resource, DeviceInfo2.getDensity(getContext()));

            // The new width becomes tmcViewLength, which the bar and the cursor formula both use.
            tmcViewLength =  right - left;
            // When the 620 check passes, the image request is sent again with the new width in c,
            // so the images sent to handle match the resized layout.
            if (VersionConfig.matchesVersion(620)) {
                RoadMapInteract.floatHandler = this;
                RoadMapVisibleRequest visibleRequest = new RoadMapVisibleRequest();
                visibleRequest.b = true;
                visibleRequest.a = 1;
                visibleRequest.c = right - left;
                visibleRequest.d = ResourceUtils.getDimensionInt(DimenIds.LANE_HEIGHT);
                RoadMapInteract.sendRoadMapVisibleImpl(visibleRequest);
            }
            //刷新UI
            if (routeLength != 0 && tmcViewLength != 0) {
                if (null != views.tmcBar && null != views.tmcIcon) {
                    // Passes TMC_BAR_HEIGHT as the cursor width, while updateTmcBar passes the
                    // same dimension.
                    updateCursor(tmcCursor, (int) JNIContext.getInstance()
                            .getContext().getResources().getDimension(DimenIds.TMC_BAR_HEIGHT));
                    views.tmcBar.setTmcViewLength(tmcViewLength);
                    views.tmcBar.invalidate();
                }
            }


        }

    }

    public void setTmcVisibility(boolean visible) {
        if (views.tmcContainer != null) {
            Logger2.debug("View", "dispatchGuideInfo needShowTmcView:{?}", visible);
            views.tmcContainer.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 更新tmc信息
     */
    public void updateTmcBar(List segStatus , int currentPos , boolean success) {
        // Nothing happens until the route length is known. A false success flag leaves the bar as
        // it was.
        if (routeLength == 0 || segStatus == null) 
            return;
        if (null != views.tmcBar && null != views.tmcIcon && success) {

            // Stored so that onLayoutChange can place the cursor again after a resize.
            tmcCursor = currentPos;
            // The bar and icon are revealed the first time data arrives. initView hid them.
            if (views.tmcBar.getVisibility() == GONE) {
                Logger2.debug("WidgetHorizionalTmcBarView", " GuideInfomTmcBarView :VISIBLE");
                views.tmcBar.setVisibility(VISIBLE);
                views.tmcIcon.setVisibility(VISIBLE);
            }

            views.tmcBar.setTmcData(segStatus, routeLength, tmcCursor);

            updateCursor(tmcCursor, (int) JNIContext.getInstance().getContext().getResources().getDimension(DimenIds.TMC_BAR_HEIGHT));

            // The icon's measured width is 0 until it has been measured once.
            views.tmcBar.setCursorWidth(views.tmcIcon.getMeasuredWidth());
            views.tmcBar.setTmcViewLength(tmcViewLength);
            views.tmcBar.cursorView = views.tmcIcon;
            views.tmcBar.cursorOffset = currentPos;
            views.tmcBar.invalidate();
        }
    }

    /**
     * 更新游标位置
     */
    public void updateCursor(int cursorPosition, int cursorWidth) {
        // Maps the route position to an x position from the right end of the bar: L - p / R * (L -
        // h) - h + offset, where h is half the cursor width, rounded down. With L = 400, R =
        // 10000, p = 2500 and cursorWidth 20, this gives 400 - 97.5 - 10 = 292.5 plus the offset.
        // p = 0 gives L - h + offset, and p = R gives just the offset. Callers check routeLength
        // != 0 first.
        float dimen18 = JNIContext.getInstance().getContext().getResources().getDimension(DimenIds.TMC_CURSOR_OFFSET);
        int halfCursorWidth = cursorWidth / 2;
        cursorPos = tmcViewLength - cursorPosition * 1.0f / routeLength * (tmcViewLength - halfCursorWidth)
                - halfCursorWidth + dimen18;

        Logger2.debug("WidgetHorizionalTmcBarView", "miRouteTotalLength:{?} ,mTmcViewLength:{?} ," +
                        "cursorPosition:{?}, cursorWidth:{?}, dimen18:{?}, mCursorPos:{?}",
                routeLength, tmcViewLength, cursorPosition, cursorWidth, dimen18, cursorPos);

        //已到达时游标固定在终点，否则更新游标位置
        if (this.isArrivals()) {
            // After arrival the cursor gets the same fixed value that setState passes, instead of
            // the computed position.
            views.tmcBar.setCursorPos(1.193046E06F);
        } else {
            views.tmcBar.setCursorPos(cursorPos);
        }
    }

    /**
     * Applies one display state. Null is ignored, and every call after arrival is ignored. Every
     * state except GPS_LOCATED shows yawView and hides hiddenView. GPS_LOCATED has no case in the
     * switch, so it only records the state and leaves the current views as they are.
     */
    public void setState(GuideState state) {
        if (state == null || isArrivals()) {
            return;
        }
        this.state = state;
        Logger2.debug("FloatLayoutStyleGuide", "刷新导航场景数据，当前用例：" + state.toString());
        if (state != GuideState.GPS_LOCATED) {
            this.views.yawView.setVisibility(VISIBLE);
            this.views.hiddenView.setVisibility(GONE);
        }
        switch (state) {
            case GPS_LOCATING: {
                //初始化
                views.arrivalStub.setVisibility(GONE);
                views.guideStub.setVisibility(GONE);
                // Inflated only once, since a stub cannot be inflated a second time. Later calls
                // reuse gpsView.
                if (views.gpsView == null) {
                    views.gpsView = views.gpsStub.inflate();
                    views.gpsText = (SkinTextView) views.gpsView.findViewById(ViewIds.GPS_TEXT);
                    views.gpsLoading = (CustomLoadingView) views.gpsView.findViewById(ViewIds.GPS_LOADING);
                }
                views.gpsView.setVisibility(VISIBLE);
                // VersionConfig.useAltLocatingText() picks which locating string resource is
                // shown.
                if (VersionConfig.useAltLocatingText()) {
                    views.gpsText.setText(StringIds.GPS_LOCATING_TEXT);
                } else {
                    views.gpsText.setText(StringIds.GPS_LOCATING_TEXT_LEGACY);
                }
                views.tmcIconAlt.setVisibility(GONE);
                break;
            }
            // Reuses the same gps overlay as locating, with the rerouting text.
            case YAW_REROUTING: {
                Logger2.debug("FloatLayoutStyleGuide", "导航途中偏航重算-refreshUseCase 显示偏航状态");
                views.arrivalStub.setVisibility(GONE);
                views.guideStub.setVisibility(GONE);
                if (views.gpsView == null) {
                    views.gpsView = views.gpsStub.inflate();
                    views.gpsText = (SkinTextView) views.gpsView.findViewById(ViewIds.GPS_TEXT);
                    views.gpsLoading = (CustomLoadingView) views.gpsView.findViewById(ViewIds.GPS_LOADING);
                }
                views.gpsView.setVisibility(VISIBLE);
                views.gpsText.setText(StringIds.YAW_REROUTING_TEXT);
                views.tmcIconAlt.setVisibility(GONE);
                break;
            }
            case ARRIVAL_DESTINATION:
                // The flag is set first, so all later setState, refreshNaviInfo and updateLaneInfo
                // calls are ignored from this point on.
                setArrivals(true);
                if (views.arrivalView == null) {
                    views.arrivalView = views.arrivalStub.inflate();
                }
                views.arrivalView.setVisibility(VISIBLE);
                views.guideStub.setVisibility(GONE);
                views.gpsStub.setVisibility(GONE);
                views.secondaryStub.setVisibility(GONE);

                // The alternate icon replaces the moving cursor. onVisibilityChanged relies on its
                // visibility to avoid going back to GPS_LOCATING.
                views.tmcIconAlt.setVisibility(VISIBLE);
                views.tmcIcon.setVisibility(GONE);
                views.tmcBar.setCursorPos(1.193046E06F);
                views.tmcBar.invalidate();
                views.tmcBar.setVisibility(VISIBLE);
                break;
            case GUIDE_REFRESH:
                // The first refresh inflates the guide layout and looks up the turn and distance
                // views inside it. The card, camera and lane views are looked up through this
                // window instead of through guideView. The layout listener is added inside the
                // null test, so it is registered only once.
                if (views.guideView == null) {
                    views.guideView = views.guideStub.inflate();
                    views.turnIcon = (SkinImageView) views.guideView.findViewById(ViewIds.TURN_ICON);
                    views.tmcTextPrimary = (SkinTextView) views.guideView.findViewById(ViewIds
                            .GUIDE_TEXT_PRIMARY);
                    views.tmcTextSecondary = (SkinTextView) views.guideView.findViewById(ViewIds
                            .GUIDE_TEXT_SECONDARY);
                    views.tmcTextTertiary = (SkinTextView) views.guideView.findViewById(ViewIds
                            .GUIDE_TEXT_TERTIARY);
                    views.guideTitle = (SkinTextView) views.guideView.findViewById(ViewIds.GUIDE_TITLE);
                    views.guideContainer = (ViewGroup) views.guideView.findViewById(ViewIds.GUIDE_CONTAINER);
                    views.guideImage = (SkinImageView) views.guideView.findViewById(ViewIds.GUIDE_IMAGE);

                    this.views.cardLayout = (SkinConstraintLayout) findViewById(ViewIds.CARD_LAYOUT);
                    this.views.electronicEye = (CustomElectroniceyeView) findViewById(ViewIds.ELECTRONIC_EYE);
                    this.views.limitSpeedText = (SkinTextView) findViewById(ViewIds.LIMIT_SPEED_TEXT);
                    this.views.electronicEyeSecondary = (CustomElectroniceyeView) findViewById(ViewIds
                            .ELECTRONIC_EYE_SECONDARY);
                    this.views.distanceText = (SkinTextView) findViewById(ViewIds.DISTANCE_TEXT);
                    this.views.distanceUnitText = (SkinTextView) findViewById(ViewIds.DISTANCE_UNIT_TEXT);
                    this.views.secondaryLayout = (SkinConstraintLayout) findViewById(ViewIds.SECONDARY_LAYOUT);
                    this.views.electronicEyeTertiary = (CustomElectroniceyeView) findViewById(ViewIds
                            .ELECTRONIC_EYE_TERTIARY);
                    this.views.turnDistanceText = (SkinTextView) findViewById(ViewIds.TURN_DISTANCE_TEXT);
                    this.views.turnUnitText = (SkinTextView) findViewById(ViewIds.TURN_UNIT_TEXT);
                    this.views.turnLayout = (SkinConstraintLayout) findViewById(ViewIds.TURN_LAYOUT);
                    this.views.electronicEyeQuaternary = (CustomElectroniceyeView) findViewById(ViewIds
                            .ELECTRONIC_EYE_QUATERNARY);
                    this.views.cameraText = (SkinTextView) findViewById(ViewIds.CAMERA_TEXT);
                    if (VersionConfig.isAfvStyle()) {
                        this.views.gaoFaLayout = (SkinConstraintLayout) findViewById(ViewIds.GAO_FA_LAYOUT);
                        this.views.gaoFaEye = (CustomElectroniceyeGaoFaView)findViewById(ViewIds.GAO_FA_EYE);
                        this.views.gaoFaText = (SkinTextView)findViewById(ViewIds.GAO_FA_TEXT);
                        this.views.gaoFaUnitText = (SkinTextView)findViewById(ViewIds.GAO_FA_UNIT_TEXT);
                    }
                    this.views.cardSuspensionView = (CustomCardSuspensionView) findViewById(ViewIds.CARD_SUSPENSION);
                    this.views.cardSuspensionView.addOnLayoutChangeListener(this);

                    this.views.laneLayout = (SkinConstraintLayout) findViewById(ViewIds.LANE_LAYOUT);
                    this.views.driveWaysContainer = (LinearLayout) findViewById(ViewIds.DRIVE_WAYS_CONTAINER);
                    this.views.laneBarView = findViewById(ViewIds.LANE_BAR_VIEW);
                    this.views.laneHint = findViewById(ViewIds.LANE_HINT);
                    // The lane area stays hidden until updateLaneInfo or handle supplies content.
                    this.views.laneLayout.setVisibility(GONE);
                }
                views.guideView.setVisibility(VISIBLE);
                // Inside this case the test is always true, so the stub receives VISIBLE, which it
                // passes on to the inflated guide view.
                if (state == GuideState.GUIDE_REFRESH) {
                    views.guideStub.setVisibility(VISIBLE);
                } else {
                    views.guideStub.setVisibility(GONE);
                }
                views.arrivalStub.setVisibility(GONE);
                views.gpsStub.setVisibility(GONE);
                views.tmcIconAlt.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes the speed data, the camera card, the turn icon and the remaining distance. The
     * turn icon and distance are skipped until the first GUIDE_REFRESH has looked up turnIcon.
     */
    public void refreshNaviInfo(GuideInfoDTO info) {
        if (isArrivals()) {
            return;
        }

        // A limit of -1 while the guide view is not showing resets the stored road limit to 0.
        if (!(views.guideView != null && views.guideView.getVisibility() == View.VISIBLE) && info.getLimitedSpeed().intValue() == -1) {
            limitedSpeed = 0;
        }
        int limitedSpeedVal = 0;
        info.hasLimitedSpeed();
        Logger2.debug("FloatLayoutStyle", "refreshViews 导航信息：" + info.toString());
        // 0 and 255 leave the stored limit unchanged, and any other value, -1 included, replaces
        // it.
        if (info.getLimitedSpeed().intValue() != 0 && info.getLimitedSpeed().intValue() != 255) {
            limitedSpeed = info.getLimitedSpeed();
        }

        //处理电子眼限速
        if (info.getCameraSpeed() > 0) {
            if (limitedSpeed > 0) {
                limitedSpeedVal = limitedSpeed < info.getCameraSpeed() ? limitedSpeed : info.getCameraSpeed();
            } else {
                limitedSpeedVal = 0;
            }
        }
        // A positive stored limit becomes the final value. Otherwise a result of 0 falls back to
        // the camera speed. For example, a stored limit of 60 with a camera speed of 50 gives 60.
        limitedSpeedVal = limitedSpeed > 0 ? limitedSpeed : limitedSpeedVal;
        if (limitedSpeedVal == 0) {
            limitedSpeedVal = info.getCameraSpeed();
        }

        // A stored limit of -1 reaches this point as -1. It is replaced by the camera speed (or
        // 0), and the stored limit is reset; for example, a camera speed of 40 gives 40 and a
        // stored limit of 0.
        if (limitedSpeedVal == -1) {
            limitedSpeedVal = info.getCameraSpeed() > 0 ? info.getCameraSpeed() : 0;
            limitedSpeed = 0;
        }

        Logger2.debug("FloatLayoutStyleGuide", "基础道路限速混合电子眼 limitedSpeedVal:{?} " +
                        "电子眼限速:{?} ,基础道路限速：{?} ,处理后的限速:{?} ", limitedSpeed,
                info.getCameraSpeed(), info.getLimitedSpeed(), limitedSpeedVal);

        //根据类型隐藏部分视图
        int type = info.resolveEleEyeType();
        // All camera cards are hidden first, so at most one card is shown for the eye type
        // resolved from info.
        hideOptionalViews();

        // Type 6 fills the main card with the camera speed and the extra speed, types 5 and 7 fill
        // the secondary card, type 4 fills the turn card, and type 15 fills the gaoFa card. Any
        // other type hides the camera root. In each card, speeds above 99 use the large text size.
        switch (type){
            case 6:
                findViewById(ViewIds.CAMERA_ROOT).setVisibility(VISIBLE);
                int speed = info.getCameraSpeed();
                if (speed  > 0 ) {
                    // A transparent background removes an icon that an earlier update may have
                    // set, before the number is shown.
                    views.limitSpeedText.setBackgroundColor(Color.argb(0, 0,0,0));
                    if (speed > 99  ) {
                        views.limitSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.TEXT_SIZE_LARGE));
                    } else {
                        views.limitSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.TEXT_SIZE_SMALL));
                    }
                    views.limitSpeedText.setText(speed + "");
                } else {
                    // With no speed, the camera-type icon is shown instead. -1 leaves the previous
                    // text and background in place.
                    int iconId = getLaneIconRes(info.getCameraType(), 0);
                    if (iconId != -1) {
                        views.limitSpeedText.setText("");
                        views.limitSpeedText.setBackgroundResource(iconId);
                    }
                }
                int dist = info.getCameraExtraSpeed();
                if (dist > 0) {
                    views.distanceText.setBackgroundColor(Color.argb(0, 0,0,0));
                    if (dist > 99 ) {
                        views.distanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.TEXT_SIZE_LARGE));
                    } else {
                        views.distanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.TEXT_SIZE_SMALL));
                    }
                    views.distanceText.setText(dist + "");
                } else {
                    int iconId = getLaneIconRes(info.getCameraExtraType(), 0);
                    if (iconId != -1) {
                        views.distanceText.setText("");
                        views.distanceText.setBackgroundResource(iconId);
                    }
                }
                // A camera index of 9 leaves the distance text empty. Any other index shows the
                // distance followed by 米.
                if (info.getCameraIndex() != 9) {
                    views.distanceUnitText.setText(info.getCameraDist() + "米");
                } else {
                    views.distanceUnitText.setText("");
                }
                views.cardLayout.setVisibility(VISIBLE);
                break;
            case 5:
            case 7:
                findViewById(ViewIds.CAMERA_ROOT).setVisibility(VISIBLE);
                int speedTurn = info.getCameraSpeed();
                if (speedTurn  > 0 ) {
                    views.turnDistanceText.setBackgroundColor(Color.argb(0, 0,0,0));
                    if (speedTurn > 99  ) {
                        views.turnDistanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.TEXT_SIZE_LARGE));
                    } else {
                        views.turnDistanceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.TEXT_SIZE_SMALL));
                    }
                    views.turnDistanceText.setText(speedTurn + "");
                } else {
                    int iconId = getLaneIconRes(info.getCameraType(), 0);
                    if (iconId != -1) {
                        views.turnDistanceText.setText("");
                        views.turnDistanceText.setBackgroundResource(iconId);
                    }
                }
                if (info.getCameraIndex() != 9) {
                    views.turnUnitText.setText(info.getCameraDist() + "米");
                } else {
                    views.turnUnitText.setText("");
                }
                views.secondaryLayout.setVisibility(VISIBLE);
                break;
            case 4:
                findViewById(ViewIds.CAMERA_ROOT).setVisibility(VISIBLE);
                // The type-4 card sets the icon background and then always writes the speed as
                // text, even when it is 0.
                int iconId = getLaneIconRes(info.getCameraType(), 0);
                if(iconId != -1){
                   views.cameraText.setText("");
                   views.cameraText.setBackgroundResource(iconId);
                }
                int speedCamera = info.getCameraSpeed();
                if (speedCamera > 99  ) {
                    views.cameraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.TEXT_SIZE_LARGE));
                } else {
                    views.cameraText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.TEXT_SIZE_SMALL));
                }
                views.cameraText.setText(speedCamera + "");
                views.turnLayout.setVisibility(VISIBLE);
                break;
            case 15:
                findViewById(ViewIds.CAMERA_ROOT).setVisibility(VISIBLE);
                int speedGaofaCamera = info.getCameraSpeed();
                if (speedGaofaCamera  > 0 ) {
                    views.gaoFaText.setBackgroundColor(Color.argb(0, 0,0,0));
                    if (speedGaofaCamera  > 99  ) {
                        views.gaoFaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.TEXT_SIZE_LARGE));
                    } else {
                        views.gaoFaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.TEXT_SIZE_SMALL));
                    }
                    views.gaoFaText.setText(speedGaofaCamera + "");
                } else {
                    int iconLane = getLaneIconRes(info.getCameraType(), 0);
                    if (iconLane != -1) {
                        views.gaoFaText.setText("");
                        views.gaoFaText.setBackgroundResource(iconLane);
                    }
                }
                if (info.getCameraIndex() != 9) {
                    views.gaoFaUnitText.setText(info.getCameraDist() + "米");
                } else {
                    views.gaoFaUnitText.setText("");
                }
                // Only this card receives the new-camera flag from info.
                views.gaoFaEye.setNewCamera(info.isNewCamera());
                views.gaoFaLayout.setVisibility(VISIBLE);
                break;
            default:
                findViewById(ViewIds.CAMERA_ROOT).setVisibility(GONE);
                break;
        }

        //刷新图标
        if (views.turnIcon == null) return;
        // With no online icon, a local bitmap is built from the turn code and roundabout number.
        // Otherwise the online pixels are decoded and built as ARGB_4444.
        Bitmap bitMapTurnIcon;

        if (info.getOnlineIcon() == null) {
            //使用本地转向图标
            bitMapTurnIcon = AutoWidgetUtils.createDefaultBitmap(info.getTurnIcon(), info.getRoundAboutNum(), false, true);
            Logger2.debug("FloatLayoutStyle", "online:{?} 转向信息： icon:{?} roundNum:{?}", Boolean.FALSE, info.getTurnIcon(), info.getRoundAboutNum());
        } else {
            //使用网络图标
            int[] pixels = AutoWidgetUtils.decodeBmpPixels(info.getOnlineIcon());
            int bitmapWidth = info.getOnlineIconWidth();
            int bitmapHeight = info.getOnlineIconHeight();
            // Invalid online sizes end the refresh here, so the remaining-distance text is not
            // updated on this call.
            if (bitmapWidth <= 0 || bitmapHeight <= 0) {
                Logger2.error("FloatLayoutStyleGuide", "online:{?} 转向信息： icon:{?} roundNum:{?} bitmapWidth:{?} bitmapHeight:{?}", new IllegalArgumentException("width、height must be > 0"), Boolean.TRUE, info.getTurnIcon(), info.getRoundAboutNum(), bitmapWidth, bitmapHeight);
                return;
            }
            // Bitmap.createBitmap needs at least width times height pixels in the array. Empty or
            // null pixels give no bitmap.
            bitMapTurnIcon = pixels != null && pixels.length > 0 ? Bitmap.createBitmap(pixels, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444) : null;
            Logger2.debug("FloatLayoutStyleGuide", "online:{?} 转向信息： icon:{?} roundNum:{?} bitmapWidth:{?} bitmapHeight:{?}", Boolean.TRUE, info.getTurnIcon(),  info.getRoundAboutNum(), info.getOnlineIconWidth(), info.getOnlineIconHeight());
        }

        // A missing or recycled bitmap leaves the previous icon shown.
        if (bitMapTurnIcon != null && !bitMapTurnIcon.isRecycled()) {
            views.turnIcon.setBackgroundDrawable(null);
            views.turnIcon.setImageBitmap(bitMapTurnIcon);
        }
        //刷新导航数据
        String remainDistanceText = info.getSegRemainDistanceAuto();

        // The text is split on the primary or secondary unit string. The number goes to the
        // primary view and the unit to the secondary view. If neither unit is found, the whole
        // text goes to the tertiary view. Empty text leaves the previous values.
        if (!TextUtils.isEmpty(remainDistanceText)) {
            boolean isPrimaryType = remainDistanceText.contains(getContext().getString(StringIds.PREFIX_PRIMARY));
            if (isPrimaryType) {
                String sub = remainDistanceText.replace(getContext().getString(StringIds.PREFIX_PRIMARY), "");
                // With isAfvStyle() the primary split picks font sizes by number length: more than
                // 3 characters use the long sizes, exactly 3 the medium sizes, and fewer the short
                // sizes. The secondary split keeps the current sizes.
                if (VersionConfig.isAfvStyle() && !TextUtils.isEmpty(sub)) {
                    if (sub.length() > 3) {
                        views.tmcTextPrimary.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(DimenIds.GUIDE_PRIMARY_LONG));
                        views.tmcTextSecondary.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(DimenIds.GUIDE_SECONDARY_LONG));
                    } else  if (sub.length() == 3){
                        views.tmcTextPrimary.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(DimenIds.GUIDE_PRIMARY_MEDIUM));
                        views.tmcTextSecondary.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(DimenIds.GUIDE_SECONDARY_MEDIUM));
                    }else {
                        views.tmcTextPrimary.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(DimenIds.GUIDE_PRIMARY_SHORT));
                        views.tmcTextSecondary.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(DimenIds.GUIDE_SECONDARY_SHORT));
                    }
                }
                views.tmcTextPrimary.setVisibility(VISIBLE);
                views.tmcTextSecondary.setVisibility(VISIBLE);
                views.tmcTextTertiary.setVisibility(GONE);
                views.tmcTextPrimary.setText(sub);
                views.tmcTextSecondary.setText(getContext().getString(StringIds.PREFIX_PRIMARY));
            } else {
                isPrimaryType = remainDistanceText.contains(getContext().getString(StringIds.PREFIX_SECONDARY));
                if (isPrimaryType) {
                    views.tmcTextPrimary.setVisibility(VISIBLE);
                    views.tmcTextSecondary.setVisibility(VISIBLE);
                    views.tmcTextTertiary.setVisibility(GONE);
                    views.tmcTextPrimary.setText(remainDistanceText.replace(getContext().getString(StringIds.PREFIX_SECONDARY), ""));
                    views.tmcTextSecondary.setText(getContext().getString(StringIds.PREFIX_SECONDARY));
                } else {
                    views.tmcTextPrimary.setVisibility(GONE);
                    views.tmcTextSecondary.setVisibility(GONE);
                    views.tmcTextTertiary.setVisibility(VISIBLE);
                    views.tmcTextTertiary.setText(remainDistanceText);
                }
            }
        }

    }

    /**
     * 根据电子眼类型获取图标资源，无对应图标时返回-1
     */
    public int getLaneIconRes(int drawType , int drawCurrent) {
        // Maps a camera type to its icon resource. Types 1, 3, 14 and 23 share one icon. Types
        // with no case, such as 7 to 10, return -1, and callers then keep the current text and
        // background.
        switch (drawType) {
            case 0:
                return ResourceIds5.CAMERA_ICON_0;
            case 1:
            case 3:
            case 14:
            case 23:
                return ResourceIds5.CAMERA_ICON_1;
            case 2:
                return ResourceIds5.CAMERA_ICON_2;
            case 4:
                return ResourceIds5.CAMERA_ICON_4;
            case 5:
                return ResourceIds5.CAMERA_ICON_5;
            case 6:
                return ResourceIds5.CAMERA_ICON_6;
            case 11:
                return ResourceIds5.CAMERA_ICON_11;
            case 12:
                return ResourceIds5.CAMERA_ICON_12;
            case 13:
                return ResourceIds5.CAMERA_ICON_13;
            case 15:
                return ResourceIds5.CAMERA_ICON_15;
            case 16:
                return ResourceIds5.CAMERA_ICON_16;
            case 17:
                return ResourceIds5.CAMERA_ICON_17;
            case 18:
                return ResourceIds5.CAMERA_ICON_18;
            case 19:
                return ResourceIds5.CAMERA_ICON_19;
            case 20:
                return ResourceIds5.CAMERA_ICON_20;
            case 21:
                return ResourceIds5.CAMERA_ICON_21;
            case 22:
                return ResourceIds5.CAMERA_ICON_22;
            case 24:
                return ResourceIds5.CAMERA_ICON_24;
            case 25:
                return ResourceIds5.CAMERA_ICON_25;
            case 26:
                return ResourceIds5.CAMERA_ICON_26;
            case 27:
                return ResourceIds5.CAMERA_ICON_27;
            case 28:
                return ResourceIds5.CAMERA_ICON_28;
            case 29:
                return ResourceIds5.CAMERA_ICON_29;
            case 30:
                return ResourceIds5.CAMERA_ICON_30;
            default:
                return -1;
        }
    }

    /**
     * Also fills in tmcViewLength from the bar's measured width if no layout change has set it
     * yet. Before the bar is measured that width is 0, and the value stays 0.
     */
    public void setRouteLength(int routeLength){
        this.routeLength = routeLength;
        //if the tmcViewLength has not initialized, do init here
        if (tmcViewLength == 0) {
            View tmcBar = views.tmcBar;
            if (null != tmcBar) {
                tmcViewLength = tmcBar.getMeasuredWidth();
            }
        }
    }
    public void setArrivals(boolean arrivals) {
        this.arrivals = arrivals;
    }

    public boolean isArrivals() {
        return arrivals;
    }

    /**
     * Each card view is checked for null because the cards are only looked up on the first
     * GUIDE_REFRESH. The gaoFa card exists only when isAfvStyle() holds.
     */
    public void hideOptionalViews(){
        if (views != null && views.cardLayout != null) {
            views.cardLayout.setVisibility(View.GONE);
        }
        if (views != null && views.secondaryLayout != null) {
            views.secondaryLayout.setVisibility(View.GONE);
        }
        if (views != null && views.turnLayout != null) {
            views.turnLayout.setVisibility(View.GONE);
        }
        if (VersionConfig.isAfvStyle()) {
            if (views != null && views.gaoFaLayout != null) {
                views.gaoFaLayout.setVisibility(View.GONE);
            }
        }
    }
}
