/*
 * Shows a row of lane images inside a container that subclasses supply through getLaneContainer,
 * sized by the laneWidth, laneHeight, laneParams and dividerParams that a subclass init sets up.
 * showLanes turns each pair of lane type and second value into a drawable id via getLaneResId,
 * which uses the three id tables and, in front mode, getFrontLaneResId and resolveLaneResId. It
 * then decodes each bitmap and adds an ImageView per lane, with a divider image between
 * neighbours. resIdToIndex maps those ids back to small integers for callers such as
 * DriveWayLinear.getLaneIndices. laneCount is set by showLanes, reset by clearLanes and hideLanes,
 * and read by getLanesWidth.
 */
package com.autonavi.auto.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;

import unnamed.DensityUtils;

public abstract class CarDriveWay extends LinearLayout {
	  /**
	   * Indexed by lane type. The 0 entries at positions 15 and 22 have no image, and showLanes
	   * adds no view for an id of 0.
	   */
	  public static final int[] landBackResIds = { R.drawable.landback_0, R.drawable.landback_1, R.drawable.landback_2, R.drawable.landback_3, R.drawable.landback_4, R.drawable.landback_5, R.drawable.landback_6, R.drawable.landback_7, R.drawable.landback_8, R.drawable.landback_9, R.drawable.landback_a, R.drawable.landback_b, R.drawable.landback_c, R.drawable.landback_d, R.drawable.landback_e, 0, R.drawable.landback_10, R.drawable.landback_11, R.drawable.landback_12, R.drawable.landback_13, R.drawable.landback_14, R.drawable.landback_15, 0, R.drawable.landback_17 };
	  /**
	   * Same layout as landBackResIds, used when frontMode is false. getLaneResId checks the lane
	   * type against this table's length of 24 before indexing either back table.
	   */
	  public static final int[] autoLandBackResIds = { R.drawable.auto_landback_0, R.drawable.auto_landback_1, R.drawable.auto_landback_2, R.drawable.auto_landback_3, R.drawable.auto_landback_4, R.drawable.auto_landback_5, R.drawable.auto_landback_6, R.drawable.auto_landback_7, R.drawable.auto_landback_8, R.drawable.auto_landback_9, R.drawable.auto_landback_a, R.drawable.auto_landback_b, R.drawable.auto_landback_c, R.drawable.auto_landback_d, R.drawable.auto_landback_e, 0, R.drawable.auto_landback_10, R.drawable.auto_landback_11, R.drawable.auto_landback_12, R.drawable.auto_landback_13, R.drawable.auto_landback_14, R.drawable.auto_landback_15, 0, R.drawable.auto_landback_17 };
	  /**
	   * Indexed by the second value rather than the lane type (see getFrontLaneResId). Several
	   * slots reuse a landback drawable, and two slots are 0.
	   */
	  public static final int[] landFrontResIds = { R.drawable.landfront_0, R.drawable.landfront_1, R.drawable.landback_2, R.drawable.landfront_3, R.drawable.landback_4, R.drawable.landfront_5, R.drawable.landback_6, R.drawable.landback_7, R.drawable.landfront_8, R.drawable.landback_9, R.drawable.landback_a, R.drawable.landback_b, R.drawable.landback_c, R.drawable.landfront_d, R.drawable.landback_e, 0, R.drawable.landback_10, R.drawable.landback_11, R.drawable.landback_12, R.drawable.landback_13, R.drawable.landback_14, R.drawable.landfront_15, 0, R.drawable.landfront_17 };
	  /**
	   * Reverse lookup from drawable id to index, filled once in the static block.
	   * SparseIntArray.get returns 0 for an id that was never appended.
	   */
	  public static final SparseIntArray resIdToIndex = new SparseIntArray();
	  private int cachedHeight = 0;
	  private int cachedWidth = 0;
	  /**
	   * Set to true only by a showLanes call that runs to its end; nothing in this class sets it
	   * back.
	   */
	  public boolean drawn;
	  protected LinearLayout.LayoutParams dividerParams;
	  /**
	   * Lane count from the last showLanes call, including lanes that got no image.
	   */
	  private int laneCount = 0;
	  protected int laneHeight;
	  protected LinearLayout.LayoutParams laneParams;
	  protected int laneWidth;

