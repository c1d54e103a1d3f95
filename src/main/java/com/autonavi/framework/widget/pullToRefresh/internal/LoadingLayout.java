package com.autonavi.framework.widget.pullToRefresh.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.minimap.R;

/**
 * The header or footer of a pull-to-refresh view: an arrow image and a label that reads the pull
 * text while pulling, the release text once the pull is far enough, and the refreshing text while
 * refreshing.
 */
public class LoadingLayout extends LinearLayout {

    private final ImageView imageView;
    private final TextView labelView;
    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;
    private boolean imageShown = true;

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.ptr_loading_padding);
        setPadding(padding, padding, padding, padding);
        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ptr_loading_arrow);
        LayoutParams imageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageParams.rightMargin = padding;
        addView(imageView, imageParams);
        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ptr_loading_text_size));
        labelView.setTextColor(getResources().getColor(R.color.ptr_loading_text));
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        pullLabel = context.getString(R.string.ptr_pull_label);
        releaseLabel = context.getString(R.string.ptr_release_label);
        refreshingLabel = context.getString(R.string.ptr_refreshing_label);
        reset();
    }

    public final void setPullLabel(CharSequence label) {
        pullLabel = label;
    }

    public final void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }

    public final void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
    }

    /** Sets the three labels and shows the pull one. */
    public final void setLabels(CharSequence pull, CharSequence release, CharSequence refreshing) {
        pullLabel = pull;
        releaseLabel = release;
        refreshingLabel = refreshing;
        labelView.setText(pullLabel);
    }

    public final void showImage() {
        imageShown = true;
        imageView.setVisibility(VISIBLE);
    }

    public final void hideImage() {
        imageShown = false;
        imageView.setVisibility(GONE);
    }

    /** Pulled, but not far enough to refresh on release. */
    public final void pullToRefresh() {
        labelView.setText(pullLabel);
        imageView.setRotation(0f);
    }

    /** Pulled far enough: releasing refreshes. */
    public final void releaseToRefresh() {
        labelView.setText(releaseLabel);
        imageView.setRotation(180f);
    }

    public final void refreshing() {
        labelView.setText(refreshingLabel);
    }

    public final void reset() {
        labelView.setText(pullLabel);
        imageView.setRotation(0f);
        imageView.setVisibility(imageShown ? VISIBLE : GONE);
    }
}
