package com.autonavi.framework.fragmentcontainer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;

import unnamed.ColorUtils;
import unnamed.FragmentContainerManager;
import unnamed.KeepVisibleFragment;

/**
 * Base for dialogs: wraps the content in a full-size centred frame and consumes touches so that
 * pages underneath do not receive them.
 */
public abstract class DialogFragment extends AutoNodeFragment implements KeepVisibleFragment, View.OnTouchListener {
  private boolean touchIgnored = false;

  @Override
  public View performCreateView(LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    final View contentView = super.performCreateView(inflater, container, savedInstanceState);
    final FrameLayout rootContainer = new FrameLayout(getHostContext());
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    layoutParams.gravity = Gravity.CENTER;
    // addView throws IllegalStateException if the view still has a parent.
    ViewGroup anotherParent = (ViewGroup) contentView.getParent();
    if (anotherParent != null) {
      // detach the content view from its current parent before wrapping it
      anotherParent.removeAllViews();
    }
    rootContainer.addView(contentView, layoutParams);
    return rootContainer;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.setOnTouchListener(this);
    touchIgnored = false;
    applyBackground();
  }

  /** Sets the backdrop behind the dialog's content once its view exists; nothing by default. */
  public void applyBackground() {
  }

  /** A new bundle for a dialog that is already open goes on to onNewNodeFragmentBundle. */
  @Override
  public void onReceiveBundle(NodeFragmentBundle bundle) {
    super.onReceiveBundle(bundle);
    onNewNodeFragmentBundle(bundle);
  }

  /** Told of a new bundle while the dialog is open; nothing by default. */
  protected void onNewNodeFragmentBundle(NodeFragmentBundle bundle) {
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // Returning true consumes the event; touches reach the page below only when touchIgnored is
    // set.
    return !touchIgnored;
  }

  @Override
  public void onDestroy() {
    // Refreshes the dysmorphism colour of the top page when this dialog is destroyed.
    NodeFragment top = FragmentContainerManager.getInstance().getTopFragment();
    if (top != null && top instanceof AutoNodeFragment) {
      AutoNodeFragment fragment = (AutoNodeFragment) top;
      ColorUtils.refreshDysmorphism(fragment);
    }
    super.onDestroy();
  }
}
