/*
 * Answers the rendering callbacks of GuideStyleListener by turning route, car, arrow,
 * junction-view and board requests into style objects and marker ids for one map view. Route
 * styling walks every Texture constant and derives widths, colors, drawables, flags and texture
 * coordinates from its two type codes. Board and traffic-event markers follow one pipeline:
 * inflate or build a view, fill it, measure it, compute a horizontal anchor from the measured
 * width, then hand the view or a bitmap of it to MarkerFactory under a numeric key. Shared state
 * is the map view, the night flag set through setNightMode, a lazily read screen density and the
 * public areaRect. Some methods take day or night from that flag and others from ThemeUtils at
 * call time.
 */
package com.autonavi.bl.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.common.utils.AutoNetworkUtil;
import com.autonavi.gbl.base.guide.CarMarkStyle;
import com.autonavi.gbl.base.guide.GuideBoardOverlayItem;
import com.autonavi.gbl.base.guide.GuideRouteTipsOverlayItem;
import com.autonavi.gbl.base.guide.GuideStyleListener;
import com.autonavi.gbl.base.guide.cruise.CrossVectorMaker;
import com.autonavi.gbl.base.guide.cruise.CruiseCameraOverlayItem;
import com.autonavi.gbl.base.guide.cruise.CruiseNoNaviCongestionEventOverlayItem;
import com.autonavi.gbl.base.guide.cruise.CruiseRoadFacilityOverlayItem;
import com.autonavi.gbl.base.route.Route3dArrowStyle;
import com.autonavi.gbl.base.route.RouteArrowStyle;
import com.autonavi.gbl.guide.model.TrafficEventInfo;
import com.autonavi.gbl.map.glinterface.GLCrossVectorAttr;
import com.autonavi.gbl.map.overlay.GLLineOverlayItem;
import com.autonavi.gbl.map.overlay.GLRouteOverlayItemProperty;
import com.autonavi.gbl.map.overlay.PolylineCapTextureInfo;
import com.autonavi.gbl.map.overlay.PolylineTextureInfo;
import com.autonavi.gbl.map.overlay.RouteOverlayParam;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinStrokeTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceRegistry;
import unnamed.ViewUtil;
import unnamed.ModuleServiceAdapter;
import unnamed.SkinManager;
import unnamed.AppContext;
import unnamed.AppContextHolder2;
import unnamed.MapView;
import unnamed.MarkerInfo;
import unnamed.MarkerFactory;
import unnamed.DistanceFormatter;
import unnamed.Logger;
import unnamed.AppContextHolder;
import unnamed.DimenUtil;
import unnamed.DisplayUtil;
import unnamed.ThemeUtils;

/**
 * Each instance is bound to the MapView given to its constructor, and every MarkerFactory call
 * here passes that same view.
 */
public final class GuideLinePropertyUtil implements GuideStyleListener {

    private static final String TAG = "GuideLinePropertyUtil";

    /**
     * Both specs are UNSPECIFIED with size 0 and are built once. They are reused to measure the
     * speed-limit camera image so that it reports its natural drawable size instead of a size
     * forced by a parent.
     */
    private final int widthMeasureSpec;
    private final int heightMeasureSpec;

