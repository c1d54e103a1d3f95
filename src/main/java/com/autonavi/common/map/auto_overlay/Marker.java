/*
 * Builds map marker textures from a drawable resource, a supplied bitmap or a rendered View,
 * scales them for the current map engine and registers them with that engine. Callers create an
 * instance through a factory method and chain setters such as setAnchor, setMapEngine or setView.
 * They then call addToMap. It resolves the id, checks MarkerCache for that engine, loads the
 * bitmap through loadBitmap (which uses buildBitmap for dot markers), passes textureProperty to
 * the engine and clears the bitmap reference. Dot markers are cached by markerId in a per-engine
 * map. Line markers are tracked in a per-engine id set and stored by groupId.
 */
package com.autonavi.common.map.auto_overlay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;

import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.map.gloverlay.GLMarker;
import com.autonavi.gbl.map.gloverlay.GLTextureProperty;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AppConfig2;
import unnamed.AppContextHolder;
import unnamed.AppVersionInfo;
import unnamed.MapView;
import unnamed.MarkerCache;
import unnamed.TileUtils;

public final class Marker extends GLMarker {

    /**
     * 1 is a dot marker and 2 a line marker, matching MarkerType; addToMap, loadBitmap and
     * resolveId branch on it.
     */
    private int markerType = 1;

    public int resId;
    /**
     * Base size in pixels before map scaling, filled lazily by buildBitmap; 0 means not measured
     * yet.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    public int markerWidth;
    public int markerHeight;

    /**
     * -999 means no id yet, and resolveId then derives the id from resId.
     */
    public int markerId = -999;
    public MapView mapEngine;
    /**
     * Compared with a cached marker's anchor in addToMap, so a cached dot marker is reused only
     * when the anchors match.
     */
    int anchor = 4;

    private int gridX;
    private int gridY;

    private boolean cached = false;
    public GLTextureProperty textureProperty = new GLTextureProperty();
    private int gridZ;
    /**
     * Lower bounds for the scale in buildBitmap; the width and height bounds only apply when they
     * are positive.
     */
    private float minScale = Float.MIN_VALUE;
    private int maxWidth = Integer.MIN_VALUE;
    private int maxHeight = Integer.MIN_VALUE;

    /**
     * Key under which a line marker's texture is stored with MarkerCache.putTexture.
     */
    public int groupId = -1;

    public boolean resourceOnly = false;// 是否仅使用资源id

    public boolean fixedScale = false;// true:在缓存情况下也使用fixedscale;false:在缓存情况下使用auto scale
    public float scale = 1; // 最后计算出的scale

    @Deprecated
    public static Marker createDotMarker(boolean cached) {
        Marker marker = new Marker();
        marker.resetDefaults();
        marker.cached = cached;
        marker.markerType = MarkerType.DOT_MARKERE;
        return marker;
    }

    @Deprecated
    public static Marker createLineMarker() {
        Marker marker = new Marker();
        marker.resetDefaults();
        marker.cached = true;
        marker.markerType = MarkerType.LINE_MARKERE;
        return marker;
    }

    /**
     * Presets both markerId and the texture id, so resolveId keeps them and resId is only needed
     * for the bitmap.
     */
    public static Marker createDotMarkerWithId(boolean cached, int markerId) {
        Marker marker = new Marker();
        marker.resetDefaults();
        marker.markerId = markerId;
        marker.textureProperty.mId = markerId;
        marker.cached = cached;
        marker.markerType = MarkerType.DOT_MARKERE;
        return marker;
    }

    public static Marker createLineMarkerWithId(int markerId) {
        Marker marker = new Marker();
        marker.resetDefaults();
        marker.markerId = markerId;
        marker.textureProperty.mId = markerId;
        marker.cached = true;
        marker.markerType = MarkerType.LINE_MARKERE;
        return marker;
    }

    private void resetDefaults() {
        resId = -1;
        resourceOnly = false;
        // Defaults: mipmaps off, which setMipmap can switch on, and premultiplied alpha on.
        textureProperty.isGenMimps = (false);
        textureProperty.isPreMulAlpha = true;
    }

    public final Marker setAnchor(int anchor) {
        this.anchor = anchor;
        // The texture copy carries the anchor to the engine, and the field copy is what the cache
        // check compares.
        textureProperty.mAnchor = anchor;
        return this;
    }

    public final Marker setRatio(float x, float y) {
        textureProperty.mXRatio = x;
        textureProperty.mYRatio = y;

        return this;
    }

    public final Marker setResId(int resId) {
        this.resId = resId;
        return this;
    }

