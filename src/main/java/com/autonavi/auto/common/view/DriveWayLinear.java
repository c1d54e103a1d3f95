/*
 * Lays out lane images in one centred row. init fills in default lane sizes and builds the layout
 * params, and getLaneContainer lazily creates the bordered inner LinearLayout that
 * CarDriveWay.showLanes fills. getLaneIndices runs the same id lookup as showLanes but returns
 * resIdToIndex values instead of views.
 */
package com.autonavi.auto.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;

import java.util.ArrayList;
import java.util.List;

public class DriveWayLinear extends CarDriveWay
	{
	  /**
	   * Has no initializer because init runs from the superclass constructor before this class's
	   * field initializers, and an initializer would reset the container already added.
	   */
	  private LinearLayout laneContainer;

	  public DriveWayLinear(Context paramContext)
	  {
	    super(paramContext);
	  }

	  public DriveWayLinear(Context paramContext, AttributeSet paramAttributeSet)
	  {
	    super(paramContext, paramAttributeSet);
	  }

	  public DriveWayLinear(Context paramContext, int paramInt1, int paramInt2)
	  {
	    super(paramContext, paramInt1, paramInt2);
	  }

	  /**
	   * Returns null if either array is null. Otherwise it gives one index per lane whose id is
	   * neither -1 nor 0, so the list can be shorter than the input. Example: types {0, 22} with
	   * values {255, 255}, not in front mode: auto_landback_0 gives 15, and type 22 gives id 0,
	   * which is skipped, so the result is [15].
	   */
	  public static List<Integer> getLaneIndices(int[] paramArrayOfInt1, int[] paramArrayOfInt2, boolean paramBoolean)
	  {
	    if ((paramArrayOfInt1 == null) || (paramArrayOfInt2 == null))
	      return null;
	    int i = paramArrayOfInt1.length;
	    ArrayList<Integer> localArrayList = new ArrayList<>();
	    for (int j = 0; j < i; j++)
	    {
	      int k = getLaneResId(paramArrayOfInt1[j], paramArrayOfInt2[j], paramBoolean);
	      if ((k != -1) && (k != 0))
	        localArrayList.add(Integer.valueOf(resIdToIndex.get(k)));
	    }
	    return localArrayList;
	  }

	  @Override
	  protected final void init(Context paramContext)
	  {
	    if (this.laneWidth == 0)
	      this.laneWidth = (int)paramContext.getResources().getDimension(R.dimen.auto_dimen2_44);
	    if (this.laneHeight == 0)
	      this.laneHeight = (int)paramContext.getResources().getDimension(R.dimen.auto_dimen2_58);
	    int i = (int)getResources().getDimension(R.dimen.auto_dimen2_8);
	    // Dividers are laneHeight minus twice auto_dimen2_8 tall and wrap their width; 16 is
	    // Gravity.CENTER_VERTICAL.
	    this.dividerParams = new LinearLayout.LayoutParams(-2, this.laneHeight - i * 2);
	    this.dividerParams.gravity = 16;
	    this.laneParams = new LinearLayout.LayoutParams(this.laneWidth, this.laneHeight);
	    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
	    // 17 is Gravity.CENTER, which centres the wrap-content container in this view.
	    localLayoutParams.gravity = 17;
	    addView(getLaneContainer(), localLayoutParams);
	  }

	  @Override
	  public final LinearLayout getLaneContainer()
	  {
	    if (this.laneContainer != null)
	      return this.laneContainer;
	    this.laneContainer = new LinearLayout(getContext());
	    this.laneContainer.setBackgroundResource(R.drawable.custom_cruise_traffic_lane_rectangle);
	    int i = getContext().getResources().getDimensionPixelSize(R.dimen.auto_dimen2_2);
	    this.laneContainer.setPadding(i, 0, i, 0);
	    return this.laneContainer;
	  }
	}
