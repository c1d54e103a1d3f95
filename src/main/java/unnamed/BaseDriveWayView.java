/*
 * Builds a horizontal row of lane pictures for driving guidance, one image per lane, inside a
 * container that each subclass supplies. Static tables map a lane-type number or a direction
 * number to a drawable id. updateDriveWay hands lane arrays to addRoadImages, which checks them,
 * empties the container, chooses an id per lane through getRoadImgId or getLineLaneImgId, and
 * appends an ImageView sized by arrowParams. Before a lane is added, its bitmap can be merged with
 * an extension strip and a recommendation frame; combineWithExtBitmap or combineWithExtBitmapV530
 * does this, chosen by AutoVersion. The useInNaviState flag switches every lookup between the icon
 * tables and the background tables.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Subclasses supply initView, which this constructor calls, and getDriveWayContainer, the row that
 * addRoadImages clears and fills. setUpLaneRow must have run before any lanes are added, because
 * it creates arrowParams and attaches the container.
 */
public abstract class BaseDriveWayView extends LinearLayout {

    /**
     * Indexed by lane-type number. Used as the fallback background outside navi state, by
     * getSpecialLaneImgId and by getRoadImgId while navigating, when no direction-specific image
     * applies. It has 26 entries, and positions 15 and 22 hold 0 rather than a resource id.
     */
    public static final int[] arrowTypes1ForLaneBg = { ResourceIds5.resIdE0,
            ResourceIds5.resIdF0, ResourceIds5.resIdP0, ResourceIds5.resIdQ0,
            ResourceIds5.resIdR0, ResourceIds5.resIdS0, ResourceIds5.resIdT0,
            ResourceIds5.resIdU0, ResourceIds5.resIdV0, ResourceIds5.resIdW0,
            ResourceIds5.resIdX0, ResourceIds5.resIdY0, ResourceIds5.resIdZ0,
            ResourceIds5.resIdLowerA1, ResourceIds5.resIdLowerB1, 0,
            ResourceIds5.resIdG0, ResourceIds5.resIdH0, ResourceIds5.resIdI0,
            ResourceIds5.resIdJ0, ResourceIds5.resIdK0, ResourceIds5.resIdM0,
            0, ResourceIds5.resIdO0, ResourceIds5.resIdL0, ResourceIds5.resIdN0 };

    /**
     * Indexed by lane-type number. getRoadImgId uses it outside navi state when not navigating.
     * Its length of 26 is the bound that method checks before indexing any background table by
     * lane type.
     */
    public static final int[] arrowTypes1 = { ResourceIds5.resIdLowerT,
            ResourceIds5.resIdLowerU, ResourceIds5.resIdE, ResourceIds5.resIdF,
            ResourceIds5.resIdG, ResourceIds5.resIdH, ResourceIds5.resIdI,
            ResourceIds5.resIdJ, ResourceIds5.resIdK, ResourceIds5.resIdL,
            ResourceIds5.resIdM, ResourceIds5.resIdN, ResourceIds5.resIdO,
            ResourceIds5.resIdP, ResourceIds5.resIdQ, 0,
            ResourceIds5.resIdLowerV, ResourceIds5.resIdLowerW,
            ResourceIds5.resIdLowerX, ResourceIds5.resIdLowerY,
            ResourceIds5.resIdLowerZ, ResourceIds5.resIdB, 0,
            ResourceIds5.resIdD, ResourceIds5.resIdA, ResourceIds5.resIdC };

    /**
     * Indexed by direction, not by lane type. getLaneImgId uses it for non-special lanes that are
     * not selected; for example, direction 3 gives resIdLowerX1.
     */
    public static final int[] arrowTypes2ForLaneBg = { ResourceIds5.resIdLowerC1,
            ResourceIds5.resIdLowerD1, ResourceIds5.resIdP0, ResourceIds5.resIdLowerX1,
            ResourceIds5.resIdR0, ResourceIds5.resIdA1, ResourceIds5.resIdT0,
            ResourceIds5.resIdU0, ResourceIds5.resIdG1, ResourceIds5.resIdW0,
            ResourceIds5.resIdX0, ResourceIds5.resIdY0, ResourceIds5.resIdZ0,
            ResourceIds5.resIdP1, ResourceIds5.resIdLowerB1, 0,
            ResourceIds5.resIdG0, ResourceIds5.resIdH0, ResourceIds5.resIdI0,
            ResourceIds5.resIdJ0, ResourceIds5.resIdK0, ResourceIds5.resIdLowerS1,
            0, ResourceIds5.resIdLowerU1, ResourceIds5.resIdLowerR1, ResourceIds5.resIdLowerT1 };

    /**
     * The selected counterpart of arrowTypes2ForLaneBg. getRoadImgId checks a direction only
     * against arrowTypes2ForLaneBg's length, so both arrays must keep the same length (26) or a
     * selected lane could index past this one.
     */
    public static final int[] arrowTypes3ForLaneBg = { ResourceIds5.resIdS1,
            ResourceIds5.resIdT1, ResourceIds5.resIdP0, ResourceIds5.resIdLowerJ2,
            ResourceIds5.resIdR0, ResourceIds5.resIdLowerM2, ResourceIds5.resIdT0,
            ResourceIds5.resIdU0, ResourceIds5.resIdLowerS2, ResourceIds5.resIdW0,
            ResourceIds5.resIdX0, ResourceIds5.resIdY0, ResourceIds5.resIdZ0,
            ResourceIds5.resIdB2, ResourceIds5.resIdLowerB1, 0,
            ResourceIds5.resIdG0, ResourceIds5.resIdH0, ResourceIds5.resIdI0,
            ResourceIds5.resIdJ0, ResourceIds5.resIdK0, ResourceIds5.resIdLowerS1,
            0, ResourceIds5.resIdLowerU1, ResourceIds5.resIdLowerR1,
            ResourceIds5.resIdLowerT1 };

    /**
     * Read by getLineLaneImgId. Entry 0 is -1, so a line-lane type of 0 produces no image. Types
     * past the end are clamped to entry 1.
     */
    public static final int[] lineLaneTypes1 = { -1, ResourceIds5.resIdLowerY0,
            ResourceIds5.resIdLowerP0, ResourceIds5.resIdLowerQ0 };

    /**
     * Extension ids that getExtImgId returns when pro is true. Entry 0 (-1) means no extension.
     * Entry 2 is the one that combineWithExtBitmap's float branch aligns to the right edge.
     */
    public static final int[] lineLaneTypes2 = { -1,
            ResourceIds5.resIdE2, ResourceIds5.resIdF2 };

    /**
     * Maps a drawable id back to a number and is filled in the static block below. For the ids of
     * arrowTypes1ForLaneBg the number equals the id's index there; for example, resIdP0 sits at
     * index 2 and maps to 2.
     */
    public static final SparseIntArray laneTypes = new SparseIntArray();

    /**
     * The navi-state icon counterpart of arrowTypes1ForLaneBg, with 24 entries. It is the fallback
     * in getSpecialNaviLaneImgId and in getRoadImgId's navi branch.
     */
    public static final int[] arrowTypes1ForLaneIcon = { ResourceIds5.resIdLowerI3,
            ResourceIds5.resIdLowerJ3, ResourceIds5.resIdLowerR3, ResourceIds5.resIdLowerS3,
            ResourceIds5.resIdLowerT3, ResourceIds5.resIdLowerU3, ResourceIds5.resIdLowerV3,
            ResourceIds5.resIdLowerW3, ResourceIds5.resIdLowerX3, ResourceIds5.resIdLowerY3,
            ResourceIds5.resIdLowerZ3, ResourceIds5.resIdA3, ResourceIds5.resIdB3,
            ResourceIds5.resIdC3, ResourceIds5.resIdD3, 0,
            ResourceIds5.resIdLowerK3, ResourceIds5.resIdLowerL3, ResourceIds5.resIdLowerM3,
            ResourceIds5.resIdLowerN3, ResourceIds5.resIdLowerO3, ResourceIds5.resIdLowerP3,
            0, ResourceIds5.resIdLowerQ3 };

