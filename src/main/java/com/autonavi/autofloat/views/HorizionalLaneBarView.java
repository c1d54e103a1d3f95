/*
 * Draws a horizontal bar split into one filled rectangle per MergeNode, each as wide as its share
 * of the total cost and colored by its fee flag. Nodes are drawn from last to first starting at
 * the right edge, and offset accumulates the rounded widths drawn so far. When the total cost
 * exceeds 6, the segments span the whole width. Otherwise they span a centred strip of total/7 of
 * the width, and the outer margins take the colors of the end nodes.
 */
package com.autonavi.autofloat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.autonavi.skin.view.SkinImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LaneDimenRes;
import unnamed.Logger2;
import unnamed.MergeNode;
import unnamed.ResourceUtils;

/**
 * 车道宽度  扩展自SkinImageView 使得可以热换肤
 */

public class HorizionalLaneBarView extends SkinImageView {

    /**
     * Holds a color, not a width: the one painted for nodes whose fee flag is set, via
     * getLaneSize(1).
     */
    public static final int singleLaneWidth = ResourceUtils.getColor2(LaneDimenRes.feeLaneColor);

    /**
     * Color painted for nodes without the fee flag, via getLaneSize(2).
     */
    public static final int doubleLaneWidth = ResourceUtils.getColor2(LaneDimenRes.freeLaneColor);

    public Paint paint;

    public int mergeTotal;

    public List nodes;

    public HorizionalLaneBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nodes = new ArrayList<>();
    }

    /**
     * 1 gives the fee color and 2 the other one; any other status gives 0, a fully transparent
     * color.
     */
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

    /**
     * One Paint is created lazily and reused; each call only changes its color.
     */
    public final Paint paintWithColor(int color) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setColor(color);
        return paint;
    }

    /**
     * The view fills its own list with the given elements, so a null list just clears the bar.
     * invalidate schedules a redraw with the new data.
     */
    public void setLaneData(List nodes, int mergeTotal) {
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
        // width already drawn, counted from the right edge
        int offset = 0;
        int boardWidth = getWidth();
        int boardHeight = getHeight();
        if (nodes != null && nodes.size() >= 0) {
            int size = nodes.size();
            int tastalCount = MergeNode.totalCost(nodes);
            // A zero total would divide by zero below, so an error is logged and nothing is drawn
            // beyond the base image.
            if (tastalCount == 0) {
                Logger2.error("HorizionalLaneBarView", "onDraw ocuur a RuntimeException ! ",
                        new RuntimeException("TollMergeNode.getMergeTotals equals ZERO!!!! "));
                return;
            }
            // Pixels per unit of cost; for example, width 700 and total 10 give 70 px.
            float unitWidth = (1.0f * boardWidth / tastalCount) * 1.0f;
            float laneWidth;
            for (int i = size - 1; i >= 0; i--) {
                MergeNode node = (MergeNode) nodes.get(i);
                int statusNum = node.getCost();
                int totalcost = MergeNode.totalCost(nodes);
                if (totalcost > 6) {
                    laneWidth = unitWidth * statusNum;
                    // Each width is rounded on its own and offset adds the rounded value, so the
                    // leftmost edge can miss 0 by a few pixels.
                    laneWidth = Math.round(laneWidth);
                    right = boardWidth - offset;
                    left = (int) (right - laneWidth);
                    canvas.drawRect(left, 0, right, boardHeight, paintWithColor(getLaneSize(node.fee?1:2)));
                    Logger2.debug("HorizionalLaneBarView" ," 绘制路况 letf :{?} right:{?} status:{?}"
                            , left, right, node.fee);
                    offset += (int) laneWidth;
                } else {
                    /**
                     * 基于最长6段的6/7的裁剪
                     * 显示状态根据getMergeTotals来裁剪
                     **/
                    int idx = nodes.size();
                    // Example: total 4 and width 700 give a 400 px strip, diff 150 and 100 px per
                    // unit. The segments cover 150–550, and the end fills cover 0–150 and 550–700.
                    int totalSeg = (int) (MergeNode.totalCost(nodes) * boardWidth / 7f);
                    int diff = (int) ((float) (boardWidth - totalSeg) / 2f);
                    int tempWidth = MergeNode.totalCost(nodes);
                    if (tempWidth == 0) {
                        Logger2.error("HorizionalLaneBarView", "onDraw ocuur a RuntimeException ! ",
                                new RuntimeException("TollMergeNode.getMergeTotals equals ZERO!!!! "));
                        return;
                    }

                    unitWidth = (1.0f * totalSeg / tempWidth) * 1.0f;
                    laneWidth = unitWidth * statusNum;
                    laneWidth = Math.round(laneWidth);
                    right = boardWidth - offset;
                    left = (int) (right - laneWidth);
                    // The first pass draws the rightmost node, which also paints the right margin
                    // from its shifted right edge to the view's edge.
                    if(i == idx - 1 ){
                        /*
                        最后一段算出来以后要进行调整 因为路段上的 right 是从绘制起点，也就是boardWidth开始的
                        有了right进而才有了left 绘制自然也就要这样的一个开始到结束。
                        但是由于应该绘制在螺纹范围内 所以再额外移动一个 diff，
                        由于这个绘制单位是基于单个路段的，所以 最后一段就需要单独的做一次，
                        否则就是 绘制到了图片以外。图标有空白
                        */
                        canvas.drawRect(right-diff, 0, boardWidth, boardHeight, paintWithColor(getLaneSize(node.fee?1:2)));
                        Logger2.debug("HorizionalLaneBarView" ,"   left: "+(right-diff)+",right:"+boardWidth);
                    }
                    canvas.drawRect(left - diff, 0, right - diff, boardHeight, paintWithColor(getLaneSize(node.fee?1:2)));
                    Logger2.debug("HorizionalLaneBarView" ,"   left: "+(left - diff)+",right:"+(right-diff));
                    // The leftmost node also paints the left margin, from 0 to its shifted left
                    // edge.
                    if (i == 0) {
                        canvas.drawRect(0, 0, left - diff, boardHeight, paintWithColor(getLaneSize(node.fee?1:2)));
                        Logger2.debug("HorizionalLaneBarView" ,"   left: "+(0)+",right:"+(left - diff));
                    }
                    Logger2.debug("HorizionalLaneBarView", " 绘制路况 letf :{?} right:{?} status:{?}"
                            , left, right, node.fee);
                    offset += (int) laneWidth;
                }
            }
        }
    }
}