    /**
     * Supplies the context used to inflate board layouts, the screen rectangle and cross-vector
     * mode used for junction views, and the view argument of every MarkerFactory call.
     */
    private MapView config;
    /**
     * Stays false until setNightMode is called. Marker choices in getRouteMakerId, getCarMakerId,
     * getRoute3dArrowStyle and createRouteBoardMarker read it.
     */
    private boolean nightMode;
    /**
     * Zero means "not read yet". createRouteBoardMarker fills it from DisplayUtil the first time
     * the small-screen text rule needs it and reuses it after that.
     */
    private float screenDensity;
    /**
     * These widths are read once when the class loads, so AppContextHolder2.application must already be
     * set by then and later resource changes are not picked up.
     */
    public static final int arrowWidth = DimenUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_46);
    public static final int normalLineWidth = DimenUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_38);
    /**
     * Four times a small dimension, so if auto_dimen2_5 resolved to 10 px the thick route line
     * would be 40 px. getRouteProperty uses it when routePropertyEnum is 2 or 4.
     */
    public static final int thickLineWidth = DimenUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_5) * 4;//路线宽
    /**
     * Resolved through DimenUtil.getDimen without a context and passed as the tail-line width in
     * the car marker style.
     */
    private static final int endLineWidth = DimenUtil.getDimen(R.dimen.auto_dimen2_4);//路线尾部宽度

    /**
     * Constructor arguments are (textureType, lineType) in that order. FERRY is texture 14 drawn
     * as line type 7, and the five traffic states share line type 2. getRouteProperty iterates
     * values(), so declaration order is the order of the returned array, and a new constant adds
     * one more route property.
     */
    public enum Texture {
        FERRY(14, 7), // 渡轮路线
        FISHBONE(7, 3),
        NAVIABLE(1, 4),
        UNNAVIABLE(0, 4),
        UNKOWN(2, 2), // 未知状态
        SMOOTH(3, 2), // 畅通
        SLOW(4, 2), // 缓行
        BLOCK(5, 2), // 拥堵
        BLOCK_HEAVY(6, 2), // 严重拥堵
        GRAY(15, 2),//置灰线路色
        DASH_GRAY(16, 4),//虚线色
        ;
        Texture(int textureType, int lineType){
            this.textureType = textureType;
            this.lineType = lineType;
        }
        public int textureType;
        public int lineType;
    }

    /**
     * Per-texture scratch holder filled in getRouteProperty. The resource ids are drawables, or 0
     * in the default branch, and the colors are ARGB ints.
     */
    final class TextureStyle {
        int frontResId;
        int backResId;
        int frontColor;
        int backColor;
    }

    /**
     * Used as-is as the junction-view area when the map view's cross-vector mode is 1. The caller
     * must set it before that call, because getCrossVectorAttr hands this same Rect object to the
     * engine without building a new one.
     */
    public Rect areaRect ;


    /**
     * The night flag starts false and the density starts at 0, meaning unread. Neither is derived
     * from the current theme here.
     */
    public GuideLinePropertyUtil(MapView config) {
        // Built once per instance because the speed-limit image in createRouteBoardMarker is
        // measured with these specs each time a camera board is made.
        this.widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        this.config = config;
        nightMode = false;
        screenDensity = 0.0f;
    }

    /**
     * Only records the flag. Markers that were already created keep their old drawables until the
     * engine asks for them again.
     */
    @Override
    public final void setNightMode(boolean isNight) {
        this.nightMode = isNight;
    }


    /**
     * Builds one route property per Texture value, in enum order, for the route style given by
     * routePropertyEnum. Colors follow ThemeUtils.isNightMode() at call time, not the nightMode
     * field, so calling setNightMode alone does not change route colors until this runs again.
     */
    @Override
    public final GLRouteOverlayItemProperty[] getRouteProperty(int routePropertyEnum) {

        // The following flags decide which color table and width each texture gets, so the raw
        // value is logged before any branch.
        Logger.log("GuideLinePropertyUtil", "routePropertyEnum={?}", new Object[]{routePropertyEnum});
        // Value 2 sets only "big", 3 sets only "part", 4 sets both, and 0 sets only "alternative".
        // Any other value, such as 1, sets none of them and gives normal width with full traffic
        // colors.
        boolean routeTypeBig = routePropertyEnum == 2
                || routePropertyEnum == 4;
        boolean routeTypePart = routePropertyEnum == 3
                || routePropertyEnum == 4;
        boolean routeTypeAlter = routePropertyEnum == 0;//备选路线
        Logger.log("GuideLinePropertyUtil", "isAlternative={?}", new Object[]{routeTypeAlter});

        List<GLRouteOverlayItemProperty> list = new ArrayList<GLRouteOverlayItemProperty>();
        // One property per enum constant. Note that GLRouteOverlayItemProperty takes (lineType,
        // textureType), the reverse of the enum's constructor order.
        for (Texture texture : Texture.values()) {
            GLRouteOverlayItemProperty property = new GLRouteOverlayItemProperty(texture.lineType, texture.textureType);
            // Starts from the thick or normal width. Later, line type 4 replaces it with a fixed
            // size and line type 7 scales it.
            int lineWidth = routeTypeBig ? thickLineWidth : normalLineWidth;

            // True only for thin routes drawn as line type 2 or 3. For example, SMOOTH (line type
            // 2) on a routePropertyEnum of 0 gets true, while the same texture on enum 2 gets
            // false.
            boolean isReferenceTrue = !routeTypeBig
                    && (texture.lineType == 2
                    || texture.lineType == 3);

            TextureStyle style = new TextureStyle();
            // Chooses drawables and colors by textureType. Every Texture constant has its own case
            // here, and only traffic textures 2 through 6 and the gray texture 15 depend on the
            // theme.
            switch (texture.textureType) {
                case 0: // 不可导航纹理
                    style.frontResId = R.drawable.map_lr_dott_car_light;
                    style.backResId = R.drawable.map_lr_dott_car_light;
                    style.frontColor = AppContextHolder.getResources().getColor(R.color.auto_color_ffffff_ff);
                    style.backColor = AppContextHolder.getResources().getColor(R.color.auto_color_ffffff_ff);
                    break;
                case 1: // 可导航纹理
                    style.frontResId = R.drawable.map_lr_dott_car;
                    style.backResId = R.drawable.map_lr_dott_car;
                    style.frontColor = AppContextHolder.getResources().getColor(R.color.auto_color_ffffff_ff);
                    style.backColor = AppContextHolder.getResources().getColor(R.color.auto_color_ffffff_ff);
                    break;
                case 2: // 未知状态纹理
                    style.frontResId = R.drawable.map_lr_road_white_front;
                    style.backResId = R.drawable.map_lr_road_white_back;
                    // At night the back color is one shared dark value for every traffic texture,
                    // and only the front color separates main and alternative routes.
                    if (ThemeUtils.isNightMode()) {
                        style.backColor = 0xFF1E2D3A;
                        style.frontColor = routeTypeAlter ? 0xFF99B2C2 : 0xFF0BACF8;
                    } else {
                        style.frontColor = routeTypeAlter ? 0xFFA8EBFE : 0xFF0BACF8;
                        style.backColor = routeTypeAlter ? 0xFF78AEB3 : 0xFF0B699B;
                    }
                    break;
                case 3: // 畅通纹理
                    style.frontResId = R.drawable.map_lr_road_white_front;
                    style.backResId = R.drawable.map_lr_road_white_back;
                    if (ThemeUtils.isNightMode()) {
                        style.backColor = 0xFF1E2D3A;
                        // In segmented mode the traffic textures 3 to 6 copy texture 2's colors,
                        // so traffic state is not shown by color. For example, with enum 4 in
                        // daytime, SLOW on the main route gets front 0xFF0BACF8 and back
                        // 0xFF0B699B, exactly as UNKOWN does.
                        if (routeTypePart) {
                            style.frontColor = routeTypeAlter ? 0xFF99B2C2 : 0xFF0BACF8;
                        } else {
                            style.frontColor = routeTypeAlter ? 0xFF74A282 : 0xFF09CC77;
                        }
                    } else {
                        if (routeTypePart) {// 分段式路线
                            style.frontColor = routeTypeAlter ? 0xFFA8EBFE : 0xFF0BACF8;
                            style.backColor = routeTypeAlter ? 0xFF78AEB3 : 0xFF0B699B;
                        } else {
                            // Outside segmented mode each traffic state has its own pair. For
                            // example, SMOOTH on an alternative route in daytime gets back
                            // 0xFF88B09C and front 0xFF89E5BC.
                            style.backColor = routeTypeAlter ? 0xFF88B09C : 0xFF075A31;
                            style.frontColor = routeTypeAlter ? 0xFF89E5BC : 0xFF08C973;
                        }
                    }
                    break;
                case 4: // 缓行纹理
                    style.frontResId = R.drawable.map_lr_road_white_front;
                    style.backResId = R.drawable.map_lr_road_white_back;
                    if (ThemeUtils.isNightMode()) {
                        style.backColor = 0xFF1E2D3A;
                        if (routeTypePart) {
                            style.frontColor = routeTypeAlter ? 0xFF99B2C2 : 0xFF0BACF8;
                        } else {
                            style.frontColor = routeTypeAlter ? 0xFFAFA36B : 0xFFEEBA0B;
                        }
                    } else {
                        if (routeTypePart) {
                            style.frontColor = routeTypeAlter ? 0xFFA8EBFE : 0xFF0BACF8;
                            style.backColor = routeTypeAlter ? 0xFF78AEB3 : 0xFF0B699B;
                        } else {
                            style.backColor = routeTypeAlter ? 0xFFC0B588 : 0xFF7C6406;
                            style.frontColor = routeTypeAlter ? 0xFFFAE38E : 0xFFF1BE10;
                        }
                    }
                    break;
                case 5: // 拥堵纹理
                    style.frontResId = R.drawable.map_lr_road_white_front;
                    style.backResId = R.drawable.map_lr_road_white_back;
                    if (ThemeUtils.isNightMode()) {
                        style.backColor = 0xFF1E2D3A;
                        if (routeTypePart) {
                            style.frontColor = routeTypeAlter ? 0xFF99B2C2 : 0xFF0BACF8;
                        } else {
                            style.frontColor = routeTypeAlter ? 0xFFA3746C : 0xFFEB2A1D;
                        }
                    } else {
                        if (routeTypePart) {
                            style.frontColor = routeTypeAlter ? 0xFFA8EBFE : 0xFF0BACF8;
                            style.backColor = routeTypeAlter ? 0xFF78AEB3 : 0xFF0B699B;
                        } else {
                            style.backColor = routeTypeAlter ? 0xFFC6918A : 0xFF871A0A;
                            style.frontColor = routeTypeAlter ? 0xFFF9A494 : 0xFFFF4925;
                        }
                    }
                    break;
                case 6: // 严重拥堵纹理
                    style.frontResId = R.drawable.map_lr_road_white_front;
                    style.backResId = R.drawable.map_lr_road_white_back;
                    if (ThemeUtils.isNightMode()) {
                        style.backColor = 0xFF1E2D3A;
                        if (routeTypePart) {
                            style.frontColor = routeTypeAlter ? 0xFF99B2C2 : 0xFF0BACF8;
                        } else {
                            style.frontColor = routeTypeAlter ? 0xFF7F6771 : 0xFFC50950;
                        }
                    } else {
                        if (routeTypePart) {
                            style.frontColor = routeTypeAlter ? 0xFFA8EBFE : 0xFF0BACF8;
                            style.backColor = routeTypeAlter ? 0xFF78AEB3 : 0xFF0B699B;
                        } else {
                            style.backColor = routeTypeAlter ? 0xFFAC8890 : 0xFF510618;
                            style.frontColor = routeTypeAlter ? 0xFFDE91A4 : 0xFFCD1A1C;
                        }
                    }
                    break;
                case 7: // 鱼骨纹理
                    style.frontResId = R.drawable.map_aolr;
                    style.backResId = R.drawable.map_aolr;
                    style.frontColor = AppContextHolder.getResources().getColor(R.color.auto_color_ffffff_ff);
                    style.backColor = AppContextHolder.getResources().getColor(R.color.auto_color_ffffff_ff);
                    break;
                case 16: // 虚线
                    style.frontResId = R.drawable.map_lr_dott_gray;
                    style.backResId = R.drawable.map_lr_dott_gray;
                    style.frontColor = AppContextHolder.getResources().getColor(R.color.auto_color_ffffff_ff);
                    style.backColor = AppContextHolder.getResources().getColor(R.color.auto_color_ffffff_ff);
                    break;
                // Ferry colors are fixed and ignore the theme, the route kind and the alternative
                // flag.
                case 14: // 渡轮线
                    style.frontResId = R.drawable.map_ferry;
                    style.backResId = R.drawable.map_ferry;
                    style.frontColor = 0xFF0096FF;
                    style.backColor = 0xFF0096FF;
                    break;
                case 15://置灰纹理
                    style.frontResId = R.drawable.map_lr_road_white_front;
                    style.backResId = R.drawable.map_lr_road_white_back;
                    // Gray colors change only with the theme. The route kind and alternative flag
                    // do not affect them.
                    if (ThemeUtils.isNightMode()) {
                        style.frontColor = 0xFF7F8A8E;
                        style.backColor = 0xFF60707D;
                    } else {
                        style.frontColor = 0xFFB8B8B8;
                        style.backColor = 0xFF909090;
                    }
                    break;
                // Resource ids of 0 pass no drawable to RouteOverlayParam, and both colors fall
                // back to the white resource color.
                default:
                    style.frontResId = 0;
                    style.backResId = 0;
                    style.frontColor = AppContextHolder.getResources().getColor(R.color.auto_color_ffffff_ff);
                    style.backColor = AppContextHolder.getResources().getColor(R.color.auto_color_ffffff_ff);
                    break;
            }

            // Flags by lineType. Type 2 gets arrow, texture and tail line. Types 4 and 7 get arrow
            // and tail line without texture. Type 3 gets tail line only. Any type outside the
            // listed cases keeps the defaults of arrow on, texture off and no tail line.
            boolean isTexture = false;
            boolean hasArrow = true;
            boolean needTailLine = false;
            switch (texture.lineType) {
                case 1:
                case 2:
                    needTailLine = true;
                    hasArrow = true;
                    isTexture = true;
                    break;
                case 4:
                case 7:
                    needTailLine = true;
                    hasArrow = true;
                    isTexture = false;
                    break;
                case 3:
                    needTailLine = true;
                    hasArrow = false;
                    isTexture = false;
                    break;
                case 6:
                    needTailLine = true;
                    hasArrow = false;
                    isTexture = true;
                    break;
                case 5:
                    needTailLine = true;
                    hasArrow = true;
                    isTexture = false;
                default:
                    break;
            }


            // Line type 4 (NAVIABLE, UNNAVIABLE, DASH_GRAY) takes a fixed dimension whether or not
            // the route is big. Line type 7 (FERRY) takes two thirds of the base width with
            // integer division, so a 38 px base becomes 25 px.
            if (texture.lineType == 4) {
                lineWidth = DimenUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_24);
            } else if (texture.lineType == 7) {
                lineWidth = lineWidth * 2 / 3;
            }

            //设置路线主体参数
            PolylineTextureInfo polylineTextureInfo;
            // Defaults stay 0 for any lineType without a case, which passes an all-zero texture
            // description.
            float pf2 = 0.0f;
            float pf3 = 0.0f;
            float fs1 = 0.0f;
            float fs2 = 0.0F;
            float ls = 0.0F;
            // The four fractions and the pixel length are passed to PolylineTextureInfo in this
            // order, with a fixed 0 in fifth place. Type 2 uses 0, 0.5, 1.0, 0.5 with a 16-dimen
            // length. Type 3 uses 0, 1, 1, 0 with a 48-dimen length. Type 4 uses a 30-dimen length
            // and type 7 a 16-dimen length.
            switch (texture.lineType) {
                case 1:
                    pf2 = 0.05F;
                    pf3 = 0.5F;
                    fs1 = 0.95F;
                    fs2 = 0.5F;
                    ls = DimenUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_16);
                    break;
                case 2:
                    pf2 = 0;
                    pf3 = 0.5F;
                    fs1 = 1.0F;
                    fs2 = 0.5F;
                    ls = DimenUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_16);
                    break;
                case 3:
                    pf2 = 0.0F;
                    pf3 = 1.0F;
                    fs1 = 1.0F;
                    fs2 = 0.0F;
                    ls = DimenUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_48);
                    break;
                case 4:
                    pf2 = 0.f;
                    pf3 = 1.0f;
                    fs1 = 1.0f;
                    fs2 = 0.0f;
                    ls = DimenUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_30);
                    break;
                case 5:
                    pf2 = 0;
                    pf3 = 1;
                    fs1 = 1;
                    fs2 = 0;
                    ls = DimenUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_16);
                    break;
                case 6:
                    pf2 = 0.0F;
                    pf3 = 1.0F;
                    fs1 = 0.5F;
                    fs2 = 0.0F;
                    ls = DimenUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_32);
                    break;
                case 7:
                    pf2 = 0.0F;
                    pf3 = 1.0F;
                    fs1 = 1.0F;
                    fs2 = 0.0F;
                    ls = DimenUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_16);
                    break;
            }
            // Built once per texture, so each property owns its own texture-info instance.
            polylineTextureInfo = new PolylineTextureInfo(pf2, pf3, fs1, fs2, 0.0F, ls);

            //设置路线尾部线参数
            PolylineCapTextureInfo polylineCapTextureInfo;
            float pf = 0.0F;
            float capS1 = 0.0F;
            float capS2 = 0.0F;
            float capWidth = 0.0F;
            // Cap parameters by lineType. Types 3 and 7, and type 6, share pf 0.25, s1 1.0, s2 0.6
            // and width 0.5. Type 2 uses pf 0.5, s1 1.0, s2 0.75 and width 0. Types 4 and 5 keep
            // every value at 0.
            switch (texture.lineType) {
                case 1:
                    pf = 0.5F;
                    capS1 = 0.95F;
                    capS2 = 0.75F;
                    capWidth = 0.05f;
                    break;
                case 2:
                    pf = 0.5F;
                    capS1 = 1.0F;
                    capS2 = 0.75F;
                    capWidth = 0f;
                    break;
                case 3:
                case 7:
                    pf = 0.25F;
                    capS1 = 1.0F;
                    capS2 = 0.6F;
                    capWidth = 0.5F;
                    break;
                case 4:
                case 5:
                    capWidth = 0;
                    break;
                case 6:
                    pf = 0.25F;
                    capS1 = 1.0F;
                    capS2 = 0.6F;
                    capWidth = 0.5F;
                    break;
            }
            // The constructor takes the cap width first, ahead of pf and the two scale values,
            // unlike the order of the switch above.
            polylineCapTextureInfo = new PolylineCapTextureInfo(capWidth, pf, capS1, capS2);

            // lineWidth is passed twice, and the colors come before the drawable ids. The three
            // flags from the lineType switch go after the fixed false, and isReferenceTrue follows
            // them.
            property.setParam(new RouteOverlayParam(
                    texture.textureType,
                    polylineTextureInfo,
                    polylineCapTextureInfo,
                    lineWidth,
                    style.frontColor,
                    style.backColor,
                    style.frontResId,
                    style.backResId,
                    false,
                    hasArrow,
                    isTexture,
                    needTailLine,
                    isReferenceTrue,
                    lineWidth,
                    true));
            //更新配置
            ModuleServiceAdapter mModuleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService(
                    "module_service_adapter");
            // Read at call time, so a change to this setting reaches route lines only on the next
            // getRouteProperty call.
            property.setNeedColorGradient(mModuleServiceAdapter.getBooleanValue(11027));

            // Both drawables are preloaded under the line type of the texture. When front and back
            // are the same resource, as for ferry or dotted lines, the same id is preloaded twice.
            MarkerFactory.preload(config, texture.lineType, style.frontResId);
            MarkerFactory.preload(config, texture.lineType, style.backResId);

            list.add(property);

        }

        // The array keeps the enum order of the loop. Its length equals the number of Texture
        // constants.
        GLRouteOverlayItemProperty[] GLRouteOverlayItemProperties = list.toArray(new GLRouteOverlayItemProperty[list.size()]);
        if (GLRouteOverlayItemProperties == null || GLRouteOverlayItemProperties.length == 0) {
            return new GLRouteOverlayItemProperty[0];
        }
        return GLRouteOverlayItemProperties;
    }

    /**
     * Maps a bubble or icon type to a created marker id, and any unlisted type returns 0. Types 4
     * and 5 use the same drawable. Types 8 and 9 follow the nightMode field.
     */
    @Override
    public final int getRouteMakerId(int makerType) {
        int markerId = 0;
        switch (makerType) {
            case 0:
                markerId = MarkerFactory.createMarker(R.drawable.bubble_midd, 5, config).id;
                break;
            case 1:
                markerId = MarkerFactory.createMarker(R.drawable.bubble_midd1, 5, config).id;
                break;
            case 2:
                markerId = MarkerFactory.createMarker(R.drawable.bubble_midd2, 5, config).id;
                break;
            case 3:
                markerId = MarkerFactory.createMarker(R.drawable.bubble_midd3, 5, config).id;
                break;
            case 4:
                markerId = MarkerFactory.createMarker(R.drawable.bubble_midd4, 5, config).id;
                break;
            case 5:
                markerId = MarkerFactory.createMarker(R.drawable.bubble_midd4, 5, config).id;
                break;
            case 6:
                // The start bubble uses the overload with an explicit anchor of (0, 0.9459),
                // unlike the other bubbles.
                markerId = MarkerFactory.createMarker(R.drawable.bubble_start, 9,
                        0, 0.9459f, config).id;
                break;
            case 7:
                markerId = MarkerFactory.createMarker(R.drawable.restdistance, 5, config).id;
                break;
            case 8: // 红绿灯
                markerId = MarkerFactory.createMarker(nightMode ? R.drawable.auto_ic_navi_light_night : R.drawable.auto_ic_navi_light_day,
                        4, config).id;
                break;
            case 9: // 电子眼
                markerId = MarkerFactory.createMarker(nightMode ? R.drawable.autonavi_camera_night : R.drawable.autonavi_camera_day,
                        4, config).id;
                break;
            case 10: // 线纹理
                // Type 10 returns the drawable resource id itself after preloading it, not a
                // MarkerInfo id, so callers get two kinds of value from this method.
                MarkerFactory.preload(config, 1, R.drawable.map_lr);
                markerId = R.drawable.map_lr;
                break;
        }
        return markerId;
    }

    @Override
    public final CarMarkStyle getCarMakerId(int makerType, boolean hasGpsPosition) {
        // The car drawable depends on two inputs: whether a GPS position exists and the nightMode
        // field.
        CarMarkStyle requestMarkStyle = new CarMarkStyle();
        // For example, hasGpsPosition false with nightMode true selects car_gps_no_location_night,
        // while true with false selects car.
        requestMarkStyle.carId = MarkerFactory.createMarker((hasGpsPosition ? (nightMode ? R.drawable.car_night : R.drawable.car) : (nightMode ? R.drawable.car_gps_no_location_night : R.drawable.car_gps_no_location))
                , 4, config).id;
        requestMarkStyle.carFlashId = MarkerFactory.createMarker(R.drawable.navi_car_flash, 4, config).id; ///car flash
        // The direction marker and the direction-indicator marker use the same drawable but are
        // created as two separate markers.
        requestMarkStyle.carDirId = MarkerFactory.createMarker(nightMode ? R.drawable.navi_direction_night :
                R.drawable.navi_direction, 4, config).id; ///car dir
        requestMarkStyle.carDirIndId = MarkerFactory.createMarker(nightMode ? R.drawable.navi_direction_night :
                R.drawable.navi_direction, 4, config).id; ///car dir
        requestMarkStyle.carEndId = MarkerFactory.createMarker(R.drawable.restdistance, 4, config).id;
        // As in getRouteMakerId type 10, the line id is the raw drawable id after preloading, not
        // a created marker id.
        MarkerFactory.preload(config, 1, R.drawable.map_lr);
        requestMarkStyle.carLineId = R.drawable.map_lr;
        // The alpha byte 0xDD leaves the tail line slightly translucent.
        requestMarkStyle.endLineColor = 0xDDFC3E39; // 路线尾线颜色
        requestMarkStyle.endLineWidth = endLineWidth;
        return requestMarkStyle;
    }

    @Override
    public final RouteArrowStyle getRouteArrowStyle() {
        RouteArrowStyle routeArrowStyle = new RouteArrowStyle();
        routeArrowStyle.width = arrowWidth;
        routeArrowStyle.innerMarkId = MarkerFactory.createMarker(R.drawable.arrow_line_inner, 4, config).id;
        routeArrowStyle.outerMarkId = MarkerFactory.createMarker(R.drawable.arrow_line_outer, 4, config).id;
        routeArrowStyle.innerColor = Color.argb(255, 255, 255, 255);
        routeArrowStyle.outerColor = Color.argb(255, 0x0b, 0x6f, 0xc4);
        routeArrowStyle.isFilter = false;
        return routeArrowStyle;
    }

    @Override
    public final Route3dArrowStyle getRoute3dArrowStyle() {
        Route3dArrowStyle style = new Route3dArrowStyle();
        style.shadowMarkID = MarkerFactory.createMarker(R.drawable.threed_arrow_line_shadow, 4, config).id;
        style.shadowColor = Color.argb(153, 0, 0, 0);
        // Only the side-face color follows the nightMode field. The shadow is always black at
        // alpha 153.
        style.sideFaceColor = nightMode ? Color.argb(255, 42, 114, 204) : Color.argb(255, 51, 129, 226);

        // Sizes are resolved through DimenUtil.getDimen on each call, so they follow the current
        // resources.
        style.lineWidth = DimenUtil.getDimen(R.dimen.auto_dimen2_2);
        style.baseHeigt = DimenUtil.getDimen(R.dimen.auto_dimen2_3);
        style.thickness = DimenUtil.getDimen(R.dimen.auto_dimen2_10);
        style.headerAngle = 80;
        return style;
    }


    @Override
    public final CrossVectorMaker getCrossVectorMaker(int mIsRealCar) {
        // The sky uses separate day and night markers. The Y and N fields of the road are given
        // raw drawable ids after preloading, while the sky, arrow and car fields get created
        // marker ids.
        CrossVectorMaker crossVectorMaker = new CrossVectorMaker();
        crossVectorMaker.skyResIdY = MarkerFactory.createMarker(R.drawable.ic_3d_sky_day, 4, config).id;
        crossVectorMaker.skyResIdN = MarkerFactory.createMarker(R.drawable.ic_3d_sky_night, 4, config).id;
        // Each road drawable is preloaded with its own type code, 2 for the solid line and 4 for
        // the dash, before its id is stored.
        MarkerFactory.preload(config, 2, R.drawable.line_in_cross);
        MarkerFactory.preload(config, 4, R.drawable.ic_cross_road_dash);
        crossVectorMaker.roadResIdY = R.drawable.ic_cross_road_dash;
        crossVectorMaker.roadResIdN = R.drawable.line_in_cross;

        crossVectorMaker.arrowResIdY = MarkerFactory.createMarker(R.drawable.arrow_line_outer_in_cross, 4, config).id;
        crossVectorMaker.arrowResIdN = MarkerFactory.createMarker(R.drawable.arrow_line_inner_in_cross, 4, config).id;
        crossVectorMaker.carResId = MarkerFactory.createMarker(R.drawable.car, 4, config).id;
        return crossVectorMaker;
    }

    @Override
    public final GLCrossVectorAttr getCrossVectorAttr(int crossVectorType) {
        GLCrossVectorAttr crossVectorAttr;
        // The two branches build identical attributes except for the area. Mode 1 uses the
        // externally set areaRect, and any other mode computes a centered rectangle from the
        // screen.
        if (config.getCrossVectorMode() != 1) {
            crossVectorAttr = new GLCrossVectorAttr();

            crossVectorAttr.m_CenterX = 0;
            crossVectorAttr.m_CenterY = 0;
            crossVectorAttr.m_RectMax = new Rect();
            crossVectorAttr.m_RectMin = new Rect();
            crossVectorAttr.m_Angle = 0;

            // Worked case: a 1920x720 screen with a 28 px edge gives a width of 1864 px to avoid,
            // and half of it, 932 px, as the area width. The area height is 664 px, and the
            // rectangle is left 494, top 28, right 1426, bottom 692, which is horizontally
            // centered.
            int camera_cross_edge = DimenUtil.getDimen(R.dimen.auto_dimen2_28);
            Rect screenRect = config.getScreenRect();
            int screenWidth = screenRect.width();
            int screenHeight = screenRect.height();
            int avoidScreenWidth = screenWidth - camera_cross_edge * 2;
            int rectWidth = avoidScreenWidth / 2;
            int rectHeight = screenHeight - 2 * camera_cross_edge;

            int areaLeft = (screenWidth - rectWidth) / 2;
            int areaTop = (screenHeight - rectHeight) / 2;
            crossVectorAttr.m_AreaRect = new Rect(areaLeft, areaTop, areaLeft + rectWidth, areaTop + rectHeight);
            //区域背景颜色
            crossVectorAttr.m_AreaColor = Color.argb(217, 95, 95, 95);
            // Border and line widths are given in dp and converted with the application context,
            // so they scale with screen density.
            crossVectorAttr.m_ImportBorderWidth = DimenUtil.dp2px(AppContextHolder2.application, 22);
            crossVectorAttr.m_ImportBorderColor = Color.argb(255, 255, 255, 255);
            crossVectorAttr.m_UnImportBorderWidth = crossVectorAttr.m_ImportBorderWidth;
            crossVectorAttr.m_UnImportBorderColor = crossVectorAttr.m_ImportBorderColor;
            //箭头的边界宽度
            crossVectorAttr.m_ArrowBorderWidth = DimenUtil.dp2px(AppContextHolder2.application, 22);
            //箭头的边界颜色
            crossVectorAttr.m_ArrowBorderColor = Color.argb(0, 0, 50, 20);
            crossVectorAttr.m_ImportLineWidth = DimenUtil.dp2px(AppContextHolder2.application, 18);
            crossVectorAttr.m_ImportLineColor = Color.argb(255, 150, 170, 200);
            crossVectorAttr.m_UnImportLineWidth = crossVectorAttr.m_ImportLineWidth;
            crossVectorAttr.m_UnImportLineColor = crossVectorAttr.m_ImportLineColor;
            //虚线条纹宽度
            crossVectorAttr.m_DashLineWidth = DimenUtil.dp2px(AppContextHolder2.application, 2);
            //虚线条纹颜色
            crossVectorAttr.m_DashLineColor = crossVectorAttr.m_UnImportBorderColor;
            //导航箭头的宽度
            crossVectorAttr.m_ArrowLineWidth = AppContextHolder2.application.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_28);
            //导航箭头的颜色
            crossVectorAttr.m_ArrowLineColor = Color.argb(255, 255, 246, 0);
            //日夜模式
            crossVectorAttr.m_isDayMode = !ThemeUtils.isNightMode();


        } else {
            crossVectorAttr = new GLCrossVectorAttr();

            crossVectorAttr.m_CenterX = 0;
            crossVectorAttr.m_CenterY = 0;
            crossVectorAttr.m_RectMax = new Rect();
            crossVectorAttr.m_RectMin = new Rect();
            crossVectorAttr.m_Angle = 0;

            // The Rect object is passed by reference, so changes the caller makes to areaRect
            // later also change this attribute.
            crossVectorAttr.m_AreaRect = areaRect;
            //区域背景颜色
            crossVectorAttr.m_AreaColor = Color.argb(217, 95, 95, 95);
            crossVectorAttr.m_ImportBorderWidth = DimenUtil.dp2px(AppContextHolder2.application, 22);
            crossVectorAttr.m_ImportBorderColor = Color.argb(255, 255, 255, 255);
            crossVectorAttr.m_UnImportBorderWidth = crossVectorAttr.m_ImportBorderWidth;
            crossVectorAttr.m_UnImportBorderColor = crossVectorAttr.m_ImportBorderColor;
            //箭头的边界宽度
            crossVectorAttr.m_ArrowBorderWidth = DimenUtil.dp2px(AppContextHolder2.application, 22);
            //箭头的边界颜色
            crossVectorAttr.m_ArrowBorderColor = Color.argb(0, 0, 50, 20);
            crossVectorAttr.m_ImportLineWidth = DimenUtil.dp2px(AppContextHolder2.application, 18);
            crossVectorAttr.m_ImportLineColor = Color.argb(255, 150, 170, 200);
            crossVectorAttr.m_UnImportLineWidth = crossVectorAttr.m_ImportLineWidth;
            crossVectorAttr.m_UnImportLineColor = crossVectorAttr.m_ImportLineColor;
            //虚线条纹宽度
            crossVectorAttr.m_DashLineWidth = DimenUtil.dp2px(AppContextHolder2.application, 2);
            //虚线条纹颜色
            crossVectorAttr.m_DashLineColor = crossVectorAttr.m_UnImportBorderColor;
            //导航箭头的宽度
            crossVectorAttr.m_ArrowLineWidth = AppContextHolder2.application.getResources().getDimensionPixelSize(R.dimen.auto_dimen2_28);
            //导航箭头的颜色
            crossVectorAttr.m_ArrowLineColor = Color.argb(255, 255, 246, 0);
            //日夜模式
            crossVectorAttr.m_isDayMode = !ThemeUtils.isNightMode();
        }

        return crossVectorAttr;
    }

    @Override
    public final int getCruiseLinePointMakerId() {
        // Always 0: no cruise point marker is supplied.
        return 0;
    }

    @Override
    public final int createRouteBoardMarker(long mobj, GuideBoardOverlayItem guideBoardInfo) {
        // Returns 0 when no board is built and -1 for a congestion board while offline. Otherwise
        // it returns the id of the created marker.
        int markerId = 0;
        Bitmap bitmap = null;
        // Stays 0 for any board whose style is neither 1 nor 2.
        float anchorX = 0;//默认则居中
        switch (guideBoardInfo.routeBoardType) {
            case 1: // 路牌
            case 2: // 新路牌
                // Only non-empty names of at most 8 characters get a board. For example, a
                // 9-character name falls through with markerId 0.
                if (!TextUtils.isEmpty(guideBoardInfo.routeName) && guideBoardInfo.routeName.length() <= 8) {
                    int boardResId = 0;
                    // The background depends on board type, style and night flag. Any style other
                    // than 1 or 2 leaves boardResId at 0, so no view is built.
                    switch (guideBoardInfo.routeBoardType) {
                        case 1:
                            if (guideBoardInfo.boardStyle == 1) {
                                boardResId = nightMode ? R.drawable.autonavi_roadname_left_night : R.drawable.autonavi_roadname_left_day;
                            } else if (guideBoardInfo.boardStyle == 2) {
                                boardResId = nightMode ? R.drawable.autonavi_roadname_right_night : R.drawable.autonavi_roadname_right_day;
                            }
                            break;
                        case 2:
                            if (!nightMode) {
                                //新路牌
                                if (guideBoardInfo.boardStyle == 1) {
                                    boardResId = R.drawable.a_board_day_left;
                                } else if (guideBoardInfo.boardStyle == 2) {
                                    boardResId = R.drawable.a_board_day_right;
                                }
                            } else {
                                if (guideBoardInfo.boardStyle == 1) {
                                    boardResId = R.drawable.a_board_night_left;
                                } else if (guideBoardInfo.boardStyle == 2) {
                                    boardResId = R.drawable.a_board_night_right;
                                }
                            }
                            break;
                    }
                    if (boardResId != 0) {
                        //根据id生成路牌内容布的view
                        View boardLayout = View.inflate(config.context, R.layout.route_board_layout, null);
                        // Filling the text before measuring matters, because the measured width
                        // drives the anchor below.
                        TextView tvBoardName = (TextView) boardLayout.findViewById(R.id.tv_route_board);

                        boardLayout.setBackgroundResource(boardResId);

                        tvBoardName.setText(guideBoardInfo.routeName);

                        //加这行代码是为了提前测量view的宽高，以便于后面计算位置。
                        boardLayout.measure(0, 0);

                        ModuleServiceAdapter mModuleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService(
                                "module_service_adapter");
                        // On screens with density below 1.5, when this setting is on, the text is
                        // set to 27 sp. Density is read once and cached in screenDensity.
                        if (mModuleServiceAdapter.getBooleanValue(18038)) {
                            if (screenDensity <= 0) {
                                screenDensity = DisplayUtil.getDensity(config.context);
                            }
                            if (screenDensity < 1.5) {
                                tvBoardName.setTextSize(27);
                            }
                        }


                        // Measured with both specs at 0, which is UNSPECIFIED, so the width is the
                        // layout's natural size.
                        int boardWidth = boardLayout.getMeasuredWidth();

                        // The anchor sits 12 dp in from the board's far edge. If the board is 200
                        // px wide and 12 dp is 24 px, style 1 gives (200 - 24) / 200 = 0.88 and
                        // style 2 gives 24 / 200 = 0.12.
                        if (guideBoardInfo.boardStyle == 1) {
                            anchorX = (boardWidth - DimenUtil.dp2px(config.context, 12)) / (boardWidth * 1.0f);
                        } else if (guideBoardInfo.boardStyle == 2) {
                            anchorX = DimenUtil.dp2px(config.context, 12) / (boardWidth * 1.0f);
                        }

                        // The marker key is 1100 plus type and style. For example, type 1 with
                        // style 1 gives 1102. The view is handed over directly, not as a bitmap.
                        int resId = 1100 + guideBoardInfo.routeBoardType + guideBoardInfo.boardStyle;
                        String.valueOf(hashCode());
                        MarkerInfo markerResult = MarkerFactory.createMarker(resId, boardLayout, 9
                                , anchorX, 1, false, config);
                        markerId = markerResult.id;
                    }
                }
                break;

            case 3: // 拥堵板
                // Offline returns -1, which is distinct from the 0 used when nothing is built.
                if (!AutoNetworkUtil.isNetworkConnected(AppContextHolder2.application)) {
                    markerId = -1;
                    break;
                }
                if (!TextUtils.isEmpty(guideBoardInfo.routeName)) {
                    //根据id生成路牌内容布的view
                    View boardLayout = View.inflate(config.context, R.layout.congestion_board_layout, null);
                    ImageView ivBoardIcon = (ImageView) boardLayout.findViewById(R.id.conges_event_icon);
                    TextView tvBoardName = (TextView) boardLayout.findViewById(R.id.conges_time);

                    int boardStyle = guideBoardInfo.boardStyle;
                    int boardIconId = 0;

                    // Congestion status 2, 3 or 4 combined with style 1 or 2 picks the background.
                    // Other combinations leave 0, and setBackgroundResource(0) removes the
                    // background.
                    if (guideBoardInfo.congestionStatus == 2) {
                        if (boardStyle == 1) {
                            boardIconId = nightMode ? R.drawable.autonavi_roadstatu_general_left_night : R.drawable.autonavi_roadstatu_general_left;
                        } else if (boardStyle == 2) {
                            boardIconId = nightMode ? R.drawable.autonavi_roadstatu_general_right_night : R.drawable.autonavi_roadstatu_general_right;
                        }
                    } else if (guideBoardInfo.congestionStatus == 3) {
                        if (boardStyle == 1) {
                            boardIconId = nightMode ? R.drawable.autonavi_roadstatu_normal_left_night : R.drawable.autonavi_roadstatu_normal_left;
                        } else if (boardStyle == 2) {
                            boardIconId = nightMode ? R.drawable.autonavi_roadstatu_normal_right_night : R.drawable.autonavi_roadstatu_normal_right;
                        }
                    } else if (guideBoardInfo.congestionStatus == 4) {
                        if (boardStyle == 1) {
                            boardIconId = nightMode ? R.drawable.autonavi_roadstatu_serious_left_night : R.drawable.autonavi_roadstatu_serious_left;
                        } else if (boardStyle == 2) {
                            boardIconId = nightMode ? R.drawable.autonavi_roadstatu_serious_right_night : R.drawable.autonavi_roadstatu_serious_right;
                        }
                    }
                    boardLayout.setBackgroundResource(boardIconId);
                    LinearLayout.LayoutParams boardNameParams = (LinearLayout.LayoutParams) tvBoardName.getLayoutParams();

                    // White text by default. Only status 2 switches to a dark color, matching its
                    // lighter background.
                    int textColor = R.color.auto_color_ffffff;
                    int congesStatus = guideBoardInfo.congestionStatus;
                    if (congesStatus == 2) {
                        textColor = R.color.auto_color_202025;
                    }

                    int iconId = -1;

                    // Only three event tags get an icon. Without one the icon is hidden and the
                    // text loses its left margin. With one, the text is pushed 5 dp to the right
                    // of the icon.
                    switch (guideBoardInfo.layerTag) {
                        case 11011: // 交通事故
                            iconId = R.drawable.traffic_accident_accident;
                            break;
                        case 11040: // 道路施工
                            iconId = R.drawable.traffic_construction;
                            break;
                        case 11100: // 道路积水
                            iconId = R.drawable.traffic_ponding;
                            break;
                    }

                    if (iconId == -1) {
                        ivBoardIcon.setVisibility(View.GONE);
                        boardNameParams.setMargins(0, 0, 0, 0);
                    } else {
                        ivBoardIcon.setVisibility(View.VISIBLE);
                        ivBoardIcon.setImageDrawable(config.context.getResources().getDrawable(iconId));
                        boardNameParams.setMargins(DimenUtil.dp2px(config.context, 5), 0, 0, 0);
                    }

                    tvBoardName.setLayoutParams(boardNameParams);
                    tvBoardName.setText(guideBoardInfo.routeName);
                    tvBoardName.setTextColor(AppContextHolder.getResources().getColor(textColor));

                    //加这行代码是为了提前测量view的宽高，以便于后面计算位置。
                    boardLayout.measure(0, 0);

                    int boardWidth = boardLayout.getMeasuredWidth();

                    // Same anchor rule as the road board but with a dimension inset. Styles other
                    // than 1 or 2 anchor at 0.
                    anchorX = guideBoardInfo.boardStyle == 1 ? (boardWidth - DimenUtil.getDimensionPixelSize(config.context,
                            R.dimen.auto_dimen2_18)) / (boardWidth * 1.0f) : guideBoardInfo.boardStyle == 2 ? DimenUtil.getDimensionPixelSize(config.context,
                            R.dimen.auto_dimen2_18) / (boardWidth * 1.0f) : 0;
                    MarkerInfo markerResult = null;
                    // This board is turned into a bitmap. The bitmap is recycled right after
                    // createMarker returns and nulled, so it is not touched again.
                    bitmap = viewToBitmap(boardLayout);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // The key is 1400 plus type and style. For example, type 3 with style 2
                        // gives 1405.
                        int resId = 1400 + guideBoardInfo.routeBoardType + guideBoardInfo.boardStyle;
                        String.valueOf(hashCode());
                        markerResult = MarkerFactory.createMarker(resId, bitmap, 9
                                , anchorX, 1.0f, config);
                        bitmap.recycle();
                        bitmap = null;
                    }
                    if (markerResult != null) {
                        markerId = markerResult.id;
                    }
                }
                break;

            case 4: // 电子眼路牌
                // Style 1 picks left-facing icons and any other style picks right-facing ones.
                // Camera type 0 uses the speed icon only when a speed is known. Type 6 and any
                // unlisted type give -1, which builds no bitmap and leaves markerId 0.
                int mCameraIconId = -1;
                if (guideBoardInfo.boardStyle == 1) {// 左右朝向根据boardStyle判断
                    switch (guideBoardInfo.cameraType) {
                        case 2://闯红灯
                            mCameraIconId = nightMode ? R.drawable.edog_light_left_night : R.drawable.edog_light_left;
                            break;
                        case 1:
                        case 3:
                            mCameraIconId = nightMode ? R.drawable.edog_violation_left_night : R.drawable.edog_violation_left;
                            break;
                        case 5://应急车道
                            mCameraIconId = nightMode ? R.drawable.edog_emergency_left_night : R.drawable.edog_emergency_left;
                            break;
                        case 4: // 公交车道
                            mCameraIconId = nightMode ? R.drawable.edog_bus_lane_left_night : R.drawable.edog_bus_lane_left;
                            break;
                        case 0:
                            mCameraIconId = guideBoardInfo.cameraSpeed > 0 ?
                                    (nightMode ? R.drawable.edog_unknown_left_night : R.drawable.edog_unknown_left) :
                                    (nightMode ? R.drawable.edog_violation_left_night : R.drawable.edog_violation_left);
                            break;
                        case 6:
                            mCameraIconId = -1;
                            break;

                    }
                } else {
                    switch (guideBoardInfo.cameraType) {
                        case 2://闯红灯
                            mCameraIconId = nightMode ? R.drawable.edog_light_right_night : R.drawable.edog_light_right;
                            break;
                        case 1:
                        case 3:
                            mCameraIconId = nightMode ? R.drawable.edog_violation_right_night : R.drawable.edog_violation_right;
                            break;
                        case 5://应急车道
                            mCameraIconId = nightMode ? R.drawable.edog_emergency_right_night : R.drawable.edog_emergency_right;
                            break;
                        case 4: // 公交车道
                            mCameraIconId = nightMode ? R.drawable.edog_bus_lane_right_night : R.drawable.edog_bus_lane_right;
                            break;
                        case 0:
                            mCameraIconId = guideBoardInfo.cameraSpeed > 0 ?
                                    (nightMode ? R.drawable.edog_unknown_right_night : R.drawable.edog_unknown_right) :
                                    (nightMode ? R.drawable.edog_violation_right_night : R.drawable.edog_violation_right);
                            break;
                        case 6:
                            mCameraIconId = -1;
                            break;
                    }
                }

                if (mCameraIconId != -1) {
                    // Only type 0 with a positive speed draws the number over the icon. A
                    // three-digit speed such as 120 uses the smaller font, and 80 uses the larger.
                    if (guideBoardInfo.cameraType == 0 && guideBoardInfo.cameraSpeed > 0) {
                        View v = View.inflate(config.context, R.layout.navigation_edog_speed_limits_textview, null);

                        View layout = v.findViewById(R.id.edog_speed_text_container);

                        TextView mEdogSpeedInfo = (TextView) v.findViewById(R.id.edog_speed_info);
                        mEdogSpeedInfo.setText("" + guideBoardInfo.cameraSpeed);

                        ImageView mEdogSpeedInfoImg = (ImageView) v.findViewById(R.id.edog_speed_info_img);

                        //设置限速值的文字大小
                        float limitedSpeedFontSize;
                        if (guideBoardInfo.cameraSpeed > 99) {
                            limitedSpeedFontSize = AppContextHolder2.application.getResources().getDimensionPixelSize(R.dimen.auto_font_size_24);
                        } else {
                            limitedSpeedFontSize = AppContextHolder2.application.getResources().getDimensionPixelSize(R.dimen.auto_font_size_28);
                        }
                        mEdogSpeedInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, limitedSpeedFontSize);
                        mEdogSpeedInfoImg.setImageResource(mCameraIconId);
                        // The container is resized to the icon's natural size, so the speed text
                        // is laid out within the icon's bounds before conversion.
                        mEdogSpeedInfoImg.measure(widthMeasureSpec, heightMeasureSpec);
                        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                                mEdogSpeedInfoImg.getMeasuredWidth(),
                                mEdogSpeedInfoImg.getMeasuredHeight()));
                        bitmap = viewToBitmap(v);
                    } else {
                        // Other icons are converted directly. drawableToBitmap returns null for
                        // drawables that are neither bitmap nor layer drawables, and that leaves
                        // no marker.
                        Drawable cameraDrawable = AppContextHolder.getResources().getDrawable(mCameraIconId);
                        if (cameraDrawable != null) {
                            bitmap = drawableToBitmap(cameraDrawable);
                        }
                    }
                }
                // Style 1 anchors at the right edge (1) and every other style at the left edge
                // (0), both 0.7 down.
                anchorX = guideBoardInfo.boardStyle == 1 ? 1f : guideBoardInfo.boardStyle == 2 ? 0f : 0;
                MarkerInfo markerResult = null;
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The key is 1300 plus type, style and camera type. For example, style 1 with
                    // camera type 2 gives 1300 + 4 + 1 + 2 = 1307.
                    int resId = 1300 + guideBoardInfo.routeBoardType + guideBoardInfo.boardStyle + guideBoardInfo.cameraType;
                    String.valueOf(hashCode());
                    markerResult = MarkerFactory.createMarker(resId, bitmap, 9
                            , anchorX, 0.7f, config);
                    bitmap.recycle();
                    bitmap = null;
                }
                if (markerResult != null) {
                    markerId = markerResult.id;
                }

                break;

            case 5: // 建筑路牌

                // Empty names build nothing and return 0.
                if (!TextUtils.isEmpty(guideBoardInfo.routeName)) {
                    TextView boardLayout = new TextView(config.context);
                    boardLayout.setBackgroundResource(R.drawable.a_building_mark);
                    boardLayout.setGravity(Gravity.CENTER);
                    boardLayout.setTextColor(Color.parseColor("#46395c"));
                    boardLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.getDimensionPixelSize(AppContextHolder2.application, R.dimen.auto_dimen2_15));
                    // Names over 10 characters get a max width equal to their first 11 characters
                    // plus 5 px. With 2 lines and end ellipsis, a 30-character name wraps once and
                    // is cut with an ellipsis.
                    if (guideBoardInfo.routeName.length() > 10) {
                        boardLayout.setMaxWidth(Math.round(boardLayout.getPaint().measureText(guideBoardInfo.routeName.substring(
                                0, 11))) + 5);
                    }
                    boardLayout.setMaxLines(2);
                    // valueOf("END") resolves to TruncateAt.END.
                    boardLayout.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    boardLayout.setText(guideBoardInfo.routeName);
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    boardLayout.setLayoutParams(params);
                    String.valueOf(hashCode());
                    // Every building label uses the fixed key 1200, created from the view with
                    // anchor (0, 0).
                    MarkerInfo markerResult2 = MarkerFactory.createMarker(1200, boardLayout, 5,
                            0, 0, false, config);
                    markerId = markerResult2.id;
                }

                break;

            default:
                break;
        }

        return markerId;
    }

    //  Drawable转Bitmap
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        // Bitmap drawables are copied into a new mutable ARGB_8888 bitmap, so recycling the result
        // leaves the resource's own bitmap intact.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int layerNumber = layerDrawable.getNumberOfLayers();
            int widthPicFirst = layerDrawable.getIntrinsicWidth();
            int minHeightPicFirst = layerDrawable.getMinimumHeight();
            // createBitmap throws IllegalArgumentException when either size is 0 or less, so a
            // layer drawable with no intrinsic size cannot pass this line.
            bitmap = Bitmap.createBitmap(widthPicFirst, minHeightPicFirst, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            // 逐层绘制其中的位图
            for (int paintLayer = 0; paintLayer < layerNumber; paintLayer++) {
                Drawable dableChild = layerDrawable.getDrawable(paintLayer);
                if (dableChild instanceof BitmapDrawable) {
                    Bitmap bitmapTemp = ((BitmapDrawable) dableChild).getBitmap();
                    canvas.drawBitmap(bitmapTemp, 0, 0, paint);
                }
            }
        }
        return bitmap;
    }

    private static Bitmap viewToBitmap(View view) {
        // The steps must run in this order: measure with UNSPECIFIED specs, lay out at the
        // measured size, then build the cache. A view that was never laid out would have zero
        // size.
        view.setDrawingCacheEnabled(true);

        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        Bitmap editBmp = view.getDrawingCache(true);
        // The cached bitmap is copied so the returned bitmap is independent of the view's drawing
        // cache. Callers recycle this copy after creating the marker.
        return Bitmap.createBitmap(editBmp);
    }

    @Override
    public final int createRouteTipsMarker(long mobj, GuideRouteTipsOverlayItem guideRouteTipInfo) {
        int markerId = 0;
        // Tips type 0 or 1 selects one of two drawables, and any other value returns 0.
        switch (guideRouteTipInfo.tipsType) {
            case 0:
                markerId = MarkerFactory.createMarker(R.drawable.navi_tmc_line_old_right, 7, config).id;
                break;
            case 1:
                markerId = MarkerFactory.createMarker(R.drawable.navi_tmc_line_new_right, 7, config).id;
                break;
        }
        return markerId;
    }

    @Override
    public final int createCruiseCameraMarker(long itemId, CruiseCameraOverlayItem cameraInfo) {
        // Always 0: no cruise camera marker is created.
        return 0;
    }

    @Override
    public final int createCruiseRoadFactilityMarker(long itemId, CruiseRoadFacilityOverlayItem cameraInfo) {
        // Always 0: no road facility marker is created.
        return 0;
    }

    @Override
    public final boolean removeRouteBoardMarkerId(long itemId, int markerId) {
        // Returns false without removing anything.
        return false;
    }

    @Override
    public final void createCruiseNoNaviCongestionRoadMarker(int markerId, GLLineOverlayItem line) {
    }

    @Override
    public final void createCruiseNoNaviCongestionEventMarker(long itemId, CruiseNoNaviCongestionEventOverlayItem event) {

    }

    @Override
    public final int createMixForkMarker(long itemId, int serial, int boardStyle) {
        Logger.log("SameDirectionMixFork", "createMixForkMarker:index = {?},boardStyle = {?}", new Object[]{serial, boardStyle});
        // Only style 1 or 2 with serial 0 to 4 is accepted. Anything else returns 0 without
        // creating a marker.
        if ((boardStyle != 1 && boardStyle != 2) || serial < 0 || serial > 4) {
            return 0;
        }

        // The name and a 1-based suffix are passed to ViewUtil.getResId. Serial 0 with style 2
        // passes "navi_mix_fork_marker_right" and "1".
        int markerIconId = ViewUtil.getResId("navi_mix_fork_marker_" + (boardStyle == 1 ? "left" : "right"),
                String.valueOf(serial + 1));
        // Left boards anchor at 0.8 and right boards at 0.2, both at the bottom edge.
        return MarkerFactory.createMarker(markerIconId, 9, boardStyle == 1 ? 0.8f : 0.2f, 1.0f, config).id;
    }

    /**
     * 创建路况点图层
     *
     * @param isAll    是否是全览态显示，全览态不显示车道信息
     */
    @Override
    public final int createTrafficEventInfoMarker(long mLayerId, TrafficEventInfo eventInfo, boolean isAll) {

        int markerId = 0;

        // 01 判断事件对象是否为null
        if (eventInfo == null) {
            // A null event returns 0 with no view built.
            Logger.log(TAG, "traffic_event: createTrafficEventInfoMarker, trafficEventInfo= null", new Object[0]);
            return markerId;
        }

        Logger.log(TAG, "traffic_event: createTrafficEventInfoMarker, eventID={?}", new Object[]{eventInfo.id});

        // 02 获取图标和文字
        int iconId = -1;
        // Only four tags map to an icon. Any other tag returns 0 before inflation, so every marker
        // built below carries one of these icons.
        String layerTag = String.valueOf(eventInfo.layerTag);
        if (!TextUtils.isEmpty(layerTag)) {
            if ("11010".equals(layerTag)) { // 交通事故
                iconId = R.drawable.auto_ic_navi_traffic_event_accident;
            } else if ("11012".equals(layerTag)) { // 交通抛锚
                iconId = R.drawable.auto_ic_navi_traffic_event_malfunction;
            } else if ("11040".equals(layerTag)) { // 道路施工
                iconId = R.drawable.auto_ic_navi_traffic_event_project;
            } else if ("11100".equals(layerTag)) { // 道路积水
                iconId = R.drawable.auto_ic_navi_traffic_event_water;
            }
        }
        // The lane text is read before the icon check but is used only when not in overview mode.
        String textStr = eventInfo.lane;
        if (iconId < 0) {
            Logger.log(TAG, "traffic_event: iconId < 0", new Object[0]);
            return markerId;
        }

        // 03 构建View对象(取布局文件, 设置数据并添加布局中)
        Context context = this.config.context;
        // One LayoutParams object with this left margin is shared by every view added below, so
        // changing it affects all of them.
        int itemPadding = DimenUtil.getDimen(R.dimen.auto_dimen2_6);
        LinearLayout parentLayout = (LinearLayout) View.inflate(context, R.layout.navigation_traffic_event_layout, null);
        ImageView eventIcon = (ImageView) parentLayout.findViewById(R.id.iv_traffic_event_icon);
        eventIcon.setImageResource(iconId);

        // 构建layoutParams布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(itemPadding, 0, 0, 0);

        // 构建事件类型文字
        SkinStrokeTextView eventTypeName = new SkinStrokeTextView(context);
        // Each text gets both day and night stroke and fill colors, then is switched to the
        // current theme before the bitmap is built.
        eventTypeName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.getDimen(R.dimen.auto_font_size_20));
        int day_stroke_color = AppContextHolder.getResources().getColor(R.color.area_major_point_day_stroke);
        int night_stroke_color = AppContextHolder.getResources().getColor(R.color.area_major_point_night_stroke);
        eventTypeName.setStrokeTextColor(day_stroke_color, night_stroke_color);
        int day_inner_color = AppContextHolder.getResources().getColor(R.color.area_major_point_text_black);
        int night_inner_color = AppContextHolder.getResources().getColor(R.color.auto_color_d8d8d8);
        eventTypeName.setInnerTextColor(day_inner_color, night_inner_color);
        eventTypeName.setStrokeTextWidth(2);
        eventTypeName.updateStrokeTextColor(ThemeUtils.isNightMode());
        eventTypeName.updateInnerTextColor(ThemeUtils.isNightMode());
        eventTypeName.setLayoutParams(layoutParams);
        // The label text is looked up from the same tag string that chose the icon.
        String eventStr = DistanceFormatter.getTypeText(layerTag);
        eventTypeName.setText(eventStr);
        parentLayout.addView(eventTypeName);
        Logger.log(TAG, "traffic_event: 事件类型为{?}, 车道描述为{?}, 全览状态为{?}", new Object[]{eventStr, textStr, isAll});

        // 全览态不显示车道文字
        if (!isAll) {
            // 构建图标
            if (!TextUtils.isEmpty(textStr)) {
                // The dot and lane text are added only outside overview mode and only when a lane
                // description exists.
                SkinImageView eventIconPoint = new SkinImageView(context);
                eventIconPoint.setImageResource(R.drawable.auto_ic_navi_eta_2d_point, R.drawable.auto_ic_navi_eta_2d_point_night);
                eventIconPoint.setLayoutParams(layoutParams);
                parentLayout.addView(eventIconPoint);

                SkinStrokeTextView eventLane = new SkinStrokeTextView(context);
                eventLane.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtil.getDimen(R.dimen.auto_font_size_20));
                int day_stroke_color_lane = AppContextHolder.getResources().getColor(R.color.area_major_point_day_stroke);
                int night_stroke_color_lane = AppContextHolder.getResources().getColor(R.color.area_major_point_night_stroke);
                eventLane.setStrokeTextColor(day_stroke_color_lane, night_stroke_color_lane);
                int day_inner_color_lane = AppContextHolder.getResources().getColor(R.color.area_major_point_text_black);
                int night_inner_color_lane = AppContextHolder.getResources().getColor(R.color.auto_color_d8d8d8);
                eventLane.setInnerTextColor(day_inner_color_lane, night_inner_color_lane);
                eventLane.setStrokeTextWidth(2);
                eventLane.updateStrokeTextColor(ThemeUtils.isNightMode());
                eventLane.updateInnerTextColor(ThemeUtils.isNightMode());
                eventLane.setLayoutParams(layoutParams);
                eventLane.setText(textStr);
                parentLayout.addView(eventLane);
            }
        }

        // The marker is drawn from this layout at once: its views take the current skin first.
        SkinManager.getInstance().applySkin(parentLayout, true);

        float anchorX = 0;
        // The anchor is the icon's first coordinate divided by twice the layout's. For example, 40
        // over 2 × 100 gives 0.2. A non-positive layout coordinate keeps the anchor at 0.
        int[] points = ViewUtil.getLocation(parentLayout);
        if (points[0] > 0) {
            anchorX = ViewUtil.getLocation(eventIcon)[0] / (1.0f * points[0] * 2);
        }

        Logger.log(TAG, "traffic_event: anchorXRatio为{?}", new Object[]{anchorX});

        // 04 创建路况图层时的事件类型标识
        int trafficMarkKey = 0;
        // The same four tags map to keys 1 to 4. Since other tags returned earlier, the final key
        // is always 1501 to 1504, for example 1503 for 11040.
        if (!TextUtils.isEmpty(layerTag)) {
            if ("11010".equals(layerTag)) {
                trafficMarkKey = 1;
            } else if ("11012".equals(layerTag)) {
                trafficMarkKey = 2;
            } else if ("11040".equals(layerTag)) {
                trafficMarkKey = 3;
            } else if ("11100".equals(layerTag)) {
                trafficMarkKey = 4;
            }
        }

        // 05 创建资源文件传入图层
        trafficMarkKey += 1500;
        String.valueOf(hashCode());
        // The layout view is passed directly with its center at anchor y 0.5.
        MarkerInfo markerResult = MarkerFactory.createMarker(trafficMarkKey, parentLayout, 9
                , anchorX, 0.5F, false, config);
        // A null result maps to 0, the same value used for every early return.
        markerId = markerResult == null ? 0 : markerResult.id;

        return markerId;
    }
}
