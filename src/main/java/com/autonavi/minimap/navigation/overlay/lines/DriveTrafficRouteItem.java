/*
 * Route line item plus the texture set used to draw route and traffic lines. Each Texture constant
 * pairs an engine texture type with a line type and two drawable IDs, one highlighted and one not.
 * textureID picks between those two IDs.
 */
package com.autonavi.minimap.navigation.overlay.lines;

import com.autonavi.ae.gmap.gloverlay.GLRouteProperty.EAMapRouteTexture;
import com.autonavi.minimap.R;

import unnamed.AppContextHolder;
import unnamed.DimenUtils;
import unnamed.RouteLineItem;

public final class DriveTrafficRouteItem extends RouteLineItem {
    /**
     * Computed once at class load as the pixel value of 6 dp, so AppContextHolder.appContext must
     * already be set when this class is first used.
     */
    public static final int LINE_WIDTH = DimenUtils.dpToPx(AppContextHolder.appContext, 6);

    public enum Texture {
        /**
         * FISHBONE and UNNAVIABLE give the same drawable for both states, so highlighting does not
         * change them.
         */
        FISHBONE(EAMapRouteTexture.AMAP_ROUTE_TEXTURE_ARROW, 4, R.drawable.map_aolr, R.drawable.map_aolr),
        NAVIABLE(EAMapRouteTexture.AMAP_ROUTE_TEXTURE_NAVI, 4, R.drawable.map_lr_dott_car, R.drawable.map_lr_dott_car_light),
        UNNAVIABLE(EAMapRouteTexture.AMAP_ROUTE_TEXTURE_NONAVI, 4, R.drawable.map_lr_dott_gray, R.drawable.map_lr_dott_gray),
        /**
         * Arguments are engine type, line type, highlighted drawable and unhighlighted drawable.
         * The first three constants use line type 4 and the rest use 2.
         */
        UNKOWN(EAMapRouteTexture.AMAP_ROUTE_TEXTURE_DEFAULT, 2, R.drawable.map_lr_bus, R.drawable.map_lr_nodata),
        SMOOTH(EAMapRouteTexture.AMAP_ROUTE_TEXTURE_OPEN, 2, R.drawable.map_lr_green, R.drawable.map_lr_green_light),
        SLOW(EAMapRouteTexture.AMAP_ROUTE_TEXTURE_AMBLE, 2, R.drawable.map_lr_slow, R.drawable.map_lr_slow_light),
        BLOCK(EAMapRouteTexture.AMAP_ROUTE_TEXTURE_JAM, 2, R.drawable.map_lr_bad, R.drawable.map_lr_bad_light),
        BLOCK_HEAVY(EAMapRouteTexture.AMAP_ROUTE_TEXTURE_CONGESTED, 2, R.drawable.map_lr_darkred, R.drawable.map_lr_darkred_light);
        
        /**
         * The constructor never sets this field, so it stays 0 unless something assigns it.
         */
        public int color;
        public int lineType;
        public int hightlightTextureID;
        public EAMapRouteTexture textureType;
        public int unHightlightTextureID;

        private Texture(EAMapRouteTexture type, int lineType, int hightLightTextureID, int unHighLightTextureID) {
            this.textureType = type;
            this.lineType = lineType;
            this.hightlightTextureID = hightLightTextureID;
            this.unHightlightTextureID = unHighLightTextureID;
        }

        /**
         * For example, SMOOTH.textureID(true) returns map_lr_green and SMOOTH.textureID(false)
         * returns map_lr_green_light.
         */
        public final int textureID(boolean hightlight) {
            if (hightlight) {
                return this.hightlightTextureID;
            }
            return this.unHightlightTextureID;
        }
    }
}
