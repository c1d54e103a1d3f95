package com.autonavi.auto.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;

/**
 * Guideline holding one percent per screen shape plus the plain percent; -1 in any field means the
 * attribute was absent.
 */
public class AutoGuideLine extends BaseGuideline{
	  public static final class Percents
	  {
	    public float landscape = -1.0F;
	    public float landscapeWide = -1.0F;
	    public float percent = -1.0F;
	    public float portrait = -1.0F;
	    public float square = -1.0F;

	    Percents()
	    {
	    }

	    public Percents(Percents paramPercents)
	    {
	      this.percent = paramPercents.percent;
	      this.portrait = paramPercents.portrait;
	      this.landscape = paramPercents.landscape;
	      this.landscapeWide = paramPercents.landscapeWide;
	      this.square = paramPercents.square;
	    }
	  }

	  public Percents percents;
	  public Percents savedPercents;

	  public AutoGuideLine(Context paramContext)
	  {
	    super(paramContext);
	    readAttributes(null);
	  }

	  public AutoGuideLine(Context paramContext, AttributeSet paramAttributeSet)
	  {
	    super(paramContext, paramAttributeSet);
	    readAttributes(paramAttributeSet);
	  }

	  public AutoGuideLine(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
	  {
	    super(paramContext, paramAttributeSet, paramInt);
	    readAttributes(paramAttributeSet);
	  }

	  private void readAttributes(AttributeSet paramAttributeSet)
	  {
	    // The one-argument constructor passes a null set, so each missing attribute reads as -1.
	    TypedArray localTypedArray1 = getContext().obtainStyledAttributes(paramAttributeSet, R.styleable.autoGuideLine);
	    if (localTypedArray1 != null)
	    {
	      this.percents = new Percents();
	      this.percents.landscape = localTypedArray1.getFloat(R.styleable.autoGuideLine_layout_constraintGuide_percent4Landscape, -1.0F);
	      this.percents.landscapeWide = localTypedArray1.getFloat(R.styleable.autoGuideLine_layout_constraintGuide_percent4LandscapeWide, -1.0F);
	      this.percents.portrait = localTypedArray1.getFloat(R.styleable.autoGuideLine_layout_constraintGuide_percent4Portrait, -1.0F);
	      this.percents.square = localTypedArray1.getFloat(R.styleable.autoGuideLine_layout_constraintGuide_percent4Square, -1.0F);
	      localTypedArray1.recycle();
	    }
	    TypedArray localTypedArray2 = getContext().obtainStyledAttributes(paramAttributeSet, R.styleable.ConstraintLayout_Layout);
	    if (localTypedArray2 != null)
	    {
	      // Created here when the first attribute array was not obtained, so the plain percent
	      // still has a holder.
	      if (this.percents == null)
	        this.percents = new Percents();
	      this.percents.percent = localTypedArray2.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintGuide_percent, -1.0F);
	      localTypedArray2.recycle();
	    }
	    // Kept as a separate copy, so later changes to percents leave the values read from XML
	    // intact.
	    this.savedPercents = new Percents(this.percents);
	  }
}