    /**
     * Measuring with UNSPECIFIED specs lets the view take its natural content size. The drawing
     * cache built at that size becomes the texture bitmap and sets markerWidth and markerHeight.
     */
    public final Marker setView(View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        textureProperty.mBitmap = view.getDrawingCache();
        markerWidth = textureProperty.mBitmap.getWidth();
        markerHeight = textureProperty.mBitmap.getHeight();

        return this;
    }

    public final Marker setMapEngine(MapView mapEngine) {

        this.mapEngine = mapEngine;
        return this;
    }

    public final Marker setMipmap() {
        textureProperty.isGenMimps = true;
        return this;
    }

    public final Marker setFixedScale() {
        this.fixedScale = true;
        return this;
    }

    /**
     * Returns the bitmap to upload, or null when no usable size is found. mapEngine must be set
     * unless resourceOnly is true or a bitmap is present without fixedScale.
     */
    public final Bitmap buildBitmap() {
        if (resourceOnly) {
            // resourceOnly skips all scaling, and the resource is decoded only when no bitmap was
            // supplied.
            if (resId > 0 && textureProperty.mBitmap == null) {
                return AppVersionInfo.decodeBitmap(resId);
            }

            return textureProperty.mBitmap;
        }

        // A supplied bitmap is used as is unless fixedScale asks for it to be scaled as well.
        if (textureProperty.mBitmap != null && !fixedScale) {
            return textureProperty.mBitmap;
        }

        if (bitmapHeight == 0 || bitmapWidth == 0) {
            if (textureProperty.mBitmap != null && fixedScale) {
                // mBitmap !=null && fixedScale = true
                bitmapWidth = textureProperty.mBitmap.getWidth();
                bitmapHeight = textureProperty.mBitmap.getHeight();
            } else {
                // mBitmap == null || mBitmap !=null && fixedScale = false
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), resId, options);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    // The bounds-only decode fills outWidth, outHeight and the resource density. A
                    // density of 0 keeps the raw size, and 320 (xhdpi) halves it, so a 96x64 xhdpi
                    // file gives a base of 48x32. Any other density throws.
                    if (options.inDensity == 0) {
                        // nodpi
                        bitmapWidth = options.outWidth;
                        bitmapHeight = options.outHeight;
                    } else if (options.inDensity == 320) {
                        // all xhdpi
                        bitmapWidth = options.outWidth / 2;
                        bitmapHeight = options.outHeight / 2;
                    } else {
                        throw new IllegalStateException("marker resource only in nodpi or xhdpi");
                    }
                }
            }
        }

        // Still 0 when the resource has no decodable bounds, for example when resId is -1.
        if (bitmapHeight == 0 || bitmapWidth == 0) {
            return null;
        }

        int engineId = mapEngine.getEngineId();
        float scale = 0;

        // Engine 1 reads its grid from app config, and other engines ask the map view and derive
        // the z value with TileUtils. The scale itself comes only from computeScale.
        if (engineId == 1) {

            gridX = AppConfig2.configHolder.get().gridConfig.x;
            gridY = AppConfig2.configHolder.get().gridConfig.y;
            gridZ = AppConfig2.configHolder.get().gridConfig.z;

        } else {
            gridX = mapEngine.getGridX();
            gridY = mapEngine.getGridY();
            gridZ = TileUtils.computeGridZ(gridX, gridY);
        }

        scale = AppConfig2.configHolder.get().scaleConfig.computeScale(mapEngine);

        float width = bitmapWidth;
        float height = bitmapHeight;

        // The scale is raised to at least minScale, and to the factor that reaches a positive
        // maxWidth or maxHeight. For example, a base width of 40 with maxWidth 60 forces a scale
        // of at least 1.5.
        scale = Math.max(scale, minScale);

        if (maxWidth > 0) {
            scale = Math.max(scale, maxWidth / width);
        }
        if (maxHeight > 0) {
            scale = Math.max(scale, maxHeight / height);
        }
        this.scale = scale;

        if (textureProperty.mBitmap != null && fixedScale) {
            Bitmap bm = textureProperty.mBitmap;

            // A non-positive scale or a scale of exactly 1 returns the original bitmap without
            // making a scaled copy.
            if (bm == null || bm.isRecycled() || scale <= 0 || Float.compare(scale, 1) == 0) {
                return bm;
            }
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bm, (int) (bm.getWidth() * scale),
                    (int) (bm.getHeight() * scale), true);
            return createScaledBitmap;
        } else {
            // The resource is decoded directly at the target size w x h instead of being decoded
            // and then scaled; for example, a base of 48x32 at scale 1.5 gives 72x48.
            int res = resId;
            int w = (int) (bitmapWidth * scale);
            int h = (int) (bitmapHeight * scale);
            if (w <= 0 || h <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), res, options);

            if (options.outWidth > 0 && options.outHeight > 0) {
                // The file is subsampled by 2 only when it is more than twice the target in both
                // dimensions, for example a 400x400 file for a 160x160 target (ratio 2.5).
                if (((double) options.outWidth / (double) w) > 2 && ((double) options.outHeight / (double) h) > 2) {
                    options.inSampleSize = 2;
                } else {
                    options.inSampleSize = 1;
                }
            }else {
                return null;
            }

            // size of the resource after sampling
            int inDensity = options.outWidth / options.inSampleSize;
            int outDensity = options.outHeight / options.inSampleSize;

            double fx = (double) w / (double) inDensity;
            double fy = (double) h / (double) outDensity;
            // The axis needing the larger factor sets the density pair, so that axis lands exactly
            // on its target. A 96x64 file aimed at 72x48 gives fx = fy = 0.75, so inDensity 64 and
            // inTargetDensity 48 scale the decode to 72x48.
            if (fx > fy) {
                options.inDensity = inDensity;
                options.inTargetDensity = w;
            } else {
                options.inDensity = outDensity;
                options.inTargetDensity = h;
            }
            // inScaled makes the decoder apply the inTargetDensity/inDensity ratio, and clearing
            // inJustDecodeBounds makes this pass return pixels.
            options.inScaled = true;
            options.inJustDecodeBounds = false;

            return BitmapFactory.decodeResource(AppContextHolder.getContext().getResources(), res, options);
        }
    }

    /**
     * For a cached dot marker the returned object can be an earlier instance rather than this one,
     * so callers should read markerId from the return value.
     */
    public final Marker addToMap() {
        if (mapEngine == null) {
            throw new IllegalStateException("Can't create Marker in a null AutoMapView");
        }

        // Must run before the cache lookups, which are keyed by the resolved markerId.
        resolveId();

        if (markerType == 1) {
            // 点标注
            if (cached) {
                Marker marker = MarkerCache.markerMap(mapEngine.getEngineId()).get(markerId);

                // A cached marker with a different anchor is ignored, and this instance is built
                // and replaces it in the cache.
                if (marker != null && marker.anchor == anchor) {
                    return marker;
                }
            }
            loadBitmap();
            if (cached) {
                MarkerCache.markerMap(mapEngine.getEngineId()).put(markerId, this);
            }
        } else if (markerType == 2) {
            // 线标注
            if (cached && MarkerCache.idSet(mapEngine.getEngineId()).contains(markerId)) {
                return this;
            }
            loadBitmap();
            // Line textures always use anchor 4, whatever setAnchor set.
            textureProperty.mAnchor = 4;
            MarkerCache.putTexture(groupId, textureProperty);
            MarkerCache.idSet(mapEngine.getEngineId()).add(markerId);
        }
        Logger.logDebug("Marker", "addMarker type = {?}, id = {?}", markerType, markerId);
        mapEngine.addTexture(textureProperty);
        // After the engine receives the texture, this instance no longer holds the bitmap.
        textureProperty.mBitmap = null;
        return this;
    }

    private void loadBitmap() {
        // A dot marker must end up with a live bitmap, otherwise addToMap fails with
        // IllegalStateException; its final size goes into markerWidth and markerHeight.
        if (markerType == 1) {
            textureProperty.mBitmap = buildBitmap();
            if (textureProperty.mBitmap == null) {
                throw new IllegalStateException("Can't create Marker with null bitmap.");
            }

            if (textureProperty.mBitmap.isRecycled()) {
                throw new IllegalStateException("Can't create Marker with recycled bitmap.");
            }

            markerWidth = textureProperty.mBitmap.getWidth();
            markerHeight = textureProperty.mBitmap.getHeight();
        } else if (markerType == 2) {
            // Line markers decode the resource without scaling, and keep any existing bitmap when
            // resId is not positive.
            if (resId > 0 && resId != -999) {
                textureProperty.mBitmap = (AppVersionInfo.decodeBitmap(resId));
            }
        }
    }

    private void resolveId() {
        // Without a preset id, a dot marker takes resId as its id and needs it to be positive,
        // while a line marker takes resId as it is.
        if (markerId == -999) {
            if (markerType == 1) {
                if (resId <= 0) {
                    throw new IllegalStateException("need to define MarkerId before add");
                } else {
                    markerId = resId;
                }
            } else if (markerType == 2) {
                markerId = resId;
            }
        }

        // The texture id is synced to markerId even when the id was preset.
        textureProperty.mId = markerId;
    }

    /**
     * Source-only constants for markerType; the methods compare against the literals 1 and 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarkerType {
        int DOT_MARKERE = 1;
        int LINE_MARKERE = 2;
    }
}
