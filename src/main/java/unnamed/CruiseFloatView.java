/*
 * Drives a floating cruise panel that shows the current speed, the over-speed state, the road
 * name, camera readings and a lane image, and it picks layouts and behaviour by AutoVersion
 * thresholds. initView must run first to fill the ViewHolder, and initData after it, because the
 * other methods read those cached views. Lane content arrives in two ways. At 620 and above, a raw
 * ARGB image comes through handle() and is kept in roadMapBitmap so a later width change can
 * redraw it. Below 620, updateLaneInfo builds a DriveWayView from lane arrays. The gpsLocated and
 * cameraLightsShowing flags are shared state that several update methods read to decide whether
 * the road-name line is shown, kept as reserved space, or collapsed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.autonavi.amapauto.CameraLightInfo.CameraLightInfoWrapper;
import com.autonavi.amapauto.jni.RoadMapInteract;
import com.autonavi.amapauto.jni.RoadMapVisibleRequest;
import com.autonavi.amapauto.widget.jni.LaneInfo;
import com.autonavi.floatwindow.FloatViewHelper;
import com.autonavi.floatwindow.FloatViewUtils;
import com.autonavi.skin.view.SkinConstraintLayout;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomElectroniceyeView;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Implements RoadMapImgHandler so that handle() can take lane images. onAddedToWindow and
 * onInsertSpaceWidthChanged assign this instance to RoadMapInteract.floatHandler, and
 * onRemovedFromWindow clears it.
 */
public class CruiseFloatView extends FloatWindowBase implements RoadMapInteract.RoadMapImgHandler {

    /**
     * Null until initView runs. initData, onAddedToWindow and onRemovedFromWindow read it without
     * a null check, so initView must have run before them.
     */
    public CruiseFloatView.ViewHolder viewHolder;
    /**
     * Holds the last raw lane image decoded in handle(). The raw image is kept, not only what is
     * displayed, so that onInsertSpaceWidthChanged can rebuild the display at a new width. It is
     * recycled when a new image replaces it, and recycled and nulled on removal, on detach and on
     * loss of location.
     */
    public Bitmap roadMapBitmap;
    /**
     * True when the last updateCameraLightInfo carried a non-empty light list. While it is true,
     * the paths that collapse the road-name line leave roadNamePlaceText alone (onDetachView also
     * keeps roadNameText), and applyConstraint keeps only the top link.
     */
    public boolean cameraLightsShowing = false;
    /**
     * Holds the cruise type from the last updateGuideInfo that showed a guide group, or -1 when
     * none did. updateCameraLightInfo passes it on to refreshLightsGroup.
     */
    public int guideType = -1;

    public CruiseFloatView(Context context) {
        super(context);
    }

