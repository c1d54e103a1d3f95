/*
 * Long-press menu dialog with up to three text choices, built by LongPressedDialogBuilder (dialog
 * type 2). The builder stores each text and, when a page is bound, pushes it to the live dialog.
 * The dialog also applies the stored texts when its views are created, so a text set before or
 * after show() ends up on screen. Setting a third text reveals the third row and its divider and
 * resizes the loading view to a fixed dimension. A tap on any row closes the dialog before its
 * listener is called.
 */
package com.autonavi.framework.fragmentcontainer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomLoaddialogView;

import unnamed.ColorUtils;
import unnamed.ConstraintSetHelper;
import unnamed.SkinManager;

public class LongPressedDialogFragment extends FunctionDialogFragment implements View.OnClickListener {
  private ConstraintLayout dialogLayout;
  private View dividerOne;
  private SkinTextView textOne;
  private SkinTextView textTwo;
  private SkinTextView textThree;
  private View dividerTwo;
  private CustomLoaddialogView loadingView;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_dialog_long_pressed, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    View rootView = getView();
    // Rows are looked up after super.onViewCreated, so the builder's touch handling is already in
    // place.
    dialogLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_dialog_long);
    dividerOne = rootView.findViewById(R.id.siv_divider_one);
    textOne = (SkinTextView) rootView.findViewById(R.id.stv_text_one);
    textTwo = (SkinTextView) rootView.findViewById(R.id.stv_text_two);
    textThree = (SkinTextView) rootView.findViewById(R.id.stv_text_three);
    dividerTwo = rootView.findViewById(R.id.siv_divider_two);
    loadingView = (CustomLoaddialogView) rootView.findViewById(R.id.cl_bg);
    textOne.setOnClickListener(this);
    textTwo.setOnClickListener(this);
    textThree.setOnClickListener(this);
    // Stored builder texts are applied here because texts pushed while the page had no views were
    // dropped by the null checks.
    if (builder != null) {
      LongPressedDialogBuilder builder1 = (LongPressedDialogBuilder) builder;
      setFirstText(builder1.firstText);
      setSecondText(builder1.secondText);
      setThirdText(builder1.thirdText);
    }
    // Only the first divider gets the skin here; the second one stays hidden until a third text is
    // set.
    SkinManager.getInstance().setDividerSkin(this.dividerOne);
  }

  @Override
  public int getDysmorphismColor() {
    // Reads the color from the dialog's own siv_mongolia_dialog view instead of the page one used
    // by the base class.
    return ColorUtils.getDysmorphismColor(getView().findViewById(R.id.siv_mongolia_dialog));
  }

  public final void setFirstText(CharSequence text) {
    // A null or empty text is ignored and leaves the row's current text in place, so clearing a
    // row through this call is not possible.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    if (textOne != null)
      textOne.setText(text);
  }

  public final void setSecondText(CharSequence text) {
    if (TextUtils.isEmpty(text)) {
      return;
    }
    if (textTwo != null)
      textTwo.setText(text);
  }

  public final void setThirdText(CharSequence text) {
    if (TextUtils.isEmpty(text)) {
      return;
    }
    // Besides the text, a non-empty third text makes the second divider and the third row visible
    // and sets the loading view's height to auto_dimen2_336. Repeat calls set the same height
    // again.
    if (textThree != null)
      textThree.setText(text);
    if (dividerTwo != null)
      dividerTwo.setVisibility(View.VISIBLE);
    if (textThree != null) {
      textThree.setVisibility(View.VISIBLE);
    }
    if (loadingView != null) {
      ConstraintSetHelper constraintSet1 = new ConstraintSetHelper();
      // The layout's current constraints are cloned first, so applying the set changes only the
      // loading view's height.
      constraintSet1.clone(dialogLayout);
      constraintSet1.constrainHeight(loadingView.getId(), getResources().getDimensionPixelSize(R.dimen.auto_dimen2_336));
      constraintSet1.applyTo(dialogLayout);
    }
  }

  @Override
  public void onClick(View v) {
    // Each row closes the dialog before its listener runs; rows one and two share textListener,
    // while row three uses thirdTextListener.
    if (v == textOne) {
      hideKeyboardAndRemove();
      if (builder != null) {
        LongPressedDialogBuilder builder = (LongPressedDialogBuilder) this.builder;
        if ((builder).textListener != null) {
          builder.textListener.onFirstTextClick();
        }
      }
    } else if (v == textTwo) {
      hideKeyboardAndRemove();
      if (builder != null) {
        LongPressedDialogBuilder builder = (LongPressedDialogBuilder) this.builder;
        if (builder.textListener != null) {
          builder.textListener.onSecondTextClick();
        }
      }
    } else if (v == textThree) {
      hideKeyboardAndRemove();
      if (builder != null) {
        LongPressedDialogBuilder builder = (LongPressedDialogBuilder) this.builder;
        if (builder.thirdTextListener != null) {
          builder.thirdTextListener.onThirdTextClick();
        }
      }
    }
  }

  public interface TextListener {
    void onFirstTextClick();

    void onSecondTextClick();
  }

  public interface ThirdTextListener {
    void onThirdTextClick();
  }

  /**
   * Passes type 2, which show() maps to LongPressedDialogFragment; the page casts its builder to
   * this class, so another builder type on that page would fail the cast.
   */
  public static final class LongPressedDialogBuilder extends DialogBuilder {
    protected LongPressedDialogFragment.TextListener textListener;
    protected LongPressedDialogFragment.ThirdTextListener thirdTextListener;
    protected CharSequence firstText;
    protected CharSequence secondText;
    protected CharSequence thirdText;

    public LongPressedDialogBuilder(Context context) {
      super(context, 2);
    }

    public final LongPressedDialogBuilder setFirstText(CharSequence text) {
      this.firstText = text;
      // When a page is bound, the text also goes straight to the open dialog. Before show() only
      // the stored value is kept, and onViewCreated applies it later.
      if (this.fragmentRef != null && this.fragmentRef.get() != null) {
        LongPressedDialogFragment dialogFragment = (LongPressedDialogFragment) fragmentRef.get();
        dialogFragment.setFirstText(firstText);
      }

      return this;
    }

    public final LongPressedDialogBuilder setThirdText(CharSequence text) {
      this.thirdText = text;
      if (this.fragmentRef != null && this.fragmentRef.get() != null) {
        LongPressedDialogFragment dialogFragment = (LongPressedDialogFragment) fragmentRef.get();
        dialogFragment.setThirdText(thirdText);
      }

      return this;
    }

    public final LongPressedDialogBuilder setSecondText(CharSequence text) {
      this.secondText = text;
      if (this.fragmentRef != null && this.fragmentRef.get() != null) {
        LongPressedDialogFragment dialogFragment = (LongPressedDialogFragment) fragmentRef.get();
        dialogFragment.setSecondText(secondText);
      }
      return this;
    }

    public final LongPressedDialogBuilder setTextListener(TextListener listener) {
      this.textListener = listener;
      return this;
    }

    public final LongPressedDialogBuilder setThirdTextListener(ThirdTextListener listener) {
      this.thirdTextListener = listener;
      return this;
    }
  }
}
