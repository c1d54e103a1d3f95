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
	   * Indexed by lane type, 0 to 23. Slots 15 and 22 hold 0, meaning no drawable; showLanes
	   * turns type 22 away before any lookup.
	   */
	  public static final int[] landBackResIds = { R.drawable.landback_0, R.drawable.landback_1, R.drawable.landback_2, R.drawable.landback_3, R.drawable.landback_4, R.drawable.landback_5, R.drawable.landback_6, R.drawable.landback_7, R.drawable.landback_8, R.drawable.landback_9, R.drawable.landback_a, R.drawable.landback_b, R.drawable.landback_c, R.drawable.landback_d, R.drawable.landback_e, 0, R.drawable.landback_10, R.drawable.landback_11, R.drawable.landback_12, R.drawable.landback_13, R.drawable.landback_14, R.drawable.landback_15, 0, R.drawable.landback_17 };
	  public static final int[] autoLandBackResIds = { R.drawable.auto_landback_0, R.drawable.auto_landback_1, R.drawable.auto_landback_2, R.drawable.auto_landback_3, R.drawable.auto_landback_4, R.drawable.auto_landback_5, R.drawable.auto_landback_6, R.drawable.auto_landback_7, R.drawable.auto_landback_8, R.drawable.auto_landback_9, R.drawable.auto_landback_a, R.drawable.auto_landback_b, R.drawable.auto_landback_c, R.drawable.auto_landback_d, R.drawable.auto_landback_e, 0, R.drawable.auto_landback_10, R.drawable.auto_landback_11, R.drawable.auto_landback_12, R.drawable.auto_landback_13, R.drawable.auto_landback_14, R.drawable.auto_landback_15, 0, R.drawable.auto_landback_17 };
	  /**
	   * Indexed by the second lane value, not the type. Where no front image exists, the back
	   * image of the same index is reused.
	   */
	  public static final int[] landFrontResIds = { R.drawable.landfront_0, R.drawable.landfront_1, R.drawable.landback_2, R.drawable.landfront_3, R.drawable.landback_4, R.drawable.landfront_5, R.drawable.landback_6, R.drawable.landback_7, R.drawable.landfront_8, R.drawable.landback_9, R.drawable.landback_a, R.drawable.landback_b, R.drawable.landback_c, R.drawable.landfront_d, R.drawable.landback_e, 0, R.drawable.landback_10, R.drawable.landback_11, R.drawable.landback_12, R.drawable.landback_13, R.drawable.landback_14, R.drawable.landfront_15, 0, R.drawable.landfront_17 };
	  /**
	   * Maps a drawable id to the number getLaneIndices returns. The numbers run 0 to 83 with no
	   * repeats, so keep existing ones stable when adding entries. An id never appended reads back
	   * as 0, the same as landback_0.
	   */
	  public static final SparseIntArray resIdToIndex = new SparseIntArray();
	  private int cachedHeight = 0;
	  private int cachedWidth = 0;
	  public boolean drawn;
	  protected LinearLayout.LayoutParams dividerParams;
	  private int laneCount = 0;
	  protected int laneHeight;
	  protected LinearLayout.LayoutParams laneParams;
	  protected int laneWidth;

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

	  public CarDriveWay(Context paramContext)
	  {
	    this(paramContext, null);
	  }

	  /**
	   * A width or height of 0 lets the subclass init choose the default size.
	   */
	  public CarDriveWay(Context paramContext, int paramInt1, int paramInt2)
	  {
	    super(paramContext);
	    this.laneWidth = paramInt1;
	    this.laneHeight = paramInt2;
	    init(paramContext);
	  }

	  public CarDriveWay(Context paramContext, AttributeSet paramAttributeSet)
	  {
	    super(paramContext, paramAttributeSet);
	    init(paramContext);
	  }

	  /**
	   * Must list exactly the types that have a branch in resolveLaneResId; every other type takes
	   * its front image from landFrontResIds.
	   */
	  private static boolean isFrontLane(int paramInt)
	  {
	    return (paramInt == 14) || (paramInt == 2) || (paramInt == 4) || (paramInt == 9) || (paramInt == 10) || (paramInt == 11) || (paramInt == 12) || (paramInt == 6) || (paramInt == 7) || (paramInt == 16) || (paramInt == 17) || (paramInt == 18) || (paramInt == 19) || (paramInt == 20);
	  }

	  private static boolean isValidLane(int paramInt)
	  {
	    return paramInt != 255;
	  }

	  /**
	   * Picks the combined image for a type and second value. Any pair without its own image falls
	   * back to the type's back image: (7, 3) gives landfront_73, but (7, 5) gives landback_7.
	   */
	  private static int resolveLaneResId(int paramInt1, int paramInt2)
	  {
	    int i = -1;
	    if (paramInt1 == 10)
	    {
	      if (paramInt2 == 0)
	        i = R.drawable.landfront_a0;
	      else if (paramInt2 == 8)
	        i = R.drawable.landfront_a8;
	    }
	    else if (paramInt1 == 9)
	    {
	      if (paramInt2 == 0)
	        i = R.drawable.landfront_90;
	      else if (paramInt2 == 5)
	        i = R.drawable.landfront_95;
	    }
	    else if (paramInt1 == 2)
	    {
	      if (paramInt2 == 0)
	        i = R.drawable.landfront_20;
	      else if (paramInt2 == 1)
	        i = R.drawable.landfront_21;
	    }
	    else if (paramInt1 == 4)
	    {
	      if (paramInt2 == 0)
	        i = R.drawable.landfront_40;
	      else if (paramInt2 == 3)
	        i = R.drawable.landfront_43;
	    }
	    else if (paramInt1 == 6)
	    {
	      if (paramInt2 == 1)
	        i = R.drawable.landfront_61;
	      else if (paramInt2 == 3)
	        i = R.drawable.landfront_63;
	    }
	    else if (paramInt1 == 7)
	    {
	      if (paramInt2 == 0)
	        i = R.drawable.landfront_70;
	      else if (paramInt2 == 1)
	        i = R.drawable.landfront_71;
	      else if (paramInt2 == 3)
	        i = R.drawable.landfront_73;
	    }
	    else if (paramInt1 == 11)
	    {
	      if (paramInt2 == 5)
	        i = R.drawable.landfront_b5;
	      else if (paramInt2 == 1)
	        i = R.drawable.landfront_b1;
	    }
	    else if (paramInt1 == 12)
	    {
	      if (paramInt2 == 8)
	        i = R.drawable.landfront_c8;
	      else if (paramInt2 == 3)
	        i = R.drawable.landfront_c3;
	    }
	    else if (paramInt1 == 14)
	    {
	      if (paramInt2 == 1)
	        i = R.drawable.landfront_e1;
	      else if (paramInt2 == 5)
	        i = R.drawable.landfront_e5;
	    }
	    else if (paramInt1 == 16)
	    {
	      if (paramInt2 == 0)
	        i = R.drawable.landfront_100;
	      else if (paramInt2 == 1)
	        i = R.drawable.landfront_101;
	      else if (paramInt2 == 5)
	        i = R.drawable.landfront_105;
	    }
	    else if (paramInt1 == 17)
	    {
	      if (paramInt2 == 3)
	        i = R.drawable.landfront_113;
	      else if (paramInt2 == 5)
	        i = R.drawable.landfront_115;
	    }
	    else if (paramInt1 == 18)
	    {
	      if (paramInt2 == 1)
	        i = R.drawable.landfront_121;
	      else if (paramInt2 == 3)
	        i = R.drawable.landfront_123;
	      else if (paramInt2 == 5)
	        i = R.drawable.landfront_125;
	    }
	    else if (paramInt1 == 19)
	    {
	      if (paramInt2 == 0)
	        i = R.drawable.landfront_130;
	      else if (paramInt2 == 3)
	        i = R.drawable.landfront_133;
	      else if (paramInt2 == 5)
	        i = R.drawable.landfront_135;
	    }
	    else if (paramInt1 == 20)
	    {
	      if (paramInt2 == 1)
	        i = R.drawable.landfront_141;
	      else if (paramInt2 == 8)
	        i = R.drawable.landfront_148;
	    }

	    if (i == -1)
	      i = landBackResIds[paramInt1];

	    return i;
	  }

	  /**
	   * Drawable callbacks are cleared first, so the images no longer point back at views about to
	   * be removed.
	   */
	  public final void clearLanes()
	  {
	    int i = getLaneContainer().getChildCount();
	    if (i > 0)
	      for (int j = 0; j < i; j++)
	      {
	        View localView = getLaneContainer().getChildAt(j);
	        if ((localView != null) && ((localView instanceof ImageView)))
	        {
	          Drawable localDrawable = ((ImageView)localView).getDrawable();
	          if (localDrawable != null)
	            localDrawable.setCallback(null);
	        }
	      }
	    getLaneContainer().removeAllViews();
	    this.laneCount = 0;
	  }

	  public abstract LinearLayout getLaneContainer();

	  public final int getLaneHeight()
	  {
	    return this.laneHeight;
	  }

	  /**
	   * Returns -1 when the type is past the end of the tables, or, in front mode, when the second
	   * value is neither 255 nor a valid index. Outside front mode the second value is ignored. A
	   * negative type is not checked and fails on array access.
	   */
	  protected static int getLaneResId(int paramInt1, int paramInt2, boolean paramBoolean)
	  {
	    int i = -1;
	    if (paramInt1 >= autoLandBackResIds.length)
	      return i;
	    if (paramBoolean)
	    {
	      // 255 passes this length check because getFrontLaneResId stops it before indexing.
	      if ((paramInt2 != 255) && (paramInt2 >= landFrontResIds.length))
	        return i;
	      int k = getFrontLaneResId(paramInt1, paramInt2);
	      if (k != -1)
	        return k;
	      return landBackResIds[paramInt1];
	    }

	    return autoLandBackResIds[paramInt1];
	  }

	  /**
	   * Combined types always resolve to an image here. For other types the second value picks
	   * from landFrontResIds, and 255 gives -1.
	   */
	  private static int getFrontLaneResId(int paramInt1, int paramInt2)
	  {
	    if (isFrontLane(paramInt1))
	      return resolveLaneResId(paramInt1, paramInt2);
	    if (isValidLane(paramInt2))
	      return landFrontResIds[paramInt2];

	    return -1;
	  }

	  /**
	   * A 2 dp gap sits before, between and after the lanes when there are two or more; with 0 or
	   * 1 lane a single gap is counted. E.g. 3 lanes of 44 px with 2 dp = 4 px: 4 × 4 + 3 × 44 =
	   * 148. laneCount is the input length, so lanes skipped for lack of an image still count.
	   */
	  public final int getLanesWidth()
	  {
	    int i = DensityUtils.dipToPx(getContext(), 2);
	    if (this.laneCount > 1)
	      i *= (1 + this.laneCount);
	    return i + this.laneWidth * this.laneCount;
	  }

	  public final void hideLanes()
	  {
	    int i = getLaneContainer().getChildCount();
	    if (i > 0)
	      for (int j = 0; j < i; j++)
	      {
	        View localView = getLaneContainer().getChildAt(j);
	        if ((localView != null) && ((localView instanceof ImageView)))
	        {
	          Drawable localDrawable = ((ImageView)localView).getDrawable();
	          if (localDrawable != null)
	            localDrawable.setCallback(null);
	        }
	      }
	    getLaneContainer().removeAllViews();
	    setVisibility(View.GONE);
	    this.laneCount = 0;
	  }

	  /**
	   * Called from the constructors before any subclass field initializers run. A subclass field
	   * with an initializer would overwrite what this sets.
	   */
	  protected void init(Context paramContext)
	  {
	  }

	  /**
	   * Returns false with nothing changed when either array is null. The second array must be at
	   * least as long as the first. If any type is 22, it returns false after the old lanes are
	   * removed and laneCount is already set.
	   */
	  public final boolean showLanes(int[] paramArrayOfInt1, int[] paramArrayOfInt2, boolean paramBoolean)
	  {
	    if ((paramArrayOfInt1 == null) || (paramArrayOfInt2 == null))
	      return false;
	    getLaneContainer().removeAllViews();
	    int i = paramArrayOfInt1.length;
	    this.laneCount = i;
	    // lane type 22 cannot be shown
	    for (int j = 0; j < i; j++)
	    {
	      if (paramArrayOfInt1[j] == 22)
	        return false;
	    }
	    for (int k = 0; k < i; k++)
	    {
	      int m = paramArrayOfInt1[k];
	      int n = paramArrayOfInt2[k];
	      int i2 = getLaneResId(m, n, paramBoolean);
	      if ((i2 != -1) && (i2 != 0))
	      {
	        LinearLayout localLinearLayout = getLaneContainer();
	        BitmapFactory.Options localOptions = new BitmapFactory.Options();
	        // Decodes at the image's own pixel size without density scaling; FIT_CENTER then fits
	        // it into laneParams.
	        localOptions.inScaled = false;
	        Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), i2, localOptions);
	        ImageView localImageView = new ImageView(getContext());
	        localImageView.setImageBitmap(localBitmap);
	        localImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        localLinearLayout.addView(localImageView, this.laneParams);
	        // Dividers go only between lanes, never after the last; a lane with no image gets no
	        // divider.
	        if ((i > 1) && (k < -1 + i))
	        {
	          int i1 = R.drawable.lane_divide_line;
	          LinearLayout localLinearLayout1 = getLaneContainer();
	          BitmapFactory.Options localOptions1 = new BitmapFactory.Options();
	          localOptions1.inScaled = false;
	          Bitmap localBitmap1 = BitmapFactory.decodeResource(getResources(), i1, localOptions1);
	          ImageView localImageView1 = new ImageView(getContext());
	          localImageView1.setImageBitmap(localBitmap1);
	          localImageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
	          localImageView1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	          localLinearLayout1.addView(localImageView1, this.dividerParams);
	        }
	      }
	    }
	    // Set only on success; clearLanes and hideLanes leave it set.
	    this.drawn = true;
	    return true;
	  }
}
