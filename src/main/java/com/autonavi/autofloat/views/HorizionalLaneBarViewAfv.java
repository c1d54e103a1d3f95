/*
 * Draws the same right-to-left cost bar as a colored bar, with bottom corners rounded by a clip
 * and optional nine-patch images for traffic status. A reserved width, fixedWidth, shifts every
 * segment left by half of it, so the segments sit between fixedWidth/2 and boardWidth −
 * fixedWidth/2. The reservation applies at totals of 7 or 8 when AutoVersion.isAtLeast(600) holds
 * and the first node has no traffic status. It also applies at totals of 3 to 6 when setLaneData
 * turned fixed-width mode on. At 6 or fewer, end segments also paint the outer margins unless they
 * are drawn as traffic images.
 */
package com.autonavi.autofloat.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.autonavi.skin.view.SkinImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoVersion;
import unnamed.DimenIds;
import unnamed.LaneDimenRes;
import unnamed.Logger2;
import unnamed.MergeNode;
import unnamed.ResourceIds5;
import unnamed.ResourceUtils;

/**
 * 车道宽度  扩展自SkinImageView 使得可以热换肤
 */

public class HorizionalLaneBarViewAfv extends SkinImageView {

    /**
     * A color, not a width: painted for nodes whose fee flag is set.
     */
    public static final int singleLaneWidth = ResourceUtils.getColor2(LaneDimenRes.afvFeeLaneColor);

    /**
     * Color for nodes without the fee flag.
     */
    public static final int doubleLaneWidth = ResourceUtils.getColor2(LaneDimenRes.afvFreeLaneColor);

    /**
     * Maps traffic status 0–3 to nine-patch resources; -1 for anything else makes the draw code
     * skip the image.
     */
    public final int getStatusDrawableRes(int status) {
        switch (status) {
            case 3:
                return ResourceIds5.laneJamPatch;
            case 2:
                return ResourceIds5.laneBlockPatch;
            case 1:
                return ResourceIds5.laneLowSpeedPatch;
            case 0:
                return ResourceIds5.laneCanPassPatch;
            default:
                return -1;
        }
    }

    public Paint paint;

    public int mergeTotal;

    public List nodes;

    /**
     * Set by setLaneData. At totals of 6 or fewer it turns on the reserved width for totals above
     * 2 and drops the centring diff.
     */
    public boolean fixedWidthMode;

    public HorizionalLaneBarViewAfv(Context context, AttributeSet attrs) {
        super(context, attrs);
        nodes = new ArrayList<>();
    }

    public final int getLaneSize(int roadStatus) {
        int size = 0;
        switch (roadStatus) {
            case 1:
                size = singleLaneWidth;
                break;
            case 2:
                size = doubleLaneWidth;
                break;
            default:
                break;
        }
        return size;
    }

