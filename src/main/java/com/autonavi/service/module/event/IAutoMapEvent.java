/*
 * Declares the map-side event contracts as nested interfaces under IAutoMapEvent, itself an
 * IAutoEvent, so one root type can stand for almost all of them. Many nested interfaces are
 * no-result callbacks with one to seven methods. OverlayControl and MapControl are command
 * surfaces that take engine model objects such as overlay types, path points, camera and style
 * params. AllMapEvents joins those two with ViewStateListener. Several interfaces repeat the same
 * method signature under different interface names, so only the interface type tells such events
 * apart. No shared state or call order is declared here.
 */
package com.autonavi.service.module.event;

import android.app.Activity;
import android.graphics.Bitmap;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.biz.bizenum.AutoOverlayType;
import com.autonavi.gbl.biz.model.BizPathInfo;
import com.autonavi.gbl.biz.model.BizPointBaseData;
import com.autonavi.gbl.biz.model.BizPointExtraDataInfo;
import com.autonavi.gbl.biz.model.BizPolygonData;
import com.autonavi.gbl.biz.model.CarLocation;
import com.autonavi.gbl.biz.model.DynamicLevelInitParam;
import com.autonavi.gbl.biz.model.PathPoints;
import com.autonavi.gbl.biz.model.RouteDrawStyleParam;
import com.autonavi.gbl.common.model.Coord3DDouble;
import com.autonavi.gbl.common.model.RectInt32;
import com.autonavi.gbl.guide.model.CrossImageInfo;
import com.autonavi.gbl.guide.model.CruiseCongestionInfo;
import com.autonavi.gbl.guide.model.CruiseFacilityInfo;
import com.autonavi.gbl.guide.model.LaneInfo;
import com.autonavi.gbl.guide.model.LightBarInfo;
import com.autonavi.gbl.map.CustomStyleParam;
import com.autonavi.gbl.map.MapviewModeParam;
import com.autonavi.gbl.map.PreviewParam;
import com.autonavi.gbl.map.gloverlay.BaseMapOverlay;
import com.autonavi.gbl.map.gloverlay.GLTextureProperty;
import com.autonavi.gbl.pos.model.LocParallelRoadInfo;
import com.autonavi.gbl.route.model.WeatherLabelItem;
import com.autonavi.service.module.drive.ICarRouteResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import unnamed.MulScreenInfo;
import unnamed.IAutoEvent;
import unnamed.WeatherInfo;

/**
 * Root type for map events; every nested interface except MarkerEvents and the LIFECYCLE_TYPE
 * annotation extends it, directly or, for AllMapEvents, through its three parents.
 */
public interface IAutoMapEvent extends IAutoEvent {
    /**
     * Adds no methods, so it acts only as a distinct type under IAutoMapEvent.
     */
    interface SignalEvents extends IAutoMapEvent {
    }

    /**
     * One implementation of this must provide every method of ViewStateListener, MapControl and
     * OverlayControl together; since all three extend IAutoMapEvent, it is also an IAutoMapEvent.
     */
    interface AllMapEvents extends ViewStateListener, MapControl, OverlayControl {
    }

    interface PlainEvents extends IAutoMapEvent {
    }

    /**
     * Unlike its empty siblings, this one extends nothing, so an instance of it is not an
     * IAutoMapEvent or IAutoEvent and cannot be passed where those types are expected.
     */
    interface MarkerEvents {
    }

    /**
     * Most methods take an overlay type marked with AutoOverlayType1; the annotation leaves the
     * parameter a plain int, so any int compiles unless a checker enforces the set.
     */
    interface OverlayControl extends IAutoMapEvent {
        /**
         * Latitude comes first, then longitude; both are doubles, so swapping them compiles
         * without warning.
         */
        int addOverlayPoint(@AutoOverlayType.AutoOverlayType1 int overlayType, double lat, double lon);

        /**
         * count goes with a single BizPointBaseData, not an array, so its meaning is set by the
         * implementation.
         */
        int addOverlayItem(@AutoOverlayType.AutoOverlayType1 int overlayType, BizPointBaseData data, int count);

        int addOverlayPolygon(@AutoOverlayType.AutoOverlayType1 int overlayType, BizPolygonData data);

        int addOverlayPoints(@AutoOverlayType.AutoOverlayType1 int overlayType, BizPointBaseData[] datas);

        int addCrossImage(CrossImageInfo data);

        /**
         * Both arguments are opaque byte arrays with no overlay type, so their layout must match
         * what the implementation parses.
         */
        int addRawOverlay(byte[] bytes, byte[] args);


        void setOverlayPoint(@AutoOverlayType.AutoOverlayType1 int overlayType, int count, double altitude, double accuracy);

        void setOverlayPath(@AutoOverlayType.AutoOverlayType1 int overlayType, PathPoints pathPoints);