	  /**
	   * Keys are the ids from the three tables plus the front drawables returned by
	   * resolveLaneResId. The ids are not appended in increasing order, so append falls back to an
	   * ordinary sorted insert where needed.
	   */
	  static
	  {
	    resIdToIndex.append(R.drawable.landback_0, 0);
	    resIdToIndex.append(R.drawable.landback_1, 1);
	    resIdToIndex.append(R.drawable.landback_2, 2);
	    resIdToIndex.append(R.drawable.landback_3, 3);
	    resIdToIndex.append(R.drawable.landback_4, 4);
	    resIdToIndex.append(R.drawable.landback_5, 5);
	    resIdToIndex.append(R.drawable.landback_6, 6);
	    resIdToIndex.append(R.drawable.landback_7, 7);
	    resIdToIndex.append(R.drawable.landback_8, 8);
	    resIdToIndex.append(R.drawable.landback_9, 9);
	    resIdToIndex.append(R.drawable.landback_a, 10);
	    resIdToIndex.append(R.drawable.landback_b, 11);
	    resIdToIndex.append(R.drawable.landback_c, 12);
	    resIdToIndex.append(R.drawable.landback_d, 13);
	    resIdToIndex.append(R.drawable.landback_e, 14);
	    resIdToIndex.append(R.drawable.landback_10, 49);
	    resIdToIndex.append(R.drawable.landback_11, 50);
	    resIdToIndex.append(R.drawable.landback_12, 51);
	    resIdToIndex.append(R.drawable.landback_13, 52);
	    resIdToIndex.append(R.drawable.landback_14, 53);
	    resIdToIndex.append(R.drawable.landback_15, 54);
	    resIdToIndex.append(R.drawable.landback_17, 55);
	    resIdToIndex.append(R.drawable.landfront_0, 63);
	    resIdToIndex.append(R.drawable.landfront_1, 64);
	    resIdToIndex.append(R.drawable.landfront_3, 65);
	    resIdToIndex.append(R.drawable.landfront_5, 66);
	    resIdToIndex.append(R.drawable.landfront_8, 67);
	    resIdToIndex.append(R.drawable.landfront_d, 68);
	    resIdToIndex.append(R.drawable.landfront_15, 69);
	    resIdToIndex.append(R.drawable.landfront_17, 70);
	    resIdToIndex.append(R.drawable.landfront_20, 30);
	    resIdToIndex.append(R.drawable.landfront_21, 31);
	    resIdToIndex.append(R.drawable.landfront_40, 32);
	    resIdToIndex.append(R.drawable.landfront_43, 33);
	    resIdToIndex.append(R.drawable.landfront_61, 34);
	    resIdToIndex.append(R.drawable.landfront_63, 35);
	    resIdToIndex.append(R.drawable.landfront_70, 36);
	    resIdToIndex.append(R.drawable.landfront_71, 37);
	    resIdToIndex.append(R.drawable.landfront_73, 38);
	    resIdToIndex.append(R.drawable.landfront_90, 39);
	    resIdToIndex.append(R.drawable.landfront_95, 40);
	    resIdToIndex.append(R.drawable.landfront_a0, 41);
	    resIdToIndex.append(R.drawable.landfront_a8, 42);
	    resIdToIndex.append(R.drawable.landfront_b1, 43);
	    resIdToIndex.append(R.drawable.landfront_b5, 44);
	    resIdToIndex.append(R.drawable.landfront_c3, 45);
	    resIdToIndex.append(R.drawable.landfront_c8, 46);
	    resIdToIndex.append(R.drawable.landfront_e1, 47);
	    resIdToIndex.append(R.drawable.landfront_e5, 48);
	    resIdToIndex.append(R.drawable.landfront_100, 71);
	    resIdToIndex.append(R.drawable.landfront_101, 72);
	    resIdToIndex.append(R.drawable.landfront_105, 73);
	    resIdToIndex.append(R.drawable.landfront_113, 74);
	    resIdToIndex.append(R.drawable.landfront_115, 75);
	    resIdToIndex.append(R.drawable.landfront_121, 76);
	    resIdToIndex.append(R.drawable.landfront_123, 77);
	    resIdToIndex.append(R.drawable.landfront_125, 78);
	    resIdToIndex.append(R.drawable.landfront_130, 79);
	    resIdToIndex.append(R.drawable.landfront_133, 80);
	    resIdToIndex.append(R.drawable.landfront_135, 81);
	    resIdToIndex.append(R.drawable.landfront_141, 82);
	    resIdToIndex.append(R.drawable.landfront_148, 83);
	    resIdToIndex.append(R.drawable.auto_landback_0, 15);
	    resIdToIndex.append(R.drawable.auto_landback_1, 16);
	    resIdToIndex.append(R.drawable.auto_landback_2, 17);
	    resIdToIndex.append(R.drawable.auto_landback_3, 18);
	    resIdToIndex.append(R.drawable.auto_landback_4, 19);
	    resIdToIndex.append(R.drawable.auto_landback_5, 20);
	    resIdToIndex.append(R.drawable.auto_landback_6, 21);
	    resIdToIndex.append(R.drawable.auto_landback_7, 22);
	    resIdToIndex.append(R.drawable.auto_landback_8, 23);
	    resIdToIndex.append(R.drawable.auto_landback_9, 24);
	    resIdToIndex.append(R.drawable.auto_landback_a, 25);
	    resIdToIndex.append(R.drawable.auto_landback_b, 26);
	    resIdToIndex.append(R.drawable.auto_landback_c, 27);
	    resIdToIndex.append(R.drawable.auto_landback_d, 28);
	    resIdToIndex.append(R.drawable.auto_landback_e, 29);
	    resIdToIndex.append(R.drawable.auto_landback_10, 56);
	    resIdToIndex.append(R.drawable.auto_landback_11, 57);
	    resIdToIndex.append(R.drawable.auto_landback_12, 58);
	    resIdToIndex.append(R.drawable.auto_landback_13, 59);
	    resIdToIndex.append(R.drawable.auto_landback_14, 60);
	    resIdToIndex.append(R.drawable.auto_landback_15, 61);
	    resIdToIndex.append(R.drawable.auto_landback_17, 62);
	  }

