/*
 * Reads guideline fractions for several screen shapes from layout attributes when the view is
 * built, and keeps them in two Percents objects. Each constructor passes its attribute set to
 * readAttributes. That method fills percents from two styleables, then copies it into
 * savedPercents, so the two start equal and can change independently afterwards.
 */
package com.autonavi.auto.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.autonavi.amapauto.R;

public class AutoGuideLine extends BaseGuideline{
	  /**
	   * Each field holds a fraction read from XML. A field stays -1 when its attribute is absent,
	   * because every getFloat call passes -1 as its default.
	   */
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

	    /**
	     * Copies all five floats, so the new object shares no state with other.
	     */
	    public Percents(Percents other)
	    {
	      this.percent = other.percent;
	      this.portrait = other.portrait;
	      this.landscape = other.landscape;
	      this.landscapeWide = other.landscapeWide;
	      this.square = other.square;
	    }
	  }

	  public Percents percents;
	  public Percents savedPercents;

	  public AutoGuideLine(Context context)
	  {
	    super(context);
	    readAttributes(null);
	  }

	  public AutoGuideLine(Context context, AttributeSet attrs)
	  {
	    super(context, attrs);
	    readAttributes(attrs);
	  }

	  public AutoGuideLine(Context context, AttributeSet attrs, int defStyleAttr)
	  {
	    super(context, attrs, defStyleAttr);
	    readAttributes(attrs);
	  }

	  private void readAttributes(AttributeSet attrs)
	  {
	    TypedArray autoAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.autoGuideLine);
	    if (autoAttrs != null)
	    {
	      this.percents = new Percents();
	      this.percents.landscape = autoAttrs.getFloat(R.styleable.autoGuideLine_layout_constraintGuide_percent4Landscape, -1.0F);
	      this.percents.landscapeWide = autoAttrs.getFloat(R.styleable.autoGuideLine_layout_constraintGuide_percent4LandscapeWide, -1.0F);
	      this.percents.portrait = autoAttrs.getFloat(R.styleable.autoGuideLine_layout_constraintGuide_percent4Portrait, -1.0F);
	      this.percents.square = autoAttrs.getFloat(R.styleable.autoGuideLine_layout_constraintGuide_percent4Square, -1.0F);
	      autoAttrs.recycle();
	    }
	    // The general percent comes from a second styleable. percents is created here only if the
	    // first block did not already create it, so the four values read above survive.
	    TypedArray layoutAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
	    if (layoutAttrs != null)
	    {
	      if (this.percents == null)
	        this.percents = new Percents();
	      this.percents.percent = layoutAttrs.getFloat(R.styleable.ConstraintLayout_Layout_layout_constraintGuide_percent, -1.0F);
	      layoutAttrs.recycle();
	    }
	    // The copy is taken after both reads, so it includes the general percent as well.
	    this.savedPercents = new Percents(this.percents);
	  }
}