        void setOverlayStyle(@AutoOverlayType.AutoOverlayType1 int overlayType, RouteDrawStyleParam styleParam);

        void setOverlayPaths(@AutoOverlayType.AutoOverlayType1 int overlayType, ArrayList<BizPathInfo> list);

        void setOverlayIndices(@AutoOverlayType.AutoOverlayType1 int overlayType, int[] value);

        /**
         * The two unnamed booleans and the layer are purely positional, so callers must pass them
         * in exactly this order.
         */
        void updateExtraData(BizPointExtraDataInfo data, RectInt32 rectInt32, boolean b, boolean b1, int layer);

        void setCarLocation(CarLocation data);

        void initDynamicLevel(DynamicLevelInitParam param);

        void setCarPosition(Coord3DDouble data);

        void setWeatherLabels(ArrayList<WeatherLabelItem> list);


        /**
         * clearAllOverlays, hideAllOverlays, showAllOverlays and refreshAllOverlays act on every
         * overlay at once, while removeOverlay, resetOverlay and setOverlayVisible target a single
         * overlay type.
         */
        void clearAllOverlays();

        void hideAllOverlays();

        void showAllOverlays();

        void refreshAllOverlays();

        void setOverlayFlag(@AutoOverlayType.AutoOverlayType1 int overlayType, int count, boolean value);

        void setLightBars(@AutoOverlayType.AutoOverlayType1 int type, ArrayList<LightBarInfo> list);

        void setOverlayVisible(@AutoOverlayType.AutoOverlayType1 int overlayType, boolean b);

        /**
         * Takes a plain layer int rather than an annotated overlay type, as clearOverlay does, so
         * layer numbers and overlay types are separate parameters.
         */
        void setOverlayLayerVisible(int layer, boolean b);

        /**
         * Reports visibility as an int rather than a boolean, and the boolean argument is part of
         * the query.
         */
        int isOverlayVisible(@AutoOverlayType.AutoOverlayType1 int overlayType, boolean b);

        void setOverlayLevel(@AutoOverlayType.AutoOverlayType1 int overlayType, int index);

        void setOverlayAlpha(@AutoOverlayType.AutoOverlayType1 int overlayType, int alpha);

        void setOverlayColor(@AutoOverlayType.AutoOverlayType1 int overlayType, int color);

        void setOverlayWidth(@AutoOverlayType.AutoOverlayType1 int overlayType, int width);

        void clearOverlay(int layer);

        void resetOverlay(@AutoOverlayType.AutoOverlayType1 int overlayType);

        int getOverlayState(@AutoOverlayType.AutoOverlayType1 int overlayType);

        void setOverlayMode(int mode);

        void setOverlayEnabled(boolean render);

        int getOverlayCount(@AutoOverlayType.AutoOverlayType1 int overlayType);

        void setOverlayHidden(boolean hide);

        void setOverlayLocked(boolean lock);

        void removeOverlay(@AutoOverlayType.AutoOverlayType1 int overlayType);

        void setOverlayFocus(boolean focus);

        void focusOverlay(@AutoOverlayType.AutoOverlayType1 int overlayType);

        void setOverlayLabel(boolean show);

        void resetOverlayLabel(@AutoOverlayType.AutoOverlayType1 int overlayType);

        void selectOverlay(@AutoOverlayType.AutoOverlayType1 int overlayType);

        void deselectOverlay(@AutoOverlayType.AutoOverlayType1 int overlayType);
    }


    /**
     * Commands for the base map view: camera and zoom, element visibility, style, viewport, plus
     * the map lifecycle callbacks at the end.
     */
    interface MapControl extends IAutoMapEvent {
        void resetMap();

        void setZoomLevel(float zoom);

        /**
         * scaleX is a float while scaleY is an int, so equal scales on both axes need a conversion
         * on one side.
         */
        void setCameraParams(int playVersion, int viewIndex, float scaleX, int scaleY, int width, int height, int offset, boolean animate);

        void setAnchor(int width, int height, int locStyle);

        void setLayerVisible(int layer, boolean visible);

        void setCenterPoint(GeoPoint geoPoint);

        /**
         * The trailing unnamed boolean follows animate; both are positional.
         */
        void setMapViewMode(MapviewModeParam modeParam, boolean animate, boolean b);

        void setPreview(PreviewParam previewParam, boolean animate, int duration, int playVersion);

        void setTextureProperty(GLTextureProperty glTextureProperty);

        void setTouchEnabled(boolean b);

        /**
         * animate comes first here and in setZoomAt, whereas setMapViewMode, setPreview and
         * setCustomStyle take it after the parameter object.
         */
        void setRotation(boolean animate, float rotation);

        void setZoomAt(boolean animate, float i, GeoPoint geoPoint);