	  public CarDriveWay(Context context)
	  {
	    this(context, null);
	  }

	  /**
	   * Sets the lane size before init runs, so a subclass init can keep these values instead of
	   * loading its defaults.
	   */
	  public CarDriveWay(Context context, int width, int height)
	  {
	    super(context);
	    this.laneWidth = width;
	    this.laneHeight = height;
	    init(context);
	  }

	  /**
	   * Leaves laneWidth and laneHeight at 0, which makes DriveWayLinear.init load its dimension
	   * defaults.
	   */
	  public CarDriveWay(Context context, AttributeSet attrs)
	  {
	    super(context, attrs);
	    init(context);
	  }

	  /**
	   * These are the lane types that have specific front drawables in resolveLaneResId;
	   * getFrontLaneResId sends only these types to it.
	   */
	  private static boolean isFrontLane(int laneType)
	  {
	    return (laneType == 14) || (laneType == 2) || (laneType == 4) || (laneType == 9) || (laneType == 10) || (laneType == 11) || (laneType == 12) || (laneType == 6) || (laneType == 7) || (laneType == 16) || (laneType == 17) || (laneType == 18) || (laneType == 19) || (laneType == 20);
	  }

	  /**
	   * A second value of 255 makes this false, so getFrontLaneResId returns -1 and getLaneResId
	   * falls back to the back image.
	   */
	  private static boolean isValidLane(int secondValue)
	  {
	    return secondValue != 255;
	  }