    /**
     * Used by getRoadImgId in navi state when not navigating. Its length bounds the lane type in
     * that branch, and the same value also indexes arrowTypes1ForLaneIcon, so the two arrays must
     * stay the same length.
     */
    public static final int[] arrowTypes1Icon = { ResourceIds5.resIdM2,
            ResourceIds5.resIdN2, ResourceIds5.resIdV2, ResourceIds5.resIdW2,
            ResourceIds5.resIdX2, ResourceIds5.resIdY2, ResourceIds5.resIdZ2,
            ResourceIds5.resIdLowerA3, ResourceIds5.resIdLowerB3, ResourceIds5.resIdLowerC3,
            ResourceIds5.resIdLowerD3, ResourceIds5.resIdLowerE3, ResourceIds5.resIdLowerF3,
            ResourceIds5.resIdLowerG3, ResourceIds5.resIdLowerH3, 0,
            ResourceIds5.resIdO2, ResourceIds5.resIdP2, ResourceIds5.resIdQ2,
            ResourceIds5.resIdR2, ResourceIds5.resIdS2, ResourceIds5.resIdT2,
            0, ResourceIds5.resIdU2 };

    /**
     * Indexed by direction in navi state, for non-special lanes. Its length is the direction bound
     * getRoadImgId checks in the navi branch.
     */
    public static final int[] arrowTypes2ForLaneIcon = { ResourceIds5.resIdE3,
            ResourceIds5.resIdF3, ResourceIds5.resIdLowerR3, ResourceIds5.resIdX3,
            ResourceIds5.resIdLowerT3, ResourceIds5.resIdLowerA4, ResourceIds5.resIdLowerV3,
            ResourceIds5.resIdLowerW3, ResourceIds5.resIdLowerG4, ResourceIds5.resIdLowerY3,
            ResourceIds5.resIdLowerZ3, ResourceIds5.resIdA3, ResourceIds5.resIdB3,
            ResourceIds5.resIdLowerP4, ResourceIds5.resIdD3, 0,
            ResourceIds5.resIdLowerK3, ResourceIds5.resIdLowerL3, ResourceIds5.resIdLowerM3,
            ResourceIds5.resIdLowerN3, ResourceIds5.resIdLowerO3, ResourceIds5.resIdT3,
            0, ResourceIds5.resIdU3 };

    /**
     * Maps icon drawable ids back to numbers, the icon counterpart of laneTypes. It is filled in
     * the static block.
     */
    public static final SparseIntArray naviLaneTypes = new SparseIntArray();