        /**
         * Zoom and rotate gestures are set in one call, so changing one means passing the current
         * value of the other.
         */
        void setInteraction(boolean zoom, boolean rotate);

        void setCustomStyle(CustomStyleParam[] styleParams, boolean animate);

        void refreshMap();

        void setTilt(float tilt);

        void setScaleMode(int playVersion);

        void setViewport(int left, int top, int right, int bottom);

        /**
         * Takes a ready-made BaseMapOverlay and returns nothing, unlike the OverlayControl add
         * methods, which build from a type and data and return an int.
         */
        void addOverlay(BaseMapOverlay overlay);

        void setRawData(byte[] data);

        void setMapMode(int playVersion);

        void setMapSize(int x, int y);

        void setCompassVisible(boolean visible);

        void setTrafficVisible(boolean visible);

        void setBuildingVisible(boolean visible);

        void setLabelVisible(boolean visible);

        void setRoadVisible(boolean visible);

        void setPoiVisible(boolean visible);

        void setScaleBarVisible(boolean visible);

        void setLogoVisible(boolean visible);

        void setLayerType(int layer);

        void setNightMode(boolean night);

        void setLockedMap(boolean locked);

        /**
         * These four lifecycle callbacks are part of MapControl, so every implementation,
         * including any AllMapEvents, must handle them as well as the commands.
         */
        void onMapReady();

        void onMapPaused();

        void onMapStarted();

        void onMapStopped();

    }

    interface ViewStateListener extends IAutoMapEvent {
        void updateViewFlag(int viewIndex, boolean flag);

        void setFlagState(boolean state);

        void setViewIndex(int view);
    }

    /**
     * The method name spelling updateAppBackgroud is part of the contract; implementers must match
     * it exactly.
     */
    interface AppBackgroundPageListener extends IAutoMapEvent {
        void updateAppBackgroud(boolean background);

        void updatePageIndex(int index);
    }

    interface ConditionChecker extends IAutoMapEvent {
        /**
         * Polled rather than pushed: the caller asks and gets a boolean back, unlike the void
         * callbacks around it.
         */
        boolean isConditionMet();
    }

    interface ParamListener extends IAutoMapEvent {
        void onParamChanged(MulScreenInfo confirm);
    }

    interface WeatherListener extends IAutoMapEvent {
        void onWeatherChanged(WeatherInfo info);
    }

