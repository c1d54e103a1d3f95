package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The view of a simple page: a title bar with a back button, and the page's own content below it.
 * The back button closes the page.
 */
public abstract class SimplePageView<P> implements BaseView<P> {

    protected final AutoNodeFragment fragment;
    protected P presenter;
    protected View rootView;
    protected LinearLayout content;

    protected SimplePageView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    /** The title shown in the title bar (a string resource). */
    protected abstract int getTitleRes();

    /** Adds the page's views to the content area. */
    protected abstract void buildContent(Context context, LinearLayout content);

    protected Context context() {
        Context context = fragment.getHostActivity();
        return context != null ? context : fragment.getHostContext();
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        Context context = context();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF4F6F9);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(0xFFFFFFFF);
        TextView back = new TextView(context);
        back.setText(R.string.page_back);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        back.setTextColor(0xFF2A8CF0);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.finishFragment();
            }
        });
        TextView title = new TextView(context);
        title.setText(getTitleRes());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        title.setTextColor(0xFF212125);
        titleBar.addView(back, new LinearLayout.LayoutParams(dp(context, 96), LinearLayout.LayoutParams.MATCH_PARENT));
        titleBar.addView(title);
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(context, 64)));
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(context, 24), dp(context, 8), dp(context, 24), 0);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        buildContent(context, content);
        rootView = root;
        return root;
    }

    /** A row of text that runs the action when clicked. */
    protected TextView addItem(Context context, LinearLayout parent, CharSequence text, View.OnClickListener action) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        item.setTextColor(0xFF212125);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setMinHeight(dp(context, 64));
        item.setOnClickListener(action);
        parent.addView(item);
        return item;
    }

    /** Pixels of the density-independent size. */
    protected static int dp(Context context, int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics());
    }

    @Override
    public View restoreView() {
        return rootView != null ? rootView : inflateView();
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void release() {
        rootView = null;
        content = null;
    }

    @Override
    public void trackTouch(MotionEvent event) {
    }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return 0;
    }
}