	  /**
	   * Picks the front drawable that matches a lane type and second value; if no pair matches, it
	   * falls back to landBackResIds[laneType]. Example: type 7 with value 3 gives landfront_73,
	   * while type 7 with value 5 matches nothing and gives landback_7. For every type accepted by
	   * isFrontLane the fallback entry is non-zero, so the result is never -1 or 0.
	   */
	  private static int resolveLaneResId(int laneType, int secondValue)
	  {
	    int resId = -1;
	    if (laneType == 10)
	    {
	      if (secondValue == 0)
	        resId = R.drawable.landfront_a0;
	      else if (secondValue == 8)
	        resId = R.drawable.landfront_a8;
	    }
	    else if (laneType == 9)
	    {
	      if (secondValue == 0)
	        resId = R.drawable.landfront_90;
	      else if (secondValue == 5)
	        resId = R.drawable.landfront_95;
	    }
	    else if (laneType == 2)
	    {
	      if (secondValue == 0)
	        resId = R.drawable.landfront_20;
	      else if (secondValue == 1)
	        resId = R.drawable.landfront_21;
	    }
	    else if (laneType == 4)
	    {
	      if (secondValue == 0)
	        resId = R.drawable.landfront_40;
	      else if (secondValue == 3)
	        resId = R.drawable.landfront_43;
	    }
	    else if (laneType == 6)
	    {
	      if (secondValue == 1)
	        resId = R.drawable.landfront_61;
	      else if (secondValue == 3)
	        resId = R.drawable.landfront_63;
	    }
	    else if (laneType == 7)
	    {
	      if (secondValue == 0)
	        resId = R.drawable.landfront_70;
	      else if (secondValue == 1)
	        resId = R.drawable.landfront_71;
	      else if (secondValue == 3)
	        resId = R.drawable.landfront_73;
	    }
	    else if (laneType == 11)
	    {
	      if (secondValue == 5)
	        resId = R.drawable.landfront_b5;
	      else if (secondValue == 1)
	        resId = R.drawable.landfront_b1;
	    }
	    else if (laneType == 12)
	    {
	      if (secondValue == 8)
	        resId = R.drawable.landfront_c8;
	      else if (secondValue == 3)
	        resId = R.drawable.landfront_c3;
	    }
	    else if (laneType == 14)
	    {
	      if (secondValue == 1)
	        resId = R.drawable.landfront_e1;
	      else if (secondValue == 5)
	        resId = R.drawable.landfront_e5;
	    }
	    else if (laneType == 16)
	    {
	      if (secondValue == 0)
	        resId = R.drawable.landfront_100;
	      else if (secondValue == 1)
	        resId = R.drawable.landfront_101;
	      else if (secondValue == 5)
	        resId = R.drawable.landfront_105;
	    }
	    else if (laneType == 17)
	    {
	      if (secondValue == 3)
	        resId = R.drawable.landfront_113;
	      else if (secondValue == 5)
	        resId = R.drawable.landfront_115;
	    }
	    else if (laneType == 18)
	    {
	      if (secondValue == 1)
	        resId = R.drawable.landfront_121;
	      else if (secondValue == 3)
	        resId = R.drawable.landfront_123;
	      else if (secondValue == 5)
	        resId = R.drawable.landfront_125;
	    }
	    else if (laneType == 19)
	    {
	      if (secondValue == 0)
	        resId = R.drawable.landfront_130;
	      else if (secondValue == 3)
	        resId = R.drawable.landfront_133;
	      else if (secondValue == 5)
	        resId = R.drawable.landfront_135;
	    }
	    else if (laneType == 20)
	    {
	      if (secondValue == 1)
	        resId = R.drawable.landfront_141;
	      else if (secondValue == 8)
	        resId = R.drawable.landfront_148;
	    }

	    if (resId == -1)
	      resId = landBackResIds[laneType];

	    return resId;
	  }

	  /**
	   * Clearing each drawable's callback drops its reference to the ImageView before the views
	   * are removed. Resetting laneCount makes getLanesWidth return only the base gap.
	   */
	  public final void clearLanes()
	  {
	    int childCount = getLaneContainer().getChildCount();
	    if (childCount > 0)
	      for (int j = 0; j < childCount; j++)
	      {
	        View child = getLaneContainer().getChildAt(j);
	        if ((child != null) && ((child instanceof ImageView)))
	        {
	          Drawable drawable = ((ImageView)child).getDrawable();
	          if (drawable != null)
	            drawable.setCallback(null);
	        }
	      }
	    getLaneContainer().removeAllViews();
	    this.laneCount = 0;
	  }

	  /**
	   * Must return the same container on each call, because the methods here read its children
	   * and add to it over several calls.
	   */
	  public abstract LinearLayout getLaneContainer();

	  public final int getLaneHeight()
	  {
	    return this.laneHeight;
	  }

	  /**
	   * Returns -1 for a lane type of 24 or more, and in front mode for a second value of 24 or
	   * more other than 255. In front mode the front lookup is tried first, and the landBackResIds
	   * entry is used if it gives -1. Otherwise autoLandBackResIds is used and the second value is
	   * ignored. Example: type 1 with value 1 in front mode gives landFrontResIds[1], which is
	   * landfront_1; the same pair outside front mode gives auto_landback_1.
	   */
	  protected static int getLaneResId(int laneType, int secondValue, boolean frontMode)
	  {
	    int resId = -1;
	    if (laneType >= autoLandBackResIds.length)
	      return resId;
	    if (frontMode)
	    {
	      if ((secondValue != 255) && (secondValue >= landFrontResIds.length))
	        return resId;
	      int frontResId = getFrontLaneResId(laneType, secondValue);
	      if (frontResId != -1)
	        return frontResId;
	      return landBackResIds[laneType];
	    }

	    return autoLandBackResIds[laneType];
	  }