    /**
     * SOURCE retention and no members: the annotation is dropped at compile time and cannot be
     * read by reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LIFECYCLE_TYPE {
    }

    interface TripStateListener extends IAutoMapEvent {
        void onTripStarted();

        void onTripPaused();

        void onTripStopped();
    }

    interface BooleanListener extends IAutoMapEvent {
        void onChanged(boolean enabled);
    }


    interface ActionListener extends IAutoMapEvent {
        void onAction();

        /** The background service (the engine running without the map page) is going away. */
        void onBackgroundServiceDestroy();
    }

    /** The background service (the engine running without the map page) was created. */
    interface VoidListenerE extends IAutoMapEvent {
        void onBackgroundServiceCreate();
    }

    /** The car marker on the map was clicked. */
    interface VoidListenerR extends IAutoMapEvent {
        void onMapCarClicked();
    }

    /** The app is leaving (the user declined the consent page, ...). */
    interface ExitListener extends IAutoMapEvent {
        void onExit();
    }

    /** The map's view mode was switched: north up 2D, heading up 2D or heading up 3D. */
    interface VisualModeEvent extends IAutoMapEvent {
        void onNorth2d();

        void onHead2d();

        void onHead3d();
    }

    /** A route calculation started. */
    interface RouteStateEvent extends IAutoMapEvent {
        void onRouteStart();
    }

    /** A guidance started. */
    interface NaviStateEvent extends IAutoMapEvent {
        void onEnterNavi();
    }

    /** How the app is shown across the car's screens changed. */
    /** The map's drawing surface drew its first frame for the engine. */
    interface SurfaceEvent extends IAutoMapEvent {
        void onSurfaceFirstDraw(int engineId);
    }

    /** Something happened on the main map (it was moved or touched). */
    interface MainMapEvent extends IAutoMapEvent {
        void onMainMapEvent();
    }

    /** The reachable range of the electric car drawn on the map ("range on map"). */
    interface RangeOnMapEvent extends IAutoMapEvent {
        void enableRangeOnMap();

        void refreshRangeOnMap();

        void disableRangeOnMap();
    }

    interface MultiScreenEvent extends IAutoMapEvent {
        void onMultiScreenChanged(MulScreenInfo info);
    }

    /** A map page asks to receive the map's events. */
    interface MapPageEvent extends IAutoMapEvent {
        void subscribe();
    }

    /**
     * rows and cols are both ints, so only their position keeps them apart.
     */
    interface IntPairListener extends IAutoMapEvent {
        void onValuesChanged(int rows, int cols);
    }

    interface SimpleListener extends IAutoMapEvent {
        void onEvent();
    }


    interface RouteResultListener extends IAutoMapEvent {
        /**
         * success and the unnamed second flag are adjacent booleans; the route data itself comes
         * in result.
         */
        void onRouteResult(boolean success, boolean b, ICarRouteResult result);
    }

    /**
     * onCruiseFacilities and onCruiseFacilitiesUpdate have identical signatures, so only the
     * method called tells a full list from an update.
     */
    interface CruiseInfoListener extends IAutoMapEvent {

        void onCruiseCongestion(CruiseCongestionInfo cruiseCongestionInfo);

        void onParallelRoad(LocParallelRoadInfo locInfoAdapter);

        void onCruiseText(String sndText);

        void onCruiseFacilities(List<CruiseFacilityInfo> cruiseFacilityInfoArrayList);

        void onCruiseFacilitiesUpdate(List<CruiseFacilityInfo> cruiseFacilityInfoArrayList);
    }

    interface LaneListener extends IAutoMapEvent {
        void onLaneCleared();

        void onLaneInfo(LaneInfo laneInfo);
    }

    /**
     * onValueChanged(int) has the same signature as in IntValueListener, so a class implementing
     * both answers both events with one method.
     */
    interface IntListener extends IAutoMapEvent {
        void onValueChanged(int value);

        /** The car's heading on the map changed (degrees). */
        void onCarAngleChanged(int angle);
    }


    interface FlagListener extends IAutoMapEvent {
        void onFlagChanged(boolean flag);
    }

    /**
     * onTriggered() matches the single method of NotifyListener and its siblings, so an
     * implementation of several of them shares that one method; time is a long whose unit this
     * signature does not fix.
     */
    interface BitmapListener extends IAutoMapEvent {
        void onTriggered();

        void onTimeUpdate(long time);

        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Mirrors the Android activity lifecycle from create to destroy, passing the Activity with
     * each call.
     */
    interface ActivityLifecycleListener extends IAutoMapEvent {
        void onActivityCreate(Activity activity);

        void onActivityStart(Activity activity);

        void onActivityResume(Activity activity);

        void onActivityPause(Activity activity);

        void onActivityStop(Activity activity);

        void onActivityDestroy(Activity activity);
    }


    /**
     * onFirstAction and onSecondAction match PairActionListener exactly, so one class implementing
     * both handles the two with one method each.
     */
    interface ThreeActionListener extends IAutoMapEvent {
        void onFirstAction();
        void onSecondAction();
        void onThirdAction();
    }
    /**
     * The seven numbered callbacks carry no data; which event each number means is fixed only by
     * whoever dispatches them, as in SevenStateListener.
     */
    interface SevenActionListener extends IAutoMapEvent {
        void onAction1();
        void onAction2();
        void onAction3();
        void onAction4();
        void onAction5();
        void onAction6();
        void onAction7();
    }
    interface PairActionListener extends IAutoMapEvent {
        void onFirstAction();
        void onSecondAction();
    }
    /**
     * Same start, pause and stop shape as TripStateListener but with different method names, so
     * the two cannot stand in for each other.
     */
    interface TripActionListener extends IAutoMapEvent {
        void onStart();
        void onPause();
        void onStop();
    }
    interface SevenStateListener extends IAutoMapEvent {
        void onState1();
        void onState2();
        void onState3();
        void onState4();
        void onState5();
        void onState6();
        void onState7();
    }

    interface IntValueListener extends IAutoMapEvent {
        void onValueChanged(int value);
    }

    /**
     * Identical to BooleanListener.onChanged(boolean); only the interface type tells the two
     * events apart.
     */
    interface ToggleListener extends IAutoMapEvent {
        void onChanged(boolean enabled);
    }


    /**
     * NotifyListener, TriggerListener, CallbackListener, PingListener and SignalListener each
     * declare only onTriggered(), so a class implementing several of them handles all those events
     * in one method and cannot tell which fired.
     */
    interface NotifyListener extends IAutoMapEvent {
        void onTriggered();
    }

    interface TriggerListener extends IAutoMapEvent {
        void onTriggered();
    }

    interface CallbackListener extends IAutoMapEvent {
        void onTriggered();
    }

    /**
     * Empty like MarkerEvents, but this one extends IAutoMapEvent, so it does count as a map
     * event.
     */
    interface MapMarker extends IAutoMapEvent {
    }

    interface CountListener extends IAutoMapEvent {
        void onIntChanged(int count);
    }

    interface PingListener extends IAutoMapEvent {
        void onTriggered();
    }

    interface SignalListener extends IAutoMapEvent {
        void onTriggered();
    }
}