    public final Paint paintWithColor(int color) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(color);
        return paint;
    }

    public void setLaneData(List nodes, int mergeTotal, boolean fixedwidthmode) {
        this.fixedWidthMode = fixedwidthmode;
        this.nodes.clear();
        this.mergeTotal = mergeTotal;
        if (nodes != null)
            this.nodes.addAll(nodes);
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = 0;
        int right = 0;
        int boardWidth = getWidth();
        int boardHeight = getHeight();
        int roundRectRadius = getResources().getDimensionPixelSize(DimenIds.laneBarCornerRadius);

        // Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // bottom corners are rounded. The clip is set after super.onDraw, so it shapes the bar but
        // not the base image.
        float[] rectS = {0, 0, 0, 0, roundRectRadius, roundRectRadius, roundRectRadius, roundRectRadius};
        Path path = new Path();
        RectF rectF = new RectF(0, 0, boardWidth, boardHeight);
        path.addRoundRect(rectF, rectS, Path.Direction.CW);
        canvas.clipPath(path);

        if (nodes != null && nodes.size() >= 0) {
            int size = nodes.size();
            int tastalCount = MergeNode.totalCost(nodes);
            // A zero total would divide by zero below, so an error is logged and the bar is left
            // undrawn.
            if (tastalCount == 0) {
                Logger2.error("HorizionalLaneBarViewAfv", "onDraw ocuur a RuntimeException ! ",
                        new RuntimeException("TollMergeNode.getMergeTotals equals ZERO!!!! "));
                return;
            }
            MergeNode firstMergeNode = (MergeNode) nodes.get(0);
            // The first node decides: if it carries a traffic status, the end-pinning mode is off
            // for the whole bar.
            boolean shouldFixedWidth = AutoVersion.isAtLeast(600) && MergeNode.totalCost(nodes) > 6 && !firstMergeNode.hasTrafficStatus;
            final float ratioPercent = 120f;
            float fixedWidth = 0f;
            if (shouldFixedWidth) {
                // Reserves 120% of one unit; for example, width 700 and total 7 reserve 120 px,
                // leaving (700 − 120)/7 ≈ 82.9 px per unit.
                fixedWidth = (1.0f * boardWidth / tastalCount) * 1.0f * (ratioPercent / 100f);
                // So this reservation only applies at totals of 7 or 8.
                if (MergeNode.totalCost(nodes) > 8) { //8以上也不走这个逻辑
                    fixedWidth = 0f;
                }
                Logger2.debug("HorizionalLaneBarViewAfv", "shouldFixedWidth and ratioPercent:{?}, fixedWidth:{?}", ratioPercent, fixedWidth);
            } else if (fixedWidthMode && MergeNode.totalCost(nodes) <= 6 && MergeNode.totalCost(nodes) > 2) {
               // 50% of a unit is reserved for each step below 7: width 800 and total 4 give 150%
               // of 200 = 300 px.
               float lessRatioPercent = (7 - MergeNode.totalCost(nodes)) * 50f;
               fixedWidth = (1.0f * boardWidth / tastalCount);
               fixedWidth *= (lessRatioPercent * 1.0f / 100f) * 1.0f;
                Logger2.debug("HorizionalLaneBarViewAfv", "getMergeTotals lt 7 and ratioPercent:{?}, fixedWidth:{?}", lessRatioPercent, fixedWidth);
            }
            // Segments are sized from this value, with the reserved width left out, except at 6 units
            // or fewer without fixed-width mode, where they span the centred 6/7 width. In
            // the example above, (800−300)/4 = 125 px per unit.
            float unitWidth = (1.0f * (boardWidth - fixedWidth) / tastalCount) * 1.0f;
            float laneWidth;
            for (int i = size - 1; i >= 0; i--) {
                MergeNode node = (MergeNode) nodes.get(i);
                int statusNum = node.getCost();
                int totalcost = MergeNode.totalCost(nodes);
                if (totalcost > 6) {
                    laneWidth = unitWidth * statusNum;
                    laneWidth = Math.round(laneWidth);
                    int tmpLeft;
                    int tmpRight;
                    // Here left is the width already drawn, not an x coordinate, so right =
                    // boardWidth − left walks leftwards.
                    right = boardWidth - left;
                    //extra fixedwidth for even,正常情况下一半给left，另一半给right
                    tmpRight = right - (int) (fixedWidth / 2f);
                    // Both edges move left by half the reservation, leaving the other half free at
                    // the right end.
                    tmpLeft = (int) (right - laneWidth - fixedWidth / 2f);
                    // With pinning on, the leftmost node stretches to 0 and the rightmost keeps
                    // its unshifted right edge, so the end nodes paint the reserved space.
                    if (shouldFixedWidth && i == 0) {
                        //makesure first node's left 0;
                        tmpLeft = 0;
                        Logger2.debug("HorizionalLaneBarViewAfv", "shouldFixedWidth idx==0 so tmcLeft set 0");
                    }
                    if (shouldFixedWidth && (i == size - 1)) {
                        //make sure last node's right keep same!
                        tmpRight = right;
                    }
                    // A node with traffic status is drawn only as its nine-patch. That happens
                    // only when images are not hidden, the node is marked visible and the status
                    // maps to a resource; otherwise its slot is left empty.
                    if (AutoVersion.isTrafficPatchEnabled() && node.hasTrafficStatus) {
                        if (!AutoVersion.isTrafficPatchHidden() && node.trafficStatusVisible) {
                            int resId = getStatusDrawableRes(node.trafficStatus);
                            if (-1 != resId) {
                                Bitmap src = BitmapFactory.decodeResource(getContext().getResources(), resId);
                                NinePatch ninePatch = new NinePatch(src, src.getNinePatchChunk(), null);
                                ninePatch.draw(canvas, new Rect(tmpLeft, 0, tmpRight, boardHeight));
                            }
                        }
                    } else {
                        canvas.drawRect(tmpLeft, 0, tmpRight, boardHeight, paintWithColor(getLaneSize(node.fee ? 1 : 2)));
                    }
                    Logger2.debug("HorizionalLaneBarViewAfv", " 绘制路况 letf :{?} right:{?} status:{?}"
                            , tmpLeft, tmpRight, node.fee);
                    left += (int) laneWidth;
                } else {
                    /**
                     * 基于最长6段的6/7的裁剪
                     * 显示状态根据getMergeTotals来裁剪
                     **/
                    int idx = nodes.size();
                    // Strip of total/7 of the width; for example, total 4 and width 700 give 400
                    // px and, without fixed-width mode, diff 150.
                    int totalSeg = (int) (MergeNode.totalCost(nodes) * boardWidth / 7f);
                    //定宽的时候端点的diff不用了
                    int diff = fixedWidthMode ? 0 : (int) ((float) (boardWidth - totalSeg) / 2f);
                    int tempWidth = MergeNode.totalCost(nodes);
                    if (tempWidth == 0) {
                        Logger2.error("HorizionalLaneBarViewAfv", "onDraw ocuur a RuntimeException ! ",
                                new RuntimeException("TollMergeNode.getMergeTotals equals ZERO!!!! "));
                        return;
                    }
                    // Fixed-width mode sizes from unitWidth, which leaves out the reservation;
                    // otherwise widths come from the strip.
                    laneWidth = (fixedWidthMode ? unitWidth : (float) totalSeg / tempWidth) * statusNum;
                    laneWidth = Math.round(laneWidth);
                    int tmpLeft;
                    int tmpRight;
                    right = boardWidth - left;
                    //extra fixedwidth for even,正常情况下一半给left，另一半给right
                    tmpRight = right - (int) (fixedWidth / 2f);
                    tmpLeft = (int) (right - laneWidth) - (int) (fixedWidth / 2f);
                    if (AutoVersion.isTrafficPatchEnabled() && node.hasTrafficStatus) {
                        // Unlike the branch above, trafficStatusVisible is not checked here.
                        if (!AutoVersion.isTrafficPatchHidden()) {
                            int resId = getStatusDrawableRes(node.trafficStatus);
                            if (-1 != resId) {
                                Bitmap src = BitmapFactory.decodeResource(getContext().getResources(), resId);
                                NinePatch ninePatch = new NinePatch(src, src.getNinePatchChunk(), null);
                                ninePatch.draw(canvas, new Rect(tmpLeft - diff, 0, tmpRight - diff, boardHeight));
                            }
                        }
                    } else {
                        // The rightmost node, drawn first, also paints from its shifted right edge
                        // to the view's right edge.
                        if (i == idx - 1) {
                            /**
                             * 最后一段算出来以后要进行调整 因为路段上的 right 是从绘制起点，也就是boardWidth开始的
                             * 有了right进而才有了left 绘制自然也就要这样的一个开始到结束。
                             * 但是由于应该绘制在螺纹范围内 所以再额外移动一个 diff，
                             * 由于这个绘制单位是基于单个路段的，所以 最后一段就需要单独的做一次，
                             * 否则就是 绘制到了图片以外。图标有空白
                             */
                            canvas.drawRect(tmpRight - diff, 0, boardWidth, boardHeight, paintWithColor(getLaneSize(node.fee ? 1 : 2)));
                            Logger2.debug("HorizionalLaneBarViewAfv", "   left: " + (tmpRight - diff) + ",right:" + boardWidth);
                        }
                        canvas.drawRect(tmpLeft - diff, 0, tmpRight - diff, boardHeight, paintWithColor(getLaneSize(node.fee ? 1 : 2)));
                    }
                    Logger2.debug("HorizionalLaneBarViewAfv", "   left: " + (tmpLeft - diff) + ",right:" + (tmpRight - diff));
                    if (i == 0) {
                        // The leftmost node fills the left margin with its color, but not when it
                        // is drawn as a traffic image.
                        if (!(AutoVersion.isTrafficPatchEnabled() && node.hasTrafficStatus)) {
                            canvas.drawRect(0, 0, tmpLeft - diff, boardHeight, paintWithColor(getLaneSize(node.fee ? 1 : 2)));
                        }
                        Logger2.debug("HorizionalLaneBarViewAfv", "   left: " + (0) + ",right:" + (tmpLeft - diff));
                    }
                    Logger2.debug("HorizionalLaneBarViewAfv", " 绘制路况 letf :{?} right:{?} status:{?}"
                            , tmpLeft, tmpRight, node.fee);
                    // Adds the rounded width, so the next node's right edge meets this one's left
                    // edge.
                    left += (int) laneWidth;
                }
            }
        }
    }
}