	  /**
	   * Front-lane types go through resolveLaneResId. Other types take landFrontResIds at the
	   * second value, so type 3 with value 8 gives landfront_8, and a value of 255 gives -1.
	   */
	  private static int getFrontLaneResId(int laneType, int secondValue)
	  {
	    if (isFrontLane(laneType))
	      return resolveLaneResId(laneType, secondValue);
	    if (isValidLane(secondValue))
	      return landFrontResIds[secondValue];

	    return -1;
	  }

	  /**
	   * Uses one base gap for up to one lane, and laneCount + 1 gaps for more, plus laneWidth per
	   * lane. With the dipToPx result g = 2 and lanes 44 px wide: 3 lanes give 2 * 4 + 44 * 3 =
	   * 140, one lane gives 2 + 44 = 46, and zero lanes give 2.
	   */
	  public final int getLanesWidth()
	  {
	    int width = DensityUtils.dipToPx(getContext(), 2);
	    if (this.laneCount > 1)
	      width *= (1 + this.laneCount);
	    return width + this.laneWidth * this.laneCount;
	  }

	  /**
	   * Same cleanup as clearLanes, and it also hides the view; showLanes never changes
	   * visibility.
	   */
	  public final void hideLanes()
	  {
	    int childCount = getLaneContainer().getChildCount();
	    if (childCount > 0)
	      for (int j = 0; j < childCount; j++)
	      {
	        View child = getLaneContainer().getChildAt(j);
	        if ((child != null) && ((child instanceof ImageView)))
	        {
	          Drawable drawable = ((ImageView)child).getDrawable();
	          if (drawable != null)
	            drawable.setCallback(null);
	        }
	      }
	    getLaneContainer().removeAllViews();
	    setVisibility(View.GONE);
	    this.laneCount = 0;
	  }

	  /**
	   * Runs from the constructors after any explicit lane size is stored. A subclass builds
	   * laneParams, dividerParams and the container here, and showLanes needs all three.
	   */
	  protected void init(Context context)
	  {
	  }

	  /**
	   * Returns false without adding views if either array is null or any lane type is 22.
	   * secondValues needs at least as many entries as laneTypes. By the time the type-22 check
	   * runs, the container has already been emptied and laneCount set to the full count.
	   */
	  public final boolean showLanes(int[] laneTypes, int[] secondValues, boolean frontMode)
	  {
	    if ((laneTypes == null) || (secondValues == null))
	      return false;
	    getLaneContainer().removeAllViews();
	    int count = laneTypes.length;
	    this.laneCount = count;
	    // lane type 22 cannot be shown
	    for (int j = 0; j < count; j++)
	    {
	      if (laneTypes[j] == 22)
	        return false;
	    }
	    for (int k = 0; k < count; k++)
	    {
	      int laneType = laneTypes[k];
	      int secondValue = secondValues[k];
	      // An id of -1 (out of range) or 0 (empty table slot) adds no view, so laneCount can be
	      // larger than the number of lane images shown.
	      int resId = getLaneResId(laneType, secondValue, frontMode);
	      if ((resId != -1) && (resId != 0))
	      {
	        LinearLayout container = getLaneContainer();
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        // Decoding without density scaling keeps the bitmap at its pixel size; FIT_CENTER then
	        // fits it into the laneWidth by laneHeight box given by laneParams.
	        options.inScaled = false;
	        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
	        ImageView laneView = new ImageView(getContext());
	        laneView.setImageBitmap(bitmap);
	        laneView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        container.addView(laneView, this.laneParams);
	        // A divider follows each drawn lane except the lane at the last index, so three drawn
	        // lanes get two dividers.
	        if ((count > 1) && (k < -1 + count))
	        {
	          int dividerResId = R.drawable.lane_divide_line;
	          LinearLayout dividerContainer = getLaneContainer();
	          BitmapFactory.Options dividerOptions = new BitmapFactory.Options();
	          dividerOptions.inScaled = false;
	          Bitmap dividerBitmap = BitmapFactory.decodeResource(getResources(), dividerResId, dividerOptions);
	          ImageView dividerView = new ImageView(getContext());
	          dividerView.setImageBitmap(dividerBitmap);
	          dividerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
	          dividerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	          dividerContainer.addView(dividerView, this.dividerParams);
	        }
	      }
	    }
	    this.drawn = true;
	    return true;
	  }
}