    static {
        // This first run gives each arrowTypes1ForLaneBg id its index in that array (resIdE0 at 0
        // maps to 0, resIdM0 at 21 maps to 21, resIdO0 at 23 maps to 23). The zero entries are
        // left out.
        laneTypes.append(ResourceIds5.resIdE0, 0);
        laneTypes.append(ResourceIds5.resIdF0, 1);
        laneTypes.append(ResourceIds5.resIdP0, 2);
        laneTypes.append(ResourceIds5.resIdQ0, 3);
        laneTypes.append(ResourceIds5.resIdR0, 4);
        laneTypes.append(ResourceIds5.resIdS0, 5);
        laneTypes.append(ResourceIds5.resIdT0, 6);
        laneTypes.append(ResourceIds5.resIdU0, 7);
        laneTypes.append(ResourceIds5.resIdV0, 8);
        laneTypes.append(ResourceIds5.resIdW0, 9);
        laneTypes.append(ResourceIds5.resIdX0, 10);
        laneTypes.append(ResourceIds5.resIdY0, 11);
        laneTypes.append(ResourceIds5.resIdZ0, 12);
        laneTypes.append(ResourceIds5.resIdLowerA1, 13);
        laneTypes.append(ResourceIds5.resIdLowerB1, 14);
        laneTypes.append(ResourceIds5.resIdG0, 16);
        laneTypes.append(ResourceIds5.resIdH0, 17);
        laneTypes.append(ResourceIds5.resIdI0, 18);
        laneTypes.append(ResourceIds5.resIdJ0, 19);
        laneTypes.append(ResourceIds5.resIdK0, 20);
        laneTypes.append(ResourceIds5.resIdM0, 21);
        laneTypes.append(ResourceIds5.resIdO0, 23);
        // Ids from arrowTypes2ForLaneBg and from the special-lane images get numbers here that do
        // not follow array positions. For example, resIdLowerC1 is at index 0 of
        // arrowTypes2ForLaneBg but maps to 15.
        laneTypes.append(ResourceIds5.resIdLowerC1, 15);
        laneTypes.append(ResourceIds5.resIdLowerD1, 16);
        laneTypes.append(ResourceIds5.resIdLowerX1, 18);
        laneTypes.append(ResourceIds5.resIdA1, 20);
        laneTypes.append(ResourceIds5.resIdG1, 23);
        laneTypes.append(ResourceIds5.resIdP1, 28);
        laneTypes.append(ResourceIds5.resIdLowerS1, 36);
        laneTypes.append(ResourceIds5.resIdLowerU1, 38);
        laneTypes.append(ResourceIds5.resIdLowerV1, 30);
        laneTypes.append(ResourceIds5.resIdLowerW1, 31);
        laneTypes.append(ResourceIds5.resIdLowerY1, 32);
        laneTypes.append(ResourceIds5.resIdLowerZ1, 33);
        laneTypes.append(ResourceIds5.resIdB1, 34);
        laneTypes.append(ResourceIds5.resIdC1, 35);
        laneTypes.append(ResourceIds5.resIdD1, 36);
        laneTypes.append(ResourceIds5.resIdE1, 37);
        laneTypes.append(ResourceIds5.resIdF1, 38);
        laneTypes.append(ResourceIds5.resIdH1, 39);
        laneTypes.append(ResourceIds5.resIdI1, 40);
        laneTypes.append(ResourceIds5.resIdJ1, 41);
        laneTypes.append(ResourceIds5.resIdK1, 42);
        laneTypes.append(ResourceIds5.resIdL1, 43);
        laneTypes.append(ResourceIds5.resIdM1, 44);
        laneTypes.append(ResourceIds5.resIdN1, 45);
        laneTypes.append(ResourceIds5.resIdO1, 46);
        laneTypes.append(ResourceIds5.resIdQ1, 47);
        laneTypes.append(ResourceIds5.resIdR1, 48);
        laneTypes.append(ResourceIds5.resIdLowerE1, 49);
        laneTypes.append(ResourceIds5.resIdLowerF1, 50);
        laneTypes.append(ResourceIds5.resIdLowerG1, 51);
        laneTypes.append(ResourceIds5.resIdLowerH1, 52);
        laneTypes.append(ResourceIds5.resIdLowerI1, 53);
        laneTypes.append(ResourceIds5.resIdLowerJ1, 54);
        laneTypes.append(ResourceIds5.resIdLowerK1, 55);
        laneTypes.append(ResourceIds5.resIdLowerL1, 56);
        laneTypes.append(ResourceIds5.resIdLowerM1, 57);
        laneTypes.append(ResourceIds5.resIdLowerN1, 58);
        laneTypes.append(ResourceIds5.resIdLowerO1, 59);
        laneTypes.append(ResourceIds5.resIdLowerP1, 60);
        laneTypes.append(ResourceIds5.resIdLowerQ1, 61);
        // The arrowTypes1 ids are numbered from their index. The first fifteen are 15 above it
        // (resIdLowerT at 0 maps to 15, resIdQ at 14 maps to 29), and the rest are 14 above it
        // (resIdLowerV at 16 maps to 30, resIdD at 23 maps to 37).
        laneTypes.append(ResourceIds5.resIdLowerT, 15);
        laneTypes.append(ResourceIds5.resIdLowerU, 16);
        laneTypes.append(ResourceIds5.resIdE, 17);
        laneTypes.append(ResourceIds5.resIdF, 18);
        laneTypes.append(ResourceIds5.resIdG, 19);
        laneTypes.append(ResourceIds5.resIdH, 20);
        laneTypes.append(ResourceIds5.resIdI, 21);
        laneTypes.append(ResourceIds5.resIdJ, 22);
        laneTypes.append(ResourceIds5.resIdK, 23);
        laneTypes.append(ResourceIds5.resIdL, 24);
        laneTypes.append(ResourceIds5.resIdM, 25);
        laneTypes.append(ResourceIds5.resIdN, 26);
        laneTypes.append(ResourceIds5.resIdO, 27);
        laneTypes.append(ResourceIds5.resIdP, 28);
        laneTypes.append(ResourceIds5.resIdQ, 29);
        laneTypes.append(ResourceIds5.resIdLowerV, 30);
        laneTypes.append(ResourceIds5.resIdLowerW, 31);
        laneTypes.append(ResourceIds5.resIdLowerX, 32);
        laneTypes.append(ResourceIds5.resIdLowerY, 33);
        laneTypes.append(ResourceIds5.resIdLowerZ, 34);
        laneTypes.append(ResourceIds5.resIdB, 35);
        laneTypes.append(ResourceIds5.resIdD, 37);

        // The arrowTypes1ForLaneIcon ids start at their index in that array; for example,
        // resIdLowerQ3 at 23 maps to 23.
        naviLaneTypes.append(ResourceIds5.resIdLowerI3, 0);
        naviLaneTypes.append(ResourceIds5.resIdLowerJ3, 1);
        naviLaneTypes.append(ResourceIds5.resIdLowerR3, 2);
        naviLaneTypes.append(ResourceIds5.resIdLowerS3, 3);
        naviLaneTypes.append(ResourceIds5.resIdLowerT3, 4);
        naviLaneTypes.append(ResourceIds5.resIdLowerU3, 5);
        naviLaneTypes.append(ResourceIds5.resIdLowerV3, 6);
        naviLaneTypes.append(ResourceIds5.resIdLowerW3, 7);
        naviLaneTypes.append(ResourceIds5.resIdLowerX3, 8);
        naviLaneTypes.append(ResourceIds5.resIdLowerY3, 9);
        naviLaneTypes.append(ResourceIds5.resIdLowerZ3, 10);
        naviLaneTypes.append(ResourceIds5.resIdA3, 11);
        naviLaneTypes.append(ResourceIds5.resIdB3, 12);
        naviLaneTypes.append(ResourceIds5.resIdC3, 13);
        naviLaneTypes.append(ResourceIds5.resIdD3, 14);
        naviLaneTypes.append(ResourceIds5.resIdLowerK3, 16);
        naviLaneTypes.append(ResourceIds5.resIdLowerL3, 17);
        naviLaneTypes.append(ResourceIds5.resIdLowerM3, 18);
        naviLaneTypes.append(ResourceIds5.resIdLowerN3, 19);
        naviLaneTypes.append(ResourceIds5.resIdLowerO3, 20);
        naviLaneTypes.append(ResourceIds5.resIdLowerP3, 21);
        naviLaneTypes.append(ResourceIds5.resIdLowerQ3, 23);
        naviLaneTypes.append(ResourceIds5.resIdE3, 15);
        naviLaneTypes.append(ResourceIds5.resIdF3, 16);
        naviLaneTypes.append(ResourceIds5.resIdX3, 18);
        naviLaneTypes.append(ResourceIds5.resIdLowerA4, 20);
        naviLaneTypes.append(ResourceIds5.resIdLowerG4, 23);
        naviLaneTypes.append(ResourceIds5.resIdLowerP4, 28);
        naviLaneTypes.append(ResourceIds5.resIdT3, 36);
        naviLaneTypes.append(ResourceIds5.resIdU3, 38);
        naviLaneTypes.append(ResourceIds5.resIdV3, 30);
        naviLaneTypes.append(ResourceIds5.resIdW3, 31);
        naviLaneTypes.append(ResourceIds5.resIdY3, 32);
        naviLaneTypes.append(ResourceIds5.resIdZ3, 33);
        naviLaneTypes.append(ResourceIds5.resIdLowerB4, 34);
        naviLaneTypes.append(ResourceIds5.resIdLowerC4, 35);
        naviLaneTypes.append(ResourceIds5.resIdLowerD4, 36);
        naviLaneTypes.append(ResourceIds5.resIdLowerE4, 37);
        naviLaneTypes.append(ResourceIds5.resIdLowerF4, 38);
        naviLaneTypes.append(ResourceIds5.resIdLowerH4, 39);
        naviLaneTypes.append(ResourceIds5.resIdLowerI4, 40);
        naviLaneTypes.append(ResourceIds5.resIdLowerJ4, 41);
        naviLaneTypes.append(ResourceIds5.resIdLowerK4, 42);
        naviLaneTypes.append(ResourceIds5.resIdLowerL4, 43);
        naviLaneTypes.append(ResourceIds5.resIdLowerM4, 44);
        naviLaneTypes.append(ResourceIds5.resIdLowerN4, 45);
        naviLaneTypes.append(ResourceIds5.resIdLowerO4, 46);
        naviLaneTypes.append(ResourceIds5.resIdLowerQ4, 47);
        naviLaneTypes.append(ResourceIds5.resIdLowerR4, 48);
        naviLaneTypes.append(ResourceIds5.resIdG3, 49);
        naviLaneTypes.append(ResourceIds5.resIdH3, 50);
        naviLaneTypes.append(ResourceIds5.resIdI3, 51);
        naviLaneTypes.append(ResourceIds5.resIdJ3, 52);
        naviLaneTypes.append(ResourceIds5.resIdK3, 53);
        naviLaneTypes.append(ResourceIds5.resIdL3, 54);
        naviLaneTypes.append(ResourceIds5.resIdM3, 55);
        naviLaneTypes.append(ResourceIds5.resIdN3, 56);
        naviLaneTypes.append(ResourceIds5.resIdO3, 57);
        naviLaneTypes.append(ResourceIds5.resIdP3, 58);
        naviLaneTypes.append(ResourceIds5.resIdQ3, 59);
        naviLaneTypes.append(ResourceIds5.resIdR3, 60);
        naviLaneTypes.append(ResourceIds5.resIdS3, 61);
        naviLaneTypes.append(ResourceIds5.resIdLowerI3, 15);
        naviLaneTypes.append(ResourceIds5.resIdLowerJ3, 16);
        naviLaneTypes.append(ResourceIds5.resIdLowerR3, 17);
        naviLaneTypes.append(ResourceIds5.resIdLowerS3, 18);
        naviLaneTypes.append(ResourceIds5.resIdLowerT3, 19);
        naviLaneTypes.append(ResourceIds5.resIdLowerU3, 20);
        naviLaneTypes.append(ResourceIds5.resIdLowerV3, 21);
        naviLaneTypes.append(ResourceIds5.resIdLowerW3, 22);
        naviLaneTypes.append(ResourceIds5.resIdLowerX3, 23);
        naviLaneTypes.append(ResourceIds5.resIdLowerY3, 24);
        naviLaneTypes.append(ResourceIds5.resIdLowerZ3, 25);
        naviLaneTypes.append(ResourceIds5.resIdA3, 26);
        naviLaneTypes.append(ResourceIds5.resIdB3, 27);
        naviLaneTypes.append(ResourceIds5.resIdC3, 28);
        naviLaneTypes.append(ResourceIds5.resIdD3, 29);
        naviLaneTypes.append(ResourceIds5.resIdLowerK3, 30);
        naviLaneTypes.append(ResourceIds5.resIdLowerL3, 31);
        naviLaneTypes.append(ResourceIds5.resIdLowerM3, 32);
        naviLaneTypes.append(ResourceIds5.resIdLowerN3, 33);
        naviLaneTypes.append(ResourceIds5.resIdLowerO3, 34);
        naviLaneTypes.append(ResourceIds5.resIdLowerP3, 35);
        naviLaneTypes.append(ResourceIds5.resIdLowerQ3, 37);
    }

    /**
     * The size in pixels of one lane slot. It sizes arrowParams, is the target for scaleBitmap in
     * the non-float combine branches, and feeds getDriveWaysWidth and getDriveWaysHeight.
     */
    public int arrowWidth;
    public int arrowHeight;
    /**
     * Read only by the width formula used when isAtLeast520 is false, where it is counted twice
     * per lane.
     */
    public int laneRoundWidth;
    /**
     * Added once above and once below arrowHeight in getDriveWaysHeight.
     */
    public int lanePaddingVertical;
    /**
     * Chooses the icon tables over the background tables in getRoadImgId and getLaneImgId.
     * updateDriveWay also passes it to addRoadImages as isNaving.
     */
    public boolean useInNaviState = false;
    /**
     * laneGap and laneMargin are loaded from dimensions only when isAtLeast520 is false; otherwise
     * this class leaves them at 0.
     */
    public int laneGap;
    public int laneMargin;
    /**
     * The length of the last lane array that addRoadImages got past its empty check. It is set
     * even when that array is later rejected, and it drives getDriveWaysWidth.
     */
    public int laneCount = 0;
    public int roadDirectIndex = 0;
    public int roadNum = 0;
    public LinearLayout.LayoutParams params;
    /**
     * Layout for every lane view that addRoadImages adds. It is created by setUpLaneRow at
     * arrowWidth by arrowHeight, so any composed bitmap larger than that is shrunk by FIT_CENTER
     * to fit the slot.
     */
    public LinearLayout.LayoutParams arrowParams;
    /**
     * addRoadImages sets this to true only after a full row has been built; it never sets it to
     * false.
     */
    public boolean isTrafficShow;
    /** The lane spacing the view was made with (DriveWayView). */
    public int viewType;