    @Override
    public void handle(final byte[] imageData, final int width, final int height) {
        Logger2.i("FloatLayoutStyleCruise", "onReceived img:{?},width:{?},height:{?}", (imageData == null ? 0 : imageData.length) , width, height);
        if (AutoVersion.isAtLeast(620)) {
            HandlerUtils.getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    if (viewHolder == null || viewHolder.laneInfoLayout == null || viewHolder.laneContainer == null) {
                        return;
                    }
                    // Null or empty data leaves the current lane content untouched. Only a
                    // non-empty image clears the container and hides the divider before the new
                    // image goes in.
                    if (imageData != null && imageData.length > 0) {
                        viewHolder.laneContainer.removeAllViews();
                        viewHolder.laneDividerView.setVisibility(View.GONE);
                        Logger2.i("FloatLayoutStyleCruise", "execute in new version~  true config:{?}", "ARGB_8888");
                        // ARGB_8888 uses 4 bytes per pixel, so imageData must hold at least
                        // width*height*4 bytes for copyPixelsFromBuffer to fill the bitmap, e.g.
                        // 120000 bytes for a 300 by 100 image.
                        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        if (bm != null) {
                            try {
                                // wrap starts the buffer at position 0 and rewind keeps it there.
                                // The cast to Buffer binds the call to Buffer.rewind(), which
                                // older Java runtimes also provide with this signature.
                                bm.copyPixelsFromBuffer(((Buffer) ByteBuffer.wrap(imageData)).rewind());
                                if (width > 0 && height > 0 && Bitmap.Config.ARGB_8888 != null) {
                                    Logger2.i("FloatLayoutStyleCruise", "Bitmap.createBitmap width={?},height={?}", width, height);
                                }
                            } catch (IllegalStateException e) {
                                Logger2.e("FloatLayoutStyleCruise", "occur an error~", e);
                            }
                        }

                        final SkinImageView imageView = new SkinImageView(getContext());
                        if (bm != null && !bm.isRecycled()) {
                            // The previous raw image is recycled before the field takes the new
                            // one, so only the latest is held. The view shows whatever
                            // getCustomRoundBitmap returns for it at width by height.
                            RoadMapInteract.recycle(roadMapBitmap);
                            roadMapBitmap = bm;
                            Bitmap bitmap = RoadMapInteract.getCustomRoundBitmap(roadMapBitmap, width, height);
                            imageView.setBackgroundDrawable(null);
                            imageView.setImageBitmap(bitmap);

                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT);
                            imageView.setLayoutParams(params);

                            viewHolder.laneContainer.setGravity(Gravity.CENTER);
                            viewHolder.laneContainer.addView(imageView);
                            viewHolder.laneInfoLayout.setVisibility(View.VISIBLE);
                            // Swaps in the lane variant of the bottom bar background. onDetachView
                            // and onVisibilityChanged(false) put bottomBarBackground back when the
                            // lane panel is hidden.
                            viewHolder.bottomBarView.setBackground(getResources().getDrawable(ResourceIds5.bottomBarLaneBackground));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClickBackToApp() {
        // Status 1 marks this path, while the close icon set up in initData sends 0. Both then
        // stop the float service.
        sendStatus(1);
        FloatActionController.getInstance().stopFloatService(getmContext());
    }

    @Override
    public void initView() {
        // Reuses any existing holder. Each call looks up every view again, so running it after the
        // layout changes refreshes the references.
        if (viewHolder == null) {
            viewHolder = new CruiseFloatView.ViewHolder();
        }
        viewHolder.guideContainer = (ViewGroup) findViewById(ViewIds.guideContainer);
        viewHolder.iconView = (SkinImageView) findViewById(ViewIds.iconView);
        viewHolder.roadNameText = (SkinTextView) findViewById(ViewIds.roadNameText);
        // roadNamePlaceText is only looked up at 720 and above, and every use of it elsewhere in
        // this class sits behind the same isAtLeast(720) check. Below 720 it stays null and is
        // never touched.
        if (AutoVersion.isAtLeast(720)) {
            viewHolder.roadNamePlaceText = (SkinTextView) findViewById(FloatViewUtils.getRoadNamePlaceId());
        }
        viewHolder.currentSpeedText = (SkinTextView) findViewById(ViewIds.currentSpeedText);
        viewHolder.overSpeedText = (SkinTextView) findViewById(ViewIds.overSpeedText);
        viewHolder.overSpeedLayout = (SkinConstraintLayout) findViewById(ViewIds.overSpeedLayout);
        viewHolder.normalSpeedLayout = (SkinConstraintLayout) findViewById(ViewIds.normalSpeedLayout);
        viewHolder.noGuideView = findViewById(ViewIds.noGuideView);
        viewHolder.guideActiveView = findViewById(ViewIds.guideActiveView);
        viewHolder.bottomBarView = findViewById(ViewIds.bottomBar);
        if (AutoVersion.isAtLeast500()) {
            // Sets the default bottom bar background; the lane paths replace it with
            // bottomBarLaneBackground while lane content is shown.
            viewHolder.bottomBarView.setBackground(getResources().getDrawable(ResourceIds5.bottomBarBackground));
        }
        viewHolder.firstLaneLayout = (SkinConstraintLayout) findViewById(ViewIds.firstLaneLayout);
        viewHolder.firstLaneCamera = (CustomElectroniceyeView) findViewById(ViewIds.firstLaneCamera);
        viewHolder.firstLaneNumber = (SkinTextView) findViewById(ViewIds.firstLaneNumber);
        viewHolder.secondLaneCamera = (CustomElectroniceyeView) findViewById(ViewIds.secondLaneCamera);
        viewHolder.secondLaneNumber = (SkinTextView) findViewById(ViewIds.secondLaneNumber);
        viewHolder.secondLaneMeters = (SkinTextView) findViewById(ViewIds.secondLaneMeters);
        viewHolder.thirdLayout = (SkinConstraintLayout) findViewById(ViewIds.thirdLayout);
        viewHolder.thirdCamera = (CustomElectroniceyeView) findViewById(ViewIds.thirdCamera);
        viewHolder.thirdLaneNumber = (SkinTextView) findViewById(ViewIds.thirdLaneNumber);
        viewHolder.thirdLaneMeters = (SkinTextView) findViewById(ViewIds.thirdLaneMeters);
        viewHolder.fourthLayout = (SkinConstraintLayout) findViewById(ViewIds.fourthLayout);
        viewHolder.fourthCamera = (CustomElectroniceyeView) findViewById(ViewIds.fourthCamera);
        viewHolder.fourthNumber = (SkinTextView) findViewById(ViewIds.fourthNumber);

        viewHolder.laneInfoLayout = (SkinConstraintLayout) findViewById(ViewIds.laneInfoLayout);
        // The lane panel starts hidden and becomes visible only after handle() adds an image or
        // updateLaneInfo adds a DriveWayView.
        viewHolder.laneInfoLayout.setVisibility(View.GONE);
        viewHolder.laneContainer = (LinearLayout) findViewById(ViewIds.laneContainer);
        viewHolder.laneDividerView = findViewById(ViewIds.laneDividerView);
    }

    @Override
    public void onRemovedFromWindow() {

        // Undoes what onAddedToWindow set up, and only at 620 and above where that happened. It
        // removes the layout listener, clears floatHandler, and sends a request with b false and a
        // 0. It then recycles the held raw image.
        if (AutoVersion.isAtLeast(620)) {
            if (viewHolder.guideContainer != null) {
                viewHolder.guideContainer.removeOnLayoutChangeListener(layoutChangeListener);
            }
            RoadMapInteract.floatHandler = null;
            RoadMapVisibleRequest info = new RoadMapVisibleRequest();
            info.b = false;
            info.a = 0;
            RoadMapInteract.sendRoadMapVisibleImpl(info);
            RoadMapInteract.recycle(roadMapBitmap);
            roadMapBitmap = null;
        }
    }

    @Override
    public void onDetachView() {
        // Runs only once views are bound. It hides the lane panel, restores the default bottom bar
        // and empties the container. It also nulls the raw image, so a later width change in
        // onInsertSpaceWidthChanged has nothing to redraw.
        if (viewHolder != null && viewHolder.laneInfoLayout != null) {
            RoadMapInteract.recycle(roadMapBitmap);
            roadMapBitmap = null;
            viewHolder.laneInfoLayout.setVisibility(View.GONE);
            if (AutoVersion.isAtLeast500()) {
                viewHolder.bottomBarView.setBackground(getResources().getDrawable(ResourceIds5.bottomBarBackground));
            }
            viewHolder.laneContainer.removeAllViews();
            // The lane and camera paths set roadNameText to INVISIBLE to keep its space, VISIBLE
            // means a name is shown, and GONE means collapsed. Only the INVISIBLE placeholder
            // state is collapsed here, and not while camera lights are showing.
            if (viewHolder.roadNameText.getVisibility() == View.INVISIBLE && !cameraLightsShowing) {
                if (AutoVersion.isAtLeast(720)) {
                    viewHolder.roadNamePlaceText.setVisibility(View.GONE);
                    FloatViewHelper.refreshLightsGroup(this, getmContext(), null, -8);
                }
                viewHolder.roadNameText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateLaneInfo(LaneInfo roadInfo) {
        if (AutoVersion.isAtLeast(620)) {
            if (viewHolder != null) {
                if (gpsLocated && viewHolder.roadNameText.getVisibility() == View.GONE) {
                    if (AutoVersion.isAtLeast(720)) {
                        viewHolder.roadNamePlaceText.setVisibility(View.INVISIBLE);
                        FloatViewHelper.refreshLightsGroup(this, getmContext(), null, -4);
                    }
                    viewHolder.roadNameText.setVisibility(View.INVISIBLE);
                }
            }
            return;
        }

        // The legacy drawing needs bound views and a located position; otherwise the current lane
        // content stays as it is.
        if (viewHolder == null || viewHolder.laneInfoLayout == null || !gpsLocated) {
            return;
        }
        viewHolder.laneContainer.removeAllViews();
        int dwvWidth = (int) (JNIContext.getInstance().getContext()).getResources().getDimension(DimenIds.dimenGuideWidth);
        int dwvHeight = (int) (JNIContext.getInstance().getContext()).getResources().getDimension(DimenIds.dimenGuideHeight);

        // Takes the lane count from backLane, or from tollGate when backLane is null.
        int length = ((roadInfo.backLane == null) ? roadInfo.tollGate.length : roadInfo.backLane.length);

        // Clamping the count to at least 5 keeps the divisor length - 4 at 1 or more. Example: a
        // spacing size of 6 px gives spaceWidth 12, so 8 lanes give space = 12 / 4 = 3, and 3
        // lanes become length 5, giving space = 12 / 1 = 12.
        if (length <= 5) {
            length = 5;
        }

        float spaceWidth = JNIContext.getInstance().getContext().getResources().getDimensionPixelSize(DimenIds.dimenLaneSpacing) * 2;
        int space = (int) (spaceWidth / (length - 4));
        int sizeWidth = 0;
        // At 530 and above, every lane gets the fixed width dimenLaneWidthFixed and spacing is
        // dropped to 0.
        if(AutoVersion.isAtLeast530()){
            sizeWidth = (int) (JNIContext.getInstance().getContext().getResources().getDimension(DimenIds.dimenLaneWidthFixed));
            space = 0;
        }else {
            // Splits the guide width evenly over the lanes minus the gap, e.g. dwvWidth 400,
            // length 8 and space 3 give 400 / 8 - 3 = 47.
            sizeWidth = (int) (dwvWidth * 1.0f / length) - space;
        }
        int sizeHeight = (int) (JNIContext.getInstance().getContext().getResources().getDimension(DimenIds.dimenLaneMaxHeight));
        DriveWayView view = new DriveWayView(JNIContext.getInstance().getContext(), sizeWidth, sizeHeight, space);
        boolean ans = view.showDriveWayView(roadInfo.backLane, roadInfo.frontLane,
                roadInfo.tollGate, roadInfo.extFlags,
                roadInfo.recommend, dwvWidth, dwvHeight, false);
        // A false result from showDriveWayView means no lane view is shown. onDetachView then
        // hides the panel and collapses a placeholder road-name line.
        if (!ans) {
            onDetachView();
            return;
        }

        int width = view.getDriveWaysWidth();
        final int height = view.getDriveWaysHeight();

        // The view is measured and laid out at the size it reports for its lanes before it is
        // added, so it keeps that size inside the centred container.
        view.measure(width, height);
        view.layout(0, 0, width, height);
        viewHolder.laneContainer.setGravity(Gravity.CENTER);
        viewHolder.laneContainer.addView(view);
        viewHolder.laneInfoLayout.setVisibility(View.VISIBLE);
        if (AutoVersion.isAtLeast500()) {
            viewHolder.bottomBarView.setBackground(getResources().getDrawable(ResourceIds5.bottomBarLaneBackground));
        }
        // Once lanes are shown, a collapsed road-name line is made INVISIBLE so the row keeps its
        // space. A visible name is left as it is.
        if (viewHolder.roadNameText.getVisibility() == View.GONE) {
            if (AutoVersion.isAtLeast(720)) {
                viewHolder.roadNamePlaceText.setVisibility(View.INVISIBLE);
                FloatViewHelper.refreshLightsGroup(this, getmContext(), null, -4);
            }
            viewHolder.roadNameText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getFloatLayoutId() {
        // The checks run from the highest threshold down, so the first match wins. For example,
        // isAtLeast(620) true but isAtLeast(720) false picks cruiseLayout620, and no match falls
        // back to cruiseLayoutDefault.
        if (AutoVersion.isAtLeast(720)) {
            return FloatViewHelper.getLayoutId();
        } else if (AutoVersion.isAtLeast(620)) {
            return LayoutIds.cruiseLayout620;
        } else if (AutoVersion.isAtLeast500()) {
            return LayoutIds.cruiseLayout500;
        }
        return LayoutIds.cruiseLayoutDefault;
    }

    @Override
    public void onAddedToWindow() {
        // At 620 and above this registers the width listener on guideContainer and sets
        // floatHandler. It then sends a request with b true, a 0, and c and d set to the guide
        // width and height dimensions.
        if (AutoVersion.isAtLeast(620)) {
            if (viewHolder.guideContainer != null) {
                viewHolder.guideContainer.addOnLayoutChangeListener(layoutChangeListener);
            }
            RoadMapInteract.floatHandler = this;
            int width = ResourceUtils.getDimensionInt(DimenIds.dimenGuideWidth);
            int height = ResourceUtils.getDimensionInt(DimenIds.dimenGuideHeight);
            RoadMapVisibleRequest request = new RoadMapVisibleRequest();
            request.b = true;
            request.a = 0;
            request.c = width;
            request.d = height;
            RoadMapInteract.sendRoadMapVisibleImpl(request);
        }
    }

    @Override
    public void onVisibilityChanged(final boolean located) {
        // gpsLocated is stored at once, before the runnable is posted, so update methods called in
        // between already see the new value. The runnable acts only when location is lost.
        gpsLocated = located;
        ThreadUtils2.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                // On loss of location, the panel falls back to its no-guide state: speed "--", the
                // normal layout, the lane panel hidden with its raw image recycled, and the
                // default bottom bar. Regaining location changes nothing here; the next
                // updateGuideInfo and lane updates refill the panel, because they check
                // gpsLocated.
                if (!located && viewHolder != null) {
                    viewHolder.guideActiveView.setVisibility(View.GONE);
                    viewHolder.noGuideView.setVisibility(View.VISIBLE);
                    if (AutoVersion.isAtLeast(720) && !cameraLightsShowing) {
                        viewHolder.roadNamePlaceText.setVisibility(View.GONE);
                        FloatViewHelper.refreshLightsGroup(CruiseFloatView.this, getmContext(), null, -8);
                    }
                    viewHolder.roadNameText.setVisibility(View.GONE);
                    viewHolder.normalSpeedLayout.setVisibility(View.VISIBLE);
                    viewHolder.overSpeedLayout.setVisibility(View.GONE);
                    viewHolder.currentSpeedText.setText("--");
                    viewHolder.laneInfoLayout.setVisibility(View.GONE);
                    RoadMapInteract.recycle(roadMapBitmap);
                    roadMapBitmap = null;
                    if (AutoVersion.isAtLeast500()) {
                        viewHolder.bottomBarView.setBackground(getResources().getDrawable(ResourceIds5.bottomBarBackground));
                    }
                }
            }
        });
    }

    @Override
    public void updateCameraLightInfo(CameraLightInfoWrapper cameraLightInfoWrapper) {
        Logger2.d("FloatLayoutStyleCruise", "refreshLightsGroup cameraLightInfoWrapper:{?}", cameraLightInfoWrapper);
        // Below 720 or before initView, the call is ignored and cameraLightsShowing keeps its old
        // value.
        if (viewHolder != null && AutoVersion.isAtLeast(720)) {
            // A null wrapper, a null list and an empty list all count as no lights.
            if (cameraLightInfoWrapper == null || cameraLightInfoWrapper.lightInfoList == null || cameraLightInfoWrapper.lightInfoList.size() == 0) {
                cameraLightsShowing = false;
            } else {
                cameraLightsShowing = true;
            }
            Logger2.d("FloatLayoutStyleCruise", "refreshLightsGroup cameraLightsShowing = {?}", cameraLightsShowing);
            FloatViewHelper.refreshLightsGroup(this, getContext(), cameraLightInfoWrapper, guideType);
        }
    }

    @Override
    public void initData() {
        // Needs initView to have filled iconView. A click sends status 0, stops the float service
        // and records event 100000031 with the string "[100000031][1][1]".
        viewHolder.iconView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logger2.i("FloatLayoutStyleCruise", "AL关闭服务悬浮窗 from:浮动窗口按钮");
                sendStatus(0);
                FloatActionController.getInstance().stopFloatService(getmContext());
                GAdaCollector.collectDataEx("AUTO_NAVI", 100000031, String.format("[100000031][1][%d]", 1), 10);
            }
        });
    }

    /**
     * Clones the current constraints of bottomLayout, edits only sides 3 and 4 of targetView, and
     * applies the result back. Both sides are cleared in each branch so a link left from the other
     * branch does not survive when cameraLightsShowing flips. updateGuideInfo calls this at 720
     * and above for the camera view of the group it shows.
     */
    public final void applyConstraint(android.support.constraint.ConstraintLayout bottomLayout, View targetView) {
        ConstraintSetEditor setEditor = new ConstraintSetEditor();
        setEditor.clone(bottomLayout);
        Logger2.d("FloatLayoutStyleCruise", "applyNewConstraint cameraLightsShowing:" + cameraLightsShowing);

        if (!cameraLightsShowing) {
            // 灯组数量为0时，需要垂直居中
            setEditor.clear(targetView.getId(), 3);
            setEditor.clear(targetView.getId(), 4);
            setEditor.connect(targetView.getId(), 3, 0, 3, 0);
            setEditor.connect(targetView.getId(), 4, 0, 4, 0);
        } else {
            // 灯组数量不为0时，只约束顶部
            setEditor.clear(targetView.getId(), 3);
            setEditor.clear(targetView.getId(), 4);
            setEditor.connect(targetView.getId(), 3, 0, 3, 0);
        }
        setEditor.applyTo(bottomLayout);
    }

    /**
     * Maps a camera type code to an icon drawable, or -1 when the code has no icon; callers test
     * for -1 before using the result as a background. At 660 and above, codes run from 0 to 6 and
     * 1001 to 1099, and codes 1, 3, 1003, 1004, 1006 to 1008, 1013, 1014 and 1023 all share
     * cameraIconType1.
     */
    public int getLaneIconRes(int carLaneType, int laneType) {
        if (AutoVersion.isAtLeast(660)) {
            switch (carLaneType) {
                case 0:
                    return ResourceIds5.cameraIconType0;
                case 1:
                case 3:
                    return ResourceIds5.cameraIconType1;
                case 2:
                    return ResourceIds5.cameraIconType2;
                case 4:
                    return ResourceIds5.cameraIconType4;
                case 5:
                    return ResourceIds5.cameraIconType5;
                case 6:
                    return ResourceIds5.cameraIconType6;
                case 1001:
                    return ResourceIds5.cameraIconType1001;
                case 1002:
                    return ResourceIds5.cameraIconType1002;
                case 1003:
                case 1004:
                case 1006:
                case 1007:
                case 1008:
                    return ResourceIds5.cameraIconType1;
                case 1005:
                    return ResourceIds5.cameraIconType1005;
                case 1011:
                    return ResourceIds5.cameraIconType1011;
                case 1012:
                    return ResourceIds5.cameraIconType1012;
                case 1013:
                case 1014:
                    return ResourceIds5.cameraIconType1;
                case 1015:
                    return ResourceIds5.cameraIconType1015;
                case 1016:
                    return ResourceIds5.cameraIconType1016;
                case 1017:
                    return ResourceIds5.cameraIconType1017;
                case 1021:
                    return ResourceIds5.cameraIconType1021;
                case 1023:
                    return ResourceIds5.cameraIconType1;
                case 1024:
                    return ResourceIds5.cameraIconType1024;
                case 1028:
                    return ResourceIds5.cameraIconType1028;
                case 1029:
                    return ResourceIds5.cameraIconType1029;
                case 1030:
                    return ResourceIds5.cameraIconType1030;
                case 1099:
                    return ResourceIds5.cameraIconType1099;
                default:
                    break;
            }
            return -1;
        } else {
            // The table below 660 uses small codes, and many of them reuse drawables from the
            // newer table; for example, 11 gives cameraIconType1099 and 18 gives
            // cameraIconType1002.
            switch (carLaneType) {
                case 0:
                    return ResourceIds5.cameraIconType0;
                case 1:
                    return ResourceIds5.cameraIconType1;
                case 2:
                    return ResourceIds5.cameraIconType2;
                case 3:
                    return ResourceIds5.cameraIconType1;
                case 4:
                    return ResourceIds5.legacyCameraIconType4;
                case 5:
                    return ResourceIds5.cameraIconType5;
                case 6:
                    return ResourceIds5.cameraIconType6;
                case 11:
                    return ResourceIds5.cameraIconType1099;
                case 12:
                    return ResourceIds5.cameraIconType1030;
                case 13:
                    return ResourceIds5.cameraIconType1015;
                case 15:
                    return ResourceIds5.legacyCameraIconType15;
                case 16:
                    return ResourceIds5.cameraIconType4;
                case 17:
                    return ResourceIds5.legacyCameraIconType17;
                case 18:
                    return ResourceIds5.cameraIconType1002;
                case 19:
                    return ResourceIds5.cameraIconType1005;
                case 20:
                    return ResourceIds5.legacyCameraIconType20;
                case 21:
                    return ResourceIds5.cameraIconType1017;
                case 24:
                    return ResourceIds5.cameraIconType1021;
                default:
                    break;
            }
            return -1;
        }
    }

    public final void sendStatus(int type) {
        // type fills the second %d, so type 0 produces "[100000264][5][1][0][0][0][0]".
        GAdaCollector.collectDataEx("AUTO_BASE", 100000264, String.format("[100000264][5][%d][%d][%d][%d][%d]", 1, type, 0, 0, 0), 10);
    }

    /**
     * Only widths above dimenGuideWidth act. With a maximum of 400, a change to 380 is logged and
     * ignored. A change to 520 re-registers floatHandler, sends a request with c 520 and d the
     * guide height, and, if a raw image is still held, rebuilds the displayed image at 520 by that
     * height.
     */
    public final void onInsertSpaceWidthChanged(int newWidth, int oldWidth) {
        int maxWidth = ResourceUtils.getDimensionInt(DimenIds.dimenGuideWidth);
        if (newWidth <= maxWidth) {
            Logger2.i("FloatLayoutStyleCruise", "dismiss onInsertSpaceWidthChanged from " + oldWidth + " to " + newWidth);
            return;
        }
        Logger2.i("FloatLayoutStyleCruise", "onInsertSpaceWidthChanged from " + oldWidth + " to " + newWidth);

        RoadMapInteract.floatHandler = this;
        RoadMapVisibleRequest request = new RoadMapVisibleRequest();
        request.b = true;
        request.a = 0;
        request.c = newWidth > maxWidth ? newWidth : maxWidth;
        request.d = ResourceUtils.getDimensionInt(DimenIds.dimenGuideHeight);
        RoadMapInteract.sendRoadMapVisibleImpl(request);
        // roadMapBitmap is null after detach, removal or loss of location, so in those states the
        // request is still sent but nothing is redrawn.
        if (roadMapBitmap != null && !roadMapBitmap.isRecycled()) {
            final SkinImageView imageView = new SkinImageView(getContext());
            viewHolder.laneContainer.removeAllViews();
            Bitmap bitmap = RoadMapInteract.getCustomRoundBitmap(roadMapBitmap, request.c, request.d);
            imageView.setBackgroundDrawable(null);
            imageView.setImageBitmap(bitmap);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            viewHolder.laneContainer.setGravity(Gravity.CENTER);
            viewHolder.laneContainer.addView(imageView);
        }
    }

    /**
     * updateGuideInfo calls this before its switch so that only the group for the current cruise
     * type shows. The second-lane views are not touched here.
     */
    public void hideOptionalViews() {
        if (viewHolder != null && viewHolder.firstLaneLayout != null) {
            viewHolder.firstLaneLayout.setVisibility(View.GONE);
        }
        if (viewHolder != null && viewHolder.thirdLayout != null) {
            viewHolder.thirdLayout.setVisibility(View.GONE);
        }
        if (viewHolder != null && viewHolder.fourthLayout != null) {
            viewHolder.fourthLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every call hides guideActiveView and shows noGuideView, then fills the speed, the road name
     * and the camera group in that order.
     */
    public void updateGuideInfo(CruiseInfo guideInfo) {
        Logger2.i("FloatLayoutStyle", " 巡航信息：" + guideInfo.toString());
        if (viewHolder != null) {
            viewHolder.guideActiveView.setVisibility(View.GONE);
            viewHolder.noGuideView.setVisibility(View.VISIBLE);
            if (guideInfo.hasLimitedSpeed()) {
                // 有限速信息
                int cameraSpeed;
                // A non-positive camera speed defers to the extra speed; otherwise the smaller
                // positive value wins. For example, 60 and 80 give 60, and 0 and 80 give 80.
                if (guideInfo.getCameraSpeed() <= 0) {
                    cameraSpeed = guideInfo.getCameraExtraSpeed();
                } else if (guideInfo.getCameraExtraSpeed() <= 0) {
                    cameraSpeed = guideInfo.getCameraSpeed();
                } else {
                    cameraSpeed = Math.min(guideInfo.getCameraSpeed(), guideInfo.getCameraExtraSpeed());
                }
                Logger2.i("FloatLayoutStyle", "GuideInfo curSpeed:{?}, cameraSpeed:{?}", guideInfo.getCurrentSpeed(), cameraSpeed);

                // 超速布局
                if (guideInfo.getCurrentSpeed() > cameraSpeed && gpsLocated) {
                    viewHolder.overSpeedLayout.setVisibility(View.VISIBLE);
                    viewHolder.normalSpeedLayout.setVisibility(View.GONE);
                    viewHolder.overSpeedText.setText("" + guideInfo.getCurrentSpeed());
                } else {
                    viewHolder.overSpeedLayout.setVisibility(View.GONE);
                    viewHolder.normalSpeedLayout.setVisibility(View.VISIBLE);
                    // When not located, currentSpeedText keeps its previous text, such as the "--"
                    // set by onVisibilityChanged.
                    if (gpsLocated) {
                        if (AutoVersion.isAtLeast500()) {
                            // Values above 99, that is three digits such as 120, use the large
                            // size. Below 500 the text size is left unchanged.
                            if (guideInfo.getCurrentSpeed() > 99) {
                                viewHolder.currentSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.dimenSpeedLargeSize));
                            } else {
                                viewHolder.currentSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.dimenSpeedSmallSize));
                            }
                        }
                        viewHolder.currentSpeedText.setText("" + guideInfo.getCurrentSpeed());
                    }
                }
            } else { // 不显示超速布局
                viewHolder.normalSpeedLayout.setVisibility(View.VISIBLE);
                viewHolder.overSpeedLayout.setVisibility(View.GONE);
                if (gpsLocated) {
                    if (AutoVersion.isAtLeast500()) {
                        if (guideInfo.getCurrentSpeed() > 99) {
                            viewHolder.currentSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.dimenSpeedLargeSize));
                        } else {
                            viewHolder.currentSpeedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.dimenSpeedSmallSize));
                        }
                    }
                    viewHolder.currentSpeedText.setText("" + guideInfo.getCurrentSpeed());
                }
            }

            // 道路名称
            String roadName = guideInfo.getCurrentRoadName();
            // A null or empty name collapses the line. A non-empty name while not located leaves
            // the line as it was.
            if (TextUtils.isEmpty(roadName)) {
                if (AutoVersion.isAtLeast(720) && !cameraLightsShowing) {
                    viewHolder.roadNamePlaceText.setVisibility(View.GONE);
                    FloatViewHelper.refreshLightsGroup(this, getmContext(), null, -8);
                }
                viewHolder.roadNameText.setVisibility(View.GONE);
            } else if (gpsLocated) {
                if (AutoVersion.isAtLeast(720)) {
                    viewHolder.roadNamePlaceText.setVisibility(View.VISIBLE);
                    // The last argument of refreshLightsGroup in this class follows the road-name
                    // state: 0 with VISIBLE, -4 with INVISIBLE and -8 with GONE.
                    FloatViewHelper.refreshLightsGroup(this, getmContext(), null, 0);
                }
                viewHolder.roadNameText.setVisibility(View.VISIBLE);
                viewHolder.roadNameText.setText(roadName);
            }

            int cruiseType = guideInfo.getCruiseType();
            hideOptionalViews();
            // At 720 and above the camera numbers are drawn at 0.75 of their dimension size.
            float scaleFactor = AutoVersion.isAtLeast(720) ? 0.75f : 1f;
            // Recorded before the switch; the default branch resets it to -1.
            guideType = cruiseType;
            switch (cruiseType) {
                case 4:
                    findViewById(ViewIds.guideGroup).setVisibility(View.VISIBLE);
                    // Type 4 shows one reading in the fourth group. When the camera type has no
                    // icon, the camera speed is shown as a number; e.g. 120 at 720 and above uses
                    // dimenLargeSecondary times 0.75.
                    int resId = getLaneIconRes(guideInfo.getCameraType(), 0);
                    if (AutoVersion.isAtLeast(720)) {
                        applyConstraint(viewHolder.fourthLayout, viewHolder.fourthCamera);
                    }
                    if (resId != -1) {
                        viewHolder.fourthNumber.setText("");
                        // The icon is set as background with empty text. The numeric branch below
                        // makes the background transparent, so an icon from an earlier update
                        // does not stay behind the number.
                        viewHolder.fourthNumber.setBackgroundResource(resId);
                    } else {
                        viewHolder.fourthNumber.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        int cameraSpeed1 = guideInfo.getCameraSpeed();
                        if (cameraSpeed1 > 99) {
                            viewHolder.fourthNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.dimenLargeSecondary) * scaleFactor);
                        } else {
                            viewHolder.fourthNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.dimenSmallSecondary) * scaleFactor);
                        }
                        viewHolder.fourthNumber.setText("" + cameraSpeed1);
                    }
                    viewHolder.fourthLayout.setVisibility(View.VISIBLE);
                    if (AutoVersion.isAtLeast(720)) {
                        viewHolder.roadNamePlaceText.setVisibility(View.INVISIBLE);
                        FloatViewHelper.refreshLightsGroup(this, getmContext(), null, -4);
                    }
                    // A shown camera group keeps the road-name line as reserved space rather than
                    // showing a name.
                    viewHolder.roadNameText.setVisibility(View.INVISIBLE);
                    break;
                // Types 5 and 7 show a positive camera speed as a number, or else an icon for the
                // camera type. The distance gets "米" appended, so 350 becomes "350米".
                case 7:
                case 5:
                    findViewById(ViewIds.guideGroup).setVisibility(View.VISIBLE);
                    int cameraSpeed2 = guideInfo.getCameraSpeed();
                    if (AutoVersion.isAtLeast(720)) {
                        applyConstraint(viewHolder.thirdLayout, viewHolder.thirdCamera);
                    }
                    if (cameraSpeed2 > 0) {
                        viewHolder.thirdLaneNumber.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        if (cameraSpeed2 > 99) {
                            viewHolder.thirdLaneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.dimenLargeSecondary) * scaleFactor);
                        } else {
                            viewHolder.thirdLaneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.dimenSmallSecondary) * scaleFactor);
                        }
                        viewHolder.thirdLaneNumber.setText("" + cameraSpeed2);
                    } else {
                        int resId1 = getLaneIconRes(guideInfo.getCameraType(), 0);
                        if (resId1 != -1) {
                            viewHolder.thirdLaneNumber.setText("");
                            viewHolder.thirdLaneNumber.setBackgroundResource(resId1);
                        }
                    }
                    viewHolder.thirdLaneMeters.setText(guideInfo.getCameraDist() + "米");
                    viewHolder.thirdLayout.setVisibility(View.VISIBLE);

                    if (AutoVersion.isAtLeast(720)) {
                        viewHolder.roadNamePlaceText.setVisibility(View.INVISIBLE);
                        FloatViewHelper.refreshLightsGroup(this, getmContext(), null, -4);
                    }
                    viewHolder.roadNameText.setVisibility(View.INVISIBLE);
                    break;
                // Type 6 shows two readings, from the camera speed and type and from the extra
                // speed and type. They are scaled further: 0.75 × 0.8888889 is about 0.667 at 720
                // and above, and 0.8888889 below.
                case 6:
                    float newFactor = scaleFactor * 0.8888889f;
                    findViewById(ViewIds.guideGroup).setVisibility(View.VISIBLE);
                    int cameraSpeed3 = guideInfo.getCameraSpeed();
                    if (AutoVersion.isAtLeast(720)) {
                        applyConstraint(viewHolder.firstLaneLayout, viewHolder.firstLaneCamera);
                    }
                    if (cameraSpeed3 > 0) {
                        viewHolder.firstLaneNumber.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        if (cameraSpeed3 > 99) {
                            viewHolder.firstLaneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.dimenLargeSecondary) * newFactor);
                        } else {
                            viewHolder.firstLaneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.dimenSmallSecondary) * newFactor);
                        }
                        viewHolder.firstLaneNumber.setText("" + cameraSpeed3);
                    } else {
                        int resId1 = getLaneIconRes(guideInfo.getCameraType(), 0);
                        if (resId1 != -1) {
                            viewHolder.firstLaneNumber.setText("");
                            viewHolder.firstLaneNumber.setBackgroundResource(resId1);
                        }
                    }
                    int cameraExtraSpeed = guideInfo.getCameraExtraSpeed();
                    if (cameraExtraSpeed > 0) {
                        viewHolder.secondLaneNumber.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        if (cameraExtraSpeed > 99) {
                            viewHolder.secondLaneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.dimenLargeSecondary) * newFactor);
                        } else {
                            viewHolder.secondLaneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenIds.dimenSmallSecondary) * newFactor);
                        }
                        viewHolder.secondLaneNumber.setText("" + cameraExtraSpeed);
                    } else {
                        int resId1 = getLaneIconRes(guideInfo.getCameraExtraType(), 0);
                        if (resId1 != -1) {
                            viewHolder.secondLaneNumber.setText("");
                            viewHolder.secondLaneNumber.setBackgroundResource(resId1);
                        }
                    }
                    // The shared distance goes into secondLaneMeters, and firstLaneLayout is the
                    // only group made visible.
                    viewHolder.secondLaneMeters.setText(guideInfo.getCameraDist() + "米");
                    viewHolder.firstLaneLayout.setVisibility(View.VISIBLE);

                    if (AutoVersion.isAtLeast(720)) {
                        viewHolder.roadNamePlaceText.setVisibility(View.INVISIBLE);
                        FloatViewHelper.refreshLightsGroup(this, getmContext(), null, -4);
                    }
                    viewHolder.roadNameText.setVisibility(View.INVISIBLE);
                    break;
                // Any other type hides the whole guide group.
                default:
                    guideType = -1;
                    findViewById(ViewIds.guideGroup).setVisibility(View.GONE);
                    break;
            }
        }
    }

    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only width changes go on to onInsertSpaceWidthChanged. For example, bounds 0 to 520
            // after 0 to 400 give 520 against 400; changes in height alone are ignored.
            int width = right - left;
            int oldWidth = oldRight - oldLeft;
            if (width != oldWidth) {
                Logger2.i("FloatLayoutStyleCruise", "FloatView width changed from " + oldWidth + " to " + width);
                onInsertSpaceWidthChanged(width, oldWidth);
            }
        }
    };

    /**
     * Caches the views that initView looks up. The first and second fields belong to cruise type
     * 6, the third to types 5 and 7, the fourth to type 4, and the lane fields to the lane image
     * panel.
     */
    public static class ViewHolder {
        public ViewGroup guideContainer;
        public SkinImageView iconView;
        public SkinTextView roadNameText;
        /**
         * Stays null below 720.
         */
        public SkinTextView roadNamePlaceText;
        public SkinTextView currentSpeedText;
        public SkinTextView overSpeedText;
        public SkinConstraintLayout overSpeedLayout;
        public SkinConstraintLayout normalSpeedLayout;
        public View noGuideView;
        public View guideActiveView;
        public View bottomBarView;

        public SkinConstraintLayout firstLaneLayout;
        public CustomElectroniceyeView firstLaneCamera;
        public SkinTextView firstLaneNumber;
        public CustomElectroniceyeView secondLaneCamera;
        public SkinTextView secondLaneNumber;
        public SkinTextView secondLaneMeters;
        public SkinConstraintLayout thirdLayout;
        public CustomElectroniceyeView thirdCamera;
        public SkinTextView thirdLaneNumber;
        public SkinTextView thirdLaneMeters;
        public SkinConstraintLayout fourthLayout;
        public CustomElectroniceyeView fourthCamera;
        public SkinTextView fourthNumber;

        public SkinConstraintLayout laneInfoLayout;
        public LinearLayout laneContainer;
        public View laneDividerView;
    }
}
