/*
 * Full-screen dialog page whose behaviour comes from a DialogBuilder: the builder describes the
 * flags and listeners, and show() opens the page. The page reads the builder back from its opening
 * bundle in onCreate and binds itself to it weakly. Back presses and taps on the dim area outside
 * the content close the dialog when the builder allows it, and then call the confirm listener. On
 * destroy the cancel and dismiss listeners are called and the builder drops its link, so isShowing
 * turns false and a later show() opens a new page.
 */
package com.autonavi.framework.fragmentcontainer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.service.inter.IFragmentContainerManager;

import java.lang.ref.WeakReference;

import unnamed.ServiceRegistry;

public class FunctionDialogFragment extends DialogFragment {
  protected DialogBuilder builder;
  protected View.OnTouchListener touchListener = new View.OnTouchListener() {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
      // Only touches on the root (the full-screen wrapper) are handled; they are always consumed
      // so they do not reach the page underneath, and the dialog closes on the finger-up step when
      // cancelOnTouchOutside is set.
      if (v == getView()) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (builder != null && builder.cancelOnTouchOutside) {
            FunctionDialogFragment.this.hideKeyboardAndRemove();
            if (builder.confirmListener != null) {
              builder.confirmListener.onConfirm();
            }
          }
        }
        return true;
      }
      return false;
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without an opening bundle the builder stays null, and the touch, back and destroy handling
    // all skip their builder steps.
    if (pendingBundle != null) {
      builder = (DialogBuilder) pendingBundle.getObject("builder");
      builder.bindFragment(this);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.progress_dialog_fragment, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (builder != null) {
      // Set after super.onViewCreated, so it replaces the listener DialogFragment puts on the same
      // view.
      getView().setOnTouchListener(touchListener);
    }
  }

  @Override
  public final ON_BACK_TYPE getBackType() {
    // Back is always reported as ignored to the caller; closing, when allowed, happens here as a
    // side effect, followed by the confirm listener.
    if (builder != null && builder.cancelOnBack) {
      hideKeyboardAndRemove();
      if (builder.confirmListener != null) {
        builder.confirmListener.onConfirm();
      }
    }
    return ON_BACK_TYPE.TYPE_IGNORE;
  }

  @Override
  public void onDestroyView() {
    // Detached before the base teardown, while getView still returns the view.
    getView().setOnTouchListener(null);
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    // Cancel and dismiss run on every destroy, cancel first, whatever closed the dialog.
    if (builder != null && builder.cancelListener != null) {
      builder.cancelListener.onCancel();
    }
    if (builder != null && builder.dismissListener != null) {
      builder.dismissListener.onDismiss();
    }
    if (builder != null) {
      builder.clearFragment();
    }
    super.onDestroy();
  }

  public interface ConfirmListener {
    void onConfirm();
  }

  public interface CallbackListener {
  }

  public interface CancelListener {
    void onCancel();
  }

  /** Told when the dialog is gone, however it was closed (after the cancel listener). */
  public interface OnDismissListener {
    void onDismiss();
  }

  /** Told when the dialog's action is taken. */
  public interface OnActionListener {
    void onAction();
  }

  public interface OptionsListener {
  }

  public static class DialogBuilder {
    protected WeakReference<FunctionDialogFragment> fragmentRef = null;
    /**
     * Both cancel flags start true, so a plain builder closes on back and on an outside tap.
     */
    protected boolean cancelOnBack = true;
    protected Context context;
    protected boolean keepOpen = false;
    protected boolean cancelOnTouchOutside = true;
    protected OptionsListener optionsListener = null;
    protected CallbackListener callbackListener = null;
    protected ConfirmListener confirmListener = null;
    protected CancelListener cancelListener = null;
    protected OnDismissListener dismissListener = null;
    protected int dialogType;

    public DialogBuilder(Context context, int dialogType) {
      this.context = context;
      this.dialogType = dialogType;
    }

    public final void bindFragment(FunctionDialogFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    public final DialogBuilder setCancelOnBack(boolean back) {
      this.cancelOnBack = back;
      return this;
    }

    public final DialogBuilder disableCancelOnTouchOutside() {
      this.cancelOnTouchOutside = false;
      return this;
    }

    public final DialogBuilder setConfirmListener(ConfirmListener callback) {
      this.confirmListener = callback;
      return this;
    }

    public final DialogBuilder setCancelListener(CancelListener cancelListener) {
      this.cancelListener = cancelListener;
      return this;
    }

    public final DialogBuilder setOnDismissListener(OnDismissListener dismissListener) {
      this.dismissListener = dismissListener;
      return this;
    }

    /**
     * The builder is complete; show() opens the dialog it describes.
     */
    public final DialogBuilder create() {
      return this;
    }

    public final void dismiss() {
      // Closes the live page if there is one, and clears the link in either case, so isShowing is
      // false afterwards.
      if (this.fragmentRef != null && this.fragmentRef.get() != null) {
        this.fragmentRef.get().hideKeyboardAndRemove();
      }

      this.clearFragment();
    }

    final void clearFragment() {
      if (this.fragmentRef != null) {
        this.fragmentRef.clear();
      }
    }

    public final boolean isShowing() {
      // True only while the bound page is alive and still the active page.
      return this.fragmentRef != null && this.fragmentRef.get() != null
          && this.fragmentRef.get().isActiveFragment();
    }

    public final FunctionDialogFragment show() {
      // While a page is showing, show() returns that page instead of opening a second one.
      if (this.isShowing()) {
        return this.fragmentRef.get();
      }

      FunctionDialogFragment.DialogBuilder builder = this;
      NodeFragmentBundle bundle = new NodeFragmentBundle();
      bundle.putObject("builder", builder);
      Class clazz;
      // Type 1 opens ProgressDialogFragment and 2 opens LongPressedDialogFragment; 0 and any other
      // value, for example 5, fall back to this class.
      switch (dialogType) {
        case 1:
          clazz = ProgressDialogFragment.class;
          break;
        case 2:
          clazz = LongPressedDialogFragment.class;
          break;
        case 0:
        default:
          clazz = FunctionDialogFragment.class;
          break;
      }
      // The context's application context must be a ServiceRegistry that offers
      // "fragment_manager_service", because the cast has no fallback.
      IFragmentContainerManager manager = (IFragmentContainerManager) ((ServiceRegistry) this.context.getApplicationContext()).getService("fragment_manager_service");
      return (FunctionDialogFragment) manager.openFragment(clazz, bundle);
    }
  }
}