    /**
     * The arrow size is stored before initView runs, so a subclass can call setUpLaneRow from
     * there. Because initView runs inside this constructor, a subclass's own field initialisers
     * have not yet been applied when it executes.
     */
    public BaseDriveWayView(Context context, int arrowWidth, int arrowHeight, int defStyle) {
        super(context);
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
        // Older versions read the bar margin and gap from resources; under isAtLeast520 they stay
        // 0.
        if (!AutoVersion.isAtLeast520()) {
            laneMargin = context.getResources().getDimensionPixelSize(DimenIds.LANE_BAR_MARGIN);
            laneGap = context.getResources().getDimensionPixelSize(DimenIds.LANE_BAR_GAP);
        }
        initView(context, defStyle);
    }

    /**
     * Has two modes. When lineLaneType is non-null, one line-lane image is drawn per entry and
     * roadType and roadAngle are ignored. Otherwise roadType and roadAngle give each lane's type
     * and direction, with optional extLaneTypes and isSelectLane. Returns true when the row was
     * rebuilt. Returns false when neither input is usable, when the input is empty, or when any
     * entry is a rejecting value.
     */
    public boolean addRoadImages(int[] roadType, int[] roadAngle, int[] lineLaneType,
                     int[] extLaneTypes, boolean[] isSelectLane, boolean isNaving) {
        int lineLaneCount ;
        boolean needLineLane = false;
        // With no usable input, the method returns before touching the container, so the previous
        // row stays on screen.
        if ((roadType != null && roadAngle != null) || lineLaneType != null) {
            // The container is emptied, and laneCount is set, before the checks below. A later
            // false return therefore leaves an empty row, and laneCount holds the rejected array's
            // length. The exception is empty input, which returns before laneCount changes.
            this.getDriveWayContainer().removeAllViews();
            if (lineLaneType != null) {
                lineLaneCount = lineLaneType.length;
                needLineLane = true;
            } else {
                // In this mode roadAngle and, when given, extLaneTypes are read at the same index
                // as roadType, so they must be at least as long. isSelectLane may be shorter,
                // because it is bounds-checked below.
                lineLaneCount = roadType.length;
            }
            if (lineLaneCount == 0) {
                return false;
            }
            laneCount = lineLaneCount;
            // A single -1 line-lane type or a single road type of 22 rejects the whole message;
            // for example, {1, -1, 2} returns false with nothing drawn.
            if (needLineLane) {
                for (int i = 0; i < lineLaneCount; i++) {
                    if (lineLaneType[i] == -1) {
                        return false;
                    }
                }
            } else {
                for (int i = 0; i < lineLaneCount; i++) {
                    if (roadType[i] == 22) {
                        return false;
                    }
                }
            }
            if (needLineLane) {
                for (int i = 0; i < lineLaneCount; i++) {
                    // A line-lane type of 0 maps to -1 and is simply skipped, not rejected, so the
                    // row can hold fewer images than laneCount.
                    int imgId = getLineLaneImgId(lineLaneType[i]);
                    if (imgId != -1) {
                        getDriveWayContainer()
                            .addView(createImageView(imgId), arrowParams);
                    }
                }
            } else {
                // True when any lane is recommended. Under isAtLeast530 this suppresses every
                // extension image in the row, not just the one on the recommended lane.
                boolean isHighLight = false;
                if (isSelectLane != null && isSelectLane.length > 0) {
                    for (int x = 0; x < isSelectLane.length; x++) {
                        if (isSelectLane[x]) {
                            isHighLight = true;
                            break;
                        }
                    }
                }
                for (int i = 0; i < lineLaneCount; i++) {
                    // True for every view except DriveWaySubView. It becomes pro in getExtImgId
                    // and isFloat when the bitmaps are combined.
                    boolean sub = !(this instanceof DriveWaySubView);
                    int laneType = roadType[i];
                    int roadDir = roadAngle[i];
                    // Lanes past the end of isSelectLane count as not selected.
                    boolean selectState = isSelectLane != null && i < isSelectLane.length ? isSelectLane[i] : false;
                    int extImgId = -1;
                    boolean extraFlag = false;
                    boolean hideExt = false;
                    if (extLaneTypes != null) {
                        int currentLaneType = extLaneTypes[i];
                        if (i > 0) {
                            // extraFlag is set when the first lane's extension type is 1, the
                            // previous lane's is 1, and this lane's is neither 1 nor 2. For
                            // {1,1,0} it is set at index 2 only, and the old combine method then
                            // draws the extension on both edges.
                            if (extLaneTypes[0] == 1 && extLaneTypes[i - 1] == 1 && currentLaneType != 1 && currentLaneType != 2) {
                                extraFlag = true;
                            }
                        }
                        // At the row ends the missing neighbour becomes -1, which getExtImgIdV530
                        // treats as a different type. For {1,1,0}, lane 0 gets lt=-1 and rt=1,
                        // which gives resIdLowerS0.
                        int prevLaneType = i > 0 ? extLaneTypes[i - 1] : -1;
                        int nextLaneType = (i >= 0 && i < extLaneTypes.length - 1) ? extLaneTypes[i + 1] : -1;
                        if (AutoVersion.isAtLeast530()) {
                            // Under isAtLeast530 the extension depends on the neighbours;
                            // otherwise it depends only on this lane's own type, through
                            // getExtImgId.
                            extImgId = isHighLight ? -1 : getExtImgIdV530(sub, currentLaneType, prevLaneType, nextLaneType);
                        } else {
                            extImgId = getExtImgId(sub, currentLaneType, isNaving);
                        }
                        // The last lane hides its extension unless its type is 2. The combine
                        // methods then skip the edge strip (old non-float branch) or the green
                        // strip (V530 non-float branch).
                        if (i == lineLaneCount - 1 && currentLaneType != 2) {
                            hideExt = true;
                        }
                    }
                    // getRoadImgId returns -1 for an out-of-range type or direction, and such
                    // lanes are left out of the row.
                    int laneBgImgId = getRoadImgId(laneType, roadDir, isNaving, selectState);
                    if (laneBgImgId != -1) {
                        getDriveWayContainer()
                                .addView(
                                        createImageWithExtView(sub, laneBgImgId, extImgId,
                                                extraFlag, hideExt, selectState),
                                        arrowParams);
                    }
                }
            }
            // Reached only after every lane has been processed.
            setTrafficShow(true);
            return true;
        }
        return false;
    }

