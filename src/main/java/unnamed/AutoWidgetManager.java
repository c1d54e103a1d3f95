/*
 * Singleton hub that takes navigation, traffic, cruise and GPS events from the native side and
 * turns them into shared widget state and broadcasts for the app's widgets. Incoming data is
 * written into static GlobalInfos fields, several of them as current/next bitmap pairs that are
 * swapped so the previous image stays available while a new one is produced. Traffic-bar updates
 * are throttled through tmcIndex and rendered with a lazily built ScreenShotRenderer, and lane
 * images are rebuilt on resume. Most entry points return early unless AutoWidgetUtils reports the
 * background bitmap feature enabled or the widget ready, and navigation state is read from native
 * calls each time it is needed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.autonavi.amapauto.jni.GAdaAndroid;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.HomeCompanyDispatchData;
import com.autonavi.amapauto.jni.protocol.data.TmcInfoData;
import com.autonavi.amapauto.jni.protocol.data.TmcSegmentData;
import com.autonavi.amapauto.widget.jni.AndroidWidgetCruise;
import com.autonavi.amapauto.widget.jni.AndroidWidgetNavi;
import com.autonavi.amapauto.widget.jni.AndroidWidgetUI;
import com.autonavi.amapauto.widget.jni.CruiseFacilityInfo;
import com.autonavi.amapauto.widget.jni.LightBarItem;
import com.autonavi.amapauto.widget.jni.NaviInfo;
import com.autonavi.amapauto.widget.jni.NaviInfoPanel;
import com.autonavi.amapauto.widget.weather.WidgetWeatherInformation;
import com.autonavi.autowidget.AutoWidgetProvider;
import com.autonavi.autowidget.AutoWidgetProviderTwoXThree;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AutoWidgetManager {
    private static final int DEFAULT_MAP_HEIGHT = 310;
    public WidgetCruiseListener lightBarHolder;
    /**
     * Last status passed to onGpsStatusChange; it starts at 0 and each new status is compared
     * against it to detect a change.
     */
    public int mCurrentGpsStatus;
    /**
     * Set by setCruise; on versions at least 520, isInCruise overwrites it with the native cruise
     * state each time it is read.
     */
    public boolean mIsCruise;
    /**
     * Cached car icon, held weakly so the garbage collector may reclaim it; onCarAngleChange
     * decodes it again when the reference is empty or the bitmap is recycled.
     */
    public WeakReference<Bitmap> mTempJeepBitmap;
    public ScreenShotRenderer mapRenderer;
    /**
     * Starts at 310 and is overwritten by updateMapDefaultHeight when getScreenShotRenderer first
     * builds the renderer; being static, the value is shared by every instance.
     */
    public static int mapDefaultHeight = DEFAULT_MAP_HEIGHT;
    public WidgetScreenShotListener tmcBarManager;
    public RoadNameListener widgetHandler;
    public static String text = "";
    public boolean isEnabled = false;

    private static final int TMC_STEP = 10;
    /**
     * Counts non-null traffic-bar updates in onTmcUpdate; the bar is re-rendered only when the
     * count reaches 1, and it wraps back to 0 at TMC_STEP.
     */
    public int tmcIndex = 0;

    public static AutoWidgetManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * The single instance is created when this holder class is first initialized, which the JVM
     * does on the first getInstance call, and only once even with several threads.
     */
    public static abstract class InstanceHolder {
        public static final AutoWidgetManager INSTANCE = new AutoWidgetManager();

        public static AutoWidgetManager get() {
            return INSTANCE;
        }
    }

    /**
     * Creates the screenshot listener, road-name listener and cruise listener eagerly;
     * getTmcBarManager and getWidgetHandler recreate the first two if they are later set to null.
     */
    public AutoWidgetManager() {
        this.tmcBarManager = new WidgetScreenShotListener();
        this.widgetHandler = new CruiseRoadNameListener();
        this.lightBarHolder = new WidgetCruiseListener();
    }

    /**
     * Releases shared widget state in a fixed order: global infos, the queued bitmaps, the
     * provider's screenshot bitmap, then stops screenshots. It touches only static state, so no
     * instance is needed to call it.
     */
    public static void clearWidgetResources() {
        GlobalInfos.resetAll();
        BitmapRecycler.destroyBitmapQueue();
        AutoWidgetProvider.recycleScreenShotBitmap();
        AutoWidgetProviderTwoXThree.doNothing();
        WidgetScreenShotConfig.stopScreenShot();


    }



    /**
     * Scales the base map height to the display. The two dimensions are swapped when needed so
     * that height holds the shorter side, then the result is 310 × shortSide / 600, truncated; for
     * a 1920×720 display the ratio is 1.2 and the height becomes 372. A null context leaves the
     * previous value in place.
     */
    public static void updateMapDefaultHeight(Context context) {
        if(context != null){
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            float width = dm.widthPixels;
            float height = dm.heightPixels;
            if (width < height) {
                width = dm.heightPixels;
                height = dm.widthPixels;
            }
            Logger2.d("AutoWidgetManager", "getDisplay width=" + width + " height=" + height);
            float x = height / 600.0f;
            mapDefaultHeight = (int) (DEFAULT_MAP_HEIGHT * x);
            Logger2.d("AutoWidgetManager", "getDisplay new mapDefaultHeight=" + mapDefaultHeight + " heightRatio=" + x);
        }else{
            Logger2.d("AutoWidgetManager", "getDisplay context==null" );
        }

    }




    /**
     * Forwards a guide update to the native widget layer. Types 0 and 1 are packed into a
     * one-element NaviInfo list whose NaviInfoData holds a single NaviInfoPanel with the next
     * manoeuvre, and the raw protocol object is passed along too; type 2 only carries the current
     * road name to the cruise side; other types and a null argument are ignored.
     */
    public void sendGuideInfo(GuideInfoProtocolData guideInfoProtocolData) {
        if (!AutoWidgetUtils.isBgBitmapEnabled() || !WidgetLifeCycleManager.isWidgetAdded()) {
            return;
        }
        if (guideInfoProtocolData != null) {
            int type = guideInfoProtocolData.getType();
            if (type == 0 || type == 1) {
                ArrayList naviInfos = new ArrayList();
                NaviInfo naviInfo = new NaviInfo();
                naviInfo.type = guideInfoProtocolData.getType();
                naviInfo.routeRemainDist = guideInfoProtocolData.getRouteRemainDis();
                naviInfo.routeRemainTime = guideInfoProtocolData.getRouteRemainTime();
                naviInfo.routeRemainDistAuto = guideInfoProtocolData.getRouteRemainDistanceAuto();
                naviInfo.curRouteName = guideInfoProtocolData.getCurRoadName();
                naviInfo.ringOutCnt = guideInfoProtocolData.getRoundAboutNum();
                naviInfo.NaviInfoFlag = 0;
                NaviInfoPanel naviInfoPanel = new NaviInfoPanel();
                naviInfoPanel.maneuverID = guideInfoProtocolData.getIcon();
                naviInfoPanel.nextRouteName = guideInfoProtocolData.getNextRoadName();
                naviInfoPanel.segmentRemainDist = guideInfoProtocolData.getSegRemainDis();
                naviInfoPanel.segmentRemainDistAuto = guideInfoProtocolData.getSegRemainDisAuto();
                naviInfoPanel.segmentRemainTime = guideInfoProtocolData.getSegRemainTime();
                naviInfo.NaviInfoData = new ArrayList();
                naviInfo.NaviInfoData.add(naviInfoPanel);
                naviInfos.add(naviInfo);
                AndroidWidgetNavi.onUpdateNaviInfo(naviInfos, guideInfoProtocolData);
            } else if (type == 2) {
                AndroidWidgetCruise.onCruiseRoadNameChange(guideInfoProtocolData.getCurRoadName());
            }
        }
    }


    /**
     * Resets the throttle counter so the next non-null traffic update renders at once, swaps out
     * the road-line bitmap and zeroes the timestamp that onTmcUpdate sets.
     */
    public void clearTmcCache() {
        Logger2.d("AutoWidgetManager", "onTmcNeedClear 清空缓存的tmc信息！！！");
        if(!AutoWidgetUtils.isBgBitmapEnabled()){
            return;
        }
        this.tmcIndex = 0;
        GlobalInfos.swapRoadLineBitmap();
        GlobalInfos.naviTimestamp = 0L;
    }

    /**
     * Stores the latest traffic-bar items and distances in GlobalInfos and re-renders the bar at
     * most once per ten updates; the parameters are final so the posted Runnable can capture them.
     * Trace: the first non-null update makes tmcIndex 1 and renders; updates 2 to 9 only store;
     * the tenth resets the counter to 0, so the eleventh renders again. A null list resets the
     * counter to 0 and swaps the road-line bitmap without rendering, so the next non-null list
     * renders immediately.
     */
    public void onTmcUpdate(final List<LightBarItem> items, final int totalDistance, final int remainDistance) {
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                Logger2.d("AutoWidgetManager", "onTmcUpdate ");
                if (!AutoWidgetUtils.isWidgetReady()) {
                    return;
                }
                Logger2.d("AutoWidgetManager", "onTmcUpdate checkIsScreenShotEnable");
                // The globals are written before the null check, so a null list also clears
                // naviRoadLines, which makes updateWidgetBitmap skip until real items arrive;
                // naviRoadIndex and naviRoadCount keep the total and remaining distance that
                // updateWidgetBitmap later hands to the renderer.
                GlobalInfos.naviRoadLines = items;
                GlobalInfos.naviRoadIndex = totalDistance;
                GlobalInfos.naviRoadCount = remainDistance;
                GlobalInfos.naviTimestamp = System.currentTimeMillis();
                if (items == null) {
                    Logger2.d("AutoWidgetManager", "onTmcUpdate items==null");
                    tmcIndex = 0;
                    GlobalInfos.swapRoadLineBitmap();
                } else {
                    tmcIndex++;
                }
                Logger2.d("AutoWidgetManager", "onTmcUpdate tmcIndex=" + tmcIndex);
                if (tmcIndex == 1) {
                    Logger2.d("AutoWidgetManager", "onTmcUpdate tmcIndex == 1 getIsNaviAppOnBackGround = " + WidgetLifeCycleManager.getInstance().isStopped());
                    Logger2.d("AutoWidgetManager", "onTmcUpdate getIsNaviAppOnBackGround tmcBarItems!=null");
                    updateWidgetBitmap();
                } else {
                    Logger2.d("AutoWidgetManager", "onTmcUpdate tmcIndex != 1");
                    if (tmcIndex >= TMC_STEP) {
                        Logger2.d("AutoWidgetManager", "onTmcUpdate tmcIndex >= TMC_STEP");
                        tmcIndex = 0;
                    }
                }
            }
        });

    }

    /**
     * Hands cruise facility data to the cruise listener, and does nothing if that listener is
     * null.
     */
    public void updateLightBar(List<CruiseFacilityInfo> s) {
        if (lightBarHolder != null) {
            lightBarHolder.onTrafficFacilityUpdate2(s);
        }
    }


    /**
     * Rebuilds the lane image when the app comes back, then sends the GPS-update broadcast. It
     * runs only when the background bitmap feature and the 4x3 widget are enabled and the first
     * two lane colour arrays are set.
     */
    public void refreshWidgetWhenResumed2() {
        if(!AutoWidgetUtils.isBgBitmapEnabled()){
            return;
        }
        if (WidgetEnabler.is4x3WidgetEnabled && GlobalInfos.colors2 != null && GlobalInfos.colors1 != null) {
            // Reads as (real navigation) or cruise: isInNavi also counts simulated navigation, so
            // the middle test excludes simulation.
            if (isInNavi() && !isInSimulateNavi() || isInCruise()) {
                // On versions at least 620 no lane bitmap is built here, but the broadcast below
                // is still sent.
                if (!AutoVersion.isAtLeast(620)) {
                    Context context = JNIContext.getInstance().getContext();
                    int width = (int) context.getResources().getDimension(DimenIds.driveWayWidth);
                    int height = (int) context.getResources().getDimension(DimenIds.driveWayHeight);
                    DriveWaySubView subview = new DriveWaySubView(context, width, height);
                    // The colour arrays and flags come from GlobalInfos; the boolean result says
                    // whether there are lanes to draw.
                    boolean drawDriveWays = subview.updateDriveWays(GlobalInfos.colors1, GlobalInfos.colors2, GlobalInfos.colors3, GlobalInfos.flags, 360, 360, isInNavi());
                    if (drawDriveWays) {
                        int subwayWidth = subview.getDriveWaysWidth();
                        int subWayHeight = subview.getDriveWaysHeight();
                        // The view is never attached to a window, so it is measured and laid out
                        // by hand at its own lane size before its drawing cache can produce a
                        // bitmap.
                        subview.measure(subwayWidth, subWayHeight);
                        subview.layout(0, 0, subwayWidth, subWayHeight);
                        subview.setDrawingCacheEnabled(true);
                        // Double buffer: the previous next image becomes current before the new
                        // drawing-cache bitmap becomes next.
                        GlobalInfos.naviRoadBitmap = GlobalInfos.naviRoadBitmapNext;
                        GlobalInfos.naviRoadBitmapNext = subview.getDrawingCache();
                        if (AutoVersion.isAtLeast520()) {
                            // clip the lane bitmap to rounded corners
                            Bitmap bitmap = Bitmap.createBitmap(GlobalInfos.naviRoadBitmapNext.getWidth(),
                                    GlobalInfos.naviRoadBitmapNext.getHeight(), GlobalInfos.naviRoadBitmapNext.getConfig());
                            Canvas canvas = new Canvas(bitmap);
                            int dimens = JNIContext.getInstance().getContext().getResources().getDimensionPixelSize(DimenIds.driveWayCornerRadius);
                            // Path.addRoundRect takes an x and a y radius for each of the four
                            // corners, so all eight entries get the same value to give equal
                            // circular corners.
                            float[] radii = new float[8];
                            float radius = (float) dimens;
                            radii[0] = radius;
                            radii[1] = radius;
                            radii[2] = radius;
                            radii[3] = radius;
                            radii[4] = radius;
                            radii[5] = radius;
                            radii[6] = radius;
                            radii[7] = radius;
                            Path path = new Path();
                            path.addRoundRect(new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), radii, Path.Direction.CW);
                            canvas.clipPath(path);
                            canvas.drawBitmap(GlobalInfos.naviRoadBitmapNext, 0.0f, 0.0f, null);
                            canvas.save();
                            canvas.restore();
                            GlobalInfos.naviRoadBitmapNext = bitmap;
                        }
                        Logger2.d("AutoWidgetManager", "refreshWidgetWhenResumed(). naviRodLineBitmap={?}", GlobalInfos.naviRoadBitmapNext);

                    } else {
                        // With nothing to draw, the lane bitmaps are swapped through GlobalInfos
                        // instead of being rebuilt.
                        GlobalInfos.swapNaviRoadBitmap();
                        Logger2.d("AutoWidgetManager", "onLaneInfoShow().needShowFlag:{?} naviRoadLineBitmap={?} ", drawDriveWays, GlobalInfos.naviRoadBitmapNext);
                    }
                }
                this.sendGpsUpdateBroadcast();
                return;
            }
            Logger2.d("AutoWidgetManager", "refreshWidgetWhenResumed(). isInNavi={?}, isInSimulateNavi={?}, isCruise={?}", isInNavi(), isInSimulateNavi(), isInCruise());
        }
    }

    /**
     * Only the traffic-bar counter is reset, so the next non-null traffic update renders at once.
     */
    public void resetWidgets() {
        tmcIndex = 0;
    }


    public void sendHomeCompany(HomeCompanyDispatchData homeCompanyDispatchData) {
        if(!AutoWidgetUtils.isBgBitmapEnabled()){
            return;
        }
        HomeCompanyWidgetChecker.getInstance().dispatch(homeCompanyDispatchData);
    }

    /**
     * Converts a traffic segment into LightBarItems, one per TmcInfoData carrying its distance as
     * length and its status, and feeds them to onTmcUpdate. segmentData.totalDistance arrives
     * there as the totalDistance argument and resiDistance as remainDistance. A null or empty info
     * list still yields an empty non-null list, which counts as an update rather than a reset.
     */
    public void sendTmcSegment(TmcSegmentData segmentData) {
        if(!AutoWidgetUtils.isBgBitmapEnabled()){
            return;
        }
        if (segmentData != null && WidgetLifeCycleManager.isWidgetAdded()) {
            Logger2.d("AutoWidgetManager", "sendTmcSegment segmentData:{?}", segmentData);
            int remainDistance = segmentData.totalDistance;
            int totalDistance = segmentData.resiDistance;
            List<TmcInfoData> tmcInfos = segmentData.getTmcinfos();
            ArrayList lightBarItems = new ArrayList();
            if (tmcInfos != null && tmcInfos.size() > 0) {
                for (TmcInfoData tmcInfoData : tmcInfos) {
                    LightBarItem lightBarItem = new LightBarItem();
                    lightBarItem.length = tmcInfoData.distance;
                    lightBarItem.status = tmcInfoData.status;
                    lightBarItems.add(lightBarItem);
                }
            }
            onTmcUpdate(lightBarItems, remainDistance, totalDistance);
        }
    }

    /**
     * Limits the intent to the app's own package, so only receivers in that package get it.
     */
    public void sendGuideBroadcast() {
        Intent intent = new Intent("AUTO_GUIDE_INFO_FOR_INTERNAL_WIDGET");
        intent.setPackage(JNIContext.getInstance().getPackageName2());
        JNIContext.getInstance().getContext().sendBroadcast(intent);

    }

    /**
     * Broadcasts the navigation status only while at least one 4x3 or 2x3 widget exists; the
     * status travels in the extra_auto_state int extra.
     */
    public void sendNaviStatusBroadcast(int status) {
        if(!AutoWidgetUtils.isBgBitmapEnabled()){
            return;
        }
        if (WidgetLifeCycleManager.hasFourXThreeWidget() || WidgetLifeCycleManager.hasTwoXThreeWidget()) {
            Intent intent = new Intent("AUTO_STATUS_FOR_INTERNAL_WIDGET");
            intent.putExtra("extra_auto_state", status);
            intent.setPackage(JNIContext.getInstance().getPackageName2());
            JNIContext.getInstance().getContext().sendBroadcast(intent);

            Logger2.d("AutoWidgetManager", "sendUpdateNaviStatusBrocast send!!!");
            return;
        }
        Logger2.d("AutoWidgetManager", "sendUpdateNaviStatusBrocast isWidgetAdded=false return!!!");
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }


    public void setCruise(boolean isCruise) {
        Logger2.d("AutoWidgetManager", "setCruise:{?}", isCruise);
        this.mIsCruise = isCruise;
    }

    public void setMute(boolean mute) {
        Logger2.d("AutoWidgetManager", "setMute={?}", mute);
        AndroidWidgetUI.setMute(mute);
    }

    public void onIdle() {
    }

    /**
     * Same package-limited broadcast; refreshWidgetWhenResumed2 sends it after handling lane
     * images and onGpsStatusChange sends it when the status changes.
     */
    public void sendGpsUpdateBroadcast() {
        Intent intent = new Intent("com.autonavi.amapauto.AUTO_WIDGET_UPDATE_GPS_INFO");
        intent.setPackage(JNIContext.getInstance().getPackageName2());
        JNIContext.getInstance().getContext().sendBroadcast(intent);

    }

    /**
     * Renders the traffic bar from the values onTmcUpdate stored and rotates it into the road-line
     * double buffer: the old next bitmap becomes current and the newly rendered one becomes next.
     * The swap is done under the GlobalInfos class lock, so both fields change together for
     * readers that take the same lock. Nothing happens while naviRoadLines is null.
     */
    public final void updateWidgetBitmap() {
        if (GlobalInfos.naviRoadLines != null) {
            getScreenShotRenderer().setTotalDistance(GlobalInfos.naviRoadIndex);
            getScreenShotRenderer().setLightBarItems(GlobalInfos.naviRoadLines, GlobalInfos.naviRoadCount);

            GlobalInfos.clearRoadLineBitmap();

            synchronized (GlobalInfos.class) {
                GlobalInfos.roadLineBitmap = GlobalInfos.roadLineBitmapNext;
                GlobalInfos.roadLineBitmapNext = getScreenShotRenderer().getBitmap();
            }
        }
    }

    /**
     * Stops the screenshot listener's thread and drops the reference, so a later getTmcBarManager
     * call builds a fresh one, then releases the shared static resources.
     */
    public void destroyWidget() {
        Logger2.d("AutoWidgetManager", "destroyWidget");
        if (getTmcBarManager() != null) {
            this.tmcBarManager.stopThread();
            this.tmcBarManager = null;
        }
        clearWidgetResources();
    }

    /**
     * Synchronized lazy getter that recreates the road-name listener if it was cleared, so callers
     * never receive null.
     */
    public synchronized RoadNameListener getWidgetHandler() {
        if (widgetHandler == null) {
            this.widgetHandler = new CruiseRoadNameListener();
        }
        return widgetHandler;
    }

    public WidgetWeatherInformation getWeatherInformation() {
        return WeatherWidgetUpdater.weatherInfo;
    }

    public String getText() {
        return text;
    }

    public synchronized WidgetScreenShotListener getTmcBarManager() {
        if (this.tmcBarManager == null) {
            this.tmcBarManager = new WidgetScreenShotListener();
        }
        return this.tmcBarManager;
    }

    /**
     * Builds the renderer on first use from the JNI context and computes mapDefaultHeight at the
     * same time, so the height is fixed from the display metrics of that moment.
     */
    public ScreenShotRenderer getScreenShotRenderer() {
        if (this.mapRenderer == null) {
            this.mapRenderer = new ScreenShotRenderer(JNIContext.getInstance().getContext());
            updateMapDefaultHeight(JNIContext.getInstance().getContext());
            this.mapRenderer.setDefaultHeight(mapDefaultHeight);
        }
        return this.mapRenderer;
    }

    public boolean isEnabled() {
        return this.isEnabled;
    }


    /**
     * On versions at least 520 the native cruise state replaces the stored flag on every call, so
     * setCruise only decides the answer on older versions.
     */
    public boolean isInCruise() {
        Logger2.d("AutoWidgetManager", "mIsCruise:{?}", this.mIsCruise);
        if (AutoVersion.isAtLeast520()) {
            this.mIsCruise = AndroidWidgetNavi.isInCruise();
        }
        return this.mIsCruise;
    }

    /**
     * Every status other than 415 counts as valid, including the initial 0.
     */
    public boolean isGpsStatusValid() {
        if (this.mCurrentGpsStatus == 415) {
            return false;
        }
        return true;
    }

    /**
     * True for real or simulated navigation. If the native method is not linked, the
     * UnsatisfiedLinkError is logged and false is returned.
     */
    public boolean isInNavi() {
        boolean isNavi = false;
        try {
            boolean isNavi2 = AndroidWidgetNavi.isInNavi() || AndroidWidgetNavi.isInSimulateNavi() ;
            isNavi = isNavi2;
            Logger2.d("AutoWidgetManager", "isInNavi:{?}", isNavi);
        } catch (UnsatisfiedLinkError ex){
            Logger2.e("AutoWidgetManager", "ocuur an UnsatisfiedLinkError ", ex);
        }
        return isNavi;
    }

    /**
     * Simulation only; a missing native link also yields false.
     */
    public boolean isInSimulateNavi() {
        boolean isSimulateNavi = false;
        try {
            isSimulateNavi = AndroidWidgetNavi.isInSimulateNavi();
            Logger2.d("AutoWidgetManager", "isInNavi:{?}", isSimulateNavi);
        } catch (UnsatisfiedLinkError ex){
            Logger2.e("AutoWidgetManager", "ocuur an UnsatisfiedLinkError ", ex);
        }
        Logger2.d("AutoWidgetManager", "isInSimulateNavi:{?}", isSimulateNavi);
        return isSimulateNavi;
    }

    public boolean isMute() {
        boolean isMute = GAdaAndroid.nativeIsMute();
        Logger2.d("AutoWidgetManager", "isMute={?}", isMute);
        return isMute;
    }

    public boolean isNightMode() {
        boolean isNightStyle = GAdaAndroid.nativeIsNightMode();
        Logger2.d("AutoWidgetManager", "isNightMode={?}", isNightStyle);
        return isNightStyle;
    }

    /**
     * Rendering is needed when the widget is ready and either the internal widget is turned off or
     * the screenshot config is in normal mode with a 4x3 widget added; in every other case,
     * including a widget that is not ready, the result is false.
     */
    public boolean isWidgetRenderNeeded2() {
        boolean isRenderNeed = false;
        boolean is4x3WidgetAdded = false;

        if (AutoWidgetUtils.isWidgetReady()) {
            boolean isNeedUseInternalWidget = WidgetScreenShotConfig.isWidgetEnabled();
            is4x3WidgetAdded = WidgetLifeCycleManager.hasFourXThreeWidget();
            Logger2.d("AutoWidgetManager" ,"[AMapOperator]. isBgRenderNeeded(). isNeedUseInternalWidget={?}, is4x3WidgetAdded={?}, ", isNeedUseInternalWidget, is4x3WidgetAdded);
            if(!isNeedUseInternalWidget || (WidgetScreenShotConfig.currentMode == WidgetScreenShotConfig.normalMode && is4x3WidgetAdded) ){
                isRenderNeed = true;
            }else{
                isRenderNeed = false;
            }
        }
        Logger2.d("AutoWidgetManager", "isWidgetRenderNeeded(). {?}", isRenderNeed);
        return isRenderNeed;
    }


    /**
     * While the widget is ready and cruising, rotates the car icon by the new angle, publishes it
     * to the 2x3 provider and broadcasts the change; the previous rotated bitmap is kept in
     * previousCachedBitmap before being replaced.
     */
    public void onCarAngleChange(int angle) {
        boolean isWidgetReady = AutoWidgetUtils.isWidgetReady();
        boolean enable = AutoWidgetManager.getInstance().isInCruise();
        if (isWidgetReady && enable) {
            WeakReference<Bitmap> jeepBitmapRef = this.mTempJeepBitmap;
            Bitmap bitmap;
            // Decodes the icon again when there is no cached reference, the collector cleared it,
            // or the bitmap was recycled.
            if (jeepBitmapRef == null || (bitmap = jeepBitmapRef.get()) == null || bitmap.isRecycled()) {
                bitmap = BitmapFactory.decodeResource(JNIContext.getInstance().getContext().getResources(), ResourceIds5.carIcon);
                this.mTempJeepBitmap = new WeakReference<Bitmap>(bitmap);
            }

            AutoWidgetProviderTwoXThree.previousCachedBitmap = AutoWidgetProviderTwoXThree.cachedBitmap;
            AutoWidgetProviderTwoXThree.cachedBitmap = AutoWidgetUtils.rotateBitmap(bitmap, angle);
            AutoWidgetUtils.sendCarDirectionBroadcast(JNIContext.getInstance().getContext());
            Logger2.d("AutoWidgetManager", "dealWithMapview().[onCarAngleChange] angle={?}", angle);
            return;
        }
        Logger2.d("AutoWidgetManager", "dealWithMapview().[onCarAngleChange] isScreenShotEnabled={?},isCruise={?}", isWidgetReady, enable);

    }


    /**
     * Marks cruise mode and sets the screenshot size mode to false.
     */
    public void onCruiseStarted() {
        setCruise(true);
        WidgetScreenShotConfig.setScreenShotSizeMode(false);

    }

    /**
     * Posted through ThreadUtils2: drops the camera info, clears the road name, swaps the lane
     * bitmap and leaves cruise mode.
     */
    public void onNaviStopped() {
        ThreadUtils2.post(new Runnable() {
            @Override
            public void run() {
                GlobalInfos.cameraInfo = null;
                if (widgetHandler != null) {
                    widgetHandler.clearRoadName();
                }
                GlobalInfos.swapNaviRoadBitmap();
                setCruise(false);
            }
        });

    }


    /**
     * Always stores the new status, but broadcasts only when it differs from the previous one and
     * real, not simulated, navigation is running; for example 0 then 415 during navigation sends
     * one broadcast, and a repeated 415 sends none.
     */
    public void onGpsStatusChange(int gpsStatus) {
        Logger2.d("AutoWidgetManager", "onGpsStatusChange mCurrentGpsStatus = {?}, new gpsStatus = {?}", this.mCurrentGpsStatus, gpsStatus);
        boolean needUpdate = this.mCurrentGpsStatus != gpsStatus;
        this.mCurrentGpsStatus = gpsStatus;
        if (AutoWidgetManager.getInstance().isInNavi() && !AutoWidgetManager.getInstance().isInSimulateNavi() && needUpdate) {
            this.sendGpsUpdateBroadcast();
        }
    }


}