    /**
     * Returns null when lane is null, and returns lane itself, unresized, when ext is null, even
     * in the non-float branch. Otherwise it draws a new bitmap. The float branch keeps the lane's
     * own size. The non-float branch fits the lane to the arrow size, enlarges the canvas under
     * isAtLeast520, and can add a recommendation frame.
     */
    public final Bitmap combineWithExtBitmap(Bitmap lane, Bitmap ext, int extImgId, boolean isFloat, boolean extraFlag, boolean hideExt, boolean isRecommend) {
        if (lane == null) {
            return null;
        }
        if (ext == null) {
            return lane;
        }
        Bitmap newbmp = null;
        // The lane is shrunk to 0.8125 and centred horizontally; 3/16/2 equals (1-0.8125)/2. It is
        // pushed down by 3/16 × 44/282 of its height. For a 160×282 lane, the scaled copy is
        // 130×229 and is drawn at (15, 8.25).
        if (isFloat) {
            boolean isRight = extImgId == lineLaneTypes2[2];
            float scale = 0.8125F;
            int bgWidth = lane.getWidth();
            int bgHeight = lane.getHeight();
            Logger2.log("DriveWayLinear","combineWithExtBitmap  bgWidth:{?} bgHeight:{?} config:{?} ext's Widgth :{?} Height:{?}",
                    bgWidth, bgHeight, lane.getConfig(), ext.getWidth(), ext.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap scaledLane = Bitmap.createBitmap(lane, 0, 0, bgWidth, bgHeight, matrix, true);

            newbmp = Bitmap.createBitmap(bgWidth, bgHeight, lane.getConfig());
            Canvas cv = new Canvas(newbmp);
            cv.drawBitmap(scaledLane, 3 * bgWidth * 1F / 16 / 2, 3 * bgHeight * 1F / 16 * 44 / 282, null);
            // The extension is placed flush right only when it is lineLaneTypes2[2], the id
            // getExtImgId returns for type 2 when pro is true; otherwise it sits at the left edge.
            int left = isRight ? bgWidth - ext.getWidth() : 0;
            Logger2.log("DriveWayLinear","combineWithExtBitmap isRight:{?}", isRight);
            cv.drawBitmap(ext, left, 0, null);
            cv.save();
            cv.restore();
        } else {
            // scaleBitmap returns a canvas of exactly arrowWidth × arrowHeight with the lane
            // letterboxed inside it, so the sizes below come from the slot, not from the drawable.
            Bitmap fitLane = scaleBitmap(lane, arrowWidth, arrowHeight);
            int bgWidth = fitLane.getWidth();
            int bgHeight = fitLane.getHeight();
            Logger2.log("DriveWayLinear","combineWithExtBitmap  bgWidth:{?} bgHeight:{?} config:{?} ext's Widgth :{?} Height:{?}",
                    bgWidth, bgHeight, fitLane.getConfig(), ext.getWidth(), ext.getHeight());
            // resIdI2 and resIdG2 are what getExtImgId returns for types 2 and 0 when pro is
            // false. The green one keeps the lane at full scale and moves the extension to the
            // right edge.
            boolean isRight = extImgId == ResourceIds5.resIdI2;
            boolean isGreen = extImgId == ResourceIds5.resIdG2;
            float scale = isGreen ? 1F : 0.8125F;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap scaledLane = Bitmap.createBitmap(fitLane, 0, 0, bgWidth, bgHeight, matrix, true);

            // Under isAtLeast520 the canvas is 1.5 times the slot, and the lane is shifted by a
            // sixth of it on each axis, plus the shrink margin. Worked example: with a 60×90 slot
            // the canvas is 90×135, and a 0.8125 lane is drawn at about (0.1875×90/2 + 15,
            // 0.1875×135×44/282 + 22) = (23.44, 25.95). The sixth uses integer division, so 135/6
            // gives 22.
            int newBgHeight = (int) (bgHeight * (AutoVersion.isAtLeast520() ? 1.5F : 1F));
            int newBgWidth = (int) (bgWidth * (AutoVersion.isAtLeast520() ? 1.5F : 1F));
            newbmp = Bitmap.createBitmap(newBgWidth, newBgHeight, fitLane.getConfig());
            Canvas cv = new Canvas(newbmp);
            cv.drawBitmap(scaledLane, (1-scale) * newBgWidth / 2 + (AutoVersion.isAtLeast520() ? newBgWidth / 6 : 0),
                    (1-scale) * newBgHeight * 44 / 282 + (AutoVersion.isAtLeast520() ? newBgHeight / 6 : 0), null);
            int dWidth = ext.getWidth();
            int dHeight = ext.getHeight();
            // The extension is scaled to arrowHeight tall, keeping its aspect ratio, not to the
            // enlarged canvas height; a 30×60 extension with arrowHeight 90 becomes 45×90.
            float targetHeight = arrowHeight * 1F;
            float hScale = targetHeight / dHeight;
            Matrix matrix1 = new Matrix();
            matrix1.postScale(hScale, hScale);
            ext = Bitmap.createBitmap(ext, 0, 0, dWidth, dHeight, matrix1, true);
            int left = isRight ? newBgWidth - ext.getWidth() : 0;
            Logger2.log("DriveWayLinear","combineWithExtBitmap isRight:{?} left:{?}", isRight, left);
            // extraFlag draws the extension at both edges. Otherwise a single copy is drawn unless
            // hideExt is set, and it goes flush right when green or right-aligned. It is lowered
            // by the same sixth as the lane.
            if (extraFlag) {
                cv.drawBitmap(ext, 0, AutoVersion.isAtLeast520() ? newBgHeight / 6 : 0, null); //左边
                cv.drawBitmap(ext, newBgWidth - ext.getWidth(), AutoVersion.isAtLeast520() ? newBgHeight / 6 : 0, null);
            } else if (!hideExt) {
                cv.drawBitmap(ext, isGreen ? newBgWidth - ext.getWidth() : left, AutoVersion.isAtLeast520() ? newBgHeight / 6 : 0, null);
            }
            cv.save();
            cv.restore();
            // The nine-patch resIdB0 is stretched over the whole composite and drawn first, and
            // the composite is drawn on top. The frame therefore shows only where the composite is
            // transparent. With bscale at 1 the copy has the same size.
            if(isRecommend){
                int newbmpWidth = newbmp.getWidth();
                int newbmpHeight = newbmp.getHeight();
                Logger2.log("DriveWayLinear","isRecommend->true combineWithExtBitmap  newbmpWidth:{?} newbmpHeight:{?} config:{?} ext's Widgth :{?} Height:{?}",
                        newbmpWidth, newbmpHeight, fitLane.getConfig(), fitLane.getWidth(), fitLane.getHeight());
                Bitmap bBord = Bitmap.createBitmap(newbmpWidth, newbmpHeight, newbmp.getConfig());
                Canvas cards = new Canvas(bBord);
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), ResourceIds5.resIdB0);
                NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
                Rect mSize = new Rect(0, 0, newbmpWidth, newbmpHeight);
                patch.draw(cards, mSize);
                float bscale = 1F;
                Matrix bMatrix = new Matrix();
                bMatrix.postScale(bscale, bscale);
                Bitmap reNrewbmp = Bitmap.createBitmap(newbmp, 0, 0, newbmpWidth, newbmpHeight, bMatrix, true);
                cards.drawBitmap(reNrewbmp, 0, 0, null);
                cards.save();
                cards.restore();
                return bBord;
            } else {
               return newbmp;
            }
        }
        // Reached only from the float branch, which never adds the recommendation frame.
        return newbmp;
    }

    /**
     * Unlike the older method, the extension here is optional. The lane shrinks to 0.8125 only
     * when an extension is present, and the extension is fitted over the whole canvas instead of
     * being placed at one edge. A recommendation frame is available in both branches.
     */
    public final Bitmap combineWithExtBitmapV530(Bitmap lane, Bitmap ext, boolean isFloat, boolean extraFlag, boolean hideExt, boolean isRecommend) {
        if (lane == null) {
            return null;
        }
        Logger2.log("DriveWayLinear", "combineWithExtBitmap_v530, isFloat:{?}, mArrowWidth:{?}, mArrowHeight:{?}",
                isFloat, arrowWidth, arrowHeight);

        Bitmap newbmp = null;
        float scale = ext != null ? 0.8125F : 1F;
        if (isFloat) {
            int bgWidth = lane.getWidth();
            int bgHeight = lane.getHeight();
            Logger2.log("DriveWayLinear","combineWithExtBitmap_v530 isFloat=true  bgWidth:{?} bgHeight:{?} config:{?}",
                    bgWidth, bgHeight, lane.getConfig());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap scaledLane = Bitmap.createBitmap(lane, 0, 0, bgWidth, bgHeight, matrix, true);

            newbmp = Bitmap.createBitmap(bgWidth, bgHeight, lane.getConfig());
            Canvas cv = new Canvas(newbmp);
            // With an extension, the offsets match the older float branch (for a 160×282 lane,
            // (15, 8.25)). Without one, scale is 1, so both offsets are 0 and the lane is copied
            // unchanged.
            cv.drawBitmap(scaledLane, (1-scale) * bgWidth / 2, (1-scale) * bgHeight * 44 / 282, null);
            if(ext != null) {
                // scaleBitmap letterboxes the extension into the canvas size, so drawing it at
                // (0,0) centres it.
                Bitmap sext = scaleBitmap(ext, newbmp.getWidth(), newbmp.getHeight());
                cv.drawBitmap(sext, 0, 0, null);
            }

            cv.save();
            cv.restore();
            if (isRecommend) {
                int newbmpWidth = newbmp.getWidth();
                int newbmpHeight = newbmp.getHeight();
                Logger2.log("DriveWayLinear","isRecommend->true combineWithExtBitmap  newbmpWidth:{?} newbmpHeight:{?} config:{?} ext's Widgth :{?} Height:{?}",
                        newbmpWidth, newbmpHeight, lane.getConfig(), lane.getWidth(), lane.getHeight());
                Bitmap bBord = Bitmap.createBitmap(newbmpWidth, newbmpHeight, newbmp.getConfig());
                Canvas cards = new Canvas(bBord);
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), ResourceIds5.resIdB0);
                NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
                Rect mSize = new Rect(0, 0, newbmpWidth, newbmpHeight);
                patch.draw(cards, mSize);
                float bscale = 1F;
                Matrix bMatrix = new Matrix();
                bMatrix.postScale(bscale, bscale);
                Bitmap reNrewbmp = Bitmap.createBitmap(newbmp, 0, 0, newbmpWidth, newbmpHeight, bMatrix, true);
                cards.drawBitmap(reNrewbmp, 0, 0, null);
                cards.save();
                cards.restore();
                return bBord;
            } else {
                return newbmp;
            }
        } else {
            Bitmap fitLane = scaleBitmap(lane, arrowWidth, arrowHeight);
            int bgWidth = fitLane.getWidth();
            int bgHeight = fitLane.getHeight();
            Logger2.log("DriveWayLinear", "combineWithExtBitmap_v530 isFloat=false  bgWidth:{?} bgHeight:{?} config:{?}",
                    bgWidth, bgHeight, fitLane.getConfig());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap scaledLane = Bitmap.createBitmap(fitLane, 0, 0, bgWidth, bgHeight, matrix, true);

            // The enlargement rule is the same as in combineWithExtBitmap: 1.5 times the slot
            // under isAtLeast520, with the lane shifted by a sixth of the canvas.
            int newBgHeight = (int) (bgHeight * (AutoVersion.isAtLeast520() ? 1.5F : 1F));
            int newBgWidth = (int) (bgWidth * (AutoVersion.isAtLeast520() ? 1.5F : 1F));
            newbmp = Bitmap.createBitmap(newBgWidth, newBgHeight, fitLane.getConfig());
            Canvas cv = new Canvas(newbmp);
            cv.drawBitmap(scaledLane, (1-scale) * newBgWidth / 2 + (AutoVersion.isAtLeast520() ? newBgWidth / 6 : 0),
                    (1-scale) * newBgHeight * 44 / 282 + (AutoVersion.isAtLeast520() ? newBgHeight / 6 : 0), null);
            if(ext != null) {
                Bitmap sext = scaleBitmap(ext, newBgWidth, newBgHeight);
                cv.drawBitmap(sext, 0, 0, null);
            }
            
        	// The green strip, resIdG2, is added independently of ext unless hideExt is set. Its
        	// height is the canvas minus two sixths; for a 135-pixel canvas, gw is 44, so the
        	// strip is 91 tall. It is drawn from y 22 to 113, leaving 22 below. scaleBitmap keeps
        	// the strip's original width as the canvas, so the shrunk image is centred within that
        	// width, which is then placed flush right.
        	Drawable green = getResources().getDrawable(ResourceIds5.resIdG2);
        	Bitmap greenBit = drawableToBitmap(green);
        	int gw = 2 * (newBgHeight/6);
        	greenBit = scaleBitmap(greenBit, greenBit.getWidth(), newBgHeight - gw);
        	if(!hideExt){
            	cv.drawBitmap(greenBit, newBgWidth - greenBit.getWidth(), AutoVersion.isAtLeast520() ? newBgHeight / 6 : 0, null);
        	}

            cv.save();
            cv.restore();
            if(isRecommend){
                int newbmpWidth = newbmp.getWidth();
                int newbmpHeight = newbmp.getHeight();
                Logger2.log("DriveWayLinear","isRecommend->true combineWithExtBitmap  newbmpWidth:{?} newbmpHeight:{?} config:{?} ext's Widgth :{?} Height:{?}",
                        newbmpWidth, newbmpHeight, fitLane.getConfig(), fitLane.getWidth(), fitLane.getHeight());
                Bitmap bBord = Bitmap.createBitmap(newbmpWidth, newbmpHeight, newbmp.getConfig());
                Canvas cards = new Canvas(bBord);
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), ResourceIds5.resIdB0);
                NinePatch patch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
                Rect mSize = new Rect(0, 0, newbmpWidth, newbmpHeight);
                patch.draw(cards, mSize);
                float bscale = 1F;
                Matrix bMatrix = new Matrix();
                bMatrix.postScale(bscale, bscale);
                Bitmap reNrewbmp = Bitmap.createBitmap(newbmp, 0, 0, newbmpWidth, newbmpHeight, bMatrix, true);
                cards.drawBitmap(reNrewbmp, 0, 0, null);
                cards.save();
                cards.restore();
            	return bBord;
            } else {
                return newbmp;
            }
        }
    }

    /**
     * Only the fourteen types listed in isSpecialLaneType have cases, and each covers certain
     * directions with a selected and an unselected image. Anything else falls back to
     * arrowTypes1ForLaneBg[roadLaneType]. For example, type 7, direction 3, selected gives
     * resIdLowerR2, while type 7, direction 5 gives resIdU0 whether selected or not. The caller
     * must keep roadLaneType below 26.
     */
    public int getSpecialLaneImgId(int roadLaneType, int roadDir, boolean selectState) {
        int lineLaneImgId = -1;
        switch (roadLaneType) {
            case 2:
                if (roadDir == 0) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerH2 : ResourceIds5.resIdLowerV1;
                } else if (roadDir == 1) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerI2 : ResourceIds5.resIdLowerW1;
                }
                break;
            case 4:
                if (roadDir == 0) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerK2 : ResourceIds5.resIdLowerY1;
                } else if (roadDir == 3) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerL2 : ResourceIds5.resIdLowerZ1;
                }
                break;
            case 6:
                if (roadDir == 1) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerN2 : ResourceIds5.resIdB1;
                } else if (roadDir == 3) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerO2 : ResourceIds5.resIdC1;
                }
                break;
            case 7:
                if (roadDir == 0) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerP2 : ResourceIds5.resIdD1;
                } else if (roadDir == 1) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerQ2 : ResourceIds5.resIdE1;
                } else if (roadDir == 3) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerR2 : ResourceIds5.resIdF1;
                }
                break;
            case 9:
                if (roadDir == 0) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerT2 : ResourceIds5.resIdH1;
                } else if (roadDir == 5) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerU2 : ResourceIds5.resIdI1;
                }
                break;
            case 10:
                if (roadDir == 0) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerV2 : ResourceIds5.resIdJ1;
                } else if (roadDir == 8) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerW2 : ResourceIds5.resIdK1;
                }
                break;
            case 11:
                if (roadDir == 5) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerY2 : ResourceIds5.resIdM1;
                } else if (roadDir == 1) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerX2 : ResourceIds5.resIdL1;
                }
                break;
            case 12:
                if (roadDir == 8) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdA2 : ResourceIds5.resIdO1;
                } else if (roadDir == 3) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerZ2 : ResourceIds5.resIdN1;
                }
                break;
            case 14:
                if (roadDir == 1) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdC2 : ResourceIds5.resIdQ1;
                } else if (roadDir == 5) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdD2 : ResourceIds5.resIdR1;
                }
                break;
            case 16:
                if (roadDir == 0) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdU1 : ResourceIds5.resIdLowerE1;
                } else if (roadDir == 1) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdV1 : ResourceIds5.resIdLowerF1;
                } else if (roadDir == 5) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdW1 : ResourceIds5.resIdLowerG1;
                }
                break;
            case 17:
                if (roadDir == 3) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdX1 : ResourceIds5.resIdLowerH1;
                } else if (roadDir == 5) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdY1 : ResourceIds5.resIdLowerI1;
                }
                break;
            case 18:
                if (roadDir == 1) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdZ1 : ResourceIds5.resIdLowerJ1;
                } else if (roadDir == 3) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerA2 : ResourceIds5.resIdLowerK1;
                } else if (roadDir == 5) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerB2 : ResourceIds5.resIdLowerL1;
                }
                break;
            case 19:
                if (roadDir == 0) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerC2 : ResourceIds5.resIdLowerM1;
                } else if (roadDir == 3) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerD2 : ResourceIds5.resIdLowerN1;
                } else if (roadDir == 5) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerE2 : ResourceIds5.resIdLowerO1;
                }
                break;
            case 20:
                if (roadDir == 1) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerF2 : ResourceIds5.resIdLowerP1;
                } else if (roadDir == 8) {
                    lineLaneImgId = selectState ?
                            ResourceIds5.resIdLowerG2 : ResourceIds5.resIdLowerQ1;
                }
                break;
        }
        return lineLaneImgId == -1 ? arrowTypes1ForLaneBg[roadLaneType] : lineLaneImgId;
    }

    /**
     * The navi-state version of getSpecialLaneImgId has no selected variant and falls back to
     * arrowTypes1ForLaneIcon, which has 24 entries. For example, type 16, direction 5 gives
     * resIdI3, and type 16, direction 8 gives resIdLowerK3.
     */
    public int getSpecialNaviLaneImgId(int roadLaneType, int roadDir) {
        int lineLaneImgId = -1;
        switch (roadLaneType) {
            case 2:
                if (roadDir == 0) {
                    lineLaneImgId = ResourceIds5.resIdV3;
                } else if (roadDir == 1) {
                    lineLaneImgId = ResourceIds5.resIdW3;
                }
                break;
            case 4:
                if (roadDir == 0) {
                    lineLaneImgId = ResourceIds5.resIdY3;
                } else if (roadDir == 3) {
                    lineLaneImgId = ResourceIds5.resIdZ3;
                }
                break;
            case 6:
                if (roadDir == 1) {
                    lineLaneImgId = ResourceIds5.resIdLowerB4;
                } else if (roadDir == 3) {
                    lineLaneImgId = ResourceIds5.resIdLowerC4;
                }
                break;
            case 7:
                if (roadDir == 0) {
                    lineLaneImgId = ResourceIds5.resIdLowerD4;
                } else if (roadDir == 1) {
                    lineLaneImgId = ResourceIds5.resIdLowerE4;
                } else if (roadDir == 3) {
                    lineLaneImgId = ResourceIds5.resIdLowerF4;
                }
                break;
            case 9:
                if (roadDir == 0) {
                    lineLaneImgId = ResourceIds5.resIdLowerH4;
                } else if (roadDir == 5) {
                    lineLaneImgId = ResourceIds5.resIdLowerI4;
                }
                break;
            case 10:
                if (roadDir == 0) {
                    lineLaneImgId = ResourceIds5.resIdLowerJ4;
                } else if (roadDir == 8) {
                    lineLaneImgId = ResourceIds5.resIdLowerK4;
                }
                break;
            case 11:
                if (roadDir == 5) {
                    lineLaneImgId = ResourceIds5.resIdLowerM4;
                } else if (roadDir == 1) {
                    lineLaneImgId = ResourceIds5.resIdLowerL4;
                }
                break;
            case 12:
                if (roadDir == 8) {
                    lineLaneImgId = ResourceIds5.resIdLowerO4;
                } else if (roadDir == 3) {
                    lineLaneImgId = ResourceIds5.resIdLowerN4;
                }
                break;
            case 14:
                if (roadDir == 1) {
                    lineLaneImgId = ResourceIds5.resIdLowerQ4;
                } else if (roadDir == 5) {
                    lineLaneImgId = ResourceIds5.resIdLowerR4;
                }
                break;
            case 16:
                if (roadDir == 0) {
                    lineLaneImgId = ResourceIds5.resIdG3;
                } else if (roadDir == 1) {
                    lineLaneImgId = ResourceIds5.resIdH3;
                } else if (roadDir == 5) {
                    lineLaneImgId = ResourceIds5.resIdI3;
                }
                break;
            case 17:
                if (roadDir == 3) {
                    lineLaneImgId = ResourceIds5.resIdJ3;
                } else if (roadDir == 5) {
                    lineLaneImgId = ResourceIds5.resIdK3;
                }
                break;
            case 18:
                if (roadDir == 1) {
                    lineLaneImgId = ResourceIds5.resIdL3;
                } else if (roadDir == 3) {
                    lineLaneImgId = ResourceIds5.resIdM3;
                } else if (roadDir == 5) {
                    lineLaneImgId = ResourceIds5.resIdN3;
                }
                break;
            case 19:
                if (roadDir == 0) {
                    lineLaneImgId = ResourceIds5.resIdO3;
                } else if (roadDir == 3) {
                    lineLaneImgId = ResourceIds5.resIdP3;
                } else if (roadDir == 5) {
                    lineLaneImgId = ResourceIds5.resIdQ3;
                }
                break;
            case 20:
                if (roadDir == 1) {
                    lineLaneImgId = ResourceIds5.resIdR3;
                } else if (roadDir == 8) {
                    lineLaneImgId = ResourceIds5.resIdS3;
                }
                break;
        }
        return lineLaneImgId == -1 ? arrowTypes1ForLaneIcon[roadLaneType] : lineLaneImgId;
    }

    /**
     * Used for line-lane images, which are shown without compositing. The view's size comes from
     * the arrowParams passed to addView, and FIT_CENTER fits the raw bitmap into it.
     */
    public final View createImageView(int imgId) {
        Bitmap bitmap;
        BitmapFactory.Options should = new BitmapFactory.Options();
        should.inScaled = false;//不按屏幕密度缩放
        bitmap = BitmapFactory.decodeResource(getResources(), imgId, should);
        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bitmap);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return iv;
    }

    /**
     * The lane is loaded through getDrawable and rasterised at its intrinsic size. The extension
     * is loaded only when its id is not -1, so a null ext makes either combine method skip it.
     * isNaviAdapter becomes isFloat.
     */
    public final View createImageWithExtView(boolean isNaviAdapter, int imgId, int extImgId, boolean extraFlag, boolean hideExt, boolean isRecommend) {
        Bitmap bitmap;
        BitmapFactory.Options should = new BitmapFactory.Options();
        should.inScaled = false;
        bitmap = drawableToBitmap(getResources().getDrawable(imgId));
        Logger2.log("DriveWayLinear", "createImageWithExtView，laneBitmap width={?}, height={?}", bitmap.getWidth(), bitmap.getHeight());

        Bitmap extBitmap = null;
        if (extImgId != -1) {
            extBitmap = drawableToBitmap(getResources().getDrawable(extImgId));
            Logger2.log("DriveWayLinear", "createImageWithExtView，extBitmap width={?}, height={?}",
                    extBitmap.getWidth(), extBitmap.getHeight());
        }

        // Uses the same version test as addRoadImages, so the extension id (neighbour-based or
        // per-lane) reaches the combine method that expects it.
        if (AutoVersion.isAtLeast530()) {
            bitmap = combineWithExtBitmapV530(bitmap, extBitmap, isNaviAdapter, extraFlag, hideExt, isRecommend);
        } else {
            bitmap = combineWithExtBitmap(bitmap, extBitmap, extImgId, isNaviAdapter, extraFlag, hideExt, isRecommend);
        }

        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bitmap);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return iv;
    }

    public int getDriveWaysHeight() {
        // lanePaddingVertical is counted on both sides; for example, an arrowHeight of 90 with
        // padding 6 gives 102.
        return arrowHeight + lanePaddingVertical * 2;
    }

    public int getDriveWaysWidth() {
        // Under isAtLeast520 the width is just the lanes, with no dividers or rounding.
        if (AutoVersion.isAtLeast520()) {
            return arrowWidth * laneCount;
        }
        // Worked example: with an arrowWidth of 60, a laneRoundWidth of 5, laneCount 3, and
        // dipToPx(2) giving 4, the width is 180 + 4×4 + 30 − round(4.8) = 221. With zero lanes it
        // is only leftRight.
        int leftRight = DensityUtils.dipToPx(getContext(), 2);
        int mDividerWidth = DensityUtils.dipToPx(getContext(), 1);//分割线宽度
        boolean hasLane = laneCount >= 1;
        int dividerTotalWidth = hasLane ? leftRight * (laneCount + 1) : leftRight;//计算总分割线宽度
        int laneWidth = arrowWidth * laneCount;//车道总宽度
        int laneRound = laneRoundWidth * laneCount * 2;//左右两轮圆角宽度
        int laneRoundDiv = Math.round(laneCount * (hasLane ? 1.6F : 0.0F * mDividerWidth));
        return laneWidth + dividerTotalWidth + laneRound - laneRoundDiv;
    }

    /**
     * Draws the lanes of one lane message: backLane/frontLane are the lane types and directions,
     * tollGate the toll-gate lane types (when given they are drawn instead), extFlags the extension
     * types and recommend the recommended lanes. needScroll does not change the drawing here.
     */
    public boolean updateDriveWay(int[] backLane, int[] frontLane, int[] tollGate, int[] extFlags, boolean[] recommend, boolean needScroll) {
        // The navi-state flag doubles as isNaving. Outside navi state getRoadImgId therefore
        // returns arrowTypes1 by type alone, and in navi state it uses the direction-aware icons.
        // The direction background tables are reached only when addRoadImages is called directly
        // with isNaving true.
        return addRoadImages(backLane, frontLane, tollGate, extFlags, recommend, isUseInNaviState());
    }

    /** A horizontal row for the lane images, for subclasses' getDriveWayContainer. */
    public final LinearLayout newDriveWayContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        return container;
    }

    /** Lane images arrowWidth x arrowHeight; the container is added centred to this view. */
    public final void setUpLaneRow(Context context) {
        // Must run after arrowWidth and arrowHeight are set and before addRoadImages, which passes
        // arrowParams to every lane view.
        arrowParams = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = android.view.Gravity.CENTER;
        // A view can have only one parent, so this must be done once for a given container; adding
        // it again makes addView throw an IllegalStateException.
        addView(getDriveWayContainer(), layoutParams);
    }

    /**
     * Called at the end of the constructor, after the arrow size and, on older versions, the
     * margin and gap are stored.
     */
    public abstract void initView(Context context, int defStyle);

    /**
     * addRoadImages calls this several times while building one row, so it should return the same
     * container instance each time for all the lanes to land in the row that is on screen.
     */
    public abstract LinearLayout getDriveWayContainer();

    /**
     * Returns null for a null drawable. Bitmap.createBitmap rejects non-positive sizes, so a
     * drawable without an intrinsic size (-1) makes this throw.
     */
    public final Bitmap drawableToBitmap(Drawable d) {
        if (d == null) {
            return null;
        }
        // Drawables that are not opaque get ARGB_8888 to keep their transparency; opaque ones get
        // RGB_565, which uses half the memory.
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(),
                d.getIntrinsicHeight(),
                d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);
        return bitmap;
    }

    /**
     * Special types go to the per-type lookups. For any other type the image is chosen by
     * direction alone, and the lane type is ignored. For example, type 3, direction 1, selected,
     * outside navi state gives arrowTypes3ForLaneBg[1], which is resIdT1. Direction 255 gives -1,
     * so getRoadImgId falls back to the type table.
     */
    public int getLaneImgId(int laneLineType, int laneDirection, boolean isSelect) {
        if (isSpecialLaneType(laneLineType)) {
            if (isUseInNaviState()) {
                return getSpecialNaviLaneImgId(laneLineType, laneDirection);
            } else {
                return getSpecialLaneImgId(laneLineType, laneDirection, isSelect);
            }
        }
        if (isValidDirection(laneDirection)) {
            if (isUseInNaviState()) {
                return arrowTypes2ForLaneIcon[laneDirection];
            } else {
                return isSelect ? arrowTypes3ForLaneBg[laneDirection] : arrowTypes2ForLaneBg[laneDirection];
            }
        }
        return -1;
    }

    /**
     * When pro is true, types 0 to 2 go through lineLaneTypes2 (0 gives -1, 2 gives resIdF2) and
     * anything else gives -1. When pro is false, types 0, 1 and 2 have fixed ids, and any other
     * type gives resIdG2 under isAtLeast520, or -1 otherwise.
     */
    public int getExtImgId(boolean pro, int laneType, boolean isSelect) {
        if(!pro){
    		switch (laneType) {
    		case 0:
    			return ResourceIds5.resIdG2;
    		case 1:
    			return ResourceIds5.resIdH2;
    		case 2:
    			return ResourceIds5.resIdI2;
    		}
    	} else {
    		if (laneType < lineLaneTypes2.length && laneType >= 0) {
    			return lineLaneTypes2[laneType];
    		} else {
    			return -1;
    		}
    	}
    	return AutoVersion.isAtLeast520() ? ResourceIds5.resIdG2 : -1;

    }

    /**
     * For types 1 and 2 the four branches cover every combination of neighbours, so they always
     * return an id; any other type gives -1. For example, a type-2 lane between two type-2 lanes
     * gets resIdLowerU0, the same id as a type-1 lane between type-1 lanes.
     */
    public final int getExtImgIdV530(boolean pro, int laneType, int lt, int rt) {
        if (laneType == 1) {
            if (lt == 1 && rt == 1) {
                return ResourceIds5.resIdLowerU0;
            } else if (lt != 1 && rt != 1) {
                return ResourceIds5.resIdLowerT0;
            } else if (lt == 1 && rt != 1) {
                return ResourceIds5.resIdLowerR0;
            } else if (lt != 1 && rt == 1) {
                return ResourceIds5.resIdLowerS0;
            }
        } else if (laneType == 2) {
            if (lt == 2 && rt == 2) {
                return ResourceIds5.resIdLowerU0;
            } else if (lt != 2 && rt != 2) {
                return ResourceIds5.resIdLowerX0;
            } else if (lt == 2 && rt != 2) {
                return ResourceIds5.resIdLowerW0;
            } else if (lt != 2 && rt == 2) {
                return ResourceIds5.resIdLowerV0;
            }
        }
        return -1;
    }

    /**
     * For example, -1 gives -1, 0 gives -1 (lineLaneTypes1[0]), 2 gives resIdLowerP0, and 9 is
     * clamped to index 1, giving resIdLowerY0.
     */
    public int getLineLaneImgId(int laneLineType) {
        if (laneLineType < 0) {
            return -1;
        } else if (laneLineType >= lineLaneTypes1.length) {
            return lineLaneTypes1[1];
        } else {
            return lineLaneTypes1[laneLineType];
        }
    }

    public int getRoadImgId(int roadLaneType, int roadDir, boolean isNaving, boolean selectState) {
        if (isUseInNaviState()) {
            // The lane type is checked against the table that will be indexed. A negative type is
            // not checked.
            if (roadLaneType >= arrowTypes1Icon.length) {
                return -1;
            }
            if (isNaving) {
                // 255 is allowed past the direction bound because getLaneImgId turns it into -1,
                // and this method then substitutes the lane-type icon.
                if (roadDir != 255 && roadDir >= arrowTypes2ForLaneIcon.length) {
                    return -1;
                }
                int imgId = getLaneImgId(roadLaneType, roadDir, selectState);
                return imgId == -1 ? arrowTypes1ForLaneIcon[roadLaneType] : imgId;
            } else {
                return arrowTypes1Icon[roadLaneType];
            }
        } else {
            // Background path, with the same structure as the navi branch: for example, type 3 not
            // navigating gives resIdF; navigating with direction 255 gives
            // arrowTypes1ForLaneBg[3], which is resIdQ0.
            if (roadLaneType >= arrowTypes1.length) {
                return -1;
            }
            if (isNaving) {
                if (roadDir != 255 && roadDir >= arrowTypes2ForLaneBg.length) {
                    return -1;
                }
                int imgId = getLaneImgId(roadLaneType, roadDir, selectState);
                return imgId == -1 ? arrowTypes1ForLaneBg[roadLaneType] : imgId;
            } else {
                return arrowTypes1[roadLaneType];
            }
        }
    }

    public boolean isSpecialLaneType(int laneLineType) {
        // Exactly the fourteen types that have cases in both getSpecial methods. A type listed
        // here with no matching case still gets its lane-type fallback image, never a
        // direction-table image.
        return (laneLineType == 14
                || laneLineType == 2
                || laneLineType == 4
                || laneLineType == 9
                || laneLineType == 10
                || laneLineType == 11
                || laneLineType == 12
                || laneLineType == 6
                || laneLineType == 7
                || laneLineType == 16
				|| laneLineType == 17
				|| laneLineType == 18
				|| laneLineType == 19
				|| laneLineType == 20);
    }

    public boolean isValidDirection(int laneDir) {
        // 255 is the only value treated as having no direction; other out-of-range directions are
        // rejected by getRoadImgId's length check instead.
        return laneDir != 255;
    }


    public boolean isUseInNaviState() {
        return useInNaviState;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Scales uniformly by the smaller of the two ratios and centres the result on a transparent
     * ARGB_8888 canvas of exactly the requested size. For example, a 100×200 bitmap fitted to
     * 60×90 uses 0.45, becomes 45×90, and is drawn at (7.5, 0).
     */
    public Bitmap scaleBitmap(Bitmap bitmap, double newWidth,
                               double newHeight) {
        // 获取这个图片的宽和高

        float width = bitmap.getWidth();

        float height = bitmap.getHeight();

        // 创建操作图片用的matrix对象

        Matrix matrix = new Matrix();

        // 计算宽高缩放率

        float mScaleWidth = (float) newWidth / width;

        float mScaleHeight = (float) newHeight / height;

        if (mScaleWidth > mScaleHeight) {
            // 缩放图片动作
            matrix.postScale(mScaleHeight, mScaleHeight);
            mScaleWidth = mScaleHeight;
        } else {
            matrix.postScale(mScaleWidth, mScaleWidth);
            mScaleHeight = mScaleWidth;
        }

        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height,
                matrix, true);

        // The target size is truncated to whole pixels here, so 60.9 becomes 60; the uncovered
        // borders stay transparent.
        Bitmap bBord = Bitmap.createBitmap((int) (newWidth), (int) (newHeight), Bitmap.Config.ARGB_8888);

        Canvas cards = new Canvas(bBord);

        // The leftover space is truncated to an int before halving, so an odd leftover such as 15
        // gives an offset of 7.5, not 7.
        cards.drawBitmap(resizedBitmap, ((int) (newWidth - (width * mScaleWidth))) / 2.0F, ((int) (newHeight - (height * mScaleHeight))) / 2.0F, null);

        cards.save();

        cards.restore();

        return bBord;

    }

    public void setTrafficShow(boolean isTrafficShow) {
        this.isTrafficShow = isTrafficShow;
    }

    public void setUseInNaviState(boolean isUseInNaviState) {
        // Affects only later addRoadImages calls; the images already in the row stay until it is
        // rebuilt.
        useInNaviState = isUseInNaviState;
    }
}
